/*
 * Sends the app's HTTP requests through a custom request-builder library (GET, form POST, JSON
 * POST, multipart upload, file download), plus two blocking helpers built directly on
 * URLConnection. Each request built with the library is tagged with the instance tag, or the
 * context when the tag is empty, so cancelRequest can cancel all of them at once. Every such
 * request also gets the User-Agent header held in the static AGENT, except woCloudPost. AGENT is
 * built once by whichever constructor runs first. The encrypting methods follow one path: collect
 * "name=value;" pairs in a StringBuffer, let appendCommonParams add user and app fields chosen by
 * URL and app type, drop the last semicolon, DES-encrypt the text, and send it as a single "code"
 * form field next to a plain "platform" field. Asynchronous results go to the caller's Callback,
 * and only readContentFromPost keeps state between calls, in the cookie field.
 */
package com.unicom.common.callback;

import android.content.Context;
import android.text.TextUtils;

import com.unicom.common.AppManager;
import com.unicom.common.base.error.ParamMismatchException;
import com.unicom.common.encrypt.EncryptParams;
import com.unicom.common.utils.InterfaceLogger;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.EncryptUtils;
import com.unicom.common.utils.LogUtil;
import com.unicom.wotv.custom.http.OkHttpUtils;
import com.unicom.wotv.custom.http.builder.GetBuilder;
import com.unicom.wotv.custom.http.builder.PostFormBuilder;
import com.unicom.wotv.custom.http.builder.PostStringBuilder;
import com.unicom.wotv.custom.http.callback.Callback;
import com.unicom.wotv.custom.http.callback.FileCallBack;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;

import org.json.JSONObject;

/**
 * T is the result type of the Callback each request method hands to the library's execute call.
 */
public class HttpRequestHelper<T> {
    /**
     * Used only as the fallback request tag and, in the deprecated constructor, to read the
     * version name; the String constructor never sets it, so it stays null there.
     */
    private Context context;
    /**
     * Defaults to "HTTP", and the deprecated constructor keeps that value, so the context fallback
     * in the request methods is reached only when the String constructor receives an empty or null
     * tag.
     */
    private String tag = "HTTP";
    /**
     * Shared by every instance and filled only while empty, so the first constructor call fixes it
     * for the process unless other code assigns it; while it is empty no User-Agent header is
     * added anywhere.
     */
    public static String AGENT = "";
    /**
     * Charset passed to every URLEncoder.encode call on form values and on the encrypted code.
     */
    public String ENCODE_TYPE = "UTF-8";
    /**
     * Session cookie kept per instance by readContentFromPost: captured from the first response
     * that sets one, then resent on later calls that ask for it.
     */
    private String cookie = "";

    @Deprecated
    public HttpRequestHelper(Context _context) {
        this.context = _context;
        // Joins a fixed prefix, the system info, the app version name, the device model and a
        // fixed suffix with slashes; later instances skip this because AGENT is no longer empty.
        if (TextUtils.isEmpty(AGENT)) {
            AGENT = "WoTV/android " + DeviceUtils.getSystemInfo() + "/" + DeviceUtils.getAppVersionName(context) + "/" + DeviceUtils.getMobileModel() + "/CoreMedia/EMVideoView";
        }
    }

    public HttpRequestHelper(String tag) {
        this.tag = tag;
        if (TextUtils.isEmpty(AGENT)) {
            // Same string as the deprecated constructor, but the version name is read through the
            // application context from AppManager, since no context is passed in.
            AGENT = "WoTV/android " + DeviceUtils.getSystemInfo() + "/" + DeviceUtils.getAppVersionName(AppManager.getInstance().getApplicationContext()) + "/" + DeviceUtils.getMobileModel() + "/CoreMedia/EMVideoView";
        }
    }

    /**
     * 普通通过url提交
     */
    public void post(String url, Callback<T> callBack) {
        // An empty or null url makes this and every other asynchronous method return without
        // sending anything, so the callback is never invoked.
        if (!TextUtils.isEmpty(url)) {
            PostFormBuilder builder = OkHttpUtils.post();
            if (!TextUtils.isEmpty(AGENT)) {
                builder.addHeader("User-Agent", AGENT);
            }
            // The tag chosen here must match the one cancelRequest uses; the fallback to context
            // applies only when tag is empty.
            if (!TextUtils.isEmpty(tag)) {
                // Plain POST with no form fields and no common or platform parameters.
                builder.url(url).tag(tag).build().execute(callBack);
            } else {
                builder.url(url).tag(context).build().execute(callBack);
            }
        }
    }

    /**
     * 普通通过url提交get
     */
    public void get(String url, Callback<T> callback) {
        if (!TextUtils.isEmpty(url)) {
            GetBuilder builder = OkHttpUtils.get();
            if (!TextUtils.isEmpty(AGENT)) {
                builder.addHeader("User-Agent", AGENT);
            }
            if (!TextUtils.isEmpty(tag)) {
                builder.url(url).tag(tag).build().execute(callback);
            } else {
                builder.url(url).tag(context).build().execute(callback);
            }
        }
    }

