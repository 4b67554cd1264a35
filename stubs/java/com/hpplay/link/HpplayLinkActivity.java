package com.hpplay.link;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.hpplay.callback.WindowPlayCallBack;

/**
 * Stand-in for the casting SDK (its receivers, mirror encoder and servers can't be had; no registry serves it): the SDK's casting window, which lists the receivers found; with none to be had it shows
 * that none was found, and reports its closing.
 */
public class HpplayLinkActivity extends Activity {
    public static HpplayLinkActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        TextView view = new TextView(this);
        view.setText("No receiver found");
        setContentView(view);
    }

    public void dismissWindow() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
        WindowPlayCallBack callBack = LinkManager.getInstance().getHpplayWindowPlayCallBack();
        if (callBack != null) {
            callBack.onHpplayWindowDismiss();
        }
    }
}
