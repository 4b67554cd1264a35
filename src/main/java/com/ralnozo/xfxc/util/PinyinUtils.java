/*
 * Turns Chinese text into toneless lowercase pinyin with pinyin4j, and derives an uppercase index
 * letter for sorting. The index letter is # for anything that does not start with a Latin letter
 * or a character pinyin4j can read.
 */
package com.ralnozo.xfxc.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 拼音相关工具类
 * @ClassName: PinyinUtils
 * @Description: 汉字转拼音，获取汉字拼音首字母工具类
 */
public class PinyinUtils {
	/**
	 * 汉字转换成拼音
	 * @param ChineseLangChar
	 * @return
	 */
	public static String cn2Spell(String ChineseLangChar) {
		StringBuffer result = new StringBuffer();
		try {
			// A null argument throws here and is caught below, so the method returns an empty
			// string.
			char[] chars = ChineseLangChar.toCharArray();

			HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
			defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
			defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
			defaultFormat.setVCharType(HanyuPinyinVCharType.WITH_U_UNICODE);

			for (int i = 0; i < chars.length; i++) {
				// Only chars above 128 are looked up and ASCII passes through unchanged, so "张三ab"
				// becomes "zhangsanab".
				if (chars[i] > 128) {
					try {
						String[] pinyinString = PinyinHelper.toHanyuPinyinStringArray(chars[i],
								defaultFormat);
						if (pinyinString != null && pinyinString.length > 0) {
							// A character with several readings takes the first one pinyin4j
							// lists.
							result.append(pinyinString[0]);
						} else {
							result.append(chars[i]);
						}
					} catch (Throwable e) {
						result.append(chars[i]);
						e.printStackTrace();
					}
				} else {
					result.append(chars[i]);
				}
			}
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		return result.toString();
	}

	/**
	 * 获取字符串的首字母，获取不了默认返回#
	 * @param str
	 * @return
	 */
	public static String getAlpha(String str) {
		String sortStr = "";
		try {
			if (str == null) {
				return "#";
			}
			if (str.trim().length() != 0) {
				sortStr = str.trim().substring(0, 1);
			} else {
				return "#";
			}
			char[] ch = sortStr.toCharArray();

			HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
			format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
			format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
			format.setVCharType(HanyuPinyinVCharType.WITH_U_UNICODE);

			try {
				String[] array = PinyinHelper.toHanyuPinyinStringArray(ch[0],
						format);
				// A non-Chinese character gives null, which leaves the first character itself, so
				// "abc" keeps "a" and becomes "A" below; for "张三" the first reading starts with Z.
				if (array != null) {
					char c = array[0].charAt(0);
					sortStr = String.valueOf(c);
				}
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				e.printStackTrace();
			}

			// Only a single Latin letter passes, so digits, symbols or other scripts, as in "1x",
			// yield "#".
			Pattern pattern = Pattern.compile("^[A-Za-z]+$");
			Matcher matcher = pattern.matcher(String.valueOf(sortStr));
			if (matcher.matches()) {
				sortStr = String.valueOf(sortStr).toUpperCase();
				return sortStr;
			} else {
				return "#";
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "#";
		}
	}
}
