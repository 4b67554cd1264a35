/*
 * Backs a grid of pictures whose choose buttons change a selection list owned by the caller. The
 * list is changed in place and the grid is redrawn. Each cell's state is taken from that list when
 * getView binds it, so the click handlers act on that captured state until notifyDataSetChanged
 * binds the cells again. Thumbnails are decoded down-sampled and kept in an LRU cache keyed by
 * file path.
 */
package com.ralnozo.xfxc.selectphoto.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.ralnozo.selectphoto.util.ImageItem;
import com.ralnozo.selectphoto.util.SelectConfig;
import com.ralnozo.xfxc.R;

import java.util.ArrayList;

/**
 * The album grid: a camera cell (the item whose imageId is "camera") and the pictures, each with
 * a choose button. A tap on a picture reports its toggle button; a tap on the choose button adds
 * the picture to, or takes it from, the selected list (at most SelectConfig.num pictures) and
 * reports a null toggle button.
 */
public class GridImageAdapter extends BaseAdapter {

    public interface GridItemClickListener {
        void onItemClick(ToggleButton toggleButton, int position, boolean isChecked, Button chooseBt);
    }

    /**
     * The target length in pixels of a thumbnail's shorter side.
     */
    private static final int THUMB_SIZE = 240;

    private Context context;
    private ArrayList<ImageItem> dataList;
    /**
     * This is the caller's list, not a copy, so every add and remove here is seen by the caller.
     */
    private ArrayList<ImageItem> selectedDataList;
    private GridItemClickListener listener;
    // Held to an eighth of the heap, least recently drawn out first, as ThumbnailCache does.
    private LruCache<String, Bitmap> thumbs = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public GridImageAdapter(Context context, ArrayList<ImageItem> dataList, ArrayList<ImageItem> selectedDataList) {
        this.context = context;
        this.dataList = dataList;
        this.selectedDataList = selectedDataList;
    }

    public void setOnItemClickListener(GridItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, since items have no id of their own here.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.plugin_camera_select_imageview, parent, false);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.image_view);
        final ToggleButton toggleButton = (ToggleButton) convertView.findViewById(R.id.toggle_button);
        final Button chooseBt = (Button) convertView.findViewById(R.id.choosedbt);
        final ImageItem item = dataList.get(position);
        // The camera cell gets a fixed icon and no choose button, so only pictures can be chosen
        // from the grid.
        if ("camera".equals(item.imageId)) {
            imageView.setImageResource(R.drawable.plugin_camera_take_photo);
            chooseBt.setVisibility(View.GONE);
        } else {
            imageView.setImageBitmap(thumbnail(item.imagePath));
            chooseBt.setVisibility(View.VISIBLE);
        }
        // Captured when the cell is bound. The handlers below use this value, and the redraw after
        // a change binds the cell again with the new state.
        final boolean selected = selectedDataList.contains(item);
        toggleButton.setChecked(selected);
        chooseBt.setBackgroundResource(selected ? R.drawable.plugin_camera_choosed : R.drawable.plugin_camera_choose);
        toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting the check cancels the toggle's own flip, so the box shows the real
                // selection and the listener decides what a tap does.
                toggleButton.setChecked(selected);
                if (listener != null) {
                    listener.onItemClick(toggleButton, position, selected, chooseBt);
                }
            }
        });
        chooseBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selected) {
                    selectedDataList.remove(item);
                } else if (selectedDataList.size() >= SelectConfig.num) {
                    Toast.makeText(context, R.string.only_choose_num, Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    selectedDataList.add(item);
                }
                // Redrawing binds every cell again, which refreshes the captured selected flag and
                // the button images.
                notifyDataSetChanged();
                if (listener != null) {
                    // A null toggle button tells the listener that the selection changed, and
                    // !selected gives the new state.
                    listener.onItemClick(null, position, !selected, chooseBt);
                }
            }
        });
        return convertView;
    }

    /** The picture decoded at about THUMB_SIZE pixels, kept for the grid's later redraws while it fits. */
    private Bitmap thumbnail(String path) {
        Bitmap bitmap = thumbs.get(path);
        if (bitmap == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first pass reads only the picture's size and allocates no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            // The factor is the shorter side divided by THUMB_SIZE, at least 1: 3000x4000 gives
            // 12, and the decoder rounds that down to a power of two, 8. A 200x300 picture gives
            // 0, raised to 1.
            options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / THUMB_SIZE);
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(path, options);
            // A failed decode is not cached, so the next redraw tries that file again.
            if (bitmap != null) {
                thumbs.put(path, bitmap);
            }
        }
        return bitmap;
    }
}