    /**
     * 普通通过url提交get
     */
    public void get(String url, int requestCode, Callback<T> callback) {
        if (!TextUtils.isEmpty(url)) {
            GetBuilder builder = OkHttpUtils.get();
            if (!TextUtils.isEmpty(AGENT)) {
                builder.addHeader("User-Agent", AGENT);
            }
            if (!TextUtils.isEmpty(tag)) {
                // Differs from the two-argument get only by attaching requestCode to the request
                // through id().
                builder.id(requestCode).url(url).tag(tag).build().execute(callback);
            } else {
                builder.id(requestCode).url(url).tag(context).build().execute(callback);
            }
        }
    }

    /**
     * post请求，参数名称和值请一一对应
     *
     * @param paramsName  参数名称
     * @param paramsValue 参数值
     * @throws Exception
     */
    public void postNormal(String url, String[] paramsName, String[] paramsValue, Callback<T> callback) throws Exception {
        if (!TextUtils.isEmpty(url)) {
            // Both arrays null is accepted and means no caller parameters; exactly one null, or a
            // length mismatch such as two names with three values, throws ParamMismatchException
            // before any request is built.
            if ((paramsName != null && paramsValue != null && paramsName.length != paramsValue.length) ||
                    (paramsName == null && paramsValue != null) || (paramsName != null && paramsValue == null)) {
                LogUtil.d("Http", "post参数错误。。。。。");
                throw new ParamMismatchException();
            }
            PostFormBuilder builder = OkHttpUtils.post();
            builder.url(url);
            if (!TextUtils.isEmpty(AGENT)) {
                builder.addHeader("User-Agent", AGENT);
            }
            if (!TextUtils.isEmpty(tag)) {
                builder.tag(tag);
            } else {
                builder.tag(context);
            }
            if (paramsName != null) {
                for (int i = 0; i < paramsName.length; i++) {
                    // Values are added as given, without URL encoding, unlike the unencrypted
                    // branch of the seven-argument post.
                    builder.addParams(paramsName[i], paramsValue[i]);
                }
            }
            //加上平台标识
            builder.addParams("platform", URLEncoder.encode("android", ENCODE_TYPE));
            // Writes the URL and raw names and values to the interface log only when
            // InterfaceLogger is in debug mode; the appended platform field is not included.
            logParams(url, paramsName, paramsValue, false);
            builder.build().execute(callback);
        }
    }

    /**
     * 取消post提交
     */
    public void cancelRequest() {
        // Cancels every pending request made through the shared OkHttpUtils instance with this
        // tag, including those from other methods of this helper.
        if (!TextUtils.isEmpty(tag)) {
            OkHttpUtils.getInstance().cancelTag(tag);
        } else {
            OkHttpUtils.getInstance().cancelTag(context);
        }
    }

    /**
     * post请求，参数名称和值请一一对应
     *
     * @param paramsName  参数名称
     * @param paramsValue 参数值
     * @throws Exception
     */
    public void post(String url, String[] paramsName, String[] paramsValue, Callback<T> callback) throws Exception {
        if (!TextUtils.isEmpty(url)) {
            if ((paramsName != null && paramsValue != null && paramsName.length != paramsValue.length) ||
                    (paramsName == null && paramsValue != null) || (paramsName != null && paramsValue == null)) {
                LogUtil.d("Http", "post参数错误。。。。。");
                throw new ParamMismatchException();
            }
            PostFormBuilder builder = OkHttpUtils.post();
            builder.url(url);
            if (!TextUtils.isEmpty(AGENT)) {
                builder.addHeader("User-Agent", AGENT);
            }
            if (!TextUtils.isEmpty(tag)) {
                builder.tag(tag);
            } else {
                builder.tag(context);
            }
            // Collects caller pairs as plain "name=value;" text that is later encrypted as a
            // whole; values are not escaped at this stage.
            StringBuffer sb = new StringBuffer();
            if (paramsName != null) {
                for (int i = 0; i < paramsName.length; i++) {
                    sb.append(paramsName[i] + "=" + paramsValue[i] + ";");
                }
            }
            // The app type code only chooses the appName string handed to appendCommonParams; any
            // code not matched falls through to the last branch.
            if ("0004".equals(AppManager.getInstance().getAppInfo().getAppType())) {
                appendCommonParams(url, sb, "internet+");
            } else if ("0002".equals(AppManager.getInstance().getAppInfo().getAppType())) {
                appendCommonParams(url, sb, "cocojl");
            } else if ("0006".equals(AppManager.getInstance().getAppInfo().getAppType())) {
                appendCommonParams(url, sb, "tvguo");
            } else if ("0007".equals(AppManager.getInstance().getAppInfo().getAppType())) {
                appendCommonParams(url, sb, "sdk_all");
            } else {
                appendCommonParams(url, sb, "woshipin");
            }
            // appendCommonParams always leaves appName and version in the buffer, so this holds in
            // practice; e.g. names {"a"}, values {"1"} with no uid, province or token gives
            // "a=1;appName=woshipin;version=V;", and removing the last character yields
            // "a=1;appName=woshipin;version=V".
            if (sb.length() > 1) {
                sb.deleteCharAt(sb.length() - 1);
                // The plaintext is logged before encryption: always to logcat, and to the
                // interface log only in debug mode.
                logPostParams(url, sb.toString(), true);
                // The joined text is DES-encrypted with the key returned by
                // EncryptParams.getAPPInfo() and then URL-encoded, and it is sent as the only
                // "code" field.
                builder.addParams("code", URLEncoder.encode(EncryptUtils.encryptDES(sb.toString(), EncryptParams.getAPPInfo()), ENCODE_TYPE));
            }
            //加上平台标识
            builder.addParams("platform", URLEncoder.encode("android", ENCODE_TYPE));
            builder.build().execute(callback);
        }
    }

