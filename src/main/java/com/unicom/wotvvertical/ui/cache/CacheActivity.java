/*
 * Lists the files of the cache folder once, when the activity is created. Each row shows a file's
 * name and its formatted size, and the back button finishes the activity.
 */
package com.unicom.wotvvertical.ui.cache;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.unicom.common.base.BaseUmengActivity;
import com.unicom.common.utils.StorageManageUtils;
import com.unicom.wotvvertical.R2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地缓存：列出缓存目录（StorageManageUtils 的 "file" 文件夹）中的文件及其大小
 */
public class CacheActivity extends BaseUmengActivity {

    /**
     * The list is built only here, so files added or removed while the screen is open are not
     * shown until it is opened again.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R2.Layout.activity_cache);
        ((TextView) findViewById(R2.Id.top_titleName)).setText(R2.StringRes.local_cache);
        findViewById(R2.Id.top_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        List<String> rows = new ArrayList<>();
        // File.listFiles returns null when the path is not a readable directory; that case leaves
        // rows empty.
        File[] files = new File(StorageManageUtils.getFileFolder("file")).listFiles();
        if (files != null) {
            for (File file : files) {
                // Each row is the name, two spaces, then the size computed by StorageManageUtils
                // and formatted by it.
                rows.add(file.getName() + "  " + StorageManageUtils.setFormetFileSize(StorageManageUtils.getFileSizes(file)));
            }
        }
        ListView listView = (ListView) findViewById(R2.Id.cache_list);
        // With no rows, the ListView hides itself and shows cache_empty_tv instead.
        listView.setEmptyView(findViewById(R2.Id.cache_empty_tv));
        listView.setAdapter(new ArrayAdapter<>(this, R2.Layout.persion_info_spiner_text_item, rows));
    }
}
