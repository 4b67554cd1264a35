/*
 * Exercises finding colleagues by phone number. A logged-in user opens the add screen and moves on
 * to the search screen. A search against FriendsBackend then leads either to the personal
 * information screen or to a not-found toast. One test first registers a new account through the
 * Registration screen, using the SMS code that AccountBackend captured, so that the new number can
 * be found. The profile screen's target user is read from the static
 * FriendPersinalInformation.loginUser, and FriendsTests.waitFor polls for the asynchronous
 * results.
 */
package com.ralnozo.xfxc.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnozo.xfxc.FriendsTests;
import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.Registration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stub.AccountBackend;
import stub.FriendsBackend;

@RunWith(RobolectricTestRunner.class)
public class FriendAddTest {

    /**
     * Builds the add screen and checks that it shows login name 100. It then clicks the search
     * image and builds the search screen from the intent that click started. Callers must log in
     * as login 100 first, or the label check fails.
     */
    private static FriendAddSearch openSearch() {
        FriendAddActivity add = Robolectric.buildActivity(FriendAddActivity.class).setup().get();
        assertEquals("我的工作号:100", ((TextView) add.findViewById(R.id.friend_add_my_loginname)).getText().toString());
        add.findViewById(R.id.friend_add_search_image).performClick();
        return Robolectric.buildActivity(FriendAddSearch.class, shadowOf(add).getNextStartedActivity()).setup().get();
    }

    @Test
    public void searchByPhoneShowsTheUserAndSendsARequest() {
        FriendsTests.login("100", "100", "张三");
        FriendsBackend.addUser("200", "13800000002", "李四");
        FriendAddSearch search = openSearch();
        View confirm = search.findViewById(R.id.friend_add_search_confirm_linearlayout);
        EditText box = search.findViewById(R.id.friend_add_search_edittext);
        // The confirm row stays hidden while the box is empty or holds only spaces.
        assertEquals(View.GONE, confirm.getVisibility());
        box.setText("  ");
        assertEquals(View.GONE, confirm.getVisibility());

        // Surrounding spaces are trimmed: the row appears and its label shows the bare number.
        box.setText(" 13800000002 ");
        assertEquals(View.VISIBLE, confirm.getVisibility());
        assertEquals("搜索:13800000002",
                ((TextView) search.findViewById(R.id.friend_add_search_text)).getText().toString());
        confirm.performClick();
        // The lookup is asynchronous, so the test waits until a start is queued; peek leaves the
        // start queued for the next line to take.
        FriendsTests.waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        Intent profile = shadowOf(search).getNextStartedActivity();
        // The found user is handed over in the static loginUser field, not in the intent.
        assertEquals("李四", FriendPersinalInformation.loginUser.getNickName());

        FriendPersinalInformation info = Robolectric.buildActivity(FriendPersinalInformation.class, profile).setup().get();
        TextView add = info.findViewById(R.id.friend_info_add_textview);
        // For someone who is not yet a colleague, the action button offers adding and the delete
        // button is hidden.
        assertEquals("添加同事", add.getText().toString());
        assertEquals(View.GONE, info.findViewById(R.id.friend_info_delete_textview).getVisibility());
        add.performClick();
        FriendsTests.waitFor(info::isFinishing);
        // The request from 100 to 200 must be stored on the backend before the toast text is
        // checked.
        assertTrue(FriendsBackend.hasRequest("100", "200"));
        assertEquals("已发送同事验证申请", ShadowToast.getTextOfLatestToast());
    }

    /** Someone who registers through the app is found by a colleague's search for the phone number. */
    @Test
    public void aUserRegisteredInTheAppIsFound() throws Exception {
        FriendsTests.login("100", "100", "张三");
        Registration registration = Robolectric.buildActivity(Registration.class).setup().get();
        ((EditText) registration.findViewById(R.id.phone)).setText("13900000005");
        registration.findViewById(R.id.identifying_code_text).performClick();
        FriendsTests.waitFor(() -> AccountBackend.sms.containsKey("13900000005"));
        // The code is taken as the first run of four digits in the message AccountBackend stored
        // for the number.
        Matcher code = Pattern.compile("\\d{4}").matcher(AccountBackend.sms.get("13900000005"));
        assertTrue(code.find());
        ((EditText) registration.findViewById(R.id.identifying_code_edittext)).setText(code.group());
        ((EditText) registration.findViewById(R.id.password)).setText("secret5");
        // onbntZCxx is invoked directly with a null argument once the fields are filled.
        registration.onbntZCxx(null);
        FriendsTests.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Clicking the left button of the dialog shown after registering lets the registration
        // screen finish.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_left_btn).performClick();
        FriendsTests.waitFor(registration::isFinishing);

        // The same search path must then find the newly registered number.
        FriendAddSearch search = openSearch();
        ((EditText) search.findViewById(R.id.friend_add_search_edittext)).setText("13900000005");
        search.findViewById(R.id.friend_add_search_confirm_linearlayout).performClick();
        FriendsTests.waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        assertEquals(FriendPersinalInformation.class.getName(),
                shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        assertEquals("13900000005", FriendPersinalInformation.loginUser.getLoginName());
    }

    @Test
    public void anUnknownUserIsReported() {
        FriendsTests.login("100", "100", "张三");
        FriendAddSearch search = openSearch();
        ((EditText) search.findViewById(R.id.friend_add_search_edittext)).setText("13900000000");
        search.findViewById(R.id.friend_add_search_confirm_linearlayout).performClick();
        // An unknown number only raises a toast, and no activity is started.
        FriendsTests.waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(search).getNextStartedActivity());
    }
}