    /**
     * post请求，参数加密后作为code提交
     */
    public void postV2(String url, String[] paramsName, String[] paramsValue, Callback<T> callback) throws Exception {
        // Same flow as the four-argument post, except that the default appName is "ver_woshipin"
        // and the emptiness check below compares with zero.
        if (!TextUtils.isEmpty(url)) {
            if ((paramsName != null && paramsValue != null && paramsName.length != paramsValue.length) ||
                    (paramsName == null && paramsValue != null) || (paramsName != null && paramsValue == null)) {
                LogUtil.d("Http", "post参数错误。。。。。");
                throw new ParamMismatchException();
            }
            PostFormBuilder builder = OkHttpUtils.post();
            builder.url(url);
            if (!TextUtils.isEmpty(AGENT)) {
                builder.addHeader("User-Agent", AGENT);
            }
            if (!TextUtils.isEmpty(tag)) {
                builder.tag(tag);
            } else {
                builder.tag(context);
            }
            StringBuffer sb = new StringBuffer();
            if (paramsName != null) {
                for (int i = 0; i < paramsName.length; i++) {
                    sb.append(paramsName[i] + "=" + paramsValue[i] + ";");
                }
            }
            if ("0004".equals(AppManager.getInstance().getAppInfo().getAppType())) {
                appendCommonParams(url, sb, "internet+");
            } else if ("0002".equals(AppManager.getInstance().getAppInfo().getAppType())) {
                appendCommonParams(url, sb, "cocojl");
            } else if ("0006".equals(AppManager.getInstance().getAppInfo().getAppType())) {
                appendCommonParams(url, sb, "tvguo");
            } else if ("0007".equals(AppManager.getInstance().getAppInfo().getAppType())) {
                appendCommonParams(url, sb, "sdk_all");
            } else {
                // Only the fallback name differs from post, so servers receive a different appName
                // for the same app type here.
                appendCommonParams(url, sb, "ver_woshipin");
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
                logPostParams(url, sb.toString(), true);
                builder.addParams("code", URLEncoder.encode(EncryptUtils.encryptDES(sb.toString(), EncryptParams.getAPPInfo()), ENCODE_TYPE));
            }
            //加上平台标识
            builder.addParams("platform", URLEncoder.encode("android", ENCODE_TYPE));
            builder.build().execute(callback);
        }
    }

    /**
     * 只提交公共参数的post请求
     *
     * @param url
     * @param callback
     */
    public void postV2(String url, Callback<T> callback) throws Exception {
        // Sends only the common parameters, so there are no arrays to validate.
        if (!TextUtils.isEmpty(url)) {
            StringBuffer sb = new StringBuffer();
            PostFormBuilder builder = OkHttpUtils.post();
            builder.url(url);
            if (!TextUtils.isEmpty(AGENT)) {
                builder.addHeader("User-Agent", AGENT);
            }
            if (!TextUtils.isEmpty(tag)) {
                builder.tag(tag);
            } else {
                builder.tag(context);
            }
            if ("0004".equals(AppManager.getInstance().getAppInfo().getAppType())) {
                appendCommonParams(url, sb, "internet+");
            } else if ("0002".equals(AppManager.getInstance().getAppInfo().getAppType())) {
                appendCommonParams(url, sb, "cocojl");
            } else if ("0006".equals(AppManager.getInstance().getAppInfo().getAppType())) {
                appendCommonParams(url, sb, "tvguo");
            } else if ("0007".equals(AppManager.getInstance().getAppInfo().getAppType())) {
                appendCommonParams(url, sb, "sdk_all");
            } else {
                appendCommonParams(url, sb, "ver_woshipin");
            }
            // The buffer is never empty here, because appendCommonParams always supplies at least
            // appName for a non-empty URL and a non-null buffer.
            sb.deleteCharAt(sb.length() - 1);//去掉最后一个分号
            builder.addParams("code", URLEncoder.encode(EncryptUtils.encryptDES(sb.toString(), EncryptParams.getAPPInfo()), ENCODE_TYPE));
            //加上平台标识
            builder.addParams("platform", URLEncoder.encode("android", ENCODE_TYPE));
            builder.build().execute(callback);
        }
    }

