/*
 * Dialog that shows a single piece of purchase text; setContent writes the given string into its
 * content view.
 */
package com.unicom.common.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.unicom.common.AppResources;

public class BuyInfoDialog extends Dialog implements View.OnClickListener{


	private TextView contentView;
	private Context context;

	/**
	 * Only this constructor inflates the layout and finds contentView, so setContent works only on
	 * dialogs built with it.
	 */
	public BuyInfoDialog(Context context) {
		super(context, AppResources.Style.AnimProgressDialog);
		setContentView(AppResources.LayoutRes.dialog_order_buyinfo_layout);
		initViews();
		initListeners();
		this.context=context;
	}

	public BuyInfoDialog(Context context, int theme) {
		super(context,theme);
	}

	public BuyInfoDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}


	private void initViews() {
		contentView = (TextView) findViewById(AppResources.ResourceIds.buyinfo_dialog_content);

	}


	/**
	 * Empty, so no listeners are registered; onClick below does nothing either.
	 */
	private void initListeners() {

	}


	public void setContent(String content) {
		contentView.setText(content);
	}

	@Override
	public void onClick(View v) {
	}
}
