/*
 * Weex module that gives scripts three actions: closing the hosting activity, running a
 * speech-recognition dialog whose text comes back through a callback, and opening a URL with a
 * view intent. Subclasses supply the dialog shown for one speech error code. When the host is an
 * AbstractWeexActivity with the microphone enabled, opened intents carry the mic position. They
 * are also pinned to the app's own package when an activity in that package can handle them.
 */
package com.iflytek.wo.wotv.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.iflytek.wo.wotv.activity.AbstractWeexActivity;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.List;
import java.util.Map;

public  abstract class WXEventModule extends WXModule {

    private final static String WEEX_CATEGORY = "com.iflytek.wotv.VIEW";

    @JSMethod
    public void back() {
        Log.v(getClass().getName(), "back");
        // Only an activity host can be finished; any other context is left alone.
        if (mWXSDKInstance.getContext() instanceof Activity) {
            ((Activity) (mWXSDKInstance.getContext())).finish();
        }
    }


    @JSMethod
    public void listener(final JSCallback jsCallback) {
        // The lock covers only building and showing the dialog; results arrive later through the
        // listener.
        synchronized (this) {
            final RecognizerDialog mDialog = new RecognizerDialog(mWXSDKInstance.getContext(),mInitListener);
            mDialog.setParameter("language","zh_cn");
            mDialog.setParameter("accent","mandarin");
            mDialog.setListener(new RecognizerDialogListener(){

                @Override
                public void onResult(RecognizerResult recognizerResult, boolean b) {
                    StringBuffer result = new StringBuffer();
                    try {
                        // Joins the first candidate word of each segment, so
                        // {ws:[{cw:[{w:A}]},{cw:[{w:B}]}]} yields AB. After a parse error, the
                        // text gathered so far, possibly empty, is still sent. Each onResult call
                        // invokes the callback.
                        JSONArray array = (JSONArray) JSON.parseObject(recognizerResult.getResultString(), Map.class).get("ws");
                        for (int i = 0; i < array.size(); i++) {
                            result.append(
                                    ((JSONObject) ((JSONArray) ((JSONObject) array.get(i)).get("cw")).
                                            get(0)).getString("w")
                            );
                        }
                    } catch (Exception e) {
                        Log.v(WXEventModule.class.getName(), "数据解析错误");
                    }
                    jsCallback.invoke(result.toString());

                }

                @Override
                public void onError(SpeechError speechError) {
                    // Only this error code closes the dialog and hands over to the subclass's
                    // showDialog; every error, this one included, is logged.
                    if (speechError !=null && speechError.getErrorCode() == 20006) {
                        mDialog.dismiss();

                        showDialog(mWXSDKInstance.getContext());
                    }
                    Log.v(WXEventModule.class.getName(), "语音云错误码："+speechError);
                }
            });
            mDialog.show();
        }
    }

    public abstract void showDialog(Context context);

    /**
     * Only logs the init code, adding a second line when the code is not success; the dialog is
     * shown either way.
     */
    private InitListener mInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            Log.d(getClass().getName(), "SpeechRecognizer init() code = " + code);
            if (code != ErrorCode.SUCCESS) {
                Log.v(getClass().getName(), "初始化失败，错误码：" + code);
            }
        }
    };

    @JSMethod
    public void openURL(String url) {
        if(!TextUtils.isEmpty(url)){
            Log.v(getClass().getName(),url);
            StringBuilder builder = new StringBuilder();
            if(url.startsWith("http://") || url.startsWith("https://") ||url.startsWith("file://")
                    || url.startsWith("wotv_video://")){
                builder.append(url);
            }else{
                builder.append("wotv_video://");
                builder.append(url);
            }
            Uri uri = Uri.parse(builder.toString());
            Log.v(getClass().getName(),uri.getScheme()+" "+uri.getHost());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if(uri.getEncodedQuery() != null)
                intent.putExtra("data",uri.getEncodedQuery());
            Context  ctx=mWXSDKInstance.getContext();
            if (ctx instanceof AbstractWeexActivity) {
                AbstractWeexActivity activity = (AbstractWeexActivity) ctx;
                if (activity.isEnableMic()) {
                    Log.v(WXEventModule.class.getName(), "=============MicX:" + activity.getMicX());
                    Log.v(WXEventModule.class.getName(), "=============MicY:" + activity.getMicY());
                    intent.putExtra("enable_mic", true);
                    intent.putExtra("mic_x", activity.getMicX());
                    intent.putExtra("mic_y", activity.getMicY());
                    // This check runs before setPackage, so handlers from any app are considered.
                    // The intent is pinned, and the phone added, only when one of those handlers
                    // is in this app.
                    if (isHandledInPackage(activity, intent)) {
                        intent.setPackage(activity.getPackageName());
                        intent.putExtra("phone",activity.getPhone());
                    }
                }
            }

            mWXSDKInstance.getContext().startActivity(intent);
        }

    }

    /**
     * Returns true if any activity resolved for the intent with no query flags belongs to the
     * context's package; a null list counts as no match.
     */
    private static boolean isHandledInPackage(Context ctx, Intent intent) {
        List<ResolveInfo> infos = ctx.getPackageManager().queryIntentActivities(intent, 0);
        if (infos == null) {
            return false;
        }
        for (ResolveInfo info : infos) {
            if (info.activityInfo != null && ctx.getPackageName().equals(info.activityInfo.packageName)) {
                return true;
            }
        }
        return false;
    }


}
