/*
 * Binds one chat message at a time to a list row holding two bubble sets: left for received
 * messages, right for the user's own messages. The constructor copies shared state from the
 * adapter and its detail screen (the media player, the thumbnail cache, the peer id, the group
 * flag and group info), and init wires every child view to a listener. Each setData call stores
 * the message in chatInfo. It hides every bubble, shows the one that fits the message's side and
 * type, and loads media from a local copy or starts a download. Download callbacks and click
 * listeners read chatInfo when they fire, so they act on whichever message the row shows at that
 * moment; voiceLoadFile is the exception, since it captures one message. Network actions from the
 * long-press menu, the friend request and the profile lookup run on new threads and post toasts or
 * screen changes back through runOnUiThread.
 */
package com.ralnozo.xfxc.customserver;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnozo.messaging.push.MessageProtocol;
import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.accounts.model.UserInfo;
import com.ralnozo.network.ApiClient;
import com.ralnozo.network.AutoLinkTextView;
import com.ralnozo.network.BaseActivity;
import com.ralnozo.xfxc.database.MessageRepository;
import com.ralnozo.xfxc.util.DateFormatUtil;
import com.ralnozo.xfxc.util.FileOpenUtils;
import com.ralnozo.xfxc.util.FileSizeUtil;
import com.ralnozo.xfxc.util.FileUtils;
import com.ralnozo.xfxc.util.ImageUtils;
import com.ralnozo.xfxc.util.MediaCallback;
import com.ralnozo.xfxc.util.TextSpannableUtils;
import com.ralnozo.xfxc.dialog.ConfirmDialog;
import com.ralnozo.xfxc.customserver.forward.ForwardMessageActivity;
import com.ralnozo.xfxc.customserver.location.ShowLocation;
import com.ralnozo.xfxc.customserver.photo.GalleryActivity;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;
import com.ralnozo.xfxc.friend.FriendPersinalInformation;
import com.ralnozo.xfxc.friend.FriendStore;
import com.ralnozo.xfxc.group.items.GroupBaseInfo;
import com.ralnozo.xfxc.personal.PersonalInformationSetting;
import com.ralnozo.messaging.push.PushService;
import com.ralnozo.xfxc.voice.VoiceDownloader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Holds view references for one recycled row, so setData can rebind the row to another message
 * without looking up views again.
 */
public class CustomServiceItemHolder {
	/**
	 * Owner adapter; gives access to the shared player, the cache and the detail screen, and is
	 * asked to refresh after state changes.
	 */
	private ChatDetailAdapter customServiceListDetailAdapter;
	private Context context;
	/**
	 * Rotation animation shared by the sending indicator on the right and the downloading
	 * indicator on the left.
	 */
	private Animation operatingAnim;
	private TextView custom_service_item_message_remind;
	private TextView custom_service_item_time_remind;
	private RelativeLayout custom_service_item_left_layout;
	private AutoLinkTextView custom_service_item_left_content;
	private ImageView custom_service_item_left_headphoto;
	private ImageView custom_service_item_left_image;
	private TextView custom_service_item_left_nickname;
	private ImageView custom_service_item_left_download_type;
	private RelativeLayout custom_service_item_left_voice_relativeLayout;
	private ImageView custom_service_item_left_voice_anim;
	private TextView custom_service_item_left_voice_time;
	private RelativeLayout custom_service_item_left_file_relativeLayout;
	private TextView custom_service_item_left_file_format;
	private TextView custom_service_item_left_file_name;
	private TextView custom_service_item_left_file_size;
	private RelativeLayout custom_service_item_left_video_relativelayout;
	private ImageView left_play_btn;
	private RelativeLayout custom_service_item_left_location_relativelayout;
	private ImageView custom_service_item_left_location_image;
	private TextView custom_service_item_left_location_name;
	private TextView custom_service_item_left_location_address;
	private RelativeLayout custom_service_item_left_web_share_relativeLayout;
	private ImageView custom_service_item_left_web_share_image;
	private TextView custom_service_item_left_web_share_name;
	/****************************** left *******************************/
	private RelativeLayout custom_service_item_right_layout;
	private AutoLinkTextView custom_service_item_right_content;
	private ImageView custom_service_item_right_headphoto;
	private ImageView custom_service_item_right_image;
	private ImageView custom_service_item_right_send_type;
	private RelativeLayout custom_service_item_right_voice_relativeLayout;
	private ImageView custom_service_item_right_voice_anim;
	private TextView custom_service_item_right_voice_time;
	private RelativeLayout custom_service_item_right_file_relativeLayout;
	private TextView custom_service_item_right_file_format;
	private TextView custom_service_item_right_file_name;
	private TextView custom_service_item_right_file_size;
	private RelativeLayout custom_service_item_right_video_relativelayout;
	private ImageView right_play_btn;
	private TextView custom_service_item_right_nofriend_content;
	private RelativeLayout custom_service_item_right_location_relativelayout;
	private ImageView custom_service_item_right_location_image;
	private TextView custom_service_item_right_location_name;
	private TextView custom_service_item_right_location_address;
	private RelativeLayout custom_service_item_right_web_share_relativeLayout;
	private ImageView custom_service_item_right_web_share_image;
	private TextView custom_service_item_right_web_share_name;
	/****************************** right *******************************/

	private MediaPlayer mediaPlayer;
	/**
	 * Frame animations for the voice icon on each side; stopAnim resets the icon to a static
	 * frame, and startAnim puts the animation back.
	 */
	private AnimationDrawable leftAnim = null;
	private AnimationDrawable rightAnim = null;
	/**
	 * Message currently bound by setData; each listener and downLoadFile/locationLoadFile callback
	 * reads this field when it runs, not the message that was bound when it was created.
	 */
	private ChatMessage chatInfo;
	/**
	 * Cache taken from the adapter; its displayBmp and displayVideoBmp results come back through
	 * the callback field, which checks view tags.
	 */
	private ThumbnailCache bitmapCache;

	/**
	 * Peer id in a private chat, copied from the detail screen; it is used as the group id when
	 * pushing group recall messages.
	 */
	private int toUserID;
	private boolean isGroupChat;
	private GroupBaseInfo groupBaseInfo;
	/**
	 * List position from the last setData; voice and order-play handlers pass it to
	 * makeOrderAutoPlayList.
	 */
	private int position;
	
	
	/**
	 * The detail screen's values are copied once here, so a holder keeps the peer, group flag and
	 * group info it was built with.
	 */
	public CustomServiceItemHolder(Context context, View convertView, ChatDetailAdapter customServiceListDetailAdapter) {
		this.customServiceListDetailAdapter = customServiceListDetailAdapter;
		// The player is shared with the adapter, so stopping or resetting it in voiceOnclick also
		// cuts off a voice playing in any other row.
		mediaPlayer = customServiceListDetailAdapter.mediaPlayer;
		this.context = context;
		bitmapCache = customServiceListDetailAdapter.bitmapCache;
		toUserID = customServiceListDetailAdapter.customServiceListDetail.toUserID;
		isGroupChat = customServiceListDetailAdapter.customServiceListDetail.isGroupChat;
		groupBaseInfo = customServiceListDetailAdapter.customServiceListDetail.groupBaseInfo;
		// The listener fields used by init are field initializers, which Java runs before this
		// constructor body, so they are already set when init attaches them.
		init(convertView);
	}

