/*
 * Maps each person-center item to the view type stored on the item, and each view type to its row
 * layout, so the adapter's layout choice and its binding in bindItem always agree.
 */
package com.unicom.wotvvertical.ui.person;

import com.unicom.common.base.recyclerview.MultiRecyclerViewAdapter;
import com.unicom.wotvvertical.R2;
import com.unicom.wotvvertical.model.PersonInfoItem;

public class PersonInfoItemTypeSupport implements MultiRecyclerViewAdapter.MultiItemTypeSupport {
    private final String tag = PersonInfoItemTypeSupport.class.getSimpleName();

    @Override
    public int getItemViewType(int position, Object item) {
        return resolveViewType(position, (PersonInfoItem) item);
    }

    @Override
    public int getLayoutId(int viewType) {

        // Types 1 to 4 select the top, history, collection and button layouts; any other value
        // falls back to the empty layout.
        return viewType == 1 ?
                R2.Layout.list_item_person_info_top :
                viewType == 2 ?
                        R2.Layout.list_item_person_info_history_recyclerview :
                        viewType == 3 ?
                                R2.Layout.list_item_person_info_collected_recyclerview :
                                viewType == 4 ?
                                        R2.Layout.list_item_person_info_common_button :
                                        R2.Layout.list_item_video_list_top_empty;
    }

    /**
     * The position is ignored; the type is whatever the presenter set with setViewType.
     */
    public int resolveViewType(int position, PersonInfoItem item) {
        return item.getViewType();
    }
}
