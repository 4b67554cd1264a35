/*
 * Base view contract that presenters call back into.
 */
package com.unicom.wotvvertical.mvp;

import android.content.Context;

/**
 * MVP中View层的基础接口
 */
public interface MvpView {

    /**
     * The activity returns itself here.
     */
    Context getContext();

    /**
     * 登录失效，需要重新登录
     */
    void reLogin(String message);
}
