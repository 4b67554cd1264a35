package com.unicom.wotvvertical.ui.mediadetails.introduce;

import com.unicom.wotvvertical.mvp.BasePresenter;

/**
 * 课程介绍
 */
public class IntroducePresenter
        extends BasePresenter<IntroduceContract.View>
        implements IntroduceContract.Presenter {
}
