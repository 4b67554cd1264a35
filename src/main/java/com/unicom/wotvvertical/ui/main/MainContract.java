/*
 * Declares what the main screen's presenter can be asked to do at start-up and afterwards, and
 * which results it hands back to the screen. The presenter calls take no results; each outcome
 * comes back as a MainView call, such as a version check arriving as checkVersionResult with
 * needUpdate and a message.
 */
package com.unicom.wotvvertical.ui.main;

import com.unicom.common.model.db.Product;
import com.unicom.common.model.network.EnjoyTypeItem;
import com.unicom.common.model.network.MessageListBean;
import com.unicom.wotvvertical.mvp.MvpView;

import java.util.ArrayList;
import java.util.List;

/**
 * Contract between the TV main screen and its presenter: start-up checks (update, messages,
 * products, privileges, interests) and what the screen shows from them.
 */
public class MainContract {

    interface MainView extends MvpView {
        void showSelectEnjoyDialog(List<EnjoyTypeItem> items);

        void checkVersionResult(boolean needUpdate, MessageListBean message);

        void checkImageMessageResult(MessageListBean message);

        void checkTextMessageResult(MessageListBean message);

        void showRecommendOrderInfo(ArrayList<Product> products);

        void toUpdatePrivilege();
    }

    /**
     * The mvp Presenter is named in full because, inside this declaration, the simple name
     * Presenter refers to this nested interface.
     */
    interface Presenter extends com.unicom.wotvvertical.mvp.Presenter<MainView> {
        void loadPersonalOptions();

        void downloadStartGif();

        void checkAppUpdate();

        /**
         * Takes the value to record so that the remind step is skipped for it.
         */
        void saveNoRemindVersion(String value);

        void checkImageMessage();

        void checkTextMessage();

        void cleanExpiredLiveProgram();

        void loadRecommendProducts();

        void checkPrivilege();

        void downloadPrivilege();
    }
}
