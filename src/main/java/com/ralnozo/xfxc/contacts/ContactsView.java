/*
 * Inflates the contacts screen, wires its rows to open other screens, and on construction fetches
 * the user's company entry on a worker thread to fill the company header. The reply fills
 * companyContactBaseInfo and DepartID, which the row click handlers read later. UI changes are
 * posted with runOnUiThread, so the Context passed in must be an Activity. The head photo comes
 * from a local file when one is known; otherwise a default image is shown and a download starts,
 * whose callback records the file path and loads the bitmap through the thumbnail cache.
 */
package com.ralnozo.xfxc.contacts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnozo.xfxc.R;
import com.ralnozo.network.ApiClient;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.contacts.model.Contact;
import com.ralnozo.xfxc.util.MediaCallback;
import com.ralnozo.xfxc.util.ImageUtils;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;
import com.ralnozo.xfxc.friendzone.FriendZonePublishActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/*****
 * Contact Module main Interface View control
 ***/
public class ContactsView extends View {
	/**
	 * The inflated layout that holds all the content; every findViewById call runs on it rather
	 * than on this View.
	 */
	public View view;
	private Context context;
	private RelativeLayout local_phone_contacts_relativeLayout;
	private LinearLayout company_contacts_relativelayout;
	private ImageView company_info_headphoto;
	private TextView company_info_name;
	private TextView company_department_name;
	/**
	 * Null until a reply with at least one option arrives; clicking the company row before then
	 * throws inside its try and is only printed.
	 */
	private Contact companyContactBaseInfo;
	private ThumbnailCache bitmapCache;
	private RelativeLayout company_info_relativeLayout;
	private RelativeLayout company_department_relativeLayout;
	/**
	 * Null until the reply is parsed; the department row sends it under "treeID".
	 */
	private String DepartID;

