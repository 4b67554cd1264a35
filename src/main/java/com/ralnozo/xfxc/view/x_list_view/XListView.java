/*
 * As the finger drags down at the list's top, the header TextView grows from zero height. When the
 * drag ends past refreshHeight, the header stays open and listener.onRefresh is called. A tap on
 * the footer calls onLoadMore. The refreshing and loading flags block repeat calls until
 * stopRefresh or stopLoadMore clears them. lastY carries the previous touch's raw Y from one move
 * event to the next.
 */
package com.ralnozo.xfxc.view.x_list_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list that refreshes when pulled down from its top and loads more from a footer at its end
 * (tapped). The listener does the work and then calls stopRefresh or
 * stopLoadMore.
 */
public class XListView extends ListView {

	public interface XListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private XListViewListener listener;
	private final TextView header;
	private final TextView footer;
	private final int refreshHeight;
	private boolean pullRefreshEnable = true;
	private boolean pullLoadEnable;
	private boolean refreshing;
	private boolean loading;
	private String refreshTime = "";
	private float lastY = -1;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Sixty density-independent pixels in real pixels, e.g. 120 on a density-2 screen; the
		// header must reach this to start a refresh, and the footer's minimum height is three
		// quarters of it.
		refreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setHeight(0);
		// Added as not selectable, so it takes no item click.
		addHeaderView(header, null, false);
		footer = new TextView(context);
		footer.setGravity(Gravity.CENTER);
		footer.setMinHeight(refreshHeight * 3 / 4);
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(footer, null, false);
		// Hidden until setPullLoadEnable(true) shows it.
		footer.setVisibility(GONE);
	}

	public void setXListViewListener(XListViewListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		footer.setVisibility(enable ? VISIBLE : GONE);
		footer.setText("查看更多");
	}

	public void setRefreshTime(String time) {
		refreshTime = time;
	}

	public void stopRefresh() {
		refreshing = false;
		header.setHeight(0);
	}

	public void stopLoadMore() {
		loading = false;
		footer.setText("查看更多");
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// lastY is -1 when no DOWN started this gesture, so the first move measures from
			// itself and gives a delta of zero.
			if (lastY == -1) {
				lastY = ev.getRawY();
			}
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// Takes the gesture only while the first row is in view and the header is already open
			// or the finger moves down; an upward drag with the header closed scrolls the list as
			// usual.
			if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0
					&& (header.getHeight() > 0 || deltaY > 0)) {
				// The header gets half the finger's travel, floored at zero: a 100-pixel drag down
				// grows it by 50.
				int height = Math.max(0, header.getHeight() + (int) (deltaY / 2));
				header.setHeight(height);
				header.setText((height >= refreshHeight ? "松开刷新" : "下拉刷新")
						+ (refreshTime.length() > 0 ? "\n上次更新: " + refreshTime : ""));
				return true;
			}
			break;
		// Every other action ends the gesture: an open header at or past refreshHeight starts the
		// refresh and stays at that height, a shorter one snaps shut.
		default:
			lastY = -1;
			if (!refreshing && header.getHeight() > 0) {
				if (header.getHeight() >= refreshHeight) {
					refreshing = true;
					header.setHeight(refreshHeight);
					header.setText("正在刷新...");
					if (listener != null) {
						listener.onRefresh();
					}
				} else {
					header.setHeight(0);
				}
				return true;
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	private void startLoadMore() {
		// Does nothing while a load runs, while load-more is off or with no listener, so repeated
		// taps start only one load.
		if (pullLoadEnable && !loading && listener != null) {
			loading = true;
			footer.setText("正在加载...");
			listener.onLoadMore();
		}
	}
}
