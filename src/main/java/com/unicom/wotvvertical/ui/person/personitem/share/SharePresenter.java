package com.unicom.wotvvertical.ui.person.personitem.share;

import com.unicom.wotvvertical.mvp.BasePresenter;

/**
 * 分享
 */

public class SharePresenter extends BasePresenter<ShareContract.View2> implements ShareContract.Presenter {

}
