/*
 * Presenter for the IPTV contents screen; it adds nothing beyond the inherited base presenter.
 */
package com.unicom.wotvvertical.ui.person.personitem.iptvcontents;

import com.unicom.wotvvertical.mvp.BasePresenter;

public class IptvContentsPresenter extends BasePresenter<IptvContentsContract.View> implements IptvContentsContract.Presenter{
}
