/*
 * Opens the main screen for a phone number through PortMainTest and taps the third top tab (index
 * 2). It then checks what the VIP screen built from the stub server's answers. find walks the
 * fragment tree to reach VipFragment and VipListFragment, whose views hold the column tabs and the
 * card list. The first test checks the column names, the first queryCards request and the first
 * card's title. The second pushes a card through VipListFragment.showCard and checks that it lands
 * at row 2.
 */
package com.unicom.wotvvertical.ui.vip;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.unicom.wotv.custom.view.smarttab.SmartTabLayout;
import com.unicom.wotvvertical.R;
import com.unicom.wotvvertical.model.network.CardItem;
import com.unicom.wotvvertical.ui.main.PortMainActivity;
import com.unicom.wotvvertical.ui.main.PortMainTest;
import com.unicom.wotvvertical.ui.vip.viplist.VipListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stub.TvConfigBackend;
import stub.StubServer;

/** The VIP tab: its columns as tabs, and the first column's cards. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {

    /**
     * Depth-first search: each fragment is tested against the type before its child fragments are
     * searched, so the first match in list order wins. Null comes back when nothing in the tree
     * matches.
     */
    private static Fragment find(List<Fragment> fragments, Class<?> type) {
        for (Fragment fragment : fragments) {
            Fragment found = type.isInstance(fragment) ? fragment : find(fragment.getChildFragmentManager().getFragments(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theVipColumnsAndTheFirstColumnsCards() throws Exception {
        PortMainActivity main = PortMainTest.open("13800002323");
        ((SmartTabLayout) main.findViewById(R.id.viewpagertab)).getTabAt(2).performClick();
        // The queryCards request shows that the VIP screen has asked for its cards; the extra run
        // lets the answer reach the views before they are read.
        PortMainTest.runUntil(() -> StubServer.start().received("tv.example", "/media/video/1/queryCards").size() > 0);
        PortMainTest.run(1000);

        View vip = find(main.getSupportFragmentManager().getFragments(), VipFragment.class).getView();
        SmartTabLayout columns = (SmartTabLayout) vip.findViewById(R.id.viewpagertab);
        assertEquals("VIP电影", ((TextView) columns.getTabAt(0).findViewById(R.id.tab_name_tv)).getText().toString());
        assertEquals("VIP剧集", ((TextView) columns.getTabAt(1).findViewById(R.id.tab_name_tv)).getText().toString());

        // Only the first recorded queryCards request is decoded. It is expected to ask for scene
        // vipmovie, the first column, with start 1 and end 5, joined here as "1-5".
        Map<String, String> asked = TvConfigBackend.decodeParams(StubServer.start().received("tv.example", "/media/video/1/queryCards").get(0));
        assertEquals("vipmovie", asked.get("scene"));
        assertEquals("1-5", asked.get("start") + "-" + asked.get("end"));
        RecyclerView cards = (RecyclerView) find(main.getSupportFragmentManager().getFragments(), VipListFragment.class)
                .getView().findViewById(R.id.page_recyclerview);
        PortMainTest.runUntil(() -> cards.getAdapter().getItemCount() >= 5);
        // the first card under the search bar
        TextView title = null;
        // Rows without the title view, such as the search bar at index 0, are skipped until the
        // first card row is reached.
        for (int i = 0; title == null; i++) {
            title = (TextView) cards.getChildAt(i).findViewById(R.id.subject_name_like_tv);
        }
        assertEquals("vipmovie卡片1", title.getText().toString());
    }

    @Test
    public void theSecondLevelCardShowsRightAfterTheFirstCard() throws Exception {
        PortMainActivity main = PortMainTest.open("13800002324");
        ((SmartTabLayout) main.findViewById(R.id.viewpagertab)).getTabAt(2).performClick();
        PortMainTest.run(1000);
        VipListFragment list = (VipListFragment) find(main.getSupportFragmentManager().getFragments(), VipListFragment.class);
        RecyclerView cards = (RecyclerView) list.getView().findViewById(R.id.page_recyclerview);
        PortMainTest.runUntil(() -> cards.getAdapter().getItemCount() >= 5);
        // A card of style 1 with an empty contents list; only its name is checked afterwards.
        CardItem card = new CardItem();
        card.setCardName("二级栏目");
        card.setCardStyle("1");
        card.setContents(new ArrayList<>());
        // the row the card goes to is on the screen
        cards.scrollToPosition(2);
        PortMainTest.runUntil(() -> cards.getLayoutManager().findViewByPosition(2) != null);
        list.showCard(card);
        PortMainTest.run(1000);
        // Scrolling and waiting again after showCard makes sure position 2 is laid out with the
        // new content before its title is read.
        cards.scrollToPosition(2);
        PortMainTest.runUntil(() -> cards.getLayoutManager().findViewByPosition(2) != null);
        // the search bar, the first card, then this one
        TextView title = (TextView) cards.getLayoutManager().findViewByPosition(2).findViewById(R.id.subject_name_like_tv);
        assertEquals("二级栏目", title.getText().toString());
    }
}
