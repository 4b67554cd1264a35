/*
 * Drives the column menu end to end under Robolectric against the stub server. A signed-in user's
 * home columns are loaded and stored. The menu activity is opened, edit mode is switched on, the
 * second of "my columns" is tapped, and edit mode is switched off. The store is then read back
 * through SetContentManager to check the selected and unselected lists, and finishing the menu
 * must leave RESULT_OK as its result code.
 */
package com.unicom.wotvvertical.ui.index.indexmenu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ralnozo.network.Await;
import com.unicom.common.AppManager;
import com.unicom.common.auth.SignInTest;
import com.unicom.common.cache.SetContentManager;
import com.unicom.common.model.db.SetContent;
import com.unicom.wotvvertical.R;
import com.unicom.wotvvertical.ui.index.IndexPresenterImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import stub.StubServer;

/** The column menu of the index: a column taken out of "my columns" is kept out, in the new order. */
@RunWith(RobolectricTestRunner.class)
public class IndexMenuTest {

    /**
     * Maps each SetContent to its name and keeps the list order, so assertEquals against List.of
     * checks both the content and the order; an empty input gives an empty list.
     */
    private static List<String> names(List<SetContent> sets) {
        List<String> names = new ArrayList<>();
        for (SetContent set : sets) {
            names.add(set.getName());
        }
        return names;
    }

    @Test
    public void removingAColumnInEditModeSavesTheOrderAndReportsAChange() throws Exception {
        // The stub server has to be running before sign-in and the column load, since both of them
        // make requests.
        StubServer.start();
        SignInTest.login("13800005555");
        // the index tab asks the portal for the home columns, which are stored for the menu
        new IndexPresenterImpl().loadSetContents();
        SetContentManager store = new SetContentManager();
        // Waits for the asynchronous load to finish; four selected home columns is the starting
        // state that the later assertions take one column away from.
        Await.until(() -> store.querySelectedSetContentsBySence("home").size() == 4);

        // setup() takes the activity through create, start and resume, so its views exist before
        // findViewById is called.
        ActivityController<IndexMenuActivity> controller = Robolectric.buildActivity(IndexMenuActivity.class,
                new Intent(AppManager.getInstance().getApplicationContext(), IndexMenuActivity.class)).setup();
        IndexMenuActivity menu = controller.get();
        TextView editor = (TextView) menu.findViewById(R.id.top_editor);
        // The first click enters edit mode; the button's text changing to the finish string
        // confirms the mode changed before any item is tapped.
        editor.performClick();
        assertEquals(menu.getString(R.string.port_common_top_top_editor_finish), editor.getText().toString());
        Await.settle();

        RecyclerView groups = (RecyclerView) menu.findViewById(R.id.menu_recyclerview);
        // The outer list's row 0 holds the "my columns" list, and its adapter position 1 is the
        // second selected column.
        RecyclerView mine = (RecyclerView) groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.content_my_channel_list);
        mine.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The second click leaves edit mode; the assertions that follow read the store, so the new
        // order must already be saved at this point.
        editor.performClick();

        // Four selected columns minus the tapped one leaves three, still in their kept order, and
        // the unselected list holds only the removed column.
        assertEquals(List.of("推荐", "回看", "教育"), names(store.querySelectedSetContentsBySence("home")));
        assertEquals(List.of("电影"), names(store.queryUnSelectedSetContentsBySence("home")));
        menu.finish();
        // The result code is read from the Robolectric shadow after finish().
        assertEquals(Activity.RESULT_OK, shadowOf(menu).getResultCode());
    }
}
