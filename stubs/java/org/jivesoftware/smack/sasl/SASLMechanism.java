package org.jivesoftware.smack.sasl;

import org.jivesoftware.smack.SASLAuthentication;
import org.jivesoftware.smack.SmackException.NotConnectedException;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.util.StringUtils;
import org.jivesoftware.smack.util.XmlStringBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.sasl.RealmCallback;
import javax.security.sasl.RealmChoiceCallback;
import javax.security.sasl.Sasl;
import javax.security.sasl.SaslClient;
import javax.security.sasl.SaslException;

/**
 * Stand-in for Smack 4.0.7's SASL mechanism base (org.igniterealtime.smack:smack-core, which the
 * build uses for everything else): the same members, plus {@link Success#getAttributes()}, which
 * no Smack release has. A mechanism answers the server through a javax.security.sasl client, or
 * overrides {@link #authenticate()} to send its own text.
 */
public abstract class SASLMechanism implements CallbackHandler {

    private static final String NAMESPACE = "urn:ietf:params:xml:ns:xmpp-sasl";

    private SASLAuthentication saslAuthentication;
    protected SaslClient sc;
    protected String authenticationId;
    protected String password;
    protected String hostname;

    public SASLMechanism(SASLAuthentication saslAuthentication) {
        this.saslAuthentication = saslAuthentication;
    }

    public void authenticate(String username, String host, String serviceName, String password)
            throws IOException, SaslException, NotConnectedException {
        this.authenticationId = username;
        this.password = password;
        this.hostname = host;
        sc = Sasl.createSaslClient(new String[]{getName()}, null, "xmpp", serviceName, new HashMap<String, String>(), this);
        authenticate();
    }

    public void authenticate(String host, CallbackHandler cbh) throws IOException, SaslException, NotConnectedException {
        sc = Sasl.createSaslClient(new String[]{getName()}, null, "xmpp", host, new HashMap<String, String>(), cbh);
        authenticate();
    }

    /** Sends the auth element with the client's initial response, if it has one. */
    protected void authenticate() throws IOException, SaslException, NotConnectedException {
        String text = null;
        // A null client sends the auth element without text here, where Smack 4.0.7 calls
        // hasInitialResponse on it and throws.
        if (sc != null && sc.hasInitialResponse()) {
            text = StringUtils.encodeBase64(sc.evaluateChallenge(new byte[0]), false);
        }
        getSASLAuthentication().send(new AuthMechanism(getName(), text));
    }

    /** Answers a server challenge (base64 text, or null for an empty one). */
    public void challengeReceived(String challenge) throws IOException, NotConnectedException {
        byte[] response = sc.evaluateChallenge(challenge == null ? new byte[0] : StringUtils.decodeBase64(challenge));
        getSASLAuthentication().send(response == null ? new Response() : new Response(StringUtils.encodeBase64(response, false)));
    }

    protected abstract String getName();

    protected SASLAuthentication getSASLAuthentication() {
        return saslAuthentication;
    }

    @Override
    public void handle(Callback[] callbacks) throws IOException, UnsupportedCallbackException {
        for (Callback callback : callbacks) {
            // The realm callback gets the host name here, where Smack 4.0.7 answers with the
            // callback's default text, the realm the server offered.
            if (callback instanceof NameCallback) {
                ((NameCallback) callback).setName(authenticationId);
            } else if (callback instanceof PasswordCallback) {
                ((PasswordCallback) callback).setPassword(password == null ? null : password.toCharArray());
            } else if (callback instanceof RealmCallback) {
                ((RealmCallback) callback).setText(hostname);
            } else if (!(callback instanceof RealmChoiceCallback)) {
                throw new UnsupportedCallbackException(callback);
            }
        }
    }

    /** The auth element that opens the exchange. */
    public static class AuthMechanism extends Packet {
        private final String name;
        private final String authenticationText;

        public AuthMechanism(String name, String authenticationText) {
            if (name == null) {
                throw new NullPointerException("SASL mechanism name shouldn't be null.");
            }
            this.name = name;
            this.authenticationText = authenticationText;
        }

        @Override
        public String toXML() {
            return element("auth", " mechanism=\"" + name + "\"", authenticationText);
        }
    }

    /** A challenge from the server. */
    public static class Challenge extends Packet {
        private final String data;

        public Challenge(String data) {
            this.data = data;
        }

        @Override
        public String toXML() {
            return element("challenge", "", data);
        }
    }

    /** The client's answer to a challenge. */
    public static class Response extends Packet {
        private final String authenticationText;

        public Response() {
            this(null);
        }

        public Response(String authenticationText) {
            this.authenticationText = authenticationText;
        }

        @Override
        public String toXML() {
            return element("response", "", authenticationText);
        }
    }

    /**
     * The server's success element. Its attributes (the remote-control server sends its heartbeat
     * settings there) are not kept by Smack's stream parser, which passes on the text only, so
     * the map holds none.
     */
    public static class Success extends Packet {
        private final String data;
        private final Map<String, String> attributes = new LinkedHashMap<String, String>();

        public Success(String data) {
            this.data = data;
        }

        public Map<String, String> getAttributes() {
            return Collections.unmodifiableMap(attributes);
        }

        @Override
        public String toXML() {
            return element("success", "", data);
        }
    }

    /** The server's failure element with its SASL error condition. */
    public static class SASLFailure extends Packet {
        private final SASLError saslError;
        private final String saslErrorString;

        public SASLFailure(String saslError) {
            // An error condition that SASLError does not know is stored as whatever fromString
            // returns for it, where Smack 4.0.7 falls back to not_authorized for an unknown
            // condition.
            this.saslError = SASLError.fromString(saslError);
            this.saslErrorString = saslError;
        }

        public SASLError getSASLError() {
            return saslError;
        }

        public String getSASLErrorString() {
            return saslErrorString;
        }

        @Override
        public String toXML() {
            return "<failure xmlns=\"" + NAMESPACE + "\"><" + saslErrorString + "/></failure>";
        }
    }

    private static String element(String name, String attributes, String text) {
        XmlStringBuilder xml = new XmlStringBuilder();
        xml.append("<").append(name).append(" xmlns=\"" + NAMESPACE + "\"").append(attributes);
        if (text == null || text.isEmpty()) {
            return xml.append("/>").toString();
        }
        return xml.append(">").append(text).append("</").append(name).append(">").toString();
    }
}
