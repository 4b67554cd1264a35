/*
 * Notified when the skin changes, so the listener can restyle itself.
 */
package com.unicom.wotv.custom.changeskin.listener;

public interface SkinChangeListener {

    void onSkinChanged();
}
