/*
 * Pairs empty presenter and view interfaces that bind the IPTV contents screen to the MVP base.
 */
package com.unicom.wotvvertical.ui.person.personitem.iptvcontents;

import com.unicom.wotvvertical.mvp.MvpView;

public class IptvContentsContract {

    interface Presenter extends com.unicom.wotvvertical.mvp.Presenter<View> {

    }

    interface View extends MvpView {

    }
}
