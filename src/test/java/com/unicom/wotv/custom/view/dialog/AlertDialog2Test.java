/*
 * Checks how the two-list alert dialog numbers its buttons when it reports a click. Each pass of
 * the loop builds a fresh dialog with a cancel label and two one-element label arrays, shows it,
 * and clicks one label found by searching its window's views. The listener records positions in
 * click order. The test expects each click to dismiss the dialog and the positions to come out as
 * -1 for cancel, then 0 and 1 for the array labels.
 */
package com.unicom.wotv.custom.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlertDialog2Test {

    /**
     * Depth-first search for the first TextView showing exactly the given text; returns null if no
     * view matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void buttonsReportCancelAsMinusOneThenTheOthersInOrder() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        final List<Integer> pressed = new ArrayList<>();
        OnItemClickListener listener = new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                pressed.add(position);
            }
        };
        // Clicked in this order: cancel first, then the label from the first array, then the one
        // from the second array.
        String[] labels = {"退出", "删除", "重新登录"};
        // A new dialog is built each pass because a click dismisses the one that is showing.
        for (String label : labels) {
            AlertDialog2 dialog = new AlertDialog2("温馨提示", "msg", "退出", new String[]{"删除"},
                    new String[]{"重新登录"}, activity, AlertDialog2.DialogType.Alert, listener);
            dialog.show();
            find(dialog.getWindow().getDecorView(), label).performClick();
            assertFalse(dialog.isShowing());
        }
        // Positions run across both arrays: "删除" is 0 and "重新登录" continues at 1 rather than
        // restarting at 0.
        assertEquals(-1, (int) pressed.get(0));
        assertEquals(0, (int) pressed.get(1));
        assertEquals(1, (int) pressed.get(2));
    }
}
