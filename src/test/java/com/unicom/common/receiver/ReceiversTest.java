/*
 * Drives the module's broadcast receivers through Robolectric. Each case sends a system or app
 * broadcast to the application and drains the main looper so registered receivers run. It then
 * checks the effect on shared singletons such as AppManager and PerformanceStats, on activities
 * the app started, or on a login screen's code field. setUp starts the SDK before every case, so
 * the singletons the checks read are up before the first broadcast. The SMS case builds raw PDUs
 * by hand, because the receiver gets messages only in that byte form, under the "pdus" extra.
 */
package com.unicom.common.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.EditText;

import com.dalsaria.metrics.PerformanceStats;
import com.unicom.common.AppManager;
import com.unicom.common.SdkInitializer;
import com.unicom.common.base.IntentActions;
import com.unicom.common.download.DownloadCompleteReceiver;
import com.unicom.wotvvertical.R;
import com.unicom.wotvvertical.ui.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/** The module's broadcast receivers, reached as the manifest and the login screen register them. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    /**
     * The Robolectric application, used both to send broadcasts and, through shadowOf, to read the
     * activities they start.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Runs before each case so the SDK singletons that the assertions read are started before
        // any broadcast goes out.
        SdkInitializer.getInstance().startSDK();
    }

    /**
     * sendBroadcast only queues delivery on the main looper. Idling it runs every matching
     * receiver before send returns, so the assertions that follow see the receiver's effect.
     */
    private void send(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a CONNECTIVITY_ACTION broadcast whose NetworkInfo extra is connected and available,
     * with the given type and subtype 0.
     */
    private static Intent network(int type) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
        return new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, info);
    }

    @Test
    public void networkSwitchesDebugSwitchAndTheDownloadNotificationReachTheApp() {
        // NetworkChangeNumber is a static counter that survives from case to case, so the check
        // below is relative to its value here.
        int switches = PerformanceStats.NetworkChangeNumber;
        send(network(ConnectivityManager.TYPE_WIFI));
        send(network(ConnectivityManager.TYPE_MOBILE));
        // A repeat of the current type: the +2 below expects wifi and the first mobile to count,
        // and this one not to.
        send(network(ConnectivityManager.TYPE_MOBILE));
        // two switches counted for the statistics; the network the app is on is kept
        assertEquals(switches + 2, PerformanceStats.NetworkChangeNumber);
        assertEquals("mobile", AppManager.getInstance().getConnectionNetName());

        // The flag is sent both ways so that a receiver which only ever turns debug mode on would
        // fail the second check.
        send(new Intent(ModelChangeRecevier.ACTION).putExtra(ModelChangeRecevier.EXTRA_KEY_MODEL, true));
        assertTrue(AppManager.getInstance().getAppCommonConfig().isDebugModel());
        send(new Intent(ModelChangeRecevier.ACTION).putExtra(ModelChangeRecevier.EXTRA_KEY_MODEL, false));
        assertFalse(AppManager.getInstance().getAppCommonConfig().isDebugModel());

        // a tap on a finished download's notification opens its package for install
        send(new Intent("notification_clicked").putExtra(DownloadCompleteReceiver.EXTRA_TYPE_ID, 1)
                .putExtra("path", "/sdcard/app/wotv_2.0.apk"));
        // getNextStartedActivity pops the oldest start recorded on the application, which here is
        // the one made by the notification receiver.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The path extra becomes the file: URI as given, with the package type set beside it.
        assertEquals("file:///sdcard/app/wotv_2.0.apk", install.getDataString());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    /** An SMS-DELIVER PDU in UCS-2. */
    private static byte[] sms(String from, String text) {
        // ByteArrayOutputStream.write(int) keeps only the low eight bits of each value, so every
        // length byte below limits its field to 255.
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0);
        pdu.write(0x04);
        // The address length counts digits, not bytes, so "10655" gives 5.
        pdu.write(from.length());
        pdu.write(0x81);
        // Digits are packed two per byte, second digit in the high nibble, and an odd count is
        // padded with F. For example, "10655" becomes "10655F" and is written as 0x01, 0x56, 0xF5.
        String digits = from.length() % 2 == 0 ? from : from + "F";
        for (int i = 0; i < digits.length(); i += 2) {
            pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        }
        pdu.write(0);
        pdu.write(0x08);
        byte[] time = {0x42, 0x10, 0x12, 0x01, 0, 0, 0};
        pdu.write(time, 0, time.length);
        // UTF-16BE gives two bytes for each of these characters. The second message's 19
        // characters give a length byte of 38, so a text must stay under 128 characters to fit the
        // single byte.
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        pdu.write(body.length);
        pdu.write(body, 0, body.length);
        return pdu.toByteArray();
    }

    @Test
    public void theSmsCodeFillsTheLoginCodeField() {
        // The permissions are granted before the login screen is built, so any check it makes
        // while being created already passes.
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.READ_PHONE_STATE);
        Intent open = new Intent(IntentActions.ACTION_PORT_APP_LOGIN).setPackage(app.getPackageName());
        // setup() runs create, start and resume, so anything the screen registers in those steps
        // is live for the broadcasts below.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, open).setup().get();
        EditText code = (EditText) login.findViewById(R.id.login_auth_et);

        Intent received = new Intent("android.provider.Telephony.SMS_RECEIVED");
        // The first message carries a seven-digit run, and the field is expected to stay empty;
        // the second carries six digits and is expected to fill it.
        received.putExtra("pdus", new Object[]{sms("10655", "您的验证码是1234567，请勿泄露")});
        send(received);
        assertEquals("", code.getText().toString());

        // putExtra replaces the earlier pdus array on the same intent, so this broadcast carries
        // only the second message.
        received.putExtra("pdus", new Object[]{sms("10655", "您的验证码是384912，5分钟内有效")});
        send(received);
        assertEquals("384912", code.getText().toString());
    }
}
