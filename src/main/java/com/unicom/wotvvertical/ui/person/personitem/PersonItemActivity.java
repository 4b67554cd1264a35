/*
 * Hosts one personal-centre page, chosen by an int item type from the launching intent, under a
 * shared top bar. onCreate reads the intent extras. For type 1 it first checks the user's login
 * type and may send the user to account binding or log them out. Otherwise initTopBar sets up the
 * bar and showFragment adds the matching fragment into the container. The edit button switches the
 * collect and history fragments in and out of edit mode. Sharing fills the title and content
 * fields, builds the web media in prepareShareContent, then sends it in shareToPlatform.
 */
package com.unicom.wotvvertical.ui.person.personitem;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.unicom.common.AppManager;
import com.unicom.common.base.IntentActions;
import com.unicom.common.base.LoginType;
import com.unicom.common.cache.CacheKeys;
import com.unicom.common.cache.JsonCacheManager;
import com.unicom.common.encrypt.EncryptParams;
import com.unicom.common.screencontroler.ScreenCastController;
import com.unicom.common.utils.AppConstants;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.CryptoUtils;
import com.unicom.common.utils.LogUtil;
import com.unicom.common.utils.ToastUtils;
import com.unicom.common.webpage.WebPageFragment;
import com.unicom.wotvvertical.R;
import com.unicom.wotvvertical.mvp.MVPBaseActivity;
import com.unicom.wotvvertical.ui.login.bindaccount.BindAccountActivity;
import com.unicom.wotvvertical.ui.person.personitem.about.AboutFragment;
import com.unicom.wotvvertical.ui.person.personitem.collect.CollectFragment;
import com.unicom.wotvvertical.ui.person.personitem.history.HistoryFragment;
import com.unicom.wotvvertical.ui.person.personitem.iptvcontents.IptvContentsFragment;
import com.unicom.wotvvertical.ui.person.personitem.e.SettingFragment;
import com.unicom.wotvvertical.ui.person.personitem.share.ShareFragment;
import com.unicom.wotvvertical.ui.person.personitem.d.SuggestFragment;
import com.unicom.wotvvertical.ui.person.personitem.order.VipOrderFragment;

import java.net.URLEncoder;
import java.util.Map;

