/*
 * Shows a message with a left button and an optional right button. onCreate inflates the layout,
 * puts the content string into an editable text field and wires the buttons from the listeners
 * stored so far. Both setters must run before the dialog is first created, because onCreate reads
 * the listeners only once.
 */
package com.ralnozo.xfxc.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ralnozo.xfxc.R;

public class ConfirmDialog extends Dialog{
    private String contentString;
    private String leftString;
    private String rightString;
    private Button rightbutton;
    private View.OnClickListener leftOnClickListener;
    private View.OnClickListener rightOnClickListener;

    /**
     * Fallback for the left button; an exception thrown by dismiss is printed rather than passed
     * to the click handler.
     */
    private View.OnClickListener dissmissClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try{
                dismiss();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };


    public ConfirmDialog(Context context, String contentstr, String leftstr,String rightstr) {
        super(context, R.style.CustomDialog);
        this.contentString = contentstr;
        this.leftString = leftstr;
        this.rightString = rightstr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.custom_dialog_layout);
        View view = this.findViewById(R.id.dialog_btn_line);

        EditText contentEditText = (EditText) this.findViewById(R.id.dialog_content);
        contentEditText.setText(contentString);

        Button leftbutton = (Button) this.findViewById(R.id.dialog_left_btn);
        leftbutton.setText(leftString);
        // A custom left listener replaces the dismiss fallback, so it has to close the dialog
        // itself if that is wanted.
        if(leftOnClickListener != null){
            leftbutton.setOnClickListener(leftOnClickListener);
        }else{
            leftbutton.setOnClickListener(dissmissClickListener);
        }

        rightbutton  = (Button) this.findViewById(R.id.dialog_right_btn);
        // Without a right listener both the right button and the divider view are hidden, and
        // rightString is never applied.
        if(rightOnClickListener != null){
            view.setVisibility(View.VISIBLE);
            rightbutton.setVisibility(View.VISIBLE);
            rightbutton.setOnClickListener(rightOnClickListener);
            rightbutton.setText(rightString);
        }else{
            view.setVisibility(View.GONE);
            rightbutton.setVisibility(View.GONE);
        }
    }


    public void setLeftOnClickListener(View.OnClickListener leftOnClickListener) {
        this.leftOnClickListener = leftOnClickListener;
    }

    public void setRightOnClickListener(View.OnClickListener rightOnClickListener) {
        this.rightOnClickListener = rightOnClickListener;
    }

    /**
     * Reads rightbutton, which onCreate assigns, so call it only after the dialog has been
     * created. Only the button changes here; the divider keeps the visibility that onCreate gave
     * it.
     */
    public void goneRightBtn(boolean isgone){
        if(isgone){
            if(rightbutton.getVisibility() != View.GONE){
                rightbutton.setVisibility(View.GONE);
            }
        }else{
            if(rightbutton.getVisibility() != View.VISIBLE){
                rightbutton.setVisibility(View.VISIBLE);
            }
        }
    }



}
