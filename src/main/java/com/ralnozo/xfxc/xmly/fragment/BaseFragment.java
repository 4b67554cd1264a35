/*
 * Base fragment giving subclasses an empty refresh hook and a findViewById shortcut through
 * getView.
 */
package com.ralnozo.xfxc.xmly.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

public class BaseFragment extends Fragment {

    public void refresh(){

    }

    public View findViewById(int id) {
        return getView().findViewById(id);
    }

}
