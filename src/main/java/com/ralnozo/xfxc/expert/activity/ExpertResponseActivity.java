/*
 * Shows one question together with a single expert's replies to it, and lets that expert reply
 * with text and pictures or mark the question solved. onCreate reads the question bean and the two
 * expert ids from the intent, builds the views, then calls requestData. requestData fetches the
 * replies on a worker thread and swaps them into the adapter's list on the UI thread. Pending
 * attachments live in selectBitmaps: the album picker hands them over through
 * BitmapUtils.tempSelectBitmap, and addSelectImageView redraws them after each pick, delete or
 * successful send. Every network call runs on a plain Thread, and view changes are posted back
 * with runOnUiThread.
 */
package com.ralnozo.xfxc.expert.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.network.ApiClient;
import com.ralnozo.network.BaseActivity;
import com.ralnozo.network.HttpUploadClient;
import com.ralnozo.network.ListViewForScrollView;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;
import com.ralnozo.xfxc.expert.adapter.ExpertResponseAdapter;
import com.ralnozo.xfxc.expert.listener.ReplyDeleteListener;
import com.ralnozo.xfxc.expert.listener.ReplyPositionListener;
import com.ralnozo.xfxc.expert.model.ExpertReply;
import com.ralnozo.xfxc.expert.model.ImageBaseInfo;
import com.ralnozo.xfxc.expert.model.QuestionBaseInfo;
import com.ralnozo.xfxc.expert.view.QuestionImageThumbView;
import com.ralnozo.xfxc.expert.view.ReplayBottomImageView;
import com.ralnozo.xfxc.selectphoto.activity.AlbumActivity;
import com.ralnozo.selectphoto.util.BitmapUtils;
import com.ralnozo.selectphoto.util.ImageItem;
import com.ralnozo.selectphoto.util.SelectConfig;
import com.ralnozo.xfxc.util.SoftInputUtils;
import com.ralnozo.xfxc.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class ExpertResponseActivity extends BaseActivity {
	
	private ImageView activity_expert_response_img_solve;
	private EditText ask_expert_list_detail_bottom_edit;
	private LinearLayout ask_expert_list_detail_bottom_image_linearlayout,ask_expert_list_detail_bottom_input;
	private ImageView ask_expert_list_detail_bottom_send,item_expert_show_img_isSolve;
	private ImageView ask_expert_list_detail_bottom_select;
	
	private TextView name, time, content,hint;
	private ImageView go_return;
	private QuestionBaseInfo questionBaseInfo;
	private ListViewForScrollView listView;
	private ExpertResponseAdapter adapter;
	/**
	 * Backing list that the adapter is built over; it is cleared and refilled in place so the same
	 * adapter instance sees the new replies.
	 */
	private List<ExpertReply> list = new ArrayList<ExpertReply>();
	private LinearLayout question_content_image_linearLayout;
	private String expertId,expertUserId;
	private ThumbnailCache bitmapCache;
	/**
	 * Request code that onActivityResult matches to recognise results from AlbumActivity.
	 */
	private final int PICK_PHOTO = 2;
	//附加页面选择图片
	private ArrayList<ImageItem> selectBitmaps = new ArrayList<ImageItem>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_expert_response);
		bitmapCache = new ThumbnailCache(this);
		// The bean must be present, because initView and requestData dereference it right away.
		questionBaseInfo = (QuestionBaseInfo) getIntent().getSerializableExtra("bean");
		expertId = getIntent().getStringExtra("expertId");
		expertUserId = getIntent().getStringExtra("expertUserId");
		initView();
		// Runs after initView because the result is delivered through setAdapter, which needs
		// listView assigned.
		requestData(expertId,questionBaseInfo.getQuestionID());
	}

	private void initView() {
		item_expert_show_img_isSolve = (ImageView) findViewById(R.id.item_expert_show_img_isSolve);
		name = (TextView) findViewById(R.id.item_expert_show_tv_name);
		time = (TextView) findViewById(R.id.item_expert_show_tv_time);
		content = (TextView) findViewById(R.id.item_expert_show_tv_content);
		name.setText(questionBaseInfo.getQuestionerName());
		time.setText(questionBaseInfo.getQuestionDate());
		content.setText("问:"+questionBaseInfo.getQuestionContent());
		
		listView = (ListViewForScrollView) findViewById(R.id.activity_expert_response_listView);
		hint = (TextView) findViewById(R.id.activity_expert_response_bottomHint);
		// A solved question gets the bottom hint and the solved badge; otherwise their visibility
		// is whatever the layout declares.
		if(questionBaseInfo.isSolve()){
			hint.setVisibility(View.VISIBLE);
			item_expert_show_img_isSolve.setVisibility(View.VISIBLE);
		}
		question_content_image_linearLayout = (LinearLayout) findViewById(R.id.activity_expert_response_linear_img);
		go_return = (ImageView) findViewById(R.id.activity_expert_response_img_return);
		go_return.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Must come after question_content_image_linearLayout is assigned, because initImg fills
		// that container.
		initImg();
		activity_expert_response_img_solve = (ImageView) findViewById(R.id.activity_expert_response_img_solve);
		activity_expert_response_img_solve.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				solveQuestion();
			}
		});
		ask_expert_list_detail_bottom_input = (LinearLayout) findViewById(R.id.ask_expert_list_detail_bottom_input);
		// The reply bar and the solve button are made visible when the logged-in user is this
		// expert and the question is still open.
		if(TextUtils.equals(expertUserId, AccountSession.getLoginUser().getID())&&!questionBaseInfo.isSolve()){
			ask_expert_list_detail_bottom_input.setVisibility(View.VISIBLE);
			activity_expert_response_img_solve.setVisibility(View.VISIBLE);
		}
		ask_expert_list_detail_bottom_image_linearlayout = (LinearLayout) this.findViewById(R.id.ask_expert_list_detail_bottom_image_linearlayout);
		ask_expert_list_detail_bottom_send = (ImageView) findViewById(R.id.ask_expert_list_detail_bottom_send);
		ask_expert_list_detail_bottom_send.setOnClickListener(new View.OnClickListener() {
			// Per-listener guard against double sends; it is reset at once on empty input,
			// otherwise at the end of the worker thread.
			private boolean isClick = false;

			@Override
			public void onClick(View v) {
				if (!isClick) { // 防止重复点击（上一次发送结束前不允许操作）
					isClick = true;
					final String content = ask_expert_list_detail_bottom_edit.getText().toString().trim();
					// Snapshot of the attachments, so that deletions or picks made on the UI
					// thread while uploading do not change the loop below.
					final List<ImageItem> images = new ArrayList<ImageItem>(selectBitmaps);
					if (TextUtils.isEmpty(content)) {
						showToastOnActivity("请输入回复内容");
						isClick = false;
					} else {
						new Thread(new Runnable() {
							
							@Override
							public void run() {
								try {
									List<NameValuePair> dataList = new ArrayList<NameValuePair>();
									NameValuePair valuePair = new BasicNameValuePair("ExpertId",expertId+"");
									dataList.add(valuePair);
									valuePair = new BasicNameValuePair("queId",questionBaseInfo.getQuestionID());
									dataList.add(valuePair);
									valuePair = new BasicNameValuePair("FromUserId", AccountSession.getLoginUser().getID());
									dataList.add(valuePair);
									valuePair = new BasicNameValuePair("ToUserId","0");
									dataList.add(valuePair);
									valuePair = new BasicNameValuePair("reqContent", content);
									dataList.add(valuePair);
									// Uploaded picture results are joined with commas, e.g. three
									// images give "a,b,c"; with no images an empty reqImgSrcs is
									// sent.
									String urls = "";
									if (images.size() > 0) {// 需要发送图片
										for (int i = 0; i < images.size(); i++) {
											// Pictures are uploaded one after another on this
											// worker thread before the reply itself is posted.
											String url = HttpUploadClient.sendPicture(images.get(i).getImagePath());
											if (i == 0) {
												urls = url ;
											} else {
												urls = urls + "," + url;
											}
										}
									}
									
									valuePair = new BasicNameValuePair("reqImgSrcs",urls);
									dataList.add(valuePair);
									String response = HttpUploadClient.sendUrl("QuestionExpert/DoAddRequest", dataList);
									if (!TextUtils.isEmpty(response)) {
										JSONObject jsonObject = new JSONObject(response);
										final String options = jsonObject.optString("options");
										if (!TextUtils.isEmpty(options)) {
											showToastOnActivity(options);
										}

										// Input and attachments are cleared and replies reloaded
										// only when the server reports success; on failure the
										// text and pictures stay for another try.
										if (jsonObject.optBoolean("flag")) {
											runOnUiThread(new Runnable() {
												
												@Override
												public void run() {
													try {
														SoftInputUtils.hideInputSofte(ExpertResponseActivity.this, ask_expert_list_detail_bottom_edit);
														selectBitmaps.clear();
														addSelectImageView();
														ask_expert_list_detail_bottom_edit.setText("");
													} catch (Exception e) {
														e.printStackTrace();
													}
												}
											});
											
											// requestData starts its own thread, so the reload
											// runs alongside the UI clearing posted above.
											requestData(expertId,questionBaseInfo.getQuestionID());
										} 
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
								// Reached after success, server failure or a caught exception, so
								// the send button becomes usable again in each case.
								isClick = false;
							}
						}).start();
					}
				}
			}
		});
		ask_expert_list_detail_bottom_select = (ImageView) findViewById(R.id.ask_expert_list_detail_bottom_select);
		ask_expert_list_detail_bottom_select.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// onActivityResult replaces selectBitmaps with tempSelectBitmap after an album
				// pick, so seeding it with the current selection keeps earlier picks unless the
				// album changes them.
				BitmapUtils.tempSelectBitmap.clear();
				BitmapUtils.tempSelectBitmap.addAll(selectBitmaps);
				SelectConfig.num = 3;
				Intent intent = new Intent(ExpertResponseActivity.this, AlbumActivity.class);
				startActivityForResult(intent, PICK_PHOTO);
			}
		});
		
		ask_expert_list_detail_bottom_edit = (EditText) findViewById(R.id.ask_expert_list_detail_bottom_edit);
	}
	
	/**
	 * Lays out the question's images in rows of three: rowCount is the count divided by three,
	 * rounded up. For 7 images, yu is 1, so rowCount becomes 3 and the last row holds one image.
	 * The guard checks the URL string, while the count comes from the parsed image list.
	 */
	private void initImg() {
		if(!TextUtils.isEmpty(questionBaseInfo.getQuestionImageUrls())){
			question_content_image_linearLayout.setVisibility(View.VISIBLE);
			question_content_image_linearLayout.removeAllViews();
			int imageCont = questionBaseInfo.getQuestionImageBaseInfos().size();
			int yu = imageCont % 3;
			int rowCount = imageCont / 3;
			if(yu != 0){
				rowCount = rowCount + 1;
			}
			for(int i = 0; i < rowCount; i++){
				LinearLayout linearLayout = new LinearLayout(ExpertResponseActivity.this);
				LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				linearLayout.setLayoutParams(linearLayoutParams);
				linearLayout.setOrientation(LinearLayout.HORIZONTAL);
				for(int k = 0; k < 3; k++){
					ImageBaseInfo imageItem = null;
					int currentNum = i*3 + k;
					// Cells past the last image get a null item, so every row still receives three
					// thumb views.
					if(currentNum < imageCont){
						imageItem = questionBaseInfo.getQuestionImageBaseInfos().get(currentNum);
					}else{
						imageItem = null;
					}
					QuestionImageThumbView replyImage = new QuestionImageThumbView(ExpertResponseActivity.this,imageItem,bitmapCache,new ReplyPositionListener() {
						
						@Override
						public void clickPosition(int position) {
							try {
								// The image list is passed to the gallery through a static field,
								// set before the activity starts, along with the tapped position.
								QuestionGalleryActivity.questionImageBaseInfos = questionBaseInfo.getQuestionImageBaseInfos();
								Intent intent = new Intent(ExpertResponseActivity.this,QuestionGalleryActivity.class);
								intent.putExtra("position", position);
								startActivity(intent);
							} catch (Exception e) {
								e.printStackTrace();
							}
							
						}
					});
					linearLayout.addView(replyImage);
				}
				question_content_image_linearLayout.addView(linearLayout);
			}
		}
	}
	
	/**
	 * Creates the adapter once over the shared list; later calls only notify it, because list was
	 * already refilled in place.
	 */
	private void setAdapter() {
		if (adapter == null) {
			adapter = new ExpertResponseAdapter(this, list);
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Fetches replies by expert id and question id and maps each entry of "list" into an
	 * ExpertReply, prefixing the content with "答:". The replies are collected into a local list
	 * and swapped into list on the UI thread, so the adapter's data changes only on the main
	 * thread. An empty response or any exception shows the network-error toast and leaves the
	 * current replies untouched.
	 */
	private void requestData(final String eId,final String queId) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String url = "QuestionExpert/GetExpertReInfoByItem?expertId="+eId+"&queId="+queId;
					String response = ApiClient.sendUrl(url);
					if (!TextUtils.isEmpty(response)) {
						JSONObject jsonObject = new JSONObject(response);
						JSONArray jsonArray = jsonObject.getJSONArray("list");
						final List<ExpertReply> replies = new ArrayList<ExpertReply>();
						for (int i = 0; i < jsonArray.length(); i++) {
							ExpertReply replyBean = new ExpertReply();

							JSONObject json = (JSONObject) jsonArray.get(i);
							replyBean.setReplyDate(json.optString("AddTime"));
							replyBean.setReplyID(json.optString("ReqID"));
							replyBean.setReplyPhoto(json.optString("ExpertPhoto"));
							replyBean.setReplyPersonContent("答:"+json.optString("ReqContent"));
							replyBean.setReplyPersonName(json.optString("ExpertName"));
							// isNull is true for a missing key as well as a JSON null, so
							// parseImage runs only when a value is present.
							if(!json.isNull("reqImgSrcs")){
								replyBean.setReplyImageUrls(json.optString("reqImgSrcs"));
								replyBean.parseImage();
							}
							replies.add(replyBean);
						}
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								list.clear();
								list.addAll(replies);
								setAdapter();
							}
						});
					} else {
						showToastOnActivity("网络连接错误");
					}
				} catch (Exception e) {
					e.printStackTrace();
					showToastOnActivity("网络连接错误");
				}
			}
		}).start();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed picks are ignored, and the selection stays as it was.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case PICK_PHOTO://选择照片后的回调方法
					if(data != null){
						try {
							boolean isTakePhoto = data.getBooleanExtra("isTakePhoto", false);
							boolean isSendOriginal = data.getBooleanExtra("isSendOriginal", false);
							// A camera shot appends one path to the selection; an album pick
							// replaces the whole selection with the shared temp list.
							if(isTakePhoto){
								String url = data.getStringExtra("url");
								ImageItem imageItem = new ImageItem();
								imageItem.setImagePath(url);
								selectBitmaps.add(imageItem);
							}else{
								selectBitmaps.clear();
								selectBitmaps.addAll(BitmapUtils.tempSelectBitmap);
							}
							addSelectImageView();
						} catch (Throwable e) {
							e.printStackTrace();
						}
					}
					break;
				default:
					break;
			}
		}
	}
	
	/**
	 * Rebuilds the attachment preview from scratch as a single horizontal row, with one
	 * ReplayBottomImageView per selected image whose delete callback feeds deleteSelectBitmaps.
	 */
	private void addSelectImageView() {
		try {
			ask_expert_list_detail_bottom_image_linearlayout.removeAllViews();
			LinearLayout linearLayout = new LinearLayout(this);
			LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			linearLayout.setLayoutParams(linearLayoutParams);
			linearLayout.setOrientation(LinearLayout.HORIZONTAL);
			for(int i = 0; i < selectBitmaps.size(); i++){
				ReplayBottomImageView replyImage = new ReplayBottomImageView(ExpertResponseActivity.this,selectBitmaps.get(i),bitmapCache,new ReplyDeleteListener() {
					
					@Override
					public void delete(String id) {
						deleteSelectBitmaps(id);
					}
				});
				linearLayout.addView(replyImage);
			}
			ask_expert_list_detail_bottom_image_linearlayout.addView(linearLayout);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The id passed back by the preview view is matched against image paths; only the first
	 * matching entry is removed, and the preview is redrawn even when nothing matched.
	 */
	private void deleteSelectBitmaps(String id){
		try {
			for(int i = 0; i < selectBitmaps.size(); i++){
				if(TextUtils.equals(selectBitmaps.get(i).getImagePath(), id)){
					selectBitmaps.remove(i);
					break;
				}
			}
			addSelectImageView();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Asks for confirmation, then posts QueId with state "1". The dialog is dismissed at once
	 * while the request runs in the background. On success the reply bar and solve button are
	 * hidden, the solved markers are shown, and the question id is set as the activity result.
	 */
	private void solveQuestion(){
		try {
			final ConfirmDialog customDialog = new ConfirmDialog(ExpertResponseActivity.this,"是否把该问题标记为已解决？","取消","确认");
			customDialog.setRightOnClickListener(new View.OnClickListener() {
			
			@Override
				public void onClick(View v) {
					new Thread(new Runnable() {
						
						@Override
						public void run() {
							try {
								List<NameValuePair> dataList = new ArrayList<NameValuePair>();
								NameValuePair valuePair = new BasicNameValuePair("QueId", questionBaseInfo.getQuestionID());
								dataList.add(valuePair);
								valuePair = new BasicNameValuePair("state","1");
								dataList.add(valuePair);
								String response = HttpUploadClient.sendUrl("QuestionExpert/DoEditQueState", dataList);
								if (!TextUtils.isEmpty(response)) {
									JSONObject jsonObject = new JSONObject(response);
									final String options = jsonObject.optString("options");
									if (!TextUtils.isEmpty(options)) {
										showToastOnActivity(options);
									}

									if (jsonObject.optBoolean("flag")) {
										runOnUiThread(new Runnable() {
											
											@Override
											public void run() {
												activity_expert_response_img_solve.setVisibility(View.GONE);
												ask_expert_list_detail_bottom_input.setVisibility(View.GONE);
												hint.setVisibility(View.VISIBLE);
												item_expert_show_img_isSolve.setVisibility(View.VISIBLE);
												Intent intent = new Intent();
												intent.putExtra("id", questionBaseInfo.getQuestionID());
												// setResult only records the result; the caller
												// receives it when this activity finishes.
												setResult(RESULT_OK, intent);
											}
										});
									} 
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}).start();
					customDialog.dismiss();
				}
			});
			customDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
