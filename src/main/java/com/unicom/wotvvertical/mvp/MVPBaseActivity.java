/*
 * Base activity that sets the layout and wires a presenter to itself. onCreate sets the content
 * view from getLayoutId, then asks MvpPresenters for an instance of the second type argument P and
 * attaches this activity as its view. onDestroy detaches it again. Subclasses call super.onCreate
 * first, so their views and mPresenter are ready only after that call returns.
 */
package com.unicom.wotvvertical.mvp;

import android.content.Context;
import android.os.Bundle;

import com.unicom.common.base.BaseUmengActivity;

/**
 * MVP模式的Activity基类：设置布局，按泛型参数P创建Presenter并绑定本View
 */
public abstract class MVPBaseActivity<V extends MvpView, P extends BasePresenter<V>> extends BaseUmengActivity {

    /**
     * Stays null when MvpPresenters finds no class for P, so each use below is guarded.
     */
    protected P mPresenter;

    /**
     * 布局id
     */
    protected abstract int getLayoutId();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the presenter is created, so a presenter's attach code can already reach the
        // activity's views.
        setContentView(getLayoutId());
        // Index 1 picks P out of the two type arguments V and P of this class.
        mPresenter = MvpPresenters.create(getClass(), 1);
        if (mPresenter != null) {
            // The unchecked cast relies on the concrete activity implementing V, as
            // ColumnDetailsActivity does.
            mPresenter.attachView((V) this);
        }
    }

    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            // The presenter's view is cleared before the activity is torn down by super.onDestroy.
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
