/*
 * Loads the set's channels once, fills a horizontal channel strip with them, and builds seven
 * ProgramFragment day pages whose argument Bundles are kept in dayArgs. The channel strip, its
 * adapter and the click handler share channels and the adapter's selectedPosition. A tap moves the
 * highlight, rewrites every kept Bundle, and then posts the event. Network results arrive in
 * showChannels, which returns without touching views once the fragment no longer has an activity.
 */
package com.unicom.wotvvertical.ui.index.tvbacktosee.channelprograms;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.unicom.common.base.BaseFragment;
import com.unicom.common.base.recyclerview.BaseAdapter;
import com.unicom.common.base.recyclerview.BaseRecyclerViewHolder;
import com.unicom.common.base.recyclerview.SimpleRecyclerViewAdapter;
import com.unicom.common.callback.HttpRequestHelper;
import com.unicom.common.event.VideoChangeEvent;
import com.unicom.common.model.VideoDetailsParams;
import com.unicom.common.model.db.Video;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DateUtils;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.view.PortNotDataView;
import com.unicom.wotv.custom.view.smarttab.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.unicom.wotvvertical.R2;
import com.unicom.wotvvertical.callback.VideoListParser;
import com.unicom.wotvvertical.ui.index.tvbacktosee.channelprograms.channelprogramsdetail.a.ProgramFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 电视回看：the channels of one set (argument "setId") above the programs of the selected channel,
 * one page per day from six days back to today. Picking another channel hands its id to the day
 * pages of this set through VideoChangeEvent 8, as a live page does, and to the day pages made later
 * through their arguments.
 */
public class ChannelProgramsFragment extends BaseFragment {

    /**
     * Names both the HTTP helper's requests and the crash log entries.
     */
    private final String tag = ChannelProgramsFragment.class.getSimpleName();
    /**
     * Day offsets from today, in page order; the last one, 0, is today's page.
     */
    private static final int[] OFFSETS = {-6, -5, -4, -3, -2, -1, 0};

    /**
     * Its pending requests are cancelled in onDestroy.
     */
    private final HttpRequestHelper httpClient = new HttpRequestHelper(tag);
    /**
     * The same list instance ChannelAdapter was built with, so it is only cleared and refilled.
     */
    private final List<Video> channels = new ArrayList<>();
    /**
     * Holds the very Bundles the day pages were given, so a later edit reaches pages the pager has
     * not created yet.
     */
    private final List<Bundle> dayArgs = new ArrayList<>();
    private ChannelAdapter channelAdapter;
    private SmartTabLayout dayTabs;
    private ViewPager dayPager;
    private PortNotDataView notDataView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R2.Layout.fragment_channel_programs, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Non-null here, since onCreateView returned the inflated layout.
        View root = getView();
        RecyclerView channelList = (RecyclerView) root.findViewById(R2.Id.column_list);
        dayTabs = (SmartTabLayout) root.findViewById(R2.Id.viewpagertab);
        dayPager = (ViewPager) root.findViewById(R2.Id.viewPager);
        notDataView = (PortNotDataView) root.findViewById(R2.Id.video_not_data_view);