	/**
	 * Looks up each child view and attaches its listeners; the left and right sets are separate
	 * views in one layout, and the same listener object serves both sides.
	 */
	private void init(View convertView) {
		custom_service_item_message_remind = (TextView) convertView.findViewById(R.id.custom_service_item_message_remind);
		custom_service_item_time_remind = (TextView) convertView.findViewById(R.id.custom_service_item_time_remind);
		
		// Loaded once per holder and reused by every rebind; setData clears it from the indicators
		// before attaching it again.
		operatingAnim = AnimationUtils.loadAnimation(context, R.anim.right_rotate);
		
		// The cast requires the left_voice_gif drawable to be a frame animation; any other
		// drawable type throws ClassCastException out of the constructor.
		leftAnim = (AnimationDrawable) context.getResources().getDrawable(R.drawable.left_voice_gif);
		custom_service_item_left_layout = (RelativeLayout) convertView.findViewById(R.id.custom_service_item_left_layout);
		custom_service_item_left_content = (AutoLinkTextView) convertView.findViewById(R.id.custom_service_item_left_content);
		custom_service_item_left_headphoto = (ImageView) convertView.findViewById(R.id.custom_service_item_left_headphoto);
		// Tapping a received sender's head photo opens that user's profile; a long press in a
		// group inserts an @mention into the input.
		custom_service_item_left_headphoto.setOnClickListener(leftHeadPhotoClickListener);
		custom_service_item_left_headphoto.setOnLongClickListener(leftHeadPhotoLongClickListener);
		
		custom_service_item_left_image = (ImageView) convertView.findViewById(R.id.custom_service_item_left_image);
		// Long press on any content bubble opens the same message action dialog built in
		// onLongClickListener.
		custom_service_item_left_image.setOnLongClickListener(onLongClickListener);
		custom_service_item_left_image.setOnClickListener(imageOnClickListener);
		
		custom_service_item_left_nickname = (TextView) convertView.findViewById(R.id.custom_service_item_left_nickname);
		custom_service_item_left_download_type = (ImageView) convertView.findViewById(R.id.custom_service_item_left_download_type);

		custom_service_item_left_voice_relativeLayout = (RelativeLayout) convertView.findViewById(R.id.custom_service_item_left_voice_relativeLayout);
		custom_service_item_left_voice_anim = (ImageView) convertView.findViewById(R.id.custom_service_item_left_voice_anim);
		custom_service_item_left_voice_time = (TextView) convertView.findViewById(R.id.custom_service_item_left_voice_time);
		custom_service_item_left_voice_relativeLayout.setOnClickListener(voiceOnClickListener);
		custom_service_item_left_voice_relativeLayout.setOnLongClickListener(onLongClickListener);

		custom_service_item_left_file_relativeLayout = (RelativeLayout) convertView.findViewById(R.id.custom_service_item_left_file_relativeLayout);
		custom_service_item_left_file_format = (TextView) convertView.findViewById(R.id.custom_service_item_left_file_format);
		custom_service_item_left_file_name = (TextView) convertView.findViewById(R.id.custom_service_item_left_file_name);
		custom_service_item_left_file_size = (TextView) convertView.findViewById(R.id.custom_service_item_left_file_size);
		custom_service_item_left_file_relativeLayout.setOnClickListener(fileOnClickListener);
		custom_service_item_left_file_relativeLayout.setOnLongClickListener(onLongClickListener);

		custom_service_item_left_video_relativelayout = (RelativeLayout) convertView.findViewById(R.id.custom_service_item_left_video_relativelayout);
		left_play_btn = (ImageView) convertView.findViewById(R.id.left_play_btn);
		// Taps and long presses are taken on the play button, not on the video layout around it.
		left_play_btn.setOnClickListener(videoOnClickListener);
		left_play_btn.setOnLongClickListener(onLongClickListener);

		custom_service_item_left_location_relativelayout = (RelativeLayout) convertView.findViewById(R.id.custom_service_item_left_location_relativelayout);
		custom_service_item_left_location_relativelayout.setOnClickListener(locationOnClickListener);
		custom_service_item_left_location_relativelayout.setOnLongClickListener(onLongClickListener);

		custom_service_item_left_location_image = (ImageView) convertView.findViewById(R.id.custom_service_item_left_location_image);
		custom_service_item_left_location_name = (TextView) convertView.findViewById(R.id.custom_service_item_left_location_name);
		custom_service_item_left_location_address = (TextView) convertView.findViewById(R.id.custom_service_item_left_location_address);
		
		custom_service_item_left_web_share_relativeLayout = (RelativeLayout) convertView.findViewById(R.id.custom_service_item_left_web_share_relativeLayout);
		custom_service_item_left_web_share_relativeLayout.setOnClickListener(webShareClickListener);
		custom_service_item_left_web_share_relativeLayout.setOnLongClickListener(onLongClickListener);
		
		custom_service_item_left_web_share_image = (ImageView) convertView.findViewById(R.id.custom_service_item_left_web_share_image);
		custom_service_item_left_web_share_name = (TextView) convertView.findViewById(R.id.custom_service_item_left_web_share_name);
		
		/****************************** left *******************************/
		
		rightAnim = (AnimationDrawable) context.getResources().getDrawable(R.drawable.right_voice_gif);
		custom_service_item_right_layout = (RelativeLayout) convertView.findViewById(R.id.custom_service_item_right_layout);
		custom_service_item_right_content = (AutoLinkTextView) convertView.findViewById(R.id.custom_service_item_right_content);
		
		custom_service_item_right_headphoto = (ImageView) convertView.findViewById(R.id.custom_service_item_right_headphoto);
		// The user's own head photo has no long-press handler, unlike the left one.
		custom_service_item_right_headphoto.setOnClickListener(rightHeadPhotoClickListener);
		
		custom_service_item_right_image = (ImageView) convertView.findViewById(R.id.custom_service_item_right_image);
		custom_service_item_right_image.setOnClickListener(imageOnClickListener);
		custom_service_item_right_image.setOnLongClickListener(onLongClickListener);
		custom_service_item_right_send_type = (ImageView) convertView.findViewById(R.id.custom_service_item_right_send_type);

		custom_service_item_right_voice_relativeLayout = (RelativeLayout) convertView.findViewById(R.id.custom_service_item_right_voice_relativeLayout);
		custom_service_item_right_voice_anim = (ImageView) convertView.findViewById(R.id.custom_service_item_right_voice_anim);
		custom_service_item_right_voice_time = (TextView) convertView.findViewById(R.id.custom_service_item_right_voice_time);
		custom_service_item_right_voice_relativeLayout.setOnClickListener(voiceOnClickListener);
		custom_service_item_right_voice_relativeLayout.setOnLongClickListener(onLongClickListener);

		custom_service_item_right_file_relativeLayout = (RelativeLayout) convertView.findViewById(R.id.custom_service_item_right_file_relativeLayout);
		custom_service_item_right_file_format = (TextView) convertView.findViewById(R.id.custom_service_item_right_file_format);
		custom_service_item_right_file_name = (TextView) convertView.findViewById(R.id.custom_service_item_right_file_name);
		custom_service_item_right_file_size = (TextView) convertView.findViewById(R.id.custom_service_item_right_file_size);
		custom_service_item_right_file_relativeLayout.setOnClickListener(fileOnClickListener);
		custom_service_item_right_file_relativeLayout.setOnLongClickListener(onLongClickListener);

		custom_service_item_right_video_relativelayout = (RelativeLayout) convertView.findViewById(R.id.custom_service_item_right_video_relativelayout);
		right_play_btn = (ImageView) convertView.findViewById(R.id.right_play_btn);
		right_play_btn.setOnClickListener(videoOnClickListener);
		right_play_btn.setOnLongClickListener(onLongClickListener);
		custom_service_item_right_nofriend_content = (TextView) convertView.findViewById(R.id.custom_service_item_right_nofriend_content);
		// The notice shown under a sent message to a non-friend is tappable and asks to send a
		// colleague verification request.
		custom_service_item_right_nofriend_content.setOnClickListener(addFriendClickListener);

		custom_service_item_right_location_relativelayout = (RelativeLayout) convertView.findViewById(R.id.custom_service_item_right_location_relativelayout);
		custom_service_item_right_location_relativelayout.setOnClickListener(locationOnClickListener);
		custom_service_item_right_location_relativelayout.setOnLongClickListener(onLongClickListener);

		custom_service_item_right_location_image = (ImageView) convertView.findViewById(R.id.custom_service_item_right_location_image);
		custom_service_item_right_location_name = (TextView) convertView.findViewById(R.id.custom_service_item_right_location_name);
		custom_service_item_right_location_address = (TextView) convertView.findViewById(R.id.custom_service_item_right_location_address);
		
		custom_service_item_right_web_share_relativeLayout = (RelativeLayout) convertView.findViewById(R.id.custom_service_item_right_web_share_relativeLayout);
		custom_service_item_right_web_share_relativeLayout.setOnClickListener(webShareClickListener);
		custom_service_item_right_web_share_relativeLayout.setOnLongClickListener(onLongClickListener);
		
		custom_service_item_right_web_share_image = (ImageView) convertView.findViewById(R.id.custom_service_item_right_web_share_image);
		custom_service_item_right_web_share_name = (TextView) convertView.findViewById(R.id.custom_service_item_right_web_share_name);
		
	}

