package com.unicom.wotvvertical.ui.mediadetails.live.program;

import com.unicom.wotvvertical.mvp.BasePresenter;

/**
 * 节目编排Fragment的Presenter实现类
 */

public class ProgramPresenter extends BasePresenter<ProgramContract.Presenter>
        implements ProgramContract.View2 {
}
