/*
 * Manages one XMPP client session over Smack. initXMPP validates parameters and, in license mode,
 * first checks an SDK license over HTTP. It then builds a ConnectionConfiguration with a custom
 * TLS context and connects and logs in on a single background thread. Two shared string fields,
 * xmppState and licenseAuthenticateState, gate every entry point (init, pushMessage, the
 * network-change receiver), so a new login starts only from an idle session. Packet and connection
 * listeners update those states, pass messages and receipts to XMPPListener, and answer incoming
 * messages with delivery receipts. pushMessage sends a message that asks for a receipt, and a
 * timer tells XMPPCallback whether that receipt arrived within receiptWaitTime seconds.
 */
package com.huawei.ott.sdk.xmpp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Build.VERSION_CODES;
import android.os.SystemClock;
import android.support.annotation.MainThread;
import android.text.TextUtils;

import com.huawei.ott.sdk.license.AuthenticateSDKLicenseControl;
import com.huawei.ott.sdk.license.AuthenticateSDKLicenseRequest;
import com.huawei.ott.sdk.license.http.HttpRequest;
import com.huawei.ott.sdk.license.http.HttpResponse;
import com.huawei.ott.sdk.log.DebugLog;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.SASLAuthentication;
import org.jivesoftware.smack.SmackException.NotConnectedException;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException.StreamErrorException;
import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.StreamError;
import org.jivesoftware.smack.sasl.OTTSASMechanism;
import org.jivesoftware.smack.sasl.SASLErrorException;
import org.jivesoftware.smack.sasl.SASLMechanism.SASLFailure;
import org.jivesoftware.smack.sasl.SASLMechanism.Success;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.ping.PingManager;
import org.jivesoftware.smackx.receipts.DeliveryReceipt;

/**
 * <p><strong>XMPP Management Class:</strong> </p>
 * <p> 1. Need to initialize. </p>
 */
public class XMPPManager {
    private static final String TAG = XMPPManager.class.getSimpleName();
    /**
     * Eagerly created singleton; the private constructor leaves getInstance as the only way to
     * reach it.
     */
    private static XMPPManager instance = new XMPPManager();
    /**
     * Computed once per class load as 300000 ms plus a random 0 to 1499999 ms, so retries wait
     * between 5 and just under 30 minutes. For example, a draw of 600000 gives 900000 ms, which is
     * 15 minutes. Different processes are likely to retry at different times.
     */
    private static final long LOGIN_RETRY_INTERVAL = 300000 + (new SecureRandom()).nextInt(1500000);

    /**
     * Attribute names read from the SASL success packet: heartbeat overrides heartbeatInterval,
     * while heartbeatTimes is only logged.
     */
    private static final String XML_HEARTBEAT = "heartbeat";
    private static final String XML_HEARTBEAT_TIMES = "heartbeatTimes";

    /**
     * When this is the configured mechanism, initConnectionConfiguration registers OTTSASMechanism
     * under this name, and connectAndLogin passes the password through Base64.encode before login.
     */
    public static final String SASLMECHANISM_TOKEN = "TOKEN";

    // XMPP receipts namespace, refer to XEP-0184
    private static final String XML_REQUEST_NODE = "<request xmlns='urn:xmpp:receipts'/>";

    /**
     * Pending login retry scheduled by processException. Each new failure cancels and replaces it,
     * so this field holds at most one retry. It is cancelled and cleared on authentication and on
     * disconnect.
     */
    private TimerTask loginRetryTimerTask;

    // User and xmpp server related parameters
    private XMPPInitParam xmppInitParam;
    /**
     * Set only by the license variant of initXMPP; doAuthenticateSDKLicense reads the URL, cookie,
     * CSRF token, context, cert-verify flag and license type from it.
     */
    private QueryLicenseParam queryLicenceParam;

    /**
     * Replaced by a new XMPPTCPConnection on every connectAndLogin run; null until the first run.
     */
    private XMPPConnection connection;

    /**
     * Rebuilt by initConnectionConfiguration before each fresh login started from init,
     * pushMessage or the network receiver; the worker thread reads it when it creates the
     * connection.
     */
    private ConnectionConfiguration config;
    /**
     * Receives connection, authentication, message and receipt events; it may stay null, because
     * every call to it is guarded by a null check.
     */
    private XMPPListener xmppListener;
    /**
     * Receives only the outcome of a pushed message's receipt wait (received or timed out); while
     * it is null, checkAndProcessMessage leaves the pending message in place.
     */
    private XMPPCallback xmppCallback;

    // Message swipe related parameters
    private Message lastSentSwipeMessage = null;
    /**
     * Seconds to wait for a receipt after pushMessage; multiplied by 1000 when SwipeRespWaitTimer
     * is scheduled.
     */
    private int receiptWaitTime = 5;
    /**
     * Ping interval in seconds; it stays 300 unless a SASL success packet carries a positive
     * heartbeat attribute.
     */
    private int heartbeatInterval = 300;// default 5min

    /**
     * One shared Timer thread runs both login retries and receipt-timeout checks, so these tasks
     * run one after another.
     */
    private Timer timer = new Timer("XMPP");

    /**
     * All connect, login and disconnect work runs here in submission order, which keeps network
     * calls off the main thread and queues destroyXMPP's disconnect behind any pending login.
     */
    private ExecutorService singleExecutor = Executors.newSingleThreadExecutor();

