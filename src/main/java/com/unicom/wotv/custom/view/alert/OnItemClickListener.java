package com.unicom.wotv.custom.view.alert;

/**
 * The alert's button listener under the name some screens use.
 */
public interface OnItemClickListener extends com.unicom.wotv.custom.view.dialog.OnItemClickListener {
}
