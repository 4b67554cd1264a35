package com.unicom.common.screencontroler.model;

import java.util.List;

/**
 * QueryBookmarkForThirdDevice reply: the result and the user's bookmarks.
 */
public class BookmarkInfo extends CommonResponse {
    private List<Bookmark> bookmarks;

    public List<Bookmark> getBookmarks() {
        return bookmarks;
    }
}
