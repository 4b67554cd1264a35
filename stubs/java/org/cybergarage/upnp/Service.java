package org.cybergarage.upnp;

/**
 * Stand-in for the UPnP stack's service of a device: hands out its actions by name.
 */
public class Service {
    private final Device device;
    private final String serviceType;

    Service(Device device, String serviceType) {
        this.device = device;
        this.serviceType = serviceType;
    }

    public String getServiceType() {
        return serviceType;
    }

    public Action getAction(String actionName) {
        return actionName == null || actionName.isEmpty() ? null : new Action(device, actionName);
    }
}
