/*
 * Checks the village and notice parts of the friends tab. The second notice added, which also has
 * the later date, must show as the latest. The village list must hold four entries, the fourth of
 * which opens a web page with its URL and title. The notice row must open the notice screen.
 */
package com.ralnozo.xfxc.friend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnozo.xfxc.MainActivity;
import com.ralnozo.xfxc.FriendsTests;
import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.webView.WebViewActivity;
import com.ralnozo.xfxc.work.ShowNoticeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.FriendsBackend;

@RunWith(RobolectricTestRunner.class)
public class FriendViewTest {

    @Test
    public void villagesOpenTheirPagesAndTheLatestNoticeShows() {
        FriendsTests.login("100", "100", "张三");
        FriendsBackend.addNotice("1", "春耕通知", "2017-11-01", "http://api.app.example/notice/1.html");
        FriendsBackend.addNotice("2", "防汛通知", "2017-11-30", "http://api.app.example/notice/2.html");
        MainActivity main = FriendsTests.openFriendsTab();

        TextView latest = main.findViewById(R.id.main_viewpager_work_label_tv_gg);
        FriendsTests.waitFor(() -> "防汛通知".equals(latest.getText().toString()));
        ListView villages = main.findViewById(R.id.view_friend_xfxc_listview);
        // Nothing in this test seeds villages, yet the list must hold four entries, with 康平 last.
        assertEquals(4, villages.getAdapter().getCount());
        TextView name = villages.getAdapter().getView(3, null, villages).findViewById(R.id.item_list_view_friend_xfxc_tv_1);
        assertEquals("康平", name.getText().toString());
        shadowOf(villages).performItemClick(3);
        // The village click starts the web screen at once, with no wait, passing url and title
        // extras.
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://api.villageapp.example/web/kangping.html", page.getStringExtra("url"));
        assertEquals("康平", page.getStringExtra("title"));

        main.findViewById(R.id.relativelayout_gonggao).performClick();
        assertEquals(ShowNoticeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