public class PersonItemActivity extends MVPBaseActivity<PersonItemContract.View2, PersonItemPresenter> implements
        View.OnClickListener, PersonItemContract.View2 {
    /**
     * Tag passed to the crash logger when buildWebUrl catches an exception.
     */
    private final String logTag = PersonItemActivity.class.getSimpleName();

    ImageView backView;
    TextView titleView;
    TextView editView;

    /**
     * Title text for the top bar, also handed to most fragments under PARAMS_ITME_NAME; content is
     * only used as the page URL for type 11.
     */
    String itemName;
    String content;
    /**
     * Stays -1 when the intent carries no type, which makes showFragment add nothing.
     */
    int itemType;
    /**
     * Keys for the intent extras read in onCreate; the name key is also reused as the fragment
     * argument key.
     */
    public static final String PARAMS_ITME_NAME = "itemName";
    public static final String PARAMS_ITME_CONTENT = "content";
    public static final String PARAMS_ITME_TYPE = "itemType";
    /**
     * Set by showFragment and left null for unmatched types; onClick forwards edit mode to it.
     */
    Fragment currentFragment;

    /**
     * Set in onCreate and cleared in onDestroy, so getInstance returns null once the activity is
     * destroyed.
     */
    private static PersonItemActivity instance;
    /**
     * Flipped by each tap on the edit button; starts false so the first tap enters edit mode.
     */
    private boolean isEditing = false;

    public static PersonItemActivity getInstance() {
        return instance;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_port_personitem;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        instance = this;
        try {
            itemName = getIntent().getStringExtra(PARAMS_ITME_NAME);
            content = getIntent().getStringExtra(PARAMS_ITME_CONTENT);
            itemType = getIntent().getIntExtra(PARAMS_ITME_TYPE, -1);
        } catch (Exception e){

        }
        // Only type 1 is gated on login type; every other type goes straight to the top bar and
        // fragment.
        if (itemType != 1) {
            initTopBar(itemName);
            showFragment(itemType);
            initData();

        } else {
            // Item type 1 is only shown to authorised users or WeChat users with a bound phone
            if (!AppManager.getInstance().getUser().getLoginType().equals("" + LoginType.LOGIN_TYPE_AUTH.ordinal())
                    && !AppManager.getInstance().getUser().getLoginType().equals("" + LoginType.LOGIN_TYPE_AUTH_UPLOAD.ordinal())
                    && (!AppManager.getInstance().getUser().getLoginType().equals("" + LoginType.LOGIN_TYPE_WEIXIN.ordinal())
                        || TextUtils.isEmpty(AppManager.getInstance().getUser().getUserPhone()))) {
                // A WeChat user without a phone goes to account binding with showTips set. A
                // browse-type user is logged out. Other login types take neither branch, so no top
                // bar or fragment is set up.
                if (AppManager.getInstance().getUser().getLoginType().equals("" + LoginType.LOGIN_TYPE_WEIXIN.ordinal())) {
                    Intent reLoginIntent = new Intent(mContext, BindAccountActivity.class);
                    reLoginIntent.putExtra("showTips", true);
                    mContext.startActivity(reLoginIntent);
                    finish();
                } else if (AppManager.getInstance().getUser().getLoginType().equals("" + LoginType.LOGIN_TYPE_BROWSE.ordinal())) {
                    // For the browse login type, logoutUser starts the re-login screen; finish
                    // then closes this page behind it.
                    logoutUser();
                    finish();
                }
            } else {
                initTopBar(itemName);
                showFragment(itemType);
                initData();
            }
        }

    }

    /**
     * Must run before showFragment, because showFragment makes editView visible for types 2 and 3
     * and needs it already looked up.
     */
    private void initTopBar(String itemName) {
        backView = (ImageView) findViewById(R.id.top_back);
        titleView = (TextView) findViewById(R.id.top_titleName);
        editView = (TextView) findViewById(R.id.top_editor);

        backView.setOnClickListener(this);
        editView.setOnClickListener(this);

        // The edit button is hidden by default and shown only for the collect and history pages.
        editView.setVisibility(View.INVISIBLE);
        if (!TextUtils.isEmpty(itemName)) {
            titleView.setText(itemName);
        } else {
            // finish only schedules closing, so onCreate still goes on to showFragment and
            // initData.
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.top_back) {
            finish();
        } else if (view.getId() == R.id.top_editor) {
            // The label is set from the old flag before it flips. Entering edit mode shows the
            // cancel text, and leaving it restores the editor text.
            if (isEditing) {
                editView.setText("" + getString(R.string.port_common_top_top_editor));
            } else {
                editView.setText("" + getString(R.string.port_common_top_top_editor_cancel));
            }
            isEditing = !isEditing;

            // Only CollectFragment and HistoryFragment take the edit flag; any other fragment
            // ignores the button.
            if (isEditing) {
                if (currentFragment instanceof CollectFragment) {
                    ((CollectFragment) currentFragment).setEditMode(true);
                } else if (currentFragment instanceof HistoryFragment) {
                    ((HistoryFragment) currentFragment).setEditing(true);
                }
            } else {
                if (currentFragment instanceof CollectFragment) {
                    ((CollectFragment) currentFragment).setEditMode(false);
                } else if (currentFragment instanceof HistoryFragment) {
                    ((HistoryFragment) currentFragment).setEditing(false);
                }
            }
        }
    }

    /**
     * Maps the type to a fragment and its arguments. For example, 2 gives CollectFragment with the
     * edit button shown, 4 gives a web page at buildWebUrl(), 11 a web page at the raw content
     * URL, and 112 the IPTV list with isSearch true.
     */
    private void showFragment(int itemType) {
        // The -1 default leaves currentFragment null, so no transaction runs.
        if (itemType == -1) {
            // No item type given: nothing to show
        } else if (itemType == 1) {
            currentFragment = new VipOrderFragment();
            Bundle mBundle = new Bundle();
            if (!TextUtils.isEmpty(itemName)) {
                mBundle.putString(PARAMS_ITME_NAME, itemName);
            }
            currentFragment.setArguments(mBundle);
        } else if (itemType == 2) {
            editView.setVisibility(View.VISIBLE);
            currentFragment = new CollectFragment();
            Bundle mBundle = new Bundle();
            if (!TextUtils.isEmpty(itemName)) {
                mBundle.putString(PARAMS_ITME_NAME, itemName);
            }
            currentFragment.setArguments(mBundle);
        } else if (itemType == 3) {
            editView.setVisibility(View.VISIBLE);
            currentFragment = new HistoryFragment();
            Bundle mBundle = new Bundle();
            if (!TextUtils.isEmpty(itemName)) {
                mBundle.putString(PARAMS_ITME_NAME, itemName);
            }
            currentFragment.setArguments(mBundle);
        } else if (itemType == 4) {
            currentFragment = new WebPageFragment();
            Bundle mBundle = new Bundle();
            // The web fragment gets its address from buildWebUrl, which may be null if reading the
            // cache threw.
            mBundle.putString("url", buildWebUrl());
            currentFragment.setArguments(mBundle);
        } else if (itemType == 5) {
            currentFragment = new ShareFragment();
            Bundle mBundle = new Bundle();
            if (!TextUtils.isEmpty(itemName)) {
                mBundle.putString(PARAMS_ITME_NAME, itemName);
            }
            currentFragment.setArguments(mBundle);
        } else if (itemType == 6) {
            currentFragment = new SettingFragment();
            Bundle mBundle = new Bundle();
            if (!TextUtils.isEmpty(itemName)) {
                mBundle.putString(PARAMS_ITME_NAME, itemName);
            }
            currentFragment.setArguments(mBundle);
        } else if (itemType == 7) {
            currentFragment = new SuggestFragment();
            Bundle mBundle = new Bundle();
            if (!TextUtils.isEmpty(itemName)) {
                mBundle.putString(PARAMS_ITME_NAME, itemName);
            }
            currentFragment.setArguments(mBundle);
        } else if (itemType == 8) {
            currentFragment = new AboutFragment();
            Bundle mBundle = new Bundle();
            if (!TextUtils.isEmpty(itemName)) {
                mBundle.putString(PARAMS_ITME_NAME, itemName);
            }
            currentFragment.setArguments(mBundle);
        } else if (itemType == 11) {
            currentFragment = new WebPageFragment();
            Bundle mBundle = new Bundle();
            mBundle.putString("url", content);
            currentFragment.setArguments(mBundle);
        } else if (itemType == 111) {
            // Type 111 passes no arguments, unlike 112, which sets isSearch.
            currentFragment = new IptvContentsFragment();
        } else if (itemType == 112) {
            currentFragment = new IptvContentsFragment();
            Bundle mBundle = new Bundle();
            mBundle.putBoolean("isSearch", true);
            currentFragment.setArguments(mBundle);
        }

        // Types with no branch, such as 9 or 10, leave currentFragment null and add nothing.
        if (currentFragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // add rather than replace: a second call would stack another fragment in the same
            // container, but only onCreate calls this.
            transaction.add(R.id.person_port_fragment, currentFragment);
            // Commits even after the state has been saved instead of throwing
            // IllegalStateException, at the cost that the add may be lost if the state is
            // restored.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Screen-cast results are forwarded only when the test-version flag is on.
        if (LogUtil.IS_TEST_VERSION) {
            ScreenCastController.getInstance().onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Builds the web page url from the cached address, appending the channel id, app version
     * and the encrypted user phone number.
     */
    private String buildWebUrl() {
        JsonCacheManager dataCacheManager = new JsonCacheManager();
        String webUrl = null;
        String cscpid = "";
        String desMobile = "";
        String version = "";

        try {
            // The cached address is stored per user, keyed by the prefix plus the user's uid.
            webUrl = dataCacheManager.queryCacheData(CacheKeys.PORT_KEY_CHANGSHI_URL + AppManager.getInstance().getUser().getUid());
            if (TextUtils.isEmpty(webUrl)) {
                // Falls back to a fixed address when nothing is cached for this user.
                webUrl = "http://portal.example/cs/app.html";
            }

            cscpid = EncryptParams.getCSCPID();
            version = AppManager.getInstance().getAppInfo().getVersion();
            // The phone number is encrypted with a key from EncryptParams, then URL-encoded as
            // UTF-8 so the cipher text can sit inside a query string.
            desMobile = URLEncoder.encode(CryptoUtils.encode(AppManager.getInstance().getUser().getUserPhone(),
                    EncryptParams.getKDCSWebInfo()), "UTF-8");
            // Picks the separator from the existing query. For example, "a.html?x=1" becomes
            // "a.html?x=1&cid=…" and "a.html" becomes "a.html?cid=…".
            if (webUrl.contains("?")) {
                webUrl +=  "&cid=" + cscpid + "&version=" + version + "&desmobile=" + desMobile;
            } else {
                webUrl +=  "?cid=" + cscpid + "&version=" + version + "&desmobile=" + desMobile;
            }
        } catch (Exception e) {
            // On an exception, the URL is returned as far as it was built: null if the cache read
            // threw, or the base address without parameters if a later step threw.
            CrashLogger.getInstance().saveCatchLog(logTag, e);
        }

        return webUrl;
    }


    private void initData() {

    }

    @Override
    protected void onDestroy() {
        // Clears the static reference so getInstance no longer returns a destroyed activity.
        instance = null;
        super.onDestroy();
    }


    /**
     * Picks a logout path by login type. WeChat removes the authorisation first, browse opens the
     * re-login screen, and any other type logs out and closes right away.
     */
    public void logoutUser() {
        if (AppManager.getInstance().getUser().getLoginType().equals("" + LoginType.LOGIN_TYPE_WEIXIN.ordinal())) {
            // For WeChat, logout and finish happen later, in loginAuthListener.
            removeOauth(SHARE_MEDIA.WEIXIN);
        } else  if (AppManager.getInstance().getUser().getLoginType().equals("" + LoginType.LOGIN_TYPE_BROWSE.ordinal())) {
            // The re-login screen is opened by implicit action with isReLogin set; this branch
            // neither logs out nor finishes here.
            Intent reLoginIntent = new Intent(IntentActions.ACTION_PORT_APP_LOGIN);
            reLoginIntent.addCategory(Intent.CATEGORY_DEFAULT);
            reLoginIntent.putExtra("isReLogin", true);
            startActivity(reLoginIntent);
        } else {
            AppManager.getInstance().getUser().logout();
            finish();
        }
    }

    private void removeOauth(SHARE_MEDIA platform) {
        getShareAPI().deleteOauth((Activity) mContext, platform, loginAuthListener);
    }

    /**
     * Completion and error both log the user out and close the page. Cancel only shows a toast, so
     * the session stays.
     */
    private UMAuthListener loginAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

            AppManager.getInstance().getUser().logout();
            finish();
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            AppManager.getInstance().getUser().logout();
            finish();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            if (mContext != null) {
                ToastUtils.showPortToast(mContext, "取消删除绑定");
            }
        }
    };


    /**
     * Shared share state: written by shareApp or shareInviteCode, then read by prepareShareContent
     * and shareToPlatform in that order.
     */
    String shareContent = "";
    String shareTitle = "";
    boolean isInviteCode = false;

    /**
     * The title and content must be set before prepareShareContent, because the media copies them
     * when it is built.
     */
    public void shareApp(SHARE_MEDIA type) {
        isInviteCode = false;
        shareTitle = getString(R.string.share_title);
        shareContent = getString(R.string.share_content);

        prepareShareContent();

        shareToPlatform(type);
    }

    /**
     * Puts the invite code into the title; the content text includes the app name from resources.
     */
    public void shareInviteCode(String code, SHARE_MEDIA type) {
        isInviteCode = true;
        shareTitle = "邀请码：" + code;
        shareContent = "输入您的手机号码和朋友给您的邀请码即可登录，" + getString(R.string.app_name) + "不仅更快！";

        prepareShareContent();

        shareToPlatform(type);
    }

    /**
     * Builds fresh web media each call, with the launcher icon as thumbnail and
     * AppConstants.SHARE_TARGET_URL as the link. Config.OpenEditor is a global library flag, so it
     * stays on for later shares too.
     */
    private void prepareShareContent() {
        Bitmap appLogo = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_woshipin);
        thumbImage = new UMImage(this, appLogo);
        shareMedia = new UMWeb(AppConstants.SHARE_TARGET_URL);
        shareMedia.setTitle(shareTitle);
        shareMedia.setThumb(thumbImage);
        shareMedia.setDescription(shareContent);
        Config.OpenEditor = true;
        final ProgressDialog dialog = new ProgressDialog(mContext);
        dialog.setTitle("正在分享中...");
        dialog.setMessage("全力加载中，请耐心等待片刻");
    }

    /**
     * Replaced by each prepareShareContent call; shareToPlatform and the share-board listener read
     * them and assume they are already built.
     */
    UMImage thumbImage;
    UMWeb shareMedia;

    /**
     * Platforms outside these five share nothing. Each branch sets the title again because the
     * WEIXIN_CIRCLE branch overwrites it with the title and content joined.
     */
    private void shareToPlatform(SHARE_MEDIA platform) {
        if (platform == SHARE_MEDIA.QQ) {
            shareMedia.setTitle(shareTitle);
            new ShareAction(PersonItemActivity.this).setPlatform(SHARE_MEDIA.QQ)
                    .setCallback(shareResultListener)
                    .withMedia(shareMedia)
                    .share();
        } else if (platform == SHARE_MEDIA.QZONE) {
            shareMedia.setTitle(shareTitle);
            new ShareAction(PersonItemActivity.this).setPlatform(SHARE_MEDIA.QZONE)
                    .setCallback(shareResultListener)
                    .withMedia(shareMedia)
                    .share();
        } else if (platform == SHARE_MEDIA.SINA) {
            shareMedia.setTitle(shareTitle);
            new ShareAction(PersonItemActivity.this).setPlatform(SHARE_MEDIA.SINA)
                    .setCallback(shareResultListener)
                    .withMedia(shareMedia)
                    .share();
        } else if (platform == SHARE_MEDIA.WEIXIN) {
            shareMedia.setTitle(shareTitle);
            new ShareAction(PersonItemActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(shareResultListener)
                    .withMedia(shareMedia)
                    .share();
        } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            // Moments-style sharing gets the title and description in one title, joined by a
            // full-width comma.
            shareMedia.setTitle(shareTitle + "，" + shareContent);
            new ShareAction(PersonItemActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(shareResultListener)
                    .withMedia(shareMedia)
                    .share();
        }
    }


    /**
     * Same platform mapping as shareToPlatform, for selections from a share board. It relies on
     * shareMedia having been built by prepareShareContent, or it would hit a null.
     */
    private ShareBoardlistener shareBoardListener = new ShareBoardlistener() {

        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            if (share_media == SHARE_MEDIA.QQ) {
                shareMedia.setTitle(shareTitle);
                new ShareAction(PersonItemActivity.this).setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(shareResultListener)
                        .withMedia(shareMedia)
                        .share();
            } else if (share_media == SHARE_MEDIA.QZONE) {
                shareMedia.setTitle(shareTitle);
                new ShareAction(PersonItemActivity.this).setPlatform(SHARE_MEDIA.QZONE)
                        .setCallback(shareResultListener)
                        .withMedia(shareMedia)
                        .share();
            } else if (share_media == SHARE_MEDIA.SINA) {
                shareMedia.setTitle(shareTitle);
                new ShareAction(PersonItemActivity.this).setPlatform(SHARE_MEDIA.SINA)
                        .setCallback(shareResultListener)
                        .withMedia(shareMedia)
                        .share();
            } else if (share_media == SHARE_MEDIA.WEIXIN) {
                shareMedia.setTitle(shareTitle);
                new ShareAction(PersonItemActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(shareResultListener)
                        .withMedia(shareMedia)
                        .share();
            } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                shareMedia.setTitle(shareTitle + "，" + shareContent);
                new ShareAction(PersonItemActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(shareResultListener)
                        .withMedia(shareMedia)
                        .share();
            }
        }
    };

    /**
     * Reports the result of every share by toasting the platform name with a success, failure or
     * cancel message.
     */
    private UMShareListener shareResultListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showPortToast(mContext, platform + " 分享成功啦");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showPortToast(mContext, platform + " 分享失败啦");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showPortToast(mContext, platform + " 分享取消了");
        }
    };

    @Override
    public void reLogin(String code) {
        dismissDialog();
        showLogoutDialog(code);
    }

}
