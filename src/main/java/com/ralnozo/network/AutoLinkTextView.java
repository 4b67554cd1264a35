/*
 * A TextView that shows one piece of text as a single tappable link. A tap appends the logged-in
 * user's ID and encoded login name, the enterprise value and the login token to the given URL,
 * then opens WorkMainDetail with it. The isLongClick flag is shared by performLongClick and
 * onTouchEvent so that the release ending a long press is consumed.
 */
package com.ralnozo.network;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.work.WorkMainContainer;
import com.ralnozo.xfxc.work.WorkMainDetail;

public class AutoLinkTextView extends TextView {
    /**
     * Set true by performLongClick and cleared by onTouchEvent on the next ACTION_UP.
     */
    private boolean isLongClick = false;

    public AutoLinkTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AutoLinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoLinkTextView(Context context) {
        super(context);
    }

    /**
     * The URL is built inside the click handler, so session values are read at tap time, not when
     * the text is set. context must be an Activity because onClick casts it; otherwise the cast
     * throws, the error is printed and nothing opens.
     */
    public void setSystemClickText(String linkText, final Context context, final String url) {
        try {
            TextView tv = (TextView) this;
            SpannableStringBuilder style = new SpannableStringBuilder(linkText);
            style.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    // Leaves ClickableSpan's default link colour and underline in place.
                    super.updateDrawState(ds);
                }

                @Override
                public void onClick(View widget) {
                    try {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    //拼接URL
                                    String loadUrl = url;
                                    // For example, "page?a=1" becomes "page?a=1&" and "page"
                                    // becomes "page?", so the new parameters either extend an
                                    // existing query or start one.
                                    if (loadUrl.contains("?")) {
                                        loadUrl += "&";
                                    } else loadUrl += "?";
                                    // Only the login name is URI-encoded; the ID, enterprise and
                                    // token are appended as they are.
                                    loadUrl = loadUrl + "loginUserID=" + AccountSession.getLoginUser().getID() +
                                            "&loginUserName=" + Uri.encode(String.valueOf(AccountSession.getLoginUser().getLoginName()));
                                    //追加企业与令牌参数
                                    loadUrl = loadUrl + "&enterprise=" + WorkMainContainer.enterprise
                                            + "&token=" + AccountSession.getLoginUser().getLoginToken();

                                    //创建intent
                                    Intent intentUrl = new Intent(context, WorkMainDetail.class);
                                    // The finished URL is passed under "loadUrl", with
                                    // "isUseBrowser" set to false.
                                    intentUrl.putExtra("loadUrl", loadUrl);
                                    intentUrl.putExtra("isUseBrowser", false);
                                    context.startActivity(intentUrl);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }, 0, linkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setLinksClickable(true);
            // LinkMovementMethod routes touches to the span's onClick; without it the span is
            // drawn but taps do nothing.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            tv.setText(style);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean performLongClick() {
        // Records that the current gesture became a long press so that onTouchEvent can consume
        // its release.
        isLongClick = true;
        return super.performLongClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // swallow the ACTION_UP that ends a long click so the link is not triggered
        if (event.getAction() == MotionEvent.ACTION_UP && isLongClick) {
            // Clears the flag so later taps reach super again; the true below marks the event
            // handled without passing it on.
            isLongClick = false;
        } else {
            return super.onTouchEvent(event);
        }
        return true;
    }
}
