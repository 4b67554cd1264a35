/*
 * Shows four fixed tiles that each open LiveVideoActivity on their own stream address, above a
 * rotating banner whose images come from a remote advert list. The constructor inflates the layout
 * and sets the context before initView, which wires the tiles, sets up the banner and starts the
 * advert request. That request runs on a background thread, fills list with image URLs, then
 * builds the banner adapter on the UI thread, so the context must be an Activity.
 */
package com.ralnozo.xfxc.agriculture.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.agriculture.LiveVideoActivity;
import com.ralnozo.network.ApiClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import wyc.view.rollviewpager.RollPagerView;
import wyc.view.rollviewpager.adapter.ImageUrlAdapter;
import wyc.view.rollviewpager.hintview.ColorPointHintView;

public class LiveView extends View  {

    private Context context;
    public View view;

    private RelativeLayout relativeLayout_1;
    private RelativeLayout relativeLayout_2;
    private RelativeLayout relativeLayout_3;
    private RelativeLayout relativeLayout_4;
    private RollPagerView rollPagerView;
    /**
     * Banner image URLs, filled by the background thread before the adapter that reads them is
     * created.
     */
    private List<String> list;
    private final String REQUEST_SUCESS="请求成功";

    public LiveView(Context context) {
        super(context);
        list=new ArrayList<>();
        view= LayoutInflater.from(context).inflate(R.layout.view_live,null);
        // Must be set before initView, which uses the context for the hint view and the advert
        // request.
        this.context=context;
        initView();
    }

    private void initView(){
        relativeLayout_1=(RelativeLayout) view.findViewById(R.id.view_live_relative_1);
        relativeLayout_2=(RelativeLayout) view.findViewById(R.id.view_live_relative_2);
        relativeLayout_3=(RelativeLayout) view.findViewById(R.id.view_live_relative_3);
        relativeLayout_4=(RelativeLayout) view.findViewById(R.id.view_live_relative_4);

        // Each tile's listener passes its own fixed stream address to intentVideo.
        relativeLayout_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intentVideo("http://203.0.113.10/nkzx001.m3u8");

            }
        });
        relativeLayout_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intentVideo("http://203.0.113.10/nkzx002.m3u8");

            }
        });
        relativeLayout_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intentVideo("http://203.0.113.10/nkzx003.m3u8");

            }
        });
        relativeLayout_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intentVideo("http://203.0.113.10/nkzx004.m3u8");

            }
        });

        rollPagerView=(RollPagerView)view.findViewById(R.id.view_live_roll);
        // Banner position dots are drawn in yellow and white.
        rollPagerView.setHintView(new ColorPointHintView(context, Color.YELLOW,Color.WHITE));
        rollPagerView.setGravity(Gravity.CENTER_HORIZONTAL);

        // Started last, after rollPagerView is found, because the UI-thread step of the request
        // sets its adapter.
        requestAdData();
    }

    /**
     * The chosen stream address travels to LiveVideoActivity as the "url" extra.
     */
    private void intentVideo(final String url){
        Intent intent = new Intent();
        intent.setClass(context, LiveVideoActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
    
    // Loads banner image URLs in the background and shows them in the roll pager
    private void requestAdData(){
    	
    	new Thread(new Runnable() {
            @Override
            public void run() {
            	 
            	 try {
                     final String result = ApiClient.sendUrl("Home/AdvertsList?Position=2&type=Android");

                     // An empty or null reply leaves the banner without images.
                     if(!TextUtils.isEmpty(result)) {
                         JSONObject  jsonObject=new JSONObject(result);

                         JSONArray jsonArray = jsonObject.getJSONArray("options");

                         for(int i=0;i<jsonArray.length();i++){
                         	JSONObject object =(JSONObject)jsonArray.get(i);
                     		
                             // optString adds an empty string when an entry lacks Asmt_Adds, so
                             // each entry adds one item to list.
                             list.add(object.optString("Asmt_Adds"));
                         }
                         
                 		((Activity) context).runOnUiThread(new Runnable() {
    						@Override
    						public void run() {
    							
    							// Created only after every URL has been added, so the adapter sees
    							// the full list.
    							ImageUrlAdapter adapter=new ImageUrlAdapter(rollPagerView, context, list);
    		                 	rollPagerView.setAdapter(adapter);
    						}
                 		});
                     }
                 } catch (Exception e) {
                	 // Bad JSON, a missing options array or an entry that is not an object ends
                	 // here before the adapter is set, so the banner stays empty and only the
                	 // stack trace is printed.
                	 e.printStackTrace();
                 }
            }
    	}).start();
    }
}
