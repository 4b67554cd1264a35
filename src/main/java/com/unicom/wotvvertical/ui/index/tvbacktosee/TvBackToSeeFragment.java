/*
 * Shows a vertical list of sub-columns and, in one shared container, a child fragment per
 * sub-column, switching fragments when a row is tapped. On lazy load it reads its arguments, binds
 * the adapter to the shared sets list and asks the presenter for the sub-columns of the scene ID.
 * The presenter answers through showSets, which refills sets and rebuilds fragments so that both
 * lists share indices. currentPosition tracks the fragment on screen, while the adapter's selected
 * position tracks the highlighted row. Header views open search, personal pages or the filter
 * screen.
 */
package com.unicom.wotvvertical.ui.index.tvbacktosee;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.unicom.common.auth.VideoNavigator;
import com.unicom.common.base.recyclerview.BaseAdapter;
import com.unicom.common.SdkInitializer;
import com.unicom.common.model.VideoDetailsParams;
import com.unicom.common.model.db.SetContent;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.CrashLogger;
import com.unicom.wotvvertical.R;
import com.unicom.wotvvertical.model.network.CardItem;
import com.unicom.wotvvertical.mvp.BaseMvpFragment;
import com.unicom.wotvvertical.ui.filter.FilterActivity;
import com.unicom.wotvvertical.ui.index.tvbacktosee.channelprograms.ChannelProgramsFragment;
import com.unicom.wotvvertical.ui.person.personitem.history.HistoryFragment;

import java.util.ArrayList;
import java.util.List;

public class TvBackToSeeFragment extends BaseMvpFragment<TvBackToSeeContract.TvBackToSeeView, TvBackToSeePresenterImpl> implements View.OnClickListener, TvBackToSeeContract.TvBackToSeeView {

    protected VideoNavigator searchNavigator;

    private View videoSearchLayout;
    private View searchEditText;
    private View searchHistoryIv;
    private View searchCollectedIv;
    private View filterButton;

    private String sceneName;
    /**
     * A value of 1 shows the filter button and wires its click; any other value leaves the button
     * as the layout declares it.
     */
    private int	hasFilter;
    private String	menuName;
    RecyclerView typeList;
    TvTypeAdapter typeAdapter;
    /**
     * The adapter holds this same list instance, so refilling it in showSets changes what the
     * adapter shows; after buildFragments it is index-aligned with fragments.
     */
    private ArrayList<SetContent> sets = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Index in fragments of the fragment on screen; -1 until the first switch, so nothing is
     * hidden the first time.
     */
    private int currentPosition = -1;

    private String tag = TvBackToSeeFragment.class.getSimpleName();

