/*
 * Supplies the spacer layout for footer-type rows in a multi-item list. convertItemData binds
 * nothing, so each such row is just the inflated layout padding the end of the list.
 */
package com.unicom.wotvvertical.ui.mediadetails.relevant;

import com.unicom.common.base.multiitem.ItemConverter;
import com.unicom.common.base.multiitem.ViewTypeItem;
import com.unicom.common.base.recyclerview.BaseRecyclerViewHolder;
import com.unicom.wotvvertical.R;

public class FooterSpaceConverter extends ItemConverter<ViewTypeItem> {
    @Override
    public int getLayoutId() {
        return R.layout.education_detail_footer_space_view;
    }
    
    @Override
    public void convertItemData(BaseRecyclerViewHolder helper, ViewTypeItem item) {
    
    }
}
