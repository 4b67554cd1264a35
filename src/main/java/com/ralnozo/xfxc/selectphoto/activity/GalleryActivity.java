/*
 * Pages through pictures in a ViewPager. The picture list is either the shared selection list
 * BitmapUtils.tempSelectBitmap itself or a sorted copy of every album picture. Both the choose
 * button and page changes go through showState, which redraws the title and the button label from
 * the current page. In selection mode, removing the shown picture shrinks the pager's own list, so
 * the adapter is told to rebuild its pages, and the screen closes when nothing is left.
 */
package com.ralnozo.xfxc.selectphoto.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnozo.network.BaseActivity;
import com.ralnozo.selectphoto.util.BitmapUtils;
import com.ralnozo.selectphoto.util.ImageItem;
import com.ralnozo.selectphoto.util.SelectConfig;
import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.selectphoto.zoom.PhotoView;
import com.ralnozo.xfxc.selectphoto.zoom.ViewPagerFixed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Shows pictures one by one, zoomable. From the album it shows all pictures at the "position"
 * extra, newest first as the album lists them, and the choose button adds the shown picture to
 * the selection or takes it out; with "isShowSelect", or from a screen that passes "position" as
 * text and the picture's index as "ID", it shows only the selection and the button deletes the
 * shown picture from it. OK returns RESULT_OK.
 */
public class GalleryActivity extends BaseActivity {

    private ViewPagerFixed pager;
    private TextView titleText;
    private Button chooseButton;
    /**
     * In selection mode this is the same list object as BitmapUtils.tempSelectBitmap, not a copy.
     */
    private List<ImageItem> images;
    /**
     * When true, the button removes pictures. When false, it toggles whether the shown picture is
     * selected.
     */
    private boolean onlySelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plugin_camera_preview);
        Intent intent = getIntent();
        int start;
        // A text "position" extra switches to selection mode and takes the start index from "ID".
        // Otherwise "position" is read as an int index.
        if (intent.getStringExtra("position") != null) {
            onlySelected = true;
            start = intent.getIntExtra("ID", 0);
        } else {
            onlySelected = intent.getBooleanExtra("isShowSelect", false);
            start = intent.getIntExtra("position", 0);
        }
        // Sharing the list means a removal from the selection also shortens images, which the
        // isEmpty check in chooseCurrent depends on.
        images = onlySelected ? BitmapUtils.tempSelectBitmap : allImages();

        titleText = (TextView) findViewById(R.id.gallery_title);
        chooseButton = (Button) findViewById(R.id.gallery_choose);
        chooseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseCurrent();
            }
        });
        findViewById(R.id.gallery_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.gallery_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("isSendOriginal", false);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        pager = (ViewPagerFixed) findViewById(R.id.gallery01);
        pager.setAdapter(new GalleryPagerAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showState();
            }
        });
        // The adapter is already set, but with no pictures there is no page to show, and showState
        // would fail on images.get.
        if (images.isEmpty()) {
            finish();
            return;
        }
        // A start past the end is clamped: a start of 5 with 3 pictures opens the last one, index
        // 2.
        pager.setCurrentItem(Math.min(start, images.size() - 1));
        showState();
    }

    /** Every picture of the album, in the album grid's order. */
    private List<ImageItem> allImages() {
        List<ImageItem> all = new ArrayList<ImageItem>();
        if (AlbumActivity.contentList != null) {
            for (int i = 0; i < AlbumActivity.contentList.size(); i++) {
                all.addAll(AlbumActivity.contentList.get(i).imageList);
            }
        }
        // The comparator compares the second item's time with the first's, so the list runs newest
        // first: times 100 and 200 give 200, then 100.
        Collections.sort(all, new Comparator<ImageItem>() {
            public int compare(ImageItem obj1, ImageItem obj2) {
                return Long.valueOf(obj2.modifiedTime).compareTo(Long.valueOf(obj1.modifiedTime));
            }
        });
        return all;
    }

    private void chooseCurrent() {
        ImageItem item = images.get(pager.getCurrentItem());
        if (onlySelected) {
            BitmapUtils.tempSelectBitmap.remove(item);
            // The count is kept equal to the number of pictures still selected after the removal.
            BitmapUtils.max = BitmapUtils.tempSelectBitmap.size();
            // Because images is the selection list, removing the last selected picture leaves
            // nothing to page through.
            if (images.isEmpty()) {
                finish();
                return;
            }
            // With getItemPosition returning POSITION_NONE, this rebuilds every page, so the
            // removed picture's page goes away.
            pager.getAdapter().notifyDataSetChanged();
        } else if (BitmapUtils.tempSelectBitmap.contains(item)) {
            BitmapUtils.tempSelectBitmap.remove(item);
        } else if (BitmapUtils.tempSelectBitmap.size() >= SelectConfig.num) {
            Toast.makeText(this, R.string.only_choose_num, Toast.LENGTH_SHORT).show();
        } else {
            BitmapUtils.tempSelectBitmap.add(item);
        }
        showState();
    }

    private void showState() {
        // The page index is 0-based, so the first of 5 pictures shows "1/5".
        titleText.setText((pager.getCurrentItem() + 1) + "/" + images.size());
        if (onlySelected) {
            // In selection mode the label is always delete. Otherwise it reads deselect or choose,
            // depending on whether the shown picture is in the selection.
            chooseButton.setText("删除");
        } else {
            chooseButton.setText(BitmapUtils.tempSelectBitmap.contains(images.get(pager.getCurrentItem())) ? "取消选择" : "选择");
        }
    }

    private class GalleryPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone makes notifyDataSetChanged rebuild them all, not just
            // keep the old views.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(GalleryActivity.this);
            photoView.setBackgroundColor(Color.BLACK);
            // Each page decodes its own PhotoView bitmap when it is created and drops the view in
            // destroyItem.
            photoView.setImageBitmap(images.get(position).getBitmap());
            container.addView(photoView);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
