/*
 * Groups a menu's setId and update flag with the InitPortCacheColumnKey entries under it. Each
 * entry carries its own flag, so the menu and each of its columns can be marked for a new request
 * separately.
 */
package com.unicom.common.model.network;

import java.util.ArrayList;

/**
 * 菜单缓存标记及其栏目的缓存标记
 */
public class InitPortCacheMenuKey {

    private String setId;
    private boolean update;
    /**
     * Null until set. The getter returns the stored ArrayList itself, so changes made through it
     * alter this key.
     */
    private ArrayList<InitPortCacheColumnKey> columnKeys;

    public String getSetId() {
        return setId;
    }

    public void setSetId(String setId) {
        this.setId = setId;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public ArrayList<InitPortCacheColumnKey> getColumnKyes() {
        return columnKeys;
    }

    public void setColumnKeys(ArrayList<InitPortCacheColumnKey> columnKeys) {
        this.columnKeys = columnKeys;
    }
}
