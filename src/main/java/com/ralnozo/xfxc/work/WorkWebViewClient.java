package com.ralnozo.xfxc.work;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the work pages' web links in the page's view; a link to another app (tel:, mailto:,
 * geo: and the like) opens that app.
 */
public class WorkWebViewClient extends WebViewClient {

    private Context context;

    public WorkWebViewClient(Context context) {
        this.context = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http:") || url.startsWith("https:") || url.startsWith("file:")) {
            view.loadUrl(url);
        } else {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                // No installed app handles this link; leave the page where it is.
            }
        }
        return true;
    }
}
