package com.ralnozo.xfxc.friend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnozo.xfxc.MainActivity;
import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.accounts.model.UserInfo;
import com.ralnozo.network.ApiClient;
import com.ralnozo.network.BaseActivity;
import com.ralnozo.xfxc.contacts.ContactsCache;
import com.ralnozo.xfxc.contacts.model.Contact;
import com.ralnozo.xfxc.customserver.CustomServiceListDetail;
import com.ralnozo.xfxc.customserver.CustomServiceManager;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache.ImageLoadCallback;
import com.ralnozo.xfxc.friend.adapter.ContactListAdapter;
import com.ralnozo.xfxc.friend.view.FriendQuickAlphabeticBar;
import com.ralnozo.xfxc.friendzone.FriendZonePublishActivity;
import com.ralnozo.xfxc.group.GroupManager;
import com.ralnozo.xfxc.group.GroupMainActivity;
import com.ralnozo.xfxc.group.GroupMainActivity.GroupSyncListener;
import com.ralnozo.xfxc.notice.NoticeActicity;
import com.ralnozo.xfxc.util.ImageUtils;
import com.ralnozo.xfxc.util.MediaCallback;
import com.ralnozo.xfxc.contacts.CompanyContactsList;
import com.ralnozo.xfxc.contacts.LocalPhoneContactsList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendListView extends View {

	public View view;

	private Context context;

	private List<UserInfo> loginUsers = new ArrayList<UserInfo>();

	private ContactListAdapter adapter;

	private RelativeLayout notice_relativeLayout;

	private RelativeLayout file_transfer_relativeLayout;

	private ListView contactList;

	private FriendQuickAlphabeticBar alphabeticBar;

	private RelativeLayout friend_new_relativeLayout;

	private RelativeLayout group_chat_relativeLayout;

	/**
	 * The context is later cast to Activity, BaseActivity and MainActivity, so it must be a
	 * MainActivity or the callbacks throw ClassCastException. The cached visible friends are bound
	 * at once, so the list shows before any network refresh.
	 */
	public FriendListView(Context context) {
		super(context);
		this.context = context;
		view = LayoutInflater.from(context).inflate(R.layout.friend_list_view,
				null);
		bitmapCache = new ThumbnailCache(context);
		init();
		initData();
		loginUsers = FriendStore.getVisiableFriendUsers();
		setAdapter(loginUsers);
	}

	public void onResume() {
		// Every resume starts contact and new-friend checks. The friend list is only fetched again
		// when FriendStore is flagged for refresh.
		requestContractData();
		requestNewFriend();
		if (FriendStore.isNeedRefresh) {
			requestData();
		}
		if (GroupManager.isNeedRefresh) {
			// The sync callback may arrive off the UI thread, so the custom list refresh is posted
			// to it.
			GroupManager.syncGroupInfo(new GroupSyncListener() {

				@Override
				public void syncFinish(boolean result) {
					try {
						((BaseActivity) context).runOnUiThread(new Runnable() {

							@Override
							public void run() {
								CustomServiceManager.syncInfoFromGroup(context);
								((MainActivity) context)
										.refreshCustomList(true);
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	}

	private boolean isShowNewFriend = false;

	private boolean isShowNotice = false;

	private TextView notice_text;
	
	private TextView new_friend_notice_text;

	/**
	 * Both status requests run one after the other on a single worker thread, and the views are
	 * updated on the UI thread.
	 */
	private void requestNewFriend() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String url = "Admin/IsReadFlag?uid="
							+ AccountSession.getLoginUser().getID();
					final String resultNewFriend = ApiClient.sendUrl(url);

					String noticeUrl = "Home/GetGongGaoIsRead?uid="
							+ AccountSession.getLoginUser().getID();
					final String resultNotice = ApiClient.sendUrl(noticeUrl);
					((Activity) context).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							try {

								if (!TextUtils.isEmpty(resultNewFriend)) {
									JSONObject dataobj = new JSONObject(
											resultNewFriend);
									isShowNewFriend = dataobj
											.getBoolean("flag");
									setNewFriendNoticeState(isShowNewFriend);
								}

								if (!TextUtils.isEmpty(resultNotice)) {
									JSONObject dataobj = new JSONObject(
											resultNotice);
									isShowNotice = dataobj.getBoolean("flag");
									if (dataobj.has("count")) {
										int count = dataobj.getInt("count");
										// A count of 150 shows "150+"; 1 to 99 shows the number.
										// Zero or a negative count leaves the previous text
										// unchanged, and only the flag decides visibility.
										if (count > 99) {
											notice_text.setText(count + "+");
										} else if (count > 0) {
											notice_text.setText(count + "");
										}
									}
									setNoticeState(isShowNotice);
								}
								((MainActivity) context).setNewFriendNoticeState(isShowNewFriend
										|| isShowNotice);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

					});

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	private void requestData() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String url = "Admin/GetFrindsList?userid="
							+ AccountSession.getLoginUser().getID();
					final String result = ApiClient.sendUrl(url);

					((Activity) context).runOnUiThread(new Runnable() {

						@Override
						public void run() {
							try {
								if (!TextUtils.isEmpty(result)) {

									JSONObject dataobj = new JSONObject(result);
									JSONArray userArray = dataobj
											.getJSONArray("options");
									// Rebuilds the list in place. Any missing key from getString
									// throws JSONException and abandons the refresh after clear(),
									// while Display uses optInt and defaults to 0.
									loginUsers.clear();
									for (int k = 0; k < userArray.length(); k++) {
										JSONObject userinfo = userArray
												.getJSONObject(k);
										UserInfo info = new UserInfo();
										info.setID(userinfo
												.getString("FriendID"));
										info.setHeadImg(userinfo
												.getString("FHeadImg"));
										info.setNickName(userinfo
												.getString("FNickName"));
										info.setRemark(userinfo
												.getString("Remark"));
										info.setLoginName(userinfo
												.getString("Account"));
										info.setSortKey(getAlpha(userinfo
												.getString("FNickName")));
										info.setSignature(userinfo
												.getString("Signature"));
										info.setDisplay(userinfo.optInt("Display"));
										loginUsers.add(info);
									}
									Collections.sort(loginUsers,
											UserInfo.comparator);
									// The full list is stored and saved before the refresh flag is
									// cleared. The adapter and onItemClick then use the visible
									// subset read back from FriendStore, not the full parsed list.
									FriendStore.setFriendUsers(loginUsers);
									FriendStore
											.saveFriendToSharedPreferences(context);
									FriendStore.isNeedRefresh = false;
									loginUsers = FriendStore
											.getVisiableFriendUsers();
									setAdapter(loginUsers);
									CustomServiceManager
											.syncInfoFromFriend(context);
									((MainActivity) context).refreshCustomList();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}

						}
					});

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();

	}

	public void setNoticeState(boolean isTip) {
		try {
			if (isTip) {
				notice_text.setVisibility(View.VISIBLE);
			} else {
				notice_text.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setNewFriendNoticeState(boolean isTip) {
		try {
			if (isTip) {
				new_friend_notice_text.setVisibility(View.VISIBLE);
			} else {
				new_friend_notice_text.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private RelativeLayout company_department_relativeLayout;

	private RelativeLayout company_info_relativeLayout;

	private TextView company_info_name;

	private TextView company_department_name;

	private ImageView company_info_headphoto;

	private LinearLayout company_contacts_relativelayout;

	private RelativeLayout local_phone_contacts_relativeLayout;// 本地手机联系人(本地)

	private RelativeLayout relativelayout_yjxx;

	private void initHeadView(View view) {
		notice_text = (TextView) view.findViewById(R.id.notice_text);
		new_friend_notice_text = (TextView) view
				.findViewById(R.id.new_friend_notice_text);
		RelativeLayout zone_relativeLayout = (RelativeLayout) view
				.findViewById(R.id.friend_zone_relativeLayout);
		zone_relativeLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						FriendZonePublishActivity.class);
				context.startActivity(intent);
			}
		});
		zone_relativeLayout.setVisibility(View.GONE);

		local_phone_contacts_relativeLayout = (RelativeLayout) view
				.findViewById(R.id.local_phone_contacts_relativeLayout);
		local_phone_contacts_relativeLayout
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context,
								LocalPhoneContactsList.class);
						context.startActivity(intent);
					}
				});
		company_contacts_relativelayout = (LinearLayout) view
				.findViewById(R.id.company_contacts_relativelayout);
		company_contacts_relativelayout.setVisibility(View.GONE);
		company_info_headphoto = (ImageView) view
				.findViewById(R.id.company_info_headphoto);
		company_info_name = (TextView) view
				.findViewById(R.id.company_info_name);
		company_department_name = (TextView) view
				.findViewById(R.id.company_department_name);
		company_info_relativeLayout = (RelativeLayout) view
				.findViewById(R.id.company_info_relativeLayout);
		company_info_relativeLayout
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							Intent intent = new Intent(context,
									CompanyContactsList.class);
							intent.putExtra("treeID",
									companyContactBaseInfo.getId());
							context.startActivity(intent);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

		company_department_relativeLayout = (RelativeLayout) view
				.findViewById(R.id.company_department_relativeLayout);

		company_department_relativeLayout
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							Intent intent = new Intent(context,
									CompanyContactsList.class);
							// DepartID is only set by initData and may be null here.
							intent.putExtra("treeID", DepartID);
							context.startActivity(intent);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	private void init() {
		contactList = (ListView) view.findViewById(R.id.contact_list);
		alphabeticBar = (FriendQuickAlphabeticBar) view
				.findViewById(R.id.fast_scroller);

		View headview = LayoutInflater.from(context).inflate(
				R.layout.friend_list_head, null);
		initHeadView(headview);
		contactList.addHeaderView(headview);
		contactList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				try {
					// Position 0 is the header view added in init(), so list index is position
					// minus one; a header tap gives -1 and is swallowed by the catch.
					UserInfo user = loginUsers.get(position - 1);
					if(user.getDisplay()==1){
						user = loginUsers.get(position);
					}
					if (TextUtils.equals(user.getID(), AccountSession
							.getLoginUser().getID())) {
						Intent intent = new Intent(context,
								CustomServiceListDetail.class);
						intent.putExtra("isGroupChat", false);
						intent.putExtra("userid", Integer
								.valueOf(AccountSession.getLoginUser().getID()));
						intent.putExtra("toNickName",
								getResources().getString(R.string.file_transfer));
						context.startActivity(intent);
					} else {
						getfriendInfo(user.getID());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		friend_new_relativeLayout = (RelativeLayout) view
				.findViewById(R.id.friend_new_relativeLayout);
		friend_new_relativeLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					Intent intent = new Intent(context, FriendNewActivity.class);
					context.startActivity(intent);
					((MainActivity) context).setNewFriendNoticeState(false);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

		group_chat_relativeLayout = (RelativeLayout) view
				.findViewById(R.id.group_chat_relativeLayout);
		group_chat_relativeLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					Intent intent = new Intent(context,
							GroupMainActivity.class);
					context.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

		notice_relativeLayout = (RelativeLayout) view
				.findViewById(R.id.notice_relativeLayout);
		notice_relativeLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, NoticeActicity.class);
				context.startActivity(intent);
			}
		});

		file_transfer_relativeLayout = (RelativeLayout) view
				.findViewById(R.id.file_transfer_relativeLayout);
		file_transfer_relativeLayout.setVisibility(View.GONE);// 文件传输助手隐藏
		file_transfer_relativeLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						CustomServiceListDetail.class);
				intent.putExtra("isGroupChat", false);
				intent.putExtra("userid",
						Integer.valueOf(AccountSession.getLoginUser().getID()));
				intent.putExtra("toNickName",
						getResources().getString(R.string.file_transfer));
				context.startActivity(intent);
			}
		});
	}

	/**
	 * Mutates the given list. If the logged-in user is missing, a copy named as the file transfer
	 * entry is added and the list is re-sorted with the same comparator as requestData, so the
	 * sort order stays consistent.
	 */
	private void setAdapter(List<UserInfo> list) {
		try {
			UserInfo user = null;
			boolean isExist = false;
			for (int i = 0; i < list.size(); i++) {
				UserInfo temp = list.get(i);
				if (TextUtils.equals(temp.getID(), AccountSession
						.getLoginUser().getID())) {
					isExist = true;
					break;
				}
			}
			if (!isExist) {
				user = AccountSession.getLoginUser().cloneLoginUser();
				user.setNickName("文件传输助手");
				list.add(user);
				Collections.sort(list, UserInfo.comparator);
			}
			// The alphabetic bar is set up again on every rebind, together with a new adapter
			// built over the same list.
			alphabeticBar.init((TextView) (view
					.findViewById(R.id.fast_position)));
			alphabeticBar.setListView(contactList);
			alphabeticBar.setHight(alphabeticBar.getHeight());
			alphabeticBar.setVisibility(View.VISIBLE);
			adapter = new ContactListAdapter(context, list, alphabeticBar);
			contactList.setAdapter(adapter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns a one-letter uppercase sort key, or "#" for anything else. Examples: null or "   "
	 * gives "#"; " bob" trims to 'b' and gives "B"; "7x" gives "#". For a Chinese character only
	 * the first pinyin reading is used, taking its first letter.
	 */
	private String getAlpha(String str) {
		String sortKey = "#";
		try {
			if (str == null) {
				return sortKey;
			}
			if (str.trim().length() == 0) {
				return sortKey;
			}
			char c = str.trim().substring(0, 1).charAt(0);
			HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
			defaultFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
			defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
			defaultFormat.setVCharType(HanyuPinyinVCharType.WITH_U_UNICODE);
			try {
				String[] temp = PinyinHelper.toHanyuPinyinStringArray(c,
						defaultFormat);
				if (temp != null) {
					c = temp[0].charAt(0);
				}
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				e.printStackTrace();
			}

			Pattern pattern = Pattern.compile("^[A-Za-z]+$");
			if (pattern.matcher(c + "").matches()) {
				sortKey = (c + "").toUpperCase();
			} else {
				sortKey = "#";
			}
			return sortKey;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sortKey;
	}

	private String DepartID;

	private Contact companyContactBaseInfo;

	private void showCompanyRelativeLayout(final boolean isShow) {
		((Activity) context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					if (isShow) {
						company_contacts_relativelayout
								.setVisibility(View.VISIBLE);
					} else {
						company_contacts_relativelayout.setVisibility(View.GONE);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Runs in the constructor and again on the UI thread after a contacts sync. The company header
	 * row is always left hidden, whichever branch is taken.
	 */
	private void initData() {
		try {
			List<Contact> DBContractData = ContactsCache
					.getCompanyContactBaseInfos();// 获取公司通讯录
			if (DBContractData == null || DBContractData.size() == 0) {
				showCompanyRelativeLayout(false);
				return;
			}
			for (Contact info : DBContractData) {
				// Takes the first entry with userid 1 and treeID "0" as the company record. If
				// none matches, companyContactBaseInfo stays null and the later calls throw into
				// the catch below.
				if (info.getUserid() == 1 && info.getTreeID().equals("0")) {
					companyContactBaseInfo = info;
					break;
				}
			}

			// Finds the logged-in user's own entry with a non-"0" treeID. DepartID stays null when
			// there is none, and the department click then passes a null treeID.
			for (Contact tempInfo : DBContractData) {
				if (AccountSession.getLoginUser().getID()
						.equals("" + tempInfo.getUserid())) {
					if (!tempInfo.getTreeID().equals("0")) {
						DepartID = tempInfo.getTreeID();
						break;
					}
				}
			}

			if (!TextUtils.isEmpty(DepartID)) {
				for (Contact tempInfo : DBContractData) {
					if (tempInfo.getId().equals(DepartID)) {
						if (DepartID.equals("0")) {
							companyContactBaseInfo.setDepartname(tempInfo
									.getCompany());
						} else {
							companyContactBaseInfo.setDepartname(tempInfo
									.getDepartname());
						}

						break;
					}
				}
				showCompanyContent();
				showCompanyRelativeLayout(false);
			} else {
				showCompanyContent();
				showCompanyRelativeLayout(false);
			}
		} catch (Exception e) {
			// Any failure clears the cached update time and starts a new contacts request. That
			// request calls initData again once it has synced.
			ContactsCache.setUpdateTime(0);
			requestContractData();
			e.printStackTrace();
		}
	}

	private void requestContractData() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Only syncs when ContactsCache says it is due. The sync runs on this worker
					// thread and initData is posted to the UI thread.
					if (ContactsCache.isNeedsyncTime(context)) {// 是否需要刷新数据
						ContactsCache.syncContractList(context);
						((Activity) context).runOnUiThread(new Runnable() {
							@Override
							public void run() {
								initData();
							}
						});
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();

	}

	private void showCompanyContent() {
		((Activity) context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					company_info_name.setText(companyContactBaseInfo
							.getCompany());
					company_department_name
							.setText(companyContactBaseInfo.getDepartname());
					// A cached local image is shown directly. Otherwise the default image is set
					// and a download starts; show() stores the downloaded path in localimg, so
					// later calls take the first branch.
					if (!TextUtils.isEmpty(companyContactBaseInfo.getLocalimg())) {
						// The tag must be set before displayBmp, because the load callback only
						// applies a bitmap whose path equals the view's tag.
						company_info_headphoto.setTag(companyContactBaseInfo
								.getLocalimg());
						bitmapCache.displayBmp(company_info_headphoto, "",
								companyContactBaseInfo.getLocalimg(), callback);
					} else {
						company_info_headphoto
								.setImageResource(R.drawable.im_default_image);
						ImageUtils.downloadAsyncTask(company_info_headphoto,
								companyContactBaseInfo.getServerimg(),
								downLoadImageFilePlay);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});

	}

	private MediaCallback downLoadImageFilePlay = new MediaCallback() {

		@Override
		public void downloadHeadPhotoFinished(ImageView headPhoto, String filePath) {

		}

		@Override
		public void downloadFileFinished(String filePath) {

		}

		@Override
		public void play(String filePath) {

		}

		@Override
		public void downloadVideoFinished(String filePath, ImageView image_snap) {

		}

		@Override
		public void show(ImageView imageView, String localThumbImgPath) {
			try {
				companyContactBaseInfo.setLocalimg(localThumbImgPath);
				imageView.setTag(localThumbImgPath);
				bitmapCache.displayBmp(imageView, "", localThumbImgPath,
						callback);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	private ThumbnailCache bitmapCache;
	private ImageLoadCallback callback = new ImageLoadCallback() {
		@Override
		public void imageLoad(ImageView view, Bitmap bitmap, Object... obj) {
			// The tag check drops a bitmap whose path no longer matches the view's current tag, so
			// a slow load cannot overwrite a newer image. obj[0] is read as the path, so callers
			// must pass the path first.
			if (view == null || bitmap == null) {
				return;
			}
			String path = (String) obj[0];
			if (path == null || !(path.equals((String) view.getTag()))) {
				return;
			}
			view.setImageBitmap(bitmap);
		}

	};
	
	private boolean isClickLeftHeadPhoto = false;
	
	/**
	 * This flag drops taps while a profile request is running, so a fast double tap opens one
	 * profile screen. It is cleared on both the success and the exception path, so a failed
	 * request does not block later taps.
	 */
	private void getfriendInfo(final String id) {
		if (!isClickLeftHeadPhoto) {
			isClickLeftHeadPhoto = true;
			new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						// The profile is handed to FriendPersinalInformation through its static
						// field, which is set on the UI thread just before the activity starts.
						String result = ApiClient.sendUrl("Admin/GetInfo?userid="
								+ id);
						if (!TextUtils.isEmpty(result)) {
							JSONObject jsonResult = new JSONObject(result);
							if (!jsonResult.isNull("options")) {
								JSONObject user = jsonResult
										.getJSONObject("options");
								final UserInfo loginUser = new UserInfo();
								loginUser.setGender(user.getInt("Gender"));
								loginUser.setHeadImg(user.getString("HeadImg"));
								loginUser.setID(user.getString("ID"));
								loginUser.setLoginName(user.getString("Account"));
								loginUser.setNickName(user.getString("NickName"));
								loginUser.setRemark(user.getString("Remark"));
								loginUser.setDisplay(user.optInt("Display"));
								loginUser.setSignature(user.getString("Signature"));
								((BaseActivity) context).runOnUiThread(new Runnable() {

									@Override
									public void run() {
										FriendPersinalInformation.loginUser = loginUser;
										Intent intent = new Intent(context,
												FriendPersinalInformation.class);
										((BaseActivity) context).startActivity(intent);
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
}
