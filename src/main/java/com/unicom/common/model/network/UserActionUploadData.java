package com.unicom.common.model.network;

import java.util.List;

/**
 * Extends BaseBean with a list of UserActionUnUploadItem entries; the list is stored by reference,
 * not copied, and stays null until set.
 */
public class UserActionUploadData extends BaseBean {

    private List<UserActionUnUploadItem> userActionUnUploadItems;

    public List<UserActionUnUploadItem> getUserActionUnUploadItems() {
        return userActionUnUploadItems;
    }

    public void setUserActionUnUploadItems(List<UserActionUnUploadItem> userActionUnUploadItems) {
        this.userActionUnUploadItems = userActionUnUploadItems;
    }


}
