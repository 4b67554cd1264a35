/*
 * Collects a subject and a body from two text fields and posts them, together with the logged-in
 * user's id, to the feedback endpoint. A volatile flag lets only one request run at a time, and an
 * overlay is shown while that request is running. The reply is JSON with a boolean flag and a msg.
 * On success the screen shows a toast and closes; on failure it shows msg and stays open.
 */
package com.ralnozo.xfxc.personal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.network.BaseActivity;
import com.ralnozo.network.HttpUploadClient;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackActivity extends BaseActivity{

	private ImageView btn_left;
	private Button btn_submit;
	private EditText edit_text_1;
	private EditText edit_text_2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		 
		initView();
	}
    
	private void initView() { 
		// The overlay starts hidden and is shown only while a submission is in flight.
		RelativeLayoutJiazai=(RelativeLayout)findViewById(R.id.RelativeLayoutJiazai);
		RelativeLayoutJiazai.setVisibility(View.GONE);
		//获取输入的信息
		edit_text_1=(EditText)findViewById(R.id.activity_feedback_edit_1);
		edit_text_2=(EditText)findViewById(R.id.activity_feedback_edit_2);
		
		//左边返回箭头
		btn_left=(ImageView)findViewById(R.id.btn_left);
		btn_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FeedbackActivity.this.finish();
			}
		});
		
		//提交意见
		btn_submit=(Button)findViewById(R.id.activity_feedback_btn_submit);
		btn_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}


		});
	}
	
	private void submit() {
		  final String str_edit_1=edit_text_1.getText().toString();
		  final String str_edit_2=edit_text_2.getText().toString();
		  // The subject is checked first, so if both fields are empty only the subject prompt
		  // appears.
		  if(!str_edit_1.equals(null)&&!str_edit_1.equals("")){
			  if(!str_edit_2.equals(null)&&!str_edit_2.equals("")){
				   // While a request is running, further taps are ignored without any message.
				   if(flag)
					   {
					   flag=false;
					   RelativeLayoutJiazai.setVisibility(View.VISIBLE);;
					   //传后台数据接口
					    new Thread(new Runnable() {
							
							@Override
							public void run() {
								List<NameValuePair> nvps = new ArrayList<NameValuePair>();
								nvps.add(new BasicNameValuePair("title", str_edit_1));
								nvps.add(new BasicNameValuePair("content", str_edit_2));
								nvps.add(new BasicNameValuePair("userid", AccountSession.getLoginUser().getID()));
								String str = HttpUploadClient.sendUrl("Home/feedback", nvps);
								if (!TextUtils.isEmpty(str)) {
									try {
										JSONObject jsonObject = new JSONObject(str);
										// This flag is a local holding the server's success value.
										// It is separate from the field of the same name that
										// gates submissions.
										final boolean flag=jsonObject.getBoolean("flag");
										final String msg=jsonObject.getString("msg");
										 
										runOnUiThread(new Runnable() {

											@Override
											public void run() {
												if(flag){
													Toast.makeText(FeedbackActivity.this, "提交成功！", Toast.LENGTH_SHORT).show();
													FeedbackActivity.this.finish();
												}else{
													Toast.makeText(FeedbackActivity.this, "提交失败！>>>"+msg, Toast.LENGTH_SHORT).show();
												}
											}
										});
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}
								// hide the loading overlay on the UI thread
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										RelativeLayoutJiazai.setVisibility(View.GONE);
									}
								});
								// This assignment targets the field. It reopens submission after
								// the reply is handled, but it runs on the worker thread, which is
								// why the field is volatile.
								flag=true;
							}
							
						}).start();
							  
					   }
			   }else{
				   Toast.makeText(FeedbackActivity.this, "请输入意见内容！", Toast.LENGTH_SHORT).show();
			   }
		  }
		  else{
			  Toast.makeText(FeedbackActivity.this, "请输入您的主题！", Toast.LENGTH_SHORT).show();
		  }
	}
	 /**
	  * True when no submission is in progress. submit clears it on the UI thread, and the worker
	  * thread sets it again.
	  */
	 volatile boolean flag=true;
	 private RelativeLayout RelativeLayoutJiazai;
}
