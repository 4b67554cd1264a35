/*
 * Adds nothing to BasePresenter beyond implementing LiveContract.Presenter for the live screen.
 */
package com.unicom.wotvvertical.ui.mediadetails.live;

import com.unicom.wotvvertical.mvp.BasePresenter;

public class LivePresenter extends BasePresenter<LiveContract.View2>
  implements LiveContract.Presenter {

}
