/*
 * Worker thread that resolves a video URL before reporting it. It collects HMS IPs for the
 * original URL and follows at most two HTTP redirects. If the result is an m3u8 playlist, it swaps
 * in a segment URL read from that playlist, going one level deeper when that entry is itself a
 * playlist. The final URL and the IPs go to SpeedSDKAgent.onVideoInitInfo in one SVInitInfo. On
 * any exception the trace is printed and nothing is sent.
 */
package mlab.android.speedvideo.sdk.util;

import android.content.Context;
import android.util.Log;

import mlab.android.speedvideo.sdk.SVInitInfo;
import mlab.android.speedvideo.sdk.SpeedSDKAgent;
import mlab.android.speedvideo.sdk.probe.resolver.HmsIpResolver;

final class RedirectThread extends Thread {
	private String videoUrl;
	private Context context;

	RedirectThread(String sign, String videoUrl, Context context) {
		super(sign);
		this.videoUrl = videoUrl;
		this.context = context;
	}
	@Override
	public final void run() {
		try {
			super.run();
			String videoHMSIps = HmsIpResolver.resolveHmsIps(videoUrl);

			String redirectUrl;
			// requestRedirectUrl returns its input when no redirect is found, so these two calls
			// cover zero, one or two hops.
			redirectUrl = RedirectUtil.requestRedirectUrl(videoUrl);
			redirectUrl = RedirectUtil.requestRedirectUrl(redirectUrl);
			Log.d(RedirectUtil.TAG, new StringBuilder()
					.append("RedirectUtil sendRedirectUrlToSDK: get redirect url done, redirectUrl: ")
					.append(redirectUrl).append(",\n original videoUrl:")
					.append(videoUrl).toString());
			if (redirectUrl != null && redirectUrl.contains(".m3u8?")) {

				String firstTsFileUrl = RedirectUtil
						.getFirstTsFileUrl(redirectUrl);
				// An entry that is itself a playlist gets one more fetch, so the reported URL
				// comes from the nested playlist.
				if (firstTsFileUrl != null && firstTsFileUrl.contains(".m3u8?")) {
					Log.d(RedirectUtil.TAG, new StringBuilder()
							.append("RedirectUtil sendRedirectUrlToSDK: detect firstTsFileUrl contains m3u8 file, will do getFirstTsFileUrl again")
							.toString());
					firstTsFileUrl = RedirectUtil
							.getFirstTsFileUrl(firstTsFileUrl);
				}

				// Only an http(s) result replaces redirectUrl. On null, the playlist URL itself is
				// reported.
				if (firstTsFileUrl != null && firstTsFileUrl.startsWith("http")) {
					redirectUrl = firstTsFileUrl;
				}

				Log.d(RedirectUtil.TAG, new StringBuilder()
						.append("RedirectUtil sendRedirectUrlToSDK: ts file url after m3u8 parse: ")
						.append(redirectUrl).toString());
			}
			SVInitInfo initInfo = new SVInitInfo();

			initInfo.setVideoUrl(redirectUrl);
			initInfo.setVideoHMSIPs(videoHMSIps);
			SpeedSDKAgent.onVideoInitInfo(context, initInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
