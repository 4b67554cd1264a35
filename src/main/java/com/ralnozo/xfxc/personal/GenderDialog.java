/*
 * Shows a two-choice gender picker that marks the current value and reports the one the user taps.
 * The constructor stores the starting gender (1 for male, 0 for female, as the click handlers set
 * them) and a GenderSelectListener. onCreate inflates the layout, then init binds both rows to
 * their handlers and sets the selection icons. A tap stores the new gender, passes it to the
 * listener and then dismisses the dialog.
 */
package com.ralnozo.xfxc.personal;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralnozo.xfxc.R;

public class GenderDialog extends Dialog {

    private RelativeLayout male_relativelayout;
    private ImageView male_show_image;
    private RelativeLayout female_relativelayout;
    private ImageView female_show_image;
    /**
     * Current choice: 1 marks the male row and 0 the female row. Any other value leaves both icons
     * as the layout defines them.
     */
    private int gender;
    private GenderSelectListener genderInterface;

    public GenderDialog(Context con, int gender, GenderSelectListener genderInterface) {
        super(con, R.style.GenderDialog);
        this.gender = gender;
        this.genderInterface = genderInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gender_dialog);

        init();
    }

    /**
     * Must run after setContentView, because findViewById only finds views inside the inflated
     * layout.
     */
    private void init() {
        // 男
        male_relativelayout = (RelativeLayout) findViewById(R.id.male_relativelayout);
        male_relativelayout.setOnClickListener(maleClickListener);
        male_show_image = (ImageView) findViewById(R.id.male_show_image);

        // 女
        female_relativelayout = (RelativeLayout) findViewById(R.id.female_relativelayout);
        female_relativelayout.setOnClickListener(femaleClickListener);
        female_show_image = (ImageView) findViewById(R.id.female_show_image);

        // 显示性别状态
        if (gender == 0) {
            male_show_image.setBackgroundResource(R.drawable.gender_unselect);
            female_show_image.setBackgroundResource(R.drawable.gender_select);

        } else if (gender == 1) {
            male_show_image.setBackgroundResource(R.drawable.gender_select);
            female_show_image.setBackgroundResource(R.drawable.gender_unselect);
        }
    }

    private View.OnClickListener maleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // If the listener is null or throws, the catch skips dismiss, so the dialog stays
            // open.
            try {
                gender = 1;
                genderInterface.onClickFinished(gender);
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private View.OnClickListener femaleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                gender = 0;
                genderInterface.onClickFinished(gender);
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
