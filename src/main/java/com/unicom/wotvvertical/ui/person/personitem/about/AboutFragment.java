/*
 * Shows the installed version on the about screen and, when the server reports a newer one, turns
 * the update label into a tap target that opens a download dialog. On activity creation it binds
 * views, reads the installed version name and number, then asks AboutPresenter for the server
 * version. The reply arrives in showVersion, and session status codes arrive in reLogin.
 */
package com.unicom.wotvvertical.ui.person.personitem.about;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.view.UpdateVersionDialog;
import com.unicom.wotvvertical.R;
import com.unicom.wotvvertical.model.network.VersionInfo;
import com.unicom.wotvvertical.mvp.BaseMvpFragment;

/**
 * 关于
 */
public class AboutFragment extends BaseMvpFragment<AboutContract.View2, AboutPresenter> implements AboutContract.View2 {

    private final String logTag = AboutFragment.class.getSimpleName();

    ImageView updateLogoIv;

    TextView versionText;

    TextView updateText;

    TextView aboutText;

    private String versionName;
    private int versionCode;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_personitem_about_layout;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        initListeners();
        // Runs after initViews because showVersion writes to updateText and compares against
        // versionCode, both set there.
        mPresenter.checkUpdate();
    }

    private void initViews() {
        updateLogoIv = (ImageView) getRootView().findViewById(R.id.person_info_item_check_update_logo_iv);
        versionText = (TextView) getRootView().findViewById(R.id.person_info_item_version_tv);
        updateText = (TextView) getRootView().findViewById(R.id.person_info_item_tv);
        aboutText = (TextView) getRootView().findViewById(R.id.port_personItem_about_text);
        versionName = DeviceUtils.getAppVersionName(mContext);
        versionCode = DeviceUtils.getAppVersionNumber(mContext);

        Bundle bundle = getArguments();
        if (bundle != null) {
            String title = bundle.getString("itemName");
        }
        // The label is built from the installed name before any server reply arrives, followed by
        // a fixed suffix string.
        String versionTxt = versionName + getString(R.string.port_personItem_about_text4);
        versionText.setText(versionTxt);

    }

    private void initListeners() {

    }

    @Override
    public void showVersion(final VersionInfo info) {
        // A reply is used only if it carries a nested version object with a non-empty number;
        // otherwise the screen stays as initialised.
        if (info.getVersionInfo() != null && !TextUtils.isEmpty(info.getVersionInfo().getVersionNumber())) {
            try {
                // The server number is parsed as an int and compared with the installed number:
                // server "12" against installed 10 shows the update entry, while "10" or lower
                // changes nothing. A non-numeric value throws here and lands in the catch below.
                if (Integer.valueOf(info.getVersionInfo().getVersionNumber()) > versionCode) {
                    // versionName now holds the server's version label; versionText keeps the
                    // installed name it was given earlier.
                    versionName = info.getVersionInfo().getVersionCode();
                    String latestVersion = getString(R.string.port_personItem_about_text3) + versionName;
                    updateText.setText(latestVersion);
                    updateText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UpdateVersionDialog dialog = new UpdateVersionDialog(mContext);

                            // The server's URL and name are used only when both are present;
                            // otherwise fixed default download values are passed.
                            if (!TextUtils.isEmpty(info.getVersionInfo().getVersionUrl()) && !TextUtils.isEmpty(info.getVersionInfo().getVersionName())) {

                                dialog.setDownloadMsg(info.getVersionInfo().getVersionUrl(), info.getVersionInfo().getVersionName(), false);
                            } else {
                                dialog.setDownloadMsg("http://news.example", "更新中", false);
                            }

                            if (info.getVersionInfo().getVersionText() != null) {
                                dialog.setUpdateVersionTips(info.getVersionInfo().getVersionText());
                            }

                            // The dialog is shown without its do-not-remind option, and the
                            // listener callbacks do nothing.
                            dialog.setNoMoreTipsLayoutVisible(false);

                            dialog.setUpdateVersionListener(new UpdateVersionDialog.UpdateVersionListener() {
                                @Override
                                public void onUpdate(boolean isClose) {

                                }

                                @Override
                                public void cancel(boolean isLocation) {

                                }

                                @Override
                                public void onForceUpdate() {
                                }

                                @Override
                                public void existForceUpdate() {

                                }
                            });
                            dialog.show();
                        }
                    });

                }
            } catch (Exception e) {
                // Parse or lookup failures are recorded by CrashLogger instead of crashing the
                // screen.
                CrashLogger.getInstance().saveCatchLog(logTag, e);
            }
        }
    }

    @Override
    public void reLogin(String message) {
        // Called by the presenter on a session status code; closes any open dialog first, then
        // shows the logout prompt with the server message.
        dismissDialog();
        showLogoutDialog(message);
    }

    @Override
    public void onDestroy() {
        // Cancels the presenter's update request before teardown; the checks cover a presenter or
        // requester that does not exist.
        if (null != mPresenter && null != mPresenter.requester) {
            mPresenter.requester.cancelRequest();
        }
        super.onDestroy();
    }
}
