package com.unicom.wotv.custom.view.boommenu.animation;

/**
 * How the buttons come out of the boom menu: LINE, straight from the menu button to their place.
 */
public enum BoomEnum {
    LINE
}
