package stub;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;
import org.webrtc.AudioTrack;
import org.webrtc.CameraEnumerationAndroid;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaSource;
import org.webrtc.MediaStream;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoRenderer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the native library of the WebRTC engine (libjingle_peerconnection_so of
 * io.pristine:libjingle, built for Android devices only, so it can't load on the JVM). Robolectric
 * instruments org.webrtc (robolectric.properties), which turns its System.loadLibrary into a no-op,
 * and these shadows answer the native methods that the one-to-one call screens reach, keeping the
 * native objects by handle as the library does: the factory makes audio and video sources, tracks
 * (id, kind, enabled state and state kept), local streams and peer connections. A video capturer
 * is made for a camera the platform lists under the engine's device name, and its source holds that
 * camera open until stopped. A peer connection writes its offer or answer from its local streams
 * (one m-line per kind, its ICE user and password, an a=ssrc msid line per track it sends), takes
 * the other side's and raises onAddStream for the streams that description names; once its local
 * description is set it gathers one host candidate per m-line (a UDP socket on this machine's
 * loopback), and it checks each remote candidate it is given with a binding request that carries
 * both ICE users and the other side's password: an answered check makes it CONNECTED, 30 s
 * without one FAILED. Callbacks come on the engine's signalling thread. No media is captured,
 * encoded or sent, and TURN servers are not used.
 */
public final class P2WebRtcEngine {
    private static final Map<Long, Object> objects = new ConcurrentHashMap<>();
    private static final AtomicLong nextHandle = new AtomicLong(1);
    private static final SecureRandom random = new SecureRandom();
    private static ScheduledExecutorService signaling;

    private P2WebRtcEngine() {
    }

    private static long keep(Object o) {
        long handle = nextHandle.getAndIncrement();
        objects.put(handle, o);
        return handle;
    }

    @SuppressWarnings("unchecked")
    private static <T> T get(long handle) {
        return (T) objects.get(handle);
    }

    private static synchronized ScheduledExecutorService thread() {
        if (signaling == null) {
            signaling = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "webrtc-signaling");
                t.setDaemon(true);
                return t;
            });
        }
        return signaling;
    }

    private static void post(Runnable task) {
        thread().execute(() -> {
            try {
                task.run();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        });
    }

    private static String token(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789+/";
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < length; i++) {
            s.append(chars.charAt(random.nextInt(chars.length())));
        }
        return s.toString();
    }

    static final class Track {
        final String id;
        final String kind;
        volatile boolean enabled = true;
        volatile MediaStreamTrack.State state = MediaStreamTrack.State.LIVE;
        final int ssrc = random.nextInt(Integer.MAX_VALUE);
        final Set<Long> renderers = ConcurrentHashMap.newKeySet();

        Track(String id, String kind) {
            this.id = id;
            this.kind = kind;
        }
    }

    static final class Stream {
        final String label;
        final List<Track> tracks = new ArrayList<>();

        Stream(String label) {
            this.label = label;
        }

        synchronized boolean has(String kind) {
            for (Track t : tracks) {
                if (t.kind.equals(kind)) {
                    return true;
                }
            }
            return false;
        }
    }

    static final class Source {
        final int cameraId;
        Camera camera;
        volatile MediaSource.State state = MediaSource.State.LIVE;

        Source(int cameraId) {
            this.cameraId = cameraId;
        }

        synchronized void start() {
            if (cameraId >= 0 && camera == null) {
                try {
                    camera = Camera.open(cameraId);
                    state = MediaSource.State.LIVE;
                } catch (RuntimeException e) {
                    state = MediaSource.State.ENDED;
                }
            }
        }

        synchronized void stop() {
            if (camera != null) {
                camera.release();
                camera = null;
            }
            if (cameraId >= 0) {
                state = MediaSource.State.ENDED;
            }
        }
    }

    /** A description as read: its ICE user and password, its m-lines and the streams it sends. */
    static final class Sdp {
        String ufrag;
        String pwd;
        final List<String[]> media = new ArrayList<>(); // kind, mid, direction
        final Map<String, List<String[]>> streams = new LinkedHashMap<>(); // label -> kind, track id

        static Sdp parse(String text) {
            Sdp sdp = new Sdp();
            String kind = null;
            for (String line : text.split("\r?\n")) {
                if (line.startsWith("m=")) {
                    kind = line.substring(2).split(" ")[0];
                    sdp.media.add(new String[] {kind, kind, "sendrecv"});
                } else if (line.startsWith("a=ice-ufrag:")) {
                    sdp.ufrag = line.substring(12);
                } else if (line.startsWith("a=ice-pwd:")) {
                    sdp.pwd = line.substring(10);
                } else if (kind != null && line.startsWith("a=mid:")) {
                    sdp.media.get(sdp.media.size() - 1)[1] = line.substring(6);
                } else if (kind != null && line.matches("a=(sendrecv|sendonly|recvonly|inactive)")) {
                    sdp.media.get(sdp.media.size() - 1)[2] = line.substring(2);
                } else if (kind != null && line.startsWith("a=ssrc:") && line.contains(" msid:")) {
                    String[] msid = line.substring(line.indexOf(" msid:") + 6).split(" ");
                    if (msid.length == 2) {
                        sdp.streams.computeIfAbsent(msid[0], l -> new ArrayList<>()).add(new String[] {kind, msid[1]});
                    }
                }
            }
            return sdp.ufrag == null || sdp.pwd == null || sdp.media.isEmpty() ? null : sdp;
        }
    }

    static final class Peer {
        final PeerConnection.Observer observer;
        final List<Stream> localStreams = new ArrayList<>();
        final String ufrag = token(4);
        final String pwd = token(22);
        final long sessionId = Math.abs(random.nextLong());
        volatile SessionDescription local;
        volatile SessionDescription remote;
        volatile PeerConnection.SignalingState signalingState = PeerConnection.SignalingState.STABLE;
        volatile PeerConnection.IceConnectionState iceState = PeerConnection.IceConnectionState.NEW;
        volatile PeerConnection.IceGatheringState gatheringState = PeerConnection.IceGatheringState.NEW;
        volatile boolean closed;
        Sdp remoteSdp;
        final Set<SocketAddress> remoteAddresses = new LinkedHashSet<>();
        final Map<String, MediaStream> remoteStreams = new LinkedHashMap<>();
        final List<Long> remoteHandles = new ArrayList<>();
        DatagramSocket socket;
        ScheduledFuture<?> checks;
        long checkingSince;

        Peer(PeerConnection.Observer observer) {
            this.observer = observer;
        }

        boolean sends(String kind) {
            synchronized (localStreams) {
                for (Stream s : localStreams) {
                    if (s.has(kind)) {
                        return true;
                    }
                }
            }
            return false;
        }

        /** An offer has an m-line per kind it sends or asks to receive; an answer follows the offer's m-lines. */
        String write(SessionDescription.Type type, MediaConstraints constraints) {
            List<String[]> media = new ArrayList<>();
            if (type == SessionDescription.Type.OFFER) {
                for (String kind : new String[] {"audio", "video"}) {
                    boolean receive = wants(constraints, kind.equals("audio") ? "OfferToReceiveAudio" : "OfferToReceiveVideo");
                    boolean send = sends(kind);
                    if (send || receive) {
                        media.add(new String[] {kind, kind, direction(send, receive)});
                    }
                }
            } else {
                for (String[] m : remoteSdp.media) {
                    boolean send = sends(m[0]) && (m[2].equals("sendrecv") || m[2].equals("recvonly"));
                    boolean receive = m[2].equals("sendrecv") || m[2].equals("sendonly");
                    media.add(new String[] {m[0], m[1], direction(send, receive)});
                }
            }
            StringBuilder s = new StringBuilder("v=0\r\no=- " + sessionId + " 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
            StringBuilder bundle = new StringBuilder("a=group:BUNDLE");
            for (String[] m : media) {
                bundle.append(' ').append(m[1]);
            }
            s.append(bundle).append("\r\n");
            for (String[] m : media) {
                s.append("m=").append(m[0]).append(m[0].equals("audio") ? " 9 UDP/TLS/RTP/SAVPF 111" : " 9 UDP/TLS/RTP/SAVPF 100").append("\r\n");
                s.append("c=IN IP4 0.0.0.0\r\na=ice-ufrag:").append(ufrag).append("\r\na=ice-pwd:").append(pwd).append("\r\n");
                s.append("a=mid:").append(m[1]).append("\r\na=").append(m[2]).append("\r\na=rtcp-mux\r\n");
                s.append(m[0].equals("audio") ? "a=rtpmap:111 opus/48000/2\r\n" : "a=rtpmap:100 VP8/90000\r\n");
                if (m[2].startsWith("send")) {
                    synchronized (localStreams) {
                        for (Stream stream : localStreams) {
                            synchronized (stream) {
                                for (Track t : stream.tracks) {
                                    if (t.kind.equals(m[0])) {
                                        s.append("a=ssrc:").append(t.ssrc).append(" msid:").append(stream.label).append(' ').append(t.id).append("\r\n");
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return s.toString();
        }

        private static boolean wants(MediaConstraints constraints, String key) {
            if (constraints != null) {
                for (MediaConstraints.KeyValuePair pair : constraints.mandatory) {
                    if (pair.getKey().equals(key)) {
                        return "true".equals(pair.getValue());
                    }
                }
            }
            return false;
        }

        private static String direction(boolean send, boolean receive) {
            return send ? (receive ? "sendrecv" : "sendonly") : (receive ? "recvonly" : "inactive");
        }

        void setSignaling(PeerConnection.SignalingState state) {
            if (signalingState != state) {
                signalingState = state;
                observer.onSignalingChange(state);
            }
        }

        void setIce(PeerConnection.IceConnectionState state) {
            if (iceState != state && !closed) {
                iceState = state;
                observer.onIceConnectionChange(state);
            }
        }

        void setLocal(SdpObserver sdpObserver, SessionDescription sdp) {
            PeerConnection.SignalingState next = null;
            if (sdp.type == SessionDescription.Type.OFFER && (signalingState == PeerConnection.SignalingState.STABLE
                    || signalingState == PeerConnection.SignalingState.HAVE_LOCAL_OFFER)) {
                next = PeerConnection.SignalingState.HAVE_LOCAL_OFFER;
            } else if (sdp.type == SessionDescription.Type.ANSWER && signalingState == PeerConnection.SignalingState.HAVE_REMOTE_OFFER) {
                next = PeerConnection.SignalingState.STABLE;
            }
            Sdp parsed = Sdp.parse(sdp.description);
            if (closed || next == null || parsed == null) {
                sdpObserver.onSetFailure(parsed == null ? "Failed to parse SessionDescription." : "Called in wrong state: " + signalingState);
                return;
            }
            local = sdp;
            setSignaling(next);
            boolean gather = socket == null;
            if (gather) {
                try {
                    socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
                } catch (Exception e) {
                    sdpObserver.onSetFailure("Failed to open a socket: " + e);
                    return;
                }
                Thread receiver = new Thread(this::receive, "webrtc-network");
                receiver.setDaemon(true);
                receiver.start();
            }
            sdpObserver.onSetSuccess();
            if (gather) {
                gatheringState = PeerConnection.IceGatheringState.GATHERING;
                observer.onIceGatheringChange(gatheringState);
                for (int i = 0; i < parsed.media.size(); i++) {
                    observer.onIceCandidate(new IceCandidate(parsed.media.get(i)[1], i, "candidate:1 1 udp 2122260223 "
                            + socket.getLocalAddress().getHostAddress() + " " + socket.getLocalPort() + " typ host generation 0"));
                }
                gatheringState = PeerConnection.IceGatheringState.COMPLETE;
                observer.onIceGatheringChange(gatheringState);
            }
            startChecks();
        }

        void setRemote(SdpObserver sdpObserver, SessionDescription sdp) {
            PeerConnection.SignalingState next = null;
            if (sdp.type == SessionDescription.Type.OFFER && signalingState == PeerConnection.SignalingState.STABLE) {
                next = PeerConnection.SignalingState.HAVE_REMOTE_OFFER;
            } else if (sdp.type == SessionDescription.Type.ANSWER && signalingState == PeerConnection.SignalingState.HAVE_LOCAL_OFFER) {
                next = PeerConnection.SignalingState.STABLE;
            }
            Sdp parsed = Sdp.parse(sdp.description);
            if (closed || next == null || parsed == null) {
                sdpObserver.onSetFailure(parsed == null ? "Failed to parse SessionDescription." : "Called in wrong state: " + signalingState);
                return;
            }
            remote = sdp;
            remoteSdp = parsed;
            setSignaling(next);
            for (Map.Entry<String, List<String[]>> e : parsed.streams.entrySet()) {
                if (!remoteStreams.containsKey(e.getKey())) {
                    Stream s = new Stream(e.getKey());
                    long handle = keep(s);
                    remoteHandles.add(handle);
                    MediaStream stream = new MediaStream(handle);
                    for (String[] t : e.getValue()) {
                        Track track = new Track(t[1], t[0]);
                        s.tracks.add(track);
                        long trackHandle = keep(track);
                        remoteHandles.add(trackHandle);
                        if (t[0].equals("audio")) {
                            stream.audioTracks.add(new AudioTrack(trackHandle));
                        } else {
                            stream.videoTracks.add(new VideoTrack(trackHandle));
                        }
                    }
                    remoteStreams.put(e.getKey(), stream);
                    observer.onAddStream(stream);
                }
            }
            sdpObserver.onSetSuccess();
            startChecks();
        }

        /** Checks every 100 ms each remote address until one answers; 30 s without an answer fails. */
        void startChecks() {
            if (checks != null || closed || remoteAddresses.isEmpty() || socket == null || remoteSdp == null) {
                return;
            }
            checkingSince = System.nanoTime();
            setIce(PeerConnection.IceConnectionState.CHECKING);
            checks = thread().scheduleWithFixedDelay(() -> {
                if (closed || iceState == PeerConnection.IceConnectionState.CONNECTED) {
                    checks.cancel(false);
                } else if (System.nanoTime() - checkingSince > TimeUnit.SECONDS.toNanos(30)) {
                    checks.cancel(false);
                    setIce(PeerConnection.IceConnectionState.FAILED);
                } else {
                    for (SocketAddress to : remoteAddresses) {
                        send("BIND " + remoteSdp.ufrag + ":" + ufrag + " " + remoteSdp.pwd, to);
                    }
                }
            }, 0, 100, TimeUnit.MILLISECONDS);
        }

        private void send(String text, SocketAddress to) {
            byte[] b = text.getBytes(StandardCharsets.UTF_8);
            try {
                socket.send(new DatagramPacket(b, b.length, to));
            } catch (Exception e) {
                // closed, or the address is gone; a later check tries again
            }
        }

        private void receive() {
            byte[] buffer = new byte[512];
            while (!closed) {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                try {
                    socket.receive(packet);
                } catch (Exception e) {
                    return;
                }
                String text = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
                SocketAddress from = packet.getSocketAddress();
                post(() -> answer(text, from));
            }
        }

        /** A binding request names "their:our" user and our password; its answer names "our:their". */
        private void answer(String text, SocketAddress from) {
            String[] parts = text.split(" ");
            String[] users = parts.length > 1 ? parts[1].split(":") : new String[0];
            if (closed || users.length != 2 || !users[0].equals(ufrag)) {
                return;
            }
            if (parts[0].equals("BIND") && parts.length == 3 && parts[2].equals(pwd)) {
                send("BOUND " + users[1] + ":" + users[0], from);
                if (remoteSdp != null && users[1].equals(remoteSdp.ufrag) && remoteAddresses.add(from)) {
                    startChecks();
                }
            } else if (parts[0].equals("BOUND") && remoteSdp != null && users[1].equals(remoteSdp.ufrag)) {
                setIce(PeerConnection.IceConnectionState.CONNECTED);
            }
        }

        void close() {
            if (!closed) {
                closed = true;
                signalingState = PeerConnection.SignalingState.CLOSED;
                iceState = PeerConnection.IceConnectionState.CLOSED;
                if (socket != null) {
                    socket.close();
                }
            }
        }
    }

    @Implements(value = PeerConnectionFactory.class, isInAndroidSdk = false)
    public static class FactoryShadow {
        /** Each test begins with no native objects left from an earlier one. */
        @Resetter
        public static void reset() {
            for (Object o : objects.values()) {
                if (o instanceof Peer) {
                    ((Peer) o).close();
                }
            }
            objects.clear();
        }

        @Implementation
        protected static boolean initializeAndroidGlobals(Object context, boolean initializeAudio, boolean initializeVideo,
                                                          boolean videoHwAcceleration) {
            return context != null;
        }

        @Implementation
        protected static long nativeCreatePeerConnectionFactory() {
            return keep(new Object());
        }

        @Implementation
        protected static void nativeFreeFactory(long factory) {
            objects.remove(factory);
        }

        @Implementation
        protected static long nativeCreateObserver(PeerConnection.Observer observer) {
            return keep(observer);
        }

        @Implementation
        protected static long nativeCreatePeerConnection(long factory, PeerConnection.RTCConfiguration config,
                                                         MediaConstraints constraints, long observer) {
            PeerConnection.Observer o = get(observer);
            return objects.containsKey(factory) && o != null ? keep(new Peer(o)) : 0;
        }

        @Implementation
        protected static long nativeCreateLocalMediaStream(long factory, String label) {
            return keep(new Stream(label));
        }

        @Implementation
        protected static long nativeCreateAudioSource(long factory, MediaConstraints constraints) {
            return keep(new Source(-1));
        }

        @Implementation
        protected static long nativeCreateVideoSource(long factory, long capturer, MediaConstraints constraints) {
            Integer cameraId = get(capturer);
            objects.remove(capturer);
            Source source = new Source(cameraId == null ? -1 : cameraId);
            source.start();
            return keep(source);
        }

        @Implementation
        protected static long nativeCreateAudioTrack(long factory, String id, long source) {
            return keep(new Track(id, "audio"));
        }

        @Implementation
        protected static long nativeCreateVideoTrack(long factory, String id, long source) {
            return keep(new Track(id, "video"));
        }
    }

    @Implements(value = PeerConnection.class, isInAndroidSdk = false)
    public static class PeerConnectionShadow {
        @RealObject
        private PeerConnection real;

        private Peer peer() {
            return get(ReflectionHelpers.<Long>getField(real, "nativePeerConnection"));
        }

        @Implementation
        protected SessionDescription getLocalDescription() {
            return peer().local;
        }

        @Implementation
        protected SessionDescription getRemoteDescription() {
            return peer().remote;
        }

        @Implementation
        protected void createOffer(SdpObserver observer, MediaConstraints constraints) {
            Peer p = peer();
            post(() -> {
                if (p.closed) {
                    observer.onCreateFailure("PeerConnection is closed.");
                } else {
                    observer.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, p.write(SessionDescription.Type.OFFER, constraints)));
                }
            });
        }

        @Implementation
        protected void createAnswer(SdpObserver observer, MediaConstraints constraints) {
            Peer p = peer();
            post(() -> {
                if (p.closed || p.signalingState != PeerConnection.SignalingState.HAVE_REMOTE_OFFER) {
                    observer.onCreateFailure("CreateAnswer called in wrong state: " + p.signalingState);
                } else {
                    observer.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, p.write(SessionDescription.Type.ANSWER, constraints)));
                }
            });
        }

        @Implementation
        protected void setLocalDescription(SdpObserver observer, SessionDescription sdp) {
            Peer p = peer();
            post(() -> p.setLocal(observer, sdp));
        }

        @Implementation
        protected void setRemoteDescription(SdpObserver observer, SessionDescription sdp) {
            Peer p = peer();
            post(() -> p.setRemote(observer, sdp));
        }

        /** A host candidate over UDP ("candidate:f 1 udp priority address port typ host"), once the remote description is in. */
        @Implementation
        protected boolean nativeAddIceCandidate(String sdpMid, int sdpMLineIndex, String candidate) {
            Peer p = peer();
            String[] f = candidate.split(" ");
            if (p.closed || p.remote == null || f.length < 8 || !f[2].equalsIgnoreCase("udp")) {
                return false;
            }
            InetSocketAddress address;
            try {
                address = new InetSocketAddress(InetAddress.getByName(f[4]), Integer.parseInt(f[5]));
            } catch (Exception e) {
                return false;
            }
            post(() -> {
                p.remoteAddresses.add(address);
                p.startChecks();
            });
            return true;
        }

        @Implementation
        protected boolean nativeAddLocalStream(long stream) {
            Stream s = get(stream);
            List<Stream> local = peer().localStreams;
            synchronized (local) {
                return s != null && !local.contains(s) && local.add(s);
            }
        }

        @Implementation
        protected void nativeRemoveLocalStream(long stream) {
            synchronized (peer().localStreams) {
                peer().localStreams.remove(get(stream));
            }
        }

        @Implementation
        protected PeerConnection.SignalingState signalingState() {
            return peer().signalingState;
        }

        @Implementation
        protected PeerConnection.IceConnectionState iceConnectionState() {
            return peer().iceState;
        }

        @Implementation
        protected PeerConnection.IceGatheringState iceGatheringState() {
            return peer().gatheringState;
        }

        @Implementation
        protected void close() {
            Peer p = peer();
            if (p != null) {
                p.close();
            }
        }

        @Implementation
        protected static void freePeerConnection(long handle) {
            Peer p = get(handle);
            if (p != null) {
                p.close();
                for (long h : p.remoteHandles) {
                    objects.remove(h);
                }
            }
            objects.remove(handle);
        }

        @Implementation
        protected static void freeObserver(long handle) {
            objects.remove(handle);
        }
    }

    @Implements(value = MediaStream.class, isInAndroidSdk = false)
    public static class MediaStreamShadow {
        private static boolean add(long stream, long track) {
            Stream s = get(stream);
            Track t = get(track);
            if (s == null || t == null) {
                return false;
            }
            synchronized (s) {
                return !s.tracks.contains(t) && s.tracks.add(t);
            }
        }

        private static boolean remove(long stream, long track) {
            Stream s = get(stream);
            if (s == null) {
                return false;
            }
            synchronized (s) {
                return s.tracks.remove(get(track));
            }
        }

        @Implementation
        protected static boolean nativeAddAudioTrack(long stream, long track) {
            return add(stream, track);
        }

        @Implementation
        protected static boolean nativeAddVideoTrack(long stream, long track) {
            return add(stream, track);
        }

        @Implementation
        protected static boolean nativeRemoveAudioTrack(long stream, long track) {
            return remove(stream, track);
        }

        @Implementation
        protected static boolean nativeRemoveVideoTrack(long stream, long track) {
            return remove(stream, track);
        }

        @Implementation
        protected static String nativeLabel(long stream) {
            Stream s = get(stream);
            return s == null ? null : s.label;
        }

        @Implementation
        protected static void free(long stream) {
            objects.remove(stream);
        }
    }

    @Implements(value = MediaStreamTrack.class, isInAndroidSdk = false)
    public static class TrackShadow {
        @Implementation
        protected static String nativeId(long track) {
            return P2WebRtcEngine.<Track>get(track).id;
        }

        @Implementation
        protected static String nativeKind(long track) {
            return P2WebRtcEngine.<Track>get(track).kind;
        }

        @Implementation
        protected static boolean nativeEnabled(long track) {
            return P2WebRtcEngine.<Track>get(track).enabled;
        }

        @Implementation
        protected static boolean nativeSetEnabled(long track, boolean enabled) {
            P2WebRtcEngine.<Track>get(track).enabled = enabled;
            return true;
        }

        @Implementation
        protected static MediaStreamTrack.State nativeState(long track) {
            return P2WebRtcEngine.<Track>get(track).state;
        }

        @Implementation
        protected static boolean nativeSetState(long track, int state) {
            P2WebRtcEngine.<Track>get(track).state = MediaStreamTrack.State.values()[state];
            return true;
        }

        @Implementation
        protected static void free(long track) {
            objects.remove(track);
        }
    }

    @Implements(value = VideoTrack.class, isInAndroidSdk = false)
    public static class VideoTrackShadow {
        @Implementation
        protected static void nativeAddRenderer(long track, long renderer) {
            P2WebRtcEngine.<Track>get(track).renderers.add(renderer);
        }

        @Implementation
        protected static void nativeRemoveRenderer(long track, long renderer) {
            P2WebRtcEngine.<Track>get(track).renderers.remove(renderer);
        }

        @Implementation
        protected static void free(long track) {
            objects.remove(track);
        }
    }

    @Implements(value = MediaSource.class, isInAndroidSdk = false)
    public static class SourceShadow {
        @Implementation
        protected static MediaSource.State nativeState(long source) {
            return P2WebRtcEngine.<Source>get(source).state;
        }

        @Implementation
        protected static void free(long source) {
            Source s = get(source);
            if (s != null) {
                s.stop();
            }
            objects.remove(source);
        }
    }

    @Implements(value = VideoSource.class, isInAndroidSdk = false)
    public static class VideoSourceShadow {
        @Implementation
        protected static void stop(long source) {
            P2WebRtcEngine.<Source>get(source).stop();
        }

        @Implementation
        protected static void restart(long source) {
            P2WebRtcEngine.<Source>get(source).start();
        }
    }

    /** Device names as CameraEnumerationAndroid writes them ("Camera 1, Facing front, Orientation 270"). */
    @Implements(value = VideoCapturer.class, isInAndroidSdk = false)
    public static class CapturerShadow {
        @Implementation
        protected static Object nativeCreateVideoCapturer(String deviceName) {
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                if (deviceName.isEmpty() || deviceName.equals(CameraEnumerationAndroid.getDeviceName(i))) {
                    VideoCapturer capturer = ReflectionHelpers.callConstructor(VideoCapturer.class);
                    ReflectionHelpers.callInstanceMethod(VideoCapturer.class, capturer, "setNativeCapturer",
                            ReflectionHelpers.ClassParameter.from(long.class, keep(i)));
                    return capturer;
                }
            }
            return null;
        }

        @Implementation
        protected static void free(long capturer) {
            objects.remove(capturer);
        }
    }

    @Implements(value = VideoRenderer.class, isInAndroidSdk = false)
    public static class RendererShadow {
        @Implementation
        protected static long nativeWrapVideoRenderer(VideoRenderer.Callbacks callbacks) {
            return keep(callbacks);
        }

        @Implementation
        protected static void freeWrappedVideoRenderer(long renderer) {
            objects.remove(renderer);
        }
    }
}
