/*
 * Binds one contact row: the name, a letter header shown only at the start of a sort-key group,
 * and a head photo. A local file that matches the server image is loaded through the adapter's
 * shared thumbnail cache. Otherwise a default image is shown while the server image downloads, and
 * the download callback records the local path on the user and then loads it. The image view's tag
 * holds the path the row should currently show, and the load callback draws a bitmap only when its
 * path still equals that tag, so a recycled row does not show an earlier user's photo.
 */
package com.ralnozo.xfxc.friend.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.accounts.model.UserInfo;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;
import com.ralnozo.xfxc.friend.adapter.ContactListAdapter;
import com.ralnozo.xfxc.util.ImageUtils;
import com.ralnozo.xfxc.util.MediaCallback;

public class ContactItemHolder {

    private ContactListAdapter contactListAdapter;
    private Context context;
    private TextView alpha;//首字母
    private TextView name;//联系人
    private ImageView headphoto;//头像

    private UserInfo loginUser;

    private ThumbnailCache bitmapCache;

    public ContactItemHolder(Context context, View view, ContactListAdapter contactListAdapter) {
        super();
        this.contactListAdapter = contactListAdapter;
        this.context = context;

        bitmapCache = this.contactListAdapter.bitmapCache;

        init(view);
    }

    private void init(View view) {
        alpha = (TextView) view.findViewById(R.id.alpha);
        name = (TextView) view.findViewById(R.id.name);
        headphoto = (ImageView) view.findViewById(R.id.headphoto);
    }

    public void setData(UserInfo user, String sortKey, String prevSortKey) {
        try {
            // Holds the user currently bound to this row; download callbacks read it later, so
            // after a rebind they compare against the new user.
            loginUser = user;

            // 将数据在控件上显示
            name.setText(user.getNickName());
            if (!sortKey.equals(prevSortKey)) {
                alpha.setVisibility(View.VISIBLE);
                alpha.setText(sortKey);
            } else {//同一首字母的，不再显示
                alpha.setVisibility(View.GONE);
            }

            //判断是不是文件传输助手
            if (TextUtils.equals(user.getID(), AccountSession.getLoginUser().getID())) {
                name.setText("文件传输助手");
                // Clearing the tag makes any photo load still pending for this recycled view fail
                // the callback's path check.
                headphoto.setTag(null);
                headphoto.setImageResource(R.drawable.file_transfer_headphoto);
            } else {
                // A local file counts only when it matches the server image, so a changed server
                // photo is downloaded again.
                if (TextUtils.isEmpty(user.getLocalHeadImg()) || !ImageUtils.isMatchingImage(user.getServiceHeadImg(), user.getLocalHeadImg())) {
                    //显示默认图片
                    headphoto.setTag(null);
                    headphoto.setImageResource(R.drawable.touxiang);
                    //显示并下载头像
                    if (!TextUtils.isEmpty(user.getServiceHeadImg())) {
                        ImageUtils.downloadHeadPhoto(headphoto, user.getServiceHeadImg(), downLoadImageFilePlay);
                    }
                } else {
                    headphoto.setTag(user.getLocalHeadImg());
                    bitmapCache.displayBmp(headphoto, "", user.getLocalHeadImg(), callback);
                }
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
                    // Storing the path on the user lets the next bind of the same user skip the
                    // download.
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
            try {
                //判断是否当前用户
                if (ImageUtils.isMatchingImage(loginUser.getServiceHeadImg(), localPath)) {
                    loginUser.setLocalHeadImg(localPath);
                    headPhotoImageView.setTag(localPath);
                    bitmapCache.displayBmp(headPhotoImageView, "", localPath, callback);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    };

    ThumbnailCache.ImageLoadCallback callback = new ThumbnailCache.ImageLoadCallback() {


        @Override
        public void imageLoad(ImageView imageView, Bitmap bitmap, Object... params) {
            if (imageView != null && bitmap != null) {
                String path = (String) params[0];
                // Treats the first extra parameter as the loaded path; if it does not match, the
                // view now belongs to another user.
                if (path != null && path.equals((String) imageView.getTag())) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }
    };
}
