/*
 * Ties the presenter's life to the fragment. The presenter is created and attached in onCreate and
 * detached in onDestroy, and the inflated root view is kept and reused each time the fragment's
 * view is recreated.
 */
package com.unicom.wotvvertical.mvp;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.unicom.common.base.BaseFragment;

/**
 * MVP模式的Fragment基类：加载布局，按泛型参数P创建Presenter并绑定本View
 */
public abstract class BaseMvpFragment<V extends MvpView, P extends BasePresenter<V>> extends BaseFragment {

    protected P mPresenter;
    private View rootView;

    /**
     * 布局id
     */
    public abstract int getLayoutId();

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter type is resolved from the fragment's class. A null result is allowed, and
        // each use of mPresenter here checks for it.
        mPresenter = MvpPresenters.create(getClass(), 1);
        if (mPresenter != null) {
            // This cast holds only if the subclass implements V, because the generics do not check
            // it here.
            mPresenter.attachView((V) this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated once per fragment instance, and later calls return the same view.
        // If that view is still attached to an old parent, it is removed first, because a view can
        // have only one parent and the container adds it again.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    public View getRootView() {
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            // The presenter is detached here rather than when the view is destroyed, so it keeps
            // its view while the fragment's views are torn down and rebuilt.
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