    /**
     * License states move from Init to Authenticating to Success or Fail. Init and Fail allow a
     * new authentication; Authenticating and Success reject another license init.
     */
    private final String LICENSE_AUTHENTICATE_INIT = "AuthenticateInit";
    private final String LICENSE_AUTHENTICATE_ING = "Authenticating";
    private final String LICENSE_AUTHENTICATE_SUCCESS = "AuthenticateSuccess";
    private final String LICENSE_AUTHENTICATE_FAIL = "AuthenticateFail";

    /**
     * Compared with equals against the constants above; destroyXMPP resets it to Init.
     */
    private String licenseAuthenticateState = LICENSE_AUTHENTICATE_INIT;

    /**
     * Session states: init means idle, and only then do init, pushMessage or a network-up event
     * start a login; any other value blocks those starts.
     */
    private final String XMPP_STATE_INIT = "init";
    private final String XMPP_STATE_CONNECTING = "connecting";
    private final String XMPP_STATE_CONNECTED = "connected";
    private final String XMPP_STATE_AUTHENTICATED = "Authenticated";

    /**
     * Set to connecting when a login is queued and to connected or Authenticated by the connection
     * listener. It returns to init on login failure, SASL failure, close, failed reconnection,
     * network loss or destroy.
     */
    private String xmppState = XMPP_STATE_INIT;

    /**
     * elapsedRealtime of the last init call that passed the state checks. The value -1 lets the
     * first call pass the spacing check, unless the device booted less than a second ago.
     */
    private long lastInitTime = -1;
    /**
     * Minimum spacing in milliseconds between two accepted init calls.
     */
    private final int INIT_INTERVAL_TIME_MIN = 1000;

    /**
     * Built lazily from the asset certificate file on the first createTrustManagers call and
     * reused by later configurations; it stays null if loading fails.
     */
    private X509TrustManager x509TrustManager;

    /**
     * Registered on the application context by whichever initXMPP variant runs first and
     * unregistered by destroyXMPP; null means it is not registered.
     */
    private XMPPNetworkReceiver xmppNetworkReceiver;

    /**
     * True after the license variant of initXMPP. In that mode pushMessage and the network
     * receiver check the license state before any login.
     */
    private boolean licenseMode;

    public static XMPPManager getInstance() {
        return instance;
    }

    private XMPPManager() {
    }

    /**
     * <p>Initialize XMPP</p>
     *
     * @param xmppInitParam refer to {@link XMPPInitParam}.
     * @return true if initialization was started.
     */
    @MainThread
    public boolean initXMPP(XMPPInitParam xmppInitParam) {
        // Stays false when the call is rejected: the session is not idle, the call comes within
        // 1000 ms of the last accepted attempt, or the parameters fail verification.
        boolean rtv = false;
        DebugLog.debug(TAG, "initXMPP()");

        // Any state other than init means a login is queued, running or done, so a second init is
        // ignored.
        if (!XMPP_STATE_INIT.equals(xmppState)) {
            DebugLog.debug(TAG, "init fail,xmpp is doing or success," + " xmppState is " + xmppState);
        } else if ((SystemClock.elapsedRealtime() - lastInitTime) < INIT_INTERVAL_TIME_MIN) {
            DebugLog.debug(TAG, "init failed，" + "interval of twice init less than (millisecond) "
                    + INIT_INTERVAL_TIME_MIN);
        } else {
            // Recorded before parameter validation, so even a call with invalid parameters starts
            // a new 1000 ms window. For example, a bad call at 5000 ms causes a good call at 5800
            // ms to be rejected.
            lastInitTime = SystemClock.elapsedRealtime();

            if (!XMPPParamVerify.checkXMPPInitParam(xmppInitParam)) {
                DebugLog.debug(TAG, "check xmppInitParam failed.");
            } else {
                DebugLog.debug(TAG, "xmppInitParam : " + xmppInitParam.toString());

                // Stored for use by the worker thread, later retries, token updates and the
                // network receiver.
                this.xmppInitParam = xmppInitParam;

                // Clears a license mode left by an earlier license init, so later pushes and
                // network events skip license checks.
                licenseMode = false;

                // Generate XMPP connection configuration
                initConnectionConfiguration();

                // Login XMPP server
                connectAndLogin();

                // Register network change broadcast.
                if (null == xmppNetworkReceiver) {
                    // The null check keeps repeated inits from registering the receiver twice; it
                    // is registered on the application context rather than the caller's context.
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                    xmppNetworkReceiver = new XMPPNetworkReceiver();
                    xmppInitParam.getContext().getApplicationContext().registerReceiver(xmppNetworkReceiver, intentFilter);
                }
                // True means a login was queued, not that it succeeded; the outcome arrives
                // through the listener.
                rtv = true;
            }
        }
        return rtv;
    }

