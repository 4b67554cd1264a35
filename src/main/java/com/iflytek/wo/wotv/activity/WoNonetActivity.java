/*
 * Shows the no-network layout with an up arrow in the action bar. The arrow and the back key both
 * go through onBackPressed, which sets result code 400 with the starting intent before closing.
 * The opener started this screen with request code 400 and finishes itself when it returns.
 */
package com.iflytek.wo.wotv.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.iflytek.wo.wotv.R;

public class WoNonetActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wo_nonet);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);//ActionBar加小箭头
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow counts as handled and returns true; every other item gets the default
        // handling.
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home: { //ActionBar小箭头事件
                onBackPressed();    //触发后退键事件，即自定义的onBackPressed()
                break;
            }
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        setResult(400, getIntent());
        super.onBackPressed();
    }
}
