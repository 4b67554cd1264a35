/*
 * Inflates a page of images in which tapping either of the first two only shows a short toast with
 * a fixed message.
 */
package com.ralnozo.xfxc.agriculture.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.ralnozo.xfxc.R;

public class ApplicationView extends View implements View.OnClickListener  {

    private Context context;
    /**
     * Inflated layout; AgricultureTabsView adds this field, not the object, to its container.
     */
    public View view;

    private ImageView img_1;
    private ImageView img_2;
    private ImageView img_3;

    public ApplicationView(Context context) {
        super(context);

        this.context=context;
        view= LayoutInflater.from(context).inflate(R.layout.fragment_application,null);

        img_1=(ImageView)view.findViewById(R.id.application_img_1);
        img_2=(ImageView)view.findViewById(R.id.application_img_2);

        // Only these two images get this listener, so the switch below handles every tap it can
        // receive.
        img_1.setOnClickListener(this);
        img_2.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){

            case R.id.application_img_1:

                Toast.makeText(context,"即将上线，敬请期待！",Toast.LENGTH_SHORT).show();
                break;

            case R.id.application_img_2:

                Toast.makeText(context,"即将上线，敬请期待！",Toast.LENGTH_SHORT).show();
                break;

            default:
                break;
        }
    }
}
