package com.ralnozo.xfxc.expert.listener;

/** Removes an attached picture, named by its path, from a reply being written. */
public interface ReplyDeleteListener {

    void delete(String path);
}
