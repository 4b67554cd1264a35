/*
 * Turns a JSON command string into a call on a renderer controller. A command counts only if
 * "Flavor" is "DLNA", ignoring case. Its "Content" object names a FUNCTION in "Action".
 * processFunctionContent gets a controller from StdDmrControllerFactory, maps the name to a
 * FUNCTION constant, and switches to the matching controller method. For functions that take
 * arguments, it reads them with FUNCTION.getArgumentValues and converts them with Util helpers
 * first. Every failure comes back as an ActionResult with a RESULT_DESCRIPTION; nothing is thrown
 * to the caller.
 */
package com.iqiyi.android.dlna.sdk.stddmrcontroller;

import com.iqiyi.android.dlna.sdk.controlpoint.MediaType;
import com.iqiyi.android.dlna.sdk.stddmrcontroller.data.ActionResult;
import com.iqiyi.android.dlna.sdk.stddmrcontroller.enums.FUNCTION;
import com.iqiyi.android.dlna.sdk.stddmrcontroller.enums.RESULT_DESCRIPTION;

import java.util.Vector;

import org.cybergarage.upnp.Device;
import org.json.JSONObject;

public class StdDmrFunctionContentProcessor {
    /**
     * Returns false for empty input, text that is not a JSON object, or a missing or different
     * Flavor. Any parse exception is swallowed, so this never throws.
     */
    public static boolean isStdDmrCommand(String command) {
        boolean isStdDmrCommand = false;
        if (!Util.isEmpty(command)) {
            try {
                JSONObject commandJsonObject = new JSONObject(command);
                if (commandJsonObject != null) {
                    String type = commandJsonObject.optString("Flavor");
                    if ("DLNA".equalsIgnoreCase(type)) {
                        isStdDmrCommand = true;
                    }
                }

            } catch (Exception e) {
            }
        }
        return isStdDmrCommand;
    }

