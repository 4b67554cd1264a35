/*
 * Shows a full-screen splash ad taken from AdStore, then moves on to MainActivity. onCreate closes
 * at once when no banner or image address is stored. It goes to MainActivity instead when the
 * image file cannot be decoded or any setup step throws. Otherwise a Timer fires once a second on
 * the UI thread and writes a skip countdown into the text view; at zero it opens MainActivity and
 * finishes. Tapping the text skips straight there, and onDestroy clears the stored banner and
 * stops the timer.
 */
package com.ralnozo.xfxc.load;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnozo.xfxc.MainActivity;
import com.ralnozo.xfxc.R;
import com.ralnozo.network.BaseActivity;
import com.ralnozo.xfxc.util.ImageUtils;

import java.util.Timer;
import java.util.TimerTask;

public class ADActivity extends BaseActivity {
    /**
     * Countdown length in seconds; it stays 3 unless the banner supplies a positive asmt_Times.
     */
    private int second = 3;
    private Timer autoGallery;
    private ImageView imageView;
    private TextView textView;
    private AdBanner ad_Banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_layout);
        ad_Banner = AdStore.getAd_Banner();
        // AdStore starts out holding an empty AdBanner, so an ad that was never fetched is caught
        // here as well as a null one; the activity then finishes with no transition animation.
        if (ad_Banner == null || TextUtils.isEmpty(ad_Banner.getAsm_Add())) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }
        if (ad_Banner.getAsmt_Times() > 0)
            second = ad_Banner.getAsmt_Times();
        try {
            imageView = (ImageView) findViewById(R.id.ad_image);
            textView = (TextView) findViewById(R.id.ad_text);
            // The address is turned into a local file path, and decodeFile returns null for a
            // missing or undecodable file, which sends the user on to MainActivity instead.
            Bitmap bitmap = BitmapFactory.decodeFile(ImageUtils.getImageFullName(ad_Banner.getAsm_Add()));
            if (bitmap == null) {
                Intent intent = new Intent();
                intent.setClass(ADActivity.this,
                        MainActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
                return;
            }
            imageView.setImageBitmap(bitmap);
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });
            textView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(ADActivity.this,
                            MainActivity.class);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(0, 0);
                }
            });

        } catch (Throwable t) {
            t.printStackTrace();
            toMain();
            finish();
            overridePendingTransition(0, 0);
            return;
        }
        autoGallery = new Timer();
        // The first tick comes after 1000 ms, then every 1000 ms. With second = 3 the text reads
        // 3, 2 and 1 at 1 s, 2 s and 3 s, and the fourth tick at 4 s opens MainActivity.
        autoGallery.scheduleAtFixedRate(new TimerTask() {
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            if (second > 0) {
                                textView.setText("点击跳过(" + second + "秒)");
                                second--;
                            } else {
                                Intent intent = new Intent();
                                intent.setClass(ADActivity.this,
                                        MainActivity.class);
                                startActivity(intent);
                                finish();
                                // Without the cancel, second stays at 0 and every later tick would
                                // start MainActivity again.
                                autoGallery.cancel();
                                overridePendingTransition(0, 0);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }, 1000, 1000);
    }

    private void toMain() {
        try {
            Intent intent = new Intent();
            intent.setClass(ADActivity.this, MainActivity.class);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // Clearing the shared banner means a later ADActivity start finds null and finishes
            // immediately.
            AdStore.setAd_Banner(null);
            autoGallery.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

}
