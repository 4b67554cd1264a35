/*
 * Shows one expert question with its replies and lets the user post a reply, with up to three
 * album images, or toggle a praise on the question. The caller must set the static
 * questionBaseInfo before starting; finish() clears it. requestData fetches the detail on a worker
 * thread, then on the UI thread updates questionBaseInfo and replyBaseInfos, re-renders the header
 * with initData and refreshes the list with setAdapter. Sending a reply uploads the chosen images
 * one by one, posts the reply, clears the composer and calls requestData again. The praise toggle
 * asks the server for the opposite state and adjusts the shown count locally.
 */
package com.ralnozo.xfxc.expert.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnozo.xfxc.R;
import com.ralnozo.network.BaseActivity;
import com.ralnozo.network.ListViewForScrollView;
import com.ralnozo.network.ApiClient;
import com.ralnozo.network.HttpUploadClient;
import com.ralnozo.xfxc.util.SoftInputUtils;
import com.ralnozo.xfxc.util.FileUtils;
import com.ralnozo.xfxc.util.MediaCallback;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;
import com.ralnozo.xfxc.expert.adapter.AskExpertListDetailAdapter;
import com.ralnozo.xfxc.expert.model.QuestionBaseInfo;
import com.ralnozo.xfxc.expert.model.ImageBaseInfo;
import com.ralnozo.xfxc.expert.model.ExpertReply;
import com.ralnozo.xfxc.expert.listener.AskExpertMarker;
import com.ralnozo.xfxc.expert.listener.ReplyPositionListener;
import com.ralnozo.xfxc.expert.listener.ReplyDeleteListener;
import com.ralnozo.xfxc.expert.view.QuestionImageThumbView;
import com.ralnozo.xfxc.expert.view.ReplayBottomImageView;
import com.ralnozo.xfxc.selectphoto.activity.AlbumActivity;
import com.ralnozo.selectphoto.util.ImageItem;
import com.ralnozo.selectphoto.util.BitmapUtils;
import com.ralnozo.selectphoto.util.SelectConfig;
import com.ralnozo.xfxc.video.VideoPlayActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 专家问答回复页面
 */
public class AskExpertListDetailActivity extends BaseActivity {

	/**
	 * Hand-off slot from the launching screen. onCreate finishes at once when it is null, and
	 * finish() resets it to null, so every launch has to set it again.
	 */
	public static QuestionBaseInfo questionBaseInfo;

