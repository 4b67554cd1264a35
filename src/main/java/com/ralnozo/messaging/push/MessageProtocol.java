/*
 * Defines the four-digit message codes of a text wire protocol and builds outgoing frames from
 * them. getSendString lays out a fixed-width header (code, version, sender, receiver, timestamp,
 * body length), then the body and an optional voice-length suffix; getSendFileString appends a
 * length-prefixed data block to that frame. Each fixed width comes from StrText, which left-pads
 * with spaces and cuts with substring, both counting a character up to 255 as one unit and any
 * other as two. trimmedSubstring and trimLeadingSpaces cut a field back out of a string and drop
 * its padding. Everything is static, and the only non-constant state is HOST and PORT.
 */
package com.ralnozo.messaging.push;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MessageProtocol {
	//登录注销
    public static final String MSG_BASE_SPLITE = "ぼ∨";
    public static final String MSG_BASE = "♂";
	/**
	 * Where a request code is paired with a reply code, the reply code is the same code with its
	 * leading 0 replaced by 1, e.g. 0110 to 1110 and 0300 to 1300.
	 */
	public static final String MSG_LOGIN = "0000";
	public static final String MSG_LOGIN_SUCCESS = "1000";
	public static final String MSG_KICK_OUT = "1001";
	public static final String MSG_LOGOUT = "0900";
    
    
	//好友
	public static final String MSG_ADD_FRIEND = "0110";
	public static final String MSG_ADD_FRIEND_SUCCESS = "1110";
	public static final String MSG_CONFIRM_FRIEND = "0111";
	public static final String MSG_CONFIRM_FRIEND_SUCCESS = "1111";
	public static final String MSG_DELETE_FRIEND = "0112";
	public static final String MSG_DELETE_FRIEND_SUCCESS = "1112";
	
	//好友
    public static final String MSG_INPUTTING = "0120";
    public static final String MSG_INPUTTING_SUCCESS = "1120";
    
	//群组
	public static final String MSG_GROUP_TEXT = "0200";
	public static final String MSG_GROUP_TEXT_SUCCESS = "1200";
	public static final String MSG_GROUP_BACK_TEXT = "0201";
	public static final String MSG_GROUP_BACK_TEXT_SUCCESS = "1201";
	public static final String MSG_UPDATE_GROUP = "0210";
	public static final String MSG_UPDATE_GROUP_SUCCESS = "1210";	
	public static final String MSG_DELETE_GROUP = "0211";
	public static final String MSG_DELETE_GROUP_SUCCESS = "1211";	
	public static final String MSG_REMOVE_GROUP_MEMBER = "0212";
	public static final String MSG_REMOVE_GROUP_MEMBER_SUCCESS = "1212";	
	public static final String MSG_BACK_TEXT = "0199";
	public static final String MSG_BACK_TEXT_SUCCESS = "1199";
	
	
	
	//发送消息
	public static final String MSG_SEND_TEXT = "0100";
	public static final String MSG_SEND_TEXT_SUCCESS = "1100";
	public static final String MSG_SEND_VOICE = "0101";
	public static final String MSG_SEND_IMAGE = "0103";
	public static final String MSG_SEND_FILE = "0104";
	public static final String MSG_SEND_GROUP_MESSAGE = "0105";
	public static final String MSG_SEND_LOCATION = "0106";
	public static final String MSG_SEND_WEB_SHARE = "0107";
	public static final String MSG_SEND_VIDEO = "0102";

	// 系统通知
	public static final String MSG_SEND_SYSTEM_MESSAGE = "0150";
	public static final String MSG_OA_NOTICE = "1850";
	
	//阅后即焚
	public static final String MSG_CREAT_MESSAGE = "0300";
	public static final String MSG_CREAT_MESSAGE_SUCCESS = "1300";
	public static final String MSG_ICE_MESSAGE = "0301";
	public static final String MSG_ICE_MESSAGE_SUCCESS = "1301";
	public static final String MSG_AUDIO_CREAT_MESSAGE = "0302";
	public static final String MSG_AUDIO_CREAT_MESSAGE_SUCCESS = "1302";
	public static final String MSG_AUDIO_ICE_MESSAGE = "0303";
	public static final String MSG_AUDIO_ICE_MESSAGE_SUCCESS = "1303";
	
	public static final String MSG_SEND_VIDEO_CHAT = "0310";
	public static final String MSG_SEND_VIDEO_CHAT_SUCCESS = "1310";
	public static final String MSG_AGREE_VIDEO_CHAT = "0311";
	public static final String MSG_AGREE_VIDEO_CHAT_SUCCESS = "1311";
	public static final String MSG_REFUSE_VIDEO_CHAT = "0312";
	public static final String MSG_REFUSE_VIDEO_CHAT_SUCCESS = "1312";
	public static final String MSG_CLOSE_VIDEO_CHAT = "0313";
	public static final String MSG_CLOSE_VIDEO_CHAT_SUCCESS = "1313";
	public static final String MSG_SEND_TEXT_VIDEO_START = "0315";
	public static final String MSG_SEND_TEXT_VIDEO_END = "0316";
	
	public static final String MSG_SEND_AUDIO_CHAT = "0350";
	public static final String MSG_SEND_AUDIO_CHAT_SUCCESS = "1350";
	public static final String MSG_AGREE_AUDIO_CHAT = "0351";
	public static final String MSG_AGREE_AUDIO_CHAT_SUCCESS = "1351";
	public static final String MSG_REFUSE_AUDIO_CHAT = "0352";
	public static final String MSG_REFUSE_AUDIO_CHAT_SUCCESS = "1352";
	public static final String MSG_CLOSE_AUDIO_CHAT = "0353";
	public static final String MSG_CLOSE_AUDIO_CHAT_SUCCESS = "1353";
	public static final String MSG_SEND_TEXT_AUDIO_START = "0355";
	public static final String MSG_SEND_TEXT_AUDIO_END = "0356";
	
	//通讯录同步
	public static final String MSG_SEND_GROUP_NICKNAME = "5000";
	public static final String MSG_SEND_GROUP_ADD = "5001";
	public static final String MSG_SEND_GROUP_LEAVE = "5002";	
	
	//心跳
	public static final String MSG_HEART_BEAT = "0999";
	public static final String MSG_HEART_BEAT_SUCCESS = "1999";
	public static final String MSG_FORMAT_ERROR = "9999";
	
	//通知
	public static final String MSG_NOTICE_SUCCESS = "1800";
	
	//群聊建立
	public static final String MSG_SEND_VIDEO_MULT_CHAT = "0410";
	public static final String MSG_SEND_VIDEO_MULT_CHAT_SUCCESS = "1410";
	public static final String MSG_AGREE_VIDEO_MULT_CHAT = "0411";	//视频邀请
	public static final String MSG_AGREE_VIDEO_MULT_CHAT_SUCCESS = "1411";
	public static final String MSG_REFUSE_VIDEO_MULT_CHAT = "0412";
	public static final String MSG_REFUSE_VIDEO_MULT_CHAT_SUCCESS = "1412";
	public static final String MSG_CLOSE_VIDEO_MULT_CHAT = "0413";
	public static final String MSG_CLOSE_VIDEO_MULT_CHAT_SUCCESS = "1413";
	public static final String MSG_INVITE_VIDEO_MULT_CHAT = "0414";
	public static final String MSG_INVITE_VIDEO_MULT_CHAT_SUCCESS = "1414";
	public static final String MSG_MULT_MESSAGE_OFFLINE_SUCCESS = "1420";
	public static final String MSG_INVITE_MULT_MESSAGE_OFFLINE_SUCCESS = "1421";
	
	public static final String MSG_SEND_AUDIO_MULT_CHAT = "0450";
	public static final String MSG_SEND_AUDIO_MULT_CHAT_SUCCESS = "1450";
	public static final String MSG_AGREE_AUDIO_MULT_CHAT = "0451"; //群音频邀请
	public static final String MSG_AGREE_AUDIO_MULT_CHAT_SUCCESS = "1451";
	public static final String MSG_REFUSE_AUDIO_MULT_CHAT = "0452";
	public static final String MSG_REFUSE_AUDIO_MULT_CHAT_SUCCESS = "1452";
	public static final String MSG_CLOSE_AUDIO_MULT_CHAT = "0453";
	public static final String MSG_CLOSE_AUDIO_MULT_CHAT_SUCCESS = "1453";
	public static final String MSG_INVITE_AUDIO_MULT_CHAT = "0454";
	public static final String MSG_INVITE_AUDIO_MULT_CHAT_SUCCESS = "1454";
	public static final String MSG_AUDIOING_MULT_CHAT = "0459";
	public static final String MSG_AUDIOING_MULT_CHAT_SUCCESS = "1459";
	public static final String MSG_MULT_AUDIO_MESSAGE_OFFLINE_SUCCESS = "1470";
	
	public static final String MSG_SEND_ALL_VIDEO_MULT_CHAT = "0510";	//围观多视
	public static final String MSG_SEND_ALL_VIDEO_MULT_CHAT_SUCCESS = "1510";
	public static final String MSG_AGREE_ALL_VIDEO_MULT_CHAT = "0511";
	public static final String MSG_AGREE_ALL_VIDEO_MULT_CHAT_SUCCESS = "1511";
	public static final String MSG_REFUSE_ALL_VIDEO_MULT_CHAT = "0512";
	public static final String MSG_REFUSE_ALL_VIDEO_MULT_CHAT_SUCCESS = "1512";
	public static final String MSG_CLOSE_ALL_VIDEO_MULT_CHAT = "0513";
	public static final String MSG_CLOSE_ALL_VIDEO_MULT_CHAT_SUCCESS = "1513";
	public static final String MSG_INVITE_ALL_VIDEO_MULT_CHAT = "0514";
	public static final String MSG_INVITE_ALL_VIDEO_MULT_CHAT_SUCCESS = "1514";
	
	public static final String MSG_SEND_ALL_AUDIO_MULT_CHAT = "0550";			//围观群音频
	public static final String MSG_SEND_ALL_AUDIO_MULT_CHAT_SUCCESS = "1550";
	public static final String MSG_AGREE_ALL_AUDIO_MULT_CHAT = "0551";
	public static final String MSG_AGREE_ALL_AUDIO_MULT_CHAT_SUCCESS = "1551";
	public static final String MSG_REFUSE_ALL_AUDIO_MULT_CHAT = "0552";
	public static final String MSG_REFUSE_ALL_AUDIO_MULT_CHAT_SUCCESS = "1552";
	public static final String MSG_CLOSE_ALL_AUDIO_MULT_CHAT = "0553";
	public static final String MSG_CLOSE_ALL_AUDIO_MULT_CHAT_SUCCESS = "1553";
	public static final String MSG_INVITE_ALL_AUDIO_MULT_CHAT = "0554";
	public static final String MSG_INVITE_ALL_AUDIO_MULT_CHAT_SUCCESS = "1554";
	
	
	
    /**
     * HOST and PORT are not final, so any code can reassign them at runtime.
     */
    public static String HOST = "203.0.113.10";
	public static int PORT = 8991;

	public static final int LOGIN_ID_LEN = 20;
	private static final int nameLen = 20;
	/**
	 * Header widths used by getSendString: sender and receiver 20 each, type 4, body length 4,
	 * voice-length prefix 2; StrDate always yields 14 characters for four-digit years, matching
	 * dateLen.
	 */
	private static final int fsphoneLen = 20;
	private static final int jsphoneLen = 20;
	private static final int dateLen = 14;
	private static final int lenLen = 4;
	private static final int typeLen = 4;
	private static final int voiceLen = 2;

	public static String getSendString(String messageTypeId, String version,
			String fsphone, String jsphone, Date sendTime, String bodyText,int voiceLen) {
		
		
		String body = bodyText;
		// Removing MSG_BASE_SPLITE keeps that sequence out of the frame body; bodylen is measured
		// after the removal, so it matches what is sent.
		body = body.replace(MessageProtocol.MSG_BASE_SPLITE,"");
		// bodylen counts chars, not bytes or the two-unit width, and goes into a 4-wide field, so
		// a length of 12345 is written as 1234.
		int bodylen = body.length();
		String voice="0";
		// A null sendTime is stamped with the current time rather than failing in StrDate.
		if (sendTime == null) {
			sendTime = new Date();
		}
		// With type 0100, version 1, sender u1, receiver u2 and body hello, this gives 0100, 1, 18
		// spaces plus u1, 18 spaces plus u2, the 14-digit timestamp, three spaces plus 5, then
		// hello.
		String str = StrText(messageTypeId, typeLen) + version
				+ StrText(fsphone, fsphoneLen)
				+ StrText(jsphone, jsphoneLen) + StrDate(sendTime)
				+ StrText(String.valueOf(bodylen),lenLen) + body;
		// For voiceLen 15 the suffix is " 2" (the digit count, padded to 2) followed by 15, giving
		// " 215"; zero or negative adds nothing.
		if (voiceLen> 0) {
			voice=String.valueOf(voiceLen);
			// The parameter voiceLen hides the field of the same name, so the class prefix is
			// needed to reach the width 2.
			str += (StrText(String.valueOf(voice.length()), MessageProtocol.voiceLen) + String
					.valueOf(voiceLen));
		}
		return str;
	}

	public static String getSendFileString(String messageTypeId,
			String version, String fsphone, String jsphone, Date sendTime,
			String body, String filedata) {
		
		String str = getSendString(messageTypeId, version, fsphone, jsphone,
				sendTime, body, 0);
		// The data length goes in a 2-wide field, so a length of 150 is cut to 15 by StrText; the
		// frame itself is built with no voice suffix.
		str += (StrText(String.valueOf(filedata.length()), 2) + filedata);
		return str;
	}

	public static  String getSendString(String fsphoneno, String jsphoneno,
			String text) {
		// This short text frame has no version, timestamp or length field, so the receiver must
		// take everything after the two 20-wide fields as the text.
		return MSG_SEND_TEXT + StrText(fsphoneno, fsphoneLen)
				+ StrText(jsphoneno, jsphoneLen) + text;
	}

	public static  String getSendGroupString(String fsphoneno, String jsphoneno,
			String groupname, String text) {
		// The group name and text are joined by a comma with no length field, so the first comma
		// after the header marks the end of the name.
		return MSG_GROUP_TEXT + StrText(fsphoneno, fsphoneLen)
				+ StrText(jsphoneno, jsphoneLen) + groupname + "," + text;
	}

	/**
	 * @Description: 设置固定长度字符串
	 * @param text
	 * @param maxlength
	 * @return String
	 */
	public static String StrText(String text, int maxlength) {
		String str = "";
		// text must be non-null, since getWordCount reads its length before the try; when text is
		// already at least maxlength units wide no padding is added.
		for (int i = 0; i < (maxlength - getWordCount(text)); i++) {
			str += " ";
		}
		// Any exception from substring leaves an empty field and prints the stack trace instead of
		// propagating.
		try {
			str = str + text;
			str = substring(str, 0, maxlength);
		} catch (Exception e) {
			str = "";
			e.printStackTrace();
		}

		return str;
	}

	/**
	 * @Description: 时间转化为yyyyMMddHHmmss格式字符串
	 * @param date
	 * @return String
	 */
	public static String StrDate(Date date) {
		// A new formatter is made on each call, so no SimpleDateFormat instance is shared between
		// threads.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
		return formatter.format(date);
	}

	/**
	 * @Description: 获取文本长度(字节)
	 * @param s
	 * @return int
	 */
	public static int getWordCount(String s) {
		int length = 0;
		for (int i = 0; i < s.length(); i++) {
			// For "ab中" this gives 1 + 1 + 2 = 4; a character outside the 16-bit range spans two
			// chars, and each is counted.
			int ascii = Character.codePointAt(s, i);
			if (ascii >= 0 && ascii <= 255)
				length++;
			else
				length += 2;

		}
		return length;
	}

	/**
	 * @Description: 判断字符是否为中文字符
	 * @param c
	 * @return boolean
	 */
	public static boolean isChineseChar(char c)
			throws UnsupportedEncodingException {
		// True for any char above 127, not only CJK characters, since all of them take two or more
		// UTF-8 bytes.
		return String.valueOf(c).getBytes("UTF-8").length > 1;
	}

	/**
	 * @Description: 截取固定长度字符，中文数字混合
	 * @param str
	 * @param startIndex
	 * @param length
	 * @return
	 * @throws UnsupportedEncodingException
	 *             String
	 */
	public static String substring(String str, int startIndex, int length)
			throws UnsupportedEncodingException {
		// Null or empty input is returned unchanged.
		if (null == str || "".equals(str))
			return str;
		str = new String(str.getBytes("UTF-8"), "UTF-8");
		int strLen = str.getBytes("UTF-8").length;
		// Nothing is cut unless length is positive and below the UTF-8 byte count; otherwise the
		// whole string is returned.
		if (length > 0 && length < strLen) {
			StringBuffer sb = new StringBuffer();
			int work = 0;
			// Each multi-byte char before startIndex counts as two units, so work is how many
			// chars the start position moves back.
			if (startIndex != 0) {
				int index = 0;
				int bound = startIndex;
				while (index < bound) {
					if (isChineseChar(str.charAt(index))) {
						work++;
						bound--;
					}
					index++;
				}
			}
			// length shrinks for each multi-byte char appended, which re-tightens the loop bound:
			// for "中文ab" with length 4 the loop takes 中 (length 3) and 文 (length 2), then stops at
			// i = 2, returning "中文". Within StrText, "中" at width 4 becomes two spaces plus 中.
			for (int i = startIndex - work; i < length + startIndex - work; i++) {
				char ch = str.charAt(i);
				sb.append(ch);
				if (isChineseChar(ch)) {
					length--;
				}
			}
			str = sb.toString();
		}
		return str;
	}

	/**
	 * 返回从开始字符为非空格字符的消息
	 * @param str
	 * @param startIndex
	 * @param length
	 * @return
	 * @throws UnsupportedEncodingException
	 */
	public static String trimmedSubstring(String str, int startIndex,
			int length) throws UnsupportedEncodingException {
		if (null == str || "".equals(str))
			return str;
		str = new String(str.getBytes("UTF-8"), "UTF-8");
		int strLen = str.getBytes("UTF-8").length;
		// The cut applies only when length is positive and below the UTF-8 byte count; otherwise
		// the string comes back whole and untrimmed.
		if (length > 0 && length < strLen) {
			StringBuffer sb = new StringBuffer();
			int work = 0;
			if (startIndex != 0) {
				int index = 0;
				while (index < startIndex) {
					str.charAt(index);
					index++;
				}
			}
			// Unlike substring, every char counts as one here, so length is a plain char count
			// starting at startIndex.
			for (int i = startIndex - work; i < length + startIndex - work; i++) {
				sb.append(str.charAt(i));
			}
			str = sb.toString();
			// Removes the left padding StrText added, e.g. "  12" becomes "12".
			str = trimLeadingSpaces(str);
		}
		return str;
	}

	/**
	 * 返回从开始字符为非空格字符的消息
	 * @param str
	 * @return
	 */
	public static String trimLeadingSpaces(String str) {
		// Only the space character counts as padding; a string of only spaces, or an empty one,
		// never hits the break and is returned unchanged.
		for (int i = 0; i < str.length(); i++) {
			if (str.charAt(i) != ' ') {
				str = str.substring(i, str.length());
				break;
			}
		}
		return str;
	}

}
