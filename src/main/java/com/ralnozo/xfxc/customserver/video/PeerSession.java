/*
 * Wraps one WebRTC peer connection for a video call. The constructor builds it with ICE servers
 * from BaseInfoManager and attaches the local stream. The calling side starts with onHuJiao, which
 * creates an offer; the answering side passes the remote offer to onYingDa, and
 * SdpHandler.onSetSuccess then creates the answer. Each locally created description and local ICE
 * candidate is sent as JSON through PushService, with wo and ta passed unchanged in that order.
 * Remote candidates are queued until both descriptions are set and are then drained into the
 * connection, while PeerObserver reports ICE state to the activity and renders the remote video.
 */
package com.ralnozo.xfxc.customserver.video;

import android.util.Log;

import com.ralnozo.messaging.push.MessageProtocol;
import com.ralnozo.messaging.push.PushService;
import com.ralnozo.network.BaseInfoManager;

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
import org.webrtc.VideoRenderer;
import org.webrtc.VideoTrack;

public class PeerSession {

	 private SingleVidoeChatActivity singleVidoeChatActivity;
	 PeerConnection peerConnection;
	 PeerConnectionFactory peerConnectionFactory;
	 MediaStream mediaStream;
	 VideoRenderer remoteVideoRenderer;
	 /**
	  * Stays non-null until drainRemoteCandidates runs; after that it is null, which tells
	  * onCandidate to hand candidates straight to the connection.
	  */
	 private LinkedList<IceCandidate> queuedRemoteCandidates = new LinkedList<IceCandidate>();
	 MediaConstraints sdpMediaConstraints;
	 PeerObserver pcObserver = new PeerObserver();
	 SdpHandler sdpObserver = new SdpHandler();
	  /**
	   * True by default, meaning the answering side; onHuJiao sets it false, and onSetSuccess
	   * reads it to decide between creating an answer and only draining candidates.
	   */
	  public boolean mIsCalled = true;
	  public String wo;
	  public String ta;
	 
	 
	 public PeerSession(SingleVidoeChatActivity activity,
			PeerConnectionFactory peerConnectionFactory, MediaStream mediaStream,String wo,String ta) {
		super();
		this.singleVidoeChatActivity = activity;
		this.peerConnectionFactory = peerConnectionFactory;
		this.mediaStream = mediaStream;
		this.wo=wo;
		this.ta=ta;
		
		// Both offers and answers ask to receive audio and video; the same constraints are passed
		// to createOffer and createAnswer.
		sdpMediaConstraints = new MediaConstraints();
		sdpMediaConstraints.mandatory
				.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio",
						"true"));
		sdpMediaConstraints.mandatory
				.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo",
						"true"));
		
		
		try {
			remoteVideoRenderer= activity.remoteVideoRenderer;
		} catch (Exception e) {
			e.printStackTrace();
		}
		ArrayList<PeerConnection.IceServer> iceServers = new ArrayList<PeerConnection.IceServer>();
		// BaseInfoManager fills this list with the ICE servers that the connection is created
		// with.
		BaseInfoManager.addVideoConstant(iceServers);
		MediaConstraints pcConstraints = new MediaConstraints();
		pcConstraints.optional
				.add(new MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement",
						"true"));
		pcConstraints.mandatory
		.add(new MediaConstraints.KeyValuePair("VoiceActivityDetection",
				"false"));
		// Events from the connection arrive on pcObserver. The local stream is added before any
		// offer or answer is created, so it is included in the description.
		peerConnection = peerConnectionFactory.createPeerConnection(iceServers,
				pcConstraints, pcObserver);
		peerConnection.addStream(mediaStream);
	}
	 
	 
	 public void onHuJiao()
	 {
		 // The flag is set before the offer exists, so every later onSetSuccess takes the caller
		 // branch.
		 mIsCalled = false;
		 peerConnection.createOffer(sdpObserver, sdpMediaConstraints);
	 }
	 
	 
	 public void onYingDa(SessionDescription sdp)
	 {
		 // Completion is reported to sdpObserver.onSetSuccess; on the answering side that step
		 // goes on to create the answer.
		 peerConnection.setRemoteDescription(sdpObserver, sdp);
	 }
	 
	 
	 public void onCandidate(IceCandidate candidate) {
		  // Candidates that arrive before both descriptions are set are held back and added later
		  // in arrival order.
		  if (queuedRemoteCandidates != null) {
			    queuedRemoteCandidates.add(candidate);
			  }
			  else {
			    peerConnection.addIceCandidate(candidate);
			  }
	 }
	 
	 
	 public void onStop() {
		  // The field is nulled after dispose, so a second call does nothing and onAddStream can
		  // detect the closed state.
		  if (peerConnection != null) {
			  peerConnection.removeStream(mediaStream);
		    peerConnection.dispose();
		    peerConnection = null;
		  }
	 }
	 
	 private class PeerObserver implements PeerConnection.Observer {

		@Override
		public void onSignalingChange(PeerConnection.SignalingState arg0) {
			
		}

		@Override
		public void onIceConnectionChange(final PeerConnection.IceConnectionState iceConnectionState) {
			
			try {
				// FAILED shows a toast and closes the activity, DISCONNECTED only shows a toast,
				// and CONNECTED notifies the activity; all other states are ignored.
				if(iceConnectionState == PeerConnection.IceConnectionState.FAILED)
				{
					singleVidoeChatActivity.showToastOnActivity("网络信号不稳定,连接失败");
					singleVidoeChatActivity.finish();
				}else if(iceConnectionState == PeerConnection.IceConnectionState.DISCONNECTED)
				{
					singleVidoeChatActivity.showToastOnActivity("网络信号不稳定");
				}else if(iceConnectionState == PeerConnection.IceConnectionState.CONNECTED)
				{
					singleVidoeChatActivity.connectSuccess();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			
		}

		@Override
		public void onIceConnectionReceivingChange(boolean arg0) {
			
			
		}

		@Override
		public void onIceGatheringChange(PeerConnection.IceGatheringState arg0) {
			
		}

		@Override
		public void onIceCandidate(final IceCandidate candidate) {
			try {
				JSONObject json;
				json = new JSONObject();
				// The message carries the m-line index under label, the mid under id and the
				// candidate line under candidate.
				json.put("type", "candidate");
				json.put("label", candidate.sdpMLineIndex);
				json.put("id", candidate.sdpMid);
				json.put("candidate", candidate.sdp);
				PushService
				.sendVideoChatMessage(
						MessageProtocol.MSG_ICE_MESSAGE,
						String.valueOf(wo),
						String.valueOf(ta),
						json.toString());
			} catch (Exception e) {
				try {
					e.printStackTrace();
				} catch (Exception e2) {
					e2.getMessage();
				}
				
			}
		}

		@Override
		public void onAddStream(MediaStream mediaStream) {
			try {
				if (peerConnection == null) {
					Log.e("onAddStream", "pc == null");
				      return;
				    }
				    // A stream is accepted only with at most one audio and one video track.
				    if ((mediaStream.audioTracks.size() > 1) || (mediaStream.videoTracks.size() > 1))
				    {
				      Log.e("onAddStream", "size > 1");
				      return;
				    }
				    
				    if (mediaStream.videoTracks.size() == 1) {
				      VideoTrack remoteVideoTrack = mediaStream.videoTracks.get(0);
				      remoteVideoTrack.addRenderer(remoteVideoRenderer);
				      // The button click runs on the UI thread. isNeedRemove is set when the
				      // request screen's voice-type accept button was used, so the switch to voice
				      // happens once, after the remote video arrives.
				      singleVidoeChatActivity.runOnUiThread(new Runnable() {
				    	  public void run() {
				    		  try {
					    		  if(SingleVidoeChatActivity.isNeedRemove){
					    			  singleVidoeChatActivity.single_video_to_voice.performClick();
					    			  SingleVidoeChatActivity.isNeedRemove=false;
					    		  }
							} catch (Exception e) {
								e.printStackTrace();
							}
				    	  }
				      });
				    }
				    
			} catch (Exception e) {
				e.getMessage();
			}
		}

		@Override
		public void onDataChannel(DataChannel dc) {
			
			
		}

		@Override
		public void onRemoveStream(MediaStream mediaStream) {
			try {
					mediaStream.videoTracks.get(0).dispose();
			} catch (Exception e) {
				e.getMessage();
			}
		}

		@Override
		public void onRenegotiationNeeded() {
		}
	 }
	 
	 
	 private class SdpHandler implements SdpObserver {

		@Override
		public void onCreateSuccess(SessionDescription sdp) {
			try {
				JSONObject json;
				json = new JSONObject();
				// The description is sent to the peer first and only then set locally.
				json.put("type", sdp.type);
				json.put("sdp", sdp.description);
				
				PushService.sendVideoChatMessage(
						MessageProtocol.MSG_CREAT_MESSAGE,
						String.valueOf(wo),
						String.valueOf(ta),
						json.toString());
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			// A copy with the same type and text is set as the local description; its completion
			// re-enters onSetSuccess.
			SessionDescription mysdp = 
			        new SessionDescription(sdp.type, sdp.description);
			peerConnection.setLocalDescription(sdpObserver, mysdp);
		}

		@Override
		public void onSetSuccess() {
			try {
				 // Caller trace: setting the local offer finds no remote description, so nothing
				 // happens; setting the answer later drains. Callee trace: setting the remote
				 // offer finds no local description, so an answer is created; setting that answer
				 // then drains.
				 if (!mIsCalled) {
				      if (peerConnection.getRemoteDescription() != null) {
				          drainRemoteCandidates();
				      }
				  } else {
				      if (peerConnection.getLocalDescription() == null) {
				    	  Log.e("SDPObserver", "SDPObserver create answer");
				        peerConnection.createAnswer(this, sdpMediaConstraints);
				      } else {
				          drainRemoteCandidates();
				      }
				  }
				
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		
		 
		/**
		 * Adds the queued candidates in order, then nulls the list so that onCandidate adds any
		 * later ones directly.
		 */
		private void drainRemoteCandidates() {
		      for (IceCandidate candidate : queuedRemoteCandidates) {
		    	  peerConnection.addIceCandidate(candidate);
		      }
		      queuedRemoteCandidates = null;
		}

		@Override
		public void onCreateFailure(String arg0) {
			
		}

		@Override
		public void onSetFailure(String arg0) {
			
		}
		 
	 }
	 
}
