package stub;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the chat push server, which can't be had: a TCP server on this machine speaking
 * the app's MessageProtocol. Frames are UTF-8 text, each led by "ぼ∨": a four-digit type, the
 * sender's ID (20 wide), then the type's fields. "0000" signs a user in with the token the login
 * gave (a second sign-in of the same user gets the first connection "1001", signed in elsewhere),
 * "0999" is answered "1999", "0900" signs out; every other frame is relayed to its recipients
 * with its type's leading 0 turned into 1: the user at offset 24 for a one-to-one frame; the
 * comma-separated members after the first comma past offset 44 for group frames (02xx, every
 * member, sender included); for group calls (04xx, 05xx) everyone invited to the call with the
 * same GUID (at offset 44, or 24 for 05xx) or named after it, sender left out. Frames for users
 * who are not connected are dropped; their messages wait on the HTTP side (ChatBackend).
 */
public final class ChatPushServer {
    public static final int PORT = 8991;
    static final String SPLIT = "ぼ∨";

    private final Map<String, Connection> online = new LinkedHashMap<>();
    /** Group calls by their GUID: everyone invited to or named in the call so far. */
    private final Map<String, Set<String>> calls = new LinkedHashMap<>();
    /** Every frame received from a signed-in user, for tests that check what the app sent. */
    public final List<String> received = new ArrayList<>();

    private final class Connection {
        final Socket socket;
        final Writer out;
        String userId;

        Connection(Socket socket) throws IOException {
            this.socket = socket;
            out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
        }

        synchronized void send(String frame) {
            try {
                out.write(SPLIT + frame);
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }

    private ChatPushServer() {
    }

    static ChatPushServer start() {
        ChatPushServer server = new ChatPushServer();
        try {
            ServerSocket listener = new ServerSocket(PORT, 50, InetAddress.getByName("127.0.0.1"));
            daemon(() -> {
                while (true) {
                    try {
                        Socket socket = listener.accept();
                        Connection c = server.new Connection(socket);
                        daemon(() -> server.read(c));
                    } catch (IOException e) {
                        return;
                    }
                }
            });
        } catch (IOException e) {
            throw new IllegalStateException("push server can't listen on port " + PORT, e);
        }
        return server;
    }

    /** Users signed in now. */
    public synchronized List<String> onlineUsers() {
        return new ArrayList<>(online.keySet());
    }

    /** Frames received of one type. */
    public synchronized List<String> received(String type) {
        List<String> found = new ArrayList<>();
        for (String frame : received) {
            if (frame.startsWith(type)) {
                found.add(frame);
            }
        }
        return found;
    }

    private static void daemon(Runnable body) {
        Thread t = new Thread(body, "stub-push");
        t.setDaemon(true);
        t.start();
    }

    private void read(Connection c) {
        StringBuilder pending = new StringBuilder();
        char[] buffer = new char[8192];
        try (Reader in = new InputStreamReader(c.socket.getInputStream(), StandardCharsets.UTF_8)) {
            int n;
            while ((n = in.read(buffer)) > 0) {
                pending.append(buffer, 0, n);
                // A frame is complete when the next one starts, or when nothing more is waiting.
                int next;
                while ((next = pending.indexOf(SPLIT, SPLIT.length())) > 0) {
                    handle(c, pending.substring(SPLIT.length(), next));
                    pending.delete(0, next);
                }
                if (!in.ready() && pending.indexOf(SPLIT) == 0) {
                    handle(c, pending.substring(SPLIT.length()));
                    pending.setLength(0);
                }
            }
        } catch (IOException e) {
            // connection gone
        }
        synchronized (this) {
            if (c.userId != null && online.get(c.userId) == c) {
                online.remove(c.userId);
            }
        }
        c.close();
    }

    private void handle(Connection c, String frame) {
        if (frame.length() < 4) {
            return;
        }
        String type = frame.substring(0, 4);
        if (type.equals("0000")) {
            signIn(c, field(frame, 4, 20), frame.length() > 24 ? frame.substring(24) : "");
            return;
        }
        List<Connection> to = new ArrayList<>();
        String relay = "1" + frame.substring(1);
        synchronized (this) {
            if (c.userId == null) {
                return;
            }
            received.add(frame);
            if (type.equals("0999")) {
                c.send("1999");
                return;
            }
            if (type.equals("0900")) {
                online.remove(c.userId);
                c.userId = null;
                return;
            }
            for (String id : recipients(type, frame, c.userId)) {
                Connection target = online.get(id);
                if (target != null) {
                    to.add(target);
                }
            }
        }
        for (Connection target : to) {
            target.send(relay);
        }
    }

    private void signIn(Connection c, String userId, String token) {
        if (!ChatBackend.tokenMatches(userId, token)) {
            c.close();
            return;
        }
        Connection old;
        synchronized (this) {
            old = online.put(userId, c);
            c.userId = userId;
        }
        if (old != null && old != c) {
            old.send("1001" + pad(userId));
            old.close();
        }
        c.send("1000" + pad(userId));
    }

    private List<String> recipients(String type, String frame, String sender) {
        List<String> ids = new ArrayList<>();
        if (type.startsWith("02")) {
            int comma = frame.indexOf(',', Math.min(44, frame.length()));
            ids.addAll(members(comma < 0 ? "" : frame.substring(comma + 1), null));
        } else if (type.startsWith("04") || type.startsWith("05")) {
            int guidAt = type.startsWith("04") ? 44 : 24;
            Set<String> call = calls.computeIfAbsent(field(frame, guidAt, 32), g -> new LinkedHashSet<>());
            call.add(sender);
            call.addAll(members(frame.length() > guidAt + 32 ? frame.substring(guidAt + 32) : "", null));
            ids.addAll(call);
            ids.remove(sender);
        } else {
            ids.add(field(frame, 24, 20));
        }
        return ids;
    }

    private static List<String> members(String list, String leaveOut) {
        List<String> ids = new ArrayList<>();
        for (String id : list.split(",")) {
            id = id.trim();
            if (!id.isEmpty() && !id.equals(leaveOut) && !ids.contains(id)) {
                ids.add(id);
            }
        }
        return ids;
    }

    private static String field(String frame, int start, int width) {
        return frame.length() < start + width ? frame.substring(Math.min(start, frame.length())).trim()
                : frame.substring(start, start + width).trim();
    }

    private static String pad(String id) {
        StringBuilder s = new StringBuilder();
        while (s.length() + id.length() < 20) {
            s.append(' ');
        }
        return s.append(id).toString();
    }
}
