package com.unicom.wotv.custom.view.dialog;

/**
 * Hears which button of an AlertDialog2 was pressed: -1 for the cancel button, then 0, 1... for
 * the destructive buttons followed by the other buttons.
 */
public interface OnItemClickListener {

    void onItemClick(Object o, int position);
}
