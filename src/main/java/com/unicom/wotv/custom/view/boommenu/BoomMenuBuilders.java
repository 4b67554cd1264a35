package com.unicom.wotv.custom.view.boommenu;

import android.content.Context;

import com.unicom.wotv.custom.view.boommenu.buttons.OnBoomButtonClickListener;

/**
 * Makes the boom menu's buttons.
 */
public class BoomMenuBuilders {

    /**
     * What one Ham button shows and does.
     */
    public static class HamButtonBuilder {
        final int normalColor;
        final int imageRes;
        final String text;
        final int textColor;
        final int highlightedColor;
        final OnBoomButtonClickListener listener;

        HamButtonBuilder(int normalColor, int imageRes, String text, int textColor, int highlightedColor,
                         OnBoomButtonClickListener listener) {
            this.normalColor = normalColor;
            this.imageRes = imageRes;
            this.text = text;
            this.textColor = textColor;
            this.highlightedColor = highlightedColor;
            this.listener = listener;
        }
    }

    /**
     * A Ham button for the web page menu: background, icon, text and text colour, the colour of a
     * pressed button, and the colour of a text that can't be pressed (unused, every button can).
     * The colours are colour resources.
     */
    public static HamButtonBuilder getHamButtonBuilderWithWebview(Context context, int normalColorRes, int imageRes,
                                                                  String text, int textColorRes, int highlightedColorRes,
                                                                  int unableColorRes, OnBoomButtonClickListener listener) {
        return new HamButtonBuilder(context.getResources().getColor(normalColorRes), imageRes, text,
                context.getResources().getColor(textColorRes), context.getResources().getColor(highlightedColorRes), listener);
    }
}
