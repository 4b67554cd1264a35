/*
 * Hides the soft keyboard for the window holding the given EditText, printing and ignoring any
 * error such as a null context or view.
 */
package com.ralnozo.xfxc.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘相关操作工具类
 * 封装软键盘隐藏操作
 * @ClassName: SoftInputUtils
 */
public class SoftInputUtils {

	/**
	 * 隐藏软键盘
	 * @param context
	 * @param editText
	 */
	public static void hideInputSofte(Context context, EditText editText){
		try {
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
