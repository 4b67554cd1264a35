/*
 * Runs SDK initialization on a background thread. It first stores the context globally, then logs
 * in with the configured channel and app key. On success it starts video tracking, reports install
 * and startup events unless their config keys are enabled, and reports device parameters under
 * "INIT". The Boolean outcome reaches onPostExecute, which sets the shared inited flag and
 * notifies the listener.
 */
package com.lanvezo.app;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.lanvezo.app.device.DeviceInfoBuilder;
import com.lanvezo.app.device2.AppSetup;
import com.lanvezo.app.device2.ReportConfig;
import com.lanvezo.app.device2.SdkStartup;
import com.lanvezo.app.login.LoginManager;
import com.lanvezo.app.tracker.VideoTracker;
import com.lanvezo.app.util.ChannelConfig;
import com.lanvezo.app.util.ConfigChecker;
import com.lanvezo.context.AppContextHolder;

import java.util.HashMap;

final class SdkInitTask extends AsyncTask 
{
	final SdkTracker tracker;
	private final Context context;
	private final SdkTrackerListener listener;

	SdkInitTask(SdkTracker tracker, Context context, SdkTrackerListener listener) {
		this.tracker = tracker;
		this.context = context;
		this.listener = listener;
	}

	@Override
	protected final Object doInBackground(Object[] objects)
	{
		// Starts as true, so a null context skips all work yet still counts as success in
		// onPostExecute.
		Boolean ret = true;
		if(context!=null){
			AppContextHolder.setContext(context);
			if(SdkTracker.debugMode)
				Log.e("BestvSdkTracker", "channel:" + ChannelConfig.channel);
			ret = LoginManager.getInstance().login(context, ChannelConfig.channel, ChannelConfig.appKey);
			if(ret)
			{
				VideoTracker.init(context, "", "", "");
				// Runs only after a successful login, since the reports below go through the same
				// LoginManager.
				VideoTracker.reportPendingEnd();
				//上报安装事件
				if(!ConfigChecker.isEnabled(ReportConfig.SETUP_KEY)) {
					AppSetup.setup(this.context);
				}
				//上报启动事件
				if(!ConfigChecker.isEnabled(ReportConfig.STARTUP_KEY)) {
					SdkStartup.start(this.context);
				}
				
				// The device map can be empty if collecting it failed; it is still reported.
				HashMap<String, String> result = DeviceInfoBuilder.buildParams(context);
				LoginManager.getInstance().report("INIT", result);
				
				
			}
		}
		return ret;
	}

	@Override
	protected final void onPostExecute(Object o)
	{
		Boolean res = (Boolean)o;
		if(SdkTracker.debugMode) {
			Log.e("BestvSdkTracker", "init res=" + res);
		}
		if(res) {
			// This is the only place that sets inited in these files, so a failed run leaves it
			// false and InitSdkTracker can start another attempt.
			SdkTracker.inited = res;
			if(listener != null) {
				listener.onInitComplete();
			}
		} else {
			if(listener != null) {
				listener.onInitFailed();
			}
		}
	}

	@Override
	protected final void onPreExecute()
	{
	}
}
