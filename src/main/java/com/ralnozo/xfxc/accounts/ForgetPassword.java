/*
 * First step of password recovery: the user enters a phone number, asks the server to send an SMS
 * code, then submits the code for checking. Requesting a code disables the request button and
 * starts a 60-second countdown on it; the countdown ending, or a failed request, runs endcode to
 * re-enable it. The SendID from the code request is kept in sendID and passed to the check. A
 * passed check opens ForgetChangePassword for a result, and a RESULT_OK from it closes this screen
 * too. isGetCode and isRegisterClick block a second request of the same kind while one is running.
 */
package com.ralnozo.xfxc.accounts;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnozo.xfxc.R;
import com.ralnozo.network.ApiClient;
import com.ralnozo.network.BaseActivity;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 忘记密码，发送并校验手机验证码
 */
public class ForgetPassword extends BaseActivity {
    private EditText phone;
    private RelativeLayout RelativeLayoutJiazai;
    ImageView btn_left;
    private EditText identifying_code_edittext;// 验证码输入框
    private TextView identifying_code_text;// 获取验证码按钮
    private CodeCountDownTimer time;// 验证码计时器
    private boolean isGetCode = false;// 是否正在获取验证码

    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);

        setContentView(R.layout.forget_password_layout);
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
        // The timer and code views are set up before phone is bound. The code button's listener
        // reads phone only when clicked, and by then it has been assigned.
        initIdentifyingCode();

        String phoneNO = "";
        // Pre-fills the field from the SIM line number. A value starting with + loses its first
        // three characters, so "+12345" becomes "345".
        try {
            TelephonyManager tManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            phoneNO = tManager.getLine1Number();
            if (phoneNO.startsWith("+")) {
                phoneNO = phoneNO.substring(3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // getLine1Number may return null. That throws at startsWith, is caught, and leaves phoneNO
        // null; resetting it here keeps setText and length() working.
        if (TextUtils.isEmpty(phoneNO)) {
            phoneNO = "";
        }

        phone = (EditText) findViewById(R.id.phone);
        phone.setText(phoneNO);
        // Places the cursor after the pre-filled number.
        phone.setSelection(phoneNO.length());
    }

    /**
     * 验证码界面,启动验证码
     */
    private void startcode() {
        // The button stays disabled and grey until endcode runs, so it cannot be tapped during the
        // countdown.
        try {
            identifying_code_text.setEnabled(false);
            time.start();
            identifying_code_text.setBackgroundResource(R.drawable.forget_password_code_gray_bg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 结束验证码
    private void endcode() {
        try {
            // endcode is called from the timer, from UI callbacks and from the worker thread's
            // network-error branch, so its view changes are posted to the UI thread.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    time.cancel();
                    identifying_code_text.setEnabled(true);
                    identifying_code_text.setBackgroundResource(R.drawable.forget_password_code_bg);
                    identifying_code_text.setText("获取验证码");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts down on the code button; onFinish re-enables it through endcode.
     */
    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            endcode();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the value, so 59500 ms left shows "59秒".
            identifying_code_text.setText((millisUntilFinished / 1000) + "秒");
        }

    }

    /**
     * 初始化验证码输入框
     */
    private void initIdentifyingCode() {
        // The countdown runs for 60 * 1000 = 60000 ms and ticks every 1000 ms.
        time = new CodeCountDownTimer(60 * 1000, 1000);
        identifying_code_edittext = (EditText) findViewById(R.id.identifying_code_edittext);
        identifying_code_edittext.setInputType(InputType.TYPE_CLASS_NUMBER);
        identifying_code_text = (TextView) findViewById(R.id.identifying_code_text);
        identifying_code_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                final String phoneString = phone.getText().toString();
                // The number is validated before the isGetCode guard, so an invalid number never
                // starts the countdown.
                if (TextUtils.isEmpty(phoneString) || !PhoneNumberUtils.isGlobalPhoneNumber(phoneString)) {
                    showToastOnActivity("号码不正确");
                } else if (!isGetCode) {
                    isGetCode = true;
                    startcode();

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The phone is URL-encoded by encodeParam. A non-empty options string
                            // in the reply is an error: it is shown and the countdown stops so the
                            // user can retry. An empty one means the code was sent, and its SendID
                            // is kept for the check.
                            final String result = ApiClient.sendUrl("IMpro/NewSendMemberPwdCodeForSMS?Phone=" + encodeParam(phoneString));
                            if (!TextUtils.isEmpty(result)) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            JSONObject json = new JSONObject(result);
                                            if (!json.getString("options").equals("")) {
                                                showToastOnActivity(json.getString("options"));
                                                endcode();
                                            } else {
                                                sendID = json.getString("SendID");
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            endcode();
                                        }
                                    }
                                });
                            } else {
                                // This branch runs on the worker thread; endcode posts its view
                                // changes to the UI thread.
                                showToastOnActivity("网络错误");
                                endcode();
                            }
                            // The flag is cleared on the worker thread right after the parse is
                            // posted, not after it runs. The disabled button still blocks repeat
                            // taps until endcode.
                            isGetCode = false;
                        }
                    }).start();
                }
            }
        });
    }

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
     * Holds the SendID from the last successful code request and starts as "1" until one arrives.
     */
    private String sendID="1";//发送验证码适应的ID 验证验证码使用

    /**
     * After the phone check, isRegisterClick lets only one check request run at a time. An empty
     * code releases the flag at once; otherwise it is released on the UI thread once the reply is
     * handled, whether or not it parsed.
     */
    public void onbntZCxx(View v) {
        if (phone.getText().toString().equals("")) {
            showToastOnActivity("手机号不能为空");
        } else if (!isRegisterClick) {
            isRegisterClick = true;
            if (identifying_code_edittext.getText().toString().equals("")) {
                showToastOnActivity("验证码为空");
                isRegisterClick = false;
            } else {
                RelativeLayoutJiazai.setVisibility(View.VISIBLE);

                try {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The phone is read from the field when the check is sent. If it was
                            // edited after the code was requested, the new value is the one
                            // submitted.
                            String result = ApiClient.sendUrl("IMpro/SubCheckMemberSMSCode?SendID="+sendID+"&Phone="+encodeParam(phone.getText().toString())+"&Code="+identifying_code_edittext.getText().toString());
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (!TextUtils.isEmpty(result)) {
                                            JSONObject json = new JSONObject(result);
                                            // An empty options string means the code matched, and
                                            // recovery continues in ForgetChangePassword with the
                                            // same phone. A non-empty one is the server's error
                                            // text. An empty reply only hides the overlay.
                                            if (!json.getString("options").equals("")) {
                                                showToastOnActivity(json.getString("options"));
                                            } else {
                                                ChangePwd(phone.getText().toString());
                                            }
                                        }
                                        RelativeLayoutJiazai.setVisibility(View.INVISIBLE);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        RelativeLayoutJiazai.setVisibility(View.INVISIBLE);
                                    }
                                    isRegisterClick = false;
                                }
                            });
                        }
                    }).start();
                } catch (Exception ex) {
                    // Reached only if creating or starting the thread throws. No reply will come,
                    // so the flag and overlay are reset here.
                    ex.printStackTrace();
                    isRegisterClick = false;
                    RelativeLayoutJiazai.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    private boolean isRegisterClick = false;

    /**
     * Encodes as UTF-8 form data, so "+1 23" becomes "%2B1+23". If UTF-8 is unavailable, the raw
     * text is returned.
     */
    private static String encodeParam(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    /**
     * Uses request code 1. onActivityResult ignores the request code and reacts only to RESULT_OK.
     */
    public void ChangePwd(String phoneNO) {
        try {
            Intent intent = new Intent();
            intent.setClass(this, ForgetChangePassword.class);
            intent.putExtra("phone", phoneNO);
            startActivityForResult(intent, 1);
        } catch (Exception e) {
            String msg = e.getMessage();
        }
    }

    @Override
    protected void onActivityResult(int arg0, int arg1, Intent arg2) {
        super.onActivityResult(arg0, arg1, arg2);
        // RESULT_OK from ForgetChangePassword means the password was changed, so the recovery flow
        // closes back to the screen that opened it.
        if (arg1 == RESULT_OK) {
            finish();
        }
    }
}
