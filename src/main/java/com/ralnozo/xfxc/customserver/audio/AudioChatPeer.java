/*
 * Runs one WebRTC peer connection for an audio call between wo and ta, using PushService as the
 * signalling channel. Locally created offers or answers and local ICE candidates are serialized to
 * JSON and pushed to ta, while incoming descriptions enter through onYingDa and incoming
 * candidates through onCandidate. The caller calls onHuJiao to start an offer; the called side
 * (mIsCalled starts true) waits for the remote offer and SdpHandler then answers it. Remote
 * candidates are buffered in queuedRemoteCandidates until descriptions are in place, then drained
 * once, after which new ones go straight to the connection. ICE state changes are reported to
 * SingleAudioChatActivity, and onStop tears the connection down.
 */
package com.ralnozo.xfxc.customserver.audio;

import android.util.Log;

import com.ralnozo.messaging.push.MessageProtocol;
import com.ralnozo.network.BaseInfoManager;
import com.ralnozo.messaging.push.PushService;

import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONObject;
import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

/**
 * <p>Description:语音通话对象</p>
 */
public class AudioChatPeer {

    /**
     * Shared by createOffer and createAnswer, so caller and callee ask for the same media.
     */
    MediaConstraints sdpMediaConstraints;
    private SingleAudioChatActivity singleVidoeChatActivity;
    /**
     * 本地id
     */
    public String wo;
    /**
     * 对方id
     */
    public String ta;
    PeerConnectionFactory peerConnectionFactory;
    PeerConnection peerConnection;
    PeerEventHandler pcObserver = new PeerEventHandler();
    /**
     * The same SdpHandler instance is passed to every create and set call, so onSetSuccess fires
     * after both the local and the remote description are set and must tell those cases apart.
     */
    SdpHandler sdpObserver = new SdpHandler();
    MediaStream mediaStream;
    /**
     * 备选数据
     */
    private LinkedList<IceCandidate> queuedRemoteCandidates = new LinkedList<IceCandidate>();
    /**
     * 判断是否被通话状态
     */
    public boolean mIsCalled = true;


