/*
 * Course introduction page that only supplies its layout id and an empty reLogin, with no views
 * looked up and no data loaded.
 */
package com.unicom.wotvvertical.ui.mediadetails.introduce;

import com.unicom.wotvvertical.R;
import com.unicom.wotvvertical.mvp.BaseMvpFragment;

public class IntroduceFragment
        extends BaseMvpFragment<IntroduceContract.View, IntroducePresenter>
        implements IntroduceContract.View {

    @Override
    public void reLogin(String jumpUrl) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.education_introduce_fragment_layout;
    }

}
