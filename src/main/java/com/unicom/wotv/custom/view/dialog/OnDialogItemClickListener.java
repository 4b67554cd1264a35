package com.unicom.wotv.custom.view.dialog;

/**
 * OnItemClickListener under the name some screens use.
 */
public interface OnDialogItemClickListener extends OnItemClickListener {
}
