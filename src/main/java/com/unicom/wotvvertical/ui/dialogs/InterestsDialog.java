/*
 * Bottom-anchored full-screen dialog that lets the user pick interest types and reports the chosen
 * ids to an OnSelectListener. setData copies the given items into the dialog's own list, passes
 * that list to the recycler view and shows the dialog. Selection state lives on each
 * EnjoyTypeItem, so the OK handler reads isSelected back from the same objects when it builds the
 * id list. Closing reports null instead of a list, so a listener can tell a cancel from an empty
 * selection.
 */
package com.unicom.wotvvertical.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.unicom.common.model.network.EnjoyTypeItem;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.wotvvertical.R2;

import java.util.ArrayList;
import java.util.List;

public class InterestsDialog extends Dialog {
    LikeTypeDialogRecyclerView recyclerView;
    ImageView okButton, closeButton;
    private List<EnjoyTypeItem> items;
    OnSelectListener listener;

    public InterestsDialog(@NonNull Context context) {
        super(context, R2.Style.activity_default_bottom_dialog);
        this.setContentView(R2.Layout.dialog_interests_layout);

        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawableResource(R2.color.port_transparent);
        WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
        // The window fills the screen both ways and is anchored to the bottom edge.
        windowLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R2.Style.dialog_from_bottom_anim);
        window.setAttributes(windowLayoutParams);
        initViews();
    }


    /**
     * Called from the constructor after setContentView, because every findViewById here needs the
     * inflated layout; it also creates the items list that setData and the OK handler use.
     */
    private void initViews() {
        this.items = new ArrayList<>();
        this.recyclerView = (LikeTypeDialogRecyclerView) this.findViewById(R2.Id.like_RecyclerView);
        this.okButton = (ImageView) this.findViewById(R2.Id.select_enjoy_ok_btn);
        this.closeButton = (ImageView) this.findViewById(R2.Id.close_btn);
        ImageView okBtn = (ImageView) this.findViewById(R2.Id.select_enjoy_ok_btn);
        ImageView close_btn = (ImageView) this.findViewById(R2.Id.close_btn);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so it is already closing when
                // onSelected fires.
                if(InterestsDialog.this.isShowing()) {
                    InterestsDialog.this.dismiss();
                }

                if(InterestsDialog.this.listener != null) {
                    List<String> selectedItems = new ArrayList<>();

                    // Walks the items in order and keeps the ids of the selected ones; for three
                    // items with only the second selected, the listener gets a one-element list
                    // with that item's id. With nothing selected the list is empty, not null.
                    for(int id = 0; id < InterestsDialog.this.items.size(); ++id) {
                        if(items.get(id).isSelected()) {
                            selectedItems.add(items.get(id).getId());
                        }
                    }

                    InterestsDialog.this.listener.onSelected(selectedItems);
                }

            }
        });
        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(InterestsDialog.this.isShowing()) {
                    InterestsDialog.this.dismiss();
                }

                if(InterestsDialog.this.listener != null) {
                    // Unlike the OK path, which always passes a list, this passes null to mark a
                    // close without confirming.
                    InterestsDialog.this.listener.onSelected((List)null);
                }

            }
        });
    }

    /**
     * Only a non-empty list has any effect; null or empty input leaves the items and the dialog as
     * they were. The items replace any earlier set in the dialog's own list, and that same list
     * object is what the recycler view receives.
     */
    public void setData(List<EnjoyTypeItem> itemList) {
        if(DeviceUtils.isListNotEmpty(itemList)) {
            if(this.items.size() > 0) {
                this.items.clear();
            }

            this.items.addAll(itemList);
            this.recyclerView.setAdapterData(this.items);
            super.show();
        }
    }

    public void setListener(InterestsDialog.OnSelectListener listener) {
        this.listener = listener;
    }

    public interface OnSelectListener {
        void onSelected(List<String> favPosterTypeList);
    }
}
