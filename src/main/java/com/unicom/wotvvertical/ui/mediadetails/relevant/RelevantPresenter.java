package com.unicom.wotvvertical.ui.mediadetails.relevant;

import com.unicom.wotvvertical.mvp.BasePresenter;

/**
 * 相关课程
 */
public class RelevantPresenter
        extends BasePresenter<RelevantContract.View>
        implements RelevantContract.Presenter {
}
