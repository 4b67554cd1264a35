/*
 * Shows two tabbed pages of questions in a ViewPager, with a clickable header for each tab whose
 * underline and text colours mark the selected page. onCreate wires the header first and then
 * builds the pager, whose two MyQuestionView pages are created once and reused. Tab clicks and
 * swipes both end in the same two state methods, so the header follows the visible page either
 * way. Each onResume is passed on to both pages, and relies on onCreate having created them.
 */
package com.ralnozo.xfxc.expert.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnozo.xfxc.R;
import com.ralnozo.network.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MyQuestionActivity extends BaseActivity {
	// 我的提问
	private RelativeLayout my_question_relative;
	private View my_question_line;
	private TextView my_question_text;

	// 提问回复
	private RelativeLayout my_question_part_relative;
	
	private View my_question_part_line;
	private TextView my_question_part_text;

	private ViewPager mViewPager;
	/**
	 * Holds the two page views in tab order: index 0 is the "my question" page and index 1 the
	 * reply page, matching the setCurrentItem indices in the header click handlers and the cases
	 * in onPageSelected.
	 */
	private List<View> mViews;// Tab页面列表
	
	private MyQuestionView myQuestionView;//我的提问
	private MyQuestionView myQuestionPartView;//提问回复

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_question_activity);
		initView();
		initViewPager();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Both pages get the call on every resume, not just the visible one, so returning to this
		// screen reaches the hidden tab as well.
		myQuestionView.onResume();
		myQuestionPartView.onResume();
	}
	
	private void initView() {

		ImageView left_bnt = (ImageView) findViewById(R.id.left_bnt);
		left_bnt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		my_question_relative = (RelativeLayout) findViewById(R.id.my_question_relative);
		my_question_relative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Switches without animation and colours the header at once; the page change also
				// reaches onPageSelected, which applies the same state again with no further
				// effect.
				mViewPager.setCurrentItem(0, false);
				setMyQuestionState();
			}
		});
		my_question_line = findViewById(R.id.my_question_line);
		my_question_text = (TextView) findViewById(R.id.my_question_text);

		my_question_part_relative = (RelativeLayout) findViewById(R.id.my_question_part_relative);
		my_question_part_relative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mViewPager.setCurrentItem(1, false);
				setMyQuestionPartState();
			}
		});
		my_question_part_line = findViewById(R.id.my_question_part_line);
		my_question_part_text = (TextView) findViewById(R.id.my_question_part_text);

	}

	/**
	 * Highlights the first tab by giving its line and text the red colour, and resets the second
	 * tab to a touming line and black text; setMyQuestionPartState is the exact mirror.
	 */
	private void setMyQuestionState() {
		my_question_line.setBackgroundColor(getResources().getColor(
				R.color.red));
		my_question_text.setTextColor(getResources().getColor(R.color.red));

		my_question_part_line.setBackgroundColor(getResources().getColor(R.color.touming));
		my_question_part_text.setTextColor(getResources().getColor(R.color.black));

	}

	private void setMyQuestionPartState() {
		my_question_line.setBackgroundColor(getResources().getColor(R.color.touming));
		my_question_text.setTextColor(getResources().getColor(R.color.black));

		my_question_part_line.setBackgroundColor(getResources().getColor(
				R.color.red));
		my_question_part_text.setTextColor(getResources().getColor(R.color.red));
	}

	/**
	 * 初始化ViewPager适配器
	 */
	private void initViewPager() {

		// The second constructor argument, 1 or 2, is the only difference between the two pages;
		// each page exposes its root through the view field added to mViews below.
		myQuestionView = new MyQuestionView(this, 1);
		myQuestionPartView = new MyQuestionView(this, 2);

		mViews = new ArrayList<View>();
		mViews.add(myQuestionView.view);
		mViews.add(myQuestionPartView.view);
		
		mViewPager = (ViewPager) findViewById(R.id.pager);
		mViewPager.setOnPageChangeListener(new MyQuestionPageChangeListener());
		mViewPager.setAdapter(new MyQuestionPagerAdapter(mViews));
		mViewPager.setCurrentItem(0);
	}

	// 适配器
	private class MyQuestionPagerAdapter extends PagerAdapter {
		private List<View> views;

		public MyQuestionPagerAdapter(List<View> views) {
			this.views = views;
		}

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as the key, so an identity comparison
			// is enough to match a view to its key.
			return view == object;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(views.get(position));
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(views.get(position));
			return views.get(position);
		}
	}

	// 页卡切换监听
	private class MyQuestionPageChangeListener implements
			ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			try {
				// Only positions 0 and 1 exist with two pages, so no other case is needed.
				switch (position) {
				case 0:
					setMyQuestionState();
					break;
				case 1:
					setMyQuestionPartState();
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

}
