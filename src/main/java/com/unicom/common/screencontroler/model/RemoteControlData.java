/*
 * Gson model of a control message: a command string plus its parameters object.
 */
package com.unicom.common.screencontroler.model;

import com.google.gson.annotations.SerializedName;

public class RemoteControlData {

    @SerializedName("command")
    private String command;

    /**
     * The JSON key "parameters" maps onto this differently named field. Renaming the field leaves
     * parsing intact, but changing the annotation value would not.
     */
    @SerializedName("parameters")
    private RemoteControlItemData remoteControlItemData;

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public RemoteControlItemData getRemoteControlItemData() {
        return remoteControlItemData;
    }

    public void setRemoteControlItemData(RemoteControlItemData remoteControlItemData) {
        this.remoteControlItemData = remoteControlItemData;
    }
}
