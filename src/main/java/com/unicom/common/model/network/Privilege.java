/*
 * Describes one privilege by id, name and icon, all Strings with getters and no setters.
 */
package com.unicom.common.model.network;

/**
 * 会员权益
 */
public class Privilege {

    private String privilegeId;
    private String privilegeName;
    private String privilegeIcon;

    public String getPrivilegeId() {
        return privilegeId;
    }

    public String getPrivilegeName() {
        return privilegeName;
    }

    public String getPrivilegeIcon() {
        return privilegeIcon;
    }
}