    /**
     * post请求，参数名称和值请一一对应，如需要加密，则先对参数密文加密再进行组装
     *
     * @param paramsName  参数名称
     * @param paramsValue 参数值
     * @param needEncrypt 是否需要加密
     * @throws Exception
     */
    public void post(String url, String[] paramsName, String[] paramsValue,
                     String[] extraParamsName, String[] extraParamsValue,
                     boolean needEncrypt, Callback<T> callback) throws Exception {
        if (!TextUtils.isEmpty(url)) {
            if ((paramsName != null && paramsValue != null && paramsName.length != paramsValue.length)
                    || (paramsName == null && paramsValue != null) || (paramsName != null && paramsValue == null)) {
                LogUtil.d("Http", "post参数错误。。。。。");
                throw new ParamMismatchException();
            }
            // The buffer exists only when encrypting; appendCommonParams ignores a null buffer, so
            // unencrypted calls carry no uid, mobile, appName, version, province or token fields.
            StringBuffer sb = null;
            if (needEncrypt) {
                sb = new StringBuffer();
            }
            PostFormBuilder builder = OkHttpUtils.post();
            builder.url(url);
            if (!TextUtils.isEmpty(AGENT)) {
                builder.addHeader("User-Agent", AGENT);
            }
            if (!TextUtils.isEmpty(tag)) {
                builder.tag(tag);
            } else {
                builder.tag(context);
            }
            if (paramsName != null) {
                for (int i = 0; i < paramsName.length; i++) {
                    if (needEncrypt) {
                        sb.append(paramsName[i] + "=" + paramsValue[i] + ";");
                    } else {
                        // Without encryption each value becomes its own URL-encoded form field
                        // under its own name.
                        builder.addParams(paramsName[i], URLEncoder.encode(paramsValue[i], ENCODE_TYPE));
                    }
                }
            }
            if ("0004".equals(AppManager.getInstance().getAppInfo().getAppType())) {
                appendCommonParams(url, sb, "internet+");
            } else if ("0002".equals(AppManager.getInstance().getAppInfo().getAppType())) {
                appendCommonParams(url, sb, "cocojl");
            } else if ("0006".equals(AppManager.getInstance().getAppInfo().getAppType())) {
                appendCommonParams(url, sb, "tvguo");
            } else if ("0007".equals(AppManager.getInstance().getAppInfo().getAppType())) {
                appendCommonParams(url, sb, "sdk_all");
            } else {
                appendCommonParams(url, sb, "woshipin");
            }
            // With encryption both caller pairs and common parameters end up inside "code", and
            // none of them is sent as a separate field.
            if (needEncrypt && sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
                builder.addParams("code", URLEncoder.encode(EncryptUtils.encryptDES(sb.toString(), EncryptParams.getAPPInfo()), ENCODE_TYPE));
            }
            // The extra arrays are always sent as separate URL-encoded fields, even when
            // encrypting; they are read without a null check, and there must be at least as many
            // values as names.
            for (int i = 0; i < extraParamsName.length; i++) {
                builder.addParams(extraParamsName[i], URLEncoder.encode(extraParamsValue[i], ENCODE_TYPE));
            }
            //加上平台标识
            builder.addParams("platform", URLEncoder.encode("android", ENCODE_TYPE));
            // Logs both the encrypted-set and plain-set arrays in debug mode, whether or not
            // encryption was requested.
            logEncryptedParams(url, paramsName, paramsValue, extraParamsName, extraParamsValue);
            builder.build().execute(callback);
        }
    }

    /**
     * 上传文件
     */
    public void uploadFile(String url, String filePath, Callback<T> callback) throws Exception {
        if (!TextUtils.isEmpty(url)) {
            PostFormBuilder builder = OkHttpUtils.post();
            builder.url(url);
            if (!TextUtils.isEmpty(AGENT)) {
                builder.addHeader("User-Agent", AGENT);
            }
            if (!TextUtils.isEmpty(tag)) {
                builder.tag(tag);
            } else {
                builder.tag(context);
            }
            // A fixed APP-Key and APP-Secret header pair is attached through headers(), in
            // addition to the User-Agent added above.
            Map<String, String> headers = new HashMap<>();
            headers.put("APP-Key", "APP-Secret222");
            headers.put("APP-Secret", "APP-Secret111");
            builder.headers(headers);
            // The file is not checked here; it is sent as the multipart part "mFile" under its own
            // file name.
            File file = new File(filePath);
            builder.addFile("mFile", file.getName(), file);
            builder.build().execute(callback);
        }
    }

