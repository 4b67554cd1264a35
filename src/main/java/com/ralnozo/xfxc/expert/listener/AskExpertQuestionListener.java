package com.ralnozo.xfxc.expert.listener;

/** The two ways of asking an expert that the ask dialog offers. */
public interface AskExpertQuestionListener {

    void clickImageQuestion();

    void clickVideoQuestion();
}
