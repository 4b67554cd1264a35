/*
 * Binds one member row: the name, a letter header, the avatar and the selection background, and it
 * forwards checkbox changes to the activity. An avatar that is stored locally and matches the
 * server image comes from the thumbnail cache. Otherwise the placeholder is shown and the server
 * image is downloaded; on arrival its path is saved on the user and shown through the cache. The
 * image view's tag holds the path the row expects, and the load callback only sets a bitmap whose
 * path still matches that tag, so a recycled row does not show an earlier member's avatar.
 */
package com.ralnozo.xfxc.customserver.audio.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.model.UserInfo;
import com.ralnozo.xfxc.customserver.audio.MultAudioSelectMemberActivity;
import com.ralnozo.xfxc.customserver.audio.adapter.MemberListAdapter;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;
import com.ralnozo.xfxc.util.ImageUtils;
import com.ralnozo.xfxc.util.MediaCallback;

public class MemberViewHolder {

    private TextView alpha;
    private TextView name;
    private ImageView headphoto;
    private CheckBox checkBox;

    private Context context;
    private com.ralnozo.xfxc.customserver.audio.adapter.MemberListAdapter contactListAdapter;
    private ThumbnailCache bitmapCache;
    private MultAudioSelectMemberActivity groupSelectListActivity;

    /**
     * Replaced on each setData, so the download callback checks against the member this row
     * currently shows.
     */
    private UserInfo loginUser;

    public MemberViewHolder(Context context, View convertView, com.ralnozo.xfxc.customserver.audio.adapter.MemberListAdapter contactListAdapter) {
        this.contactListAdapter = contactListAdapter;
        this.context = context;
        this.bitmapCache = contactListAdapter.bitmapCache;
        this.groupSelectListActivity = contactListAdapter.groupSelectListActivity;
        init(convertView);
    }

    private void init(View convertView) {
        alpha = (TextView) convertView.findViewById(R.id.alpha);
        name = (TextView) convertView.findViewById(R.id.name);
        headphoto = (ImageView) convertView.findViewById(R.id.headphoto);

        checkBox = (CheckBox) convertView.findViewById(R.id.select);
    }

    public void setData(final UserInfo loginUser, String key, String preKey) {
        try {
            this.loginUser = loginUser;
            name.setText(loginUser.getNickName());
            // A header appears only where the key differs from the row above, which gives one
            // header per run of equal keys.
            if (!key.equals(preKey)) {
                alpha.setVisibility(View.VISIBLE);
                alpha.setText(key);
            } else {
                alpha.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(loginUser.getLocalHeadImg()) && ImageUtils.isMatchingImage(loginUser.getServiceHeadImg(), loginUser.getLocalHeadImg())) {
                headphoto.setTag(loginUser.getLocalHeadImg());
                bitmapCache.displayBmp(headphoto, "", loginUser.getLocalHeadImg(), callback);
            } else {
                // Clearing the tag makes a cache load still in flight for the previous member fail
                // the tag check in callback.
                headphoto.setTag(null);
                headphoto.setImageResource(R.drawable.touxiang);

                if (!TextUtils.isEmpty(loginUser.getServiceHeadImg())) {
                    ImageUtils.downloadAsyncTask(headphoto, loginUser.getServiceHeadImg(), downLoadImageFilePlay);
                }

            }

            // Selection is drawn only as a background taken from isSelectGroup; the checkbox's own
            // checked state is not set here.
            if (loginUser.isSelectGroup()) {
                checkBox.setBackgroundResource(R.drawable.group_select);
            } else {
                checkBox.setBackgroundResource(R.drawable.group_unselect);
            }

            // The listener is replaced on every bind and captures this bind's member. The activity
            // gets that member whatever the value of isChecked, so it decides the new state
            // itself.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    try {
                        groupSelectListActivity.onClickCheckBox(loginUser);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public MediaCallback downLoadImageFilePlay = new MediaCallback() {

        @Override
        public void show(ImageView view, String path) {
            try {
                // A download started for a member this row has since stopped showing fails this
                // check, so the path is neither saved nor displayed.
                if (ImageUtils.isMatchingImage(loginUser.getServiceHeadImg(), path)) {
                    loginUser.setLocalHeadImg(path);
                    view.setTag(path);
                    bitmapCache.displayBmp(view, "", path, callback);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void play(final String path) {

        }

        @Override
        public void downloadHeadPhotoFinished(ImageView view, String filePath) {

        }

        @Override
        public void downloadFileFinished(String filePath) {
        }

        @Override
        public void downloadVideoFinished(String filePath, ImageView view) {

        }

    };

    ThumbnailCache.ImageLoadCallback callback = new ThumbnailCache.ImageLoadCallback() {
        @Override
        public void imageLoad(ImageView imageView, Bitmap bitmap, Object... params) {
            if (imageView == null || bitmap == null) {
                return;
            }
            // The code treats the first extra parameter as the requested path and compares it with
            // the tag the row set when it asked for that path.
            String url = (String) params[0];
            if (null != url && url.equals((String) imageView.getTag())) {
                imageView.setImageBitmap(bitmap);
            }
        }
    };

}