    /**
     * 上传文件带参数
     */
    public void uploadFile(String url, String[] paramsName, String[] paramsValue,
                           boolean needEncrypt, String filePath, Callback<T> callback) throws Exception {
        if (!TextUtils.isEmpty(url)) {
            // Stricter than the post variants: null arrays are rejected as well as a length
            // mismatch, so uploading with no parameters requires two empty arrays.
            if ((paramsName == null || paramsValue == null || paramsName.length != paramsValue.length)) {
                throw new ParamMismatchException();
            }

            StringBuffer sb = null;
            if (needEncrypt) {
                sb = new StringBuffer();
            }
            PostFormBuilder builder = OkHttpUtils.post();
            if (!TextUtils.isEmpty(AGENT)) {
                builder.addHeader("User-Agent", AGENT);
            }
            builder.url(url);
            if (!TextUtils.isEmpty(tag)) {
                builder.tag(tag);
            } else {
                builder.tag(context);
            }
            // No appendCommonParams call is made on this path, so the encrypted code holds only
            // the caller's pairs.
            for (int i = 0; i < paramsName.length; i++) {
                if (needEncrypt) {
                    sb.append(paramsName[i] + "=" + paramsValue[i] + ";");
                } else {
                    builder.addParams(paramsName[i], URLEncoder.encode(paramsValue[i], ENCODE_TYPE));
                }
            }
            if (needEncrypt && sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
                builder.addParams("code", URLEncoder.encode(EncryptUtils.encryptDES(sb.toString(), EncryptParams.getAPPInfo()),
                        ENCODE_TYPE));
            }
            //加上平台标识
            builder.addParams("platform", URLEncoder.encode("android", ENCODE_TYPE));

            Map<String, String> headers = new HashMap<>();
            headers.put("APP-Key", "APP-Secret222");
            headers.put("APP-Secret", "APP-Secret111");
            builder.headers(headers);
            File file = new File(filePath);
            builder.addFile("mFile", file.getName(), file);
            builder.build().execute(callback);
        }
    }

    /**
     * get请求，参数名称和值请一一对应
     */
    public void get(String url, String[] paramsName, String[] paramsValue,
                    boolean needEncrypt, Callback<T> callback) throws Exception {
        if (!TextUtils.isEmpty(url)) {
            // Same strict rule as the parameterised upload: both arrays must be non-null and equal
            // in length.
            if ((paramsName == null || paramsValue == null || paramsName.length != paramsValue.length)) {
                throw new ParamMismatchException();
            }
            StringBuffer sb = null;
            if (needEncrypt) {
                sb = new StringBuffer();
            }
            GetBuilder builder = OkHttpUtils.get();
            builder.url(url);
            if (!TextUtils.isEmpty(AGENT)) {
                builder.addHeader("User-Agent", AGENT);
            }
            if (!TextUtils.isEmpty(tag)) {
                builder.tag(tag);
            } else {
                builder.tag(context);
            }
            for (int i = 0; i < paramsName.length; i++) {
                if (needEncrypt) {
                    sb.append(paramsName[i] + "=" + paramsValue[i] + ";");
                } else {
                    builder.addParams(paramsName[i], URLEncoder.encode(paramsValue[i], ENCODE_TYPE));
                }
            }
            // Common parameters are added only when encrypting, because sb is null otherwise.
            if ("0004".equals(AppManager.getInstance().getAppInfo().getAppType())) {
                appendCommonParams(url, sb, "internet+");
            } else if ("0002".equals(AppManager.getInstance().getAppInfo().getAppType())) {
                appendCommonParams(url, sb, "cocojl");
            } else if ("0006".equals(AppManager.getInstance().getAppInfo().getAppType())) {
                appendCommonParams(url, sb, "tvguo");
            } else if ("0007".equals(AppManager.getInstance().getAppInfo().getAppType())) {
                appendCommonParams(url, sb, "sdk_all");
            } else {
                appendCommonParams(url, sb, "woshipin");
            }
            if (needEncrypt && sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
                // In a GET the plaintext is logged with the encrypt flag set, just before it is
                // encrypted into the code parameter.
                logPostParams(url, sb.toString(), needEncrypt);
                builder.addParams("code", URLEncoder.encode(EncryptUtils.encryptDES(sb.toString(), EncryptParams.getAPPInfo()),
                        ENCODE_TYPE));
            }
            //加上平台标识
            builder.addParams("platform", URLEncoder.encode("android", ENCODE_TYPE));
            builder.build().execute(callback);
        }
    }

