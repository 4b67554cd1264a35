/*
 * Supplies the load-more footer for port layouts: each madeLoadMoreView call returns a new
 * FooterView, which adds the port footer layout to its host and afterwards only shows or hides it.
 */
package com.unicom.common.view;

import android.content.Context;
import android.view.View;

import com.unicom.wotv.custom.view.refreshandloadmore.loadmore.LoadMoreFactory;

public class PortFooterLoadMoreFactory implements LoadMoreFactory {

	private Context context;


	@Override
	public LoadMoreView madeLoadMoreView() {
		return new FooterView();
	}

	private class FooterView implements LoadMoreView {
		protected View footerView;

		protected View.OnClickListener onClickRefreshListener;

		@Override
		public void init(FooterHost footerView, View.OnClickListener onClickRefreshListener) {
			this.footerView=footerView.addFootView(com.unicom.wotvvertical.R.layout.refresh_footview_port);
			this.footerView.setOnClickListener(null);
			showNormal();
		}

		@Override
		public void showNormal() {

		}

		@Override
		public void showLoading() {

		}


		@Override
		public void showFail(Exception e) {

		}

		@Override
		public void showNomore() {

		}


		@Override
		public void setFooterVisibility(boolean isVisiable) {
			this.footerView.setVisibility(isVisiable?View.VISIBLE:View.GONE);
		}
	}
}
