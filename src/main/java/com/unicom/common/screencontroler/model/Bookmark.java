/*
 * Holds one bookmark's type string and its nested BookmarkVOD details; both stay null until
 * something sets them.
 */
package com.unicom.common.screencontroler.model;

public class Bookmark {

    private BookmarkVOD VOD;
    private String bookmarkType;

    public BookmarkVOD getVOD() {
        return VOD;
    }

    public void setVOD(BookmarkVOD VOD) {
        this.VOD = VOD;
    }

    public String getBookmarkType() {
        return bookmarkType;
    }

    public void setBookmarkType(String bookmarkType) {
        this.bookmarkType = bookmarkType;
    }

}
