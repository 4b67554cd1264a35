package com.unicom.wotv.custom.view.boommenu.buttons;

/**
 * How the buttons are placed once out: HAM_4, four bars in a column.
 */
public enum ButtonPlaceEnum {
    HAM_4
}
