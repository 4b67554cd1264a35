/*
 * Shows another user's profile card, taken from the static loginUser that the caller sets before
 * starting this screen, and lets the viewer message, add or delete that user. onCreate reads the
 * friend state from FriendStore, sets up the buttons and starts a background fetch of company,
 * department and position. Network calls run on plain threads and post view changes back with
 * runOnUiThread. After a successful add or delete, FriendStore and local message data are updated,
 * a push message goes to the other user, and the screen finishes. onResume shows the head photo
 * from a local file or downloads it.
 */
package com.ralnozo.xfxc.friend;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.accounts.model.UserInfo;
import com.ralnozo.network.ApiClient;
import com.ralnozo.network.BaseActivity;
import com.ralnozo.xfxc.customserver.ChatMessage;
import com.ralnozo.xfxc.customserver.CustomServiceListDetail;
import com.ralnozo.xfxc.customserver.CustomServiceManager;
import com.ralnozo.xfxc.customserver.photo.GalleryActivity;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;
import com.ralnozo.xfxc.database.MessageRepository;
import com.ralnozo.messaging.push.PushService;
import com.ralnozo.xfxc.util.ImageUtils;
import com.ralnozo.xfxc.util.MediaCallback;

import org.json.JSONObject;

public class FriendPersinalInformation extends BaseActivity {

    /**
     * Profile to display, set by the caller before launch; onCreate finishes at once when it is
     * null, and onDestroy clears it so the next launch cannot pick up a stale profile.
     */
    public static UserInfo loginUser = null;

    private ImageView left_bnt;
    private MessageRepository sqliteUtil;

    private ImageView friend_info_headphoto;
    private TextView friend_info_nickname;
    private TextView friend_info_delete_textview;
    private TextView friend_info_add_textview;

    private TextView friend_info_loginname;

    private LinearLayout friend_info_LinearLayout;
    private TextView friend_info_department;
    private TextView friend_info_company;
    private TextView friend_info_post;

    /**
     * 是否来源于列表详情
     */
    private boolean isFromListDetail;

    /**
     * Taken from FriendStore in onCreate; decides whether the add button opens a chat or sends a
     * friend request.
     */
    private boolean isFriend = false;

