/*
 * Builds one page of the face panel from the app's face map. Each adapter copies its slice of the
 * map's values once, at construction, so callers create one adapter per page index. getItem
 * returns the face's resource ID, or null for the delete key and for empty cells.
 */
package com.ralnozo.xfxc.customserver.face;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralnozo.network.IMApplication;
import com.ralnozo.xfxc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the face panel: IMApplication.NUM faces of the face map, in its order from
 * page * NUM on, then the delete key at position NUM. Cells past the last face stay empty.
 */
public class FaceGridAdapter extends BaseAdapter {
	private Context context;
	private List<Integer> faces = new ArrayList<Integer>();

	public FaceGridAdapter(Context context, int page) {
		this.context = context;
		List<Integer> all = new ArrayList<Integer>(IMApplication.getInstance().getFaceMap().values());
		// For example, if NUM were 20 and the map held 45 faces, page 2 would copy indexes 40 to
		// 44, leaving positions 5 to 19 empty.
		for (int i = page * IMApplication.NUM; i < Math.min(all.size(), (page + 1) * IMApplication.NUM); i++) {
			faces.add(all.get(i));
		}
	}

	@Override
	public int getCount() {
		// The count is always NUM + 1, even on the last page, so the delete key keeps the same
		// place on every page.
		return IMApplication.NUM + 1;
	}

	@Override
	public Object getItem(int position) {
		return position < faces.size() ? faces.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(context);
			// Each new cell is 32 dp tall and fills its column.
			int size = (int) (32 * context.getResources().getDisplayMetrics().density);
			imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
			imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		}
		if (position == IMApplication.NUM) {
			imageView.setImageResource(R.drawable.face_delete);
		} else if (position < faces.size()) {
			imageView.setImageResource(faces.get(position));
		} else {
			// A reused cell must be cleared, or it would keep the face it showed at its earlier
			// position.
			imageView.setImageDrawable(null);
		}
		return imageView;
	}
}
