/*
 * Starts each web screen with Robolectric from an intent carrying a title and either a URL or an
 * HTML string. It then checks the title bar text, what the WebView was given, and that a title-bar
 * button finishes the screen.
 */
package com.ralnozo.xfxc.webView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralnozo.xfxc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void loadsTheGivenPageUnderItsTitle() {
        String url = "http://api.app.example/pages/notice.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", url).putExtra("title", "通知");
        // The WebViewActivity is read through its WebActivity type. setup() runs create, start and
        // resume, so the page load has already happened when the checks run.
        WebActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("通知", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // The shadow records the URL last passed to loadUrl, which must equal the "url" extra
        // unchanged.
        assertEquals(url, shadowOf((WebView) activity.findViewById(R.id.webView1)).getLastLoadedUrl());
        // On this screen the right-hand button closes it; the HTML screen uses the left one.
        activity.findViewById(R.id.btn_right).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showsTheGivenHtml() {
        String html = "<html><body><h1>公告</h1></body></html>";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebHtmlActivity.class)
                .putExtra("html", html).putExtra("title", "公告");
        WebHtmlActivity activity = Robolectric.buildActivity(WebHtmlActivity.class, intent).setup().get();
        assertEquals("公告", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // getLastLoadData holds the arguments of the last loadData call, and its data must be the
        // HTML extra as given.
        assertEquals(html, shadowOf((WebView) activity.findViewById(R.id.webView1)).getLastLoadData().data);
        activity.findViewById(R.id.btn_left).performClick();
        assertTrue(activity.isFinishing());
    }
}
