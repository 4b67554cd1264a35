package com.devbrackets.android.exomedia.b;

import com.devbrackets.android.exomedia.listener.OnPreparedListener;

/**
 * The prepared listener under the name the TV screens use.
 */
public interface j extends OnPreparedListener {
}
