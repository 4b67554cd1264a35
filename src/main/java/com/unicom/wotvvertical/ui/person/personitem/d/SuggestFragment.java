/*
 * Lets the user type a suggestion of fewer than 300 characters and submit it through
 * SuggestPresenter. The fragment is its own text watcher, click listener and MVP view. Each text
 * change restyles the submit button, updates a remaining-characters hint and records in overLimit
 * whether the length has reached 300. Clicking submit checks for empty text, then overLimit, and
 * only then hands the text to the presenter. The presenter later calls back showSubmitResult on
 * success or reLogin, so the views must be bound in onActivityCreated before any of these
 * callbacks run.
 */
package com.unicom.wotvvertical.ui.person.personitem.d;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.unicom.common.model.network.BaseBean;
import com.unicom.common.utils.ToastUtils;
import com.unicom.wotvvertical.R;
import com.unicom.wotvvertical.mvp.BaseMvpFragment;

public class SuggestFragment extends BaseMvpFragment<SuggestContract.SuggestContractView, SuggestPresenter>
        implements TextWatcher, View.OnClickListener,SuggestContract.SuggestContractView {
    /**
     * Set in onTextChanged and read by onClick to block submission; true once the text length is
     * 300 or more, and false at start to match the empty field.
     */
    private boolean overLimit;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_personitem_idear_layout;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews binds the views and listeners that every later callback uses, so it must run
        // before the user can type or click.
        initViews();
        initData();
    }

    EditText contentEdit;
    TextView hintText;
    TextView submitButton;
    TextView sizeHintText;

    private void initViews() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            bundle.getString("itemName");
        }
        contentEdit = (EditText) getRootView().findViewById(R.id.port_personitem_idear_ed);
        hintText = (TextView) getRootView().findViewById(R.id.port_personitem_idear_hint);
        submitButton = (TextView) getRootView().findViewById(R.id.port_personitem_idear_submit);
        sizeHintText = (TextView) getRootView().findViewById(R.id.port_personitem_idear_textsize_hint);
        submitButton.setOnClickListener(this);
        contentEdit.addTextChangedListener(this);

        contentEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Hides the placeholder hint the first time the editor gains focus; nothing in
                // this fragment shows it again.
                if (hasFocus) {
                    if (hintText.getVisibility() == View.VISIBLE) {
                        hintText.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    private void initData() {


    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The button takes the active style only while the field holds text; when showSubmitResult
        // clears the field, this branch switches it back to the inactive style.
        if (!TextUtils.isEmpty(contentEdit.getText().toString())) {
            submitButton.setBackgroundResource(R.drawable.z_bg_btn_tijiao);
            submitButton.setTextColor(getResources().getColor(R.color.white));
        } else {
            submitButton.setBackgroundResource(R.drawable.z_bg_btn_tijiao_no);
            submitButton.setTextColor(getResources().getColor( R.color.port_poster_desc_color));
        }
        // Remaining budget out of 300: 280 characters gives 20, shows 20 and sets overLimit false;
        // exactly 300 gives 0 and takes the over-limit branch showing 0; 310 gives -10 and shows
        // 10 over.
        int textSize = 300 - contentEdit.getText().length();
        if (textSize > 0) {
            sizeHintText.setText(getResources().getString(R.string.port_personItem_idear_edit_hint_size) + textSize + "字");
            overLimit = false;
        } else {
            sizeHintText.setText(getResources().getString(R.string.port_personItem_idear_edit_hint_size2) + (-textSize) + "字");
            overLimit = true;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (contentEdit.getTextSize() == 0) {

        } else {
        }
    }

    @Override
    public void showSubmitResult(BaseBean msg) {
        ToastUtils.showPortToast(mContext, msg.getMessage());
        // Clearing the field fires onTextChanged, which restores the inactive button style and
        // resets the counter to 300.
        contentEdit.setText("");
    }

    @Override
    public void reLogin(String msg) {
        // Called by the presenter for the status codes it routes to a new login; any open dialog
        // is closed before the logout dialog appears.
        dismissDialog();
        showLogoutDialog(msg);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.port_personitem_idear_submit) {
            if (TextUtils.isEmpty(contentEdit.getText().toString())) {//文字信息为空
                ToastUtils.showPortToast(mContext, getString(R.string.person_info_advice_tips));
            } else if (overLimit) {//字数超出
                ToastUtils.showPortToast(mContext, getString(R.string.person_info_advice_tips2));
            } else {
                mPresenter.submitSuggestion(contentEdit.getText().toString());
            }

        }
    }
}
