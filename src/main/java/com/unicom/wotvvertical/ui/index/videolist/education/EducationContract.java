/*
 * Declares both sides of the screen's presenter and view pair: the presenter loads columns for a
 * scene id, and the view receives the lists and a cue to hide loading.
 */
package com.unicom.wotvvertical.ui.index.videolist.education;

import com.unicom.common.model.db.SetContent;
import com.unicom.wotvvertical.mvp.MvpView;
import com.unicom.wotvvertical.mvp.Presenter;

import java.util.List;

public class EducationContract {
    interface EducationPresenter extends Presenter<EducationView> {
        void loadColumns(String content);
        void release();
    }

    interface EducationView extends MvpView {
        void loadColumnSuccess(List<SetContent> data);
        void loadColumnFromDBSuccess(List<SetContent> data);
        void dismissLoading();
    }
}
