/*
 * Base screen for pages drawn from a remote script. onCreate asks for microphone and storage
 * permissions and goes full screen. It then picks a layout by the enable_mic extra, creates the
 * instance held in mWXSDKInstance and sets its viewport width by orientation. Last it calls
 * onCreate0, which in each subclass here calls renderByUrl with its own script. renderByUrl first
 * requests the URL itself: a non-2xx status opens a no-network screen with request code 400, while
 * a 2xx status renders the page and onViewCreated adds the resulting view to the container. With
 * the mic enabled, a draggable CardView fires a "talk" event when tapped, and its position is kept
 * in static fields so the next screen starts from it.
 */
package com.iflytek.wo.wotv.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.iflytek.wo.wotv.R;
import com.taobao.weex.a.f;
import com.taobao.weex.b_2;
import com.taobao.weex.d.w;
import com.taobao.weex.d.x;
import com.taobao.weex.d.z;
import com.taobao.weex.h;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractWeexActivity extends AppCompatActivity implements b_2 {
    private h mWXSDKInstance;
    private FrameLayout frameLayout;
    private CardView cardView;

    protected String phone;
    protected boolean enable_mic = false;
    public boolean isEnableMic(){
        return enable_mic;
    }
    /**
     * Both getters return 0 when the no-mic layout was loaded and cardView was never set.
     */
    public float getMicX(){ return cardView != null?cardView.getX() : 0; }
    public float getMicY(){ return cardView != null?cardView.getY() : 0; }
    /**
     * Returns an empty string when the activity was started without a "phone" extra.
     */
    public String getPhone(){ return (phone != null) ? phone : ""; }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Log.v(getLocalClassName(), "onBackPressed");
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    /**
     * Only permissions not yet granted are asked for, all in one request with request code 1. The
     * request does not block, so onCreate goes on loading without waiting for the answer.
     */
    private void requestPermission(String... permissions) {
        List<String> permissionsNeeded = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(permission);
            }
        }
        if (!permissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this,
                    permissionsNeeded.toArray(new String[permissionsNeeded.size()]),
                    1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermission(
                "android.permission.RECORD_AUDIO",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        // This must come before setContentView below, as the framework requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Both layout branches below hide this action bar.
        ActionBar actionBar = getSupportActionBar();

        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        enable_mic = intent.getBooleanExtra("enable_mic", false);
        if(enable_mic){
            setContentView(R.layout.activity_wo_tv);
            actionBar.hide(); //隐藏ActionBar
            frameLayout = (FrameLayout) findViewById(R.id.container);
            cardView = (CardView) findViewById(R.id.microphone);
            // A value of -1 means no position was passed in. A position is used only when both
            // coordinates are strictly positive, and it also seeds the static x and y so that
            // initViewLocation restores it later. The parent and card sizes used for clamping are
            // measured only in onWindowFocusChanged, so at this point they still hold their last
            // values, which are zero on the first screen.
            float mic_x = intent.getFloatExtra("mic_x", -1);
            float mic_y = intent.getFloatExtra("mic_y", -1);
            if(mic_x > 0 && mic_y > 0) {
                x = mic_x;
                y = mic_y;
                setMicPosition(mic_x, mic_y);
            }

            cardView.setOnTouchListener(new View.OnTouchListener(){
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // DOWN records the time, the raw finger position and the card's position. MOVE
                    // adds the finger's movement since the last event to x and y; for example, a
                    // card at x=100 with the finger going from rawX 300 to 320 gives x=120, which
                    // setMicPosition then clamps. UP after less than 200 ms returns false, so the
                    // view's own handling turns the press into a click. A longer press returns
                    // true and is consumed, so a drag does not fire "talk".
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            timeDown = System.currentTimeMillis();
                            last_x = motionEvent.getRawX();
                            last_y = motionEvent.getRawY();
                            x = cardView.getX();
                            y = cardView.getY();
                            break;

                        case MotionEvent.ACTION_MOVE:
                            x += motionEvent.getRawX()-last_x;
                            y += motionEvent.getRawY()-last_y;
                            setMicPosition(x, y);
                            last_x = motionEvent.getRawX();
                            last_y = motionEvent.getRawY();
                            break;

                        case MotionEvent.ACTION_UP:
                            if (System.currentTimeMillis() - timeDown < 200) {
                                return false;
                            }else {
                                return true;
                            }
                    }
                    return false;
                }
            });

            cardView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    // A tap sends the global event "talk" to the rendered page with no data.
                    mWXSDKInstance.fireGlobalEventCallback("talk", null);
                }
            });

            Log.v(AbstractWeexActivity.class.getName(), "=============mic_x:" + mic_x + ", x:" + x);
            Log.v(AbstractWeexActivity.class.getName(), "=============mic_y:" + mic_y + ", y:" + y);
        }else{
            setContentView(R.layout.activity_wo_tv_nomic);
            actionBar.hide(); //隐藏ActionBar
            frameLayout = (FrameLayout) findViewById(R.id.container);
        }

        mWXSDKInstance = new h(this);
        // The portrait pages use a viewport width of 750 and all others use 1280, as chosen by
        // isPortrait.
        if (isPortrait()) {
            mWXSDKInstance.setViewPortWidth(750); // 设置适配的宽度为750px
        } else {
            mWXSDKInstance.setViewPortWidth(1280); // 设置适配的宽度为1280px
        }
        mWXSDKInstance.registerRenderListener(this);
        // onCreate0 runs only after the instance has been built, sized and given this activity as
        // its render listener, so subclasses can render straight away.
        onCreate0(savedInstanceState, mWXSDKInstance);
    }

    /**
     * These fields are static, so every instance of every subclass shares them. That is how the
     * mic position carries from one screen to the next.
     */
    private static float x, y;      //屏幕上的移动过程中，不断变化的x和y值
    private static float last_x, last_y;    //记录上一次拖动的x和y值
    private static int parentWidth; //控件的父布局宽度
    private static int parentHeight;//父布局高度
    private static int viewWidth;   //控件自身宽度
    private static int viewHeight;  //控件自身高度
    private static long timeDown;   //手指按下的时间，用于做单击事件
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if(cardView != null) {
            super.onWindowFocusChanged(hasFocus);
            ViewParent vp = cardView.getParent();  //获取控件的父布局
            if (vp instanceof View) {
                parentHeight = ((View) vp).getHeight();
                parentWidth = ((View) vp).getWidth();
            }
            // initViewLocation runs before viewWidth and viewHeight are refreshed, so its clamp
            // uses the card size from the previous call, which is zero the first time.
            initViewLocation(parentWidth, parentHeight);//初始化控件位置
            viewHeight = cardView.getHeight(); //计算自身宽高
            viewWidth = cardView.getWidth();
        }
    }

    //根据移动过程中xy的值进行控件位置设置
    private void setMicPosition(float x, float y){
        // The card is kept within 0 to parentWidth-viewWidth and 0 to parentHeight-viewHeight. For
        // example, with a parent 1080 wide, a card 120 wide and x=1000, it ends at 960.
        cardView.setX(x);// 重新设置该 CardView 的位置
        cardView.setY(y);
        // 保证控件不能超出屏幕
        if(cardView.getX()<=0) cardView.setX(0);
        if(cardView.getX()>=parentWidth - viewWidth) cardView.setX(parentWidth-viewWidth);
        if(cardView.getY()<=0) cardView.setY(0);
        if(cardView.getY()>=parentHeight - viewHeight)  cardView.setY(parentHeight-viewHeight);
    }


    //初始化控件位置：有记录的位置则恢复，否则放在默认位置
    private void initViewLocation(int parent_width, int parent_height) {
        // A saved position is clamped only at the right and bottom edges. Without one, the card
        // goes 80% across and halfway down; for a 1080x1920 parent that is (864, 960), and the
        // height uses integer division.
        if(x>0 && y>0){
            cardView.setX(x);// 重新设置该 CardView 的位置
            cardView.setY(y);
            if(cardView.getX()>=parent_width - viewWidth) cardView.setX(parent_width-viewWidth);
            if(cardView.getY()>=parent_height - viewHeight)  cardView.setY(parent_height-viewHeight);
        }else{
            cardView.setX((float)(parent_width*0.8)); //这个是你控件所在父布局的宽度，要先布局成功再获取，可以用onwindowsfouchchange。
            cardView.setY(parent_height/2);         //父布局高度
        }
    }

    @Override
    public void onViewCreated(h instance, View view) {
        // frameLayout is set in both layout branches, so this is null only if the layout has no
        // container.
        if (frameLayout != null) {
            frameLayout.addView(view);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWXSDKInstance != null) {
            mWXSDKInstance.onActivityResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWXSDKInstance != null) {
            mWXSDKInstance.onActivityPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mWXSDKInstance != null) {
            mWXSDKInstance.onActivityStop();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWXSDKInstance != null) {
            mWXSDKInstance.onActivityDestroy();
        }
    }

    /**
     * The URL is requested first with an 8-second timeout, and only the response's status code is
     * used to decide between rendering and the no-network screen.
     */
    protected void renderByUrl(final String url){
        try {
            f adapter = mWXSDKInstance.getWXHttpAdapter();
            x request = new x();
            request.url = url;
            request.timeoutMs = 8 * 1000;
            adapter.sendRequest(request, new f.a_2() {
                @Override
                public void onHttpStart() {

                }

                @Override
                public void onHeadersReceived(int statusCode, Map<String, List<String>> headers) {

                }

                @Override
                public void onHttpUploadProgress(int uploadProgress) {

                }

                @Override
                public void onHttpResponseProgress(int loadedLength) {

                }

                @Override
                public void onHttpFinish(z response) {
                    Integer status = Integer.valueOf(response.statusCode);
                    // Any status outside 200..299, for example 404, opens the no-network screen:
                    // the portrait one for portrait pages, with enable_mic passed along.
                    if (status < 200 || status > 299) {
                        Intent intent = new Intent(AbstractWeexActivity.this, isPortrait()?WoNonetPActivity.class:WoNonetActivity.class);
                        intent.putExtra("enable_mic", enable_mic);
                        startActivityForResult(intent, 400);
                    } else {
                        Map<String, Object> options = new HashMap<String, Object>();
                        // The phone extra goes to the page as the "phone" option and is null when
                        // it was absent.
                        options.put("phone", phone);
                        mWXSDKInstance.renderByUrl(getLocalClassName(), url, options, null, w.APPEND_ASYNC);
                    }

                    // After each response the card's current position is saved in the static x and
                    // y, so the next screen opens with the mic in the same place.
                    if(enable_mic){
                        x = cardView.getX();
                        y = cardView.getY();
                    }
                }
            });
        }
        catch (Exception e){
            // Any exception while building or sending the request closes the screen through the
            // normal back behaviour.
            super.onBackPressed();
        }
    }

    // 从无网络页面返回（请求码400）时关闭当前页面
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code and returned data are ignored, so any return from that screen closes
        // this one.
        if(requestCode == 400){
            finish();
        }
    }

    abstract protected void onCreate0(Bundle savedInstanceState, h instance);

    /**
     * Portrait is decided by exact simple class name, so a renamed or new portrait subclass must
     * be added to this check.
     */
    public boolean isPortrait(){
        return this.getClass().getSimpleName().equals("WoTvSearchPActivity") || this.getClass().getSimpleName().equals("WoTvResultPActivity");
    }
}
