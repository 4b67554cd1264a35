/*
 * Binds one member row: the nickname, an optional letter header, the head photo and a select icon.
 * The photo comes from the shared thumbnail cache when the user's local file matches the server
 * image; otherwise a default picture shows while a download runs, and the download callback
 * records the file on the user and loads it. The ImageView's tag holds the path currently wanted,
 * and the load callback applies a bitmap only when that path still matches. A recycled row
 * therefore drops stale results for an earlier user. The loginUser field is replaced on every
 * setData, so the download callback always acts on the row's current user.
 */
package com.ralnozo.xfxc.customserver.video.holder;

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
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;
import com.ralnozo.xfxc.customserver.video.MultSelectMemberActivity;
import com.ralnozo.xfxc.customserver.video.adapter.GroupSelectListAdapter;
import com.ralnozo.xfxc.util.ImageUtils;
import com.ralnozo.xfxc.util.MediaCallback;

/**
 * Holder for the contact list
 *
 */
public class GroupSelectItemHolder {

    // UI elements
    private TextView alpha;
    private TextView name;
    private ImageView headphoto;
    private CheckBox checkBox;
    private Context context;

    /**
     * This is taken from the adapter and receives each checkbox toggle.
     */
    private MultSelectMemberActivity groupSelectListActivity;

    private GroupSelectListAdapter contactListAdapter;
    /**
     * This is the adapter's cache, shared by all rows so thumbnails are not kept once per row.
     */
    private ThumbnailCache bitmapCache;
    /**
     * The download callback reads this field when the download finishes, not when it starts, so
     * the result is checked against whoever the row shows by then.
     */
    private UserInfo loginUser;

    public GroupSelectItemHolder(Context context, View view, GroupSelectListAdapter contactListAdapter) {
        this.contactListAdapter = contactListAdapter;
        this.context = context;
        this.bitmapCache = contactListAdapter.bitmapCache;
        this.groupSelectListActivity = contactListAdapter.groupSelectListActivity;
        // The views must be found here, before any setData call, because setData writes to them
        // directly.
        init(view);
    }

    // find all the item views
    private void init(View view) {
        // These ids come from group_select_list_item; the checkbox has the id select.
        alpha = (TextView) view.findViewById(R.id.alpha);
        name = (TextView) view.findViewById(R.id.name);
        headphoto = (ImageView) view.findViewById(R.id.headphoto);
        checkBox = (CheckBox) view.findViewById(R.id.select);
    }
    /**
     * load image to show logo
     */
    public MediaCallback downLoadImageFilePlay = new MediaCallback() {

        @Override
        public void show(final ImageView imageView, final String filePath) {
            try {
                // The file is used only if it matches the current user's server image, so a
                // download started for an earlier user of a recycled row is ignored.
                if (ImageUtils.isMatchingImage(loginUser.getServiceHeadImg(), filePath)) {
                    // Storing the path makes later binds of this user take the cached branch in
                    // setData instead of downloading again.
                    loginUser.setLocalHeadImg(filePath);
                    // The tag is set before the load so the check in the image callback accepts
                    // this path.
                    imageView.setTag(filePath);
                    bitmapCache.displayBmp(imageView, "", filePath, callback);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void play(String filePath) {
        }

        @Override
        public void downloadFileFinished(String filePath) {

        }

        @Override
        public void downloadVideoFinished(String videoPath, ImageView image) {
        }

        @Override
        public void downloadHeadPhotoFinished(ImageView imageView, String filePath) {
        }
    };

    /**
     * show headphoto image
     */
    ThumbnailCache.ImageLoadCallback callback = new ThumbnailCache.ImageLoadCallback() {

        @Override
        public void imageLoad(ImageView iv, Bitmap bitmap, Object... params) {
            if (iv != null && bitmap != null) {

                // The first extra parameter is compared with the view's tag.
                String path = (String) params[0];

                // A tag cleared to null by setData, or changed to another user's path, makes a
                // late bitmap be dropped here.
                if (path != null && path.equals((String) iv.getTag())) {

                    iv.setImageBitmap(bitmap);
                }
            }
        }
    };

    //set data
    public void setData(UserInfo loginUser, String letter, String prevLetter) {
        try {
            this.loginUser = loginUser;
            name.setText(loginUser.getNickName());
            // The header appears only where this row's key differs from the previous row's key.
            if (!letter.equals(prevLetter)) {
                alpha.setVisibility(View.VISIBLE);
                alpha.setText(letter);
            } else {
                alpha.setVisibility(View.GONE);
            }
            // The local file is used only when it is non-empty and ImageUtils judges it to match
            // the server image.
            if (!TextUtils.isEmpty(loginUser.getLocalHeadImg())
                    && ImageUtils.isMatchingImage(loginUser.getServiceHeadImg(), loginUser.getLocalHeadImg())) {
                //locaImageFile is not empty
                headphoto.setTag(loginUser.getLocalHeadImg());
                bitmapCache.displayBmp(headphoto, "", loginUser.getLocalHeadImg(), callback);
            } else {
                // Clearing the tag makes any cache load still running for this view fail the tag
                // check and be discarded.
                headphoto.setTag(null);
                headphoto.setImageResource(R.drawable.touxiang);
                if (!TextUtils.isEmpty(loginUser.getServiceHeadImg())) {
                    // The result comes back through downLoadImageFilePlay.show, which repeats the
                    // match check before loading.
                    ImageUtils.downloadAsyncTask(headphoto, loginUser.getServiceHeadImg(), downLoadImageFilePlay);
                }
            }
            // Selection is shown by the background drawable chosen from isSelectGroup; the
            // checkbox's checked state is not set here.
            if (loginUser.isSelectGroup()) {
                checkBox.setBackgroundResource(R.drawable.group_select);
            } else {
                checkBox.setBackgroundResource(R.drawable.group_unselect);
            }
            // Each bind replaces the previous listener, so a recycled row reports only the user of
            // its latest bind.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    try {
                        // The listener captures this bind's parameter, and the activity decides
                        // what selection changes and refreshes follow.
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

}
