/*
 * Settings presenter with no behaviour beyond what BasePresenter provides.
 */
package com.unicom.wotvvertical.ui.person.personitem.e;

import com.unicom.wotvvertical.mvp.BasePresenter;

public class SettingPresenter extends BasePresenter<SettingContract.SettingContractView>
        implements SettingContract.SettingContractPresenter {

}
