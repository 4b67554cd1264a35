/*
 * Builds a four-tab page: it inflates a layout with four option labels, four indicator strips and
 * a container, creates the four page views once in the constructor, and shows one page at a time
 * in the container. A tap on an option repaints all four strips white, paints the matching one red
 * and swaps the container's child for that page's view. Because the pages are built up front, the
 * list and banner requests that AskToExpertsView and LiveView start in their constructors begin as
 * soon as this view is created.
 */
package com.ralnozo.xfxc.agriculture;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.agriculture.view.ApplicationView;
import com.ralnozo.xfxc.agriculture.view.AskToExpertsView;
import com.ralnozo.xfxc.agriculture.view.LiveView;
import com.ralnozo.xfxc.agriculture.view.OnlineLessonView;

import java.util.List;

public class AgricultureTabsView extends View implements View.OnClickListener {

    private Context context;
    /**
     * Root of the inflated layout; pages are placed inside it, so this field is what a caller
     * attaches to the screen rather than this object.
     */
    public View view;

    private TextView view_1;
    private TextView view_2;
    private TextView view_3;
    private TextView view_4;
    private TextView tip_1;
    private TextView tip_2;
    private TextView tip_3;
    private TextView tip_4;

    private RelativeLayout agriculture_relative;
    private List<View> mViews;

    private OnlineLessonView scienceFragment;
    private LiveView liveView;
    private ApplicationView applicationView;
    private AskToExpertsView askToExpertsView;

    public AgricultureTabsView(Context context) {
        super(context);
        this.context = context;
        applicationView = new ApplicationView(context);
        askToExpertsView=new AskToExpertsView(context);
        liveView=new LiveView(context);
        scienceFragment=new OnlineLessonView(context);

        // Inflated without a parent, and it must exist before initView, which looks up every child
        // inside it.
        view = LayoutInflater.from(context).inflate(R.layout.activity_agriculture, null);

        initView();
        initOnClick();

        // The first page is shown at start, but no strip is painted, so the strips keep their
        // layout colors until a tab is chosen.
        agriculture_relative.addView(scienceFragment.view);
    }

    private void initView() {

        view_1 = (TextView) view.findViewById(R.id.activity_agriculture_options_1);
        view_2 = (TextView) view.findViewById(R.id.activity_agriculture_options_2);
        view_3 = (TextView) view.findViewById(R.id.activity_agriculture_options_3);
        view_4 = (TextView) view.findViewById(R.id.activity_agriculture_options_4);

        tip_1=(TextView)view.findViewById(R.id.activity_agriculture_tip_1);
        tip_2=(TextView)view.findViewById(R.id.activity_agriculture_tip_2);
        tip_3=(TextView)view.findViewById(R.id.activity_agriculture_tip_3);
        tip_4=(TextView)view.findViewById(R.id.activity_agriculture_tip_4);

        agriculture_relative=(RelativeLayout) view.findViewById(R.id.agriculture_relative);
    }

    private void initOnClick() {

        view_1.setOnClickListener(this);
        view_2.setOnClickListener(this);
        view_3.setOnClickListener(this);
        view_4.setOnClickListener(this);
    }

    // Resets all tab indicators and highlights the given one
    private void runTips(View view){
        tip_1.setBackgroundColor(getResources().getColor(R.color.white));
        tip_2.setBackgroundColor(getResources().getColor(R.color.white));
        tip_3.setBackgroundColor(getResources().getColor(R.color.white));
        tip_4.setBackgroundColor(getResources().getColor(R.color.white));

        // Painted after the four resets, so the chosen strip ends up red even though it was just
        // set white.
        view.setBackgroundColor(getResources().getColor(R.color.tip_red));
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){

            case R.id.activity_agriculture_options_1:

            	runTips(tip_1);
            	changeView(scienceFragment.view);
                break;

            case R.id.activity_agriculture_options_2:

            	runTips(tip_2);
            	changeView(liveView.view);
                break;

            case R.id.activity_agriculture_options_3:

            	changeView(askToExpertsView.view);
            	runTips(tip_3);
                break;

            case R.id.activity_agriculture_options_4:

            	changeView(applicationView.view);
            	runTips(tip_4);
                break;

            default:
                break;
        }
    }
    
    /**
     * Selects the first tab from outside, with the same effect as tapping the first option.
     */
    public void intent_Live(){
    	runTips(tip_1);
    	changeView(scienceFragment.view);
    }
    
    private void changeView(View view){
    	// Clearing first detaches the page now shown, so re-adding the same page on a repeated tap
    	// works and the container holds only one page.
    	agriculture_relative.removeAllViews();
		agriculture_relative.addView(view);
    }
}
