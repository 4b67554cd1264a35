/*
 * Draws a vertical strip of 27 labels, "#" then A to Z, in equal cells, and maps the finger's
 * height to one of those cells. Callers wire it up with init for the popup letter, setListView and
 * setAlphaIndexer. Until these are set, touches are still consumed but the missing part is
 * skipped. setHight overrides the measured height only for hit testing, not for drawing.
 */
package com.ralnozo.xfxc.customserver.allchat.view;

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
 * The letter bar beside a member list: touching a letter shows it in the dialog text and scrolls
 * the list to the first member whose sort key is that letter (alphaIndexer: key to first row).
 */
public class MultAllQuickAlphabeticBar extends View {
	private static final String[] LETTERS = { "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private TextView dialogText;
	private ListView listView;
	private HashMap<String, Integer> alphaIndexer;
	private int height;

	public MultAllQuickAlphabeticBar(Context context) {
		super(context);
	}

	public MultAllQuickAlphabeticBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void init(TextView dialogText) {
		this.dialogText = dialogText;
		dialogText.setVisibility(View.GONE);
	}

	public void setListView(ListView listView) {
		this.listView = listView;
	}

	public void setHight(int height) {
		this.height = height;
	}

	public void setAlphaIndexer(HashMap<String, Integer> alphaIndexer) {
		this.alphaIndexer = alphaIndexer;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int barHeight = height > 0 ? height : getHeight();
		// For example, on a bar 540 px tall, a touch at y = 100 gives 100 / 540 * 27 = 5, which is
		// the letter "E".
		int index = barHeight > 0 ? (int) (event.getY() / barHeight * LETTERS.length) : 0;
		// A drag can leave the view, so touches above the top or below the bottom are clamped to
		// "#" or "Z".
		index = Math.max(0, Math.min(LETTERS.length - 1, index));
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			String letter = LETTERS[index];
			if (dialogText != null) {
				dialogText.setText(letter);
				dialogText.setVisibility(View.VISIBLE);
			}
			if (alphaIndexer != null && listView != null && alphaIndexer.containsKey(letter)) {
				// A letter with no member leaves the list where it is.
				listView.setSelection(alphaIndexer.get(letter));
			}
			break;
		// Up, cancel and any other action hide the popup letter.
		default:
			if (dialogText != null) {
				dialogText.setVisibility(View.GONE);
			}
			break;
		}
		// Returning true for every event keeps the move and up events of the gesture coming to
		// this view.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cell = getHeight() / (float) LETTERS.length;
		paint.setColor(Color.DKGRAY);
		paint.setTextSize(Math.min(cell * 0.8f, getWidth() * 0.8f));
		paint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < LETTERS.length; i++) {
			// Each letter's baseline sits at 80% of its cell, so the text, which is drawn above
			// its baseline, lands inside the cell.
			canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 0.8f), paint);
		}
	}
}
