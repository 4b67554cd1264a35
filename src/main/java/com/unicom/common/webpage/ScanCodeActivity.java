/*
 * A scanner screen built on a capture activity that returns the decoded text to its caller.
 * REQUEST_QR_CODE and COMMON_REQUEST_QR_CODE let the caller tell its scan requests apart, and
 * RESULT_QR_CODE marks success. An empty result shows a toast and keeps the scanner open.
 * Otherwise the text goes under "result" and the activity finishes.
 */
package com.unicom.common.webpage;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.unicom.common.utils.LogUtil;
import com.unicom.wotv.custom.qrcode.CaptureActivity;

public class ScanCodeActivity extends CaptureActivity {

    /**
     * 本程序中启动扫描二维码的请求码
     */
    public final static int REQUEST_QR_CODE = 100;

    /**
     * 通用扫描二维码页请求码
     */
    public final static int COMMON_REQUEST_QR_CODE = 101;

    /**
     * 扫描二维码结果回传字段
     */
    public final static String RESULT_QR_RESULT = "result";

    /**
     * 返回结果码
     */
    public final static int RESULT_QR_CODE = 102;

    private final String logTag = ScanCodeActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void handleResult(String resultString) {

        LogUtil.error(this.logTag, "扫码结果：" + resultString);

        // equals is called on resultString, so a null result would throw here.
        if (resultString.equals("")) {
            Toast.makeText(ScanCodeActivity.this, "扫码失败，请返回重试", Toast.LENGTH_SHORT)
                    .show();
        } else {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString(RESULT_QR_RESULT, resultString);
            resultIntent.putExtras(bundle);
            this.setResult(RESULT_QR_CODE, resultIntent);
            this.finish();
        }
    }

}
