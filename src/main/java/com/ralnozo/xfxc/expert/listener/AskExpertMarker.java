package com.ralnozo.xfxc.expert.listener;

/** Handed from the question detail screen to its reply rows; it marks who hosts them. */
public interface AskExpertMarker {
}
