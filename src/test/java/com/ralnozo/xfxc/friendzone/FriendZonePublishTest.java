/*
 * Exercises the friend zone post screen. A text post enables send only for non-blank text, and the
 * trimmed text reaches FriendsBackend.posts with type 0100. A post with a chosen picture uploads
 * the image first and posts type 0103 with the image URL. A send after the user is cleared ends in
 * a failure toast. Selected pictures live in the shared BitmapUtils.tempSelectBitmap list, and
 * open calls BitmapUtils.clearImageItem before each screen.
 */
package com.ralnozo.xfxc.friendzone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnozo.selectphoto.util.BitmapUtils;
import com.ralnozo.selectphoto.util.ImageItem;
import com.ralnozo.selectphoto.util.PhotoHelper;
import com.ralnozo.xfxc.FriendsTests;
import com.ralnozo.xfxc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import stub.FriendsBackend;

@RunWith(RobolectricTestRunner.class)
public class FriendZonePublishTest {

    /**
     * The screen is started from an intent built with a plain host activity as its context.
     */
    private static ActivityController<FriendZonePublishActivity> open() {
        BitmapUtils.clearImageItem();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        return Robolectric.buildActivity(FriendZonePublishActivity.class,
                new Intent(host, FriendZonePublishActivity.class)).setup();
    }

    @Test
    public void aTextPostIsSentAndAnEmptyOneIsNot() {
        FriendsTests.login("100", "100", "张三");
        FriendZonePublishActivity screen = open().get();
        TextView send = screen.findViewById(R.id.friend_zone_publish_confirm_textview);
        EditText content = screen.findViewById(R.id.friend_zone_publish_content);
        // Send stays disabled while the content is empty or holds only spaces.
        assertFalse(send.isEnabled());
        content.setText("   ");
        assertFalse(send.isEnabled());

        content.setText(" 今天去看了大棚 ");
        assertTrue(send.isEnabled());
        send.performClick();
        FriendsTests.waitFor(() -> FriendsBackend.posts.size() == 1);
        Map<String, String> post = FriendsBackend.posts.get(0);
        assertEquals("100", post.get("uid"));
        assertEquals("0100", post.get("type"));
        // The text is trimmed before it is posted.
        assertEquals("今天去看了大棚", post.get("strText"));
    }

    @Test
    public void picturesAreUploadedBeforeThePost() throws Exception {
        FriendsTests.login("100", "100", "张三");
        // PhotoHelper is initialised with the application before any picture is handled.
        PhotoHelper.init(RuntimeEnvironment.getApplication());
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "field.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // An 8 by 8 PNG is written to the cache folder, so the picture path points to a
            // decodable image.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.setImagePath(picture.getAbsolutePath());
        ActivityController<FriendZonePublishActivity> controller = open();
        // The picture is added after the screen is created. The pause and resume then make the
        // screen pick it up, which enables send with no text.
        BitmapUtils.tempSelectBitmap.add(item);
        controller.pause().resume();
        TextView send = controller.get().findViewById(R.id.friend_zone_publish_confirm_textview);
        assertTrue(send.isEnabled());
        send.performClick();
        FriendsTests.waitFor(() -> FriendsBackend.posts.size() == 1);
        assertEquals(1, FriendsBackend.ringImages.size());
        assertEquals("0103", FriendsBackend.posts.get(0).get("type"));
        // The uploaded image's URL goes into the post's title field.
        assertEquals("http://api.app.example/ring/1.jpg", FriendsBackend.posts.get(0).get("title"));

        // Destroying the screen must leave the shared selection list empty.
        controller.destroy();
        assertEquals(0, BitmapUtils.tempSelectBitmap.size());
    }

    @Test
    public void aPostThatCannotBeSentIsReported() {
        FriendsTests.login("100", "100", "张三");
        FriendZonePublishActivity screen = open().get();
        // The user is cleared after the screen opens, so the send fails: nothing may reach posts
        // and the failure toast must appear.
        com.ralnozo.xfxc.accounts.AccountSession.setLoginUser(null);
        ((EditText) screen.findViewById(R.id.friend_zone_publish_content)).setText("今天去看了大棚");
        screen.findViewById(R.id.friend_zone_publish_confirm_textview).performClick();
        FriendsTests.waitFor(() -> "提交失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(FriendsBackend.posts.isEmpty());
    }
}
