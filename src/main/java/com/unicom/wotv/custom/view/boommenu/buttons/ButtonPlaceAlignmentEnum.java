package com.unicom.wotv.custom.view.boommenu.buttons;

/**
 * Where the column of buttons is aligned on the screen: TR, the top right.
 */
public enum ButtonPlaceAlignmentEnum {
    TR
}
