/*
 * Robolectric tests drive the send, search and show location screens against one device fix at
 * 30.25,120.15 and a shadowed platform geocoder. Before each test the location permissions are
 * granted and the fix is simulated, so every screen starts from the same point. The geocoder
 * shadow answers any point with a single place 0.001 degrees north of it, and answers a name
 * search only for the exact query "茶园, 杭州市". The screens fill their lists and toasts after a
 * delay, so each step polls with waitFor, which idles the main looper between checks.
 */
package com.ralnozo.xfxc.customserver.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnozo.xfxc.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

/** Sending, showing and searching a location, with the device's fix and a platform geocoder that knows one street. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationScreensTest.StreetGeocoder.class)
public class LocationScreensTest {

    /** The platform geocoder: every point and every "…, 杭州市" search finds one place beside it. */
    @Implements(Geocoder.class)
    public static class StreetGeocoder {
        @Implementation
        protected static boolean isPresent() {
            // Reporting a geocoder as present lets code that checks isPresent() go on to call the
            // two lookup methods below.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // maxResults is ignored and exactly one place is returned, so the send screen's list
            // holds the fix's own address plus this one neighbour.
            List<Address> found = new ArrayList<>();
            // For the fix at 30.25 the neighbour lies at 30.251, which is the latitude the send
            // test expects back in the result.
            found.add(place("农业站", latitude + 0.001, longitude));
            return found;
        }

        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            List<Address> found = new ArrayList<>();
            // Only this exact string matches. The search test types just "茶园" yet gets one hit, so
            // the screen must add the fix city after a comma; any other query, such as "沙漠",
            // returns an empty list.
            if (name.equals("茶园, 杭州市")) {
                found.add(place("龙井茶园", 30.22, 120.11));
            }
            return found;
        }

        private static Address place(String feature, double latitude, double longitude) {
            // Every place shares the same sub-locality, street and number. Joined in that order
            // they give "西湖区" + "幸福路" + "1号" = "西湖区幸福路1号", the text the send screen shows for its
            // first row.
            Address a = new Address(Locale.CHINA);
            a.setFeatureName(feature);
            a.setAddressLine(0, "幸福路1号" + feature);
            a.setLocality("杭州市");
            a.setSubLocality("西湖区");
            a.setThoroughfare("幸福路");
            a.setSubThoroughfare("1号");
            a.setLatitude(latitude);
            a.setLongitude(longitude);
            return a;
        }
    }

    @Before
    public void deviceFix() {
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted before any activity is built, because the screens read the fix
        // as soon as they are set up.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.25);
        fix.setLongitude(120.15);
        fix.setTime(System.currentTimeMillis());
        // Simulating a GPS fix makes 30.25,120.15 the device position, which becomes the route
        // origin and the centre for the nearby search.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /**
     * Polls for up to 250 rounds of 20 ms, about five seconds. Each round first idles the main
     * looper, so results posted back to the UI are applied before the condition is checked.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    @Test
    public void sendLocationOffersTheFixAddressAndReturnsThePickedPlace() throws Exception {
        SendLocation activity = Robolectric.buildActivity(SendLocation.class, new Intent()).setup().get();
        ListView list = activity.findViewById(R.id.send_location_list);
        // Two rows means the fix's own address row plus the single place the geocoder shadow
        // returns.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // The fix's own address comes first and is preselected, then the places around it.
        TextView first = list.getAdapter().getView(0, null, list).findViewById(R.id.send_location_list_item_name);
        assertEquals("西湖区幸福路1号", first.getText().toString());

        // Row 1 is the neighbour "农业站" at 30.251. Picking it replaces the preselected fix row as
        // the place that is sent.
        shadowOf(list).performItemClick(1);
        activity.findViewById(R.id.send_location_confirm_textview).performClick();
        // Confirming finishes the screen with a result, and that can happen after a delay, so the
        // test waits for isFinishing.
        waitFor(activity::isFinishing);
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("农业站", result.getStringExtra("name"));
        assertEquals(30.251, result.getDoubleExtra("lat", 0), 1e-9);
        // localUrl must name a file that exists and is non-empty, so the screen writes some
        // picture of the place before it returns.
        assertTrue(new java.io.File(result.getStringExtra("localUrl")).length() > 0);
    }

    @Test
    public void searchFindsPlacesInTheFixCity() throws Exception {
        SearchLocation activity = Robolectric.buildActivity(SearchLocation.class).setup().get();
        EditText keyword = activity.findViewById(R.id.friend_add_search_edittext);
        TextView search = activity.findViewById(R.id.send_location_confirm_textview);
        // With an empty keyword the search is refused at once with a toast, without any lookup or
        // waiting.
        search.performClick();
        assertEquals("请输入搜索内容!", ShadowToast.getTextOfLatestToast());

        keyword.setText("茶园");
        // The screen's city field is filled from the fix after setup. Searching before it is set
        // could not produce the "茶园, 杭州市" query that the shadow matches.
        waitFor(() -> activity.city != null);
        search.performClick();
        ListView list = activity.findViewById(R.id.send_location_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        shadowOf(list).performItemClick(0);
        // Tapping the single hit returns its latitude, 30.22, and finishes the screen.
        assertEquals(30.22, shadowOf(activity).getResultIntent().getDoubleExtra("lat", 0), 1e-9);
        assertTrue(activity.isFinishing());

        // A fresh screen is built for the no-result case, so the toast checked next can only come
        // from the "沙漠" search.
        SearchLocation again = Robolectric.buildActivity(SearchLocation.class).setup().get();
        waitFor(() -> again.city != null);
        ((EditText) again.findViewById(R.id.friend_add_search_edittext)).setText("沙漠");
        again.findViewById(R.id.send_location_confirm_textview).performClick();
        // The "no result" toast appears only after the lookup finishes, so it is polled for rather
        // than read once.
        waitFor(() -> "未找到结果".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void showLocationNamesThePlaceAndPlansARouteFromTheFix() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowLocation.class)
                .putExtra("lat", 30.3).putExtra("lon", 120.2).putExtra("name", "龙井茶园").putExtra("address", "龙井路");
        ShowLocation activity = Robolectric.buildActivity(ShowLocation.class, intent).setup().get();
        assertEquals("龙井茶园", ((TextView) activity.findViewById(R.id.show_location_name)).getText().toString());
        assertEquals("龙井路", ((TextView) activity.findViewById(R.id.show_location_address)).getText().toString());

        // The click is repeated on every round until a RoutePlanDialog is the latest dialog. This
        // keeps the test independent of when the screen becomes ready to plan a route.
        waitFor(() -> {
            activity.findViewById(R.id.show_location_navigation).performClick();
            return ShadowDialog.getLatestDialog() instanceof RoutePlanDialog;
        });
        RoutePlanDialog dialog = (RoutePlanDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.route_plan_walking).performClick();
        Intent route = shadowOf(activity).getNextStartedActivity();
        assertNotNull(route);
        // The origin is the device fix 30.25,120.15, the destination is the intent's 30.3,120.2,
        // and the walking button sets mode=walking.
        assertEquals("baidumap://map/direction?origin=30.25,120.15&destination=30.3,120.2&coord_type=bd09ll&mode=walking",
                route.getDataString());
    }
}
