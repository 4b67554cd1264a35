package com.hpplay.callback;

/** Stand-in for the casting SDK (its receivers, mirror encoder and servers can't be had; no registry serves it): connect codes and refusals from a receiver. */
public interface ScreenCodeCallBack {
    void onAuthorizationCode(ScreenCode screenCode);

    void onConnectRefuse(int reason);
}
