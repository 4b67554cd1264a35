/*
 * Callback that receives the gender picked in GenderDialog, either 1 or 0.
 */
package com.ralnozo.xfxc.personal;

public interface GenderSelectListener {
    void onClickFinished(int gender);
}
