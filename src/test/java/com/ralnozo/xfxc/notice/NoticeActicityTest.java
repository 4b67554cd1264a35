/*
 * Checks the notice list against the stub backend. Two seeded notices are listed with title and
 * date; tapping one opens its page in WebViewActivity, switches its icon from unread to read, and
 * reports it as read to the server.
 */
package com.ralnozo.xfxc.notice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnozo.xfxc.MainActivity;
import com.ralnozo.xfxc.FriendsTests;
import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.webView.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.FriendsBackend;

@RunWith(RobolectricTestRunner.class)
public class NoticeActicityTest {

    /**
     * Returns the resource id the row icon's background was created from, read through its shadow;
     * a fresh row is built on each call so it reflects the item's current state.
     */
    private static int icon(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        Drawable background = row.findViewById(R.id.notice_list_item_image).getBackground();
        return shadowOf(background).getCreatedFromResId();
    }

    @Test
    public void noticesListedReadOnTapAndMarkedOnTheServer() {
        FriendsTests.login("100", "100", "张三");
        FriendsBackend.addNotice("7", "春耕通知", "2017-11-01", "http://api.app.example/notice/7.html");
        FriendsBackend.addNotice("8", "防汛通知", "2017-11-30", "http://api.app.example/notice/8.html");

        MainActivity main = FriendsTests.openFriendsTab();
        main.findViewById(R.id.notice_relativeLayout).performClick();
        NoticeActicity screen = Robolectric.buildActivity(NoticeActicity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ListView list = screen.findViewById(R.id.notice_listView);
        // The notices arrive in the background, so the test waits for an adapter holding both.
        FriendsTests.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("春耕通知", ((TextView) first.findViewById(R.id.notice_list_item_title)).getText().toString());
        assertEquals("2017-11-01", ((TextView) first.findViewById(R.id.notice_list_item_date)).getText().toString());
        // Before the tap the second notice shows the unread icon.
        assertEquals(R.drawable.notice_list_item_image_unread, icon(list, 1));

        shadowOf(list).performItemClick(1);
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://api.app.example/notice/8.html", page.getStringExtra("url"));
        // The icon changes as soon as the row is tapped, while the read mark reaches the server in
        // the background, hence the wait.
        assertEquals(R.drawable.notice_list_item_image_read, icon(list, 1));
        FriendsTests.waitFor(() -> FriendsBackend.noticeRead("100", "8"));
    }
}