    private View.OnClickListener addFriendClickListener = new View.OnClickListener() {

        // Rejects the session user's own profile, then either opens a chat or sends a request. Any
        // exception is only printed, including a NumberFormatException from Integer.valueOf when
        // the ID is not numeric.
        @Override
        public void onClick(View v) {
            try {
                if (loginUser.getID().equals(AccountSession.getLoginUser().getID())) {
                    showToastOnActivity("不能添加自己为同事");
                    return;
                }

                if (isFriend) {
                    Intent intent = new Intent(FriendPersinalInformation.this, CustomServiceListDetail.class);
                    // The chat screen receives the ID as an Integer extra, so the string ID must
                    // parse as a number.
                    intent.putExtra("userid", Integer.valueOf(loginUser.getID()));
                    intent.putExtra("toNickName", loginUser.getNickName());
                    intent.putExtra("isGroupChat", false);
                    startActivity(intent);

                    FriendPersinalInformation.this.finish();

                } else {
                    // Captured in a final local so the thread keeps its target even if onDestroy
                    // nulls the static field while the request is in flight.
                    final UserInfo friendUser = loginUser;
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            try {
                                String url = "Admin/ApplyFriend?userid="
                                        + AccountSession.getLoginUser().getID() + "&friendid="
                                        + friendUser.getID();

                                String result = ApiClient.sendUrl(url);
                                if (!TextUtils.isEmpty(result)) {
                                    JSONObject json = new JSONObject(result);
                                    // The server's "options" text is shown as a toast whether or
                                    // not the request succeeded; a missing key throws
                                    // JSONException, which lands in the catch and leaves the
                                    // screen open.
                                    String options = json.getString("options");
                                    FriendPersinalInformation.this.showToastOnActivity(options);
                                    boolean flag = json.getBoolean("flag");
                                    if (flag) {
                                        FriendStore.isNeedRefresh = true;
                                        int status = json.getInt("status");
                                        // Status 2 notifies the other user with push code "0110"
                                        // carrying the requester's nickname, while status 1 adds a
                                        // copy of the profile to the cached friend list right
                                        // away; any other status changes neither.
                                        if (status == 2) {
                                            PushService.sendMessage("0110",
                                                    AccountSession.getLoginUser().getID(), friendUser.getID(),
                                                    AccountSession.getLoginUser().getNickName(), "");
                                        } else if (status == 1) {
                                            final UserInfo myUser = friendUser.cloneLoginUser();
                                            FriendStore.getFriendUsers().add(myUser);
                                        }

                                        // Finishing is posted to the UI thread because this code
                                        // runs on the worker thread; it only happens when flag is
                                        // true.
                                        FriendPersinalInformation.this.runOnUiThread(new Runnable() {

                                            @Override
                                            public void run() {
                                                FriendPersinalInformation.this.finish();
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
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private View.OnClickListener deleteFriendClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Same capture as in the add listener, so a later onDestroy that nulls loginUser does
            // not affect the running delete.
            final UserInfo friendUser = loginUser;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String url = "Admin/DelFriend?userid="
                                + AccountSession.getLoginUser().getID() + "&friendid="
                                + friendUser.getID();

                        String result = ApiClient.sendUrl(url);
                        if (!TextUtils.isEmpty(result)) {
                            JSONObject json = new JSONObject(result);
                            String options = json.getString("options");
                            boolean flag = json.getBoolean("flag");
                            FriendPersinalInformation.this.showToastOnActivity(options);
                            // On success, local chat messages and the customer-service entry for
                            // this user are removed, the cached friend list drops the user and is
                            // flagged for refresh, and push code "0112" tells the other side.
                            if (flag) {
                                sqliteUtil.deleteALLMessageByID(friendUser.getID(), false);
                                CustomServiceManager.removeCustomServicePersonInfo(friendUser.getID(), false);
                                FriendStore.isNeedRefresh = true;
                                FriendStore.deleteFriend(friendUser.getID());
                                PushService.sendMessage("0112", AccountSession.getLoginUser().getID(), friendUser.getID(), "", "");

                                FriendPersinalInformation.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Result code 5 is set only when the caller passed
                                        // isFromListDetail, so that caller can tell the friend was
                                        // removed.
                                        if (isFromListDetail)
                                            setResult(5);
                                        FriendPersinalInformation.this.finish();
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
    };

    /**
     * Loads head-photo bitmaps; created in onCreate and used by onResume and the download
     * callback.
     */
    private ThumbnailCache bitmapCache;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.friend_personal_information);
        // Without a profile there is nothing to show and every later step would hit a null, so the
        // screen closes before any view is bound.
        if (loginUser == null) {
            this.finish();
            return;
        }
        isFromListDetail = getIntent().getBooleanExtra("isFromListDetail", false);

        sqliteUtil = new MessageRepository(this);
        bitmapCache = new ThumbnailCache(this);

        init();
        // Must follow init(), because the branch below changes the buttons that init() looks up.
        isFriend = FriendStore.isFriend(loginUser.getID());

        // A display value of 1 hides both the add/message and the delete buttons; otherwise a
        // friend gets "send message" plus delete, and a non-friend gets "add colleague" with
        // delete hidden.
        if (loginUser.getDisplay() == 1) {
            friend_info_delete_textview.setVisibility(View.GONE);
            friend_info_add_textview.setVisibility(View.GONE);
        } else {
            if (isFriend) {
                friend_info_add_textview.setText("发消息");
                friend_info_delete_textview.setVisibility(View.VISIBLE);
            } else {
                friend_info_add_textview.setText("添加同事");
                friend_info_delete_textview.setVisibility(View.GONE);
            }
        }

        // The company block stays hidden until requestData returns usable data.
        friend_info_LinearLayout.setVisibility(View.GONE);
        requestData();
    }

    /**
     * Fetches company, department and position for the profile ID on a worker thread. The block
     * becomes visible only when all three strings are present, because a missing "option" returns
     * early and a missing field throws before the UI post.
     */
    private void requestData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = "Admin/GetContactsModel?userid="
                            + loginUser.getID();
                    String result = ApiClient.sendUrl(url);

                    if (!TextUtils.isEmpty(result)) {
                        JSONObject json = new JSONObject(result);
                        // has() and isNull() are checked because getJSONObject would throw on a
                        // missing or null "option".
                        if (!json.has("option") || json.isNull("option")) {
                            return;
                        }
                        JSONObject jsonObject = json.getJSONObject("option");

                        final String companyname = jsonObject.getString("companyname");
                        final String department = jsonObject.getString("department");
                        final String pos = jsonObject.getString("pos");

                        FriendPersinalInformation.this.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                try {
                                    friend_info_LinearLayout.setVisibility(View.VISIBLE);

                                    friend_info_department.setText(department);
                                    friend_info_company.setText(companyname);
                                    friend_info_post.setText(pos);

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

    /**
     * Clears the shared profile before the base teardown so no later launch sees this one.
     */
    @Override
    protected void onDestroy() {
        loginUser = null;
        super.onDestroy();
    }

    /**
     * Binds the views and click listeners and fills in nickname and login name; onCreate calls it
     * only after loginUser has been checked for null.
     */
    private void init() {
        left_bnt = (ImageView) findViewById(R.id.left_bnt);
        left_bnt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FriendPersinalInformation.this.finish();
            }
        });

        friend_info_headphoto = (ImageView) findViewById(R.id.friend_info_headphoto);
        friend_info_headphoto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // The photo opens full screen only once a local copy exists; before the
                    // download finishes, tapping does nothing.
                    if (!TextUtils.isEmpty(loginUser.getLocalHeadImg())) {
                        ChatMessage message = new ChatMessage();
                        message.setMes_Type(ChatMessage.IMAGE_TYPE);
                        message.setServiceImageURL(loginUser.getServiceHeadImg());
                        message.setLocalImageURL(loginUser.getLocalHeadImg());
                        // The gallery reads the message from its static chatInfo field rather than
                        // from the intent, so this field is set before the activity starts.
                        GalleryActivity.chatInfo = message;
                        Intent intent = new Intent(FriendPersinalInformation.this, GalleryActivity.class);
                        intent.putExtra("position", "1");
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        friend_info_nickname = (TextView) findViewById(R.id.friend_info_nickname);
        friend_info_nickname.setText(loginUser.getNickName());


        friend_info_loginname = (TextView) findViewById(R.id.friend_info_loginname);
        friend_info_loginname.setText("工作号:" + loginUser.getLoginName());


        friend_info_add_textview = (TextView) findViewById(R.id.friend_info_add_textview);
        friend_info_add_textview.setOnClickListener(this.addFriendClickListener);

        friend_info_delete_textview = (TextView) findViewById(R.id.friend_info_delete_textview);
        friend_info_delete_textview.setOnClickListener(this.deleteFriendClickListener);


        friend_info_LinearLayout = (LinearLayout) findViewById(R.id.friend_info_LinearLayout);
        friend_info_department = (TextView) findViewById(R.id.friend_info_department);
        friend_info_company = (TextView) findViewById(R.id.friend_info_company);
        friend_info_post = (TextView) findViewById(R.id.friend_info_post);
    }


    /**
     * Runs on every return to the screen, so a photo downloaded earlier is shown from its local
     * path without downloading it again.
     */
    @Override
    protected void onResume() {
        try {
            if (!TextUtils.isEmpty(loginUser.getLocalHeadImg())) {
                // The tag is set before loading so the image callback can check that the bitmap
                // still belongs to this view.
                friend_info_headphoto.setTag(loginUser.getLocalHeadImg());
                bitmapCache.displayBmp(friend_info_headphoto, "", loginUser.getLocalHeadImg(), callback);
            } else {
                friend_info_headphoto.setImageResource(R.drawable.touxiang);
                // The default avatar is shown first and replaced when the download reaches
                // downLoadImageFilePlay.show.
                ImageUtils.downloadAsyncTask(friend_info_headphoto,
                        loginUser.getServiceHeadImg(), downLoadImageFilePlay);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }

    /**
     * Only show() does work here; the other MediaCallback methods are empty.
     */
    private MediaCallback downLoadImageFilePlay = new MediaCallback() {
        @Override
        public void play(String filePath) {
        }

        @Override
        public void downloadFileFinished(String filePath) {
        }

        @Override
        public void downloadHeadPhotoFinished(ImageView imageView,
                                              String filePath) {
        }

        @Override
        public void downloadVideoFinished(String filePath, ImageView imageView) {
        }

        @Override
        public void show(ImageView imageView, String filePath) {
            try {
                // The file is used only if ImageUtils matches it to this profile's server image.
                // The local path is then saved on the profile, so onResume and the photo tap use
                // the local copy.
                if (ImageUtils.isMatchingImage(loginUser.getServiceHeadImg(), filePath)) {
                    loginUser.setLocalHeadImg(filePath);
                    imageView.setTag(filePath);
                    bitmapCache.displayBmp(imageView, "",
                            filePath, callback);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Sets a loaded bitmap only when the first extra parameter equals the view's tag. A late
     * result for a path the view no longer expects is then dropped instead of overwriting the
     * current photo.
     */
    private ThumbnailCache.ImageLoadCallback callback = new ThumbnailCache.ImageLoadCallback() {
        @Override
        public void imageLoad(ImageView imageView, Bitmap bitmap,
                              Object... params) {
            if (imageView != null && bitmap != null) {
                String url = (String) params[0];
                // With tag "/a.jpg", a result whose first parameter is "/b.jpg" fails equals and
                // is ignored; a null tag never matches.
                if (url != null && url.equals((String) imageView.getTag())) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }
    };
}