	/*** Call Net Picture DownLoad CallBack ***/
	private MediaCallback downLoadImageFilePlay = new MediaCallback() {

		@Override
		public void play(String filePath) {

		}

		@Override
		public void show(ImageView headImage, String filePath) {
			try {
				// Stores the downloaded path on the contact, so a later showCompanyContent loads
				// the file instead of downloading again.
				companyContactBaseInfo.setLocalimg(filePath);
				// The tag must equal the path passed to displayBmp, because the load callback
				// below only applies a bitmap whose first argument matches the tag.
				headImage.setTag(filePath);
				bitmapCache.displayBmp(headImage, "", filePath, callback);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void downloadFileFinished(String filePath) {

		}

		@Override
		public void downloadHeadPhotoFinished(ImageView headImage,
				String filePath) {

		}

		@Override
		public void downloadVideoFinished(String filePath, ImageView videoImage) {

		}

	};

	/*** First Load Local image Callback ***/
	private ThumbnailCache.ImageLoadCallback callback = new ThumbnailCache.ImageLoadCallback() {
		@Override
		public void imageLoad(ImageView imageView, Bitmap bitmap,
				Object... params) {
			if (imageView != null && bitmap != null) {
				// The bitmap is set only when the first extra argument equals the view's current
				// tag. A load for a path the view no longer shows is dropped, and a null argument
				// is ignored.
				String url = (String) params[0];
				if (url != null) {
					if (url.equals((String) imageView.getTag())) {
						imageView.setImageBitmap(bitmap);
					}
				}
			}
		}
	};

	/*****
	 * constructors Function
	 * 
	 * @param context
	 ***/
	public ContactsView(Context context) {
		super(context);
		this.context = context;
		this.view = LayoutInflater.from(context).inflate(
				R.layout.contacts_activity, null);
		bitmapCache = new ThumbnailCache(this.context);
		// init must run before requestData, because the worker thread's UI callbacks use the views
		// that init looks up.
		init();
		requestData();
	}

	/*
	 * Init Function
	 */
	private void init() {
		RelativeLayout friend_zone_rl = (RelativeLayout) view
				.findViewById(R.id.friend_zone_relativeLayout);
		friend_zone_rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						FriendZonePublishActivity.class);
				context.startActivity(intent);
			}
		});
		// The row gets a click handler but is hidden at once, so it cannot be tapped while GONE.
		friend_zone_rl.setVisibility(View.GONE);
		this.local_phone_contacts_relativeLayout = (RelativeLayout) this.view
				.findViewById(R.id.local_phone_contacts_relativeLayout);
		this.local_phone_contacts_relativeLayout
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context,
								LocalPhoneContactsList.class);
						context.startActivity(intent);
					}
				});

		this.company_contacts_relativelayout = (LinearLayout) this.view
				.findViewById(R.id.company_contacts_relativelayout);
		this.company_info_headphoto = (ImageView) this.view
				.findViewById(R.id.company_info_headphoto);
		this.company_info_name = (TextView) this.view
				.findViewById(R.id.company_info_name);
		this.company_department_name = (TextView) this.view
				.findViewById(R.id.company_department_name);
		this.company_info_relativeLayout = (RelativeLayout) this.view
				.findViewById(R.id.company_info_relativeLayout);
		this.company_info_relativeLayout
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							Intent intent = new Intent(context,
									CompanyContactsList.class);
							// Both company rows open the same screen and differ only in the value
							// sent under "treeID": here it is the company entry's ID, and for the
							// department row it is DepartID.
							intent.putExtra("treeID",
									companyContactBaseInfo.getId());
							context.startActivity(intent);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
		this.company_department_relativeLayout = (RelativeLayout) this.view
				.findViewById(R.id.company_department_relativeLayout);
		this.company_department_relativeLayout
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							Intent intent = new Intent(context,
									CompanyContactsList.class);
							intent.putExtra("treeID", DepartID);
							context.startActivity(intent);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	/***
	 * Shows or hides the company contacts section
	 * 
	 * @param isShow
	 ***/
	private void showCompanyRelativeLayout(final boolean isShow) {
		((Activity) this.context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Posted to the UI thread because requestData calls this from its worker thread,
				// and views may only be changed on the UI thread.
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

	/*** Request Company Contacts Request **/
	private void requestData() {
		// The network call runs on its own thread because Android does not allow network access on
		// the main thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Sends a fixed tid of "0" and the current user's ID.
					String result = ApiClient
							.sendUrl("admin/GetContactsList?tid="
									+ "0"
									+ "&uid="
									+ AccountSession.getLoginUser().getID());
					// An empty or failed reply changes nothing, so the section keeps its layout
					// default visibility.
					if (!TextUtils.isEmpty(result)) {
						JSONObject jsonObject = new JSONObject(result);
						JSONArray jsonArray = jsonObject.getJSONArray("options");
						if (jsonArray.length() == 0) {
							showCompanyRelativeLayout(false);
						} else {
							showCompanyRelativeLayout(true);
							// Only the first option is used; any later entries are ignored.
							JSONObject object = jsonArray.getJSONObject(0);
							// A new Contact has no local image path, so the first
							// showCompanyContent always shows the default image and downloads the
							// photo.
							companyContactBaseInfo = new Contact();
							companyContactBaseInfo.setCompany(object
									.getString("Company"));
							companyContactBaseInfo.setDepartname(object.getString("DepartName"));
							companyContactBaseInfo.setFixed(object.getString("Fixed"));
							companyContactBaseInfo.setId(object.getString("ID"));
							companyContactBaseInfo.setMail(object.getString("Mail"));
							companyContactBaseInfo.setNickname(object.getString("NickName"));
							companyContactBaseInfo.setPhone(object.getString("Phone"));
							companyContactBaseInfo.setPosition(object.getString("Position"));
							companyContactBaseInfo.setServerimg(object.getString("Img"));
							companyContactBaseInfo.setSubdate(object.getString("Subdate"));
							companyContactBaseInfo.setUserid(object.getInt("UserId"));
							companyContactBaseInfo.setDepartCount(object.getInt("Cou"));
							// Written on the worker thread and read later by the department row's
							// click handler on the UI thread.
							DepartID = object.getString("DepartID");
							showCompanyContent();
						}
					}

				} catch (Exception exception) {
					exception.printStackTrace();
				}
			}
		}).start();
	}

	/*** Show Company Info ControlBack ***/
	private void showCompanyContent() {
		((Activity) context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					company_info_name.setText(companyContactBaseInfo
							.getCompany());
					company_department_name.setText(companyContactBaseInfo
							.getDepartname());
					// A local path is set only by the download callback, so it is present only
					// when showCompanyContent runs again on the same contact.
					if (!TextUtils.isEmpty(companyContactBaseInfo.getLocalimg())) {
						company_info_headphoto.setTag(companyContactBaseInfo
								.getLocalimg());
						bitmapCache.displayBmp(company_info_headphoto, "",
								companyContactBaseInfo.getLocalimg(), callback);
					} else {
						company_info_headphoto
								.setImageResource(R.drawable.im_default_image);
						// Passes downLoadImageFilePlay, whose show method stores the file path on
						// the contact and loads the file into the view.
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
}
