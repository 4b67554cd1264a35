/*
 * Shows order details: a bold title, bold content and an optional row with order and expiry times,
 * which setTime hides when both are empty.
 */
package com.unicom.common.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.unicom.common.AppResources;

public class OrderParticularsDialog extends Dialog implements View.OnClickListener{

	private TextView titleView;
	private TextView contentView;
	private TextView startTimeView;
	private TextView endTimeView;
	private ViewGroup timeLayout;

	public OrderParticularsDialog(Context context) {
		super(context, AppResources.Style.AnimProgressDialog);
		setContentView(AppResources.LayoutRes.dialog_order_particulars_layout);
		initViews();
	}

	private void initViews() {
		titleView = (TextView) findViewById(AppResources.ResourceIds.particular_dialog_title);
		contentView = (TextView) findViewById(AppResources.ResourceIds.particular_dialog_content);
		startTimeView = (TextView) findViewById(AppResources.ResourceIds.particular_dialog_starttime_tv);
		endTimeView = (TextView) findViewById(AppResources.ResourceIds.particular_dialog_endtime_tv);
		timeLayout =  (ViewGroup) findViewById(AppResources.ResourceIds.particular_dialog_time_layout);
	}

	/**
	 * This String overload writes to the title view, not the window title.
	 */
	public void setTitle(String title) {
		setStyledText(titleView, title, false);
	}

	public void setContent(String content) {
	    setStyledText(contentView, content, false);
	}


    /**
     * When both values are empty the row is hidden. Otherwise only the non-empty values are
     * written. For example, with startTime empty and endTime set, only the expiry text changes and
     * the start view keeps whatever it showed before.
     */
    public void setTime(String startTime,String endTime) {
        if(TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {
            timeLayout.setVisibility(View.GONE);
        }else {
            timeLayout.setVisibility(View.VISIBLE);
            if(!TextUtils. isEmpty(startTime)) {
                startTimeView.setText("订购时间： "+startTime);
            }
	        if(!TextUtils. isEmpty(endTime)) {
                endTimeView.setText("到期时间： "+endTime);

            }
        }

    }

	@Override
	public void onClick(View v) {

	}

	/**
	 * Bold is set on the view's own TextPaint, so it also applies to later texts. Both callers
	 * pass false for strikeThrough.
	 */
	private void setStyledText(TextView view, String text, boolean strikeThrough) {
		view.setText(text);
		TextPaint tp = view.getPaint();

		tp.setFakeBoldText(true);
		if (strikeThrough) {
			tp.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		}
	}
}
