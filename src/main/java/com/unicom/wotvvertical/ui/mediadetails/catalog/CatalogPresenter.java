package com.unicom.wotvvertical.ui.mediadetails.catalog;

import com.unicom.wotvvertical.mvp.BasePresenter;

/**
 * 目录
 */
public class CatalogPresenter
        extends BasePresenter<CatalogContract.View>
        implements CatalogContract.Presenter {
}
