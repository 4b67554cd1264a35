/*
 * Sends a stop command to the connected receiver as a bare HTTP POST to /stop with no body, over
 * the connection held by LinkConnectControl. execute returns true only when the reply contains 200
 * OK, and false when there is no connection.
 */
package com.hpplay.link;

import com.hpplay.callback.PlaybackListener;
import com.hpplay.stats.StatsAgent;
import com.hpplay.task.CastTask;
import com.hpplay.util.CastUtils;
import com.hpplay.util.LogUtil;

import java.util.Map;

/**
 * 停止音视频播放
 */
class StopRequestTask extends CastTask {
	final LinkConnectControl control;
	StopRequestTask(LinkConnectControl linkControl, PlaybackListener fmplaybacklistener,int playtype) {
		super(fmplaybacklistener, playtype);
		this.control = linkControl;
	}

	@Override
	public Object execute() {
		boolean isStop=false;
		// Without a connection nothing is sent, and the play state is left unchanged.
		if(control.connection==null){
			return isStop;
		}
		StatsAgent.endEvent("lelink_video");
		// The stats event ends and the play state resets before sending, so both change even if
		// the stop fails.
		CastUtils.setPlayState(-1);
		StringBuffer postBodyBuffer = new StringBuffer();
		postBodyBuffer.append("POST /stop HTTP/1.1\r\n");
		postBodyBuffer.append("User-Agent: HappyCast3,1\r\n");
		postBodyBuffer.append("DeviceType: Android\r\n");
		postBodyBuffer.append("Content-Length: 0\r\n");
		// The blank line ends the headers, as HTTP/1.1 requires.
		postBodyBuffer.append("\r\n");
		LogUtil.logDebug("HpplayLinkConnectControl",postBodyBuffer.toString());
		String returnStr = control.sendRequest(postBodyBuffer.toString().getBytes());
		LogUtil.logDebug("HpplayLinkConnectControl",returnStr);
		if (returnStr.contains("200 OK")){
			StatsAgent.onEvent("\u4e50\u8054\u89c6\u9891\u64ad\u653e\u9000\u51fa", (Map) null);
			isStop=true;

		}
		return isStop;
	}
}
