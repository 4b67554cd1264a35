/*
 * Pairs one ACTION with its argument values keyed by ACTION_ARGUMENT.
 */
package com.iqiyi.android.dlna.sdk.stddmrcontroller.data;

import com.iqiyi.android.dlna.sdk.stddmrcontroller.enums.ACTION;
import com.iqiyi.android.dlna.sdk.stddmrcontroller.enums.ACTION_ARGUMENT;

import java.util.Hashtable;

public class ActionContent {
	private ACTION mAction;
	/**
	 * Kept by reference, not copied; Hashtable rejects null keys or values, so an unset argument
	 * must be omitted.
	 */
	private Hashtable<ACTION_ARGUMENT, String> mArgumentValues;

	public ActionContent(ACTION action,
			Hashtable<ACTION_ARGUMENT, String> argumentValues) {
		this.mAction = action;
		this.mArgumentValues = argumentValues;
	}

	public ACTION getAction() {
		return mAction;
	}

	public Hashtable<ACTION_ARGUMENT, String> getArgumentValues() {
		return mArgumentValues;
	}
}
