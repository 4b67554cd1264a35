/*
 * Each accepted connection runs a Session on its own daemon thread, where StanzaReader cuts the
 * input into stream headers and stanzas, which are parsed to DOM and dispatched; a session can
 * receive routed messages only after it binds a resource, and only until its connection ends.
 */
package stub;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

/**
 * Stand-in for the TV remote-control XMPP server (its address comes with the screen-control
 * configuration), on this machine's port 5222: one XMPP stream per connection, sign-in with the
 * TOKEN mechanism ("user NUL base64(token)" in base64) against the accounts added here, resource
 * binding and session, ping, and message routing between signed-in users by user name (local part
 * of the JID). Other queries are answered service-unavailable.
 */
public final class XmppServer {

    static final int PORT = 5222;
    private static final XmppServer INSTANCE = new XmppServer();
    private static final String SASL = "urn:ietf:params:xml:ns:xmpp-sasl";

    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final List<Session> sessions = new CopyOnWriteArrayList<>();
    /** Every stanza received from a signed-in user, for tests. */
    public final List<String> received = new CopyOnWriteArrayList<>();
    private final AtomicInteger ids = new AtomicInteger();

    /** The server; it listens once the stub server runs. */
    public static XmppServer instance() {
        return INSTANCE;
    }

    /** Lets user (the local part of its JID) sign in with token. */
    public void addAccount(String user, String token) {
        tokens.put(user, token);
    }

    void listen() {
        final ServerSocket server;
        try {
            server = new ServerSocket(PORT, 50, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            throw new IllegalStateException("xmpp stub can't listen on port " + PORT, e);
        }
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    Socket socket = server.accept();
                    Session session = new Session(socket);
                    Thread t = new Thread(session::run, "xmpp-stub-session");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "xmpp-stub");
        accept.setDaemon(true);
        accept.start();
    }

    private static String local(String jid) {
        int at = jid.indexOf('@');
        String user = at >= 0 ? jid.substring(0, at) : jid;
        int slash = user.indexOf('/');
        return slash >= 0 ? user.substring(0, slash) : user;
    }

    private final class Session {
        final Socket socket;
        final OutputStream out;
        String user;
        String domain = "localhost";
        String jid;

