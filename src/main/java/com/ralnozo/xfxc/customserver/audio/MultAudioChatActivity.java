/*
 * Runs a group voice call: it joins a Kurento room over a websocket, publishes local audio through
 * an NBMWebRTCPeer and subscribes to each participant who publishes, drawing one VolumeImageView
 * tile per member in a grid. Push messages from PushService drive ringing, acceptance, refusals
 * and hang-ups, and static fields (members, Guid, memberIDs, isAgreeVoice, isNeedFinished,
 * refuseID, userPublishList) carry call state between this and the other call activities. The path
 * runs onCreate, then onResume calls initRoom once isAgreeVoice is true, then onRoomConnected,
 * joinRoom, onRoomResponse, initWebRTC, onInitialize, and offers per remote user. Every exit goes
 * through onFinishActivity, finish and endCall.
 */
package com.ralnozo.xfxc.customserver.audio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fi.vtt.nubomedia.kurentoroomclientandroid.KurentoRoomAPI;
import fi.vtt.nubomedia.kurentoroomclientandroid.RoomError;
import fi.vtt.nubomedia.kurentoroomclientandroid.RoomListener;
import fi.vtt.nubomedia.kurentoroomclientandroid.RoomNotification;
import fi.vtt.nubomedia.kurentoroomclientandroid.RoomResponse;
import fi.vtt.nubomedia.utilitiesandroid.LooperExecutor;
import fi.vtt.nubomedia.webrtcpeerandroid.NBMMediaConfiguration;
import fi.vtt.nubomedia.webrtcpeerandroid.NBMPeerConnection;
import fi.vtt.nubomedia.webrtcpeerandroid.NBMWebRTCPeer;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.accounts.model.UserInfo;
import com.ralnozo.network.BaseActivity;
import com.ralnozo.xfxc.customserver.CustomServiceManager;
import com.ralnozo.xfxc.customserver.audio.view.VolumeImageView;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;
import com.ralnozo.xfxc.group.GroupManager;
import com.ralnozo.xfxc.group.items.GroupBaseInfo;
import com.ralnozo.messaging.push.MessageProtocol;
import com.ralnozo.messaging.push.PushDataListener;
import com.ralnozo.messaging.push.PushService;
import com.ralnozo.xfxc.util.SpeakerphoneUtil;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.webrtc.DataChannel;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.RendererCommon;
import org.webrtc.SessionDescription;

/**
 * Receives signalling callbacks as a RoomListener and peer events as an NBMWebRTCPeer.Observer;
 * any view change made from these callbacks is posted with runOnUiThread.
 */
public class MultAudioChatActivity extends BaseActivity implements RoomListener, NBMWebRTCPeer.Observer {
	private final int DEAL_VIDEO_REQUEST = 1;
	private final int SELECT_MEMBER_REQUEST = 2;
	private ImageView single_video_close;
	private GroupBaseInfo groupBaseInfo;
	private TextView time_text;
	private RelativeLayout relativeLayout;
	/**
	 * Static, so it outlives one instance and onDestroy must clear it. Its order sets the grid:
	 * after sortMemberList the local user is at index 0, and each member's index is its tile slot.
	 */
	public static List<UserInfo> members = new ArrayList<UserInfo>();

