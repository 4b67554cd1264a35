package org.cybergarage.upnp;

/**
 * Stand-in for the UPnP stack's device icon: its address and width.
 */
public class Icon {
    private final String url;
    private final int width;

    public Icon(String url, int width) {
        this.url = url;
        this.width = width;
    }

    public String getURL() {
        return url;
    }

    public int getWidth() {
        return width;
    }
}