    /**
     * <p>To initialize the trial version, the SDK license must be authenticated first.</p>
     *
     * @param xmppInitParam   refer to {@link XMPPInitParam}.
     * @param queryLicenceParam refer to {@link QueryLicenseParam}.
     * @return true if initialization was started.
     */
    @MainThread
    public boolean initXMPP(XMPPInitParam xmppInitParam, QueryLicenseParam queryLicenceParam) {
        // This variant checks the license state rather than xmppState; it is rejected while
        // authentication is in progress or after it has succeeded.
        boolean rtv = false;
        DebugLog.debug(TAG, "initXMPP(),with license");

        if (LICENSE_AUTHENTICATE_ING.equals(licenseAuthenticateState)
                || LICENSE_AUTHENTICATE_SUCCESS.equals(licenseAuthenticateState)) {
            DebugLog.debug(TAG, "init fail,needless to init again," + "licenseAuthenticateState is "
                    + licenseAuthenticateState);
        } else if ((SystemClock.elapsedRealtime() - lastInitTime) < INIT_INTERVAL_TIME_MIN) {
            DebugLog.debug(TAG, "init failed，The interval of twice init less than" + "(millisecond) "
                    + INIT_INTERVAL_TIME_MIN);
        } else {
            // As in the plain variant, this is recorded before validation, so a rejected parameter
            // set still starts the 1000 ms window.
            lastInitTime = SystemClock.elapsedRealtime();

            if (!XMPPParamVerify.checkXMPPInitParam(xmppInitParam)) {
                DebugLog.debug(TAG, "check xmppInitParam failed.");
            } else {
                DebugLog.debug(TAG, "xmppInitParam : " + xmppInitParam.toString());

                if (!XMPPParamVerify.checkQueryLicenseParam(queryLicenceParam)) {
                    DebugLog.debug(TAG, "check queryLicenceParam failed.");
                } else {
                    DebugLog.debug(TAG, "queryLicenceParam : " + queryLicenceParam.toString());
                    this.xmppInitParam = xmppInitParam;
                    this.queryLicenceParam = queryLicenceParam;

                    // Set before authentication starts, so pushMessage and the receiver check the
                    // license state from now on.
                    licenseMode = true;
                    // No connection is made here; configuration and login happen only in the
                    // success callback.
                    doAuthenticateSDKLicense();

                    // Register network change broadcast.
                    if (null == xmppNetworkReceiver) {
                        IntentFilter intentFilter = new IntentFilter();
                        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                        xmppNetworkReceiver = new XMPPNetworkReceiver();
                        xmppInitParam.getContext().getApplicationContext()
                                .registerReceiver(xmppNetworkReceiver, intentFilter);
                    }
                    rtv = true;
                }
            }
        }
        return rtv;
    }

    /**
     * Authenticates the SDK license; on success connects and logs in to the XMPP server.
     */
    private void doAuthenticateSDKLicense() {
        DebugLog.debug(TAG, "doAuthenticateSDKLicense()");
        // Marked before the request is sent, so init, push or network events that arrive meanwhile
        // wait instead of starting a second check.
        licenseAuthenticateState = LICENSE_AUTHENTICATE_ING;
        AuthenticateSDKLicenseControl authenticateSDKLicenseControl = new AuthenticateSDKLicenseControl(
                new AuthenticateSDKLicenseControl.Callback() {

                    @Override
                    public void onAuthenticateSDKLicenseSuccess(HttpResponse httpResponse) {
                        DebugLog.debug(TAG, "onAuthenticateSDKLicenseSuccess()");
                        // On success it runs the same two steps as the plain init: rebuild the
                        // configuration and queue the login.
                        licenseAuthenticateState = LICENSE_AUTHENTICATE_SUCCESS;

                        // initialize connection configuration
                        initConnectionConfiguration();

                        // Login XMPP server
                        connectAndLogin();
                    }

                    @Override
                    public void onAuthenticateSDKLicenseFail(HttpResponse httpResponse) {
                        // Failure leaves xmppState untouched; the next pushMessage or network-up
                        // event authenticates again because Fail allows it.
                        licenseAuthenticateState = LICENSE_AUTHENTICATE_FAIL;
                        DebugLog.debug(TAG, "onAuthenticateSDKLicenseFail()");
                    }
                });
        // The request uses the URL from queryLicenceParam and always carries a Cookie header.
        HttpRequest httpRequest = new HttpRequest(queryLicenceParam.getURL());
        httpRequest.addHead("Cookie", queryLicenceParam.getCookie());
        // TextUtils.isEmpty is true for both null and empty, so in either case no X_CSRFToken
        // header is sent.
        if (!TextUtils.isEmpty(queryLicenceParam.getCSRFToken())) {
            httpRequest.addHead("X_CSRFToken", queryLicenceParam.getCSRFToken());
        }
        httpRequest.setContext(queryLicenceParam.getContext());
        httpRequest.setVerifyCert(queryLicenceParam.isVerifyCert());
        AuthenticateSDKLicenseRequest authenticateSDKLicenseRequest = new AuthenticateSDKLicenseRequest(
                queryLicenceParam.getLicenseType());
        authenticateSDKLicenseControl.cancel();
        // The result arrives through the callback above, which decides whether login follows.
        authenticateSDKLicenseControl.authenticateSDKLicense(httpRequest, authenticateSDKLicenseRequest);
    }

    private void initConnectionConfiguration() {
        DebugLog.debug(TAG, "initConnectionConfiguration()");

        // Reads host, port, service name, security mode, certificate options and SASL mechanism
        // from xmppInitParam, so that field must be set before this runs.
        config = new ConnectionConfiguration(xmppInitParam.getHost(), xmppInitParam.getPort(),
                xmppInitParam.getServiceName());
        config.setDebuggerEnabled(false);
        config.setCompressionEnabled(false);
        // Because reconnection is allowed, Smack may reconnect on its own after a drop and report
        // through reconnectingIn, reconnectionSuccessful or reconnectionFailed.
        config.setReconnectionAllowed(true);

        config.setSecurityMode(xmppInitParam.getSecureMode());
        try {
            // The TLS context takes its certificate checks from createTrustManagers. If building
            // it throws, only an error is logged and the config gets no custom context.
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(null, createTrustManagers(xmppInitParam.isVerityCertificate()), new SecureRandom());

            config.setCustomSSLContext(ssl);
        } catch (KeyManagementException | NoSuchAlgorithmException e) {
            DebugLog.error(TAG, e);
        }
        if (SASLMECHANISM_TOKEN.equals(xmppInitParam.getSaslMechanism())) {
            // Registers OTTSASMechanism by class under the TOKEN name before the line below makes
            // it the preferred mechanism.
            SASLAuthentication.registerSASLMechanism(SASLMECHANISM_TOKEN, OTTSASMechanism.class);
        }
        // Index 0 gives the configured mechanism top preference; SASLAuthentication is static, so
        // this affects every connection in the process.
        SASLAuthentication.supportSASLMechanism(xmppInitParam.getSaslMechanism(), 0);
    }

