/*
 * Keeps the signed-in user as one static UserInfo shared across the app and mirrors it to the
 * private "accounts" preferences file. Call getLoginUserFromSharedPreferences to restore the user,
 * saveLoginUserToSharedPreferences after changing it, and clearLoginUser to sign out. isLogin
 * decides sign-in only by a non-empty ID. Each of the three preference methods catches every
 * exception and only prints it, so callers get no failure signal.
 */
package com.ralnozo.xfxc.accounts;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ralnozo.xfxc.accounts.model.UserInfo;

public class AccountSession {
	private final static String ACCOUNTS = "accounts";
	/**
	 * Process-wide state that every method here reads or replaces; access to it is not
	 * synchronized.
	 */
	private static UserInfo loginUser = new UserInfo();

	public static UserInfo getLoginUser() {
		return loginUser;
	}

	public static void setLoginUser(UserInfo loginUser) {
		AccountSession.loginUser = loginUser;
	}

	/**
	 * Overwrites each key with an empty string or 0 instead of removing it, so a later load sees
	 * an empty ID and keeps the in-memory user. commit writes synchronously before the in-memory
	 * user is replaced.
	 */
	public static void clearLoginUser(Context context) {
		try {
			SharedPreferences settings = context.getSharedPreferences(ACCOUNTS, Context.MODE_PRIVATE);

			SharedPreferences.Editor editor = settings.edit();
			editor.putString("ID", "");
			editor.putInt("gender", 0);
			editor.putString("nickName", "");
			editor.putString("remark", "");
			editor.putString("headImg", "");
			editor.putString("signature", "");
			editor.putString("loginName", "");
			editor.putString("Token", "");
			editor.putString("socketToken", "");
			editor.commit();
			setLoginUser(new UserInfo());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void saveLoginUserToSharedPreferences(Context context) {
		try {
			// Does nothing when no user is signed in, so an empty user never overwrites stored
			// data.
			if (isLogin()) {
				SharedPreferences settings = context.getSharedPreferences(ACCOUNTS, Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();
				editor.putInt("gender", loginUser.getGender());
				editor.putString("ID", loginUser.getID());
				editor.putString("nickName", loginUser.getNickName());
				editor.putString("remark", loginUser.getRemark());
				// The value stored under "headImg" comes from getServiceHeadImg, and loading
				// passes it back through setHeadImg.
				editor.putString("headImg", loginUser.getServiceHeadImg());
				editor.putString("signature", loginUser.getSignature());
				editor.putString("loginName", loginUser.getLoginName());
				editor.putString("Token", loginUser.getLoginToken());
				editor.putString("socketToken", loginUser.getSocketToken());
				editor.commit();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void getLoginUserFromSharedPreferences(Context context) {
		try {
			SharedPreferences settings = context.getSharedPreferences(ACCOUNTS, Context.MODE_PRIVATE);

			String ID = settings.getString("ID", "");
			String nickName = settings.getString("nickName", "");
			String remark = settings.getString("remark", "");
			String headImg = settings.getString("headImg", "");
			String signature = settings.getString("signature", "");
			String loginName = settings.getString("loginName", "");
			String loginToken = settings.getString("Token", "");
			String socketToken = settings.getString("socketToken", "");
			int gender = settings.getInt("gender", 0);

			// If the stored ID is empty, as it is after clearLoginUser, the current in-memory user
			// is left as it is rather than replaced.
			if (!TextUtils.isEmpty(ID)) {
				UserInfo user = new UserInfo();
				user.setGender(gender);
				user.setHeadImg(headImg);
				user.setID(ID);
				user.setNickName(nickName);
				user.setRemark(remark);
				user.setSignature(signature);
				user.setLoginName(loginName);
				user.setLoginToken(loginToken);
				user.setSocketToken(socketToken);

				setLoginUser(user);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static Boolean isLogin() {
		if (TextUtils.isEmpty(loginUser.getID()) == false) {
			return true;
		} else {
			return false;
		}
	}

}
