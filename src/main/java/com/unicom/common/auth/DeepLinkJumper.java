/*
 * Reads deep-link values from an Intent, taking them from its URI query when a URI is present and
 * from its extras otherwise, then picks a destination screen from gotoWhere, pageStyle and the
 * app's portrait-setting flag. Most destinations get a VideoDetailsParams under the "params"
 * extra; the live and full-screen paths build their own extras instead. openActivity stores
 * isBroadcastReceiverType in a field before any launch, because startActivity reads that field to
 * decide on FLAG_ACTIVITY_NEW_TASK. Every launch goes through startActivity, and exceptions are
 * logged through CrashLogger instead of being thrown.
 */
package com.unicom.common.auth;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.unicom.common.AppManager;
import com.unicom.common.base.IntentActions;
import com.unicom.common.model.VideoDetailsParams;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.webpage.CommonWebViewActivity;
import com.unicom.wotvvertical.ui.main.PortMainActivity;
import com.unicom.wotvvertical.ui.mediadetails.MediaDetailsActivity;

public class DeepLinkJumper {

    /**
     * These keys name both the URI query parameters and the Intent extras, so both input paths
     * read the same names.
     */
    public static final String EXTRA_KEY_CID = "contentId";

    public static final String EXTRA_KEY_VIDEO_TYPE = "videoType";

    public static final String EXTRA_KEY_EPISODE_ID = "episodeId";

    public static final String EXTRA_KEY_H5 = "h5";

    public static final String EXTRA_KEY_GOTO_WHERE = "gotoWhere";

    public static final String EXTRA_KEY_PAGE_STYLE = "pageStyle";
    /**
     * Tag under which CrashLogger records exceptions caught in this class.
     */
    private final String TAG;
    /**
     * Holds the flag from the most recent openActivity call that had a non-empty contentId; an
     * empty contentId leaves the previous value in place.
     */
    protected boolean isBroadcastReceiverType = false;

    public DeepLinkJumper() {
        TAG = DeepLinkJumper.class.getSimpleName();
    }

