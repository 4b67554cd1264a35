/*
 * Declares the programme-schedule contract: Presenter, which extends MvpView, is the view side,
 * and View2 is the presenter side.
 */
package com.unicom.wotvvertical.ui.mediadetails.live.program;

import com.unicom.wotvvertical.mvp.MvpView;

/**
 * 节目编排的MVP契约
 */

public class ProgramContract {

    interface Presenter extends MvpView{

    }


    interface View2 extends com.unicom.wotvvertical.mvp.Presenter<Presenter>{

    }
}
