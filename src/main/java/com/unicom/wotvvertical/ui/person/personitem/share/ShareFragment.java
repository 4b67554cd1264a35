/*
 * Shows the share screen and sends each tap on one of four share-target buttons to the current
 * PersonItemActivity instance's shareApp, with the matching SHARE_MEDIA value. Views are looked up
 * and listeners attached only after the activity is created, so getRootView must already hold the
 * inflated layout by then. The paired presenter adds nothing beyond the base MVP presenter.
 */
package com.unicom.wotvvertical.ui.person.personitem.share;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.unicom.wotvvertical.R2;
import com.unicom.wotvvertical.mvp.BaseMvpFragment;
import com.unicom.wotvvertical.ui.person.personitem.PersonItemActivity;

public class ShareFragment extends BaseMvpFragment<ShareContract.View2, SharePresenter> implements View.OnClickListener,ShareContract.View2 {
    LinearLayout wxButton;

    LinearLayout wxCircleButton;

    LinearLayout sinaButton;

    LinearLayout qqButton;

    LinearLayout shareButton;


    @Override
    public int getLayoutId() {
        return R2.Layout.fragment_personitem_share_layout;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews must run first because it binds the buttons and their listeners; initData is
        // empty.
        initViews();
        initData();
    }

    private void initViews() {
        Bundle args = getArguments();
        if (args != null) {
            args.getString("itemName");
        }
        // Each cast assumes the id is a LinearLayout in this layout; if an id is missing,
        // findViewById returns null and the setOnClickListener calls below throw.
        wxButton = (LinearLayout)getRootView().findViewById(R2.Id.share_type_wx_btn);
        wxCircleButton = (LinearLayout)getRootView().findViewById(R2.Id.share_type_wx_circle_btn);
        sinaButton = (LinearLayout)getRootView().findViewById(R2.Id.share_type_sina_btn);
        qqButton = (LinearLayout)getRootView().findViewById(R2.Id.share_type_qq_btn);
        shareButton = (LinearLayout)getRootView().findViewById(R2.Id.person_info_item_share_btn);
        wxButton.setOnClickListener(this);
        wxCircleButton.setOnClickListener(this);
        sinaButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
    }

    private void initData() {
    }


    @Override
    public void reLogin(String message) {
        // Dismisses the fragment's dialog first, then shows the logout dialog with the given
        // message.
        dismissDialog();
        showLogoutDialog(message);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R2.Id.share_type_wx_btn) {
            // Each share branch checks the activity instance for null first, so a tap while no
            // PersonItemActivity instance exists does nothing.
            if (PersonItemActivity.getInstance() != null) {
                PersonItemActivity.getInstance().shareApp(SHARE_MEDIA.WEIXIN);
            }
        }
        if (v.getId() == R2.Id.share_type_wx_circle_btn) {
            if (PersonItemActivity.getInstance() != null) {
                PersonItemActivity.getInstance().shareApp(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        }
        if (v.getId() == R2.Id.share_type_sina_btn) {
            if (PersonItemActivity.getInstance() != null) {
                PersonItemActivity.getInstance().shareApp(SHARE_MEDIA.SINA);
            }
        }
        if (v.getId() == R2.Id.share_type_qq_btn) {
            if (PersonItemActivity.getInstance() != null) {
                PersonItemActivity.getInstance().shareApp(SHARE_MEDIA.QQ);
            }
        }
    }
}
