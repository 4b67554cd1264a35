/*
 * Signs a second user in to the push server over its own socket and collects everything it
 * receives. A daemon thread appends incoming characters to a shared buffer, and frames() splits a
 * snapshot of that buffer on the protocol separator. send() writes one frame with the separator in
 * front of it.
 */
package com.ralnozo.messaging.push;

import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The other side of a chat in the tests: a second user signed in to the push server over its own socket. */
public class ChatPeer implements AutoCloseable {
    private final Socket socket;
    private final Writer out;
    private final StringBuilder received = new StringBuilder();

    public ChatPeer(String userId, String token) throws Exception {
        socket = new Socket(MessageProtocol.HOST, MessageProtocol.PORT);
        out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
        // Reads until the socket closes and read returns -1; any exception also ends the thread.
        Thread reader = new Thread(() -> {
            char[] buffer = new char[4096];
            try (Reader in = new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)) {
                int n;
                while ((n = in.read(buffer)) > 0) {
                    // Guarded by the same lock that frames() takes, so a split never sees half an
                    // append.
                    synchronized (received) {
                        received.append(buffer, 0, n);
                    }
                }
            } catch (Exception e) {
                // closed
            }
        });
        reader.setDaemon(true);
        reader.start();
        // The first frame signs in: type 0000, the user id at width 20, then the token.
        send("0000" + MessageProtocol.StrText(userId, 20) + token);
    }

    public void send(String frame) throws Exception {
        out.write(MessageProtocol.MSG_BASE_SPLITE + frame);
        out.flush();
    }

    /** Frames received so far. */
    public List<String> frames() {
        List<String> frames = new ArrayList<>();
        synchronized (received) {
            for (String f : received.toString().split(MessageProtocol.MSG_BASE_SPLITE)) {
                // Every frame is preceded by the separator, so splitting yields an empty first
                // piece, which is dropped here; the last piece may be a frame still arriving.
                if (!f.isEmpty()) {
                    frames.add(f);
                }
            }
        }
        return frames;
    }

    @Override
    public void close() throws Exception {
        socket.close();
    }
}
