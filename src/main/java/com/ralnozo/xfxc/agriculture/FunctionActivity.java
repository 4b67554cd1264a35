/*
 * Hosts one of four farming pages, chosen by the integer extra "type", which defaults to 0. The
 * type indexes title_tree for the header text and selects which page object to build. That
 * object's view is then added to fill the container layout. The back button only finishes the
 * activity.
 */
package com.ralnozo.xfxc.agriculture;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.agriculture.view.ApplicationView;
import com.ralnozo.xfxc.agriculture.view.AskToExpertsView;
import com.ralnozo.xfxc.agriculture.view.LiveView;
import com.ralnozo.xfxc.agriculture.view.OnlineLessonView;
import com.ralnozo.network.BaseActivity;

public class FunctionActivity extends BaseActivity {
    private ImageView btn_left;

	private TextView textView;
	private int type = 0;
	private String title = "";
	private Context context;

    //科教，资讯，直播，应用
    private String[] title_tree = {"科教","资讯","直播","应用"};
    private ApplicationView applicationView;
    private LiveView liveView;
    private OnlineLessonView onLineLessonView;
    private AskToExpertsView askToExpertsView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_function_agriculture);
        context = this;

		// layout must be assigned here, before the page view is added at the end of onCreate.
		layout = (RelativeLayout)findViewById(R.id.activity_function_agriculture_relative);

        type = getIntent().getIntExtra("type",0);

        textView = (TextView)findViewById(R.id.tv_title);
        btn_left = (ImageView)findViewById(R.id.btn_left);
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FunctionActivity.this.finish();
            }
        });

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        // The type picks one of the four farming pages, in the order of title_tree.
        textView.setText(title_tree[type]);
        View page;
        // 0 builds OnlineLessonView, 1 AskToExpertsView, 2 LiveView, and the only other value that
        // passes the title lookup, 3, builds ApplicationView. For example, type 2 shows the title
        // 直播 with LiveView.
        if (type == 0) {
            page = (onLineLessonView = new OnlineLessonView(context)).view;
        } else if (type == 1) {
            page = (askToExpertsView = new AskToExpertsView(context)).view;
        } else if (type == 2) {
            page = (liveView = new LiveView(context)).view;
        } else {
            page = (applicationView = new ApplicationView(context)).view;
        }
        layout.addView(page, layoutParams);
	}


	private RelativeLayout layout;

}
