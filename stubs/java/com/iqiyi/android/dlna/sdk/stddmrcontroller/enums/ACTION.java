/*
 * GETMEDIADURATION and GETMEDIAURI post the same GetMediaInfo action and differ only in the
 * argument read back. getArguments builds a new set on each call, so changing that set leaves the
 * constant untouched. checkResult fails on a null or empty value and on NO_MEDIA_PRESENT from
 * GETTRANSPORTINFO.
 */
package com.iqiyi.android.dlna.sdk.stddmrcontroller.enums;

import com.iqiyi.android.dlna.sdk.stddmrcontroller.data.ActionResult;

import java.util.Arrays;
import java.util.HashSet;

import static com.iqiyi.android.dlna.sdk.stddmrcontroller.enums.ACTION_ARGUMENT.*;

/**
 * Stand-in for the DLNA SDK's standard renderer actions: the service and action they post to,
 * the arguments they need, and the argument that carries their answer.
 */
public enum ACTION {
    SETAVTRANSPORTURI("AVTransport", "SetAVTransportURI", null, InstanceID, CurrentURI, CurrentURIMetaData),
    PLAY("AVTransport", "Play", null, InstanceID, Speed),
    PAUSE("AVTransport", "Pause", null, InstanceID),
    STOP("AVTransport", "Stop", null, InstanceID),
    SEEK("AVTransport", "Seek", null, InstanceID, Unit, Target),
    GETPOSITIONINFO("AVTransport", "GetPositionInfo", RelTime, InstanceID),
    GETTRANSPORTINFO("AVTransport", "GetTransportInfo", CurrentTransportState, InstanceID),
    GETMEDIADURATION("AVTransport", "GetMediaInfo", MediaDuration, InstanceID),
    GETMEDIAURI("AVTransport", "GetMediaInfo", CurrentURI, InstanceID),
    GETVOLUME("RenderingControl", "GetVolume", CurrentVolume, InstanceID, Channel),
    SETVOLUME("RenderingControl", "SetVolume", null, InstanceID, Channel, DesiredVolume);

    private final String serviceTag;
    private final String actionTag;
    private final ACTION_ARGUMENT returnArgument;
    private final ACTION_ARGUMENT[] arguments;

    ACTION(String serviceTag, String actionTag, ACTION_ARGUMENT returnArgument, ACTION_ARGUMENT... arguments) {
        this.serviceTag = serviceTag;
        this.actionTag = actionTag;
        this.returnArgument = returnArgument;
        this.arguments = arguments;
    }

    public String getServiceTag() {
        return serviceTag;
    }

    public String getActionTag() {
        return actionTag;
    }

    public HashSet<ACTION_ARGUMENT> getArguments() {
        return new HashSet<>(Arrays.asList(arguments));
    }

    public ACTION_ARGUMENT getReturnArgument() {
        return returnArgument;
    }

    /** The answer of an action with a return argument: its value, or why there is none. */
    public static ActionResult checkResult(ACTION action, String value) {
        if (value == null || value.isEmpty()) {
            return new ActionResult(false, "", RESULT_DESCRIPTION.FAIL_INVALID_RETURN_VALUE);
        }
        if (action == GETTRANSPORTINFO && "NO_MEDIA_PRESENT".equals(value)) {
            return new ActionResult(false, value, RESULT_DESCRIPTION.FAIL_NO_MEDIA_PRESENT);
        }
        return new ActionResult(true, value, RESULT_DESCRIPTION.SUCCESS);
    }
}
