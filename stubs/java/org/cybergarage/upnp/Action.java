package org.cybergarage.upnp;

import com.iqiyi.android.dlna.sdk.stddmrcontroller.enums.RESULT_DESCRIPTION;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the UPnP stack's control action: its arguments, and the post of the action to the
 * device, with the reason a post failed (a member of the modified stack).
 */
public class Action {
    private final Device device;
    private final String name;
    private final Map<String, String> arguments = new HashMap<>();
    private RESULT_DESCRIPTION failedReason = RESULT_DESCRIPTION.SUCCESS;

    Action(Device device, String name) {
        this.device = device;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setArgumentValue(String argumentName, String value) {
        arguments.put(argumentName, value);
    }

    public String getArgumentValue(String argumentName) {
        return arguments.get(argumentName);
    }

    public boolean postControlAction() {
        boolean ok = device.perform(this);
        failedReason = ok ? RESULT_DESCRIPTION.SUCCESS : RESULT_DESCRIPTION.FAIL_POST_ACTION_BY_ERROR_500;
        return ok;
    }

    public RESULT_DESCRIPTION getPostActionFailedReason() {
        return failedReason;
    }
}
