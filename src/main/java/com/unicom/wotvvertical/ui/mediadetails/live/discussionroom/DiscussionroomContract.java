/*
 * Pairs the discussion room's view contract, Presenter (which extends MvpView), with View2, the
 * presenter contract typed on it.
 */
package com.unicom.wotvvertical.ui.mediadetails.live.discussionroom;

import com.unicom.wotvvertical.mvp.MvpView;

/**
 * 讨论室的MVP契约
 */

public class DiscussionroomContract {

    interface Presenter extends MvpView{

    }


    interface View2 extends com.unicom.wotvvertical.mvp.Presenter<Presenter>{

    }
}
