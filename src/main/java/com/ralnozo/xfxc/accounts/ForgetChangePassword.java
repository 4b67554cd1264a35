/*
 * Final step of password recovery. It takes the phone number passed in the Intent, checks that the
 * new password and its confirmation match, and posts them to the server on a worker thread. A
 * full-screen loading layout shows while the request runs and is hidden when the reply is handled
 * on the UI thread; tapping it also hides it. On a true flag the screen sets RESULT_OK and
 * finishes, which lets ForgetPassword, which started it, close as well.
 */
package com.ralnozo.xfxc.accounts;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralnozo.xfxc.R;
import com.ralnozo.network.ApiClient;
import com.ralnozo.network.BaseActivity;

import org.json.JSONObject;

// 忘记密码
public class ForgetChangePassword extends BaseActivity {
    private EditText newPassword, confirmPassword;
    private String phone;
    /**
     * Loading overlay. It starts INVISIBLE and is toggled by onbntZCxx, by its own click listener
     * and by handler messages.
     */
    private RelativeLayout RelativeLayoutJiazai;
    ImageView btn_left;

    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);

        setContentView(R.layout.forget_change_password_layout);
        btn_left = (ImageView) findViewById(R.id.btn_left);
        btn_left.setOnClickListener(btn_leftbnt);

        RelativeLayoutJiazai = (RelativeLayout) findViewById(R.id.RelativeLayoutJiazai);
        RelativeLayoutJiazai.setVisibility(View.INVISIBLE);
        RelativeLayoutJiazai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                RelativeLayoutJiazai.setVisibility(View.INVISIBLE);
            }
        });
        newPassword = (EditText) findViewById(R.id.new_password);
        confirmPassword = (EditText) findViewById(R.id.confirm_password);

        Intent intent = getIntent();
        // The phone extra is not checked here; it is read only when the request URL is built.
        phone = intent.getStringExtra("phone");
    }

    /**
     * Message what 0 shows the overlay, 1 hides it, and any other value leaves it unchanged.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (!Thread.currentThread().isInterrupted()) {
                switch (msg.what) {
                    case 0:
                        RelativeLayoutJiazai.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        RelativeLayoutJiazai.setVisibility(View.INVISIBLE);
                        break;
                    default:
                        break;
                }
            }
            super.handleMessage(msg);
        }
    };

    View.OnClickListener btn_leftbnt = new View.OnClickListener() {
        public void onClick(View v) {
            finish();
        }
    };

    /**
     * 更改密码
     */
    public void onbntZCxx(View v) {
        final String newPasswordString = newPassword.getText().toString().trim();
        final String confirmPasswordString = confirmPassword.getText().toString().trim();

        if (TextUtils.isEmpty(newPasswordString)) {
            showToastOnActivity("新密码不能为空");
        } else if (TextUtils.isEmpty(confirmPasswordString)) {
            showToastOnActivity("确认密码不能为空");
        } else if (!newPasswordString.equals(confirmPasswordString)) {
            showToastOnActivity("新密码和确认密码不一致");
        } else {
            // The overlay is shown before the thread starts, so it covers the whole time the
            // request is running.
            RelativeLayoutJiazai.setVisibility(View.VISIBLE);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Both phone and password are URI-encoded before they are put into the query
                    // string.
                    String result = ApiClient.sendUrl("Admin/EditPwd?phone=" + Uri.encode(phone) + "&pwd=" + Uri.encode(newPasswordString));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // msg is toasted before flag is checked, so the server's text
                                // appears on both success and failure. An empty reply only hides
                                // the overlay, with no message.
                                if (!TextUtils.isEmpty(result)) {
                                    JSONObject json = new JSONObject(result);
                                    boolean flag = json.getBoolean("flag");
                                    String msg = json.getString("msg");
                                    if (!TextUtils.isEmpty(msg)) {
                                        showToastOnActivity(msg);
                                    }
                                    if (flag) {
                                        setResult(RESULT_OK);
                                        ForgetChangePassword.this.finish();
                                    }
                                }
                                RelativeLayoutJiazai.setVisibility(View.INVISIBLE);
                            } catch (Exception e) {
                                // Parse errors, such as a missing flag key, hide the overlay and
                                // report a network error.
                                RelativeLayoutJiazai.setVisibility(View.INVISIBLE);
                                showToastOnActivity("网络错误");
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }).start();
        }
    }
}
