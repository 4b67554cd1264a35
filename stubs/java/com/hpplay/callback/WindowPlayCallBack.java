package com.hpplay.callback;

/** Stand-in for the casting SDK (its receivers, mirror encoder and servers can't be had; no registry serves it): the results of the SDK's casting window. */
public interface WindowPlayCallBack {
    void onIsConnect(boolean isSuccess);

    void onIsPlaySuccess(boolean isSuccess);

    void onHpplayWindowDismiss();
}