    /**
     * @param url
     * @param sb      存入公共参数的字符串
     * @param appName
     */
    private void appendCommonParams(String url, StringBuffer sb, String appName) {
        // A null buffer makes this a no-op, which is how the unencrypted callers skip the common
        // fields; all duplicate checks are substring searches over the whole buffer text.
        if (!TextUtils.isEmpty(url) && sb != null) {
            // Branches are tried in order and at most one adds the identity field: a URL
            // containing "3.0.0/video/" also contains "/video/" but gets mobile=<uid>. When a
            // branch's duplicate check fails, later branches are still tried; e.g. a "/video/" URL
            // whose buffer already holds "uid=5;" skips this chain until the last branch, which
            // appends "mobile=<uid>;".
            if (url.contains("3.0.0/video/") && !sb.toString().contains("mobile=")) {
                if (!TextUtils.isEmpty(AppManager.getInstance().getUser().getUid())) {
                    sb.append("mobile=" + AppManager.getInstance().getUser().getUid() + ";");
                }
            } else if (url.contains("/video/") && !sb.toString().contains("uid=")) {
                if (!TextUtils.isEmpty(AppManager.getInstance().getUser().getUid())) {
                    sb.append("uid=" + AppManager.getInstance().getUser().getUid() + ";");
                }
            } else if (url.contains("/charge/") && !sb.toString().contains("mobile=")) {//计费传递手机号
                if (!TextUtils.isEmpty(AppManager.getInstance().getUser().getUserPhone())) {
                    sb.append("mobile=" + AppManager.getInstance().getUser().getUserPhone() + ";");
                }
            } else if (url.contains("/promotion/") && !sb.toString().contains("mobile=")) {//推广通道传递手机号
                if (!TextUtils.isEmpty(AppManager.getInstance().getUser().getUserPhone())) {
                    sb.append("mobile=" + AppManager.getInstance().getUser().getUserPhone() + ";");
                }
            } else if ((!sb.toString().contains("mobile=") && !TextUtils.isEmpty(AppManager.getInstance().getUser().getUid()))) {
                sb.append("mobile=" + AppManager.getInstance().getUser().getUid() + ";");
            }

            // appName and version are added unless a field with that name already appears, so
            // caller-supplied values take precedence.
            if (!sb.toString().contains("appName=")) {
                sb.append("appName=" + appName + ";");
            }

            if (!sb.toString().contains("version=")) {
                sb.append("version=" + DeviceUtils.getAppVersionName(AppManager.getInstance().getApplicationContext()) + ";");
            }

            // Province and token are added only when the user has non-empty values and the caller
            // has not supplied them.
            if (!sb.toString().contains("province=") && !TextUtils.isEmpty(AppManager.getInstance().getUser().getProvince())) {
                sb.append("province=" + AppManager.getInstance().getUser().getProvince() + ";");
            }
            if (!sb.toString().contains("token=") && !TextUtils.isEmpty(AppManager.getInstance().getUser().getUserToken())) {
                sb.append("token=" + AppManager.getInstance().getUser().getUserToken() + ";");
            }
            // In debug mode a session id is appended on every call, without a duplicate check.
            if (InterfaceLogger.getInstance().isDebug) {
                sb.append("sessionid=" + InterfaceLogger.getInstance().getSessionId() + ";");
            }
        }
    }

