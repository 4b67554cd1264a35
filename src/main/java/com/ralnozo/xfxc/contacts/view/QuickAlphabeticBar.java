package com.ralnozo.xfxc.contacts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;

/**
 * 字母索引栏: draws "#" and A to Z down the side of a contact list. Touching a letter shows it in
 * the popup text and moves the list to the first row whose sort key is that letter.
 */
public class QuickAlphabeticBar extends View {

	private static final String[] LETTERS = { "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
			"M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	private TextView mDialogText;
	private ListView mList;
	private HashMap<String, Integer> alphaIndexer;
	private int mHight;
	private int choose = -1;
	private Paint paint = new Paint();

	public QuickAlphabeticBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The text that shows the touched letter; hidden until the bar is touched. */
	public void init(TextView dialogText) {
		mDialogText = dialogText;
		mDialogText.setVisibility(View.INVISIBLE);
	}

	public void setListView(ListView list) {
		mList = list;
	}

	/** Height the letters are spread over; 0 (not laid out yet) means the view's own height. */
	public void setHight(int hight) {
		mHight = hight;
	}

	/** First list position (header rows not counted) of each sort key. */
	public void setAlphaIndexer(HashMap<String, Integer> alphaIndexer) {
		this.alphaIndexer = alphaIndexer;
	}

	private int barHeight() {
		return mHight > 0 ? mHight : getHeight();
	}

	/** Index in LETTERS of the letter at y, clamped to the bar. */
	private int letterIndexAt(float y) {
		int height = barHeight();
		if (height <= 0) {
			return 0;
		}
		int index = (int) (y / height * LETTERS.length);
		return Math.max(0, Math.min(LETTERS.length - 1, index));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			choose = -1;
			if (mDialogText != null) {
				mDialogText.setVisibility(View.INVISIBLE);
			}
			invalidate();
			return true;
		}
		int index = letterIndexAt(event.getY());
		if (index != choose) {
			choose = index;
			String letter = LETTERS[index];
			if (mDialogText != null) {
				mDialogText.setText(letter);
				mDialogText.setVisibility(View.VISIBLE);
			}
			if (mList != null && alphaIndexer != null && alphaIndexer.containsKey(letter)) {
				mList.setSelection(alphaIndexer.get(letter) + mList.getHeaderViewsCount());
			}
			invalidate();
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		int width = getWidth();
		if (height <= 0) {
			return;
		}
		float single = (float) height / LETTERS.length;
		paint.setAntiAlias(true);
		paint.setTextSize(Math.max(10f, single * 0.7f));
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == choose ? Color.parseColor("#3399FF") : Color.DKGRAY);
			float x = width / 2f - paint.measureText(LETTERS[i]) / 2f;
			canvas.drawText(LETTERS[i], x, single * (i + 1) - single * 0.2f, paint);
		}
	}
}
