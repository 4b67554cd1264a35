package org.cybergarage.util;

/**
 * Stand-in for the UPnP stack's debug switch (the stack, a modified CyberLink for Java, is not
 * served by any registry).
 */
public final class Debug {
    public static boolean enabled = false;

    private Debug() {
    }

    public static void on() {
        enabled = true;
    }
}
