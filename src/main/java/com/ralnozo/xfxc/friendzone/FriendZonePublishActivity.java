/*
 * A screen for composing a post from text and up to nine pictures held in the shared
 * BitmapUtils.tempSelectBitmap list, which the album and gallery screens it opens also use.
 * onResume refreshes the picture grid and sizes it by the number of pictures. The confirm button
 * is enabled only while the text is non-blank or a picture is picked. Pressing confirm starts a
 * worker thread that saves each picture to storage, uploads them, and sends the text, picture URLs
 * and a type code in one request, showing a toast on the UI thread if any step fails.
 */
package com.ralnozo.xfxc.friendzone;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnozo.xfxc.R;
import com.ralnozo.network.BaseActivity;
import com.ralnozo.network.CommonUtils;
import com.ralnozo.network.HttpUploadClient;
import com.ralnozo.network.ApiClient;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.selectphoto.activity.AlbumActivity;
import com.ralnozo.xfxc.selectphoto.activity.GalleryActivity;
import com.ralnozo.selectphoto.util.BitmapUtils;
import com.ralnozo.selectphoto.util.SdCardImageUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FriendZonePublishActivity extends BaseActivity {

	/**
	 * Created in initView; onResume skips the grid refresh while it is still null.
	 */
	private PublishImageAdapter adapter;
	
	private GridView noScrollgridview;
	
	private TextView friend_zone_publish_confirm_textview;
	
	private EditText friend_zone_publish_content;
	/**
	 * initView must run after setContentView, because it looks its views up in that layout.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.friend_zone_publish_activity);
		initView();
	}

	@Override
	protected void onResume() {
		try {
			// Runs on every resume, so the button also reflects pictures added or removed in the
			// album or gallery screens.
			showConfirmState();
			if(adapter != null){
				adapter.update();
				// Rows follow the picture count: 0 to 2 pictures give 1 row, 3 to 5 give 2, and 6
				// or more give 3. For example, 4 pictures give 2 rows, so 200 is passed to dip2px.
				int rowCount = 3;
				if(BitmapUtils.tempSelectBitmap.size()<3){
					rowCount = 1;
				}else if(BitmapUtils.tempSelectBitmap.size()<6){
					rowCount = 2;
				}else{
					rowCount = 3;
				}
				int heigth = 100*rowCount;
				noScrollgridview.getLayoutParams().height = CommonUtils.dip2px(this, heigth);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		super.onResume();
	}

	@Override
	protected void onDestroy() {
		BitmapUtils.clearImageItem();
		super.onDestroy();
	}

	/**
	 * Called from onResume and after every text edit, so the button state tracks both the text and
	 * the picture list.
	 */
	private void showConfirmState() {
		try {
			if(!isEffectiveContent()){
				friend_zone_publish_confirm_textview.setEnabled(false);
				friend_zone_publish_confirm_textview.setTextColor(getResources().getColor(R.color.detail_gray));
			}else{
				friend_zone_publish_confirm_textview.setEnabled(true);
				friend_zone_publish_confirm_textview.setTextColor(getResources().getColor(R.color.white));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Text made only of whitespace counts as empty because of trim. Any exception, such as the
	 * text view not yet being found, makes the result false.
	 */
	private boolean isEffectiveContent() {
		try {
			if(!TextUtils.isEmpty(friend_zone_publish_content.getText().toString().trim()) || BitmapUtils.tempSelectBitmap.size()>0){
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	private void initView() {
		((ImageView) findViewById(R.id.left_bnt)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		friend_zone_publish_content = (EditText) findViewById(R.id.friend_zone_publish_content);
		friend_zone_publish_content.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				showConfirmState();
			}
		});
		
		friend_zone_publish_confirm_textview = (TextView) findViewById(R.id.friend_zone_publish_confirm_textview);
		friend_zone_publish_confirm_textview.setOnClickListener(confirmClickListener);
		
		
		noScrollgridview = (GridView) findViewById(R.id.noScrollgridview);
		noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new PublishImageAdapter(this);
		adapter.update();
		noScrollgridview.setAdapter(adapter);
		noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, 
					int position, long id) {
				// The cell whose index equals the picture count is the add cell after the last
				// picture, so tapping it opens the album. Any other index opens the gallery at
				// that picture.
				if (position == BitmapUtils.tempSelectBitmap.size()) {
					Intent intent = new Intent(FriendZonePublishActivity.this,AlbumActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(FriendZonePublishActivity.this, GalleryActivity.class);
					intent.putExtra("position", "1");
					intent.putExtra("ID", position);
					startActivity(intent);
				}
			}
		});
	}
	
	
	@SuppressLint("HandlerLeak") 
	public class PublishImageAdapter extends BaseAdapter {
		private boolean shape;

		public boolean isShape() {
			return shape;
		}

		public void setShape(boolean shape) {
			this.shape = shape;
		}

		private LayoutInflater inflater;
		private int selectedPosition = -1;

		public PublishImageAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		public void update() {
			loading();
		}

		@Override
		public int getCount() {
			// One cell per picture plus an add cell, capped at nine. For example, 8 pictures give
			// 9 cells, and 9 pictures also give 9 cells, with no add cell.
			if (BitmapUtils.tempSelectBitmap.size() == 9) {
				return 9;
			}
			return (BitmapUtils.tempSelectBitmap.size() + 1);
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Recycled views reuse the holder stored in their tag, so the layout is inflated only
			// for new cells.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_published_grida,
						parent, false);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView
						.findViewById(R.id.item_grida_image);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// The cell at the index equal to the picture count shows the add-picture drawable;
			// every other cell shows the picked bitmap at its index.
			if (position == BitmapUtils.tempSelectBitmap.size()) {
				holder.image.setImageBitmap(BitmapFactory.decodeResource(
						getResources(), R.drawable.want_say_pick_photo));
				if (position == 9) {
					holder.image.setVisibility(View.GONE);
				}
			} else {
				holder.image.setImageBitmap(BitmapUtils.tempSelectBitmap.get(position).getBitmap());
			}

			return convertView;
		}

		public class ViewHolder {
			public ImageView image;
		}

		/**
		 * A Handler made with no arguments binds to the thread that creates it. The adapter is
		 * built in initView on the UI thread, so notifyDataSetChanged runs there even though
		 * loading posts from a worker thread.
		 */
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					adapter.notifyDataSetChanged();
					break;
				}
				super.handleMessage(msg);
			}
		};

		/**
		 * Raises BitmapUtils.max one step at a time until it equals the picture count, posting a
		 * refresh after each step and once more at the end. For example, max 2 with 4 pictures
		 * posts 3 messages.
		 */
		public void loading() {
			new Thread(new Runnable() {
				@Override
				public void run() {
					while (true) {
						if (BitmapUtils.max == BitmapUtils.tempSelectBitmap.size()) {
							Message message = new Message();
							message.what = 1;
							handler.sendMessage(message);
							break;
						} else {
							BitmapUtils.max += 1;
							Message message = new Message();
							message.what = 1;
							handler.sendMessage(message);
						}
					}
				}
			}).start();

		}
	}
	
	private View.OnClickListener confirmClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Saving files and network calls run on a new thread, because Android forbids network
			// access on the UI thread.
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					try {
						FriendZonePublishInfo local = new FriendZonePublishInfo();
						List<FriendZoneImageInfo> images = new ArrayList<FriendZoneImageInfo>();
						for (int i = 0; i < BitmapUtils.tempSelectBitmap.size(); i++) {  
							// Each bitmap is saved under a name taken from the current time in
							// milliseconds plus its index. The returned path is kept as the image's local URL.
							String local_url = SdCardImageUtil.saveBitmap(BitmapUtils.tempSelectBitmap.get(i).getBitmap(), ""+System.currentTimeMillis()+"_"+i);
								FriendZoneImageInfo imageInfo = new FriendZoneImageInfo();
								imageInfo.setLoaclUrl(local_url);
								images.add(imageInfo);
						} 
						// Pictures are uploaded only when there are some. The reply is a
						// comma-separated list of server URLs that is matched to the images by
						// index, so its order must follow the upload order.
						if(images.size()>0){
							String urls = HttpUploadClient.sendFriendZonePicture(images);
							if(!TextUtils.isEmpty(urls)){
								local.setUrl(urls);
								String[] strs = urls.split(",");
								for (int i = 0; i < strs.length; i++) {
									images.get(i).setServerUrl(strs[i]);
								}
							}else{
								// Without the pictures' addresses the post would go out without them.
								throw new IOException("picture upload failed");
							}
						}
						
						// The content is read and trimmed here on the worker thread, after the
						// upload, so it is the text present at that moment.
						local.setFriendZoneImageBaseInfos(images);
						
						local.setContent(friend_zone_publish_content.getText().toString().trim());
						
						local.setUserID(AccountSession.getLoginUser().getID());
						
						// The type code depends only on whether any picture is attached.
						if(images.size()>0){
							local.setType("0103");
						}else{
							local.setType("0100");
						}
						
						// Every query value is URL-encoded, so spaces, ampersands or non-ASCII
						// text cannot break the query. A null value, such as the URL when no
						// picture was attached, is sent as the text "null".
						String json = "Comment/InsertRingInfo?uid="+encodeQueryValue(local.getUserID())+"&type="+encodeQueryValue(local.getType())+"&strText="+encodeQueryValue(local.getContent())+"&title="+encodeQueryValue(local.getUrl())+"&add="+encodeQueryValue(local.getAddress());
						json = ApiClient.sendUrl(json);
						System.out.println(json);
						// Only a reply with flag true means the post was published.
						JSONObject reply = new JSONObject(json);
						if(!reply.getBoolean("flag")){
							showPublishFailed("提交失败！>>>"+reply.getString("msg"));
						}
						
					} catch (Exception e) {
						e.printStackTrace();
						// Every failure ends here with the generic message, including the upload
						// error thrown above and a reply that is not JSON or has no flag.
						showPublishFailed("提交失败！");
					}
				}
			}).start();
		}
	};

	/**
	 * Tells the user, on the UI thread, that the post was not published.
	 */
	private void showPublishFailed(final String text) {
		// Callers run on the worker thread, so the toast is posted to the UI thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(FriendZonePublishActivity.this, text, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * String.valueOf turns null into "null" before it is encoded as UTF-8.
	 */
	private static String encodeQueryValue(Object value) throws UnsupportedEncodingException {
		return URLEncoder.encode(String.valueOf(value), "UTF-8");
	}

}
