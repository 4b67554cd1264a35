/*
 * Sets the MVP contract between the schedule fragment and its presenter. The view receives program
 * lists, load failures and reservation results, and the presenter loads programs by channel and
 * day offset or sends a reservation.
 */
package com.unicom.wotvvertical.ui.mediadetails.live.program.schedule;

import com.unicom.common.model.db.LiveChannelProgram;
import com.unicom.wotvvertical.mvp.MvpView;
import com.unicom.wotvvertical.mvp.Presenter;

import java.util.List;

public class ProgramContract {
    interface ProgramView extends MvpView{



        /**
         * The presenter also calls this from the database helper's asynchronous task callback, and
         * the fragment answers by querying the local database.
         */
        void onLoadFailed();
        /**
         * 显示本地节目单
         */
        void loadFromDb();

        void showPrograms(List<LiveChannelProgram> programList);

        void onReserveSuccess();


    }

    interface ProgramPresenter extends Presenter<ProgramView> {
        /**
         * The offset is passed to the presenter's date calculation, which selects which day's
         * schedule is loaded.
         */
        void loadPrograms(String channelId, int offest);


        void queryProgramByContent(String channelId, int offest);

        /**
         * 预约
         * @param cid       频道id
         * @param time      节目开始时间
         * @param cntid     节目Id
         * @param cntName   节目名称
         */
        void subscribeProgram(String cid,String time,String cntid,String cntName);

    }
}
