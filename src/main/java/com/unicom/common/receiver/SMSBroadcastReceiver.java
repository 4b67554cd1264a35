/*
 * Reads incoming SMS PDUs, pulls a six-digit code from each message body and passes it to the
 * registered CodeValueSetter. The listener comes from setSMSInteractionListener; while it is null,
 * codes are extracted but not delivered.
 */
package com.unicom.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import com.unicom.common.base.callback.CodeValueSetter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SMSBroadcastReceiver extends BroadcastReceiver {

    private String lastMessage;
    private CodeValueSetter listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        Object[] pdus = (Object[]) intent.getExtras().get("pdus");
        for (Object p : pdus) {
            byte[] pdu = (byte[]) p;
            SmsMessage sms = SmsMessage.createFromPdu(pdu);
            String message = sms.getMessageBody();                //短信内容
            String from = sms.getOriginatingAddress();            //短信发信人
            // lastMessage holds sender plus body until a code is found, then only the code; after
            // the loop it reflects the last PDU.
            lastMessage = from + "   " + message;
            if (!TextUtils.isEmpty(from)) {
                String code = extractVerificationCode(message);        //获取验证码的方法
                if (!TextUtils.isEmpty(code)) {
                    lastMessage = code;
                    if (listener != null) {
                        listener.setCodeValue(lastMessage);
                    }
                }
            }
        }
    }


    /**
     * 从字符串中截取连续6位数字
     * 用于从短信中获取动态密码
     *
     * @param message 短信内容
     * @return 截取得到的6位动态密码
     */
    private String extractVerificationCode(String message) {
        // The lookbehind and lookahead reject digits on either side, so "code 123456." gives
        // 123456 and 1234567 gives nothing. Only the first match is returned, and null on empty
        // input or no match.
        String patternCoder = "(?<!\\d)\\d{6}(?!\\d)";
        String code = null;
        if (!TextUtils.isEmpty(message)) {
            Pattern pattern = Pattern.compile(patternCoder);
            Matcher matcher = pattern.matcher(message);
            if (matcher.find()) {
                code = matcher.group();
            }
        }
        return code;
    }

    public void setSMSInteractionListener(CodeValueSetter listener) {
        this.listener = listener;
    }

}
