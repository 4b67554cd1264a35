/*
 * Shows a scrollable text dialog only while no show date is stored for the current user.
 * showContent reads a per-user cache entry and, only when it is null, sets the text, stores the
 * current date under the same key, and shows the dialog. The constructor makes the window fill the
 * screen with a transparent background and pushes the content down with top padding. The inner
 * card's height is fixed to five sevenths of the screen height.
 */
package com.unicom.wotvvertical.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.unicom.common.AppManager;
import com.unicom.common.cache.CacheKeys;
import com.unicom.common.cache.JsonCacheManager;
import com.unicom.common.utils.DateUtils;
import com.unicom.common.utils.ScreenUtils;
import com.unicom.common.utils.ViewSizeUtils;
import com.unicom.wotvvertical.R;

import java.util.List;

public class ChangshiDialog extends Dialog {
    private Context context = null;
    private TextView closeButton;
    private TextView contentView;
    private CardView dialogView;

    ChangshiDialogListener listener;

    private JsonCacheManager dataHelper;
    /**
     * Holds the last value read from the cache. Only its nullness matters; the stored date is
     * never compared.
     */
    private String cachedShowDate;

    public ChangshiDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        setContentView(R.layout.dialog_changshi_layout);
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER_VERTICAL);
        // Top padding from the y200 dimension moves the centred content down.
        int top = (int)context.getResources().getDimension(R.dimen.y200);
        dialogWindow.getDecorView().setPadding(0,top,0,0);
        dialogWindow.setBackgroundDrawableResource(R.color.port_transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        initViews();
    }

    private void initViews(){
        if(dataHelper == null){
            dataHelper = new JsonCacheManager();
        }
        closeButton = (TextView) findViewById(R.id.close_btn);
        contentView = (TextView) findViewById(R.id.dialog_content);
        dialogView = (CardView) findViewById(R.id.changshi_dialog_view);

        // Lets content longer than the card scroll inside the TextView.
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The multiplication comes before the integer division, so a 1920 px screen gives 9600 / 7
        // = 1371 px.
        ViewSizeUtils.heightFixed(dialogView, ScreenUtils.getScreenHeight(context)*5/7);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isShowing()){
                    dismiss();
                }

            }
        });
    }

    public void showContent(String content){
        // Skips when already showing or when content is null or empty, since TextUtils.isEmpty
        // covers both.
        if(!this.isShowing() && !TextUtils.isEmpty(content)){
            try {
                cachedShowDate = dataHelper.queryCacheData(CacheKeys.PORT_KEY_CHANGSHI_DIALOG_SHOW+AppManager.getInstance().getUser().getUid());
                if(cachedShowDate == null){
                    this.contentView.setText(content);
                    // The write uses the same key as the read above. It runs asynchronously and
                    // may finish after show().
                    dataHelper.asynInsertData(CacheKeys.PORT_KEY_CHANGSHI_DIALOG_SHOW+AppManager.getInstance().getUser().getUid(), DateUtils.currentDate());
                    this.show();
                }
            } catch (Exception e) {
                // Errors are only printed, and the dialog is not shown if the failure comes before
                // show().
                e.printStackTrace();
            }
        }
    }

    public void setListener(ChangshiDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Callback type stored by setListener.
     */
    public interface ChangshiDialogListener{
        void onResult(List<String> selectedItems);
    }
}
