/*
 * Renders header-type rows in a multi-item list. It supplies the header layout and puts the
 * TextModel's text into that layout's title view, such as the header text built in
 * RelevantFragment.
 */
package com.unicom.wotvvertical.ui.mediadetails.relevant;

import com.unicom.common.base.multiitem.ItemConverter;
import com.unicom.common.base.recyclerview.BaseRecyclerViewHolder;
import com.unicom.wotvvertical.R;
import com.unicom.wotvvertical.model.TextModel;

public class RelevantHeaderConverter extends ItemConverter<TextModel> {
    @Override
    public int getLayoutId() {
        return R.layout.relevant_course_list_header_tips;
    }
    
    @Override
    public void convertItemData(BaseRecyclerViewHolder helper, TextModel item) {
        bindHeader(helper, item);
    }
    
    public void bindHeader(BaseRecyclerViewHolder helper, TextModel item) {
        helper.setText(R.id.title, item.getText());
    }
}
