/*
 * Shows a vertical list with one text row per product and reports the product of a tapped row to
 * the registered listener. setPackageData rebuilds the rows on every call. The listener field is
 * read at click time, so the listener may be set before or after the data.
 */
package com.unicom.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.unicom.common.model.db.Product;

import java.util.List;

/**
 * 播放页底部推荐的订购产品：每个产品一行（名称和价格），点击即订购该产品
 */
public class PlayerBottomRecommendPackage extends LinearLayout {

    private OnOrderClickListener orderClickListener;

    public PlayerBottomRecommendPackage(Context context) {
        this(context, null);
    }

    public PlayerBottomRecommendPackage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOrderClickListener(OnOrderClickListener listener) {
        this.orderClickListener = listener;
    }

    public void setPackageData(List<Product> products) {
        // Old rows are removed first, so a null list leaves the view empty instead of showing the
        // previous products.
        removeAllViews();
        if (products == null) {
            return;
        }
        for (final Product product : products) {
            TextView item = new TextView(getContext());
            // Name and price are joined by two spaces; a null price shows the name followed only
            // by the spaces.
            item.setText(product.getName() + "  " + (product.getPrice() == null ? "" : product.getPrice()));
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps made while no listener is set are ignored.
                    if (orderClickListener != null) {
                        orderClickListener.onOrderClickListener(product);
                    }
                }
            });
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public interface OnOrderClickListener {
        void onOrderClickListener(Product product);
    }
}
