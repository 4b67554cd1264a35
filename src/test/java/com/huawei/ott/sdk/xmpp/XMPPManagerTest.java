/*
 * Drives the XMPP manager singleton end to end against an in-process StubServer under Robolectric.
 * Each test starts the server, registers two accounts and installs a listener that turns every
 * callback into a short string on a shared blocking queue, which the tests read in order through
 * next(). One test signs in, pushes a control message to a second Smack connection acting as the
 * TV, and checks receipts in both directions. One checks that a wrong token gives a failed
 * authentication, and one checks that a refused licence query keeps the manager from signing in.
 * tearDown shuts the manager and the TV connection so the next test can start over.
 */
package com.huawei.ott.sdk.xmpp;

import android.os.Looper;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.receipts.DeliveryReceipt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stub.XmppServer;
import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class XMPPManagerTest {
    /**
     * Kept so licenceQueries can read the HTTP requests this test's server recorded.
     */
    private StubServer server;
    /**
     * Listener callbacks in arrival order as "auth:<result>", "message:<body>" or "receipt"; a
     * blocking queue lets next() wait for a callback made on another thread.
     */
    private final BlockingQueue<String> events = new LinkedBlockingQueue<>();
    /**
     * Second client playing the TV; it stays null in tests that never open it, which is why
     * tearDown checks it before disconnecting.
     */
    private XMPPTCPConnection tv;

    @Before
    public void setUp() {
        server = StubServer.start();
        // initXMPP refuses a second start within a second of the last one (the device has been up
        // longer than that).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The user account's token is the one that param("user-token") sends; the TV account is
        // the one the test's second connection logs in as.
        XmppServer.instance().addAccount("13800000000", "user-token");
        XmppServer.instance().addAccount("tv-0001", "tv-token");
        // Set before any initXMPP call so that the first authentication result is already queued.
        XMPPManager.getInstance().setXMPPListener(new XMPPListener() {
            @Override
            public void xmppAuthenticateResult(boolean result, Packet packet) {
                events.add("auth:" + result);
            }

            @Override
            public void xmppReceiveMessage(Packet packet) {
                events.add("message:" + ((Message) packet).getBody());
            }

            @Override
            public void xmppConnection(String connection, XMPPConnection xmppConnection) {
            }

            @Override
            public void xmppReceiveReceiptFrom(Packet packet) {
                events.add("receipt");
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        // The manager is a singleton shared by every test in the JVM, so it is shut down after
        // each one.
        XMPPManager.getInstance().destroyXMPP();
        if (tv != null) {
            tv.disconnect();
        }
    }

    /** The parameters as the screen-control client builds them. */
    private XMPPInitParam param(String token) {
        // The user name is a full JID with resource, and the token goes in as the password, so the
        // tests choose success or failure by the token alone.
        XMPPInitParam param = new XMPPInitParam();
        param.setHost("127.0.0.1");
        param.setPort(5222);
        param.setUserName("13800000000@im.example/device-1");
        param.setServiceName("im.example");
        param.setResource("device-1");
        param.setSaslMechanism("TOKEN");
        param.setContext(RuntimeEnvironment.getApplication());
        param.setUserPass(token);
        param.setVerityCertificate(true);
        return param;
    }

    /**
     * HTTP requests that reached the licence path; theLicenceServerRefusesSoNothingConnects counts
     * them to see each query.
     */
    private List<StubServer.Request> licenceQueries() {
        return server.received("127.0.0.1", "/VSP/V3/AuthenticateSDKLicense");
    }

    /**
     * Waits up to ten seconds; a null from the timeout fails here with "no event in time" instead
     * of failing later in a comparison with null.
     */
    private String next() throws InterruptedException {
        String event = events.poll(10, TimeUnit.SECONDS);
        assertNotNull("no event in time", event);
        return event;
    }

    /**
     * Checks every 20 ms for up to ten seconds, running queued main-looper tasks in between
     * because the paused looper runs posted work only when idled; one last idle before the assert
     * lets work that was posted at the deadline still count.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void signsInPushesToTheTvAndGetsItsReceipt() throws Exception {
        // True only means the start was accepted; the outcome of authentication arrives later as
        // the first event.
        assertTrue(XMPPManager.getInstance().initXMPP(param("user-token")));
        assertEquals("auth:true", next());

        // The TV signs in to the same server and confirms every control message it gets.
        ConnectionConfiguration config = new ConnectionConfiguration("127.0.0.1", 5222, "im.example");
        // The TV connects without TLS, so it needs no certificate from the server.
        config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
        tv = new XMPPTCPConnection(config);
        final BlockingQueue<Message> tvInbox = new LinkedBlockingQueue<>();
        // Every message stanza the TV receives lands in tvInbox, both the pushed command and the
        // receipt later sent back to the TV.
        tv.addPacketListener(new PacketListener() {
            @Override
            public void processPacket(Packet packet) {
                tvInbox.add((Message) packet);
            }
        }, new PacketTypeFilter(Message.class));
        tv.connect();
        // The password is the token passed through the package's Base64 helper, and the TV logs in
        // with its own resource.
        tv.login("tv-0001@im.example", Base64.encode("tv-token"), "tv");

        // An array cell lets the anonymous callback store the receipt that the test then waits on.
        final Message[] receipt = new Message[1];
        XMPPManager.getInstance().setXMPPCallback(new XMPPCallback() {
            @Override
            public void onDeliveryReceiptReceived(Message message) {
                receipt[0] = message;
            }

            @Override
            public void onDeliveryReceiptTimeout(Message message) {
            }
        });
        // The returned string is compared below with the packet ID of the command the TV receives.
        String id = XMPPManager.getInstance().pushMessage("tv-0001@im.example", "{\"action\":\"functionCall\"}");

        Message command = tvInbox.poll(10, TimeUnit.SECONDS);
        // Control pushes go out with the sysctrl message type.
        assertEquals(Message.Type.sysctrl, command.getType());
        assertEquals("{\"action\":\"functionCall\"}", command.getBody());
        assertEquals(id, command.getPacketID());
        // The TV answers as a receipt-aware client would: a normal message to the sender carrying
        // a DeliveryReceipt for the command's ID, which must fire both the callback and the
        // listener's receipt event.
        Message ack = new Message(command.getFrom(), Message.Type.normal);
        ack.addExtension(new DeliveryReceipt(command.getPacketID()));
        tv.sendPacket(ack);
        // The callback may be delivered through the main looper, so it is waited for with idling.
        waitFor(() -> receipt[0] != null);
        assertEquals("receipt", next());

        // A text message from the TV reaches the listener and is confirmed back to the TV.
        Message text = new Message("13800000000@im.example", Message.Type.normal);
        text.setBody("volume 3");
        tv.sendPacket(text);
        assertEquals("message:volume 3", next());
        // The manager's receipt for the TV's text must name that text's packet ID in its received
        // extension.
        Message report = tvInbox.poll(10, TimeUnit.SECONDS);
        DeliveryReceipt confirmed = report.getExtension("received", DeliveryReceipt.NAMESPACE);
        assertEquals(text.getPacketID(), confirmed.getId());
    }

    @Test
    public void aWrongTokenIsRefused() throws Exception {
        // Still true because the start itself is accepted; the refusal shows up only as
        // auth:false.
        assertTrue(XMPPManager.getInstance().initXMPP(param("stolen-token")));
        assertEquals("auth:false", next());
    }

    @Test
    public void theLicenceServerRefusesSoNothingConnects() throws Exception {
        QueryLicenseParam licence = new QueryLicenseParam();
        licence.setURL("http://127.0.0.1:33200");
        licence.setContext(RuntimeEnvironment.getApplication());
        licence.setCookie("JSESSIONID=abc;");
        licence.setLicenseType("OTTDEVICEXMPP");
        // Stanzas the XMPP server had already logged, so that only this test's traffic is
        // inspected at the end.
        int before = XmppServer.instance().received.size();

        // With a licence query the manager asks the licence server before signing in; here the
        // server refuses.
        assertTrue(XMPPManager.getInstance().initXMPP(param("user-token"), licence));
        waitFor(() -> licenceQueries().size() == 1);
        StubServer.Request query = licenceQueries().get(0);
        // The licence type travels in the request body and the cookie as a header.
        assertTrue(query.bodyText().contains("OTTDEVICEXMPP"));
        assertEquals("JSESSIONID=abc;", query.headers.get("Cookie").get(0));
        // Let the refusal come back.
        for (int i = 0; i < 25; i++) {
            // Half a second of sleeps and idles so the response and any main-looper work it posts
            // are handled before the push.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Refused: a push only asks for the licence again, and no one signs in.
        assertEquals("Authenticating", XMPPManager.getInstance().pushMessage("tv-0001@im.example", "{}"));
        // The refused push started a second licence query.
        waitFor(() -> licenceQueries().size() == 2);
        // Extra time for a sign-in that might follow; none may appear as an event.
        Thread.sleep(300);
        assertTrue(events.isEmpty());
        // No one binds a resource (the last test's connection, closed on its own thread, may still send).
        List<String> since = XmppServer.instance().received.subList(before, XmppServer.instance().received.size());
        // No resource bind among this test's stanzas means no session was set up.
        assertFalse(since.toString().contains("xmpp-bind"));
    }
}
