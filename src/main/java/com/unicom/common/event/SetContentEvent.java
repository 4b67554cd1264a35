/*
 * Describes a change to a SetContent item, built in one of two ways. The (delete, setContent)
 * constructor leaves type at 0, which matches neither TYPE_CHANGE nor TYPE_EDIT; the (type)
 * constructor leaves setContent null and delete false. Every field can still be changed through
 * its setter.
 */
package com.unicom.common.event;

import com.unicom.common.model.db.SetContent;

public class SetContentEvent {
    public static final int TYPE_CHANGE = 1;
    public static final int TYPE_EDIT = 2;
    private SetContent setContent;
    private boolean delete;
    private int type;

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public SetContent getSetContent() {
        return setContent;
    }

    public void setSetContent(SetContent setContent) {
        this.setContent = setContent;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public SetContentEvent(boolean delete, SetContent setContent) {
        this.delete = delete;
        this.setContent = setContent;
    }

    public SetContentEvent(int type) {
        this.type = type;
    }
}
