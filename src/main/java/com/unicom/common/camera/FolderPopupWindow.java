/*
 * Builds a focusable popup that closes on outside touches, around contentView, whose ListView
 * shows the folders through an inner adapter. A tap hands the folder at that position to the
 * listener, if one is set, without dismissing the window. setCurrentDir moves the check mark by
 * redrawing the rows.
 */
package com.unicom.common.camera;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.unicom.common.model.ImageFolder;
import com.unicom.common.view.galleryloder.CommonGalleryAdapter;
import com.unicom.common.view.galleryloder.ViewHolder;
import com.unicom.wotvvertical.R;

import java.io.File;
import java.util.List;

/**
 * 图片目录列表弹窗：每行为目录的第一张图、目录名、图片数，当前目录标出，点击选择目录
 */
public class FolderPopupWindow extends PopupWindow {

    /**
     * Click positions are looked up in this list, so it must hold the rows in the order the
     * adapter shows them.
     */
    private final List<ImageFolder> folders;
    private final FolderAdapter adapter;
    private File currentDir;
    private FolderSelectListener listener;

    public FolderPopupWindow(int width, int height, List<ImageFolder> folders, View contentView, File currentDir) {
        // true makes the window focusable, so it takes key and touch focus while shown.
        super(contentView, width, height, true);
        this.folders = folders;
        this.currentDir = currentDir;
        setOutsideTouchable(true);
        ListView listView = (ListView) contentView.findViewById(R.id.id_list_dir);
        adapter = new FolderAdapter(contentView, folders);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.selected(FolderPopupWindow.this.folders.get(position));
                }
            }
        });
    }

    public void setOnFolderSelectedListener(FolderSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Only the field changes here; notifyDataSetChanged re-runs convert on the visible rows so the
     * mark follows the new directory.
     */
    public void setCurrentDir(File currentDir) {
        this.currentDir = currentDir;
        adapter.notifyDataSetChanged();
    }

    private class FolderAdapter extends CommonGalleryAdapter<ImageFolder> {

        FolderAdapter(View contentView, List<ImageFolder> folders) {
            super(contentView.getContext(), folders, R.layout.pics_popup_folder_list_dir_item);
        }

        @Override
        public void convert(ViewHolder holder, ImageFolder folder, int position) {
            holder.setImageByUrl(R.id.id_dir_item_image, folder.getFirstImagePath());
            android.widget.TextView name = holder.getView(R.id.id_dir_item_name);
            // A row is marked only when currentDir's absolute path equals folder.getDir() exactly
            // as strings. A null currentDir marks no row.
            boolean current = currentDir != null && currentDir.getAbsolutePath().equals(folder.getDir());
            name.setText(current ? folder.getName() + " ✓" : folder.getName());
            android.widget.TextView count = holder.getView(R.id.id_dir_item_count);
            // For example, 12 images show as "12张".
            count.setText(folder.getImgCount() + "张");
        }
    }

    public interface FolderSelectListener {
        void selected(ImageFolder folder);
    }
}
