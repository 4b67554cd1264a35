/*
 * Checks a card's "more" page as the video navigator opens it. The test starts the stub server,
 * signs in, builds a card with an id, name, size and style, and lets the navigator start the
 * details activity. The recorded intent is then built into a real activity. The test waits for the
 * list to fill, scrolls to the footer, and decodes the two queryCardContent requests the page
 * sent, which give the card id and the start and end of each page window.
 */
package com.unicom.wotvvertical.ui.columndetails;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.unicom.common.auth.SignInTest;
import com.unicom.common.auth.VideoNavigator;
import com.unicom.common.model.VideoDetailsParams;
import com.unicom.wotvvertical.R;
import com.unicom.wotvvertical.model.network.CardItem;
import com.unicom.wotvvertical.ui.main.PortMainTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stub.TvConfigBackend;
import stub.StubServer;

/** A card's "more" page, as the navigator opens it from a card: the card's videos, page by page. */
@RunWith(RobolectricTestRunner.class)
public class ColumnDetailsTest {

    @Test
    public void aCardsPageShowsItsVideosAndAsksForTheNextOnes() throws Exception {
        // Starts the stub backend; the later start() calls are used to read the requests it has
        // recorded.
        StubServer.start();
        SignInTest.login("13800005656");
        Activity from = Robolectric.setupActivity(Activity.class);
        CardItem card = new CardItem();
        card.setCardId("rec_card1");
        card.setCardName("rec卡片1");
        // Size 6 and style "1" shape the card the navigator receives; the page sizes checked below
        // come from the requests, not from these values.
        card.setCardSize(6);
        card.setCardStyle("1");
        new VideoNavigator(from).openCardDetails(card, new VideoDetailsParams());
        // The navigator's start is only recorded, so the intent is taken from the shadow and the
        // activity is built from it by hand.
        Intent opened = shadowOf(from).getNextStartedActivity();
        ColumnDetailsActivity details = Robolectric.buildActivity(ColumnDetailsActivity.class, opened).setup().get();

        assertEquals("rec卡片1", ((TextView) details.findViewById(R.id.top_titleName)).getText().toString());
        RecyclerView list = (RecyclerView) details.findViewById(R.id.page_recyclerview);
        // the card's twelve videos (the first apart as the one on top), then the load-more footer
        PortMainTest.runUntil(() -> list.getAdapter().getItemCount() == 12 + 1);
        // Position 12 is the load-more footer; scrolling there should request the next page.
        list.smoothScrollToPosition(12);
        // Waits until the page has asked twice: once for the first page and once for the next.
        PortMainTest.runUntil(() -> StubServer.start().received("tv.media.example", "/mediaapi/video/1/queryCardContent").size() == 2);
        Map<String, String> first = TvConfigBackend.decodeParams(StubServer.start().received("tv.media.example", "/mediaapi/video/1/queryCardContent").get(0));
        Map<String, String> next = TvConfigBackend.decodeParams(StubServer.start().received("tv.media.example", "/mediaapi/video/1/queryCardContent").get(1));
        // The first window runs 1 to 13 for this card id, and the following one starts at 13 and
        // ends at 24.
        assertEquals("rec_card1 1-13", first.get("cardId") + " " + first.get("start") + "-" + first.get("end"));
        assertEquals("13-24", next.get("start") + "-" + next.get("end"));
    }
}
