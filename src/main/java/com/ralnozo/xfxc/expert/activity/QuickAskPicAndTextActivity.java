/*
 * Builds and submits a question to one expert, with text and optional photos picked through
 * AlbumActivity. The grid adapter shares the list of picked ImageItems, and the picker exchanges
 * its selection through BitmapUtils.tempSelectBitmap. On submit the form fields go into params, a
 * background thread uploads each photo, appends the joined image paths to params and posts the
 * question, and the result is shown on the UI thread. isOnRequestData and the loading overlay
 * cover the whole upload and post.
 */
package com.ralnozo.xfxc.expert.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.network.BaseActivity;
import com.ralnozo.network.HttpUploadClient;
import com.ralnozo.xfxc.expert.adapter.QuickAskGridAdapter;
import com.ralnozo.xfxc.selectphoto.activity.AlbumActivity;
import com.ralnozo.selectphoto.util.BitmapUtils;
import com.ralnozo.selectphoto.util.ImageItem;
import com.ralnozo.selectphoto.util.SelectConfig;
import com.ralnozo.xfxc.util.InputMethodUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class QuickAskPicAndTextActivity extends BaseActivity {

	private QuickAskGridAdapter adapter;
	private GridView gridView;
	/**
	 * Request code for AlbumActivity, matched in onActivityResult.
	 */
	private final int PICK_PHOTO  = 2;
	private ImageView go_return;//返回
	
	private EditText editText;
	private TextView textView_OK;//确定
	private RelativeLayout jiazai;
	
	/**
	 * Set by the text watcher: true when the text has at least one character, whitespace included.
	 */
	private boolean isCanOk = false;
	
	private ArrayList<ImageItem> list = new ArrayList<ImageItem>();
	
	private String expertId = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quick_ask_pic_text);
		// Null when the launching intent carries no "expertId" extra, and sent as-is with the
		// question.
		expertId = getIntent().getStringExtra("expertId");
		initView();
	}
	
	private void initView(){
		
		// Static setting, set to 6 on every create, before AlbumActivity can be opened from the
		// grid.
		SelectConfig.num = 6;
		
		gridView = (GridView) findViewById(R.id.activity_quick_ask_pic_grid);
		adapter = new QuickAskGridAdapter(QuickAskPicAndTextActivity.this, gridView,list);
		adapter.setMyClick(clickLis);
		gridView.setAdapter(adapter);
		
		gridView.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(!hasFocus){
					// When the grid loses focus it leaves delete mode and redraws.
					adapter.isDelete = false;
					adapter.update();
				}
			}
		});
		
		editText = (EditText) findViewById(R.id.activity_ask_details_edit);
		editText.addTextChangedListener(textWatcher);
		
		textView_OK = (TextView) findViewById(R.id.activity_quick_ask_pic_tv_ok);
		textView_OK.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(isCanOk){
					if(!isOnRequestData){
						jiazai.setVisibility(View.VISIBLE);
						isOnRequestData = true;
						// params is rebuilt on each submit, so values from an earlier attempt are
						// dropped before the four form fields are added; imgSrcs is added later by
						// the upload thread.
						params.clear();
						params.add(new BasicNameValuePair("expertId", expertId));
						params.add(new BasicNameValuePair("userId", AccountSession.getLoginUser().getID()));
						params.add(new BasicNameValuePair("context", editText.getText().toString()));
						params.add(new BasicNameValuePair("cate", "0"));
						getImgUrl();
					}
				}else{
					showToastOnActivity("请输入内容");
				}
			}
		});
		
		go_return = (ImageView) findViewById(R.id.activity_quick_ask_pic_img_return);
		go_return.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		jiazai = (RelativeLayout) findViewById(R.id.RelativeLayoutJiazai);
		jiazai.setVisibility(View.GONE);
		jiazai.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Tapping the overlay only hides it; isOnRequestData stays set, so another submit
				// is still blocked until requestData finishes.
				jiazai.setVisibility(View.GONE);
			}
		});
	}
	
	TextWatcher  textWatcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			if(editText.getText().toString().length()> 0){
				isCanOk = true;
			}else{
				isCanOk = false;
			}
		}
	};
	
	QuickAskGridAdapter.QuickAskClickListener clickLis = new QuickAskGridAdapter.QuickAskClickListener() {
		
		@Override
		public void myOnClickAdd(int position) {
			adapter.isDelete = false;
			adapter.update();
			// The picker is seeded with the current photos, so it opens with the existing
			// selection.
			BitmapUtils.tempSelectBitmap.clear();
			BitmapUtils.tempSelectBitmap.addAll(list);
            Intent intent = new Intent(QuickAskPicAndTextActivity.this, AlbumActivity.class);
            startActivityForResult(intent, PICK_PHOTO);
		}

		@Override
		public void myOnClick(int position) {
			
		}

		@Override
		public void myOnClickDelete(int position) {
			// position must be a valid index into list; the adapter is redrawn after removal.
			list.remove(position);
			adapter.update();
		}
	};
	
	@Override
    protected void onPause() {
    	super.onPause();
		InputMethodUtils.hideSoftInput(QuickAskPicAndTextActivity.this, textView_OK);
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK leave the list unchanged.
        if (resultCode == RESULT_OK){
            switch(requestCode){
            case PICK_PHOTO:
                if (data != null)
                {
                    // A photo taken with the camera is appended as one new item, while a gallery
                    // pick replaces the whole list with the picker's selection.
                    if (data.getBooleanExtra("isTakePhoto", false)) 
                    {
                        String stringExtra = data.getStringExtra("url");
                        ImageItem imageItem = new ImageItem();
                        imageItem.imagePath = stringExtra;
                        list.add(imageItem);

                    } else {
                    	list.clear();
                    	list.addAll(BitmapUtils.tempSelectBitmap);
                    }
                }
                if (adapter != null) {
                    // The grid is redrawn even when data is null.
                    adapter.update();
                }
            	break;
            default:
            	break;
            }
        }
    }
	
	/**
	 * Set on submit and cleared when requestData ends, and checked by the submit button.
	 */
	private boolean isOnRequestData = false;
	List<NameValuePair> params = new ArrayList<NameValuePair>();
	private void getImgUrl(){
		// Uploads work on a copy, so photos added or removed after submit do not change what is
		// sent.
		final List<ImageItem> items = new ArrayList<ImageItem>(list);
		new Thread(new Runnable() {
			@Override
			public void run() {
				String urls = "";
				for(int i = 0; i < items.size();i++){
					String str = HttpUploadClient.sendPicture(items.get(i).getImagePath());
					// Photos are uploaded one at a time, and each result is followed by a comma:
					// two results "a" and "b" give "a,b,", and no photos give "".
					urls = urls + str + ",";
				}
				params.add(new BasicNameValuePair("imgSrcs", urls));//图片
				// The question is posted on this same background thread, only after every upload
				// has returned.
				requestData();
			}
		}).start();
	}
	
	private synchronized void requestData() {
		try {
			isOnRequestData = true;
			// The post is blocking and runs on the calling background thread; only the UI updates
			// are posted to the main thread.
			final String result = HttpUploadClient.sendUrl("/QuestionExpert/DoAddQuestion", params);
			if(!TextUtils.isEmpty(result)){
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						try {
							JSONObject jSonObject = new JSONObject(result);
							// A missing or false "flag" counts as failure; on success the question
							// list is marked for refresh, RESULT_OK is returned to the caller and
							// the screen closes.
							if(jSonObject.optBoolean("flag", false)){
								showToastOnActivity("提问成功！");
								AskExpertListActivity.isNewQuestionAdd = true;
								setResult(RESULT_OK);
								finish();
							}else{
								showToastOnActivity("提问出错！");
							}
						} catch (JSONException e) {
							e.printStackTrace();
							showToastOnActivity("提问出错！");
						}
					}
				});
			}else{
				showToastOnActivity("网络连接错误");
			}
		} catch (Exception e) {
			e.printStackTrace();
			showToastOnActivity("网络连接错误");
		}finally{
			// Reached on every path, so a failed or empty response still unblocks submit and hides
			// the overlay.
			isOnRequestData = false;
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					jiazai.setVisibility(View.GONE);
				}
			});
		}
	}
}
