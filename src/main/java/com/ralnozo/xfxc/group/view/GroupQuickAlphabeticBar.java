package com.ralnozo.xfxc.group.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ralnozo.xfxc.contacts.view.QuickAlphabeticBar;

/**
 * The letter bar of the member pickers (GroupSelectListActivity, GroupDeleteListActivity and the
 * group assistant's picker).
 */
public class GroupQuickAlphabeticBar extends QuickAlphabeticBar {

	public GroupQuickAlphabeticBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
