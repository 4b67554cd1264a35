/*
 * Caches the icon, title and date views of one notice row so that a recycled row can be refilled
 * without looking the views up again. The adapter creates one per inflated row and calls setData
 * each time the row is shown.
 */
package com.ralnozo.xfxc.notice;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnozo.xfxc.R;

public class NoticeItemHolder {

	private ImageView notice_list_item_image;
	private TextView notice_list_item_title;
	private TextView notice_list_item_date;

	private Context context;

	public NoticeItemHolder(Context context, View view) {
		this.context = context;
		initView(view);
	}

	/**
	 * 初始化view
	 */
	private void initView(View view) {
		notice_list_item_image = (ImageView) view.findViewById(R.id.notice_list_item_image);
		notice_list_item_title = (TextView) view.findViewById(R.id.notice_list_item_title);
		notice_list_item_date = (TextView) view.findViewById(R.id.notice_list_item_date);
	}

	/**
	 * 设置数据
	 */
	public void setData(NoticeInfo noticeBaseInfo) {
		try {
			// A null notice leaves the row showing whatever it held before.
			if (noticeBaseInfo != null) {
				// Read notices get the read icon and a gray title. Unread ones get the unread icon
				// and a black title.
				if (noticeBaseInfo.isRead()) {
					notice_list_item_image.setBackgroundResource(R.drawable.notice_list_item_image_read);
					notice_list_item_title.setTextColor(context.getResources().getColor(R.color.detail_gray));
				} else {
					notice_list_item_image.setBackgroundResource(R.drawable.notice_list_item_image_unread);
					notice_list_item_title.setTextColor(context.getResources().getColor(R.color.black));
				}
				notice_list_item_title.setText(noticeBaseInfo.getTitle());
				notice_list_item_date.setText(noticeBaseInfo.getDate());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
