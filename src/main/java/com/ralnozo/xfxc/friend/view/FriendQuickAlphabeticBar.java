package com.ralnozo.xfxc.friend.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ralnozo.xfxc.contacts.view.QuickAlphabeticBar;

/**
 * The letter bar of the friend list (FriendListView).
 */
public class FriendQuickAlphabeticBar extends QuickAlphabeticBar {

	public FriendQuickAlphabeticBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