	private ListViewForScrollView ask_expert_list; // 回复列表
	private AskExpertListDetailAdapter adapter; // 回复列表adapter
	/**
	 * The adapter keeps this same list instance, so it is only cleared and refilled in place,
	 * followed by notifyDataSetChanged; assigning a new list would leave the adapter showing the
	 * old one.
	 */
	private List<ExpertReply> replyBaseInfos = new ArrayList<ExpertReply>();
	private LinearLayout ask_expert_list_detail_top_linearlayout;
	private LinearLayout ask_expert_list_detail_bottom_image_linearlayout;
	private EditText ask_expert_list_detail_bottom_edit;
	private ImageView ask_expert_list_detail_bottom_send; // 发送
	private ImageView ask_expert_list_detail_bottom_select; // 选择图片
	/**
	 * Request code for AlbumActivity, matched in onActivityResult.
	 */
	private final int PICK_PHOTO = 2; // 选择图片
	private TextView questioner_name_text; // 提出问题人
	private TextView question_content_text; // 问题内容
	private LinearLayout question_content_image_linearLayout; // 问题图片
	private RelativeLayout question_content_video_relativelayout; // 视频
	private ImageView question_content_video_play_btn; // 视频
	private TextView question_date_text; // 问题提出日期
	private TextView question_praise_text; // 问题点赞数
	private TextView question_replay_text; // 问题回复数
	private ImageView question_praise_imageview; // 问题是否被点赞
	private ThumbnailCache bitmapCache;
	/**
	 * Images attached to the pending reply. An album pick replaces the whole list, a camera photo
	 * is appended, and a successful send or a delete tap rebuilds the preview row from it.
	 */
	private ArrayList<ImageItem> selectBitmaps = new ArrayList<ImageItem>(); // 选择的图片
	/**
	 * Empty means the reply goes to the question itself and is sent as ToUserId "0". Tapping a
	 * reply row sets it; tapping the question header clears it.
	 */
	private String replayPersonID = ""; // 回复问题人的id
	/**
	 * Stops a second praise request while one is in flight. It is set in the click handler and
	 * cleared through a post, so it changes only on the UI thread.
	 */
	private boolean praiseRequesting;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ask_expert_list_detail_activity);
		// Without a question there is nothing to show, so views are never bound and no request is
		// made.
		if (questionBaseInfo == null) {
			finish();
		} else {
			// The cache must exist before initData, which passes it to the image thumbnails;
			// initView must bind the views initData writes to. initData first renders the data
			// that came with the launch, and requestData then replaces it with the server copy.
			bitmapCache = new ThumbnailCache(this);
			initView();
			initData();
			requestData();
		}
	}

	@Override
	protected void onPause() {
		SoftInputUtils.hideInputSofte(this, ask_expert_list_detail_bottom_edit);
		super.onPause();
	}

	// 获取问题详情和问题回复
	private void requestData() {
		// The network call runs off the UI thread; parsing and all view and list changes are moved
		// back with runOnUiThread. An empty response changes nothing, so on a first load the
		// adapter is not created.
		new Thread(new Runnable() {
			@Override
			public void run() {
				final String result = ApiClient.sendUrl("QuestionExpert/GetQueDetailByQueId?queId=" + questionBaseInfo.getQuestionID() + "&userId=" + AccountSession.getLoginUser().getID());
				if (!TextUtils.isEmpty(result)) {
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							try {
								// The list is cleared before parsing. If parsing throws partway,
								// the catch still calls setAdapter, so the list shows only the
								// replies read before the error.
								replyBaseInfos.clear();
								JSONObject object = new JSONObject(result);
								String options = object.optString("options");
								if (!TextUtils.isEmpty(options)) {
									showToastOnActivity(options);
								}
								// getJSONObject throws when "model" is absent, which skips every
								// update below and shows an empty list.
								JSONObject model = object.getJSONObject("model");
								questionBaseInfo.setQuestionContent(model.optString("Context"));
								questionBaseInfo.setQuestionDate(model.optString("AddTime"));
								questionBaseInfo.setQuestionerName(model.optString("userName"));
								questionBaseInfo.setQuestionID(model.optString("ID"));
								questionBaseInfo.setQuestionPraiseCount(model.optString("clickUpNum"));
								questionBaseInfo.setQuestionReplyCount(model.optString("answerNum"));
								// isNull is true for a missing key as well as a JSON null, so in
								// both cases the image and video values from the launch data are
								// kept.
								if (!model.isNull("imgSrcs")) {
									questionBaseInfo.setQuestionImageUrls(model.optString("imgSrcs"));
									questionBaseInfo.parseImage();
								}
								if (!model.isNull("videoSrc")) {
									questionBaseInfo.setQuestionVideoUrl(model.optString("videoSrc"));
								}
								// Only the value 1 means praised; any other number, or a missing
								// key, which optInt reads as 0, means not praised.
								questionBaseInfo.setQuestionPraise(model.optInt("isClickUp") == 1 ? true : false);
								// The header is re-rendered before the replies are read, so it
								// updates even when "reqList" is missing and getJSONArray throws.
								initData();

								JSONArray array = model.getJSONArray("reqList");
								for (int i = 0; i < array.length(); i++) {
									JSONObject object2 = array.getJSONObject(i);
									ExpertReply replyBaseInfo = new ExpertReply();
									replyBaseInfo.setReplyDate(object2.optString("reqAddTime"));
									replyBaseInfo.setReplyID(object2.optString("reqID"));
									replyBaseInfo.setReplyPersonContent(object2.optString("reqContent"));
									replyBaseInfo.setReplyPraiseCount(object2.optString("reqClickUpNum"));
									replyBaseInfo.setReplyPraise(object2.optInt("reqIsClickUp") == 1 ? true : false);
									replyBaseInfo.setReplyPersonExpert(object2.optInt("reqFromIsExpert") == 1 ? true : false);
									replyBaseInfo.setReplyPersonName(object2.optString("reqFromUserName"));
									replyBaseInfo.setReplyPersonID(object2.optString("reqFromUserId"));
									replyBaseInfo.setToReplyPersonName(object2.optString("reqToUserName"));
									replyBaseInfo.setToReplyPersonID(object2.optString("reqToUserId"));
									replyBaseInfo.setToReplyPersonExpert(object2.optInt("reqToIsExpert") == 1 ? true : false);
									if (!object2.isNull("reqImgSrcs")) {
										replyBaseInfo.setReplyImageUrls(object2.optString("reqImgSrcs"));
										replyBaseInfo.parseImage();
									}
									replyBaseInfos.add(replyBaseInfo);
								}
								setAdapter();
							} catch (Exception e) {
								e.printStackTrace();
								setAdapter();
							}
						}
					});
				}
			}
		}).start();
	}

	@Override
	public void finish() {
		super.finish();
		questionBaseInfo = null;
	}

	private void initView() {
		final ImageView left_bnt = (ImageView) findViewById(R.id.left_bnt);
		left_bnt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ask_expert_list_detail_top_linearlayout = (LinearLayout) findViewById(R.id.ask_expert_list_detail_top_linearlayout);
		ask_expert_list_detail_top_linearlayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ask_expert_list_detail_bottom_edit.setHint("");
				replayPersonID = "";
			}
		});
		ask_expert_list_detail_bottom_image_linearlayout = (LinearLayout) findViewById(R.id.ask_expert_list_detail_bottom_image_linearlayout);
		ask_expert_list_detail_bottom_send = (ImageView) findViewById(R.id.ask_expert_list_detail_bottom_send);
		ask_expert_list_detail_bottom_send.setOnClickListener(new View.OnClickListener() {
			// Per-listener guard against double sends, including sends triggered from the
			// keyboard. It is reset on empty input and after the worker finishes, whatever the
			// outcome.
			private boolean isClick = false;

			@Override
			public void onClick(View v) {
				if (!isClick) {
					isClick = true;
					final String content = ask_expert_list_detail_bottom_edit.getText().toString().trim();
					if (TextUtils.isEmpty(content)) {
						showToastOnActivity("请输入回复内容");
						isClick = false;
					} else {
						// Snapshot of the selection so that changes made during the upload do not
						// alter what this send uploads.
						final List<ImageItem> uploadImages = new ArrayList<ImageItem>(selectBitmaps);
						new Thread(new Runnable() {
							@Override
							public void run() {
								try {
									List<NameValuePair> params = new ArrayList<NameValuePair>();
									params.add(new BasicNameValuePair("ExpertId", "0"));
									params.add(new BasicNameValuePair("queId", questionBaseInfo.getQuestionID()));
									params.add(new BasicNameValuePair("FromUserId", AccountSession.getLoginUser().getID()));
									params.add(new BasicNameValuePair("ToUserId", TextUtils.isEmpty(replayPersonID) ? "0" : replayPersonID));
									params.add(new BasicNameValuePair("reqContent", content));
									// Uploads run one after another and the returned URLs are
									// joined with commas, e.g. two images returning a and b give
									// "a,b"; with no images the field stays "". An exception from
									// any upload aborts the whole send.
									String imageUrls = "";
									for (int i = 0; i < uploadImages.size(); i++) {
										String url = HttpUploadClient.sendPicture(uploadImages.get(i).getImagePath());
										if (i == 0) {
											imageUrls = url;
										} else {
											imageUrls += "," + url;
										}
									}
									params.add(new BasicNameValuePair("reqImgSrcs", imageUrls));
									final String result = HttpUploadClient.sendUrl("QuestionExpert/DoAddRequest", params);
									if (!TextUtils.isEmpty(result)) {
										JSONObject object = new JSONObject(result);
										String options = object.optString("options");
										if (!TextUtils.isEmpty(options)) {
											showToastOnActivity(options);
										}
										// Only a true "flag" clears the composer and reloads; on
										// failure the text and images stay, so the user can retry.
										if (object.optBoolean("flag")) {
											runOnUiThread(new Runnable() {

												@Override
												public void run() {
													try {
														SoftInputUtils.hideInputSofte(AskExpertListDetailActivity.this, ask_expert_list_detail_bottom_edit);
														selectBitmaps.clear();
														addSelectImageView();
														ask_expert_list_detail_bottom_edit.setText("");
													} catch (Exception e) {
														e.printStackTrace();
													}
												}
											});
											// Called from this worker thread; requestData starts
											// its own thread and does its UI work through
											// runOnUiThread.
											requestData();
										}
									}

								} catch (Exception e) {
									e.printStackTrace();
								}
								// Placed after the try/catch so a failed upload or request still
								// allows the next send.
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
				// Seeds the album's shared selection with the current picks so they show as
				// already chosen; SelectConfig.num limits the album to three.
				BitmapUtils.tempSelectBitmap.clear();
				BitmapUtils.tempSelectBitmap.addAll(selectBitmaps);
				SelectConfig.num = 3;// 设置图片选择张数
				Intent intent = new Intent(AskExpertListDetailActivity.this, AlbumActivity.class);
				startActivityForResult(intent, PICK_PHOTO);
			}
		});
		ask_expert_list_detail_bottom_edit = (EditText) findViewById(R.id.ask_expert_list_detail_bottom_edit);
		ask_expert_list_detail_bottom_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The IME send action reuses the send button's click path and so its isClick
				// guard; returning false keeps the editor's default handling.
				if (actionId == EditorInfo.IME_ACTION_SEND) {
					ask_expert_list_detail_bottom_send.performClick();
				}
				return false;
			}
		});
		ask_expert_list = (ListViewForScrollView) findViewById(R.id.ask_expert_detail_list);
		ask_expert_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
				try {
					// The tapped position indexes replyBaseInfos directly; an out-of-range index
					// is caught and ignored, leaving the reply target unchanged.
					ExpertReply replyBaseInfo = replyBaseInfos.get(position);
					replayPersonID = replyBaseInfo.getReplyPersonID();
					ask_expert_list_detail_bottom_edit.setHint("回复:" + replyBaseInfo.getReplyPersonName());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		questioner_name_text = (TextView) findViewById(R.id.questioner_name_text);
		question_content_text = (TextView) findViewById(R.id.question_content_text);
		question_content_image_linearLayout = (LinearLayout) findViewById(R.id.question_content_image_linearLayout);
		question_content_video_relativelayout = (RelativeLayout) findViewById(R.id.question_content_video_relativelayout);
		question_content_video_play_btn = (ImageView) findViewById(R.id.question_content_video_play_btn);
		question_date_text = (TextView) findViewById(R.id.question_date_text);
		// Kept final so the worker thread can post its UI updates to this view.
		final LinearLayout question_praise_linearlayout = (LinearLayout) findViewById(R.id.question_praise_linearlayout);
		question_praise_linearlayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (praiseRequesting) {
					return;
				}
				praiseRequesting = true;
				new Thread(new Runnable() {

					@Override
					public void run() {
						try {
						List<NameValuePair> params = new ArrayList<NameValuePair>();
						params.add(new BasicNameValuePair("QueId", questionBaseInfo.getQuestionID()));
						params.add(new BasicNameValuePair("userId", AccountSession.getLoginUser().getID()));
						// Requests the opposite of the current state: "1" to praise, "0" to remove
						// the praise.
						params.add(new BasicNameValuePair("clickUpState", questionBaseInfo.isQuestionPraise() ? "0" : "1"));
						final String result = HttpUploadClient.sendUrl("QuestionExpert/DoEditQueClickUpInfo", params);
						if (!TextUtils.isEmpty(result)) {
							question_praise_linearlayout.post(new Runnable() {

								@Override
								public void run() {
									try {
										JSONObject object = new JSONObject(result);
										String options = object.optString("options");
										if (!TextUtils.isEmpty(options)) {
											showToastOnActivity(options);
										}
										if (object.optBoolean("flag")) {
											// The server's "cliUpState" decides the new state, and
											// the count is adjusted locally, e.g. "5" becomes 6
											// when praised or 4 when not, floored at 0. The state
											// is stored before the count is parsed, so a
											// non-numeric count keeps the new state but skips the
											// re-render.
											questionBaseInfo.setQuestionPraise(object.optInt("cliUpState") == 1 ? true : false);
											int count = Integer.valueOf(questionBaseInfo.getQuestionPraiseCount());
											if (questionBaseInfo.isQuestionPraise()) {
												count++;
											} else {
												count--;
											}
											if (count < 0) {
												count = 0;
											}
											questionBaseInfo.setQuestionPraiseCount(count + "");
											initData();
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});
						}
						} finally {
							// Runs whether or not a response arrived, and is posted so the flag is
							// cleared on the UI thread.
							question_praise_linearlayout.post(new Runnable() {
								@Override
								public void run() {
									praiseRequesting = false;
								}
							});
						}
					}
				}).start();

			}
		});
		question_praise_imageview = (ImageView) findViewById(R.id.question_praise_imageview);
		question_praise_text = (TextView) findViewById(R.id.question_praise_text);
		question_replay_text = (TextView) findViewById(R.id.question_replay_text);
	}

	/**
	 * The adapter is created on the first load and only notified afterwards, since it holds the
	 * replyBaseInfos reference.
	 */
	private void setAdapter() {
		try {
			if (adapter == null) {
				adapter = new AskExpertListDetailAdapter(AskExpertListDetailActivity.this, replyBaseInfos, askExpertListDetailInterface);
				ask_expert_list.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Empty marker instance that the adapter receives as its listener argument.
	 */
	private AskExpertMarker askExpertListDetailInterface = new AskExpertMarker() {
	};

	/**
	 * Renders the question header from questionBaseInfo; it runs at start, after each fetch and
	 * after a successful praise. Both media sections are hidden first and shown again only when
	 * their URLs are present, and the image grid is cleared, so repeated calls do not stack views.
	 */
	private void initData() {
		try {
			questioner_name_text.setText(questionBaseInfo.getQuestionerName());
			question_content_text.setText(questionBaseInfo.getQuestionContent());
			question_date_text.setText(questionBaseInfo.getQuestionDate());
			question_praise_text.setText(questionBaseInfo.getQuestionPraiseCount());
			question_replay_text.setText(questionBaseInfo.getQuestionReplyCount());
			question_content_video_relativelayout.setVisibility(View.GONE);
			question_content_image_linearLayout.setVisibility(View.GONE);
			if (questionBaseInfo.isQuestionPraise()) {
				question_praise_imageview.setBackgroundResource(R.drawable.question_praise_select_imageview);
			} else {
				question_praise_imageview.setBackgroundResource(R.drawable.question_praise_unselect_imageview);
			}
		

			if (!TextUtils.isEmpty(questionBaseInfo.getQuestionImageUrls())) { // 图片
				question_content_image_linearLayout.setVisibility(View.VISIBLE);
				question_content_image_linearLayout.removeAllViews();
				int count = questionBaseInfo.getQuestionImageBaseInfos().size();
				// Rows = ceil(count / 3): 7 images give 2 full rows plus 1, so 3 rows. Slots past
				// the last image get a null ImageBaseInfo, so every row holds three views.
				int rowCount = count / 3;
				if (count % 3 != 0) {
					rowCount += 1;
				}
				for (int i = 0; i < rowCount; i++) {
					LinearLayout linearLayout = new LinearLayout(this);
					linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					linearLayout.setOrientation(LinearLayout.HORIZONTAL);
					for (int j = 0; j < 3; j++) {
						ImageBaseInfo imageBaseInfo = null;
						if (i * 3 + j < count) {
							imageBaseInfo = questionBaseInfo.getQuestionImageBaseInfos().get(i * 3 + j);
						}
						QuestionImageThumbView imageThumbView = new QuestionImageThumbView(this, imageBaseInfo, bitmapCache, new ReplyPositionListener() {

							@Override
							public void clickPosition(int position) {
								try {
									// The gallery reads its images from this static field and the
									// tapped index from the "position" extra.
									QuestionGalleryActivity.questionImageBaseInfos = questionBaseInfo.getQuestionImageBaseInfos();
									Intent intent = new Intent(AskExpertListDetailActivity.this, QuestionGalleryActivity.class);
									intent.putExtra("position", position);
									startActivity(intent);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						});
						linearLayout.addView(imageThumbView);
					}
					question_content_image_linearLayout.addView(linearLayout);
				}
			}
			if (!TextUtils.isEmpty(questionBaseInfo.getQuestionVideoUrl())) { // 视频
				question_content_video_relativelayout.setVisibility(View.VISIBLE);
				// With the video already on disk the thumbnail loads from the local file;
				// otherwise downloadVideo runs and downLoadFile's downloadVideoFinished loads it.
				// The tag records which path the view expects, for the check in callback.
				if (!TextUtils.isEmpty(questionBaseInfo.getQuestionLocalVideoUrl()) && FileUtils.judgeExists(questionBaseInfo.getQuestionLocalVideoUrl())) {
					question_content_video_play_btn.setTag(questionBaseInfo.getQuestionLocalVideoUrl());
					bitmapCache.displayVideoBmp(question_content_video_play_btn, questionBaseInfo.getQuestionLocalVideoUrl(), callback);
				} else {
					FileUtils.downloadVideo(question_content_video_play_btn, questionBaseInfo.getQuestionVideoUrl(), downLoadFile);
				}
				question_content_video_relativelayout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						try {
							// Playback starts only once a local path is known, so a tap before the
							// download finishes does nothing.
							if (!TextUtils.isEmpty(questionBaseInfo.getQuestionLocalVideoUrl())) {
								Intent intent = new Intent(AskExpertListDetailActivity.this, VideoPlayActivity.class);
								intent.putExtra("videoUrl", questionBaseInfo.getQuestionLocalVideoUrl());
								startActivity(intent);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed picks leave the current selection unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case PICK_PHOTO:
					if (data != null) {
						try {
							boolean isTakePhoto = data.getBooleanExtra("isTakePhoto", false);
							// The value is read but not used.
							data.getBooleanExtra("isSendOriginal", false);
							// A camera photo is appended to the existing picks; an album result
							// replaces them with the album's shared selection, which was seeded
							// from selectBitmaps before the pick.
							if (isTakePhoto) {
								String url = data.getStringExtra("url");
								ImageItem imageItem = new ImageItem();
								imageItem.setImagePath(url);
								selectBitmaps.add(imageItem);
							} else {
								selectBitmaps.clear();
								selectBitmaps.addAll(BitmapUtils.tempSelectBitmap);
							}
							addSelectImageView();
						} catch (Throwable e) {
							e.printStackTrace();
						}
					}

					break;
			}
		}
	}

	// 动态添加选中后的图片
	private void addSelectImageView() {
		try {
			
			// Rebuilt from scratch on each call as a single horizontal row with one view per
			// selected image.
			ask_expert_list_detail_bottom_image_linearlayout.removeAllViews();
			LinearLayout linearLayout = new LinearLayout(this);
			linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			linearLayout.setOrientation(LinearLayout.HORIZONTAL);
			
			for (int i = 0; i < selectBitmaps.size(); i++) {
				ReplayBottomImageView replayBottomImageView = new ReplayBottomImageView(this, selectBitmaps.get(i), bitmapCache, new ReplyDeleteListener() {

					@Override
					public void delete(String path) {
						deleteSelectBitmaps(path);
					}
				});
				linearLayout.addView(replayBottomImageView);
			}

			ask_expert_list_detail_bottom_image_linearlayout.addView(linearLayout);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 删除选中的图片
	private void deleteSelectBitmaps(String path) {
		try {
			// Only the first image with a matching path is removed; the preview row is then
			// rebuilt.
			for (int i = 0; i < selectBitmaps.size(); i++) {
				if (TextUtils.equals(selectBitmaps.get(i).getImagePath(), path)) {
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
	 * Only downloadVideoFinished does anything; the other callbacks are left empty.
	 */
	public MediaCallback downLoadFile = new MediaCallback() {

		@Override
		public void show(ImageView imageView, String path) {

		}

		@Override
		public void play(String path) {

		}

		@Override
		public void downloadHeadPhotoFinished(ImageView headImageView, String headPortrait) {

		}

		@Override
		public void downloadFileFinished(String path) {

		}

		@Override
		public void downloadVideoFinished(String path, ImageView imageView) {
			try {
				// Ignores downloads for other videos. Storing the local path enables the play
				// click and lets later initData calls load the thumbnail from the file instead of
				// downloading again.
				if (FileUtils.isMatchingFile(questionBaseInfo.getQuestionVideoUrl(), path)) {
					questionBaseInfo.setQuestionLocalVideoUrl(path);
					imageView.setTag(path);
					bitmapCache.displayVideoBmp(imageView, path, callback);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * The bitmap is applied only if the view's tag still equals the path in args[0], so a load
	 * that finishes after the view was pointed at another path is dropped. A missing argument
	 * throws and is caught.
	 */
	private ThumbnailCache.ImageLoadCallback callback = new ThumbnailCache.ImageLoadCallback() {

		@Override
		public void imageLoad(ImageView iv, Bitmap bmp, Object... args) {
			if (iv != null) {
				try {
					String path = (String) args[0];
					if (path != null && path.equals(iv.getTag())) {
						iv.setImageBitmap(bmp);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	};
}
