package com.devbrackets.android.exomedia.b;

import com.devbrackets.android.exomedia.listener.OnCompletionListener;

/**
 * The completion listener under the name the TV screens use.
 */
public interface e_2 extends OnCompletionListener {
}
