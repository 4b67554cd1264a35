/*
 * Empty MVP view and presenter interfaces that pair the live details screen with its presenter.
 */
package com.unicom.wotvvertical.ui.mediadetails.live;

import com.unicom.wotvvertical.mvp.MvpView;

public class LiveContract {

  interface View2 extends MvpView {

  }

  interface Presenter extends com.unicom.wotvvertical.mvp.Presenter<View2> {

  }
}
