package com.ralnozo.xfxc.expert.listener;

/** A tap on the picture at this position of a question or an answer. */
public interface ReplyPositionListener {

    void clickPosition(int position);
}