        channelAdapter = new ChannelAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        channelList.setLayoutManager(manager);
        channelList.setAdapter(channelAdapter);
        channelAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Both the old and the new row are rebound so the highlight moves. Example: going
                // from 0 to 3 rebinds rows 0 and 3; tapping the selected row rebinds it twice.
                int last = channelAdapter.selectedPosition;
                channelAdapter.selectedPosition = position;
                channelAdapter.notifyItemChanged(last);
                channelAdapter.notifyItemChanged(position);
                VideoChangeEvent event = new VideoChangeEvent(VideoChangeEvent.TYPE_UPDATE_VIDEO_PARAMS);
                event.setLivePage(true);
                event.setParams(paramsOf(channels.get(position)));
                event.setVideo(channels.get(position));
                // The Bundles are rewritten before the post, so a page created after the event
                // still gets the tapped channel.
                for (Bundle args : dayArgs) {
                    args.putString(ProgramFragment.ARG_VIDEO_JSON, new Gson().toJson(channels.get(position)));
                    args.putParcelable("params", paramsOf(channels.get(position)));
                }
                EventBus.getDefault().post(event);
            }
        });
        // Requires arguments holding "setId"; the same key is read again in paramsOf.
        loadChannels(getArguments().getString("setId"));
    }

    private void loadChannels(String setId) {
        // keys and values are parallel arrays: setId, start 1, count 50 and method "all". At most
        // 50 channels are asked for.
        String[] keys = {"setId", "start", "count", "method"};
        String[] values = {setId, "1", "50", "all"};
        try {
            httpClient.postV2("http://tv.example:8090/vod/video/1/querySetContent", keys, values, new VideoListParser("liveList") {
                @Override
                public void onResponse(Object response, int id) {
                    // The parser's result is cast to a list of Video without a check.
                    showChannels((List<Video>) response);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // A transport error goes through the same path as an empty list and shows the
                    // no-data view.
                    showChannels(null);
                }

                @Override
                public void onErrorData(String status, String message) {
                    // Only these three status codes bring up the logout dialog; any other error
                    // status leaves the screen as it is.
                    if ("98".equals(status) || "97".equals(status) || "99".equals(status)) {
                        showLogoutDialog(message);
                    }
                }
            });
        } catch (Exception e) {
            // An exception while starting the request is only logged, so the screen stays without
            // channels or a no-data view.
            CrashLogger.getInstance().saveCatchLog(tag, e);
        }
    }

    private void showChannels(List<Video> list) {
        // A response can arrive after the fragment has left its activity; returning here keeps
        // views and getChildFragmentManager untouched.
        if (getActivity() == null) {
            return;
        }
        // Null or empty shows the no-data view and keeps the previous channels.
        if (!DeviceUtils.isListNotEmpty(list)) {
            notDataView.show();
            return;
        }
        notDataView.dismiss();
        channels.clear();
        channels.addAll(list);
        channelAdapter.notifyDataSetChanged();
        // the day pages start on the first channel; today is the last page
        String videoJson = new Gson().toJson(channels.get(0));
        // One page per offset, each with its own Bundle that is also kept in dayArgs.
        FragmentPagerItems days = new FragmentPagerItems(getActivity());
        for (int offset : OFFSETS) {
            Bundle args = new Bundle();
            dayArgs.add(args);
            args.putInt(ProgramFragment.ARG_OFFSET, offset);
            args.putString(ProgramFragment.ARG_VIDEO_JSON, videoJson);
            args.putParcelable("params", paramsOf(channels.get(0)));
            // Offset 0 is titled "今日"; the other titles come from DateUtils.getWeekOfNum.
            days.add(FragmentPagerItem.of(offset == 0 ? "今日" : DateUtils.getWeekOfNum(offset), ProgramFragment.class, args));
        }
        // The child fragment manager is used because the day pages live inside this fragment.
        dayPager.setAdapter(new FragmentPagerItemAdapter(getChildFragmentManager(), days));
        dayTabs.setViewPager(dayPager);
        // OFFSETS.length - 1 is 6, so the pager opens on today's page.
        dayPager.setCurrentItem(OFFSETS.length - 1);
    }

    private VideoDetailsParams paramsOf(Video channel) {
        // A fresh params object is built on each call, so no two Bundles or events share one.
        VideoDetailsParams params = new VideoDetailsParams();
        params.setContentId(channel.getCid());
        params.setVideoType(channel.getVideoType());
        // the set's id: a channel tap reaches only this set's day pages
        params.setColumnId(getArguments().getString("setId"));
        return params;
    }

    @Override
    public void onDestroy() {
        // Stops callbacks from requests that are still running once the fragment is destroyed.
        httpClient.cancelRequest();
        super.onDestroy();
    }

    private class ChannelAdapter extends SimpleRecyclerViewAdapter<Video> {
        /**
         * Starts at 0, matching the day pages, which are built for the first channel.
         */
        int selectedPosition = 0;

        ChannelAdapter() {
            // Reads the fragment's channels list, so showChannels calls notifyDataSetChanged after
            // refilling it.
            super(getActivity(), R2.Layout.discover_sub_column_item, channels);
        }

        @Override
        protected void convert(BaseRecyclerViewHolder holder, Video channel, int position) {
            holder.setText(R2.Id.sub_column_name, channel.getVideoName());
            holder.setTextColor(R2.Id.sub_column_name, getResources().getColor(position == selectedPosition
                    ? R2.color.port_fragment_tab_text_selected : R2.color.port_common_black));
            // INVISIBLE rather than GONE keeps the indicator's space, so rows do not shift when
            // the selection moves.
            holder.getView(R2.Id.indicator).setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        protected void onCreateView(BaseRecyclerViewHolder holder, int viewType) {
        }
    }
}
