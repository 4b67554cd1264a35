/*
 * Binds Product items into list rows that show a name and a price. The first time row 0 is bound,
 * the row is also drawn pressed, so the list opens with a visible highlight.
 */
package com.unicom.common.auth;

import android.content.Context;
import android.widget.TextView;

import com.unicom.common.base.listview.BaseListViewHolder;
import com.unicom.common.base.listview.CommonAdapter;
import com.unicom.common.model.db.Product;
import com.unicom.wotvvertical.R2;

import java.util.List;

public class ProductAdapter extends CommonAdapter {
	/**
	 * Cleared after the first bind of row 0, so recycled or repeated binds of that row are not
	 * pressed again.
	 */
	private boolean isFirstItem=true;

	@Override
	public void convert(BaseListViewHolder helper, Object item, int position) {
		Product product=(Product)item;
		bindProductView(helper, product, position);
	}

	public ProductAdapter(Context context, List mDataList, int layoutId) {
		super(context, mDataList, layoutId);
		this.mContext=context;
	}
	
	public void bindProductView(BaseListViewHolder helper, Product product,int position) {
		// 首次显示时第一项为按下状态
		if (position==0 && isFirstItem) {
			isFirstItem=false;
			helper.getConvertView().setPressed(true);
		}
		TextView nameView = (TextView) helper.getView(R2.Id.list_item_order_product_name_tv);
		// Puts the name view into the selected state, which a TextView set up for marquee needs
		// before it scrolls long text.
		nameView.setSelected(true);
		nameView.setText(product.getName());
		helper.setText(R2.Id.list_item_order_product_price_tv, product.getPrice());
	
		
	}
	
	
}