    /**
     * Builds the connection right away, so an AudioChatPeer is ready for onHuJiao or onYingDa as
     * soon as it is constructed.
     */
    public AudioChatPeer(SingleAudioChatActivity avActivity, PeerConnectionFactory factory, MediaStream stream, String wo, String ta) {
        singleVidoeChatActivity = avActivity;
        peerConnectionFactory = factory;
        mediaStream = stream;
        this.wo = wo;
        this.ta = ta;
        sdpMediaConstraints = new MediaConstraints();
        //是否需要接收媒体数据
        sdpMediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        sdpMediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
        ArrayList<PeerConnection.IceServer> iceServerList = new ArrayList<PeerConnection.IceServer>();
        // BaseInfoManager.addVideoConstant fills the ICE server list before it is handed to
        // createPeerConnection.
        BaseInfoManager.addVideoConstant(iceServerList);
        MediaConstraints pcMediaConstraints = new MediaConstraints();
        pcMediaConstraints.optional.add(new MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "true"));
        pcMediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("VoiceActivityDetection", "false"));
        peerConnection = peerConnectionFactory.createPeerConnection(iceServerList, pcMediaConstraints, pcObserver);
        // The stream is added before any offer or answer is created, so its tracks appear in the
        // generated session description.
        peerConnection.addStream(mediaStream);
    }


    /**
     * 呼叫
     */
    public void onHuJiao() {
        // Switching to the caller role makes onSetSuccess drain candidates instead of creating an
        // answer.
        mIsCalled = false;
        peerConnection.createOffer(sdpObserver, sdpMediaConstraints);
    }


    /**
     * 应答
     *
     * @param sdp
     */
    public void onYingDa(SessionDescription sdp) {
        // On the called side this is the offer, and because no local description exists yet,
        // onSetSuccess answers it; on the caller side it is the answer, and onSetSuccess drains
        // the queued candidates.
        peerConnection.setRemoteDescription(sdpObserver, sdp);
    }


    /**
     * 候选
     *
     * @param candidate
     */
    public void onCandidate(IceCandidate candidate) {
        // The queue is non-null until drainRemoteCandidates runs, so candidates that arrive before
        // the descriptions are set are held back rather than added early.
        if (queuedRemoteCandidates != null) {
            queuedRemoteCandidates.add(candidate);
        } else {
            peerConnection.addIceCandidate(candidate);
        }
    }


    /**
     * 停止操作
     */
    public void onStop() {
        // The null check makes a second onStop a no-op; the stream is removed before dispose.
        if (peerConnection != null) {
            peerConnection.removeStream(mediaStream);
            peerConnection.dispose();
            peerConnection = null;
        }
    }


    /**
     * 本地生成Offer/answer sdp并发送
     */
    private class SdpHandler implements SdpObserver {

        /**
         * Sends the description to ta as MSG_AUDIO_CREAT_MESSAGE before applying it locally; a
         * failure while building or sending is only printed, so the local description is still
         * set.
         */
        @Override
        public void onCreateSuccess(SessionDescription sdp) {
            try {
                JSONObject errObtmp = new JSONObject();
                errObtmp.put("type", sdp.type);
                errObtmp.put("sdp", sdp.description);
                PushService.sendAudioChatMessage(MessageProtocol.MSG_AUDIO_CREAT_MESSAGE, String.valueOf(wo), String.valueOf(ta), errObtmp.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            SessionDescription sessionDescription = new SessionDescription(sdp.type, sdp.description);
            peerConnection.setLocalDescription(sdpObserver, sessionDescription);
        }


        /**
         * Caller trace: setting the local offer finds no remote description and does nothing, and
         * the later answer from onYingDa triggers the drain. Callee trace: setting the remote
         * offer finds no local description and creates an answer; onCreateSuccess sends and sets
         * it, and that second onSetSuccess drains.
         */
        @Override
        public void onSetSuccess() {
            try {
                //如果是呼叫方
                if (!mIsCalled) {
                    //如果已设置remote，则添加备选
                    if (peerConnection.getRemoteDescription() != null) {
                        drainRemoteCandidates();
                    }
                } else {
                    //如果是被呼叫方,则创建应答
                    if (peerConnection.getLocalDescription() == null) {
                        Log.e("SDPObserver", "SDPObserver create answer");
                        peerConnection.createAnswer(SdpHandler.this, sdpMediaConstraints);
                    } else {
                        drainRemoteCandidates();
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }


        private void drainRemoteCandidates() {
            for (IceCandidate candidate : queuedRemoteCandidates) {
                peerConnection.addIceCandidate(candidate);
            }
            // Nulling the queue switches onCandidate to adding candidates directly.
            queuedRemoteCandidates = null;
        }

        /**
         * Failures produce no message and no state change.
         */
        @Override
        public void onCreateFailure(String error) {
        }

        @Override
        public void onSetFailure(String error) {
        }
    }


    /**
     * peer连接回调
     */
    private class PeerEventHandler implements PeerConnection.Observer {
        @Override
        public void onSignalingChange(PeerConnection.SignalingState newState) {
        }

        /**
         * FAILED shows a toast and closes the activity, DISCONNECTED only shows a toast, CONNECTED
         * calls connectSuccess, and other states are ignored.
         */
        @Override
        public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
            try {
                if (iceConnectionState == PeerConnection.IceConnectionState.FAILED) {
                    singleVidoeChatActivity.showToastOnActivity("网络信号不稳定,连接失败");
                    singleVidoeChatActivity.finish();
                } else if (iceConnectionState == PeerConnection.IceConnectionState.DISCONNECTED) {
                    singleVidoeChatActivity.showToastOnActivity("网络信号不稳定");
                } else if (iceConnectionState == PeerConnection.IceConnectionState.CONNECTED) {
                    singleVidoeChatActivity.connectSuccess();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onIceGatheringChange(PeerConnection.IceGatheringState newState) {
        }

        @Override
        public void onIceCandidate(final IceCandidate candidate) {
            try {
                // Keys follow the candidate fields: label carries sdpMLineIndex and id carries
                // sdpMid, sent as MSG_AUDIO_ICE_MESSAGE.
                JSONObject e = new JSONObject();
                e.put("type", "candidate");
                e.put("label", candidate.sdpMLineIndex);
                e.put("id", candidate.sdpMid);
                e.put("candidate", candidate.sdp);
                PushService.sendAudioChatMessage(MessageProtocol.MSG_AUDIO_ICE_MESSAGE, String.valueOf(wo), String.valueOf(ta), e.toString());
            } catch (Exception json) {
                try {
                    json.printStackTrace();
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }


        @Override
        public void onAddStream(final MediaStream stream) {
            // Only logs; the remote stream is not attached to anything here.
            try {
                if (peerConnection == null) {
                    Log.e("onAddStream", "pc == null");
                } else if (stream.videoTracks.size() > 1 || stream.audioTracks.size() > 1) {
                    Log.e("onAddStream", "size > 1");
                }
            } catch (Exception e1) {
                e1.getMessage();
            }
        }


        @Override
        public void onRemoveStream(final MediaStream stream) {
            try {
                // Disposes the first video track; for a stream without video, get(0) throws and
                // the exception is swallowed.
                stream.videoTracks.get(0).dispose();
            } catch (Exception e) {
                e.getMessage();
            }
        }

        @Override
        public void onDataChannel(final DataChannel dc) {
        }

        @Override
        public void onRenegotiationNeeded() {
        }

        @Override
        public void onIceConnectionReceivingChange(boolean b) {
        }
    }

}