    /**
     * GET方式请求，返回请求内容GBK
     *
     * @param url 访问的URL
     * @return String  服务器返回的内容
     */
    public String sendRequestByGetForGBK(final String url) {
        // Blocking call, so it must run off the Android main thread. It returns "" for an empty
        // URL; after an exception it returns whatever was read before the failure, possibly "".
        if (!TextUtils.isEmpty(url)) {
            String content = "";
            BufferedReader in = null;
            try {
                // 设置请求地址
                URL realUrl = new URL(url);
                // 打开链接
                URLConnection connection = realUrl.openConnection();
                // 设置通用的请求属性
                connection.setRequestProperty("accept", "*/*");
                connection.setRequestProperty("connection", "Keep-Alive");
                // A generic browser agent is set first; when AGENT is non-empty it is also set
                // under the "User-Agent" key.
                connection.setRequestProperty("user-agent",
                        "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1)");
                if (!TextUtils.isEmpty(AGENT)) {
                    connection.setRequestProperty("User-Agent", AGENT);
                }
                // 建立实际的连接
                connection.connect();
                // 定义 BufferedReader输入流来读取URL的响应
                in = new BufferedReader(
                        new InputStreamReader(connection.getInputStream(), "GBK"));
                String line = "";
                // Lines are joined without separators, so line breaks in the response are lost.
                while ((line = in.readLine()) != null) {
                    content += line;
                }
                // Removes a leading U+FEFF byte-order mark left at the start of the decoded text.
                if (content.startsWith("\uFEFF")) {
                    content = content.substring(1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (in != null) {
                        in.close();
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            return content;
        }
        return "";
    }

    /**
     * Same as the two-argument get, but the response goes to a FileCallBack.
     */
    public void downloadFile(String url, FileCallBack fileCallBack) {
        if (!TextUtils.isEmpty(url)) {
            GetBuilder builder = OkHttpUtils.get();
            if (!TextUtils.isEmpty(AGENT)) {
                builder.addHeader("User-Agent", AGENT);
            }
            if (!TextUtils.isEmpty(tag)) {
                builder.url(url).tag(tag).build().execute(fileCallBack);
            } else {
                builder.url(url).tag(context).build().execute(fileCallBack);
            }
        }
    }

    public void downloadFile(String url, String appName, FileCallBack fileCallBack) {
        if (!TextUtils.isEmpty(url)) {

            GetBuilder builder = OkHttpUtils.get();

            if (!TextUtils.isEmpty(AGENT)) {
                if (!TextUtils.isEmpty(appName)) {
                    // The given appName is appended to the agent after a slash, e.g. AGENT + "/x";
                    // with no AGENT, no User-Agent header is sent at all.
                    builder.addHeader("User-Agent", AGENT + "/" + appName);
                } else {
                    builder.addHeader("User-Agent", AGENT);
                }
            }
            if (!TextUtils.isEmpty(tag)) {
                builder.url(url).tag(tag).build().execute(fileCallBack);
            } else {
                builder.url(url).tag(context).build().execute(fileCallBack);
            }
        }
    }

    /***
     * 用json方式传递参数
     */
    public void postByJSON(String url, JSONObject jsonParams, Callback<T> callback) throws Exception {
        if (!TextUtils.isEmpty(url)) {

            PostStringBuilder builder = OkHttpUtils.postString();
            builder.url(url);
            if (!TextUtils.isEmpty(AGENT)) {
                builder.addHeader("User-Agent", AGENT);
            }
            if (!TextUtils.isEmpty(tag)) {
                builder.tag(tag);
            } else {
                builder.tag(context);
            }
            // The body is sent as UTF-8 JSON; a null jsonParams becomes an empty body, and the
            // request is still sent.
            builder.mediaType(MediaType.parse("application/json; charset=utf-8"));
            if (jsonParams != null) {
                builder.content(jsonParams.toString());
            } else {
                builder.content("");
            }
            builder.build().execute(callback);
        }
    }

    public void postByContent(String url, int requestCode, String content, String authorization, Callback<T> callback) throws Exception {
        if (!TextUtils.isEmpty(url)) {

            PostStringBuilder builder = OkHttpUtils.postString();
            builder.url(url);
            builder.id(requestCode);
            if (!TextUtils.isEmpty(AGENT)) {
                builder.addHeader("User-Agent", AGENT);
            }
            // Authorization is optional and is added only when non-empty.
            if (!TextUtils.isEmpty(authorization)) {
                builder.addHeader("Authorization", authorization);
            }
            if (!TextUtils.isEmpty(tag)) {
                builder.tag(tag);
            } else {
                builder.tag(context);
            }
            builder.mediaType(MediaType.parse("application/json; charset=utf-8"));
            // Empty content means no request is sent and the callback is never called, unlike
            // postByJSON, which sends an empty body.
            if (!TextUtils.isEmpty(content)) {
                builder.content(content);
                builder.build().execute(callback);
            }
        }
    }

    /**
     * The cookie parameter hides the field of the same name, so this method neither reads nor
     * updates the stored session cookie; the token goes in an X_CSRFToken header.
     */
    public void postByContentV2(String url, String content, String cookie, String token, Callback<T> callback) throws Exception {
        if (!TextUtils.isEmpty(url)) {

            PostStringBuilder builder = OkHttpUtils.postString();
            builder.url(url);
            if (!TextUtils.isEmpty(AGENT)) {
                builder.addHeader("User-Agent", AGENT);
            }
            if (!TextUtils.isEmpty(cookie)) {
                builder.addHeader("Cookie", cookie);
            }
            if (!TextUtils.isEmpty(token)) {
                builder.addHeader("X_CSRFToken", token);
            }
            if (!TextUtils.isEmpty(tag)) {
                builder.tag(tag);
            } else {
                builder.tag(context);
            }
            builder.mediaType(MediaType.parse("application/json; charset=utf-8"));
            if (!TextUtils.isEmpty(content)) {
                builder.content(content);
                builder.build().execute(callback);
            }
        }
    }

    /**
     * Blocking POST that returns the response body as one string, or "" for an empty URL; I/O
     * failures propagate as IOException after the finally block disconnects.
     */
    public String readContentFromPost(String url, JSONObject obj, boolean saveCookie)
            throws IOException {
        if (!TextUtils.isEmpty(url)) {
            // Create URL 
            URL endpoint = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) endpoint.openConnection();
            // Create connection 
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setRequestMethod("POST");
            connection.setUseCaches(false);
            connection.setInstanceFollowRedirects(true);
            connection.setRequestProperty("Content-Type", "application/json");
            if (!TextUtils.isEmpty(AGENT)) {
                connection.setRequestProperty("User-Agent", AGENT);
            }
            // The stored cookie is sent only when saveCookie is true and a cookie has already been
            // captured.
            if (saveCookie) {
                if (cookie != null && !"".equals(cookie)) {
                    connection.setRequestProperty("Cookie", cookie);
                }
            }
            BufferedReader reader = null;
            try {
                connection.connect();
                // With a null obj no body is written, and the POST is sent with an empty body.
                if (obj != null) {
                    DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
                    try {
                        // The JSON is encoded as UTF-8 bytes, and the stream is closed even if the
                        // write fails.
                        wr.write(obj.toString().getBytes("UTF-8"));
                        wr.flush();
                    } finally {
                        wr.close();
                    }
                }
                if (saveCookie) {
                    // Only the first cookie is kept: once set, it is never refreshed by later
                    // responses. Everything after the first ';' is dropped, so "SID=abc; Path=/"
                    // is stored as "SID=abc".
                    if (cookie == null || "".equals(cookie)) {
                        String rowCookie = connection.getHeaderField("Set-Cookie");
                        if (rowCookie != null) {
                            int end = rowCookie.indexOf(";");
                            cookie = end >= 0 ? rowCookie.substring(0, end) : rowCookie;
                        }
                    }
                }
                // The response is decoded with the platform default charset and its lines are
                // joined without separators; error statuses make getInputStream throw, which
                // reaches the caller.
                reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                String line = "";
                String result = "";
                while ((line = reader.readLine()) != null) {
                    result += line;
                }
                return result;
            } finally {
                // Close connection 
                if (reader != null) {
                    reader.close();
                }
                connection.disconnect();
            }
        }
        return "";
    }

    /**
     * Always writes the parameter string to logcat, and adds it to the interface log together with
     * the URL only in debug mode.
     */
    private void logPostParams(String url, String sb, boolean needEncrypt) {
        StringBuffer stbuffer = new StringBuffer();
        stbuffer.append("post参数:" + sb);
        LogUtil.d("HTTP", stbuffer.toString());

        if (InterfaceLogger.getInstance().isDebug) {
            InterfaceLogger.getInstance().saveCatchLog(needEncrypt, url + "\n" + " 参数:" + sb);
        }
    }

    /**
     * Builds the log text only in debug mode: the URL, then a names line and a values line, each
     * item followed by ';'.
     */
    private void logParams(String url, String[] paramsName, String[] paramsValue, boolean needEncrypt) {
        if (InterfaceLogger.getInstance().isDebug) {
            StringBuffer sb = new StringBuffer();
            sb.append("访问接口名称：" + url + "\n");
            if (paramsName != null) {
                for (int i = 0; i < paramsName.length; i++) {
                    if (i == 0) {
                        sb.append("参数名称列表:");
                    }
                    sb.append(paramsName[i] + ";");
                }
                sb.append("\n");
            }
            if (paramsValue != null) {
                for (int i = 0; i < paramsValue.length; i++) {
                    if (i == 0) {
                        sb.append("参数值列表:");
                    }
                    sb.append(paramsValue[i] + ";");
                }
            }
            InterfaceLogger.getInstance().saveCatchLog(needEncrypt, sb.toString());
        }
    }

    /**
     * Debug-only log that lists the encrypted names and values first, then the plain extra names
     * and values, each section on its own line; it is always saved with the encrypt flag true.
     */
    private void logEncryptedParams(String url, String[] paramsName, String[] paramsValue, String[] extraParamsName, String[] extraParamsValue) {
        if (InterfaceLogger.getInstance().isDebug) {
            StringBuffer sb = new StringBuffer();
            sb.append("访问接口名称：" + url + "\n");
            if (paramsName != null) {
                for (int i = 0; i < paramsName.length; i++) {
                    if (i == 0) {
                        sb.append("加密参数名称列表:");
                    }
                    sb.append(paramsName[i] + ";");
                }
                sb.append("\n");
            }
            if (paramsValue != null) {
                for (int i = 0; i < paramsValue.length; i++) {
                    if (i == 0) {
                        sb.append("加密参数值列表:");
                    }
                    sb.append(paramsValue[i] + ";");
                }
                sb.append("\n");
            }
            if (extraParamsName != null) {
                for (int i = 0; i < extraParamsName.length; i++) {
                    if (i == 0) {
                        sb.append("不加密参数名称列表:");
                    }
                    sb.append(extraParamsName[i] + ";");
                }
                sb.append("\n");
            }
            if (extraParamsValue != null) {
                for (int i = 0; i < extraParamsValue.length; i++) {
                    if (i == 0) {
                        sb.append("加密参数值列表:");
                    }
                    sb.append(extraParamsValue[i] + ";");
                }
            }
            InterfaceLogger.getInstance().saveCatchLog(true, sb.toString());
        }
    }

    /**
     * post请求，参数名称和值请一一对应
     *
     * @param paramsName  参数名称
     * @param paramsValue 参数值
     * @throws Exception
     */
    public void woCloudPost(String url, String[] paramsName, String[] paramsValue, Callback<T> callback) throws Exception {
        // Uses the same null and length rule as post, but sends three fixed headers in place of
        // the User-Agent and adds no platform or common parameters.
        if (!TextUtils.isEmpty(url)) {
            if ((paramsName != null && paramsValue != null && paramsName.length != paramsValue.length)
                    || (paramsName == null && paramsValue != null) || (paramsName != null && paramsValue == null)) {
                LogUtil.d("Http", "post参数错误。。。。。");
                throw new ParamMismatchException();
            }
            PostFormBuilder builder = OkHttpUtils.post();
            builder.url(url);
            builder.addHeader("x-wocloud-version-v", "3.0");
            builder.addHeader("x-wocloud-net-access", "ETHER");
            builder.addHeader("channel", "wovideo");
            if (!TextUtils.isEmpty(tag)) {
                builder.tag(tag);
            } else {
                builder.tag(context);
            }
            StringBuffer sb = new StringBuffer();
            if (paramsName != null) {
                // Each pair goes to logcat only when LogUtil.DEBUG is on.
                if (LogUtil.DEBUG) {
                    for (int i = 0; i < paramsName.length; i++) {
                        LogUtil.i("post参数" + i + ":", paramsName[i] + ":" + paramsValue[i]);
                    }
                }
                for (int i = 0; i < paramsName.length; i++) {
                    sb.append(paramsName[i] + "=" + paramsValue[i] + ";");
                }
                for (int i = 0; i < paramsName.length; i++) {
                    // Pairs are sent as plain form fields, without URL encoding or encryption.
                    builder.addParams(paramsName[i], paramsValue[i]);
                }
            }
            // The names and values are written to the interface log in debug mode with the encrypt
            // flag set, although the fields themselves are sent unencrypted.
            logParams(url, paramsName, paramsValue, true);
            builder.build().execute(callback);
        }
    }
}