    public void openActivity(Context context, Intent intent, boolean isBroadcastReceiverType) {
        //判断拉起
        if (intent != null) {
            try {
                // When the Intent carries a URI, only its query is read and all extras are
                // ignored, even if the query lacks some keys.
                Uri intentUri = intent.getData();
                String contentId = null;
                String videoType = null;
                String episodeId = null;
                String h5 = null;
                String gotoWhereStr;
                // 0 is the fallback when the value is absent or non-numeric, and gotoWhere 0
                // reaches the default branch, so nothing is launched.
                int gotoWhere = 0;
                int pageStyle = 0;
                try {
                    if (intentUri != null) {
                        contentId = intentUri.getQueryParameter(EXTRA_KEY_CID);
                        videoType = intentUri.getQueryParameter(EXTRA_KEY_VIDEO_TYPE);
                        episodeId = intentUri.getQueryParameter(EXTRA_KEY_EPISODE_ID);
                        h5 = intentUri.getQueryParameter(EXTRA_KEY_H5);
                        gotoWhereStr = intentUri.getQueryParameter(EXTRA_KEY_GOTO_WHERE);
                        // A value that fails the numeric check stays 0; if Integer.valueOf still
                        // throws, the outer catch swallows it and any values after it remain null
                        // or 0.
                        if (!TextUtils.isEmpty(gotoWhereStr) && DeviceUtils.isNumBerStr(gotoWhereStr)) {
                            gotoWhere = Integer.valueOf(gotoWhereStr);
                        }
                        String pageStyleStr = intentUri.getQueryParameter(EXTRA_KEY_PAGE_STYLE);
                        if (!TextUtils.isEmpty(pageStyleStr) && DeviceUtils.isNumBerStr(pageStyleStr)) {
                            pageStyle = Integer.valueOf(pageStyleStr);
                        }
                    } else {
                        try {
                            contentId = intent.getStringExtra(EXTRA_KEY_CID);
                            videoType = intent.getStringExtra(EXTRA_KEY_VIDEO_TYPE);
                            episodeId = intent.getStringExtra(EXTRA_KEY_EPISODE_ID);
                            h5 = intent.getStringExtra(EXTRA_KEY_H5);
                            // getIntExtra returns the default 0 when the extra is missing or not
                            // stored as an int, so a String "1" under this key counts as 0.
                            gotoWhere = intent.getIntExtra(EXTRA_KEY_GOTO_WHERE, 0);
                            pageStyle = intent.getIntExtra(EXTRA_KEY_PAGE_STYLE, 0);
                        } catch (Exception e) {
                        }
                    }
                } catch (Exception e) {
                }
                // Without a contentId nothing is launched, and the broadcast flag is not updated.
                if (!TextUtils.isEmpty(contentId)) {
                    this.isBroadcastReceiverType = isBroadcastReceiverType;
                    Intent innerIntent = null;
                    boolean isJumpToAlive = false;
                    switch (gotoWhere) {
                        case 1:
                            // In portrait setting every pageStyle opens MediaDetailsActivity;
                            // otherwise pageStyle picks an implicit action, and any value other
                            // than 2, 3, 4, 6 or 7 leaves innerIntent null so nothing starts.
                            if (AppManager.getInstance().getAppCommonConfig().isPortSetting()) {
                                innerIntent = new Intent(context, MediaDetailsActivity.class);
                            } else {
                                switch (pageStyle) {
                                    case 2:
                                        innerIntent = new Intent(IntentActions.ACTION_LAND_DETIALS_TELEPLAY);
                                        innerIntent.addCategory(Intent.CATEGORY_DEFAULT);
                                        break;
                                    case 3:
                                    case 6:
                                        innerIntent = new Intent(IntentActions.ACTION_LAND_DETIALS_MOVIE);
                                        innerIntent.addCategory(Intent.CATEGORY_DEFAULT);
                                        break;
                                    case 4:
                                        innerIntent = new Intent(IntentActions.ACTION_LAND_DETIALS_ART);
                                        innerIntent.addCategory(Intent.CATEGORY_DEFAULT);
                                        break;
                                    case 7:
                                        innerIntent = new Intent(IntentActions.ACTION_LAND_DETIALS_TODAY_SHOW);
                                        innerIntent.addCategory(Intent.CATEGORY_DEFAULT);
                                        break;
                                }
                            }
                            break;
                        case 2:
                            if (AppManager.getInstance().getAppCommonConfig().isPortSetting()) {
                                innerIntent = new Intent(context, MediaDetailsActivity.class);
                            } else {
                                // The live screen is opened later through jumpToAlive, which
                                // builds its own Intent and skips the VideoDetailsParams packing.
                                isJumpToAlive = true;
                            }
                            break;
                        case 3:
                            if (AppManager.getInstance().getAppCommonConfig().isPortSetting()) {
                                innerIntent = new Intent(context, MediaDetailsActivity.class);
                                if ("1".equals(videoType)) {
                                    // The rewritten value is what goes into VideoDetailsParams, so
                                    // a gotoWhere=3 link with videoType "1" reaches the details
                                    // screen as gotoWhere 2.
                                    gotoWhere = 2;
                                }
                            } else {
                                jumpToFullScreen(context, contentId, videoType);
                                // Returning here skips the params packing, because
                                // jumpToFullScreen sends its own "data" extra.
                                return;
                            }
                            break;
                        case 4:
                        // Values 4, 5 and any unlisted value open nothing.
                        case 5:
                        default:
                            break;
                        case 6:
                            if (AppManager.getInstance().getAppCommonConfig().isPortSetting()) {
                                // In portrait setting, pageStyle 11 opens the details screen;
                                // every other pageStyle opens the web page at the h5 URL in
                                // portrait.
                                if (pageStyle != 11) {
                                    innerIntent = new Intent(context, CommonWebViewActivity.class);
                                    innerIntent.putExtra("url", h5);
                                    innerIntent.putExtra("orientation", 1);  //'0 横屏 1竖屏'
                                } else {
                                    innerIntent = new Intent(context, MediaDetailsActivity.class);
                                }
                            } else {
                                // Outside portrait setting the web page always opens, with
                                // orientation 0.
                                innerIntent = new Intent(context, CommonWebViewActivity.class);
                                innerIntent.putExtra("url", h5);
                                innerIntent.putExtra("orientation", 0);
                            }
                            break;
                    }
                    if (isJumpToAlive) {
                        jumpToAlive(context, contentId);
                    } else if (innerIntent != null) {
                        // VideoDetailsParams is built only when a destination Intent exists, and
                        // it always carries contentId, videoType and the possibly rewritten
                        // gotoWhere.
                        VideoDetailsParams videoDetailsParams = new VideoDetailsParams();
                        videoDetailsParams.setContentId(contentId);
                        videoDetailsParams.setVideoType(videoType);
                        videoDetailsParams.setGotoWhere(gotoWhere);
                        try {
                            // A missing or non-numeric episodeId leaves the episode unset; a parse
                            // failure is swallowed so the launch still happens.
                            if (!TextUtils.isEmpty(episodeId) && DeviceUtils.isNumBerStr(episodeId)) {
                                videoDetailsParams.setEpisodeId(Integer.valueOf(episodeId));
                            }
                        } catch (Exception e) {
                        }
                        innerIntent.putExtra("params", videoDetailsParams);
                        startActivity(context, innerIntent);
                    }
                }
            } catch (Exception e) {
                CrashLogger.getInstance().saveCatchLog(TAG, e);
            }
        }
    }

    /**
     * The deep link's contentId is passed as the live channelId, along with fixed column type and
     * name extras.
     */
    private void jumpToAlive(Context context, String channelId) {
        try {
            Intent liveAliveIntent = new Intent(IntentActions.ACTION_LAND_DETIALS_LIVE);
            liveAliveIntent.addCategory(Intent.CATEGORY_DEFAULT);
            liveAliveIntent.putExtra("columnType", "liveList");
            liveAliveIntent.putExtra("columnName", "电视");
            liveAliveIntent.putExtra("channelId", channelId);
            startActivity(context, liveAliveIntent);
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(TAG, e);
        }
    }

    private void jumpToFullScreen(Context context, String contentId, String videoType){
        //全屏播放，videoType为"1"时按电视类型
        try {
            Intent fullScreenIntent = new Intent(IntentActions.ACTION_LAND_DETIALS_FULL_SCREEN);
            fullScreenIntent.addCategory(Intent.CATEGORY_DEFAULT);
            // For contentId "123" and videoType "1" the extra is "id=123&type=电视"; any other
            // videoType, including null, gives "id=123&type=其他".
            String data = "1".equals(videoType) ? "id=" + contentId + "&type=电视" : "id=" + contentId + "&type=其他";
            fullScreenIntent.putExtra("data", data);
            startActivity(context, fullScreenIntent);
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(TAG, e);
        }
    }

    protected void startActivity(Context context, Intent intent) {
        try {
            // With portrait setting and a live PortMainActivity, the launch goes through that
            // activity, so no NEW_TASK flag is added.
            if (AppManager.getInstance().getAppCommonConfig().isPortSetting() && PortMainActivity.getInstance() != null) {
                PortMainActivity.getInstance().startActivity(intent);
            } else {
                if (isBroadcastReceiverType) {
                    // Starting an activity from a non-Activity context such as a broadcast
                    // receiver requires FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(TAG, e);
        }
    }
}
