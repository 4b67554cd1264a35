/*
 * Declares the settings screen's view and presenter contracts; neither adds methods beyond its MVP
 * base interface.
 */
package com.unicom.wotvvertical.ui.person.personitem.e;

import com.unicom.wotvvertical.mvp.MvpView;
import com.unicom.wotvvertical.mvp.Presenter;

public class SettingContract {

    interface SettingContractView extends MvpView {
    }

    interface SettingContractPresenter extends Presenter<SettingContractView> {

    }

}