    @Override
    public void reLogin(String message) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_tv_back_to_see;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Only a style "18" set, built as a HistoryFragment, is refreshed when this fragment
        // becomes visible; the size check on sets also bounds fragments, which buildFragments
        // fills to the same length.
        if (typeAdapter != null && sets != null) {
            int selectedPosition = typeAdapter.getSelectedPosition();
            if (selectedPosition < sets.size() && "18".equals(sets.get(selectedPosition).getStyle())) {
                Fragment fragment = fragments.get(selectedPosition);
                if (fragment instanceof HistoryFragment) {
                    HistoryFragment historyFragment = (HistoryFragment) fragment;
                    historyFragment.refresh();
                }
            }
        }
    }

    @Override
    protected void initLazyLoad() {
        super.initLazyLoad();
        View rootView = getRootView();
        typeList = (RecyclerView) rootView.findViewById(R.id.tv_type_list);

        searchEditText = rootView.findViewById(R.id.search_edit_text);
        videoSearchLayout = rootView.findViewById(R.id.video_search_layout);
        searchHistoryIv = rootView.findViewById(R.id.search_history_iv);
        searchCollectedIv = rootView.findViewById(R.id.search_collected_iv);
        filterButton = rootView.findViewById(R.id.filter_btn);

        // Arguments must be set; "scene" is the column ID used for loadSets and sent to the filter
        // screen.
        sceneName = getArguments().getString("scene");//场景ID，传递给筛选
        hasFilter = getArguments().getInt("hasFilter");
        menuName = getArguments().getString("menuName");


        if (!SdkInitializer.getInstance().isUseSearchSDK() && videoSearchLayout != null) {
            videoSearchLayout.setVisibility(View.GONE);
        }

        // The adapter must exist before loadSets, because the presenter can call showSets
        // synchronously from its cache path, and showSets notifies typeAdapter.
        initTypeList();
        mPresenter.loadSets(sceneName);

        searchNavigator = new VideoNavigator(getActivity());

        bindListeners();
    }

    private void bindListeners() {
        searchEditText.setOnClickListener(this);
        searchHistoryIv.setOnClickListener(this);
        searchCollectedIv.setOnClickListener(this);

        if (hasFilter == 1) {
            filterButton.setVisibility(View.VISIBLE);
            filterButton.setOnClickListener(this);
        }
    }

    private void initTypeList() {
        typeAdapter = new TvTypeAdapter(getActivity(), R.layout.tv_back_to_see_tv_type_item,sets);
        LinearLayoutManager mgr = new LinearLayoutManager(getActivity());
        mgr.setOrientation(LinearLayoutManager.VERTICAL);

        typeAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Both the new and the previous row are redrawn so the highlight moves: with row 0
                // selected, tapping row 2 rebinds rows 2 and 0.
                int selectedPosition = typeAdapter.getSelectedPosition();
                typeAdapter.setSelectedPosition(position);
                typeAdapter.notifyItemChanged(position);
                typeAdapter.notifyItemChanged(selectedPosition);

                switchFragment(position);
            }
        });

        typeList.setLayoutManager(mgr);
        typeList.setAdapter(typeAdapter);
    }

    /**
     * Creates one child fragment per set at the same index, passing the set's ID and style as
     * arguments, then shows the first one.
     */
    private void buildFragments() {
        fragments.clear();
        for (int i = 0; i < sets.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putString("setId",sets.get(i).getSetId());
            bundle.putString("setType",sets.get(i).getStyle());
            // History sets also get their scene value under "senceId".
            if ("18".equals(sets.get(i).getStyle())) {//历史
                bundle.putString("senceId",sets.get(i).getSence());
                HistoryFragment historyFragment = new HistoryFragment();
                historyFragment.setArguments(bundle);
                fragments.add(historyFragment);
            } else {
                ChannelProgramsFragment channelProgramsFragment = new ChannelProgramsFragment();
                channelProgramsFragment.setArguments(bundle);
                fragments.add(channelProgramsFragment);
            }
        }
        // Showing index 0 matches the adapter's initial selection of row 0.
        switchFragment(0);
    }

    /**
     * Adds the target fragment to the container on first use, hides the one at currentPosition and
     * shows the target in one commit; a position beyond fragments does nothing, and any exception
     * is logged rather than thrown.
     */
    private void switchFragment(int position) {
        try {
            Fragment f = null;
            if (fragments.size() > position) {
                f = fragments.get(position);
            }
            if (f != null) {
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                if (!f.isAdded()) {
                    ft.add(R.id.fragment_container, f);
                }
                // With currentPosition 0 and position 2, fragment 0 is hidden and fragment 2
                // shown; with currentPosition -1 nothing is hidden.
                if (fragments != null && fragments.size() > currentPosition && currentPosition != -1) {
                    ft.hide(fragments.get(currentPosition));
                }
                ft.show(f);
                ft.commit();

                currentPosition = position;
            }
        } catch (Exception ex) {
            CrashLogger.getInstance().saveCatchLog(tag, ex);
        }
    }

    @Override
    public void showSets(CardItem cardItem) {
        // A null card or one with no sub-columns leaves the current list and fragments as they
        // are.
        if (cardItem != null && DeviceUtils.isListNotEmpty(cardItem.getSubColumns())) {
            sets.clear();
            sets.addAll(cardItem.getSubColumns());
            typeAdapter.notifyDataSetChanged();
            buildFragments();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_edit_text) {
            searchNavigator.openSearch();
        } else if (v.getId() == R.id.search_history_iv) {
            searchNavigator.openPersonItem(3);
        }if (v.getId() == R.id.search_collected_iv) {
            searchNavigator.openPersonItem(2);
        } else if (v.getId() == R.id.filter_btn) {//点击打开筛选页面
            Intent intent = new Intent(getActivity(), FilterActivity.class);
            VideoDetailsParams params = new VideoDetailsParams();
            // The scene ID is sent to the filter screen as the menu ID.
            params.setMenuId(sceneName);
            intent.putExtra("params",params);
            intent.putExtra("menuName",menuName);
            getActivity().startActivity(intent);
        }
    }
}
