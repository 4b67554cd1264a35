package stub;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.webrtc.AudioTrack;
import org.webrtc.CameraEnumerationAndroid;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnection.IceConnectionState;
import org.webrtc.PeerConnection.SignalingState;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoTrack;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the native library of the WebRTC engine (libjingle_peerconnection_so of
 * io.pristine:libjingle, built for Android devices only, so it can't load on the JVM). Robolectric
 * instruments org.webrtc (robolectric.properties), which turns its System.loadLibrary into a no-op
 * and its native methods into ones that answer 0, null or false; these shadows answer those the
 * one-to-one call screens need, keeping objects by handle: the factory makes sources, tracks (their
 * ids), local streams and peer connections, and a video capturer for a camera
 * the platform lists under the engine's device name. A peer connection writes a minimal offer or
 * answer from its local streams (an m-line per kind, an a=msid line per track), raises onAddStream
 * for the streams the other side's description names, and once its local description is set
 * reports one host candidate (a fixed line, no socket). Once it has both descriptions and has been
 * given a remote candidate, its ICE state goes CHECKING, then CONNECTED; close() makes it CLOSED.
 * Callbacks come on one engine thread. Nothing goes over the network; no media is captured or sent.
 */
public final class WebRtcEngine {
    private static final String CANDIDATE = "candidate:1 1 udp 2122260223 127.0.0.1 9 typ host generation 0";
    private static final Map<Long, Object> objects = new ConcurrentHashMap<>();
    private static final AtomicLong nextHandle = new AtomicLong(1);
    private static final ExecutorService engine = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "webrtc-signaling");
        t.setDaemon(true);
        return t;
    });

    private static long keep(Object o) {
        long handle = nextHandle.getAndIncrement();
        objects.put(handle, o);
        return handle;
    }

    @SuppressWarnings("unchecked")
    private static <T> T get(long handle) {
        return (T) objects.get(handle);
    }

    static final class Peer {
        final PeerConnection.Observer observer;
        volatile SessionDescription local;
        volatile SessionDescription remote;
        volatile SignalingState signaling = SignalingState.STABLE;
        volatile IceConnectionState ice = IceConnectionState.NEW;
        volatile boolean candidateGiven;
        volatile boolean closed;

        Peer(PeerConnection.Observer observer) {
            this.observer = observer;
        }

        void connectOnceReady() {
            if (!closed && ice == IceConnectionState.NEW && local != null && remote != null && candidateGiven) {
                ice = IceConnectionState.CHECKING;
                observer.onIceConnectionChange(ice);
                ice = IceConnectionState.CONNECTED;
                observer.onIceConnectionChange(ice);
            }
        }
    }

    @Implements(value = PeerConnectionFactory.class, isInAndroidSdk = false)
    public static class FactoryShadow {
        @Implementation
        protected static boolean initializeAndroidGlobals(Object context, boolean initializeAudio, boolean initializeVideo,
                                                          boolean videoHwAcceleration) {
            return context != null;
        }

        @Implementation
        protected static long nativeCreatePeerConnectionFactory() {
            return keep("factory");
        }

        @Implementation
        protected static long nativeCreateObserver(PeerConnection.Observer observer) {
            return keep(observer);
        }

        @Implementation
        protected static long nativeCreatePeerConnection(long factory, PeerConnection.RTCConfiguration config,
                                                         MediaConstraints constraints, long observer) {
            return keep(new Peer(get(observer)));
        }

        @Implementation
        protected static long nativeCreateLocalMediaStream(long factory, String label) {
            return keep(label);
        }

        @Implementation
        protected static long nativeCreateAudioSource(long factory, MediaConstraints constraints) {
            return keep("audio source");
        }

        @Implementation
        protected static long nativeCreateVideoSource(long factory, long capturer, MediaConstraints constraints) {
            return keep("video source");
        }

        @Implementation
        protected static long nativeCreateAudioTrack(long factory, String id, long source) {
            return keep(id);
        }

        @Implementation
        protected static long nativeCreateVideoTrack(long factory, String id, long source) {
            return keep(id);
        }
    }

    @Implements(value = PeerConnection.class, isInAndroidSdk = false)
    public static class PeerConnectionShadow {
        @RealObject
        private PeerConnection real;

        private Peer peer() {
            return get(ReflectionHelpers.<Long>getField(real, "nativePeerConnection"));
        }

        /** The local streams as the Java side keeps them: an m-line per kind, an a=msid line per track. */
        private String describe() {
            StringBuilder s = new StringBuilder("v=0\r\no=- 0 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
            for (String kind : new String[] {"audio", "video"}) {
                s.append("m=").append(kind).append(" 9 RTP/AVPF 0\r\n");
                for (MediaStream stream : ReflectionHelpers.<List<MediaStream>>getField(real, "localStreams")) {
                    for (MediaStreamTrack t : kind.equals("audio") ? stream.audioTracks : stream.videoTracks) {
                        s.append("a=msid:").append(stream.label()).append(' ').append(t.id()).append("\r\n");
                    }
                }
            }
            return s.toString();
        }

        private void create(SdpObserver observer, SessionDescription.Type type) {
            Peer p = peer();
            SessionDescription sdp = new SessionDescription(type, describe());
            engine.execute(() -> {
                if (p.closed || type == SessionDescription.Type.ANSWER && p.signaling != SignalingState.HAVE_REMOTE_OFFER) {
                    observer.onCreateFailure("Called in wrong state: " + p.signaling);
                } else {
                    observer.onCreateSuccess(sdp);
                }
            });
        }

        @Implementation
        protected void createOffer(SdpObserver observer, MediaConstraints constraints) {
            create(observer, SessionDescription.Type.OFFER);
        }

        @Implementation
        protected void createAnswer(SdpObserver observer, MediaConstraints constraints) {
            create(observer, SessionDescription.Type.ANSWER);
        }

        @Implementation
        protected void setLocalDescription(SdpObserver observer, SessionDescription sdp) {
            set(observer, sdp, true);
        }

        @Implementation
        protected void setRemoteDescription(SdpObserver observer, SessionDescription sdp) {
            set(observer, sdp, false);
        }

        /** An offer is set from STABLE; an answer to the offer set on the other side takes it back to STABLE. */
        private void set(SdpObserver observer, SessionDescription sdp, boolean local) {
            Peer p = peer();
            engine.execute(() -> {
                SignalingState offered = local ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.HAVE_REMOTE_OFFER;
                SignalingState answered = local ? SignalingState.HAVE_REMOTE_OFFER : SignalingState.HAVE_LOCAL_OFFER;
                boolean offer = sdp.type == SessionDescription.Type.OFFER;
                if (p.closed || p.signaling != (offer ? SignalingState.STABLE : answered)) {
                    observer.onSetFailure("Called in wrong state: " + p.signaling);
                    return;
                }
                boolean firstLocal = local && p.local == null;
                if (local) {
                    p.local = sdp;
                } else {
                    p.remote = sdp;
                }
                p.signaling = offer ? offered : SignalingState.STABLE;
                p.observer.onSignalingChange(p.signaling);
                if (!local) {
                    for (MediaStream stream : streams(sdp.description)) {
                        p.observer.onAddStream(stream);
                    }
                }
                observer.onSetSuccess();
                if (firstLocal) {
                    p.observer.onIceCandidate(new IceCandidate("audio", 0, CANDIDATE));
                }
                p.connectOnceReady();
            });
        }

        /** The streams a description names, with their tracks, by its a=msid lines. */
        private static Collection<MediaStream> streams(String description) {
            Map<String, MediaStream> streams = new LinkedHashMap<>();
            String kind = "audio";
            for (String line : description.split("\r\n")) {
                if (line.startsWith("m=")) {
                    kind = line.substring(2).split(" ")[0];
                } else if (line.startsWith("a=msid:")) {
                    String[] msid = line.substring(7).split(" ");
                    MediaStream stream = streams.computeIfAbsent(msid[0], label -> new MediaStream(keep(label)));
                    long track = keep(msid[1]);
                    if (kind.equals("audio")) {
                        stream.audioTracks.add(new AudioTrack(track));
                    } else {
                        stream.videoTracks.add(new VideoTrack(track));
                    }
                }
            }
            return streams.values();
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
        protected boolean nativeAddIceCandidate(String sdpMid, int sdpMLineIndex, String candidate) {
            Peer p = peer();
            if (p.closed || p.remote == null) {
                return false;
            }
            engine.execute(() -> {
                p.candidateGiven = true;
                p.connectOnceReady();
            });
            return true;
        }

        /** The Java side keeps the list of local streams. */
        @Implementation
        protected boolean nativeAddLocalStream(long stream) {
            return true;
        }

        @Implementation
        protected void close() {
            Peer p = peer();
            p.closed = true;
            p.signaling = SignalingState.CLOSED;
            p.ice = IceConnectionState.CLOSED;
        }

        @Implementation
        protected static void freePeerConnection(long handle) {
            objects.remove(handle);
        }

        @Implementation
        protected static void freeObserver(long handle) {
            objects.remove(handle);
        }
    }

    /** The Java side keeps each stream's tracks; the stream keeps its label. */
    @Implements(value = MediaStream.class, isInAndroidSdk = false)
    public static class MediaStreamShadow {
        @Implementation
        protected static boolean nativeAddAudioTrack(long stream, long track) {
            return true;
        }

        @Implementation
        protected static boolean nativeAddVideoTrack(long stream, long track) {
            return true;
        }

        @Implementation
        protected static boolean nativeRemoveAudioTrack(long stream, long track) {
            return true;
        }

        @Implementation
        protected static boolean nativeRemoveVideoTrack(long stream, long track) {
            return true;
        }

        @Implementation
        protected static String nativeLabel(long stream) {
            return get(stream);
        }
    }

    @Implements(value = MediaStreamTrack.class, isInAndroidSdk = false)
    public static class TrackShadow {
        @Implementation
        protected static String nativeId(long track) {
            return get(track);
        }
    }

    /** Device names as CameraEnumerationAndroid writes them ("Camera 1, Facing front, Orientation 270"). */
    @Implements(value = VideoCapturer.class, isInAndroidSdk = false)
    public static class CapturerShadow {
        @Implementation
        protected static Object nativeCreateVideoCapturer(String deviceName) {
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                if (deviceName.equals(CameraEnumerationAndroid.getDeviceName(i))) {
                    VideoCapturer capturer = ReflectionHelpers.callConstructor(VideoCapturer.class);
                    ReflectionHelpers.callInstanceMethod(VideoCapturer.class, capturer, "setNativeCapturer",
                            ReflectionHelpers.ClassParameter.from(long.class, keep(deviceName)));
                    return capturer;
                }
            }
            return null;
        }
    }
}
