/*
 * Picks a controller for a device: a MiDmrController or a StdDmrController, or null if the device
 * matches neither type.
 */
package com.iqiyi.android.dlna.sdk.stddmrcontroller;

import org.cybergarage.upnp.Device;

public class StdDmrControllerFactory {

    public static StdDmrController getStdDmrControllerByDevice(Device stdDmrDevice){
        // The Mi check comes first, so a device that passes both checks gets a MiDmrController.
        if(Util.isMiDmrDevice(stdDmrDevice))
            return new MiDmrController(stdDmrDevice);
        else if(Util.isStdDmrDevice(stdDmrDevice))
            return new StdDmrController(stdDmrDevice);
        else {
            return null;
        }
    }
}
