package com.hpplay.mirr;

import android.app.Activity;
import android.content.Intent;

import com.hpplay.callback.MirrorCallBack;
import com.hpplay.mirr.util.MirrorSupport;
import com.hpplay.model.CastDeviceInfo;
import com.hpplay.util.CastUtils;

/** Stand-in for the casting SDK (its receivers, mirror encoder and servers can't be had; no registry serves it): the screen mirror, which needs the native encoder: without it a mirror never starts. */
public class MirrorCast {
    private final int width;
    private final int height;
    private final int bitrate;

    public MirrorCast() {
        this(1280, 720, 4);
    }

    public MirrorCast(int width, int height, int bitrate) {
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
    }

    public void startMirror(Activity activity, CastDeviceInfo device, MirrorCallBack callBack) {
        CastUtils.isMirroring = MirrorSupport.isSupported() && device != null;
        if (callBack != null) {
            callBack.onMirrorStart(CastUtils.isMirroring);
        }
    }

    public void onMirrorResult(int requestCode, int resultCode, Intent data) {
    }

    public void stopMirror() {
        CastUtils.isMirroring = false;
    }
}
