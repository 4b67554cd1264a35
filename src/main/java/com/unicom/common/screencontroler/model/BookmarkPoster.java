/*
 * Holds a bookmark's poster strings as an array, which is null until set.
 */
package com.unicom.common.screencontroler.model;

public class BookmarkPoster {

    private String[] posters;

    public String[] getPosters() {
        return posters;
    }

    public void setPosters(String[] posters) {
        this.posters = posters;
    }
}
