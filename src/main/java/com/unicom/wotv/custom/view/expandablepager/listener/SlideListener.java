package com.unicom.wotv.custom.view.expandablepager.listener;

/**
 * Hears an ExpandablePager slide: its offset from expanded (0) to collapsed (1), and whether it
 * came to rest expanded.
 */
public interface SlideListener {

    void onSlide(float offset);

    void onOpen(boolean open);
}