	/**
	 * Comma-joined ids sent with the invitation push in onCreate; this class only reads it.
	 */
	public static String memberIDs = "";
	/**
	 * Call identifier: refuse and close push records naming another Guid are skipped, and it is
	 * passed to sendJoinRoom.
	 */
	public static String Guid = "";
	private HeadsetReceiver headSetBroadcastReceiver = new HeadsetReceiver();
	private AudioManager audioManager;
	private String multID = "";
	private boolean isSendVideo = false;
	/**
	 * Tiles keyed by user id for remote members only; the local tile is headView, so a lookup for
	 * the local id returns null.
	 */
	HashMap<String, VolumeImageView> multAudioHashMap = new HashMap<String, VolumeImageView>();
	String ids = "";
	/**
	 * Push records are ignored and the room is not started until this is true; the caller sets it
	 * in onCreate.
	 */
	public static boolean isAgreeVoice = false;
	private boolean isInit = false;
	/**
	 * Counts elapsed seconds for the 30-second wait in startTimer; stopTimer sets it to 50 so the
	 * loop exits on its next check.
	 */
	private int waitSencond = 1;
	private boolean timerEnd = false;
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
	
		}
	};

	/**
	 * When true at onResume, the activity finishes instead of starting the call.
	 */
	public static boolean isNeedFinished = false;
	private boolean isFinished = false;
	/**
	 * Id of a member to drop on the next onResume; cleared after use.
	 */
	public static String refuseID = "";
	String strzf = "";
	/**
	 * Ignores every record until isAgreeVoice is true; each record is matched by its message-type
	 * prefix.
	 */
	private PushDataListener pushDataListener = new PushDataListener() {
		@Override
		public void pushData(final String message) {
			try {
				if (isAgreeVoice) {
					// replaceFirst drops the first separator so a message that starts with one
					// does not split into a leading empty record.
					String[] ms = message.replaceFirst(MessageProtocol.MSG_BASE_SPLITE, "").split(MessageProtocol.MSG_BASE_SPLITE);
					for (int p = 0; p < ms.length; p++) {
						final String t = ms[p];
						if (t.startsWith(MessageProtocol.MSG_AUDIOING_MULT_CHAT_SUCCESS)) {
							// 正在讲话的用户
							final String peerId = MessageProtocol.trimmedSubstring(t, 4, 20);
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									VolumeImageView vm = multAudioHashMap.get(peerId);
									if (vm != null) {
										vm.showVolumeImage();
									}
								}
							});
						} else if (t.startsWith(MessageProtocol.MSG_SEND_AUDIO_MULT_CHAT_SUCCESS)) {
						} else if (t.startsWith(MessageProtocol.MSG_AGREE_AUDIO_MULT_CHAT_SUCCESS)) {// 被叫方同意加入通话

							// An acceptance stops the ringing and re-lays out the grid for the
							// current member list.
							stopRing();
							initLayout();
						} else if (t.startsWith(MessageProtocol.MSG_REFUSE_AUDIO_MULT_CHAT_SUCCESS)) {// 被叫方拒绝加入通话
							// The Guid sits in the 32 characters after offset 44; records for
							// another call are skipped.
							if (!TextUtils.equals(MessageProtocol.trimmedSubstring(t, 44, 32), Guid)) {
								continue;
							}
							stopRing();
							String peerId1 = MessageProtocol.trimmedSubstring(t, 4, 20);
							UserInfo userInfo = getMemberByID(peerId1);
							// remove drops the tile, closes that member's peer connection and may
							// end the call when only the local user remains.
							remove(peerId1);
							if (userInfo != null) {
								showToastOnActivity(userInfo.getNickName() + "拒绝请求");
							}
						} else if (t.startsWith(MessageProtocol.MSG_CLOSE_AUDIO_MULT_CHAT_SUCCESS)) {// 通话过程中，被叫方挂断通话

							if (!TextUtils.equals(MessageProtocol.trimmedSubstring(t, 44, 32), Guid)) {
								continue;
							}
							stopRing();
							String peerId2 = MessageProtocol.trimmedSubstring(t, 4, 20);
							UserInfo userInfo2 = getMemberByID(peerId2);
							remove(peerId2);
							if (userInfo2 != null) {
								showToastOnActivity(userInfo2.getNickName() + "已挂断");
							}
						} else if (t.startsWith(MessageProtocol.MSG_MULT_AUDIO_MESSAGE_OFFLINE_SUCCESS)) {
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Any Throwable during setup ends the activity through onFinishActivity.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			final Window win = getWindow();
			// Lets an incoming call show over the lock screen, wake the display and keep it on.
			win.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
			win.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
			win.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			setContentView(R.layout.mult_audio_layout);
			// Below API level 23 the call is refused; the keep-screen-on flag is cleared before
			// finishing.
			if (Build.VERSION.SDK_INT < 23) {
				showToastOnActivity("您的系统版本暂不支持此功能");
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				finish();
				return;
			}
			// The local user is added first and sortMemberList then makes sure it sits at index 0.
			members.add(AccountSession.getLoginUser().cloneLoginUser());
			multID = getIntent().getStringExtra("multID");
			isSendVideo = getIntent().getBooleanExtra("isSendVideo", false);
			// Resets the static flags left by a previous call instance.
			isAgreeVoice = false;
			isNeedFinished = false;
			refuseID = "";
			if (TextUtils.isEmpty(multID)) {
				onFinishActivity();
				showToastOnActivity("用户错误");
				return;
			}
			bitmapCache = new ThumbnailCache(this);
			// 是否发起多人语音
			if (!isSendVideo) {
				Intent intent = new Intent(MultAudioChatActivity.this, MultDealAudioRequestActivity.class);
				intent.putExtra("groupid", multID);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
				startActivityForResult(intent, DEAL_VIDEO_REQUEST);
			}
			sortMemberList();
			// Group data used by invites and by addmembers to turn ids into users.
			groupBaseInfo = GroupManager.getGroupBaseInfo(multID);
			resisterHeadSetBroadcast();
			audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			// With a wired headset the speakerphone is turned off; otherwise audio goes to the
			// speaker.
			if (audioManager.isWiredHeadsetOn()) {
				audioManager.setSpeakerphoneOn(false);
			} else {
				audioManager.setSpeakerphoneOn(true);
			}
			// Registered here and removed in onFinishActivity.
			PushService.addPushDataListener(pushDataListener);
			initView();
			initVideo();
			// Caller path: ring and vibrate, mark the call accepted so onResume starts the room,
			// and send the invitation off the UI thread because it goes over the network.
			if (isSendVideo) {
				mediaPlayer = new MediaPlayer();
				vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
				ring();
				isAgreeVoice = true;
				new Thread(new Runnable() {

					@Override
					public void run() {
						try {
							PushService.sendAudioMultChatMessage(MessageProtocol.MSG_SEND_AUDIO_MULT_CHAT, AccountSession.getLoginUser().getID(), "", multID, "", memberIDs, Guid);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}).start();
			}
		} catch (Throwable ex) {
			onFinishActivity();
			ex.printStackTrace();
		}

	}

	@Override
	protected void onPause() {
		// Stops ringing and releases the player when the screen leaves the foreground.
		try {
			stopRing();
			if (mediaPlayer != null) {
				mediaPlayer.release();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onPause();
	}

	/*** 声音循环播放的控制变量 */
	private MediaPlayer mediaPlayer;
	/*** 手机振动控制的变量 */
	private Vibrator vibrator;

	/**
	 * Needs mediaPlayer and vibrator, which onCreate sets only for the caller. Vibration repeats
	 * from index 0: wait 1000 ms, vibrate 2000 ms, wait 1000 ms, vibrate 2000 ms, then again.
	 */
	private void ring() {
		try {
			stopRing();
			// 震动的方式
			long[] pattern = { 1000, 2000, 1000, 2000 }; // OFF/ON/OFF/ON
			// 振动
			vibrator.vibrate(pattern, 0);
			Uri uri = RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE);
			// 铃声播放
			AudioManager audioManager2 = ((AudioManager) getSystemService(Context.AUDIO_SERVICE));
			// 只有在声音开启的状态下才播放铃声
			if (audioManager2.getStreamVolume(AudioManager.STREAM_RING) != 0) {
				// reset returns the player to its idle state so a new data source can be set and
				// prepared.
				mediaPlayer.reset();
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
				mediaPlayer.setLooping(true);
				mediaPlayer.setDataSource(this, uri);
				mediaPlayer.prepare();
				mediaPlayer.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void stopRing() {
		// Works when either the vibrator or the player is null, so it is called freely from push
		// handling and pause.
		try {
			if (vibrator != null) {
				vibrator.cancel();
			}

			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 排序 自己放在第一位
	 */
	private void sortMemberList() {
		// Swaps rather than shifts: [B, C, Self] becomes [Self, C, B].
		try {
			int index = -1;
			for (int i = 0; i < members.size(); i++) {
				if (members.get(i).getID().equals(AccountSession.getLoginUser().getID())) {
					index = i;
					break;
				}
			}
			if (index != -1) {
				Collections.swap(members, 0, index);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		// Starts the room only once per instance through isInit, starts the 30-second wait, and
		// applies a refusal recorded by another screen.
		super.onResume();
		try {
			if (isNeedFinished) {
				finish();
				isNeedFinished = false;
			} else {
				if (isAgreeVoice) {
					if (!isInit) {
						agreeVoice();
						isInit = true;
						startTimer();
					}
				}
				if (!TextUtils.isEmpty(refuseID)) {
					remove(refuseID);
					refuseID = "";
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * After about 30 one-second sleeps, finishes if nobody else has joined; setting timerEnd lets
	 * remove finish the call when the last remote member later leaves.
	 */
	private void startTimer() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					while (waitSencond <= 30) {
						SystemClock.sleep(1000);
						waitSencond++;
					}
					if (!timerEnd) {
						if (members.size() == 1) {
							onFinishActivity();
						}
						timerEnd = true;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();

	}

	/**
	 * Sets timerEnd and pushes the counter past 30 so the timer thread stops without finishing the
	 * activity.
	 */
	private void stopTimer() {
		timerEnd = true;
		waitSencond = 50;
	}

	private void agreeVoice() {
		try {
			initRoom();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results reach super; every request code falls to the default branch.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			default:
				super.onActivityResult(requestCode, resultCode, data);
				break;
			}
		}
	}

	/**
	 * Each id is prefixed with a comma, so ids a and b give ",a,b".
	 */
	private String getMembersID() {
		String memID = "";
		try {
			for (int i = 0; i < members.size(); i++) {
				memID += "," + members.get(i).getID();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return memID;
	}

	/**
	 * The receiver is unregistered in onFinishActivity, which catches IllegalArgumentException if
	 * it is no longer registered.
	 */
	@SuppressLint("InlinedApi")
	private void resisterHeadSetBroadcast() {
		// 监听手机耳机插孔的使用情况
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_HEADSET_PLUG);
		registerReceiver(headSetBroadcastReceiver, filter);
	}

	/**
	 * Close sends the hang-up push off the UI thread and then finishes; invite opens the member
	 * picker for this group; the headphone button toggles isHeadphone, swaps its icon and
	 * reapplies the audio route.
	 */
	private void initView() {
		time_text = (TextView) findViewById(R.id.time_text);

		relativeLayout = (RelativeLayout) findViewById(R.id.mGLSurfaceView);
		single_video_close = (ImageView) findViewById(R.id.single_video_close);
		single_video_close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				try {
					new Thread(new Runnable() {
						@Override
						public void run() {
							PushService.sendAudioMultChatMessage(MessageProtocol.MSG_CLOSE_AUDIO_MULT_CHAT, AccountSession.getLoginUser().getID(), "", multID, "", getMembersID(), Guid);
						}
					}).start();
					onFinishActivity();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		single_video_invite = (ImageView) findViewById(R.id.single_video_invite);
		single_video_invite.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MultAudioChatActivity.this, MultAudioSelectMemberActivity.class);
				intent.putExtra("groupid", groupBaseInfo.getId());
				intent.putExtra("isAddFriend", true);
				startActivityForResult(intent, SELECT_MEMBER_REQUEST);
			}
		});
		single_video_headphone = (ImageView) findViewById(R.id.single_video_headphone);
		single_video_headphone.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					isHeadphone = !isHeadphone;
					if (isHeadphone) {
						single_video_headphone.setImageResource(R.drawable.single_video_headphone_on);
					} else {
						single_video_headphone.setImageResource(R.drawable.single_video_headphone_off);
					}
					headPhoneChange();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}

	/**
	 * Takes comma-separated ids; ids already in members, or not among the group's visible members,
	 * add nothing. Each new member gets a clone, a tile sharing the root EGL context, a place in
	 * the layout and a map entry.
	 */
	private void addmembers(final String id) {
		try {
			if (!TextUtils.isEmpty(id)) {

				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							String[] es = id.split(",");
							for (int t = 0; t < es.length; t++) {
								// 是否存在列表里
								if (!isContainMember(es[t])) {

									for (int i = 0; i < groupBaseInfo.getVisiableMemberUsers().size(); i++) {
										if (TextUtils.equals(es[t], groupBaseInfo.getVisiableMemberUsers().get(i).getID())) {
											UserInfo uinfo = groupBaseInfo.getVisiableMemberUsers().get(i).cloneLoginUser();
											members.add(uinfo);
											VolumeImageView vm = new VolumeImageView(MultAudioChatActivity.this, uinfo, bitmapCache);
											vm.init(rootEglBase.getEglBaseContext(), null);
											vm.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
											relativeLayout.addView(vm);
											multAudioHashMap.put(uinfo.getID(), vm);
											break;
										}
									}
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				});

				// initLayout also goes through runOnUiThread, which runs at once on the UI thread
				// and otherwise queues after the add, so the layout sees the new members either
				// way.
				initLayout();

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private Handler mHandler = null;

	@SuppressLint("NewApi")
	private void initVideo() throws Throwable {
		mHandler = new Handler();

		WindowManager wm = this.getWindowManager();
		Point outSize = new Point();
		wm.getDefaultDisplay().getSize(outSize);
		screenWidth = outSize.x;
		rootEglBase = EglBase.create();
		headView = new VolumeImageView(this, AccountSession.getLoginUser(), bitmapCache);
		headView.init(rootEglBase.getEglBaseContext(), null);
		headView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
		relativeLayout.addView(headView);
		initLayout();

	}

	// 屏幕宽度
	private int screenWidth;
	VolumeImageView headView;
	private EglBase rootEglBase;

	/**
	 * Tile side is half the screen width for up to 4 members, else a third: at 1080 px, 3 members
	 * give 540 and 5 give 360. headView always sits at the top-left.
	 */
	private synchronized void initLayout() {

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					int with = 0;
					int height = 0;
					if (members.size() <= 4) {
						with = screenWidth / 2;
						height = screenWidth / 2;
					} else {
						with = screenWidth / 3;
						height = screenWidth / 3;
					}

					if (with != 0 && height != 0) {
						headView.setSize(with, height, 0, 0);
					}

					for (int i = 0; i < members.size(); i++) {

						UserInfo uif = members.get(i);
						int index = getPosition(uif.getID());

						VolumeImageView vm1 = multAudioHashMap.get(uif.getID());
						// The local user's lookup returns null, and updatePosition skips null
						// tiles, so only remote tiles move here.
						updatePosition(index, members.size(), vm1);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Slot position fills rows left to right: at 1080 px with 3 members, slot 1 is at (540, 0) and
	 * slot 2 at (0, 540); with 5 members, slot 4 is at (360, 360).
	 */
	public void updatePosition(int position, int memsize, VolumeImageView vm1) {
		try {
			int with = 0;
			int height = 0;
			int w = 0;
			int h = 0;
			if (memsize <= 4) {
				with = screenWidth / 2;
				height = screenWidth / 2;
				w = screenWidth / 2;
				h = screenWidth / 2;
			} else {
				with = screenWidth / 3;
				height = screenWidth / 3;
				w = screenWidth / 3;
				h = screenWidth / 3;
			}
			if (memsize <= 4) {
				int i = position / 2;
				int yu = position % 2;
				w = yu * screenWidth / 2;
				h = i * screenWidth / 2;

			} else {
				int i = position / 3;
				int yu = position % 3;
				w = yu * screenWidth / 3;
				h = i * screenWidth / 3;
			}

			if (with != 0 && height != 0 && vm1 != null) {
				vm1.setSize(with, height, w, h);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns -1 when the id is not in members.
	 */
	private int getPosition(String id) {
		try {
			for (int i = 0; i < members.size(); i++) {
				if (TextUtils.equals(members.get(i).getID(), id)) {
					return i;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return -1;
	}

	/**
	 * Searches the group's full member list, not the visible one; every entry is scanned, so the
	 * last match wins, and null is returned when none matches or the lookup throws.
	 */
	private UserInfo getMemberByID(String gh) {
		UserInfo info = null;
		try {
			GroupBaseInfo gbi = GroupManager.getGroupBaseInfo(multID);
			for (int i = 0; i < gbi.getMemberUsers().size(); i++) {
				info = (TextUtils.equals(gh, gbi.getMemberUsers().get(i).getID())) ? gbi.getMemberUsers().get(i).cloneLoginUser() : info;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return info;
	}

	/**
	 * Removes only the first match, detaches its tile from the layout and closes that id's peer
	 * connection.
	 */
	private void removeMemberByID(String gh) {
		try {
			for (int i = 0; i < members.size(); i++) {
				if (TextUtils.equals(members.get(i).getID(), gh)) {
					members.remove(i);
					relativeLayout.removeView(multAudioHashMap.get(gh));
					if (nbmWebRTCPeer != null) {
						nbmWebRTCPeer.closeConnection(gh);
					}
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs the shutdown path if nothing else has, clears the static member list for the next call,
	 * and releases every tile renderer before the shared EGL context they use.
	 */
	@Override
	protected void onDestroy() {

		if (!isFinished) {
			onFinishActivity();
		}
		members.clear();

		stopTimer();

		try {
			if (rootEglBase != null) {
				if (headView != null) {
					headView.release();
				}
				for (VolumeImageView vm : multAudioHashMap.values()) {
					vm.release();
				}
				rootEglBase.release();
				rootEglBase = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		super.onDestroy();
	}

	public void onGuanBi() {
		try {
			endCall();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/** 销毁当前窗体 */
	private void onFinishActivity() {

		// Sets isFinished first so a peer that finishes initializing later is torn down in
		// onInitialize. SpeakerphoneUtil.init runs before endCall and finish.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					isFinished = true;
					getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
					SpeakerphoneUtil.init(MultAudioChatActivity.this);
					try {
						unregisterReceiver(headSetBroadcastReceiver);
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					}
					PushService.removePushDataListener(pushDataListener);
					onGuanBi();

					finish();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Back sends the hang-up push off the UI thread, finishes, and consumes the key event.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					PushService.sendAudioMultChatMessage(MessageProtocol.MSG_CLOSE_AUDIO_MULT_CHAT, AccountSession.getLoginUser().getID(), "", multID, "", getMembersID(), Guid);
				}
			}).start();
			onFinishActivity();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;

	}

	@Override
	public void onRoomConnected() {
		// Joins only once the websocket reports connected.
		if (kurentoRoomAPI.isWebSocketConnected()) {
			joinRoom();
		}
	}

	@Override
	public void onRoomDisconnected() {

	}

	@Override
	public void onRoomError(RoomError error) {

	}

	@Override
	public void onRoomNotification(RoomNotification roomNotification) {
		// participantLeft names the member under "name", while participantJoined and
		// participantPublished use "id".
		try {
			Map<String, Object> params = roomNotification.getParams();
			if (roomNotification.getMethod().equals("sendMessage")) {

			} else if (roomNotification.getMethod().equals("participantLeft")) {
				remove(params.get("name").toString());

			} else if (roomNotification.getMethod().equals("participantJoined")) {
				addmembers(params.get("id").toString());
			} else if (roomNotification.getMethod().equals("participantPublished")) {
				String uid = params.get("id").toString();
				// Marks the publisher as not yet subscribed; offerWhenReady, run 4000 ms later,
				// sends the subscribe offer.
				userPublishList.put(uid, true);
				addmembers(uid);
				mHandler.postDelayed(offerWhenReady, 4000);

			} else if (roomNotification.getMethod().equals("iceCandidate")) {
				String sdpMid = params.get("sdpMid").toString();
				int sdpMLineIndex = Integer.valueOf(params.get("sdpMLineIndex").toString());
				String sdp = params.get("candidate").toString();
				IceCandidate iceCandidate = new IceCandidate(sdpMid, sdpMLineIndex, sdp);

				// While the local publish is in progress, remote candidates go to the local
				// connection keyed by the own id; otherwise to the connection named by
				// endpointName.
				if ((callState == CallState.PUBLISHING) || (callState == CallState.PUBLISHED)) {
					nbmWebRTCPeer.addRemoteIceCandidate(iceCandidate, AccountSession.getLoginUser().getID());
				} else {
					String iceEndPoint = roomNotification.getParam("endpointName").toString();
					nbmWebRTCPeer.addRemoteIceCandidate(iceCandidate, iceEndPoint);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * roomId is passed with the join, and onRoomResponse compares response ids against it to start
	 * WebRTC.
	 */
	private void joinRoom() {
		if (kurentoRoomAPI.isWebSocketConnected()) {

			kurentoRoomAPI.sendJoinRoom(AccountSession.getLoginUser().getID(), MultAudioChatActivity.Guid, true, roomId);
		}
	}

	/**
	 * Reapplies the audio route, then starts at most one counting thread, which adds a second and
	 * shows it about once a second until finish clears isCounting.
	 */
	public void connectSuccess() {
		headPhoneChange();
		if (!isCounting) {
			isCounting = true;
			new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						while (isCounting) {
							second++;
							showCountText(second);
							SystemClock.sleep(1000);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}).start();

		}
	}

	/**
	 * PUBLISHING from initWebRTC until the publish answer, PUBLISHED after it, WAITING_REMOTE_USER
	 * after any subscribe offer, IDLE after endCall. It decides whether ICE candidates and SDP
	 * answers belong to the local connection or a remote one.
	 */
	private CallState callState;

	private enum CallState {
		IDLE, PUBLISHING, PUBLISHED, WAITING_REMOTE_USER, RECEIVING_REMOTE_USER
	}

	/**
	 * Zero-pads both fields: 75 seconds shows "01:15"; minutes do not wrap, so 3600 shows "60:00".
	 * The text is kept in timeString for the duration report in finish.
	 */
	private void showCountText(final int second) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {
					int minute = second / 60;
					int s = second % 60;
					String minuteString = "" + minute;
					String secondString = "" + s;
					if (minute < 10) {
						minuteString = "0" + minuteString;
					}
					if (s < 10) {
						secondString = "0" + secondString;
					}
					timeString = minuteString + ":" + secondString;
					time_text.setText(timeString);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

	}

	private String timeString = "00:00";

	/**
	 * True means earpiece routing with the speaker off; starts true, so connectSuccess first
	 * routes to the earpiece.
	 */
	private boolean isHeadphone = true;
	public void headPhoneChange() {
		try {
			if (isHeadphone) {
				// This branch reads a local AudioManager and sets the music stream to three times
				// the voice-call volume; the else branch uses the field set in onCreate.
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
				audioManager.setSpeakerphoneOn(false);
				audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL) * 3, 4);
			} else {
				audioManager.setMicrophoneMute(false);
				audioManager.setSpeakerphoneOn(true);
				audioManager.setMode(AudioManager.MODE_NORMAL);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A plug state of 0 turns the speakerphone on and 1 turns it off; any other value changes
	 * nothing.
	 */
	private class HeadsetReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context paramContext, Intent paramIntent) {
			try {
				if (TextUtils.equals(paramIntent.getAction(), HEADSET_PLUG_ACTION)) {
					switch (paramIntent.getIntExtra("state", -1)) {
					case 0:

						audioManager.setSpeakerphoneOn(true);
						break;
					case 1:
						audioManager.setSpeakerphoneOn(false);
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	private static final String HEADSET_PLUG_ACTION = "android.intent.action.HEADSET_PLUG";
	/**
	 * Maps each subscribe request id to the remote user id, so onRoomResponse can route that
	 * answer to the right connection.
	 */
	private Map<Integer, String> videoRequestUserMapping;
	/**
	 * Request id for joining and leaving the room.
	 */
	private int roomId = 10010;
	/**
	 * Seconds counted since connectSuccess; nonzero at finish means a duration is reported.
	 */
	private int second = 0;
	private boolean isCounting = false;

	/**
	 * The executor is started before the room API is built on it. A certificate read from the
	 * assets file is added under the alias "ca"; if reading fails it is only logged and the
	 * websocket connection is still attempted.
	 */
	private void initRoom() {
		videoRequestUserMapping = new HashMap<Integer, String>();
		executor = new LooperExecutor();
		executor.requestStart();
		kurentoRoomAPI = new KurentoRoomAPI(executor, "https://room.example:8443/room", this);
		try {
			CertificateFactory cf = CertificateFactory.getInstance("X.509");
			InputStream caInput = new BufferedInputStream(getAssets().open("client.cer"));
			Certificate ca;
			try {
				ca = cf.generateCertificate(caInput);
			} finally {
				caInput.close();
			}

			// Add the trusted certificate (from the server) to the client
			kurentoRoomAPI.addTrustedCertificate("ca", ca);
		} catch (CertificateException | IOException e) {
			e.printStackTrace();
		}
		kurentoRoomAPI.useSelfSignedCertificate(true);
		if (!kurentoRoomAPI.isWebSocketConnected()) {
			kurentoRoomAPI.connectWebSocket();
		}

	}

	@Override
	public void onRoomResponse(RoomResponse roomResponse) {
		try {
			if (roomResponse.getMethod() == KurentoRoomAPI.Method.JOIN_ROOM) {
				// The users map gives each id a publish flag; it becomes userPublishList, and its
				// keys become the ids passed to addmembers. Users {a, b} give ",a,b" and then
				// "a,b"; the order follows the map's iteration, not the server's.
				userPublishList = new ConcurrentHashMap<String, Boolean>(roomResponse.getUsers());

				String memberIDS = "";
				for (Map.Entry<String, Boolean> entry : userPublishList.entrySet()) {
					memberIDS += "," + entry.getKey();
				}
				addmembers(memberIDS.replaceFirst(",", ""));
			}

			int id = roomResponse.getId();

			// The join reply carries roomId, so WebRTC starts only after joining, on the UI
			// thread.
			if (roomResponse.getId() == roomId) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						initWebRTC();
					}
				});
			}

			// The latest publish request id or a recorded subscribe id marks an SDP answer.
			if ((id == publishVideoRequestId) || videoRequestUserMapping.containsKey(id)) {
				String gh = "";
				SessionDescription sessionDescription = new SessionDescription(SessionDescription.Type.ANSWER, roomResponse.getValue("sdpAnswer").get(0));
				if ((callState == CallState.PUBLISHING)) {
					// After the publish answer, offerWhenReady runs 4000 ms later to subscribe to
					// publishers known from the join.
					callState = CallState.PUBLISHED;
					gh = AccountSession.getLoginUser().getID();
					nbmWebRTCPeer.processAnswer(sessionDescription, gh);
					mHandler.postDelayed(offerWhenReady, 4000);
				} else if (callState == CallState.WAITING_REMOTE_USER) {
					gh = videoRequestUserMapping.get(id);
					nbmWebRTCPeer.processAnswer(sessionDescription, gh);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Static; true means the user publishes and has no subscribe offer yet. Flipping to false
	 * after the offer gives one subscription per publication.
	 */
	public static Map<String, Boolean> userPublishList = new ConcurrentHashMap<String, Boolean>();
	private Runnable offerWhenReady = new Runnable() {
		@Override
		public void run() {
			for (Map.Entry<String, Boolean> entry : userPublishList.entrySet()) {
				if (entry.getValue()) {
					GenerateOfferForRemote(entry.getKey());
					entry.setValue(false);
				}
			}

		}
	};

	/**
	 * Registers this activity as the room observer and builds the peer with headView as the local
	 * renderer; onInitialize later disables video and sends the publish offer.
	 */
	private void initWebRTC() {
		kurentoRoomAPI.addObserver(MultAudioChatActivity.this);
		NBMMediaConfiguration mediaConstraints = new NBMMediaConfiguration(NBMMediaConfiguration.NBMRendererType.OPENGLES, NBMMediaConfiguration.NBMAudioCodec.OPUS, 0, NBMMediaConfiguration.NBMVideoCodec.VP8, 0, new NBMMediaConfiguration.NBMVideoFormat(640, 480, 3, 15.0), NBMMediaConfiguration.NBMCameraPosition.FRONT);
		nbmWebRTCPeer = new NBMWebRTCPeer(mediaConstraints, this, headView, this);

		nbmWebRTCPeer.initialize();
		callState = CallState.PUBLISHING;
	}

	private int publishVideoRequestId;
	private LooperExecutor executor;

	/**
	 * Switching to WAITING_REMOTE_USER makes the next offer callback take the subscribe branch.
	 */
	private void GenerateOfferForRemote(String roomID) {
		nbmWebRTCPeer.generateOffer(roomID, false);

		callState = CallState.WAITING_REMOTE_USER;
	}

	private KurentoRoomAPI kurentoRoomAPI;
	private NBMWebRTCPeer nbmWebRTCPeer;

	/**
	 * Can run more than once: the peer is nulled after closing, and leave and disconnect happen
	 * only while the websocket is connected.
	 */
	private void endCall() {
		callState = CallState.IDLE;
		try {
			if (nbmWebRTCPeer != null) {
				nbmWebRTCPeer.stopLocalMedia();
				nbmWebRTCPeer.close();
				nbmWebRTCPeer = null;
			}

			if (kurentoRoomAPI.isWebSocketConnected()) {
				kurentoRoomAPI.sendLeaveRoom(roomId);
				kurentoRoomAPI.disconnectWebSocket();
			}
			executor.requestStop();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBufferedAmountChange(long arg0, NBMPeerConnection arg1, DataChannel arg2) {

	}

	@Override
	public void onDataChannel(DataChannel arg0, NBMPeerConnection arg1) {

	}

	@Override
	public void onIceCandidate(IceCandidate arg0, NBMPeerConnection arg1) {
		// Uses the id after the latest publish request; the local id is used during publishing,
		// else the remote connection's id.
		int reqid = publishVideoRequestId + 1;
		String gh = "";
		if ((callState == CallState.PUBLISHING) || (callState == CallState.PUBLISHED)) {
			gh = AccountSession.getLoginUser().getID();
			kurentoRoomAPI.sendOnIceCandidate(gh, arg0.sdp, arg0.sdpMid, Integer.toString(arg0.sdpMLineIndex), reqid);
		} else {
			gh = arg1.getConnectionId();
			kurentoRoomAPI.sendOnIceCandidate(gh, arg0.sdp, arg0.sdpMid, Integer.toString(arg0.sdpMLineIndex), reqid);
		}

	}

	@Override
	public void onIceStatusChanged(PeerConnection.IceConnectionState arg0, NBMPeerConnection arg1) {

	}

	@Override
	public void onInitialize() {
		// If the activity is already finishing, the new peer is torn down at once; otherwise the
		// call is audio-only and publishes on the local connection.
		if (isFinished) {
			endCall();
		} else {

			nbmWebRTCPeer.enableVideo(false);
			nbmWebRTCPeer.generateOffer(AccountSession.getLoginUser().getID(), true);
		}
	}

	@Override
	public void onLocalSdpAnswerGenerated(SessionDescription arg0, NBMPeerConnection arg1) {

	}

	@Override
	public void onLocalSdpOfferGenerated(SessionDescription arg0, NBMPeerConnection arg1) {
		// Publish offers take the next request id, which onRoomResponse matches. Subscribe offers
		// take the next id as well and record it: after a publish with id 1, subscribing to user a
		// takes 2 and stores {2: a}.
		if ((callState == CallState.PUBLISHING) || (callState == CallState.PUBLISHED)) {
			publishVideoRequestId++;
			kurentoRoomAPI.sendPublishVideo(arg0.description, false, publishVideoRequestId);
		} else {
			publishVideoRequestId++;
			String gh = arg1.getConnectionId();
			videoRequestUserMapping.put(publishVideoRequestId, gh);
			kurentoRoomAPI.sendReceiveVideoFrom(gh, "webcam", arg0.description, publishVideoRequestId);

			// The first subscribe offer marks the call as connected: ringing stops and the call
			// timer starts.
			stopRing();
			connectSuccess();
		}

	}

	@Override
	public void onMessage(final DataChannel.Buffer arg0, NBMPeerConnection arg1, DataChannel arg2) {

	}

	@Override
	public void onPeerConnectionError(String arg0) {

	}

	/**
	 * 移除用户并刷新布局
	 * 
	 * @param loginUserName
	 */
	public void remove(final String loginUserName) {
		// Runs on the UI thread; finishes only when the local user is alone and the 30-second wait
		// has ended.
		try {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					removeMemberByID(loginUserName);
					initLayout();
					if (members.size() == 1 && timerEnd) {
						onFinishActivity();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns false when no member has the id.
	 */
	private boolean isContainMember(String id) {
		try {
			for (int i = 0; i < members.size(); i++) {
				if (TextUtils.equals(members.get(i).getID(), id)) {
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	@Override
	public void onRemoteStreamAdded(MediaStream arg0, NBMPeerConnection arg1) {
		try {
			// The remote stream is attached only when a tile exists for that connection id.
			String gh = arg1.getConnectionId();
			if (multAudioHashMap.get(gh) != null) {
				nbmWebRTCPeer.attachRendererToRemoteStream(multAudioHashMap.get(gh), arg0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onRemoteStreamRemoved(MediaStream arg0, NBMPeerConnection arg1) {

	}

	@Override
	public void onStateChange(NBMPeerConnection arg0, DataChannel arg1) {

	}

	@Override
	public void finish() {

		// Stops the counting thread, reports the call duration only if the timer counted at least
		// one second, and ends the call before the activity closes.
		try {
			isCounting = false;

			if (second != 0) {

				CustomServiceManager.sendCommunicationTime(CustomServiceManager.AUDIO_TYPE, MessageProtocol.MSG_SEND_GROUP_MESSAGE, AccountSession.getLoginUser().getID(), multID, true, timeString);
			}
			endCall();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.finish();
	}

	private ImageView single_video_invite, single_video_headphone;

	/**
	 * Thumbnail cache handed to every tile.
	 */
	private ThumbnailCache bitmapCache;
}
