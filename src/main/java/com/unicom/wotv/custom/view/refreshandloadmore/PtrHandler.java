package com.unicom.wotv.custom.view.refreshandloadmore;

import android.view.View;

/**
 * Starts a refresh. By default a pull may start one once the content is scrolled to its top.
 */
public abstract class PtrHandler {

    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    public abstract void onRefreshBegin(PtrFrameLayout frame);
}
