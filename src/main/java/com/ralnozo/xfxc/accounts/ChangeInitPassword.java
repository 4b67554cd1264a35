/*
 * Lets a user whose login name arrives in the launching Intent replace the initial password.
 * onCreate checks the name and binds the two inputs, and onbntZCxx validates them and sends the
 * change on a worker thread. The reply is parsed back on the UI thread: a true flag reports
 * RESULT_OK to the caller and closes the screen, and the server's msg is shown either way.
 */
package com.ralnozo.xfxc.accounts;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.ralnozo.xfxc.R;
import com.ralnozo.network.ApiClient;
import com.ralnozo.network.BaseActivity;

import org.json.JSONObject;

/**
 * 要求更改初始密码界面
 */
public class ChangeInitPassword extends BaseActivity {
    private String loginName;
    private EditText newPassword;
    private EditText confirmPassword;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.change_init_password_activity);

        Intent intent = getIntent();
        loginName = intent.getStringExtra("loginName");
        // Without a login name no request can be built, so the screen closes at once and initView
        // never runs.
        if (TextUtils.isEmpty(loginName)) {
            finish();
            return;
        }

        initView();
    }


    private void initView() {
        ImageView left_btn = (ImageView) findViewById(R.id.left_bnt);
        left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        newPassword = (EditText) findViewById(R.id.new_password);
        confirmPassword = (EditText) findViewById(R.id.confirm_password);
    }


    /**
     * 更改密码
     */
    public void onbntZCxx(View v) {
        // Both values are trimmed, so input made only of spaces counts as empty and is rejected
        // below.
        final String newPasswordString = newPassword.getText().toString().trim();
        String confirmPasswordString = confirmPassword.getText().toString().trim();

        if (TextUtils.isEmpty(newPasswordString)) {
            showToastOnActivity("新密码不能为空");
        } else if (TextUtils.isEmpty(confirmPasswordString)) {
            showToastOnActivity("确认密码不能为空");
        } else if (!newPasswordString.equals(confirmPasswordString)) {
            showToastOnActivity("新密码和确认密码不一致");
        } else {
            try {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The old password is sent as the fixed value 123. The call runs off the
                        // UI thread, and runOnUiThread hands the result back for view and Activity
                        // work.
                        String result = ApiClient.sendUrl("home/UpUserInfoPwd?login=" + loginName + "&oldPwd=123&newPwd=" + Uri.encode(newPasswordString));
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // An empty reply does nothing: no toast is shown and the
                                    // screen stays open. JSON errors, such as a missing flag or
                                    // msg key, are caught and only logged.
                                    if (!TextUtils.isEmpty(result)) {
                                        JSONObject json = new JSONObject(result);
                                        if (json.getBoolean("flag")) {
                                            setResult(RESULT_OK);
                                            ChangeInitPassword.this.finish();
                                        }
                                        showToastOnActivity(json.getString("msg"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
