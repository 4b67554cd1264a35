package com.devbrackets.android.exomedia.b;

import com.devbrackets.android.exomedia.listener.OnErrorListener;

/**
 * The error listener under the name the TV screens use.
 */
public interface h extends OnErrorListener {
}
