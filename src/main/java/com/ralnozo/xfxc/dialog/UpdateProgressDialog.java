/*
 * Dialog for download progress. The constructor measures the screen, onCreate binds the progress
 * bar, size label and image from its layout, and setProgress pushes a new value and size text into
 * them.
 */
package com.ralnozo.xfxc.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralnozo.xfxc.R;
import com.ralnozo.network.CommonUtils;

public class UpdateProgressDialog extends Dialog {
    private Context context;
    private ProgressBar progressBar1;
    private TextView update_size;
    private int width;
    private int imagewidth;
    private ImageView update_image;


    /**
     * width ends as the screen width in pixels minus 20 dp converted by CommonUtils.dip2px, and
     * imagewidth is 50 dp converted the same way.
     */
    public UpdateProgressDialog(Context context) {
        super(context, R.style.updateDialog);
        this.context = context;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point screenSize = new Point();
        wm.getDefaultDisplay().getSize(screenSize);
        width = screenSize.x;
        width = width - CommonUtils.dip2px(context,20);
        imagewidth = CommonUtils.dip2px(context,50);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // custom layout
        setContentView(R.layout.update_progress_dialog);

        progressBar1 = (ProgressBar) findViewById(R.id.update_progress);
        update_size = (TextView) findViewById(R.id.update_size);
        update_image = (ImageView) findViewById(R.id.update_image);
    }


    /**
     * Any exception is printed and swallowed. Before onCreate the views are still null, so a call
     * at that point changes nothing on screen.
     */
    public void setProgress(int pross, String size){
        try{
            progressBar1.setProgress(pross);
            update_size.setText(size);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


}
