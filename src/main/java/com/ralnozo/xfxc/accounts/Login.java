/*
 * Signs a user in with a login name and password. onCreate installs the crash handler and photo
 * helper, records the screen width, restores the last login name from the "LoginName" preferences
 * and wires the button. requestLogin sends the credentials on a worker thread. When the reply's
 * options holds an object, it becomes a UserInfo and the name is saved. Then, on the UI thread,
 * static flags are raised, the session is stored, the video SDK login starts and MainActivity
 * replaces this screen. Two click handlers open ForgetPassword and Registration.
 */
package com.ralnozo.xfxc.accounts;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnozo.xfxc.MainActivity;
import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.model.UserInfo;
import com.ralnozo.network.ApiClient;
import com.ralnozo.network.BaseActivity;
import com.ralnozo.network.CrashHandler;
import com.ralnozo.xfxc.customserver.CustomServiceManager;
import com.ralnozo.xfxc.expert.activity.AskExpertListActivity;
import com.ralnozo.xfxc.friend.FriendStore;
import com.ralnozo.xfxc.group.GroupManager;
import com.ralnozo.selectphoto.util.PhotoHelper;
import com.ralnozo.xfxc.view.ViewDimens;
import com.unicom.common.SdkInitializer;
import com.unicom.common.auth.InitConfigManager;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class Login extends BaseActivity {
    private EditText nameEditText, passwordEditText;
    private Button loginButton;

    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.login);

        // Any setup exception is logged to a file named "login_" plus the time in
        // yyyy-MM-dd_HH:mm:ss form. The screen stays open with whatever setup had finished.
        try {
            CrashHandler.getInstance().init(getApplicationContext());// 初始化集中异常捕获
            PhotoHelper.init(getApplicationContext());
            init();
        } catch (Exception ex) {
            long time = System.currentTimeMillis();
            String timeStr = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss").format(new Date(time));
            CrashHandler.saveTestLogToFile("login_" + timeStr, ex.getMessage());
            ex.printStackTrace();
        }
    }

    private void init() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The display's pixel width is written into the static ViewDimens.WIDTH before views are
        // bound.
        ViewDimens.WIDTH = dm.widthPixels;

        nameEditText = (EditText) findViewById(R.id.login_name_edittext);
        passwordEditText = (EditText) findViewById(R.id.login_password_edittext);

        // Mode 0 is MODE_PRIVATE. The name saved here after each successful login pre-fills the
        // field.
        SharedPreferences sp = getSharedPreferences("LoginName", 0);
        nameEditText.setText(sp.getString("name", ""));

        loginButton = (Button) findViewById(R.id.login_btn);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestLogin();
            }
        });

        setListener();
    }

    private void requestLogin() {
        final String nameString = nameEditText.getText().toString().trim();
        final String passwordString = passwordEditText.getText().toString().trim();

        // Only emptiness is checked on the trimmed values; the name's format is left to the
        // server.
        if (TextUtils.isEmpty(nameString)) {
            showToastOnActivity("手机号不正确");
        } else if (TextUtils.isEmpty(passwordString)) {
            showToastOnActivity("密码不能为空");
        } else {
            // 请求登陆
            new Thread(new Runnable() {
                public void run() {
                    try {
                        // Both fields are URL-encoded as UTF-8. A null options means the login
                        // failed and msg holds the reason; otherwise options carries the user
                        // profile. The same Token value fills both the login token and the socket
                        // token.
                        String responseString = ApiClient.sendUrl("Home/DoLogin?login=" + URLEncoder.encode(nameString, "UTF-8")
                                + "&password=" + URLEncoder.encode(passwordString, "UTF-8"));
                        if (!TextUtils.isEmpty(responseString)) {
                            JSONObject json = new JSONObject(responseString);
                            if (json.isNull("options")) {
                                showToastOnActivity(json.getString("msg"));
                            } else {
                                json = json.getJSONObject("options");
                                final UserInfo info = new UserInfo();
                                info.setGender(json.getInt("Gender"));
                                info.setHeadImg(json.getString("HeadImg"));
                                info.setID(json.getString("ID"));
                                info.setNickName(json.getString("NickName"));
                                info.setRemark(json.getString("Remark"));
                                info.setSignature(json.getString("Signature"));
                                info.setLoginName(nameString);
                                info.setLoginToken(json.getString("Token"));
                                info.setSocketToken(json.getString("Token"));

                                // commit runs on this worker thread, so its synchronous write does
                                // not block the UI.
                                SharedPreferences sp = getSharedPreferences("LoginName", 0);
                                SharedPreferences.Editor e = sp.edit();
                                e.putString("companyname", "xfxc");
                                e.putString("name", nameString);
                                e.commit();

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The static flags and company data are set before the new
                                        // user is stored in AccountSession and saved to
                                        // preferences.
                                        AskExpertListActivity.isNewQuestionAdd = true;
                                        FriendStore.isNeedRefresh = true;
                                        GroupManager.isNeedRefresh = true;
                                        CustomServiceManager.isNeedGetOfflineData = true;
                                        BaseActivity.setLoginCompanyData(Login.this);

                                        AccountSession.setLoginUser(info);
                                        AccountSession.saveLoginUserToSharedPreferences(Login.this);

                                        // The SDK login uses the name just stored in the session.
                                        // A failure only shows a toast, and navigation below goes
                                        // ahead without waiting for either callback.
                                        SdkInitializer.getInstance().loginSDK(AccountSession.getLoginUser().getLoginName(),
                                                new InitConfigManager.LoginListener() {

                                                    @Override
                                                    public void onFail() {
                                                        Toast.makeText(Login.this, "传入的账号，无法使用沃视频SDK", Toast.LENGTH_SHORT).show();
                                                    }

                                                    @Override
                                                    public void onSuccess() {
                                                        // 登录成功
                                                    }
                                                });
                                        // finishTheActivity is called for MainActivity before a
                                        // new MainActivity starts, and Login then closes itself.
                                        finishTheActivity(MainActivity.class);
                                        Intent intent = new Intent(Login.this, MainActivity.class);
                                        startActivity(intent);
                                        Login.this.finish();
                                    }
                                });
                            }
                        } else {
                            showToastOnActivity("网络错误");
                        }
                    } catch (Exception e) {
                        // Encoding, network and JSON errors, such as a missing Gender key, all end
                        // here with a network error toast.
                        e.printStackTrace();
                        showToastOnActivity("网络错误");
                    }
                }
            }).start();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent date) {
        super.onActivityResult(requestCode, resultCode, date);

        // A RESULT_OK returning to this screen clears the password field but keeps the name.
        if (resultCode == RESULT_OK) {
            try {
                passwordEditText.setText("");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setListener() {
        nameEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 软键盘动作键触发时 event 为 null
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
    }

    public void onwjmm(View v) {
        // Opens the first recovery step with startActivity. Any exception from the launch is
        // caught and its message is not shown.
        try {
            Intent intent = new Intent();
            intent.setClass(this, ForgetPassword.class);
            startActivity(intent);
        } catch (Exception e) {
            String msg = e.getMessage();
        }
    }

    public void onbntZC(View v) {
        // Opens Registration with a plain startActivity, so no result comes back to this screen.
        Intent intent = new Intent(this, Registration.class);
        startActivity(intent);
    }
}
