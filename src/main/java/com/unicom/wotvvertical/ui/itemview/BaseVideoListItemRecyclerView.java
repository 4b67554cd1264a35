/*
 * Provides an abstract RecyclerView for video lists whose subclasses supply the layout manager,
 * the adapter and the click handling. The constructors install the layout manager at once. The
 * adapter is created lazily on the first setAdapterData call with a non-empty list and is wired to
 * pass clicks to onItemClick2, together with the parameters stored by setDetailsCallback. The
 * items list holds the current data and is read to resolve a clicked position.
 */
package com.unicom.wotvvertical.ui.itemview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.unicom.common.auth.VideoNavigator;
import com.unicom.common.base.recyclerview.BaseAdapter;
import com.unicom.common.base.recyclerview.SimpleRecyclerViewAdapter;
import com.unicom.common.model.VideoDetailsParams;
import com.unicom.common.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseVideoListItemRecyclerView<T> extends RecyclerView {

    protected VideoNavigator callback;
    /**
     * Created empty in init, and in this class only cleared and refilled, never replaced.
     */
    protected List<T> items;

    private SimpleRecyclerViewAdapter adapter;
    private VideoDetailsParams detailsParams;

    public BaseVideoListItemRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public BaseVideoListItemRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseVideoListItemRecyclerView(Context context, @Nullable final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Called from every constructor. createLayoutManager is therefore an abstract call made during
     * construction, so a subclass's own fields are not yet initialised when it runs.
     */
    private void init(final Context context) {
        if (items == null) {
            items = new ArrayList<>();
        }

        setLayoutManager(createLayoutManager());
        setHasFixedSize(true);
        setNestedScrollingEnabled(false);
        setItemViewCacheSize(6);
        setFocusable(false);
    }

    /**
     * Builds and attaches the adapter once. Later calls do nothing, so createAdapter runs at most
     * once per view.
     */
    private void ensureAdapter() {
        if (adapter == null) {
            adapter = createAdapter();
            adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(final View view, final int position) {
                    // Ignores a click on a position that is no longer in items after the list was
                    // cleared or shrunk.
                    if (items.size() > position) {
                        onItemClick2(items.get(position), detailsParams);
                    }
                }
            });
            setAdapter(adapter);
        }
    }

    /**
     * 设置RecyclerView的回调及参数
     * @param callback 回调
     * @param params 回调参数
     */
    public void setDetailsCallback(final VideoNavigator callback, final VideoDetailsParams params) {
        this.callback = callback;
        this.detailsParams = params;
    }

    /**
     * 设置列表数据
     * @param data 视频数据
     */
    public void setAdapterData(final List<T> data) {
        // Null or empty input keeps the old items. The adapter is still notified if it exists, and
        // a view that was never given data has no adapter at all.
        if (DeviceUtils.isListNotEmpty(data)) {
            items.clear();
            items.addAll(data);
            ensureAdapter();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 检测视频数据是否发生变化
     * @param videoData 视频数据
     */
    public boolean isDataChanged(final List<T> videoData) {
        // Change is judged by size only. Null against a non-empty list, or any size difference,
        // counts as changed. Equal sizes, or null against an empty list, report unchanged.
        boolean dataChanged = false;
        if (videoData == null && items.size() > 0) {
            dataChanged = true;
            return dataChanged;
        }

        if (videoData != null && videoData.size() != items.size()) {
            dataChanged = true;
            return dataChanged;
        }

        if (DeviceUtils.isListNotEmpty(videoData)) {
            for (int i = 0; i < videoData.size(); i++) {
                // 元素内容不做比较
            }
        }
        return dataChanged;
    }

    /******************子类Override方法********************/

    /**
     * 创建适配器
     */
    protected abstract SimpleRecyclerViewAdapter createAdapter();

    /**
     * 创建布局管理器
     */
    protected abstract LayoutManager createLayoutManager();

    /**
     * 点击事件回调
     * @param videoData 视频数据
     * @param params Video参数
     */
    protected abstract void onItemClick2(final T videoData, final VideoDetailsParams params);

    /**
     * 清空数据
     */
    public void clearItems() {
        // Notifies only when entries were actually removed, so an already empty list triggers no
        // refresh.
        if (DeviceUtils.isListNotEmpty(items)) {
            items.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
