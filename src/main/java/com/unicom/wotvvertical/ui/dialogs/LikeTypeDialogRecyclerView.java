/*
 * Shows interest-type items in a four-column grid where each item can be toggled on and off. Each
 * cell shows the item's name, with the dark icon when the item is selected and the light icon when
 * it is not. A tap swaps the icon and flips the flag on the EnjoyTypeItem itself, so the selection
 * lives in the item objects passed to setAdapterData. Every position uses one view type and one
 * layout.
 */
package com.unicom.wotvvertical.ui.dialogs;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.unicom.common.base.recyclerview.BaseRecyclerViewHolder;
import com.unicom.common.base.recyclerview.MultiRecyclerViewAdapter;
import com.unicom.common.model.network.EnjoyTypeItem;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.ImageLoader;
import com.unicom.common.utils.ScreenUtils;
import com.unicom.common.utils.ViewSizeUtils;
import com.unicom.common.view.CircleImageView;
import com.unicom.wotvvertical.R;

import java.util.ArrayList;
import java.util.List;

public class LikeTypeDialogRecyclerView extends RecyclerView {

    private LikeTypeAdapter adapter;
    private ArrayList<EnjoyTypeItem> items;
    /**
     * Kept for the screen-width and image-loader calls in the adapter.
     */
    private Context context;

    public LikeTypeDialogRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public LikeTypeDialogRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LikeTypeDialogRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        items = new ArrayList<>();
        adapter = new LikeTypeAdapter(context, items);
        // Four spans, so items fill rows of four.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        setLayoutManager(gridLayoutManager);
        setAdapter(adapter);

    }

    /**
     * Appends to the existing list. Passing the same items twice shows them twice.
     */
    public void setAdapterData(List<EnjoyTypeItem> list) {
        if (DeviceUtils.isListNotEmpty(list)) {
            //set new data
            items.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    private class LikeTypeAdapter extends MultiRecyclerViewAdapter {

        LikeTypeAdapter(Context context, ArrayList mData) {
            super(context, mData, new MultiItemTypeSupport() {

                @Override
                public int getLayoutId(int viewType) {
                    // The same layout is returned whatever viewType is asked for.
                    int layoutId = R.layout.list_item_menu_edit;
                    return layoutId;
                }

                @Override
                public int getItemViewType(int position, Object mData) {
                    // Every position reports type 1, so all cells share the layout above.
                    return 1;
                }
            });

        }

        @Override
        protected void convert(final BaseRecyclerViewHolder holder, Object mData, final int position) {
            bindItem(holder, (EnjoyTypeItem) mData, position);
        }

        @Override
        protected void onCreateView(BaseRecyclerViewHolder holder, int position) {
            // The multiplication is done in int before the float division. A 1080 px wide screen
            // gives 2160 / 13f ≈ 166 px.
            int menuLogoSize = (int) (ScreenUtils.getScreenWidth(context) * 2 / 13f);
            CircleImageView imageView = (CircleImageView) holder.getView(R.id.menu_logo);
            ViewSizeUtils.widthFixed(imageView, menuLogoSize, 1, 1);
        }

        protected void bindItem(BaseRecyclerViewHolder holder, final EnjoyTypeItem item, final int commonPosition) {
            holder.setText(R.id.menu_name, item.getName());
            // The shared layout's close button is hidden in this grid.
            holder.setVisible(R.id.close_btn, false);
            final CircleImageView menuLogo = (CircleImageView) holder.getView(R.id.menu_logo);
            // Each bind picks the icon from the current flag, so a recycled cell shows the right
            // state for its new item.
            if (item.isSelected()) {
                ImageLoader.getInstance().loadImageView(context, item.getDarkIcon(), menuLogo, 1, 1, false);
            } else {
                ImageLoader.getInstance().loadImageView(context, item.getLightIcon(), menuLogo, 1, 1, false);
            }
            holder.setOnClickListener(R.id.menu_layout, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Loads the opposite icon, then negates the flag. The ternary is the same as
                    // setSelected(!isSelected()).
                    if (item.isSelected()) {
                        ImageLoader.getInstance().loadImageView(context, item.getLightIcon(), menuLogo, 1, 1, false);
                        item.setSelected(item.isSelected() ? false : true);
                    } else {
                        ImageLoader.getInstance().loadImageView(context, item.getDarkIcon(), menuLogo, 1, 1, false);
                        item.setSelected(item.isSelected() ? false : true);
                    }
                }
            });
        }
    }
}
