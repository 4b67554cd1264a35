/*
 * Pairs a list of SetContent entries with a loaded flag; the flag starts false and changes only
 * through setLoaded, and the list is null until set.
 */
package com.unicom.wotvvertical.model;

import com.unicom.common.model.db.SetContent;

import java.util.List;

public class SetContentGroup {
    private List<SetContent> contents;

    private boolean loaded=false;

    public List<SetContent> getContents() {
        return contents;
    }

    public void setContents(List<SetContent> contents) {
        this.contents = contents;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

}
