/*
 * Shows the expert question detail screen by inflating its layout in onCreate and then running the
 * view setup step in initView.
 */
package com.ralnozo.xfxc.expert.activity;

import android.os.Bundle;

import com.ralnozo.xfxc.R;
import com.ralnozo.network.BaseActivity;

/**
 * 向专家提问详情
 */
public class AskDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_details);
        initView();
    }

    private void initView() {
    }

}