    /**
     * Set XMPP callback.
     *
     * @param xmppCallback refer to {@link XMPPCallback}
     */
    @MainThread
    public void setXMPPCallback(XMPPCallback xmppCallback) {
        // Stored without checks; null turns off receipt outcome reporting.
        this.xmppCallback = xmppCallback;
    }

    /**
     * Set XMPP listener.
     *
     * @param xmppListener refer to {@link XMPPListener}
     */
    @MainThread
    public void setXMPPListener(XMPPListener xmppListener) {
        this.xmppListener = xmppListener;
    }

    private void connectAndLogin() {
        DebugLog.debug(TAG, "connectAndLogin()");
        // Set before queuing, so callers on other threads see connecting at once and do not start
        // a second login.
        xmppState = XMPP_STATE_CONNECTING;
        singleExecutor.execute(new Runnable() {
            @Override
            public void run() {
                DebugLog.debug(TAG, "run()");

                // Drop any existing connection first
                if (isConnected()) {
                    // An old connected session is closed first, so only one connection is open;
                    // disconnect also cancels any pending retry.
                    DebugLog.debug(TAG, "Disconnect first.");
                    disconnect();
                }

                // Each attempt creates a fresh connection with fresh listeners, which picks up the
                // latest config.
                connection = new XMPPTCPConnection(config);
                // The filter accepts every packet, so this listener sees all traffic and
                // dispatches by packet type.
                connection.addPacketListener(getPacketListener(), getPacketFilter());
                // Building this listener also sets xmppState to connecting.
                connection.addConnectionListener(getConnectionListener());

                try {
                    if (null == xmppInitParam) {
                        DebugLog.debug(TAG, "null == xmppInitParam");
                        // Without parameters the attempt ends idle and never connects.
                        xmppState = XMPP_STATE_INIT;
                    } else {
                        String password = xmppInitParam.getUserPass();

                        if (SASLMECHANISM_TOKEN.equals(xmppInitParam.getSaslMechanism())) {
                            // With the TOKEN mechanism the stored password or token is sent in its
                            // Base64.encode form.
                            password = Base64.encode(password);
                        }

                        // connect must come before login. Both block this worker thread, and a
                        // failure in either lands in the catch below.
                        connection.connect();
                        connection.login(xmppInitParam.getUserName(), password, xmppInitParam.getResource());
                    }
                } catch (Exception e) {
                    // Any failure returns the session to idle, so init, pushMessage or a
                    // network-up event may start a new login before the scheduled retry fires.
                    xmppState = XMPP_STATE_INIT;
                    processException(e);
                }
            }

            private void processException(Exception e) {
                DebugLog.error(TAG, e);
                // Stream and SASL errors are unwrapped only for logging; every exception type
                // leads to the same retry.
                if (e instanceof StreamErrorException) {
                    StreamError error = ((StreamErrorException) e).getStreamError();
                    DebugLog.debug(TAG, "Got StreamErrorException: " + error);
                } else if (e instanceof SASLErrorException) {
                    SASLFailure failure = ((SASLErrorException) e).getSASLFailure();
                    DebugLog.debug(TAG, "Got SASLErrorException: " + failure);
                }

                DebugLog.info(TAG, "Will try login in next time (millisecond) " + LOGIN_RETRY_INTERVAL);

                if (null != loginRetryTimerTask) {
                    // Cancelling the earlier task keeps repeated failures from stacking up several
                    // scheduled retries.
                    loginRetryTimerTask.cancel();
                }
                // At fire time the retry logs in again only if no authenticated connection exists;
                // it reuses the existing config rather than rebuilding it.
                loginRetryTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        DebugLog.info(TAG, "[Timer]");
                        if (!isAuthenticated()) {
                            connectAndLogin();
                        }
                    }
                };
                // Fires once after LOGIN_RETRY_INTERVAL; another retry is scheduled only if that
                // attempt fails too.
                timer.schedule(loginRetryTimerTask, LOGIN_RETRY_INTERVAL);
            }
        });
    }

    private PacketListener getPacketListener() {
        return new PacketListener() {
            @Override
            public void processPacket(final Packet packet) {
                if (null == packet) {
                    return;
                }

                // SASL Success and Failure packets are dispatched here alongside messages; any
                // other packet type is ignored.
                if (packet instanceof Success) {
                    DebugLog.debug(TAG, "Received SASLMechanism.Success");
                    sasLMechanismSuccess(packet);
                } else if (packet instanceof SASLFailure) {
                    // A SASL failure returns the session to idle and reports false to the listener
                    // together with the failure packet.
                    xmppState = XMPP_STATE_INIT;
                    SASLFailure saslFailure = (SASLFailure) packet;
                    DebugLog.debug(TAG, "SASLFailure: " + saslFailure.getSASLErrorString());
                    if (xmppListener != null) {
                        xmppListener.xmppAuthenticateResult(false, packet);
                    }
                } else if (packet instanceof Message) {
                    DebugLog.debug(TAG, "Received Message");
                    receivedMessage(packet);
                }
            }
        };
    }

    private void sasLMechanismSuccess(Packet packet) {
        if (xmppListener != null) {
            xmppListener.xmppAuthenticateResult(true, packet);
        }

        // The heartbeat attribute is in seconds. For example, heartbeat="120" sets
        // heartbeatInterval to 120, which doHeartbeat passes to PingManager when it next runs.
        String heartbeat = ((Success) packet).getAttributes().get(XML_HEARTBEAT);

        if (!TextUtils.isEmpty(heartbeat)) {
            DebugLog.debug(TAG, "Got heartbeat from SASL.Success: " + heartbeat);
            Integer beat = Integer.parseInt(heartbeat);
            // A zero or negative value keeps the previous interval.
            if (beat != null && beat > 0) {
                heartbeatInterval = beat;
            }
        }

        DebugLog.debug(TAG,
                "Got heartbeatTimes from SASL.Success: " + ((Success) packet).getAttributes().get(XML_HEARTBEAT_TIMES));
    }

    private void receivedMessage(Packet packet) {
        // Only sysctrl and normal types are handled; a message of any other type gets no callback
        // and no receipt.
        Message message = (Message) packet;
        DebugLog.debug(TAG, "type=" + message.getType());

        // System control message: do swipe.
        if (Message.Type.sysctrl.equals(message.getType())) {
            // sysctrl is the type that pushMessage sends; each one received is passed to the
            // listener and then acknowledged.
            DebugLog.debug(TAG, "receive sys-ctrl message, do swipe.");

            if (xmppListener != null) {
                xmppListener.xmppReceiveMessage(message);
            }

            // The receipt carries the incoming packet ID back to the sender, where it is matched
            // against that sender's pending push.
            sendDeliveryReport(message.getFrom(), message.getPacketID());
        } else if (Message.Type.normal.equals(message.getType())) {
            // Process normal text message.
            PacketExtension extension = message.getExtension("received", DeliveryReceipt.NAMESPACE);

            // Delivery receipt for a sent message.
            if (extension != null && extension instanceof DeliveryReceipt) {
                // A normal message carrying a received-receipt extension acknowledges one of our
                // pushes, and its id is matched against the pending message.
                DebugLog.debug(TAG, "receive receipt message.");
                if (xmppListener != null) {
                    xmppListener.xmppReceiveReceiptFrom(packet);
                }
                DeliveryReceipt receipt = (DeliveryReceipt) extension;

                // true marks a real receipt; the wait timer calls the same method with false.
                checkAndProcessMessage(receipt.getId(), message, true);
            } else {
                // Any other normal message is treated as text: it is passed to the listener and
                // acknowledged like sysctrl messages.
                DebugLog.debug(TAG, "receive text message.");
                if (xmppListener != null) {
                    xmppListener.xmppReceiveMessage(message);
                }
                sendDeliveryReport(message.getFrom(), message.getPacketID());
            }
        }
    }

    private PacketFilter getPacketFilter() {
        return new PacketFilter() {
            @Override
            public boolean accept(Packet packet) {
                DebugLog.info(TAG, "Packet filtered: " + (packet == null ? null : packet.getClass().getName()));
                // Accepting every packet makes the packet listener the only dispatcher; each
                // packet's class name is logged on the way.
                return true;
            }
        };
    }

    private ConnectionListener getConnectionListener() {
        // This side effect means each new connection starts out marked as connecting.
        xmppState = XMPP_STATE_CONNECTING;
        return new ConnectionListener() {
            @Override
            public void connected(XMPPConnection xmppConnection) {
                DebugLog.debug(TAG, "[XMPP_HTTP]", "connected()");
                xmppState = XMPP_STATE_CONNECTED;
                if (xmppListener != null) {
                    xmppListener.xmppConnection("connected", xmppConnection);
                }
            }

            @Override
            public void authenticated(XMPPConnection xmppConnection) {
                DebugLog.debug(TAG, "[XMPP_HTTP]", "authenticated()");
                // Reached after login succeeds; this is the only place xmppState becomes
                // Authenticated.
                xmppState = XMPP_STATE_AUTHENTICATED;
                if (xmppListener != null) {
                    xmppListener.xmppConnection("authenticated", xmppConnection);
                }
                // Pinging starts only after authentication and uses the current heartbeatInterval,
                // either the default or the value from the SASL success attributes.
                doHeartbeat();
                // The session is logged in, so a pending retry is cancelled and cleared.
                if (loginRetryTimerTask != null) {
                    DebugLog.debug(TAG, "authenticated, cancel loginRetryTimer.");
                    loginRetryTimerTask.cancel();
                    loginRetryTimerTask = null;
                }
            }

            @Override
            public void connectionClosed() {
                DebugLog.debug(TAG, "[XMPP_HTTP]", "connectionClosed()");
                // Both close paths return the session to idle, so the next init, push or
                // network-up event logs in again.
                xmppState = XMPP_STATE_INIT;
                if (xmppListener != null) {
                    xmppListener.xmppConnection("connectionClosed", null);
                }
            }

            @Override
            public void connectionClosedOnError(Exception e) {
                DebugLog.error(TAG, e);
                xmppState = XMPP_STATE_INIT;
                if (xmppListener != null) {
                    xmppListener.xmppConnection("connectionClosedOnError", null);
                }
            }

            @Override
            public void reconnectingIn(int i) {
                // i is the number of seconds Smack reports before its next reconnect attempt; the
                // state is left unchanged meanwhile.
                DebugLog.debug(TAG, "[XMPP_HTTP]", "reconnectingIn(), i = " + i);
                if (xmppListener != null) {
                    xmppListener.xmppConnection("reconnectingIn", null);
                }
            }

            @Override
            public void reconnectionSuccessful() {
                DebugLog.debug(TAG, "[XMPP_HTTP]", "reconnectionSuccessful()");
                // A successful automatic reconnection sets the state to connected.
                xmppState = XMPP_STATE_CONNECTED;
                if (xmppListener != null) {
                    xmppListener.xmppConnection("reconnectionSuccessful", null);
                }
            }

            @Override
            public void reconnectionFailed(Exception e) {
                DebugLog.debug(TAG, "[XMPP_HTTP]", "reconnectionFailed()");
                // When Smack gives up reconnecting, the session returns to idle so this class's
                // own login paths can start again.
                xmppState = XMPP_STATE_INIT;
                if (xmppListener != null) {
                    xmppListener.xmppConnection("reconnectionFailed", null);
                }
            }
        };
    }

    private void doHeartbeat() {
        // pingServer for doHeartbeat
        try {
            DebugLog.debug(TAG, "start pingServer, heartbeatInterval(sec): " + heartbeatInterval);

            // PingManager is kept per connection, so each new connection gets its own instance,
            // configured here with the interval in seconds.
            PingManager pingManager = PingManager.getInstanceFor(connection);
            pingManager.setPingInterval(heartbeatInterval);
            // Sends one immediate ping; a NotConnectedException from it is only logged.
            pingManager.pingMyServer();

        } catch (NotConnectedException e) {
            DebugLog.error(TAG, e);
        }
    }

    /**
     * Trial user can send message only when license is valid.
     *
     * @param toJid Send to Jabber ID (for example, userName@host).
     * @param message message body.
     * @return the message ID, or the current license or XMPP state if the message was not sent.
     */
    @MainThread
    public String pushMessage(String toJid, String message) {
        DebugLog.debug(TAG, "pushMessage(),xmppState = " + xmppState,
                "licenseAuthenticateState =" + licenseAuthenticateState, "licenseMode = " + licenseMode);
        // In license mode a missing or failed license blocks sending. Init or Fail starts a new
        // authentication and returns the state that holds after starting it; while authenticating,
        // that state is returned unchanged.
        if (licenseMode) {
            if (LICENSE_AUTHENTICATE_INIT.equals(licenseAuthenticateState)
                    || LICENSE_AUTHENTICATE_FAIL.equals(licenseAuthenticateState)) {
                doAuthenticateSDKLicense();
                return licenseAuthenticateState;
            } else if (LICENSE_AUTHENTICATE_ING.equals(licenseAuthenticateState)) {
                return licenseAuthenticateState;
            }
        }

        // When idle, the push is dropped rather than queued: a login is started and the new
        // connecting state is returned.
        if (XMPP_STATE_INIT.equals(xmppState)) {
            // Not logged in: log in again and return the current state.
            initConnectionConfiguration();
            connectAndLogin();
            return xmppState;
        } else if (null == connection) {
            // A non-idle state with no connection can occur between queuing the first login and
            // the worker creating the connection.
            return xmppState;
        } else {
            DebugLog.debug(TAG, "pushMessage(),dstJID =" + toJid);
            // The receipt for this message must echo this packet ID back.
            String packetId = Packet.nextID();
            Message mMessage = new Message(toJid, Message.Type.sysctrl);
            mMessage.setBody(message);
            mMessage.setPacketID(packetId);
            // Add receipts namespace
            mMessage.addExtension(new PacketExtension() {
                @Override
                public String getElementName() {
                    return null;
                }

                @Override
                public String getNamespace() {
                    return null;
                }

                @Override
                public CharSequence toXML() {
                    return XML_REQUEST_NODE;
                }
            });

            try {
                connection.sendPacket(mMessage);
                // Recorded only after a successful send. It replaces any earlier pending message,
                // so only the latest push can be matched by a receipt or a timeout.
                lastSentSwipeMessage = mMessage;
                // With receiptWaitTime 5, the timeout check runs 5000 ms later. If a receipt
                // already matched, the pending message has been cleared and the check does
                // nothing.
                timer.schedule(new SwipeRespWaitTimer(mMessage), receiptWaitTime * 1000L);
            } catch (NotConnectedException e) {
                DebugLog.error(TAG, e);
                // A failed send returns the state string instead of a packet ID.
                return xmppState;
            }
            return packetId;
        }
    }

    @MainThread
    public void destroyXMPP() {
        DebugLog.debug(TAG, "destroyXMPP()");
        // States reset synchronously, so a new initXMPP can be accepted at once; lastInitTime of
        // -1 also lifts the 1000 ms spacing.
        xmppState = XMPP_STATE_INIT;
        licenseAuthenticateState = LICENSE_AUTHENTICATE_INIT;
        lastInitTime = -1;

        // The receiver is unregistered only when both it and the parameters that supply the
        // context exist.
        if ((null != xmppInitParam) && (null != xmppNetworkReceiver)) {
            xmppInitParam.getContext().getApplicationContext().unregisterReceiver(xmppNetworkReceiver);
            xmppNetworkReceiver = null;
        }

        // Disconnect on the worker thread.
        singleExecutor.submit(new Runnable() {
            @Override
            public void run() {
                disconnect();
            }
        });
    }

    private void disconnect() {
        DebugLog.debug(TAG, "disconnect()");
        if (null != connection) {
            DebugLog.info(TAG, "do disconnect.");

            // Leaves with an unavailable presence whose status holds the current user JID.
            Presence presence = new Presence(Presence.Type.unavailable);
            presence.setStatus("" + connection.getUser());
            try {
                connection.disconnect(presence);
            } catch (NotConnectedException e) {
                DebugLog.error(TAG, e);
            }
        }

        // Cancelling the retry here stops the timer from logging in again after a deliberate
        // disconnect.
        if (null != loginRetryTimerTask) {
            loginRetryTimerTask.cancel();
            loginRetryTimerTask = null;
        }
    }

    /**
     * One task per pushed message; when it fires it reports a timeout only if that message is
     * still pending.
     */
    private class SwipeRespWaitTimer extends TimerTask {
        private Message sentSwipeMessage;

        SwipeRespWaitTimer(Message sentSwipeMessage) {
            this.sentSwipeMessage = sentSwipeMessage;
        }

        @Override
        public void run() {
            // Passing the message's own ID means it matches unless a receipt or a newer push has
            // already replaced the pending message.
            checkAndProcessMessage(sentSwipeMessage.getPacketID(), sentSwipeMessage, false);
        }

    }

    /**
     * Reply to receipt.
     *
     * @param to the JID to whom all messages will be sent
     * @param id the id of the message of which is receives
     */
    private void sendDeliveryReport(String to, String id) {
        DebugLog.debug(TAG, "sendDeliveryReport()");
        // Sent as a normal message with a received-receipt extension, which is the form
        // receivedMessage on the other end treats as a receipt.
        Message receipt = new Message(to, Message.Type.normal);
        receipt.addExtension(new DeliveryReceipt(id));
        // Called only from the packet listener, so a connection exists whenever this runs.
        receipt.setFrom(connection.getUser());
        try {
            DebugLog.debug(TAG, "[XMPP_HTTP]", "send receipt");
            connection.sendPacket(receipt);
        } catch (NotConnectedException e) {
            DebugLog.error(TAG, e);
        }
    }

    /**
     * Called from both the packet listener and the Timer. Being synchronized lets whichever comes
     * first clear the pending message, so the other is ignored. fromJid is compared with the
     * pending message's packet ID.
     */
    private synchronized void checkAndProcessMessage(String fromJid, Message message, boolean respReceived) {
        if (lastSentSwipeMessage == null) {
            return;
        }

        // Compare the message ID.
        if (TextUtils.isEmpty(fromJid) || !fromJid.equals(lastSentSwipeMessage.getPacketID())) {
            return;
        }

        // While no callback is set, the pending message is kept, so a later receipt or timeout can
        // still match it.
        if (xmppCallback != null) {
            lastSentSwipeMessage = null;

            if (respReceived) {
                xmppCallback.onDeliveryReceiptReceived(message);
                DebugLog.debug(TAG, "Receive correct receipt, consider swipe success!");
            } else {
                xmppCallback.onDeliveryReceiptTimeout(message);
                DebugLog.debug(TAG, "Have not receive receipt for push message in second of " + receiptWaitTime);
            }

        }
    }

    /**
     * Updates the user token used as the login password.
     *
     * @param userToken new user token.
     */
    public boolean updateUserToken(String userToken) {
        boolean rtv = false;
        // Remember user token
        if (TextUtils.isEmpty(userToken)) {
            DebugLog.debug(TAG, "userToken is empty");
        } else if (null == xmppInitParam) {
            DebugLog.debug(TAG, "null == xmppInitParam");
        } else {
            // Only the stored password changes; it takes effect on the next login, for example a
            // retry or a network-up reconnect, not on the current session.
            xmppInitParam.setUserPass(userToken);
            rtv = true;
        }
        return rtv;
    }

    private boolean isConnected() {
        return (connection != null) && connection.isConnected();
    }

    /**
     * Used by the retry task to skip login when already authenticated.
     */
    private boolean isAuthenticated() {
        return (connection != null) && connection.isAuthenticated();
    }

    /**
     * Generate a set of certificates validation rules based on the given input information.
     *
     * @param checkValid Server certificate verification, TRUE: need to check; False: do not check.
     */
    private TrustManager[] createTrustManagers(boolean checkValid) {
        DebugLog.debug(TAG, "createTrustManagers, checkValid: " + checkValid);
        // Loaded once; every later configuration reuses the same delegate.
        if (null == x509TrustManager) {
            // Load the trust manager on first use.
            initX509TrustManager();
        }

        // The wrapper delegates to the asset-based manager; checkValid is captured per call, so
        // configurations can differ while sharing the same store.
        return new TrustManager[]{new X509TrustManager() {
            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return x509TrustManager.getAcceptedIssuers();
            }

            @Override
            public void checkClientTrusted(X509Certificate[] certificateChain, String authType)
                    throws CertificateException {
                DebugLog.debug(TAG, "checkClientTrusted, checkValid=" + checkValid);
                // Client checks are always delegated, whatever checkValid is.
                x509TrustManager.checkClientTrusted(certificateChain, authType);
            }

            @Override
            public void checkServerTrusted(X509Certificate[] certificateChain, String authType)
                    throws CertificateException {
                DebugLog.debug(TAG, "checkServerTrusted, checkValid=" + checkValid);

                // Skip server certificate verification when it is disabled.
                if (!checkValid) {
                    return;
                }

                x509TrustManager.checkServerTrusted(certificateChain, authType);
            }
        }};
    }

    /**
     * Build the X509TrustManager from the certificates in the configured asset file.
     */
    private void initX509TrustManager() {
        InputStream in = null;
        try {
            DebugLog.debug(TAG, "Default store type is: " + KeyStore.getDefaultType());
            // An empty keystore of the platform default type, filled only with certificates from
            // the asset file, so chain validation uses only those as anchors.
            KeyStore ts = KeyStore.getInstance(KeyStore.getDefaultType());
            ts.load(null);
            // If the BC provider is not available, NoSuchProviderException is logged and
            // x509TrustManager stays null.
            CertificateFactory cf = CertificateFactory.getInstance("X.509", "BC");
            AssetManager assetManager = xmppInitParam.getContext().getResources().getAssets();
            in = assetManager.open(xmppInitParam.getCertificateFileName());
            // generateCertificates reads every certificate in the file. For example, a bundle of
            // three yields the aliases xmppCert 0, xmppCert 1 and xmppCert 2.
            Collection<? extends Certificate> certificateSet = cf.generateCertificates(in);
            int index = 0;
            for (Iterator<? extends Certificate> iterator = certificateSet.iterator(); iterator.hasNext(); index++) {
                Certificate certificate = iterator.next();

                // Add certificates to the trust-store
                ts.setCertificateEntry("xmppCert " + index, certificate);
            }

            DebugLog.debug(TAG, "Load certificate total number: " + index);

            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());

            tmf.init(ts);
            // The first manager from the default-algorithm factory is taken as the X509 delegate.
            x509TrustManager = (X509TrustManager) tmf.getTrustManagers()[0];
        } catch (KeyStoreException | CertificateException | NoSuchAlgorithmException | IOException
                | NoSuchProviderException e) {
            DebugLog.error(TAG, e);
        } finally {
            // The asset stream is closed on both success and failure; an error while closing is
            // only logged.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    DebugLog.error(TAG, e);
                }
            }
        }
    }

    /**
     * Registered for CONNECTIVITY_ACTION; on network-up it retries license and login, and on
     * network-down it only marks the session idle.
     */
    private class XMPPNetworkReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            DebugLog.debug(TAG, "onReceive()");
            if (null == intent) {
                DebugLog.debug(TAG, "null  == intent");
            } else {
                // On API 21 and above it scans all networks and reconnects on the first connected
                // one; only when none is connected is the session marked idle.
                if (Build.VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP) {
                    ConnectivityManager cm = (ConnectivityManager) context
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
                    Network[] networks = cm.getAllNetworks();
                    for (int i = 0; i < networks.length; i++) {
                        NetworkInfo ni = cm.getNetworkInfo(networks[i]);
                        if (ni.isConnected()) {
                            DebugLog.debug(TAG, "network connect");
                            reconnectXMPPforNetworkConnected();
                            return;
                        }
                    }
                    // Marking the session idle lets the next network-up event start a login; the
                    // old connection is not closed here.
                    xmppState = XMPP_STATE_INIT;
                    DebugLog.debug(TAG, "network disconnect");
                } else {
                    // Below API 21 only Wi-Fi and mobile are checked; either one connected counts
                    // as the network being up.
                    ConnectivityManager connectivityManager = (ConnectivityManager) context
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    NetworkInfo mobileNetworkInfo = connectivityManager
                            .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

                    if ((null == wifiNetworkInfo || !wifiNetworkInfo.isConnected())
                            && (null == mobileNetworkInfo || !mobileNetworkInfo.isConnected())) {
                        DebugLog.debug(TAG, "network disconnect");
                        xmppState = XMPP_STATE_INIT;
                    } else {
                        DebugLog.debug(TAG, "network connect");
                        reconnectXMPPforNetworkConnected();
                    }
                }
            }
        }

        private void reconnectXMPPforNetworkConnected() {
            // Same gate as pushMessage: the license is checked first, then login happens only when
            // idle, so a network event during a running or finished login does nothing.
            DebugLog.debug(TAG, "licenseMode = " + licenseMode, "licenseAuthenticateState = " + licenseAuthenticateState,
                    "xmppState = " + xmppState);

            if (licenseMode) {
                if (LICENSE_AUTHENTICATE_INIT.equals(licenseAuthenticateState)
                        || LICENSE_AUTHENTICATE_FAIL.equals(licenseAuthenticateState)) {
                    DebugLog.debug(TAG, "try to doAuthenticateSDKLicense");
                    doAuthenticateSDKLicense();
                    return;
                } else if (LICENSE_AUTHENTICATE_ING.equals(licenseAuthenticateState)) {
                    DebugLog.debug(TAG, "is license authenticate ing," + "needless to authenticate again");
                    return;
                }
            }

            DebugLog.debug(TAG, "isConnected = " + isConnected(), "isAuthenticated = " + isAuthenticated());

            if (XMPP_STATE_INIT.equals(xmppState)) {
                DebugLog.debug(TAG, "try to connectAndLogin");
                // The config is rebuilt before login, so a token set through updateUserToken and
                // the current parameters are used.
                initConnectionConfiguration();
                connectAndLogin();
            }
        }
    }

}
