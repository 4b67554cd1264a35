/*
 * Runs one standard DLNA renderer action on a UPnP device and reports the outcome as an
 * ActionResult. doAction checks the device, the requested ACTION, its service tag and the matching
 * service and action on the device. It then copies the declared argument values onto the
 * CyberGarage Action, posts it, and turns the reply into a result. Every failed check returns at
 * once with its own RESULT_DESCRIPTION, so no request is sent unless all checks pass.
 */
package com.iqiyi.android.dlna.sdk.stddmrcontroller;

import com.iqiyi.android.dlna.sdk.stddmrcontroller.data.ActionContent;
import com.iqiyi.android.dlna.sdk.stddmrcontroller.data.ActionResult;
import com.iqiyi.android.dlna.sdk.stddmrcontroller.enums.ACTION;
import com.iqiyi.android.dlna.sdk.stddmrcontroller.enums.ACTION_ARGUMENT;
import com.iqiyi.android.dlna.sdk.stddmrcontroller.enums.RESULT_DESCRIPTION;

import java.util.HashSet;
import java.util.Hashtable;

import org.cybergarage.upnp.Action;
import org.cybergarage.upnp.Device;
import org.cybergarage.upnp.Service;

public class StdDmrActionProcessor {
	private StdDmrActionProcessor() {

	}

	/**
	 * The checks run in a fixed order, and the first one that fails sets the description. For
	 * example, a null actionContent on a device that is not a standard DMR gives
	 * FAIL_NO_TARGET_DEVICE, not FAIL_PARAMETER_NO_ACTION.
	 */
	protected static ActionResult doAction(Device device, ActionContent actionContent) {
		if (!Util.isStdDmrDevice(device)) {
			return new ActionResult(false, "", RESULT_DESCRIPTION.FAIL_NO_TARGET_DEVICE);
		}

		if (actionContent == null || actionContent.getAction() == null) {
			return new ActionResult(false, "", RESULT_DESCRIPTION.FAIL_PARAMETER_NO_ACTION);
		}

		ACTION action = actionContent.getAction();
		if (isActionUnavailable(device, action)) {
			return new ActionResult(false, "", RESULT_DESCRIPTION.FAIL_UNAVAILABLE_ACTION);
		}

		String serviceTag = action.getServiceTag();
		if (Util.isEmpty(serviceTag)) {
			return new ActionResult(false, "", RESULT_DESCRIPTION.FAIL_PARAMETER_NO_SERVICE);
		}

		Service targetService = device.getService(serviceTag);
		if (targetService == null) {
			// The second field carries the service tag that the device lacks, so the caller can
			// see what was missing.
			return new ActionResult(false, action.getServiceTag(), RESULT_DESCRIPTION.FAIL_UNAVAILABLE_SERVICE);
		}

		Action targetAction = targetService.getAction(action.getActionTag());
		if (targetAction == null) {
			return new ActionResult(false, action.getActionTag(), RESULT_DESCRIPTION.FAIL_UNAVAILABLE_ACTION);
		}

		// Argument values are needed only when the ACTION declares arguments. Keys in the value
		// table that the ACTION does not declare are never copied.
		HashSet<ACTION_ARGUMENT> implementArguments = action.getArguments();
		if (implementArguments != null && !implementArguments.isEmpty()) {
			Hashtable<ACTION_ARGUMENT, String> argumentValues = actionContent.getArgumentValues();
			if (argumentValues == null || argumentValues.isEmpty()) {
				return new ActionResult(false, "", RESULT_DESCRIPTION.FAIL_INVALID_ARGUMENT_VALUES);
			} else {
				// Each declared argument must have a value, and it is set under the enum
				// constant's name. The first missing one ends the loop and is named in the result,
				// but values set before it stay on targetAction.
				for (ACTION_ARGUMENT actionArgument : implementArguments) {
					if (argumentValues.containsKey(actionArgument)) {
						targetAction.setArgumentValue(actionArgument.name(), argumentValues.get(actionArgument));
					} else {
						return new ActionResult(false, actionArgument.name(), RESULT_DESCRIPTION.FAIL_INVALID_ARGUMENT_VALUES);
					}
				}
			}
		}

		// After a successful post with a declared return argument, that argument's value is read
		// back from the action and ACTION.checkResult decides the result. With no return argument,
		// success alone gives SUCCESS.
		if (targetAction.postControlAction()) {
			if (action.getReturnArgument() != null) {
				return ACTION.checkResult(action, targetAction.getArgumentValue(action.getReturnArgument().name()));
			} else {
				return new ActionResult(true, "", RESULT_DESCRIPTION.SUCCESS);
			}
		} else {
			// The failure reason from the post goes back with the action tag, so the caller sees
			// which action failed and why.
			return new ActionResult(false, action.getActionTag(), targetAction.getPostActionFailedReason());
		}
	}

	private static boolean isActionUnavailable(Device device, ACTION action) {
		// 功能尚未开发
		return false;
	}
}
