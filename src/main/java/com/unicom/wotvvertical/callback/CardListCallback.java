package com.unicom.wotvvertical.callback;

/**
 * Parses a queryCardContent reply, which has the shape of a column's video list; live-channel
 * cards ("liveList") get their next programs attached as in VideoListParser.
 */
public abstract class CardListCallback extends VideoListParser {

    public CardListCallback(String cardStyle) {
        super(cardStyle);
    }
}