    public static ActionResult processFunctionContent(Device stdDmrDevice, String stdDmrFunctionContent) {

        // This default result is returned for empty input, unparsable JSON, a missing Content
        // object or a Flavor other than DLNA.
        ActionResult actionResult = new ActionResult(false, "", RESULT_DESCRIPTION.FAIL_INVALID_FUNCTION_CONTENT);
        if (Util.isEmpty(stdDmrFunctionContent)) {
            return actionResult;
        }
        JSONObject contentJsonObject = null;
        try {
            JSONObject commandJsonObject = new JSONObject(stdDmrFunctionContent);
            // getJSONObject throws when "Content" is missing or is not an object. The catch below
            // turns that into the default result, and Content is checked before Flavor.
            contentJsonObject = commandJsonObject.getJSONObject("Content");
            if (contentJsonObject == null) {
                return actionResult;
            }
            String type = commandJsonObject.optString("Flavor");
            if (!"DLNA".equalsIgnoreCase(type)) {
                return actionResult;
            }
        } catch (Exception e) {
            return actionResult;
        }
        // The controller is null when the device is neither a Mi nor a standard DMR device, which
        // gives FAIL_NO_TARGET_DEVICE.
        StdDmrController controller = StdDmrControllerFactory.getStdDmrControllerByDevice(stdDmrDevice);

        if (controller == null) {
            actionResult = new ActionResult(false, "", RESULT_DESCRIPTION.FAIL_NO_TARGET_DEVICE);
        } else {
            FUNCTION function = null;
            // optString gives "" when "Action" is absent. valueOf must match a constant name
            // exactly and is case-sensitive, so "PLAY" works but "play" or "" throws and returns
            // FAIL_INVALID_FUNCTION_NAME.
            String actionName = contentJsonObject.optString("Action");
            try {
                function = FUNCTION.valueOf(actionName);
            } catch (Exception e) {
                return new ActionResult(false, "", RESULT_DESCRIPTION.FAIL_INVALID_FUNCTION_NAME);
            }

            if (function == null) {
                actionResult = new ActionResult(false, "", RESULT_DESCRIPTION.FAIL_INVALID_FUNCTION_NAME);
            } else {
                switch (function) {
                    case PLAY:
                        actionResult = controller.play();
                        break;
                    case PAUSE:
                        actionResult = controller.pause();
                        break;
                    case STOP:
                        actionResult = controller.stop();
                        break;
                    case GETPOSITION:
                        actionResult = controller.getPosition();
                        break;
                    case GETTRANSPORTSTATE:
                        actionResult = controller.getTransportState();
                        break;
                    case GETMEDIADURATION:
                        actionResult = controller.getMediaDuration();
                        break;
                    case GETVOLUME:
                        actionResult = controller.getVolume();
                        break;
                    // The first SEEK value is a count of seconds, converted by
                    // Util.getPositionStringBySecondStr into the position string that seek takes.
                    // A null value list means the arguments were not valid.
                    case SEEK: {
                        Vector<String> argumentValues = FUNCTION.getArgumentValues(FUNCTION.SEEK, contentJsonObject);
                        if (argumentValues == null) {
                            actionResult = new ActionResult(false, "", RESULT_DESCRIPTION.FAIL_INVALID_ARGUMENT_VALUES);
                        } else {
                            actionResult = controller.seek(Util.getPositionStringBySecondStr(argumentValues.get(0)));
                        }
                    }
                        break;
                    // The PUSHURL values are read by index: values 0 and 1 go to pushUrl as they
                    // are, and value 2 names a media type that Util.getMediaTypeByName turns into
                    // a MediaType.
                    case PUSHURL: {
                        Vector<String> argumentValues = FUNCTION.getArgumentValues(FUNCTION.PUSHURL, contentJsonObject);
                        if (argumentValues == null) {
                            actionResult = new ActionResult(false, "", RESULT_DESCRIPTION.FAIL_INVALID_ARGUMENT_VALUES);
                        } else {
                            MediaType mediaType = Util.getMediaTypeByName(argumentValues.get(2));
                            actionResult = controller.pushUrl(argumentValues.get(0), argumentValues.get(1), mediaType);
                        }
                    }
                        break;
                    // PLAYMEDIA reads its three values by the same indexes as PUSHURL, but passes
                    // them to playMedia.
                    case PLAYMEDIA: {
                        Vector<String> argumentValues = FUNCTION.getArgumentValues(FUNCTION.PLAYMEDIA, contentJsonObject);
                        if (argumentValues == null) {
                            actionResult = new ActionResult(false, "", RESULT_DESCRIPTION.FAIL_INVALID_ARGUMENT_VALUES);
                        } else {
                            MediaType mediaType = Util.getMediaTypeByName(argumentValues.get(2));
                            actionResult = controller.playMedia(argumentValues.get(0), argumentValues.get(1), mediaType);
                        }
                    }
                        break;
                    // The single volume value arrives as text and is converted by
                    // Util.getVolumeByStr before setVolume.
                    case SETVOLUME: {
                        Vector<String> argumentValues = FUNCTION.getArgumentValues(FUNCTION.SETVOLUME, contentJsonObject);
                        if (argumentValues == null) {
                            actionResult = new ActionResult(false, "", RESULT_DESCRIPTION.FAIL_INVALID_ARGUMENT_VALUES);
                        } else {
                            actionResult = controller.setVolume(Util.getVolumeByStr(argumentValues.get(0)));
                        }
                    }
                        break;
                    case GETMEDIAURI: {
                        actionResult = controller.getMediaUri();
                    }
                        break;
                    // This branch catches any FUNCTION constant without a case above, and the
                    // result carries that constant's name.
                    default:
                        actionResult = new ActionResult(false, function.name(), RESULT_DESCRIPTION.FAIL_UNKNOW_FUNCTION);
                        break;
                }
            }
        }
        return actionResult;
    }
}
