package com.unicom.wotvvertical.ui.mediadetails.live.discussionroom;

import com.unicom.wotvvertical.mvp.BasePresenter;

/**
 * 讨论室Fragment的Presenter实现类
 */

public class DiscussionroomPresenter extends BasePresenter<DiscussionroomContract.Presenter>
        implements DiscussionroomContract.View2 {
}
