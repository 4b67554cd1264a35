package com.unicom.wotvvertical.ui.index.tvbacktosee.channelprograms.channelprogramsdetail.a;

import com.unicom.common.model.db.LiveChannelProgram;
import com.unicom.wotvvertical.mvp.MvpView;
import com.unicom.wotvvertical.mvp.Presenter;

import java.util.List;

public class ProgramContract {
    /**
     * The presenter calls these from download and database callbacks, so they may arrive off the
     * main thread.
     */
    interface ProgramView extends MvpView {
        void loadLocalPrograms();

        void retryLoad();

        void showPrograms(List<LiveChannelProgram> programList);

        void onOrderSuccess();
    }

    interface ProgramPresenter extends Presenter<ProgramView> {
        void fetchPrograms(String channelCid, int dayNum);

        /**
         * ProgramPresenterImpl takes these as programId, startTime, cid and name, in that order.
         */
        void orderProgram(String param1, String param2, String param3, String param4);

        void loadCachedPrograms(String channelCid, int dayNum);
    }
}
