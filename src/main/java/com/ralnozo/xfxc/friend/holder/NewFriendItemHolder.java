/*
 * Binds one row of the new-friend list and sends the add-friend request when its button is tapped.
 * setData shows the name and either a local head photo or a default one while the server photo
 * downloads. It also sets the button to an enabled add state or a disabled added state from the
 * user's friend flag. A tap captures the row's current user and calls the ApplyFriend endpoint on
 * a new thread. On a true flag it updates the button on the UI thread, marks the friend store for
 * refresh and sends a push message. As in the contact list, the image view's tag keeps a load that
 * finishes after the row is recycled from being drawn.
 */
package com.ralnozo.xfxc.friend.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.accounts.model.UserInfo;
import com.ralnozo.network.ApiClient;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;
import com.ralnozo.xfxc.friend.FriendStore;
import com.ralnozo.xfxc.friend.adapter.NewFriendListAdapter;
import com.ralnozo.messaging.push.PushService;
import com.ralnozo.xfxc.util.ImageUtils;
import com.ralnozo.xfxc.util.MediaCallback;

import org.json.JSONObject;

public class NewFriendItemHolder {

    private NewFriendListAdapter contactListAdapter;
    private Context context;
    private TextView name;//联系人
    private ImageView headphoto;//头像
    private TextView confirm_textview;

    /**
     * Holds the user currently bound to this row; the click and download handlers read it when
     * they run, not when they were created.
     */
    private UserInfo loginUser;

    private ThumbnailCache bitmapCache;

    public NewFriendItemHolder(Context context, View view, NewFriendListAdapter contactListAdapter) {
        super();
        this.contactListAdapter = contactListAdapter;
        this.context = context;

        bitmapCache = this.contactListAdapter.bitmapCache;

        init(view);
    }

    private void init(View view) {
        confirm_textview = (TextView) view.findViewById(R.id.confirm_textview);

        confirm_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Captured now because a recycled row may be rebound to another user before the
                // request finishes.
                final UserInfo friend = loginUser;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The friend is the user bound to this row at click time.
                            String sendUrl = "Admin/ApplyFriend?userid=" + AccountSession.getLoginUser().getID() + "&friendid=" + friend.getID();
                            String result = ApiClient.sendUrl(sendUrl);

                            // An empty reply counts as no result and changes nothing.
                            if (!TextUtils.isEmpty(result)) {
                                JSONObject object = new JSONObject(result);
                                // getBoolean throws if the key is missing or is not a boolean, and
                                // the catch below then skips every success step.
                                boolean flag = object.getBoolean("flag");

                                // On success the UI update is posted first; the holder's context
                                // must be an Activity, or the cast throws and the refresh flag and
                                // push message below are skipped.
                                if (flag) {
                                    ((Activity) context).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                // Uses reference equality, so the button changes
                                                // only if the row still shows the same user object
                                                // it had at click time.
                                                if (loginUser == friend) {
                                                    confirm_textview.setText("已添加");
                                                    confirm_textview.setEnabled(false);
                                                    confirm_textview.setTextColor(context.getResources().getColor(R.color.detail_gray));
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                    // Set from the worker thread after the UI update is posted,
                                    // which is not necessarily after it has run.
                                    FriendStore.isNeedRefresh = true;

                                    //发送消息
                                    PushService.sendMessage("0111", AccountSession.getLoginUser().getID(),
                                            friend.getID(), "", "");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });

        name = (TextView) view.findViewById(R.id.name);
        headphoto = (ImageView) view.findViewById(R.id.headphoto);
    }

    public void setData(UserInfo user) {
        try {
            loginUser = user;

            // 将数据在控件上显示
            name.setText(user.getNickName());
            // Unlike the contact list, any non-empty local path is shown without checking it
            // against the server image.
            if (!TextUtils.isEmpty(user.getLocalHeadImg())) {
                headphoto.setTag(user.getLocalHeadImg());
                bitmapCache.displayBmp(headphoto, "", user.getLocalHeadImg(), callback);
            } else {
                //显示默认图片
                headphoto.setTag(null);
                headphoto.setImageResource(R.drawable.touxiang);
                //显示并下载头像
                if (!TextUtils.isEmpty(user.getServiceHeadImg())) {
                    ImageUtils.downloadAsyncTask(headphoto, user.getServiceHeadImg(), downLoadImageFilePlay);
                }
            }

            //已经是好友
            if (user.isFriend()) {
                // An existing friend gets a disabled, greyed "added" label; anyone else gets an
                // enabled "add" label with white text.
                confirm_textview.setText("已添加");
                confirm_textview.setEnabled(false);
                confirm_textview.setTextColor(context.getResources().getColor(R.color.detail_gray));
            } else {
                confirm_textview.setText("添加");
                confirm_textview.setEnabled(true);
                confirm_textview.setTextColor(context.getResources().getColor(R.color.white));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载完本地图片，显示图片
     */
    public MediaCallback downLoadImageFilePlay = new MediaCallback() {

        @Override
        public void show(ImageView imageView, String localPath) {
            try {
                //判断是否当前用户
                if (ImageUtils.isMatchingImage(loginUser.getServiceHeadImg(), localPath)) {
                    // Recording the path on the user lets a later bind of the same user show the
                    // local file without downloading.
                    loginUser.setLocalHeadImg(localPath);
                    imageView.setTag(localPath);
                    bitmapCache.displayBmp(imageView, "", localPath, callback);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void play(String localPath) {
        }

        @Override
        public void downloadFileFinished(String filePath) {
        }

        @Override
        public void downloadVideoFinished(String filePath, ImageView imageView) {

        }

        @Override
        public void downloadHeadPhotoFinished(ImageView headPhotoImageView, String localPath) {
        }


    };

    ThumbnailCache.ImageLoadCallback callback = new ThumbnailCache.ImageLoadCallback() {


        @Override
        public void imageLoad(ImageView imageView, Bitmap bitmap, Object... params) {
            if (imageView != null && bitmap != null) {
                String path = (String) params[0];
                // A load whose path no longer equals the tag belongs to an earlier binding and is
                // dropped.
                if (path != null && path.equals((String) imageView.getTag())) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }
    };
}
