package com.huawei.ott.sdk.license;

import android.os.Handler;
import android.os.Looper;

import com.huawei.ott.sdk.license.http.HttpClient;
import com.huawei.ott.sdk.license.http.HttpRequest;
import com.huawei.ott.sdk.license.http.HttpResponse;
import com.huawei.ott.sdk.log.DebugLog;

import org.json.JSONObject;

/**
 * Asks the platform's VSP server whether this SDK holds a licence of the requested type. The
 * licence is granted only when the server answers HTTP 200 with result.retCode "000000000"; any
 * other answer, and any failure to get one, is a refusal. The callback runs on the main thread.
 */
public class AuthenticateSDKLicenseControl {
    private static final String TAG = AuthenticateSDKLicenseControl.class.getSimpleName();
    /** The licence interface, under the VSP address of the request. */
    public static final String AUTHENTICATE_SDK_LICENSE_PATH = "/VSP/V3/AuthenticateSDKLicense";
    private static final String RET_CODE_SUCCESS = "000000000";

    public interface Callback {
        void onAuthenticateSDKLicenseSuccess(HttpResponse httpResponse);

        void onAuthenticateSDKLicenseFail(HttpResponse httpResponse);
    }

    private final Callback callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile int generation;

    public AuthenticateSDKLicenseControl(Callback callback) {
        this.callback = callback;
    }

    /** Drops the answer of a query still running. */
    public void cancel() {
        generation++;
    }

    public void authenticateSDKLicense(final HttpRequest request, AuthenticateSDKLicenseRequest licenseRequest) {
        final int current = generation;
        request.setURL(request.getURL() + AUTHENTICATE_SDK_LICENSE_PATH);
        request.setBody(licenseRequest.toJson());
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpResponse response;
                try {
                    response = new HttpClient().sendRequest(request);
                } catch (Exception e) {
                    DebugLog.error(TAG, e);
                    response = new HttpResponse();
                }
                final HttpResponse result = response;
                final boolean granted = isGranted(result);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (current != generation) {
                            return;
                        }
                        if (granted) {
                            callback.onAuthenticateSDKLicenseSuccess(result);
                        } else {
                            callback.onAuthenticateSDKLicenseFail(result);
                        }
                    }
                });
            }
        }, "SDKLicense").start();
    }

    private static boolean isGranted(HttpResponse response) {
        if (!String.valueOf(HttpClient.HTTP_OK).equals(response.getReturnCode()) || response.getBody() == null) {
            return false;
        }
        try {
            JSONObject result = new JSONObject(response.getBody()).optJSONObject("result");
            return result != null && RET_CODE_SUCCESS.equals(result.optString("retCode"));
        } catch (Exception e) {
            DebugLog.error(TAG, e);
            return false;
        }
    }
}
