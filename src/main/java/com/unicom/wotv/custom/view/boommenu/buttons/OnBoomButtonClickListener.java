/*
 * Hears which boom menu button was pressed, by index.
 */
package com.unicom.wotv.custom.view.boommenu.buttons;

public interface OnBoomButtonClickListener {

    void onBoomButtonClick(int index);
}
