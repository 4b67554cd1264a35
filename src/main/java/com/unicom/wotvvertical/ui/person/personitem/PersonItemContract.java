/*
 * Declares the empty view and presenter interfaces linking this activity to its presenter.
 */
package com.unicom.wotvvertical.ui.person.personitem;

import com.unicom.wotvvertical.mvp.MvpView;

public class PersonItemContract {
    interface View2 extends MvpView {
    }

    interface Presenter extends com.unicom.wotvvertical.mvp.Presenter<View2> {

    }
}
