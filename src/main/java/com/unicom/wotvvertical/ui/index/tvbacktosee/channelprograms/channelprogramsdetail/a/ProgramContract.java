/*
 * Declares the two sides of the per-day program list screen. The view loads cached programs,
 * retries, shows a list and reacts to a successful reservation. The presenter fetches a day's
 * programs, reads them from the cache and orders a program.
 */
package com.unicom.wotvvertical.ui.index.tvbacktosee.channelprograms.channelprogramsdetail.a;

import com.unicom.common.model.db.LiveChannelProgram;
import com.unicom.wotvvertical.mvp.MvpView;
import com.unicom.wotvvertical.mvp.Presenter;

import java.util.List;

public class ProgramContract {
    interface ProgramView extends MvpView {
        void loadLocalPrograms();

        void retryLoad();

        void showPrograms(List<LiveChannelProgram> programList);

        void onOrderSuccess();
    }

    interface ProgramPresenter extends Presenter<ProgramView> {
        void fetchPrograms(String channelCid, int dayNum);

        void orderProgram(String programId, String startTime, String cid, String name);

        void loadCachedPrograms(String channelCid, int dayNum);
    }
}
