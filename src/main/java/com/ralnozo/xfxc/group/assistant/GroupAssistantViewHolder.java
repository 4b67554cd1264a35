/*
 * Binds one message row. The row shows an optional time separator, the recipient count and
 * nicknames, and exactly one body: image before voice, voice before text. Voice playback uses the
 * adapter's shared MediaPlayer. A tap stops any clip, clears all playing flags through the
 * adapter, then starts this clip and its animation and refreshes the list so other rows rebind
 * with their animation stopped. The send button opens GroupAssistantSendActivity with this item's
 * count, nicknames and user ids, and an image tap opens GalleryActivity. The click listeners read
 * the groupAssistantBaseInfo field, so they act on whichever item was bound last.
 */
package com.ralnozo.xfxc.group.assistant;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;
import com.ralnozo.xfxc.util.FileUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GroupAssistantViewHolder {

	private Context context;
	private GroupAssistantBaseInfo groupAssistantBaseInfo;
	private ThumbnailCache bitmapCache;
    private MediaPlayer mediaPlayer;
    private GroupAssistantAdapter groupAssistantAdapter;
   
	private RelativeLayout custom_service_item_right_voice_relativeLayout;
	private ImageView custom_service_item_right_voice_anim;
	private TextView custom_service_item_right_voice_time;
	private TextView group_assistant_list_item_time_remind;
	private TextView group_assistant_list_item_people_count;
	private TextView group_assistant_list_item_nicknames;
	private TextView group_assistant_list_item_content;
	private ImageView custom_service_item_right_image;
	private AnimationDrawable rightAnim = null;
	private TextView group_assistant_list_item_send;
	

	public GroupAssistantViewHolder(Context context,View view,GroupAssistantAdapter groupAssistantAdapter) {
		this.groupAssistantAdapter = groupAssistantAdapter;
		this.context = context;
		this.bitmapCache = groupAssistantAdapter.bitmapCache;
		this.mediaPlayer = groupAssistantAdapter.mediaPlayer;
		init(view);
	}

	private  void init(View view){
		group_assistant_list_item_time_remind = (TextView)view.findViewById(R.id.group_assistant_list_item_time_remind);
		group_assistant_list_item_people_count = (TextView)view.findViewById(R.id.group_assistant_list_item_people_count);
		group_assistant_list_item_nicknames = (TextView)view.findViewById(R.id.group_assistant_list_item_nicknames);
		group_assistant_list_item_content = (TextView)view.findViewById(R.id.group_assistant_list_item_content);
		group_assistant_list_item_send = (TextView)view.findViewById(R.id.group_assistant_list_item_send);
		
		// Each holder gets its own AnimationDrawable; startAnim and stopAnim switch between it and
		// a static frame.
		rightAnim = (AnimationDrawable) context.getResources().getDrawable(R.drawable.right_voice_gif);
		custom_service_item_right_image = (ImageView)view.findViewById(R.id.custom_service_item_right_image);
		// This listener is set once per view and reads the current item from the field at tap
		// time.
		custom_service_item_right_image.setOnClickListener(imageOnClickListener);;
		
		custom_service_item_right_voice_relativeLayout = (RelativeLayout)view.findViewById(R.id.custom_service_item_right_voice_relativeLayout);	
	    custom_service_item_right_voice_anim = (ImageView)view.findViewById(R.id.custom_service_item_right_voice_anim);
	    custom_service_item_right_voice_time  = (TextView)view.findViewById(R.id.custom_service_item_right_voice_time);
	    custom_service_item_right_voice_relativeLayout.setOnClickListener(voiceOnClickListener);
	}
	
	/**
	 * Stops the animation and puts back the static right_voice3 frame.
	 */
	private void stopAnim(){
		try{
			if(rightAnim != null){
				rightAnim.stop();
				custom_service_item_right_voice_anim.setBackgroundResource(R.drawable.right_voice3);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * The drawable must be the background before start, or nothing visible animates.
	 */
	private void startAnim(){
		try{
			custom_service_item_right_voice_anim.setBackgroundDrawable(rightAnim);
			rightAnim.start();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public void setData(final GroupAssistantBaseInfo groupAssistantBaseInfo,GroupAssistantBaseInfo previousInfo) {
		try {
			if(groupAssistantBaseInfo != null ){
				
				this.groupAssistantBaseInfo = groupAssistantBaseInfo;
				// A recycled holder may still be animating for an earlier item, so the animation
				// is always stopped first and restarted only if this item is playing.
				stopAnim();
				if(groupAssistantBaseInfo.isPlaying()){
					startAnim();
				}
				
				// The separator is hidden by default and shown only when compareDate returns a
				// non-empty label.
				group_assistant_list_item_time_remind.setVisibility(View.GONE);
				
				if(previousInfo != null){
					String getDate = compareDate(groupAssistantBaseInfo.getDate(), previousInfo.getDate());
					if(TextUtils.isEmpty(getDate)){
						group_assistant_list_item_time_remind.setVisibility(View.GONE);
					}else{
						group_assistant_list_item_time_remind.setVisibility(View.VISIBLE);
						group_assistant_list_item_time_remind.setText(getDate);
					}
				}	
				
				// A count of 3 reads "3位收件人".
				group_assistant_list_item_people_count.setText(groupAssistantBaseInfo.getCount() + "位收件人");
				group_assistant_list_item_nicknames.setText(groupAssistantBaseInfo.getNicknames());
				// All three bodies are hidden first, so a recycled row never keeps the body of its
				// earlier item.
				group_assistant_list_item_content.setVisibility(View.GONE);
				custom_service_item_right_image.setVisibility(View.GONE);
				custom_service_item_right_voice_relativeLayout.setVisibility(View.GONE);
				
				if(!TextUtils.isEmpty(groupAssistantBaseInfo.getLocalImageUIrl())){
					custom_service_item_right_image.setVisibility(View.VISIBLE);
					if(!TextUtils.isEmpty(groupAssistantBaseInfo.getLocalImageUIrl())){
						// The tag is the path the image callback checks before it sets the bitmap.
						custom_service_item_right_image.setTag(groupAssistantBaseInfo.getLocalImageUIrl());
						bitmapCache.displayBmp(custom_service_item_right_image, "", groupAssistantBaseInfo.getLocalImageUIrl(),callback);
					}
				}else if(!TextUtils.isEmpty(groupAssistantBaseInfo.getLocalVoiceUrl())){
					custom_service_item_right_voice_relativeLayout.setVisibility(View.VISIBLE);
					custom_service_item_right_voice_time.setText(groupAssistantBaseInfo.getSeconds() + "''");
				}else{
					group_assistant_list_item_content.setVisibility(View.VISIBLE);
					group_assistant_list_item_content.setText(groupAssistantBaseInfo.getContent());
				}
				
				// The listener is replaced on each bind and captures the final parameter, not the
				// field.
				group_assistant_list_item_send.setOnClickListener(new View.OnClickListener() {
				
					@Override
					public void onClick(View view) {
						try {
							Intent intent = new Intent(context,
									GroupAssistantSendActivity.class);
							intent.putExtra("count", groupAssistantBaseInfo.getCount());
							intent.putExtra("nicknames", groupAssistantBaseInfo.getNicknames());
							intent.putExtra("userids", groupAssistantBaseInfo.getUserids());
							context.startActivity(intent);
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
	

	
	//图片监听
	private View.OnClickListener imageOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			try {
				if(!TextUtils.isEmpty(groupAssistantBaseInfo.getLocalImageUIrl()) ){
					// The item goes to the gallery through a static field, not through the intent;
					// the only extra is the string "1".
					GalleryActivity.groupAssistantBaseInfo = groupAssistantBaseInfo;
					Intent intent = new Intent(context, GalleryActivity.class);
					intent.putExtra("position","1");
					context.startActivity(intent);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	};
	
	//语音点击事件
	private View.OnClickListener voiceOnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			try {
				voiceOnclick();		
			} catch (Exception e) {
				e.printStackTrace();
			}	
		}
	};
	
	/**
	 * On a tap while this item is playing, the clip is stopped and the flag cleared, which acts as
	 * a toggle. Otherwise every flag is cleared and the list refreshed, and the clip plays only if
	 * its local file exists. prepare runs synchronously before start. After start, the flag is set
	 * and the list refreshed again, so this row rebinds with its animation running.
	 */
	private void voiceOnclick() {
		try {
			// Stopping only when playing avoids stop on a player left idle or completed; reset
			// below brings it back to a state that accepts a new data source.
			if(mediaPlayer != null && mediaPlayer.isPlaying()){
				mediaPlayer.stop();
			}
			stopAnim();
			
			if(groupAssistantBaseInfo.isPlaying()){
				groupAssistantBaseInfo.setPlaying(false);
			}else{
				groupAssistantAdapter.playFinished();
				if(!TextUtils.isEmpty(groupAssistantBaseInfo.getLocalVoiceUrl()) && FileUtils.judgeExists(groupAssistantBaseInfo.getLocalVoiceUrl())){
					// reset is needed before setDataSource, because the player may hold an earlier
					// clip or be stopped.
					mediaPlayer.reset();
					mediaPlayer.setDataSource(groupAssistantBaseInfo.getLocalVoiceUrl());
					mediaPlayer.prepare();
					mediaPlayer.start();
					groupAssistantBaseInfo.setPlaying(true);
					startAnim();
					// The refresh rebinds rows through setData, which restarts the animation only
					// on the item flagged as playing.
					groupAssistantAdapter.notifyDataSetChanged();
				}	
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	///聊天图片显示回调
	private ThumbnailCache.ImageLoadCallback callback = new ThumbnailCache.ImageLoadCallback() {

		@Override
		public void imageLoad(ImageView imageView, Bitmap bitmap,Object... params) {
			try {
				if (imageView != null && bitmap != null) {
					String url = (String) params[0];
					// The first extra param must equal the view's current tag, so an image loaded
					// for an earlier item of a recycled row is dropped.
					if (url != null && url.equals((String) imageView.getTag())) {
						imageView.setImageBitmap(bitmap);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Both strings are parsed as yyyy-MM-dd HH:mm:ss. The result is empty unless the current
	 * message is more than 600000 ms (10 minutes) after the previous one. For example, 15 minutes
	 * later on today's date gives only "HH:mm", such as "09:15". On any other day it gives the
	 * full current string. A parse failure, or a current time earlier than the previous one, also
	 * yields "".
	 */
	@SuppressLint("SimpleDateFormat")
	private String compareDate(String currentDate,String previousDate){
		
		String getDate = "";
		try {

			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			
			Date mCurrentDate = df.parse(currentDate);
			Date mPreviousDate = df.parse(previousDate);

			if (mCurrentDate.getTime() - mPreviousDate.getTime() > (1000*60*10)){
				
				Date day = new Date();
				SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
				
				// The day is compared with the device's current date, not with the previous
				// message's day.
				if(!dayFormat.format(day).equals(dayFormat.format(mCurrentDate))){//代表不同一天
					getDate = currentDate;
				}else{//同一天
					df = new SimpleDateFormat("HH:mm");
					getDate = df.format(mCurrentDate);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return getDate;
	
	}


}
