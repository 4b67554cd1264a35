/*
 * Pairs the about screen's view and presenter: checkUpdate on the presenter runs the version
 * check, and showVersion on the view receives its result.
 */
package com.unicom.wotvvertical.ui.person.personitem.about;

import com.unicom.wotvvertical.model.network.VersionInfo;
import com.unicom.wotvvertical.mvp.MvpView;

/**
 * 关于契约
 */
public class AboutContract {

    interface View2 extends MvpView {
        void showVersion(VersionInfo vo);
    }

    interface Presenter extends com.unicom.wotvvertical.mvp.Presenter<View2> {

        void checkUpdate();
    }

}
