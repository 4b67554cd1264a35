/*
 * Plain holder for two address strings and a nullable Long id. The second field, its getter and
 * its setter keep the spelling TIAAddessBackup, so code that matches by name must use that
 * spelling.
 */
package com.unicom.common.model.db;

/**
 * 统计上报地址
 */
public class TIA {

    private Long id;
    private String TIAAddress;
    private String TIAAddessBackup;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTIAAddress() {
        return TIAAddress;
    }

    public void setTIAAddress(String TIAAddress) {
        this.TIAAddress = TIAAddress;
    }

    public String getTIAAddessBackup() {
        return TIAAddessBackup;
    }

    public void setTIAAddessBackup(String TIAAddessBackup) {
        this.TIAAddessBackup = TIAAddessBackup;
    }
}
