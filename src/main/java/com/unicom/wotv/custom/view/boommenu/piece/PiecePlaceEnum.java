package com.unicom.wotv.custom.view.boommenu.piece;

/**
 * How the pieces on the menu button are placed: HAM_4, four bars one above another.
 */
public enum PiecePlaceEnum {
    HAM_4
}
