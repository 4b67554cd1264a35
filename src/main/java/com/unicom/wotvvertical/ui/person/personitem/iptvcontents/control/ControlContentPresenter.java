/*
 * Presenter for the remote-control activity; it adds nothing to the inherited base presenter.
 */
package com.unicom.wotvvertical.ui.person.personitem.iptvcontents.control;

import com.unicom.wotvvertical.mvp.BasePresenter;

public class ControlContentPresenter extends BasePresenter<ControlContentContract.View> implements ControlContentContract.Presenter{
}
