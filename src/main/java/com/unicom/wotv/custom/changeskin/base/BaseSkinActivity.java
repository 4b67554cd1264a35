package com.unicom.wotv.custom.changeskin.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.unicom.wotv.custom.changeskin.SkinManager;
import com.unicom.wotv.custom.changeskin.listener.SkinChangeListener;

/**
 * An activity that follows the skin: it is restyled once its views exist and on every skin
 * change while it lives.
 */
public class BaseSkinActivity extends FragmentActivity implements SkinChangeListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SkinManager.getInstance().addChangedListener(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        SkinManager.getInstance().apply(this);
    }

    @Override
    public void onSkinChanged() {
        SkinManager.getInstance().apply(this);
    }

    @Override
    protected void onDestroy() {
        SkinManager.getInstance().removeChangedListener(this);
        super.onDestroy();
    }
}