        Session(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        synchronized void send(String xml) throws IOException {
            out.write(xml.getBytes(StandardCharsets.UTF_8));
            out.flush();
        }

        void run() {
            try (Reader in = new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)) {
                StanzaReader reader = new StanzaReader(in);
                String stanza;
                while ((stanza = reader.next()) != null) {
                    if (stanza.startsWith("<stream:stream")) {
                        openStream(stanza);
                    } else if (stanza.startsWith("</stream:stream")) {
                        break;
                    } else {
                        handle(parse(stanza));
                    }
                }
            } catch (Exception e) {
                // the connection ends
            } finally {
                sessions.remove(this);
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        }

        void openStream(String header) throws IOException {
            int to = header.indexOf("to=");
            if (to >= 0) {
                char quote = header.charAt(to + 3);
                domain = header.substring(to + 4, header.indexOf(quote, to + 4));
            }
            // The features offer neither STARTTLS nor any standard SASL mechanism, only TOKEN, so
            // the stream stays plain TCP, unlike a usual XMPP server, which offers STARTTLS and
            // mechanisms such as PLAIN.
            String features = user == null
                    ? "<mechanisms xmlns='" + SASL + "'><mechanism>TOKEN</mechanism></mechanisms>"
                    : "<bind xmlns='urn:ietf:params:xml:ns:xmpp-bind'/><session xmlns='urn:ietf:params:xml:ns:xmpp-session'/>";
            send("<?xml version='1.0'?><stream:stream xmlns='jabber:client' xmlns:stream='http://etherx.jabber.org/streams'"
                    + " id='s" + ids.incrementAndGet() + "' from='" + domain + "' version='1.0'>"
                    + "<stream:features>" + features + "</stream:features>");
        }

        void handle(Element stanza) throws Exception {
            String name = stanza.getTagName();
            if (name.equals("auth")) {
                String[] parts = new String(Base64.getDecoder().decode(stanza.getTextContent().trim()), StandardCharsets.UTF_8).split("\0", 2);
                String login = parts.length == 2 ? local(parts[0]) : null;
                String token = parts.length == 2 ? new String(Base64.getDecoder().decode(parts[1]), StandardCharsets.UTF_8) : null;
                if ("TOKEN".equals(stanza.getAttribute("mechanism")) && login != null && token.equals(tokens.get(login))) {
                    user = login;
                    send("<success xmlns='" + SASL + "'/>");
                } else {
                    send("<failure xmlns='" + SASL + "'><not-authorized/></failure>");
                }
                return;
            }
            if (user == null) {
                send("<stream:error><not-authorized xmlns='urn:ietf:params:xml:ns:xmpp-streams'/></stream:error></stream:stream>");
                socket.close();
                return;
            }
            received.add(toXml(stanza));
            // Presence stanzas are only recorded in received: none is answered or passed to other
            // users, whereas an XMPP server delivers presence to subscribed contacts.
            if (name.equals("iq")) {
                handleIq(stanza);
            } else if (name.equals("message")) {
                stanza.setAttribute("from", jid);
                String xml = toXml(stanza);
                for (Session other : sessions) {
                    // Routing compares only the local part of the to address, so domain and
                    // resource are ignored and each bound session of that user gets a copy; a
                    // message for a user with no bound session is dropped, and no error stanza is
                    // sent back.
                    if (other.user.equals(local(stanza.getAttribute("to")))) {
                        other.send(xml);
                    }
                }
            }
        }

        void handleIq(Element iq) throws IOException {
            String id = iq.getAttribute("id");
            Node child = iq.getFirstChild();
            while (child != null && !(child instanceof Element)) {
                child = child.getNextSibling();
            }
            String query = child == null ? "" : ((Element) child).getTagName();
            String type = iq.getAttribute("type");
            String from = iq.getAttribute("to").isEmpty() ? "" : " from='" + iq.getAttribute("to") + "'";
            if (query.equals("bind")) {
                Node resourceNode = ((Element) child).getElementsByTagName("resource").item(0);
                String resource = resourceNode != null ? resourceNode.getTextContent() : "r" + ids.incrementAndGet();
                jid = user + "@" + domain + "/" + resource;
                sessions.add(this);
                send("<iq type='result' id='" + id + "'><bind xmlns='urn:ietf:params:xml:ns:xmpp-bind'><jid>" + jid + "</jid></bind></iq>");
            } else if (query.equals("session") || query.equals("ping")) {
                send("<iq type='result' id='" + id + "'" + from + "/>");
            } else if (query.equals("query") && "jabber:iq:roster".equals(((Element) child).getAttribute("xmlns")) && type.equals("get")) {
                // The roster is always empty, whatever the account, where an XMPP server returns
                // the user's stored contacts.
                send("<iq type='result' id='" + id + "'><query xmlns='jabber:iq:roster'/></iq>");
            } else if (type.equals("get") || type.equals("set")) {
                send("<iq type='error' id='" + id + "'><error type='cancel'><service-unavailable xmlns='urn:ietf:params:xml:ns:xmpp-stanzas'/></error></iq>");
            }
        }
    }

    private static Element parse(String xml) throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
        return doc.getDocumentElement();
    }

    private static String toXml(Element element) throws Exception {
        StringWriter writer = new StringWriter();
        javax.xml.transform.Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        transformer.transform(new DOMSource(element), new StreamResult(writer));
        return writer.toString();
    }

    /**
     * Splits the client's stream into the stream header, the stream end, and whole top-level
     * stanzas.
     */
    private static final class StanzaReader {
        private final Reader in;

        StanzaReader(Reader in) {
            this.in = in;
        }

        String next() throws IOException {
            StringBuilder stanza = new StringBuilder();
            int depth = 0;
            int c;
            while ((c = in.read()) != -1) {
                if (c != '<') {
                    if (depth > 0) {
                        stanza.append((char) c);
                    }
                    continue;
                }
                StringBuilder tag = new StringBuilder("<");
                while ((c = in.read()) != -1) {
                    tag.append((char) c);
                    if (c == '>') {
                        break;
                    }
                }
                String t = tag.toString();
                if (t.startsWith("<?")) {
                    continue;
                }
                if (depth == 0 && (t.startsWith("<stream:stream") || t.startsWith("</stream:stream"))) {
                    return t;
                }
                stanza.append(t);
                if (t.startsWith("</")) {
                    depth--;
                } else if (!t.endsWith("/>")) {
                    depth++;
                }
                if (depth == 0) {
                    return stanza.toString();
                }
            }
            return null;
        }
    }
}
