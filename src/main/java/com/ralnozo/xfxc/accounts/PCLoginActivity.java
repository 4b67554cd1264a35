/*
 * Lets the signed-in user approve or refuse a login started elsewhere, identified by the "token"
 * extra of the starting intent. Both buttons send UpdQRCodeByToken on a worker thread with the
 * token, the current user's ID and a status: 3 to approve, 2 to refuse. The reply is then handled
 * with runOnUiThread, which shows a toast and finishes the activity. The outcome goes back to the
 * caller in the "way" extra, always with RESULT_OK, so the caller must read "way" to tell success,
 * failure and cancellation apart.
 */
package com.ralnozo.xfxc.accounts;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnozo.xfxc.R;
import com.ralnozo.network.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

public class PCLoginActivity extends Activity implements View.OnClickListener{

	private Button btn_login;//登录
	private TextView tv_return;//返回
	private TextView tv_cancale_login;//取消登录
	/**
	 * Holds the "token" extra; getStringExtra returns null when that extra is absent.
	 */
	private String token="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activitty_pc_login);
		
		btn_login=(Button) findViewById(R.id.activity_pc_login_login);
		tv_return=(TextView) findViewById(R.id.activity_pc_login_return);
		tv_cancale_login=(TextView) findViewById(R.id.activity_pc_login_cancel_login);
		
		//取值
		Intent intent=getIntent();
		token=intent.getStringExtra("token");
		
		btn_login.setOnClickListener(this);
		tv_return.setOnClickListener(this);
		tv_cancale_login.setOnClickListener(this);

		
	}


	@Override
	public void onClick(View view) {
		
		switch (view.getId()) {
		case R.id.activity_pc_login_return://返回
			this.finish();
			 break;
			 
		case R.id.activity_pc_login_login:
			
			//确认登录
			new Thread(new Runnable() {
				
				@Override
				public void run() {//Home/UpdQRCodeByToken?token={0}&userid={1}&status={2}
					// Both values are URL-encoded; status=3 marks the request as approved.
					String url="Home/UpdQRCodeByToken?token="+Uri.encode(token)+"&userid="+Uri.encode(AccountSession.getLoginUser().getID())+"&status=3";
					String json=ApiClient.sendCompanyUrl(url);
					
					try {
						JSONObject jsonObject=new JSONObject(json);
						
						if (jsonObject.getBoolean("flag")) {
							runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									Toast.makeText(PCLoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
									
									// Reuses the starting intent as the result, so the caller also
									// gets back the original extras such as "token".
									Intent intent=getIntent();
									intent.putExtra("way", "loginSuccess");
									setResult(RESULT_OK, intent);
									PCLoginActivity.this.finish();
									
								}
							});
						}else {
							runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									Toast.makeText(PCLoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
									
									Intent intent=getIntent();
									intent.putExtra("way", "loginFail");
									setResult(RESULT_OK, intent);
									PCLoginActivity.this.finish();
									
								}
							});
						}
					} catch (JSONException e) {
						// A reply that cannot be parsed is handled like a refusal: the caller gets
						// "loginFail".
						e.printStackTrace();
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								Toast.makeText(PCLoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
								
								Intent intent=getIntent();
								intent.putExtra("way", "loginFail");
								setResult(RESULT_OK, intent);
								PCLoginActivity.this.finish();
								
							}
						});
					}
				}
			}).start();
			
			break;
			
		case R.id.activity_pc_login_cancel_login://取消登录
			
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					// Same request as the login button, but with status=2.
					String url="Home/UpdQRCodeByToken?token="+Uri.encode(token)+"&userid="+Uri.encode(AccountSession.getLoginUser().getID())+"&status=2";
					String json=ApiClient.sendCompanyUrl(url);
					
					try {
						JSONObject jsonObject=new JSONObject(json);
						
						// Only a true flag finishes with "loginCancel". A false flag or a reply
						// that cannot be parsed leaves the screen open with no message.
						if (jsonObject.getBoolean("flag")) {
							runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									Toast.makeText(PCLoginActivity.this, "取消登录", Toast.LENGTH_SHORT).show();
									
									Intent intent=getIntent();
									intent.putExtra("way", "loginCancel");
									setResult(RESULT_OK, intent);
									PCLoginActivity.this.finish();
									
								}
							});
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}).start();
			
			break;
		default:
			break;
		}
	}

}