	/**
	 * Called before every rebind and before playback starts, so a recycled row never keeps
	 * animating a voice icon from another message; the static frames left_voice3 and right_voice3
	 * replace the animation.
	 */
	private void stopAnim() {
		try {
			if(leftAnim != null) {
				leftAnim.stop();
				custom_service_item_left_voice_anim.setBackgroundResource(R.drawable.left_voice3);
			}
			
			if(rightAnim != null) {
				rightAnim.stop();
				custom_service_item_right_voice_anim.setBackgroundResource(R.drawable.right_voice3);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Picks the side from chatInfo.isMySelf; the animation must be set as the background first,
	 * because start only animates the drawable, not the view.
	 */
	private void startAnim() {
		try {
			if (chatInfo.isMySelf()) {
				custom_service_item_right_voice_anim.setBackgroundDrawable(rightAnim);
				rightAnim.start();
			} else {
				custom_service_item_left_voice_anim.setBackgroundDrawable(leftAnim);
				leftAnim.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Toggles playback for chatInfo: the shared player and this row's animation are stopped first,
	 * then the message's playing flag decides whether this tap only stops or also starts. With no
	 * usable local file it starts a download instead, and playback waits for a later tap or an
	 * auto-play pass.
	 */
	private void voiceOnclick() {
		try {
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			stopAnim();
			// A tap on the voice that is playing clears its flag and returns, so the stop above is
			// the whole effect.
			if(chatInfo.isPlaying()) {
				chatInfo.setPlaying(false);
			} else {
				// Called before new playback starts; it is the adapter's hook and runs whether or
				// not a local file exists.
				customServiceListDetailAdapter.playFinished();
				// Both checks are needed: a recorded path can point to a file that has since been
				// deleted, and that case falls through to a fresh download.
				if(TextUtils.isEmpty(chatInfo.getLocalVoiceURL()) == false && FileUtils.judgeExists(chatInfo.getLocalVoiceURL()) == true) {
					// After stop the player must be reset before setDataSource is accepted, and
					// prepare runs synchronously on the calling thread before start.
					mediaPlayer.reset();
					mediaPlayer.setDataSource(chatInfo.getLocalVoiceURL());
					mediaPlayer.prepare();
					mediaPlayer.start();
					
					chatInfo.setPlaying(true);
					startAnim();
					
					// Playing marks the voice as read; in setData that removes the left download
					// indicator, which shows for DOWNLOAD_SUCCESS only.
					chatInfo.setDownloadType(ChatMessage.DOWNLOAD_READ);
					customServiceListDetailAdapter.notifyDataSetChanged();
					MessageRepository repository = new MessageRepository(context);
					// Each store write pairs a numeric code with the in-memory state set next to
					// it: 4 goes with DOWNLOAD_READ here, 1 with DOWNLOADING below, and 2 and 3
					// with DOWNLOAD_FAIL and DOWNLOAD_SUCCESS in the callbacks.
					repository.updateDownloadTypeAndUrl(chatInfo.getToken(), 4, chatInfo.getLocalVoiceURL());
				} else {
					VoiceDownloader downloader = new VoiceDownloader();
					// The callback captures this message, so the downloaded path is stored on it
					// even if the row is rebound before the download ends.
					downloader.downloadFileAndPlay(chatInfo.getServiceVoiceUrl(), voiceLoadFile(chatInfo));
	
					chatInfo.setDownloadType(ChatMessage.DOWNLOADING);
					customServiceListDetailAdapter.notifyDataSetChanged();
					MessageRepository repository = new MessageRepository(context);
					repository.updateDownloadTypeAndUrl(chatInfo.getToken(), 1, "");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rebinds the row: chatPREU is the message above, used only to decide whether a time divider
	 * is shown, and pos is kept for order-play. A null chat leaves the row exactly as it was. The
	 * order matters: visibility is reset before any branch turns a view back on.
	 */
	public void setData(final ChatMessage chat, ChatMessage chatPREU, final int pos) {
		if (chat != null) {
			try {
				position = pos;
				
				chatInfo = chat;
				// These three views are hidden here, because only some branches below turn them
				// back on and a recycled row may still show them.
				custom_service_item_right_nofriend_content.setVisibility(View.GONE);
				custom_service_item_time_remind.setVisibility(View.GONE);
				custom_service_item_left_nickname.setVisibility(View.GONE);
				String time = null;
				
				if(chatPREU != null) {
					// compareDate returns an empty string when this message is within a minute of
					// the previous one; the first message (no chatPREU) always goes through the
					// full date formatting.
					time = compareDate(chat.getMes_Date(),chatPREU.getMes_Date());
				} else {
					time = compareDate(chat.getMes_Date(),"");
				}
				
				// An empty result hides the divider; any other result is shown as the divider
				// text.
				if(time != null && time.equals("")) {
					custom_service_item_time_remind.setVisibility(View.GONE);
				} else {
					custom_service_item_time_remind.setVisibility(View.VISIBLE);
					custom_service_item_time_remind.setText(time);
				}
				// initItemState hides both sides and every bubble, so only the views chosen below
				// become visible.
				initItemState();
				stopAnim();
				// Playback state lives on the message, so a row rebound to the voice that is
				// playing resumes the animation.
				if(chat.isPlaying()) {
					startAnim();
				}
				custom_service_item_message_remind.setVisibility(View.GONE);
				// Group notices (type, nickname, join and leave) use neither bubble side; both
				// stay hidden from initItemState and only the centred remind text is shown.
				if(chat.getMes_Type() == ChatMessage.GROUP_MESSAGE_TYPE || chat.getMes_Type() == ChatMessage.GROUP_MESSAGE_NICKNAME || chat.getMes_Type() == ChatMessage.GROUP_MESSAGE_ADD || chat.getMes_Type() == ChatMessage.GROUP_MESSAGE_LEAVE) {
					custom_service_item_message_remind.setVisibility(View.VISIBLE);
					custom_service_item_message_remind.setText(chat.getContent());
					
					// For plain group notices this replaces the text just set with a version that
					// has tappable nicknames, when the message lists removed users.
					showRemoveFriendsText(chat);
				} else {

					if (chat.isMySelf()) {
						custom_service_item_left_layout.setVisibility(View.GONE);
						custom_service_item_right_layout.setVisibility(View.VISIBLE);

						UserInfo loginUser = AccountSession.getLoginUser();
						// The cached local head photo is used only when it matches the server
						// address; otherwise the default avatar is shown and
						// downLoadFile.downloadHeadPhotoFinished stores the new path on the
						// session user.
						if (TextUtils.isEmpty(loginUser.getLocalHeadImg()) == false && ImageUtils.isMatchingImage(loginUser.getServiceHeadImg(), loginUser.getLocalHeadImg()) == true) {
							custom_service_item_right_headphoto.setTag(loginUser.getLocalHeadImg());
							bitmapCache.displayBmp(custom_service_item_right_headphoto, "", loginUser.getLocalHeadImg(), callback,true);
						} else {
							custom_service_item_right_headphoto.setImageResource(R.drawable.touxiang);
							ImageUtils.downloadHeadPhoto(custom_service_item_right_headphoto, loginUser.getServiceHeadImg(), downLoadFile);
						}

						// A sent message flagged as not from a friend gets a notice; in a group it
						// only says the user was removed, and in a private chat it is the tappable
						// request text.
						if(chat.isFriend()) {
							custom_service_item_right_nofriend_content.setVisibility(View.GONE);
						} else {
							custom_service_item_right_nofriend_content.setVisibility(View.VISIBLE);
							if(isGroupChat) {
								custom_service_item_right_nofriend_content.setText("您已被移出工作组");
							} else {
								String text = "你还不是他(她)好友。请先发送同事验证请求，对方验证通过后，才能交流。发送同事验证";
								SpannableStringBuilder spanBuilder = new SpannableStringBuilder(text);
								ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.blue));
								int length = "发送同事验证".length();
								// Colours only the trailing phrase: the span runs from
								// text.length() minus the literal's length, which is 6, to
								// text.length(), so it covers exactly the phrase that ends the
								// text.
								spanBuilder.setSpan(colorSpan, text.length() - length, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
								custom_service_item_right_nofriend_content.setText(spanBuilder);
							}
						}

						// The text type and the four call start/end types fall through to one case
						// and render as plain text with spans from TextSpannableUtils.
						switch (chat.getMes_Type()) {
						case ChatMessage.TEXT_TYPE:
							// 文本
						case ChatMessage.TEXT_VIDEO_START_TYPE:
						case ChatMessage.TEXT_VIDEO_END_TYPE:
						case ChatMessage.TEXT_AUDIO_START_TYPE:
						case ChatMessage.TEXT_AUDIO_END_TYPE:
							custom_service_item_right_content.setVisibility(View.VISIBLE);
							custom_service_item_right_content.setText(TextSpannableUtils.convertNormalStringToSpannableString(context, chat.getContent(), true));
							break;
						case ChatMessage.IMAGE_TYPE:
							// 图片
							custom_service_item_right_image.setVisibility(View.VISIBLE);
							// The local original is used without a match check; the local
							// thumbnail must match the server thumbnail address; failing both, a
							// placeholder shows while downLoadFile.show fills LocalImageURL.
							if (TextUtils.isEmpty(chat.getLocalImageOriginalURL()) == false) {
								// The tag is set before loading, because the callback field
								// applies a bitmap only if the view's tag still equals the path
								// that was loaded.
								custom_service_item_right_image.setTag(chat.getLocalImageOriginalURL());
								bitmapCache.displayBmp(custom_service_item_right_image, "", chat.getLocalImageOriginalURL(), callback, true);
							} else if(TextUtils.isEmpty(chat.getLocalImageURL()) == false && ImageUtils.isMatchingImage(chat.getServiceImageURL(), chat.getLocalImageURL()) == true) {
								custom_service_item_right_image.setTag(chat.getLocalImageURL());
								bitmapCache.displayBmp(custom_service_item_right_image, "", chat.getLocalImageURL(), callback, true);
							} else {
								custom_service_item_right_image.setImageResource(R.drawable.im_default_image);
								ImageUtils.downloadAsyncTask(custom_service_item_right_image, chat.getServiceImageURL(), downLoadFile);
							}
							break;
						case ChatMessage.VOICE_TYPE:

							// 语音
							custom_service_item_right_voice_relativeLayout.setVisibility(View.VISIBLE);
							
							// Voice length is shown with two apostrophes appended; a voice time of
							// 5 shows as 5''.
							custom_service_item_right_voice_time.setText(chat.getVoiceTime() + "''");
							
							// A sent voice with no local path is downloaded right away; the
							// captured callback stores the path and refreshes the list.
							if(TextUtils.isEmpty(chat.getLocalVoiceURL())) {
								VoiceDownloader downloader = new VoiceDownloader();
								downloader.downloadFileAndPlay(chat.getServiceVoiceUrl(), voiceLoadFile(chat));
							} else {
								// When the detail screen has queued this message for ordered
								// auto-play and it is not playing yet, binding starts playback and
								// scrolls the list to this row.
								if(chat.isPlaying() == false && customServiceListDetailAdapter.customServiceListDetail.isNeedOrderAutoPlay(chat)) {
									voiceOnclick();
									customServiceListDetailAdapter.customServiceListDetail.SetListViewsetSelection(pos);
								}
							}
							
							break;
						case ChatMessage.FILE_TYPE:
							// 文件
							custom_service_item_right_file_relativeLayout.setVisibility(View.VISIBLE);
							// Shows the first letter of the format in upper case, so a format of
							// pdf shows P; an empty or null format shows a question mark.
							if (TextUtils.isEmpty(chat.getFileFormat())) {
								custom_service_item_right_file_format.setText("?");
							} else {
								custom_service_item_right_file_format.setText(chat.getFileFormat().substring(0, 1).toUpperCase());
							}

							custom_service_item_right_file_name.setText(chat.getFileName());
							custom_service_item_right_file_size.setText(chat.getFileSize());
							break;
						case ChatMessage.VIDEO_TYPE:
							// 视频
							custom_service_item_right_video_relativelayout.setVisibility(View.VISIBLE);
							// A local video is used only if its file still exists; its thumbnail
							// is drawn on the play button, and a download is started otherwise.
							if (TextUtils.isEmpty(chat.getLocalVideoUrl()) == false && FileUtils.judgeExists(chat.getLocalVideoUrl()) == true) {
								right_play_btn.setTag(chat.getLocalVideoUrl());
								bitmapCache.displayVideoBmp(right_play_btn, chat.getLocalVideoUrl(), callback);
							} else {
								FileUtils.downloadVideo(right_play_btn, chat.getServiceVideoUrl(), downLoadFile);
							}
							break;
						case ChatMessage.LOCATION_TYPE:
							// 位置
							custom_service_item_right_location_relativelayout.setVisibility(View.VISIBLE);
							// The map image is drawn from the local copy when it matches the
							// server address; otherwise locationLoadFile stores the downloaded
							// path on chatInfo.
							if (TextUtils.isEmpty(chat.getLocalLocationURL()) == false && ImageUtils.isMatchingImage(chat.getServiceLocationUrl(), chat.getLocalLocationURL()) == true) {
								custom_service_item_right_location_image.setTag(chat.getLocalLocationURL());
								bitmapCache.displayBmp(custom_service_item_right_location_image, "", chat.getLocalLocationURL(), callback, true);
							} else {
								ImageUtils.downloadAsyncTask(custom_service_item_right_location_image, chat.getServiceLocationUrl(), locationLoadFile);
							}

							// Name and address lines are hidden when empty and their text cleared,
							// so a recycled row does not show another message's place.
							if (TextUtils.isEmpty(chat.getLocationName()) == false) {
								custom_service_item_right_location_name.setVisibility(View.VISIBLE);
								custom_service_item_right_location_name.setText(chat.getLocationName());
							} else {
								custom_service_item_right_location_name.setVisibility(View.GONE);
								custom_service_item_right_location_name.setText("");
							}

							if (TextUtils.isEmpty(chat.getLocationAddress()) == false) {
								custom_service_item_right_location_address.setVisibility(View.VISIBLE);
								custom_service_item_right_location_address.setText(chat.getLocationAddress());
							} else {
								custom_service_item_right_location_address.setVisibility(View.GONE);
								custom_service_item_right_location_address.setText("");
							}
							break;
							
						case ChatMessage.WEB_SHARE_TYPE:
							// 分享
							custom_service_item_right_web_share_relativeLayout.setVisibility(View.VISIBLE);
							if (TextUtils.isEmpty(chat.getWebShareTitle()) == false) {
								custom_service_item_right_web_share_name.setText(chat.getWebShareTitle());
								
							} else {
								custom_service_item_right_web_share_name.setText("");
							}
							break;
						case ChatMessage.SYSTEM_MESSAGE:
							//系统消息
							custom_service_item_right_content.setVisibility(View.VISIBLE);
							// System messages render through AutoLinkTextView.setSystemClickText,
							// which receives the message's system URL along with the text.
							custom_service_item_right_content.setSystemClickText(chat.getContent(),context,chat.getSystemUrl());
							break;
						default:
							break;
						}

						// A recycled row may still carry the rotation from a SENDING message, so
						// the animation is cleared and the view hidden before the send state is
						// applied.
						custom_service_item_right_send_type.clearAnimation();
						custom_service_item_right_send_type.setVisibility(View.GONE);
						
						switch (chat.getSendType()) {
						case ChatMessage.SENDING:
							custom_service_item_right_send_type.setVisibility(View.VISIBLE);
							custom_service_item_right_send_type.setImageResource(R.drawable.custom_service_item_right_sending);
							// Only the SENDING state spins the indicator; SEND_FAIL shows a static
							// icon, and success or an unknown state hides it.
							custom_service_item_right_send_type.setAnimation(operatingAnim);
							break;
						case ChatMessage.SEND_FAIL:
							custom_service_item_right_send_type.setVisibility(View.VISIBLE);
							custom_service_item_right_send_type.setImageResource(R.drawable.custom_service_item_right_sendfail);
							break;
						case ChatMessage.SEND_SUCCESS:
							custom_service_item_right_send_type.setVisibility(View.GONE);
							break;
						default:
							custom_service_item_right_send_type.setVisibility(View.GONE);
							break;
						}

					} else {

						custom_service_item_left_layout.setVisibility(View.VISIBLE);
						custom_service_item_right_layout.setVisibility(View.GONE);
						
						// In a group the sender is looked up by id among the members; on a match
						// the nickname is shown and chatInfo's server head photo is replaced by
						// that member's current one, which the head photo check below then uses.
						if(isGroupChat) {
							try {
								List<UserInfo> items = groupBaseInfo.getMemberUsers();
								for(int i = 0; i < items.size(); i++) {
									if(items.get(i).getID().equals(chat.getFromid())) {
										custom_service_item_left_nickname.setVisibility(View.VISIBLE);
										custom_service_item_left_nickname.setText(items.get(i).getNickName());
										chatInfo.setServiceHeadphoto(items.get(i).getServiceHeadImg());
										break;
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							custom_service_item_left_nickname.setVisibility(View.GONE);
							custom_service_item_left_nickname.setText("");
						}

						// Same local-or-download rule as the user's own photo; the download result
						// goes to downloadHeadPhotoFinished, which stores it on chatInfo only if
						// it matches.
						if (TextUtils.isEmpty(chat.getLocalHeadphoto()) == false && ImageUtils.isMatchingImage(chat.getServiceHeadphoto(), chat.getLocalHeadphoto()) == true) {
							custom_service_item_left_headphoto.setTag(chat.getLocalHeadphoto());
							bitmapCache.displayBmp(custom_service_item_left_headphoto, "", chat.getLocalHeadphoto(), callback, true);
						} else {
							custom_service_item_left_headphoto.setImageResource(R.drawable.touxiang);
							ImageUtils.downloadHeadPhoto(custom_service_item_left_headphoto, chat.getServiceHeadphoto(), downLoadFile);
						}

						switch (chat.getMes_Type()) {
						case ChatMessage.TEXT_TYPE:
							// 文本
						case ChatMessage.TEXT_VIDEO_START_TYPE:
						case ChatMessage.TEXT_VIDEO_END_TYPE:
						case ChatMessage.TEXT_AUDIO_START_TYPE:
						case ChatMessage.TEXT_AUDIO_END_TYPE:
							custom_service_item_left_content.setVisibility(View.VISIBLE);
							custom_service_item_left_content.setText(TextSpannableUtils.convertNormalStringToSpannableString(context, chat.getContent(), true));
							break;
						case ChatMessage.IMAGE_TYPE:
							// 图片
							custom_service_item_left_image.setVisibility(View.VISIBLE);
							// On the received side the local original must also match the server
							// original address before it is used.
							if(TextUtils.isEmpty(chat.getLocalImageOriginalURL()) == false && ImageUtils.isMatchingImage(chat.getServiceImageOriginalURL(), chat.getLocalImageOriginalURL()) == true) {
								custom_service_item_left_image.setTag(chat.getLocalImageOriginalURL());
								bitmapCache.displayBmp(custom_service_item_left_image, "", chat.getLocalImageOriginalURL(), callback,true);
							} else if(TextUtils.isEmpty(chat.getLocalImageURL()) == false && ImageUtils.isMatchingImage(chat.getServiceImageURL(), chat.getLocalImageURL()) == true) {
								custom_service_item_left_image.setTag(chat.getLocalImageURL());
								bitmapCache.displayBmp(custom_service_item_left_image, "", chat.getLocalImageURL(), callback, true);
							} else {
								custom_service_item_left_image.setImageResource(R.drawable.im_default_image);
								ImageUtils.downloadAsyncTask(custom_service_item_left_image, chat.getServiceImageURL(), downLoadFile);
							}
							break;
						case ChatMessage.VOICE_TYPE:

							// 语音
							custom_service_item_left_voice_relativeLayout.setVisibility(View.VISIBLE);
							
							custom_service_item_left_voice_time.setText(chat.getVoiceTime() + "''");
							
							// A received voice with no local path is downloaded at once and marked
							// DOWNLOADING in memory so the spinner below shows; no store write is
							// made here.
							if(TextUtils.isEmpty(chat.getLocalVoiceURL())) {
								VoiceDownloader downloader = new VoiceDownloader();
								downloader.downloadFileAndPlay(chat.getServiceVoiceUrl(), voiceLoadFile(chat));
								chat.setDownloadType(ChatMessage.DOWNLOADING);
							} else {
								// Two auto-play triggers are checked in order: isNeedAutoPlay
								// starts playback without moving the list, while
								// isNeedOrderAutoPlay also scrolls to this row.
								if(chat.isPlaying() == false && customServiceListDetailAdapter.customServiceListDetail.isNeedAutoPlay(chat)) {
									voiceOnclick();
								} else if(chat.isPlaying() == false && customServiceListDetailAdapter.customServiceListDetail.isNeedOrderAutoPlay(chat)) {
									voiceOnclick();
									customServiceListDetailAdapter.customServiceListDetail.SetListViewsetSelection(pos);
								}
							}
							
							break;
						case ChatMessage.FILE_TYPE:
							// 文件
							custom_service_item_left_file_relativeLayout.setVisibility(View.VISIBLE);
							if (TextUtils.isEmpty(chat.getFileFormat())) {
								custom_service_item_left_file_format.setText("?");
							} else {
								custom_service_item_left_file_format.setText(chat.getFileFormat().substring(0, 1).toUpperCase());
							}
							custom_service_item_left_file_name.setText(chat.getFileName());
							custom_service_item_left_file_size.setText(chat.getFileSize());

							if(TextUtils.isEmpty(chat.getLocalFileUrl())) {
							} else {
							}
							break;
						case ChatMessage.VIDEO_TYPE:
							// 视频
							custom_service_item_left_video_relativelayout.setVisibility(View.VISIBLE);
							if (TextUtils.isEmpty(chat.getLocalVideoUrl()) == false && FileUtils.judgeExists(chat.getLocalVideoUrl()) == true) {
								left_play_btn.setTag(chat.getLocalVideoUrl());
								bitmapCache.displayVideoBmp(left_play_btn, chat.getLocalVideoUrl(), callback);
							} else {
								FileUtils.downloadVideo(left_play_btn, chat.getServiceVideoUrl(), downLoadFile);
							}
							break;
						case ChatMessage.LOCATION_TYPE:
							// 位置
							custom_service_item_left_location_relativelayout.setVisibility(View.VISIBLE);
							if (TextUtils.isEmpty(chat.getLocalLocationURL()) == false && ImageUtils.isMatchingImage(chat.getServiceLocationUrl(), chat.getLocalLocationURL()) == true) {
								custom_service_item_left_location_image.setTag(chat.getLocalLocationURL());
								bitmapCache.displayBmp(custom_service_item_left_location_image, "", chat.getLocalLocationURL(), callback, true);
							} else {
								ImageUtils.downloadAsyncTask(custom_service_item_left_location_image, chat.getServiceLocationUrl(), locationLoadFile);
							}

							if (TextUtils.isEmpty(chat.getLocationName()) == false) {
								custom_service_item_left_location_name.setVisibility(View.VISIBLE);
								custom_service_item_left_location_name.setText(chat.getLocationName());
							} else {
								custom_service_item_left_location_name.setVisibility(View.GONE);
								custom_service_item_left_location_name.setText("");
							}

							if (TextUtils.isEmpty(chat.getLocationAddress()) == false) {
								custom_service_item_left_location_address.setVisibility(View.VISIBLE);
								custom_service_item_left_location_address.setText(chat.getLocationAddress());
							} else {
								custom_service_item_left_location_address.setVisibility(View.GONE);
								custom_service_item_left_location_address.setText("");
							}
							break;

						case ChatMessage.WEB_SHARE_TYPE:
							// 分享
							custom_service_item_left_web_share_relativeLayout.setVisibility(View.VISIBLE);
							if (TextUtils.isEmpty(chat.getWebShareTitle()) == false) {
								custom_service_item_left_web_share_name.setText(chat.getWebShareTitle());
								
							} else {
								custom_service_item_left_web_share_name.setText("");
							}
							break;
						case ChatMessage.SYSTEM_MESSAGE:
							//系统消息
							custom_service_item_left_content.setVisibility(View.VISIBLE);
							custom_service_item_left_content.setSystemClickText(chat.getContent(),context,chat.getSystemUrl());
							break;
						default:
							break;
						}
						
						// Only received voice and file messages show a download indicator; it is
						// cleared first for the same recycling reason as the send indicator.
						custom_service_item_left_download_type.clearAnimation();
						custom_service_item_left_download_type.setVisibility(View.GONE);
						if(chat.getMes_Type() == ChatMessage.VOICE_TYPE) {
							switch (chat.getDownloadType()) {
							case ChatMessage.DOWNLOADING:
								custom_service_item_left_download_type.setVisibility(View.VISIBLE);
								custom_service_item_left_download_type.setImageResource(R.drawable.custom_service_item_right_sending);
								custom_service_item_left_download_type.setAnimation(operatingAnim);
								break;
							case ChatMessage.DOWNLOAD_FAIL:
								custom_service_item_left_download_type.setVisibility(View.VISIBLE);
								custom_service_item_left_download_type.setImageResource(R.drawable.custom_service_item_right_sendfail);
								break;
							// A voice that is downloaded but not yet played shows the read marker;
							// voiceOnclick then sets DOWNLOAD_READ, which hides it.
							case ChatMessage.DOWNLOAD_SUCCESS:
								custom_service_item_left_download_type.setVisibility(View.VISIBLE);
								custom_service_item_left_download_type.setImageResource(R.drawable.custom_service_item_left_download_read);
								break;
							case ChatMessage.DOWNLOAD_READ:
								custom_service_item_left_download_type.setVisibility(View.GONE);
								break;
							default:
								custom_service_item_left_download_type.setVisibility(View.GONE);
								break;
							}
						} else if(chat.getMes_Type() == ChatMessage.FILE_TYPE) {
							// File messages show only the in-progress and failed states; success
							// hides the indicator.
							switch (chat.getDownloadType()) {
							case ChatMessage.DOWNLOADING:
								custom_service_item_left_download_type.setVisibility(View.VISIBLE);
								custom_service_item_left_download_type.setImageResource(R.drawable.custom_service_item_right_sending);
								custom_service_item_left_download_type.setAnimation(operatingAnim);
								break;
							case ChatMessage.DOWNLOAD_FAIL:
								custom_service_item_left_download_type.setVisibility(View.VISIBLE);
								custom_service_item_left_download_type.setImageResource(R.drawable.custom_service_item_right_sendfail);
								break;
							default:
								custom_service_item_left_download_type.setVisibility(View.GONE);
								break;
							}
						}
						
					}
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	/****************************** 下载监听器 *******************************/
	public MediaCallback locationLoadFile = new MediaCallback() {

		// The downloaded map image path is stored on the message bound now and drawn without a
		// match check; the other callback methods do nothing for location downloads.
		@Override
		public void show(ImageView image, String serverFileUrl) {
			try {
				chatInfo.setLocalLocationURL( serverFileUrl);
				image.setTag(serverFileUrl);
				bitmapCache.displayBmp(image, "", serverFileUrl, callback,true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void play(String locUrl) {
			
		}

		@Override
		public void downloadFileFinished(String locUrl) {
			
		}

		@Override
		public void downloadVideoFinished(String url, ImageView play_btn) {
			
		}

		@Override
		public void downloadHeadPhotoFinished(ImageView imageview,String url){

		}

	};

	/**
	 * Download callbacks write into chatInfo as it is when the download ends, which is whichever
	 * message this row shows at that moment. An image, video or head photo path that does not
	 * match that message's server address is dropped.
	 */
	public MediaCallback downLoadFile = new MediaCallback() {

		// Only image thumbnails arrive here: the path is compared with the thumbnail server
		// address and stored as LocalImageURL, the second choice in setData's image branch.
		@Override
		public void show(ImageView image, String serverFileUrl) {
			try {
				if (ImageUtils.isMatchingImage(chatInfo.getServiceImageURL(), serverFileUrl) == false) {
					return;
				}
				chatInfo.setLocalImageURL(serverFileUrl);
				image.setTag(serverFileUrl);
				bitmapCache.displayBmp(image, "", serverFileUrl, callback,true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// An empty path means the voice download failed; a success stores the path, refreshes the
		// list so the indicator changes, and records the path in the store.
		@Override
		public void play(String locUrl) {
			try {
				if(TextUtils.isEmpty(locUrl)) {
					chatInfo.setDownloadType(ChatMessage.DOWNLOAD_FAIL);
					MessageRepository repository = new MessageRepository(context);
					repository.updateDownloadTypeAndUrl(chatInfo.getToken(), 2, locUrl);
				} else {
					chatInfo.setLocalVoiceURL(locUrl);
					chatInfo.setDownloadType(ChatMessage.DOWNLOAD_SUCCESS);
					customServiceListDetailAdapter.notifyDataSetChanged();
					MessageRepository repository = new MessageRepository(context);
					repository.updateDownloadTypeAndUrl(chatInfo.getToken(), 3, locUrl);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void downloadFileFinished(String locUrl) {
		}

		// Video paths are checked with FileUtils.isMatchingFile against the message's server video
		// address before the thumbnail is drawn on the play button.
		@Override
		public void downloadVideoFinished(String url, ImageView play_btn) {
			try {
				if (FileUtils.isMatchingFile(chatInfo.getServiceVideoUrl(), url) == false) {
					return;
				}
				chatInfo.setLocalVideoUrl(url);
				play_btn.setTag(url);
				bitmapCache.displayVideoBmp(play_btn, url, callback);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void downloadHeadPhotoFinished(ImageView imageview,String url){
			try {
				// Else branch: the downloaded head photo is stored on the message and drawn on the
				// view that requested it, if it is still that message's photo.
				if(imageview == custom_service_item_right_headphoto) {
					AccountSession.getLoginUser().setLocalHeadImg(url);
					custom_service_item_right_headphoto.setTag(url);
					bitmapCache.displayBmp(custom_service_item_right_headphoto, "", url, callback, true);
				} else if (ImageUtils.isMatchingImage(chatInfo.getServiceHeadphoto(), url)) {
					chatInfo.setLocalHeadphoto(url);
					imageview.setTag(url);
					bitmapCache.displayBmp(imageview, "", url, callback, true);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	};
	
	/**
	 * Voice and file download callback bound to the message that started the download, so the
	 * result is stored on that message even if this row has been rebound meanwhile.
	 */
	private MediaCallback voiceLoadFile(final ChatMessage chat) {
		return new MediaCallback() {
			@Override
			public void show(ImageView image, String serverFileUrl) {
			}

			@Override
			public void play(String locUrl) {
				// Same outcome as downLoadFile.play, but written to the captured message rather
				// than to chatInfo.
				try {
					if(TextUtils.isEmpty(locUrl)) {
						chat.setDownloadType(ChatMessage.DOWNLOAD_FAIL);
						MessageRepository repository = new MessageRepository(context);
						repository.updateDownloadTypeAndUrl(chat.getToken(), 2, locUrl);
					} else {
						chat.setLocalVoiceURL(locUrl);
						chat.setDownloadType(ChatMessage.DOWNLOAD_SUCCESS);
						customServiceListDetailAdapter.notifyDataSetChanged();
						MessageRepository repository = new MessageRepository(context);
						repository.updateDownloadTypeAndUrl(chat.getToken(), 3, locUrl);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void downloadFileFinished(String locUrl) {
				try {
					// A missing path or a file that does not exist on disk counts as failure; the
					// list is refreshed so the failed icon shows.
					if (TextUtils.isEmpty(locUrl) || FileUtils.judgeExists(locUrl) == false) {
						chat.setDownloadType(ChatMessage.DOWNLOAD_FAIL);
						customServiceListDetailAdapter.notifyDataSetChanged();
						MessageRepository repository = new MessageRepository(context);
						repository.updateDownloadTypeAndUrl(chat.getToken(), 2, locUrl);
						return;
					}

					chat.setLocalFileUrl(locUrl);
					chat.setDownloadType(ChatMessage.DOWNLOAD_SUCCESS);
					customServiceListDetailAdapter.notifyDataSetChanged();
					MessageRepository repository = new MessageRepository(context);
					repository.updateDownloadTypeAndUrl(chat.getToken(), 3, locUrl);
					// A successful file download is opened straight away, so the first tap on a
					// file both downloads and opens it.
					FileOpenUtils.openFile(new File(locUrl), context);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void downloadVideoFinished(String url, ImageView play_btn) {
			}

			@Override
			public void downloadHeadPhotoFinished(ImageView imageview,String url){
			}
		};
	}

	/**
	 * For web shares the message content is the link; it is opened with ACTION_VIEW, and a missing
	 * handler or a bad link only logs.
	 */
	private View.OnClickListener webShareClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				Uri uri = Uri.parse(chatInfo.getContent());
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				context.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	
	/**
	 * Passes the stored coordinates, name and address to ShowLocation as extras under the keys
	 * lat, lon, name and address.
	 */
	private View.OnClickListener locationOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				Intent intent = new Intent(context, ShowLocation.class);
				intent.putExtra("lat", chatInfo.getLat());
				intent.putExtra("lon", chatInfo.getLon());
				intent.putExtra("name", chatInfo.getLocationName());
				intent.putExtra("address", chatInfo.getLocationAddress());
				context.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Three cases: no local path downloads the file; a recorded path whose file is gone downloads
	 * again; an existing file is opened, and first persisted as a success if its state said
	 * otherwise.
	 */
	private View.OnClickListener fileOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				if(TextUtils.isEmpty(chatInfo.getLocalFileUrl()) == false) {
					if (TextUtils.isEmpty(chatInfo.getLocalFileUrl()) == false && FileUtils.judgeExists(chatInfo.getLocalFileUrl()) == false) {
						// The download callback captures chatInfo, so the result lands on this
						// message, and opening the file happens in that callback.
						FileUtils.downloadFile(chatInfo.getServiceFileUrl(), voiceLoadFile(chatInfo));

						chatInfo.setDownloadType(ChatMessage.DOWNLOADING);
						customServiceListDetailAdapter.notifyDataSetChanged();
						MessageRepository repository = new MessageRepository(context);
						// The current local path, possibly stale, is written with code 1 alongside
						// DOWNLOADING; the callback overwrites it when the download ends.
						repository.updateDownloadTypeAndUrl(chatInfo.getToken(), 1, chatInfo.getLocalFileUrl());
					} else {
						if(chatInfo.getDownloadType() != ChatMessage.DOWNLOAD_SUCCESS) {
							MessageRepository repository = new MessageRepository(context);
							repository.updateDownloadTypeAndUrl(chatInfo.getToken(), 3, chatInfo.getLocalFileUrl());
						}
						FileOpenUtils.openFile(new File(chatInfo.getLocalFileUrl()), context);
					}
				} else {
					FileUtils.downloadFile(chatInfo.getServiceFileUrl(), voiceLoadFile(chatInfo));

					chatInfo.setDownloadType(ChatMessage.DOWNLOADING);
					customServiceListDetailAdapter.notifyDataSetChanged();
					MessageRepository repository = new MessageRepository(context);
					repository.updateDownloadTypeAndUrl(chatInfo.getToken(), 1, chatInfo.getLocalFileUrl());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	private View.OnClickListener imageOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				// The gallery opens only after a thumbnail has a local path; the message itself is
				// handed over through the static GalleryActivity.chatInfo field, not through the
				// intent.
				if(TextUtils.isEmpty(chatInfo.getLocalImageURL()) == false) {
					GalleryActivity.chatInfo = chatInfo;
					Intent intent = new Intent(context, GalleryActivity.class);
					intent.putExtra("position", "1");
					intent.putExtra("isGroupChat", isGroupChat);
					// The peer id is passed as a string extra, built by appending an empty string
					// to the int.
					intent.putExtra("friendid", toUserID+"");
					context.startActivity(intent);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Any tap cancels pending auto-play. A voice in DOWNLOAD_SUCCESS, downloaded but unplayed,
	 * starts an ordered queue from this position; any other state, including read or not yet
	 * downloaded, goes through voiceOnclick, which plays, stops or downloads.
	 */
	private View.OnClickListener voiceOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				customServiceListDetailAdapter.customServiceListDetail.clearAutoPlayList();
				customServiceListDetailAdapter.customServiceListDetail.clearOrderAutoPlayList();
				if(chatInfo.getDownloadType() == ChatMessage.DOWNLOAD_SUCCESS) {
					customServiceListDetailAdapter.customServiceListDetail.makeOrderAutoPlayList(position);
				} else {
					voiceOnclick();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	private View.OnClickListener videoOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				// Videos open in the same gallery as images, with the message passed through the
				// static field, but without the position extra.
				GalleryActivity.chatInfo = chatInfo;
				Intent intent = new Intent(context, GalleryActivity.class);
				intent.putExtra("isGroupChat", isGroupChat);
				intent.putExtra("friendid", toUserID+"");
				context.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Applies a loaded bitmap only if params[0], the loaded path, equals the view's current tag.
	 * Example: a row rebound from message A to message B has B's path as its tag, so a late load
	 * of A's path is dropped instead of showing A's image on B.
	 */
	private ThumbnailCache.ImageLoadCallback callback = new ThumbnailCache.ImageLoadCallback() {
		@Override
		public void imageLoad(ImageView imageView, Bitmap bitmap, Object... params) {
			if (imageView != null && bitmap != null) {
				try {
					String url = (String) params[0];
					if (url != null) {
						if(url.equals((String) imageView.getTag())) {
							imageView.setImageBitmap(bitmap);
							// After a bitmap is applied, the adapter's setLastPosition is called.
							customServiceListDetailAdapter.setLastPosition();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	};

	/**
	 * Opens the action dialog for chatInfo and returns true to consume the long press, so no tap
	 * fires afterwards; false is returned only if building or showing the dialog throws.
	 */
	private View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			try {
				new ChatLongClickDialog(context, new LongClickListener() {
					@Override
					public void clickForward() {
						try {
							// The message goes to ForwardMessageActivity through its static
							// chatInfo field; the result comes back to the hosting activity, so
							// context must be an Activity.
							ForwardMessageActivity.chatInfo = chatInfo;
							Intent intent = new Intent(context, ForwardMessageActivity.class);
							intent.putExtra("toUserID", toUserID+"");
							intent.putExtra("isGroupChat", isGroupChat);
							((Activity) context).startActivityForResult(intent, 7);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void clickCopy() {
						try {
							ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
							// The message content is copied for any type, so for non-text messages
							// it is whatever getContent holds.
							clipboard.setText(chatInfo.getContent());
							Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public synchronized void clickBack() {
						new Thread(new Runnable() {
							public void run() {
								try {
									String url = null;
									if(isGroupChat == true) {
										url = "Chat/CancelGroupMessageByToken?token=" + chatInfo.getToken();
									} else {
										url = "Chat/P2PCancelMessageByToken?token=" + chatInfo.getToken();
									}
									String data = ApiClient.sendUrl(url);
									if (TextUtils.isEmpty(data) == false) {
										JSONObject jsonObject = new JSONObject(data);
										boolean flag = jsonObject.getBoolean("flag");
										String msg = jsonObject.getString("msg");
										if (TextUtils.isEmpty(msg) == false) {
											((BaseActivity) context).showToastOnActivity(msg);
										}
										// Only a true flag sends the push to the peer or to all
										// group member ids, and then deletes the message locally
										// on the UI thread, reusing clickDelete.
										if (flag == true) {
											if(isGroupChat == true) {
												PushService.sendGroupMessage(MessageProtocol.MSG_GROUP_BACK_TEXT, AccountSession.getLoginUser().getID(), "" + toUserID, chatInfo.getToken(), "",groupBaseInfo.getMemberIDs());
											} else {
												PushService.sendMessage(MessageProtocol.MSG_BACK_TEXT, AccountSession.getLoginUser().getID(), "" + toUserID, chatInfo.getToken(), "");
											}
											((Activity) context).runOnUiThread(new Runnable() {
												@Override
												public void run() {
													clickDelete();
												}
											});
										}
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}).start();
					}

					@Override
					public synchronized void clickDelete() {
						try {
							MessageRepository repository = new MessageRepository(context);
							repository.deleteMessageByToken(chatInfo.getToken());
							customServiceListDetailAdapter.deleteData(chatInfo);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void clickCollection() {
						new Thread(new Runnable() {
							public void run() {
								try {
									String type = "";
									String strText = "";
									String length = "";

									// Maps the message type to a protocol type, a main text and an
									// auxiliary length field; a type not listed leaves all three
									// empty and still sends the request.
									switch (chatInfo.getMes_Type()) {
									case ChatMessage.TEXT_TYPE:
										// 文本
										type = MessageProtocol.MSG_SEND_TEXT;
										strText = chatInfo.getContent();
										length = "";
										break;
									case ChatMessage.IMAGE_TYPE:
										// 图片
										type = MessageProtocol.MSG_SEND_IMAGE;
										strText = chatInfo.getServiceImageURL();
										length = "";
										break;
									case ChatMessage.VOICE_TYPE:
										// 语音
										type = MessageProtocol.MSG_SEND_VOICE;
										strText = chatInfo.getServiceVoiceUrl();
										length = chatInfo.getVoiceTime() + "";
										break;
									case ChatMessage.FILE_TYPE:
										// 文件
										type = MessageProtocol.MSG_SEND_FILE;
										strText = chatInfo.getServiceFileUrl();
										length = chatInfo.getFileSize();
										break;
									case ChatMessage.VIDEO_TYPE:
										// 视频
										type = MessageProtocol.MSG_SEND_VIDEO;
										strText = chatInfo.getServiceVideoUrl();
										length = "";
										break;
									case ChatMessage.LOCATION_TYPE:
										// 位置
										type = MessageProtocol.MSG_SEND_LOCATION;
										strText = chatInfo.getServiceLocationUrl();
										// Packs lat, lon, name and address comma-separated; with
										// lat 1.5, lon 2.5, name A and address B this gives
										// 1.5,2.5,A,B, which Uri.encode then turns into
										// 1.5%2C2.5%2CA%2CB.
										length = chatInfo.getLat()+","+chatInfo.getLon()+","+chatInfo.getLocationName()+","+chatInfo.getLocationAddress();
										break;
									case ChatMessage.WEB_SHARE_TYPE:
										// 分享
										type = MessageProtocol.MSG_SEND_WEB_SHARE;
										strText = chatInfo.getContent();
										length = chatInfo.getWebShareTitle();
										break;

									case ChatMessage.SYSTEM_MESSAGE:
										// 系统消息
										type = MessageProtocol.MSG_SEND_SYSTEM_MESSAGE;
										strText = chatInfo.getContent();
										length = chatInfo.getSystemUrl();
										break;
									case ChatMessage.TEXT_VIDEO_START_TYPE:
										type = MessageProtocol.MSG_SEND_TEXT_VIDEO_START;
										strText = chatInfo.getContent();
										length = "";
										break;
									case ChatMessage.TEXT_VIDEO_END_TYPE:
										type = MessageProtocol.MSG_SEND_TEXT_VIDEO_END;
										strText = chatInfo.getContent();
										length = "";
										break;
									case ChatMessage.TEXT_AUDIO_START_TYPE:
										type = MessageProtocol.MSG_SEND_TEXT_AUDIO_START;
										strText = chatInfo.getContent();
										length = "";
										break;
									case ChatMessage.TEXT_AUDIO_END_TYPE:
										type = MessageProtocol.MSG_SEND_TEXT_AUDIO_END;
										strText = chatInfo.getContent();
										length = "";
										break;
									default:
										break;
									}
									strText = Uri.encode(strText);
									length = Uri.encode(length);
									String userid = AccountSession.getLoginUser().getID();
									String fromid = chatInfo.getFromid();
									// The sender sent to the server is the user for own messages,
									// the peer in a private chat, and the message's own sender id
									// in a group.
									if (chatInfo.isMySelf()) {
										fromid = userid;
									} else {
										if(!isGroupChat) {
											fromid = toUserID + "";
										}
									}

									String url = "Chat/InsertToCollection?uid=" + userid + "&fromid=" + fromid + "&type=" + type + "&strText=" + strText + "&length=" + length + "&token=" + chatInfo.getToken() + "&yt=" + chatInfo.getServiceImageOriginalURL();
									String data = ApiClient.sendUrl(url);
									if (TextUtils.isEmpty(data) == false) {
										JSONObject jsonObject = new JSONObject(data);
										final String msg = jsonObject.getString("msg");

										((Activity) context).runOnUiThread(new Runnable() {
											@Override
											public void run() {
												if (TextUtils.isEmpty(msg) == false) {
													Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
												}
											}
										});

									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}).start();
					}

					@Override
					public void clickCloudDisk() {
						new Thread(new Runnable() {
							public void run() {
								try {
									String strText = "";
									String length = "";

									// Only image and file messages fill the text and length;
									// images are measured from the local thumbnail file.
									switch (chatInfo.getMes_Type()) {
									case ChatMessage.IMAGE_TYPE:
										// 图片
										strText = chatInfo.getServiceImageURL();
										File file = new File(chatInfo.getLocalImageURL());
										long fileSizes = FileSizeUtil.getFileSizes(file);
										// A missing or empty image file, or one past the 500M
										// limit check, returns silently with no request and no
										// toast.
										if (fileSizes <= 0) {
											return;
										}
										if (FileSizeUtil.isBeyond500M(fileSizes) == true) {
											return;
										}
										// The measured byte count is formatted by
										// FileSizeUtil.FormetFileSize before it is encoded into
										// the request.
										length = FileSizeUtil.FormetFileSize(fileSizes);
										break;
									case ChatMessage.FILE_TYPE:
										// 文档
										strText = chatInfo.getServiceFileUrl();
										length = chatInfo.getFileSize();
										break;
									default:
										break;
									}
									strText = Uri.encode(strText);
									length = Uri.encode(length);
									String userid = AccountSession.getLoginUser().getID();

									String url = "Chat/InsertToWoPan?uid=" + userid + "&fromid=" + userid + "&type=0104&strText=" + strText + "&length=" + length + "&token=" + chatInfo.getToken() + "&yt=" + chatInfo.getServiceImageOriginalURL();
									String data = ApiClient.sendUrl(url);
									if (TextUtils.isEmpty(data) == false) {
										JSONObject jsonObject = new JSONObject(data);
										final String msg = jsonObject.getString("msg");

										((Activity) context).runOnUiThread(new Runnable() {
											@Override
											public void run() {
												if (TextUtils.isEmpty(msg) == false) {
													Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
												}
											}
										});
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}).start();
					}

					@Override
					public void clickOrderPlay() {
						// Starts ordered auto-play from this row's position, the same queue a tap
						// on a downloaded voice builds.
						customServiceListDetailAdapter.customServiceListDetail.makeOrderAutoPlayList(position);
					}

					@Override
					public void clickSaveVideo() {
						try {
							// The local video is copied under a name made from the current
							// millisecond time plus .mp4; an empty returned path means the copy
							// failed.
							String localPath = FileUtils.saveCopyFile(chatInfo.getLocalVideoUrl(), (System.currentTimeMillis()) + ".mp4");
							if(TextUtils.isEmpty(localPath) == false) {
								Toast.makeText(context, "文件已保存至" + localPath, Toast.LENGTH_LONG).show();
								// The media scan registers the copy so other apps can find it; the
								// saved path is shown in a long toast.
								MediaScannerConnection.scanFile(context, new String[] { localPath }, null, null);
							} else {
								Toast.makeText(context, "保存失败",Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, chatInfo).show();
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}
	};
	
	private View.OnClickListener addFriendClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The request is sent only after confirmation; tapping outside does not dismiss the
			// dialog.
			final ConfirmDialog customDialog = new ConfirmDialog(context, "是否发送同事验证", "取消", "发送");
			customDialog.setCanceledOnTouchOutside(false);
			customDialog.setRightOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					new Thread(new Runnable() {
						public void run() {
							try {

								String url = "Admin/ApplyFriend?userid=" + AccountSession.getLoginUser().getID() + "&friendid=" + toUserID + "";
								String data = ApiClient.sendUrl(url);
								if (TextUtils.isEmpty(data) == false) {
									JSONObject jsonObject = new JSONObject(data);
									final String options = jsonObject.getString("options");
									boolean flag = jsonObject.getBoolean("flag");

									// A true flag marks the friend list for refresh and pushes an
									// add-friend message carrying the user's nickname; the toast
									// and dismiss run whatever the flag, but only when the
									// response is non-empty.
									if (flag == true) {
										FriendStore.isNeedRefresh = true;
										PushService.sendMessage(MessageProtocol.MSG_ADD_FRIEND, AccountSession.getLoginUser().getID(), "" + toUserID,
												AccountSession.getLoginUser().getNickName(), "");
									}

									((Activity) context).runOnUiThread(new Runnable() {
										@Override
										public void run() {
											try {
												Toast.makeText(context, options, Toast.LENGTH_SHORT).show();
												customDialog.dismiss();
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
					}).start();
				}
			});
			customDialog.show();
		}
	};
	
	/**
	 * Set while a profile lookup is in flight, so repeated taps do not start parallel requests; it
	 * is cleared on both the normal and the exception path.
	 */
	private boolean isClickLeftHeadPhoto = false;
	private View.OnClickListener leftHeadPhotoClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(isClickLeftHeadPhoto == false) {
				isClickLeftHeadPhoto = true;
				new Thread(new Runnable() {
					public void run() {
						try {
							String url = "Admin/GetInfo?userid=";
							// In a group the profile is that of the message's sender; in a private
							// chat it is the peer's.
							if(isGroupChat == true) {
								url = url + chatInfo.getFromid();
							} else {
								url = url + toUserID + "";
							}
							String data = ApiClient.sendUrl(url);
							if (TextUtils.isEmpty(data) == false) {
								final JSONObject jsonObject = new JSONObject(data);
								// With no options object nothing opens; a missing required key
								// throws inside getString or getInt and only logs, while Display
								// falls back to 0 through optInt.
								if (jsonObject.isNull("options") == false) {
									final JSONObject options = jsonObject.getJSONObject("options");
									final UserInfo loginUser = new UserInfo();
									loginUser.setGender(options.getInt("Gender"));
									loginUser.setHeadImg(options.getString("HeadImg"));
									loginUser.setID(options.getString("ID"));
									loginUser.setLoginName(options.getString("Account"));
									loginUser.setNickName(options.getString("NickName"));
									loginUser.setRemark(options.getString("Remark"));
									loginUser.setDisplay(options.optInt("Display"));
									loginUser.setSignature(options.getString("Signature"));
									
									((BaseActivity) context).runOnUiThread(new Runnable() {
										@Override
										public void run() {
											// The built user reaches FriendPersinalInformation
											// through a static field before the activity starts
											// with request code 5.
											FriendPersinalInformation.loginUser = loginUser;
											Intent intent = new Intent(context, FriendPersinalInformation.class);
											intent.putExtra("isFromListDetail", true);
											((BaseActivity) context).startActivityForResult(intent, 5);
										}
									});
								}

							}
							isClickLeftHeadPhoto = false;
						} catch (Exception e) {
							isClickLeftHeadPhoto = false;
							e.printStackTrace();
						}
					}
				}).start();
			}
		}
	};
	
	private View.OnClickListener rightHeadPhotoClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Opens the user's own settings screen; any failure is ignored without logging.
			try {
				Intent intent = new Intent(context, PersonalInformationSetting.class);
				context.startActivity(intent);
			} catch (Exception e) {
			}
		}
	};
	
	private View.OnLongClickListener leftHeadPhotoLongClickListener = new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			// In a group a long press inserts an @mention built from the visible nickname, so the
			// nickname Li becomes "@Li " with a trailing space; in a private chat it returns false
			// and the press is not consumed.
			if(isGroupChat == true) {
				String nickName = custom_service_item_left_nickname.getText().toString().trim();
				customServiceListDetailAdapter.customServiceListDetail.addContent("@" + nickName + " ");
				return true;
			}
			return false;
		}
	};

	/**
	 * Returns formatted display text when the gap since the previous message is over a minute, or
	 * when there is no previous message; otherwise, and on any parse failure, it returns an empty
	 * string, which hides the divider.
	 */
	private String compareDate(String currentTime,String preTime) {
		String date = "";
		try {
			// Both times must use the yyyy-MM-dd HH:mm:ss pattern; a new formatter is made on each
			// call, so no instance is shared.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			
			Date currentTimeFormat = sdf.parse(currentTime);
			
			if(TextUtils.isEmpty(preTime)) {
				date = DateFormatUtil.getDetailShowDate(currentTime);
			} else {
				Date preTimeFormat = sdf.parse(preTime);
				long time = currentTimeFormat.getTime()-preTimeFormat.getTime();
				// The gap must be strictly over 60000 ms: messages 60 seconds apart give no
				// divider and 61 seconds apart give one, and a negative gap gives none either.
				if(time > 1000*60) {
					date = DateFormatUtil.getDetailShowDate(currentTime);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
		
	}
	
	/**
	 * Turns each removed user's nickname inside a group notice into a tappable span that offers to
	 * send that user a colleague verification request; other notice types and notices with no
	 * removed users keep their plain text.
	 */
	private void showRemoveFriendsText(final ChatMessage chat) {
		try {
			if(chat.getMes_Type() == ChatMessage.GROUP_MESSAGE_TYPE) {
				if(chat.getRemovesLoginUsers() != null && chat.getRemovesLoginUsers().size() > 0) {
					String content =  chat.getContent();
					SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
					
					for(int i = 0; i < chat.getRemovesLoginUsers().size(); i++) {
						final UserInfo loginUser = chat.getRemovesLoginUsers().get(i);
						// indexOf finds only the first occurrence, and only matches starting after
						// index 23 get a span; a nickname at index 30 with length 3 gets a span
						// over 30 to 33.
						int location = content.indexOf(loginUser.getNickName());
						if (location != -1 && location > 23) {
							
							ClickableSpan clickableSpan = new ClickableSpan() {
								@Override
								public void updateDrawState(TextPaint ds) {
									try {
										ds.setColor(context.getResources().getColor(R.color.blue));
										ds.setUnderlineText(false);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}

								@Override
								public void onClick(View widget) {
									try {
										// The confirm dialog names the tapped user; its request
										// and push mirror addFriendClickListener but target that
										// user's id instead of toUserID.
										final ConfirmDialog customDialog = new ConfirmDialog(context, "是否向" + loginUser.getNickName() + "发送同事验证", "取消", "发送");
										customDialog.setCanceledOnTouchOutside(false);
										customDialog.setRightOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												new Thread(new Runnable() {
													public void run() {
														try {

															String url = "Admin/ApplyFriend?userid=" + AccountSession.getLoginUser().getID() + "&friendid=" + loginUser.getID() + "";
															String data = ApiClient.sendUrl(url);
															if (TextUtils.isEmpty(data) == false) {
																JSONObject jsonObject = new JSONObject(data);
																final String options = jsonObject.getString("options");
																boolean flag = jsonObject.getBoolean("flag");
																
																if (flag == true) {
																	FriendStore.isNeedRefresh = true;
																	PushService.sendMessage(MessageProtocol.MSG_ADD_FRIEND, AccountSession.getLoginUser().getID(), loginUser.getID() + "", AccountSession.getLoginUser().getNickName(), "");
																}
																
																((Activity) context).runOnUiThread(new Runnable() {
																	@Override
																	public void run() {
																		try {
																			Toast.makeText(context, options, Toast.LENGTH_SHORT).show();
																			customDialog.dismiss();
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
												}).start();
											}
										});
										customDialog.show();
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							};
							spannableStringBuilder.setSpan(clickableSpan, location, location + loginUser.getNickName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
					}
					
					// LinkMovementMethod is needed for ClickableSpan taps to reach onClick; it
					// stays on the view after the row is rebound.
					custom_service_item_message_remind.setLinksClickable(true);
					custom_service_item_message_remind.setMovementMethod(LinkMovementMethod.getInstance());
					custom_service_item_message_remind.setText(spannableStringBuilder);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Hides both sides and each content bubble; setData calls it before choosing which one view to
	 * show.
	 */
	private void initItemState() {
		custom_service_item_left_layout.setVisibility(View.GONE);
		custom_service_item_left_content.setVisibility(View.GONE);
		custom_service_item_left_image.setVisibility(View.GONE);
		custom_service_item_left_voice_relativeLayout.setVisibility(View.GONE);
		custom_service_item_left_file_relativeLayout.setVisibility(View.GONE);
		custom_service_item_left_video_relativelayout.setVisibility(View.GONE);
		custom_service_item_left_location_relativelayout.setVisibility(View.GONE);
		custom_service_item_left_web_share_relativeLayout.setVisibility(View.GONE);
		custom_service_item_right_layout.setVisibility(View.GONE);
		custom_service_item_right_content.setVisibility(View.GONE);
		custom_service_item_right_image.setVisibility(View.GONE);
		custom_service_item_right_voice_relativeLayout.setVisibility(View.GONE);
		custom_service_item_right_file_relativeLayout.setVisibility(View.GONE);
		custom_service_item_right_video_relativelayout.setVisibility(View.GONE);
		custom_service_item_right_location_relativelayout.setVisibility(View.GONE);
		custom_service_item_right_web_share_relativeLayout.setVisibility(View.GONE);
	}
	
}
