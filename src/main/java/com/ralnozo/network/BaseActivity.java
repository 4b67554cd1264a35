package com.ralnozo.network;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralnozo.messaging.push.MessageProtocol;
import com.ralnozo.messaging.push.PushService;
import com.ralnozo.messaging.push.Service2;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.customserver.CustomServiceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's screens: keeps the list of open activities, so that a screen can be found,
 * closed or replaced, and the logged-in state can be cleared everywhere at once.
 */
public class BaseActivity extends Activity {
	private final static String COMPANY = "company";
	private final static String MAIN = "com.ralnozo.xfxc.MainActivity";
	private final static String LOGIN = "com.ralnozo.xfxc.accounts.Login";
	private static final List<Activity> activities = new ArrayList<Activity>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		synchronized (activities) {
			activities.add(this);
		}
	}

	@Override
	protected void onDestroy() {
		synchronized (activities) {
			activities.remove(this);
		}
		super.onDestroy();
	}

	/**
	 * Shows a short toast; may be called from any thread.
	 */
	public void showToastOnActivity(final String text) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(BaseActivity.this, text, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Logs out: clears the stored user and the conversation list, stops the push services (signing
	 * the user out of push) and closes every open screen but the main one.
	 */
	public void clearAllData(Activity activity) {
		AccountSession.clearLoginUser(activity);
		CustomServiceManager.clearData();
		activity.stopService(new Intent(activity, PushService.class));
		activity.stopService(new Intent(activity, Service2.class));
		for (Activity open : openActivities()) {
			if (!open.getClass().getName().equals(MAIN)) {
				open.finish();
			}
		}
	}

	/**
	 * Closes the other open screens of the same class as activity, so that one stays.
	 */
	public void clearSameActivity(Activity activity) {
		for (Activity open : openActivities()) {
			if (open != activity && open.getClass() == activity.getClass()) {
				open.finish();
			}
		}
	}

	/**
	 * Closes every open screen of the class.
	 */
	public void finishTheActivity(Class<?> cls) {
		for (Activity open : openActivities()) {
			if (open.getClass() == cls) {
				open.finish();
			}
		}
	}

	public static boolean isExistActivity(Class<?> cls) {
		for (Activity open : openActivities()) {
			if (open.getClass() == cls && !open.isFinishing()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The account was logged in elsewhere: the stored user is cleared, every screen closed and
	 * Login opened.
	 */
	public static void kickOut(final Context context) {
		AccountSession.clearLoginUser(context);
		for (Activity open : openActivities()) {
			open.finish();
		}
		Intent intent = new Intent().setClassName(context, LOGIN);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		context.startActivity(intent);
	}

	/**
	 * Restores the push socket's host and port saved at login.
	 */
	public static void getLoginCompanyData(Context context) {
		SharedPreferences settings = context.getSharedPreferences(COMPANY, Context.MODE_PRIVATE);
		String host = settings.getString("socketIP", "");
		if (!TextUtils.isEmpty(host)) {
			MessageProtocol.HOST = host;
			MessageProtocol.PORT = settings.getInt("socketPoint", MessageProtocol.PORT);
		}
	}

	/**
	 * Saves the push socket's host and port for later starts.
	 */
	public static void setLoginCompanyData(Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences(COMPANY, Context.MODE_PRIVATE).edit();
		editor.putString("socketIP", MessageProtocol.HOST);
		editor.putInt("socketPoint", MessageProtocol.PORT);
		editor.commit();
	}

	private static List<Activity> openActivities() {
		synchronized (activities) {
			return new ArrayList<Activity>(activities);
		}
	}
}
