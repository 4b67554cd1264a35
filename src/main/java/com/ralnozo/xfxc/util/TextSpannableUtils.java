package com.ralnozo.xfxc.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.ralnozo.network.CommonUtils;
import com.ralnozo.network.IMApplication;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows the face tokens of a chat text ("[face01]"...) as their pictures.
 */
public class TextSpannableUtils {
	private static final Pattern FACE = Pattern.compile("\\[[^\\[\\]]+\\]");

	/**
	 * @param small faces the size of the text (in input fields and lists) rather than larger
	 */
	public static SpannableString convertNormalStringToSpannableString(Context context, String text, boolean small) {
		SpannableString spannable = new SpannableString(text);
		Map<String, Integer> faces = IMApplication.getInstance().getFaceMap();
		int size = CommonUtils.dip2px(context, small ? 20 : 28);
		Matcher matcher = FACE.matcher(text);
		while (matcher.find()) {
			Integer id = faces.get(matcher.group());
			if (id != null) {
				Drawable drawable = context.getResources().getDrawable(id);
				drawable.setBounds(0, 0, size, size);
				spannable.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return spannable;
	}
}
