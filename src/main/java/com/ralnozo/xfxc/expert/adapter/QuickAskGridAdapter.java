/*
 * Drives a grid of picked images that ends with an add tile, up to six cells in all. Long-pressing
 * any cell turns on delete mode, which shows a delete icon on every image cell. Taps go to the
 * QuickAskClickListener set by setMyClick: the add tile calls myOnClickAdd, an image calls
 * myOnClick, and a delete icon calls myOnClickDelete, each with the cell position. update resizes
 * the grid to one or two rows of 100 dp and refreshes it.
 */
package com.ralnozo.xfxc.expert.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.ralnozo.xfxc.R;
import com.ralnozo.network.CommonUtils;
import com.ralnozo.selectphoto.util.ImageItem;

import java.util.ArrayList;

public class QuickAskGridAdapter extends BaseAdapter{
	

	/**
	 * This is the maximum number of grid cells.
	 */
	private final int num = 6;
	/**
	 * A long press sets this to true, and the field is public so callers can turn delete mode off.
	 */
	public boolean isDelete = false;
	private Context context;

	/**
	 * The grid is kept only so update can change its height.
	 */
	private GridView gridView;

	public QuickAskGridAdapter(Context context,GridView gridView,ArrayList<ImageItem> list) {
		this.list = list;
		this.context = context;
		this.gridView =gridView;
	}

	private ArrayList<ImageItem> list;

	@Override
	public int getCount() {
		// With 2 images there are 3 cells, the last being the add tile; with 6 images there are 6
		// cells and no add tile.
		if(list.size() < num) {
			return list.size()+1;
		}
		return num;
	}

	@Override
	public Object getItem(int position) {
		// Items and ids are not used; cells are found by position against the image list.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		QuickAskGridHolder holder;
		if (convertView == null) {
			holder = new QuickAskGridHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_quick_ask_gridview, parent, false);
			holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
			holder.deleteImage = (ImageView) convertView.findViewById(R.id.item_grida_delete_image);
			convertView.setTag(holder);
		} else {
			holder = (QuickAskGridHolder) convertView.getTag();
		}
		if (isDelete) {
			holder.deleteImage.setVisibility(View.VISIBLE);
		} else {
			holder.deleteImage.setVisibility(View.GONE);
		}

		// The cell at index list.size() is the add tile, and its delete icon stays hidden even in
		// delete mode.
		if (position == list.size()) {
			holder.image.setImageBitmap(BitmapFactory.decodeResource(
					context.getResources(),R.drawable.activity_ask_details_img_add));
			holder.deleteImage.setVisibility(View.GONE);
			if (position == 6) {
				holder.image.setVisibility(View.GONE);
			}
		} else {
			ImageItem item = list.get(position);

			// A bitmap is taken from the item only when it has a non-empty path.
			if (!TextUtils.isEmpty(item.imagePath)) {
				holder.image.setImageBitmap(item.getBitmap());
			}

		}

		try {
			// The listeners are set on every bind so each one captures the position this cell is
			// showing now.
			holder.image.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					try {
						if (!isDelete) {
							isDelete = true;
							// Refreshing the grid rebinds every cell, which shows the delete
							// icons.
							notifyDataSetChanged();
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
					return true;
				}

			});

			holder.image.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// The add tile is recognised by comparing with the list size at click time.
					if (position == list.size()) {
						// clickLis must be set through setMyClick before any cell is clicked.
						clickLis.myOnClickAdd(position);
					} else {
						clickLis.myOnClick(position);
					}
				}

			});

			holder.deleteImage.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					clickLis.myOnClickDelete(position);
				}

			});

		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}

	private QuickAskClickListener clickLis;

	public void setMyClick(QuickAskClickListener clickLis) {
		this.clickLis = clickLis;
	}

	public class QuickAskGridHolder {
		public ImageView image;
		public ImageView deleteImage;
	}

	public interface QuickAskClickListener {

		public void myOnClick(int position);

		public void myOnClickAdd(int position);
		
		public void myOnClickDelete(int position);

	}

	// 更新GridView高度
	public void update() {

		// Fewer than 3 images gives 1 row, otherwise 2, so 2 images give 100 dp and 3 give 200 dp.
		int row = 2;

		if (list.size() < 3) {
			row = 1;
		}

		ViewGroup.LayoutParams layoutParams = gridView.getLayoutParams();

		// The height is written into the grid's existing LayoutParams object, in pixels converted
		// from dp.
		layoutParams.height = CommonUtils.dip2px(context, row * 100);

		notifyDataSetChanged();
	}
}
