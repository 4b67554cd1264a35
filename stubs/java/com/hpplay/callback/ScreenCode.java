package com.hpplay.callback;

/** Stand-in for the casting SDK (its receivers, mirror encoder and servers can't be had; no registry serves it): a connect code shown by a receiver. */
public class ScreenCode {
    private final String code;

    public ScreenCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
