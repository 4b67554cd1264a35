/*
 * Robolectric tests of the contacts screens. The first test seeds a company, two departments and
 * one member in the stubbed friends backend, then walks from the contacts view through the company
 * and department lists to a dial intent. The second test registers an in-memory provider under the
 * contacts authority and checks the local phone list's letter headers, search and dialling. Each
 * screen is built only when the test drives it: the test takes the intent the previous screen
 * started from its shadow and builds the activity from it with Robolectric.
 */
package com.ralnozo.xfxc.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnozo.xfxc.MainActivity;
import com.ralnozo.xfxc.FriendsTests;
import com.ralnozo.xfxc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.FriendsBackend;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    /** The phone's own contacts, as the contacts provider hands them out. */
    public static class PhoneContacts extends ContentProvider {
        /**
         * Each row holds id, display name, number and contact id. Row 4 repeats row 1's number, so
         * the list shows four rows from five. Rows 4 and 5 share a name and contact id, so the
         * "wang" search still finds one row, with row 5's number.
         */
        static final Object[][] ROWS = {
                {1, "张三", "13800000001", 11}, {2, "Alice", "100", 12}, {3, "李四", "13900000002", 13},
                {4, "王五", "13800000001", 14}, {5, "王五", "13700000003", 14}};

        @Override
        public boolean onCreate() {
            // The rows are static, so there is nothing to load and creation always succeeds.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes the caller's projection as is and ignores the uri, selection and
            // sort order. Every query returns all five rows, with the display name reused as the
            // sort key. Values are added by position, so a projection with a column count other
            // than five makes addRow throw.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : ROWS) {
                // projection: _id, display_name, data1 (number), sort_key, contact_id
                cursor.addRow(new Object[] {row[0], row[1], row[2], row[1], row[3]});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Asks the adapter for a new view each time, passing no view to reuse, so the result reflects
     * the adapter's data at the moment of the call.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * A row without this id yields null, so the cast call fails with a NullPointerException and
     * the test fails.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void companyContactsFromTheContactsViewDownToAMember() {
        FriendsTests.login("100", "100", "张三");
        FriendsBackend.addContact("1", "0", 1, "示范公司", "", "示范公司", "", "", 0);
        // 市场部 is added before 研发部 but has the larger last argument (2 against 1). The list showing
        // 研发部 first proves the order comes from that argument, not from insertion.
        FriendsBackend.addContact("3", "1", 0, "示范公司", "市场部", "", "", "", 2);
        FriendsBackend.addContact("2", "1", 0, "示范公司", "研发部", "", "", "", 1);
        // The second argument "2" matches 研发部's id. That is why 研发部 shows a count of 1 and opening
        // it lists only this member.
        FriendsBackend.addContact("4", "2", 100, "示范公司", "研发部", "张三", "13800000001", "工程师", 1);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ContactsView contacts = new ContactsView(host);
        TextView company = contacts.view.findViewById(R.id.company_info_name);
        // The company name is filled in some time after construction, so the test polls for it
        // before reading the department name and the section's visibility.
        FriendsTests.waitFor(() -> "示范公司".equals(company.getText().toString()));
        assertEquals("研发部", ((TextView) contacts.view.findViewById(R.id.company_department_name)).getText().toString());
        assertEquals(View.VISIBLE, contacts.view.findViewById(R.id.company_contacts_relativelayout).getVisibility());

        contacts.view.findViewById(R.id.company_info_relativeLayout).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(CompanyContactsList.class.getName(), open.getComponent().getClassName());
        CompanyContactsList companyList = Robolectric.buildActivity(CompanyContactsList.class, open).setup().get();
        ListView departments = companyList.findViewById(R.id.contact_list);
        // Only the two departments are top-level rows; the member appears only after opening its
        // department.
        FriendsTests.waitFor(() -> departments.getAdapter().getCount() == 2);
        assertEquals("示范公司", text(companyList.getWindow().getDecorView(), R.id.title_textview));
        // departments in their "seq" order, each with the count of its entries
        assertEquals("研发部", text(row(departments, 0), R.id.depart_name));
        assertEquals("1", text(row(departments, 0), R.id.depart_count));
        assertEquals("市场部", text(row(departments, 1), R.id.depart_name));

        // Opening the first row (研发部) starts another CompanyContactsList, scoped to that
        // department.
        shadowOf(departments).performItemClick(0);
        CompanyContactsList department = Robolectric.buildActivity(CompanyContactsList.class,
                shadowOf(companyList).getNextStartedActivity()).setup().get();
        ListView members = department.findViewById(R.id.contact_list);
        assertEquals(1, members.getAdapter().getCount());
        View member = row(members, 0);
        // Member rows reuse the row layout but hide its department block.
        assertEquals(View.GONE, member.findViewById(R.id.depart_relative).getVisibility());
        assertEquals("张三", text(member, R.id.name));
        // The number line joins the title and the phone number with "+".
        assertEquals("工程师+13800000001", text(member, R.id.number));

        shadowOf(members).performItemClick(0);
        // Tapping a member only opens the dialler with a tel: URI; it does not place a call.
        Intent dial = shadowOf(department).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());
    }

    @Test
    public void phoneContactsSortedByLetterSearchedAndDialled() {
        FriendsTests.login("100", "100", "张三");
        ProviderInfo info = new ProviderInfo();
        info.authority = ContactsContract.AUTHORITY;
        // Registering under ContactsContract.AUTHORITY routes the app's contacts queries to ROWS.
        Robolectric.buildContentProvider(PhoneContacts.class).create(info);

        MainActivity main = FriendsTests.openFriendsTab();
        main.findViewById(R.id.local_phone_contacts_relativeLayout).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        LocalPhoneContactsList screen = Robolectric.buildActivity(LocalPhoneContactsList.class, open).setup().get();
        ListView list = screen.findViewById(R.id.contact_list);
        // The adapter is attached after an asynchronous load, so the test polls before counting.
        FriendsTests.waitFor(() -> list.getAdapter() != null);

        // one row a number (王五's shared number keeps its first owner), sorted by pinyin initial
        assertEquals(4, list.getAdapter().getCount());
        String[] names = {"Alice", "李四", "王五", "张三"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], text(row(list, i), R.id.name));
        }
        // Alice is the only A entry. 李四 at position 1 starts the L section, so its header shows
        // "L" and is visible.
        assertEquals("A", text(row(list, 0), R.id.alpha));
        View li = row(list, 1);
        assertEquals("L", text(li, R.id.alpha));
        assertEquals(View.VISIBLE, li.findViewById(R.id.alpha_linearLayout).getVisibility());
        assertNotNull(screen.findViewById(R.id.fast_scroller));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fast_scroller).getVisibility());

        EditText search = screen.findViewById(R.id.contact_list_search_content);
        // "wang" matches 王五. Only the row keeping 13700000003 remains, because 王五's other number
        // is shown under 张三.
        search.setText("wang");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("13700000003", text(row(list, 0), R.id.number));
        shadowOf(list).performItemClick(0);
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000003", dial.getDataString());

        // A query of one space brings back all four rows, just like an empty query.
        search.setText(" ");
        assertEquals(4, list.getAdapter().getCount());
    }
}
