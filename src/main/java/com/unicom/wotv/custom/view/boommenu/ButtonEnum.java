package com.unicom.wotv.custom.view.boommenu;

/**
 * Kind of the boom menu's buttons: Ham, a wide bar with an icon and a text.
 */
public enum ButtonEnum {
    Ham
}
