/*
 * Collects a password in a dialog, checks it with the server for the logged-in user, and reports
 * the result through PasswordConfirmCallback. The confirm button starts a background thread,
 * because ApiClient.sendUrl returns the reply directly and so blocks its caller. Every UI effect
 * from that thread, the toasts and the dismissal, is posted back through the Handler h. The
 * callback's success and failed methods run on the worker thread, not on the UI thread.
 */
package com.ralnozo.xfxc.customserver;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.network.ApiClient;

import org.json.JSONObject;

import java.net.URLEncoder;

/**
 * Dialog that asks for the login password and verifies it with the server.
 */
public class PasswordConfirmDialog extends Dialog {

    /**
     * Optional; when it is null the outcome is shown only as a toast.
     */
    private PasswordConfirmCallback getMessageConfirmPassWordInterface;
    private ImageView imageView;
    private EditText editText;
    private Context context;
    /**
     * A no-argument Handler is bound to the looper of the thread that builds the dialog, so
     * runnables posted from the worker run there.
     */
    public Handler h = new Handler();

    public PasswordConfirmDialog(Context context, PasswordConfirmCallback l) {
        super(context, R.style.LoginCompanyDialog);
        this.context = context;
        this.getMessageConfirmPassWordInterface = l;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.get_message_confirm_password_dialog);
        Button button = (Button) findViewById(R.id.dialog_left_btn);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // editText is assigned further down in onCreate, and a click can only happen after
                // onCreate has returned.
                final String content = editText.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    showToastOnActivity("密码不能为空");
                } else {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The password is URL-encoded as UTF-8 so characters such as & or
                                // spaces cannot break the query string, and the user id comes from
                                // the current login session.
                                String getMessageConfirmPassWordDialogData = ApiClient.sendUrl("Admin/VerificationUserPwd?pwd="+URLEncoder.encode(content, "UTF-8")+"&userid="+ AccountSession.getLoginUser().getID());
                                // A null or empty reply counts as a network error. A reply that is
                                // not JSON or has no boolean flag makes the parser throw, and the
                                // catch shows the same network error toast.
                                if (!TextUtils.isEmpty(getMessageConfirmPassWordDialogData)) {
                                    JSONObject object = new JSONObject(getMessageConfirmPassWordDialogData);
                                    boolean flag = object.getBoolean("flag");
                                    // On success the callback runs before the dismiss is posted.
                                    // On failure the dialog stays open so the user can try again.
                                    if (flag) {
                                        if (getMessageConfirmPassWordInterface != null) {
                                            getMessageConfirmPassWordInterface.success();
                                        }
                                        dissmiss();
                                    } else {
                                        if (getMessageConfirmPassWordInterface != null) {
                                            getMessageConfirmPassWordInterface.failed();
                                        }
                                        showToastOnActivity("密码错误");
                                    }
                                } else {
                                    showToastOnActivity("网络错误");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                showToastOnActivity("网络错误");
                            }
                        }
                    }).start();
                }
            }
        });
        Button button2 = (Button) findViewById(R.id.dialog_right_btn);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // These views are looked up after the button listeners are set, which works because the
        // listeners only read them when clicked.
        editText = (EditText) findViewById(R.id.dialog_content);
        imageView = (ImageView) findViewById(R.id.dialog_clear);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    editText.setText("");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts dismiss to h because it is called from the worker thread.
     */
    private void dissmiss() {
        try {
            h.post(new Runnable() {
                @Override
                public void run() {
                    PasswordConfirmDialog.this.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts the toast to h for the same reason. context is the one passed to the constructor.
     */
    private void showToastOnActivity(final String promptText) {
        try {
            h.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, promptText, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both methods are called from the background verification thread.
     */
    public interface PasswordConfirmCallback {
        public void success();

        public void failed();
    }

}
