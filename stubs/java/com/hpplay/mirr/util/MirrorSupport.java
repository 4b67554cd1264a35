package com.hpplay.mirr.util;

/** Stand-in for the casting SDK (its receivers, mirror encoder and servers can't be had; no registry serves it): whether this device can mirror; the native encoder never runs on the JVM. */
public final class MirrorSupport {
    private MirrorSupport() {
    }

    public static boolean isSupported() {
        return false;
    }
}
