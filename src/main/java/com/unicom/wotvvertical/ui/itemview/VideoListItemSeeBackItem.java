/*
 * Builds a see-back card: a header with name and description, a horizontal list of channels, and a
 * horizontal pager of that channel's programs in pages of three. setCardData fills the channels,
 * selects the first one and loads its programs for a day computed from the current time. Tapping
 * another channel moves the selection mark and reloads the pager. Tapping a program reports the
 * channel selected at that moment plus the program to the listener set by
 * setProgramItemClickListener. Both adapters are built in init over the channels and programItems
 * lists, which are cleared and refilled in place.
 */
package com.unicom.wotvvertical.ui.itemview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.unicom.common.base.recyclerview.BaseAdapter;
import com.unicom.common.base.recyclerview.BaseRecyclerViewHolder;
import com.unicom.common.base.recyclerview.SimpleRecyclerViewAdapter;
import com.unicom.common.event.IndexEvent;
import com.unicom.common.model.db.LiveChannelProgram;
import com.unicom.common.model.db.Video;
import com.unicom.common.utils.DateUtils;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.ImageLoader;
import com.unicom.wotvvertical.R;
import com.unicom.wotvvertical.model.network.CardItem;
import com.unicom.wotvvertical.model.network.SeeBackCardProgramsListItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VideoListItemSeeBackItem extends LinearLayout {

    private Context context;

    private RecyclerView channelList;

    private RecyclerView programList;

    private ChannelAdapter channelAdapter;

    private ProgramAdapter programAdapter;

    private TextView cardNameView;

    private TextView cardDescView;


    /**
     * Backing list handed to ChannelAdapter in init; it is refilled in place rather than replaced.
     */
    private ArrayList<Video> channels = new ArrayList<>();

    /**
     * Backing list of program pages handed to ProgramAdapter; loadPrograms rebuilds it in place.
     */
    private ArrayList<SeeBackCardProgramsListItem> programItems = new ArrayList<>();

    private ProgramClickListener programItemClickListener;

    /**
     * Day key passed to getVideoPrograms. It stays null until setCardData receives a non-empty
     * channel list.
     */
    private String dataDay;

    public VideoListItemSeeBackItem(Context context) {
        super(context);
        init(context);
    }

    public VideoListItemSeeBackItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoListItemSeeBackItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflated with attachToRoot true, so the card layout becomes this LinearLayout's children
        // and all later lookups go through rootView.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.video_list_item_see_back_card_layout, this, true);
        channelList = (RecyclerView) rootView.findViewById(R.id.channel_list);
        channelAdapter = new ChannelAdapter(context, R.layout.see_back_card_channel_list_item, channels);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        channelList.setLayoutManager(layoutManager);
        channelList.setAdapter(channelAdapter);
        channelAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                int oldSelected = channelAdapter.getSelectedPosition();
                // Tapping the already selected channel does nothing. Otherwise both the new and
                // the old rows are rebound so the selection icon moves, and the pager reloads.
                if (oldSelected != position) {
                    channelAdapter.setSelectedPosition(position);
                    channelAdapter.notifyItemChanged(position);
                    channelAdapter.notifyItemChanged(oldSelected);
                    loadPrograms(channels.get(position));
                }
            }
        });
        programList = (RecyclerView) rootView.findViewById(R.id.program_list);
        programAdapter = new ProgramAdapter(context, R.layout.see_back_card_channel_programs_item, programItems);
        LinearLayoutManager pLayoutManager = new LinearLayoutManager(context);
        pLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        programList.setLayoutManager(pLayoutManager);
        programList.setAdapter(programAdapter);
        cardNameView = (TextView) rootView.findViewById(R.id.subject_name_like_tv);
        cardDescView = (TextView) rootView.findViewById(R.id.subject_desc_like_tv);
        cardDescView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the description posts this event on the default EventBus. Whoever
                // subscribes decides what happens next.
                IndexEvent event = new IndexEvent(109);
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * Fills the pager with the chosen channel's programs for `dataDay`, three per page. Example: 7
     * programs give pages of 3, 3 and 1. With no programs, the pager is emptied. Any exception
     * is printed and swallowed.
     */
    private void loadPrograms(Video item) {
        List<LiveChannelProgram> pgs = null;
        try {
            // If this throws, the clear below is skipped and the previous pages remain on screen.
            pgs = item.getVideoPrograms(dataDay);
            programItems.clear();
            if (DeviceUtils.isListNotEmpty(pgs)) {
                SeeBackCardProgramsListItem listItem = null;
                // group the programs three per page
                for (int i = 0; i < pgs.size(); i++) {
                    // Indexes 0, 3, 6, … start a new page. listItem is therefore never null at
                    // addProgram, because i == 0 always creates the first page.
                    if (i % 3 == 0) {
                        listItem = new SeeBackCardProgramsListItem();
                        programItems.add(listItem);
                    }
                    listItem.addProgram(pgs.get(i));
                }
                programAdapter.notifyDataSetChanged();
                // Returns the pager to the first page so a newly chosen channel does not open
                // mid-list.
                programList.scrollToPosition(0);
            } else {
                programAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCardData(CardItem cardItem) {
        // Name and description are overwritten only when non-empty, so empty values keep the
        // previous text.
        if (!TextUtils.isEmpty(cardItem.getCardName())) {
            cardNameView.setText(cardItem.getCardName());
        }
        if (!TextUtils.isEmpty(cardItem.getCardDesc())) {
            cardDescView.setText(cardItem.getCardDesc());
        }
        // An empty contents list leaves the channels, the selection and the pager as they were.
        if (DeviceUtils.isListNotEmpty(cardItem.getContents())) {
            dataDay = DateUtils.getDataToDay(System.currentTimeMillis(), -1);
            channels.clear();
            channels.addAll(cardItem.getContents());
            // Resets the selection to the first channel before rebinding, so a stale index from an
            // earlier card cannot point past the new list.
            channelAdapter.setSelectedPosition(0);
            channelAdapter.notifyDataSetChanged();
            loadPrograms(channels.get(0));
        }
    }

    private class ChannelAdapter extends SimpleRecyclerViewAdapter<Video> {


        /**
         * Index of the highlighted channel. It starts at 0 and is read at click time by the
         * program click handlers.
         */
        int selectedPosition = 0;

        public ChannelAdapter(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        public ChannelAdapter(Context context, int layoutResId, List<Video> data) {
            super(context, layoutResId, data);
        }

        @Override
        protected void convert(BaseRecyclerViewHolder holder, Video video, int position) {
            holder.setText(R.id.channel_name, video.getVideoName());
            ImageLoader.getInstance().loadImageView(context, video.getLogo(), holder.getImageView(R.id.channel_logo), 1, 1, true);
            View view = holder.getView(R.id.selected_icon);
            if (selectedPosition == position) {
                view.setVisibility(VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so rows stay the same size
                // whether selected or not.
                view.setVisibility(INVISIBLE);
            }


        }

        @Override
        protected void onCreateView(BaseRecyclerViewHolder holder, int viewType) {

        }
    }

    private class ProgramAdapter extends SimpleRecyclerViewAdapter<SeeBackCardProgramsListItem> {

        public ProgramClickListener getClickListener() {
            return clickListener;
        }

        public void setClickListener(ProgramClickListener clickListener) {
            this.clickListener = clickListener;
        }

        private ProgramClickListener clickListener;

        public ProgramAdapter(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        public ProgramAdapter(Context context, int layoutResId, List<SeeBackCardProgramsListItem> data) {
            super(context, layoutResId, data);
        }

        @Override
        protected void convert(BaseRecyclerViewHolder holder, SeeBackCardProgramsListItem programsListItem, int position) {
            // Each page holds one to three programs. The first slot is filled whenever the page is
            // non-empty; slots two and three are shown only if the page has that many programs.
            ArrayList<LiveChannelProgram> programs = programsListItem.getPrograms();
            if (DeviceUtils.isListNotEmpty(programs)) {
                View itemView;
                for (int i = 0; i < 3; i++) {
                    switch (i) {
                        case 0:
                            holder.setText(R.id.program_time1, DateUtils.getHourByTimeStamp(programs.get(0).getStartTime()));
                            holder.setText(R.id.program_name1, programs.get(0).getName());
                            holder.setOnClickListener(R.id.program_layout1, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (clickListener != null) {
                                        // The channel is looked up when the tap happens, not when
                                        // the page was bound. If the selection has changed since
                                        // then, the currently selected channel is reported.
                                        clickListener.onProgramClick(channels.get(channelAdapter.getSelectedPosition()), programs.get(0));
                                    }
                                }
                            });
                            break;
                        case 1:
                            itemView = holder.getView(R.id.program_layout2);
                            if (programs.size() > 1) {
                                itemView.setVisibility(VISIBLE);
                                holder.setText(R.id.program_time2, DateUtils.getHourByTimeStamp(programs.get(1).getStartTime()));
                                holder.setText(R.id.program_name2, programs.get(1).getName());
                                holder.setOnClickListener(R.id.program_layout2, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (clickListener != null) {
                                            clickListener.onProgramClick(channels.get(channelAdapter.getSelectedPosition()), programs.get(1));
                                        }
                                    }
                                });
                            } else {
                                // GONE removes the slot from layout. This is needed because a
                                // recycled page that showed three programs may be bound to a final
                                // page with only one.
                                itemView.setVisibility(GONE);
                            }
                            break;
                        case 2:
                            itemView = holder.getView(R.id.program_layout3);
                            if (programs.size() > 2) {
                                itemView.setVisibility(VISIBLE);
                                holder.setText(R.id.program_time3, DateUtils.getHourByTimeStamp(programs.get(2).getStartTime()));
                                holder.setText(R.id.program_name3, programs.get(2).getName());
                                holder.setOnClickListener(R.id.program_layout3, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (clickListener != null) {
                                            clickListener.onProgramClick(channels.get(channelAdapter.getSelectedPosition()), programs.get(2));
                                        }
                                    }
                                });
                            } else {
                                // Same reason as slot two: a short final page, for example the
                                // single program left over from seven, hides slot three.
                                itemView.setVisibility(GONE);
                            }
                            break;
                    }
                }
            }

        }

        @Override
        protected void onCreateView(BaseRecyclerViewHolder holder, int viewType) {

        }
    }

    public ProgramClickListener getProgramItemClickListener() {
        return programItemClickListener;
    }

    /**
     * programAdapter is created in init during construction, so the listener reaches it here.
     * Pages bound later read it when tapped.
     */
    public void setProgramItemClickListener(ProgramClickListener clickListener) {
        programItemClickListener = clickListener;
        if (programAdapter != null) {
            programAdapter.setClickListener(clickListener);
        }
    }

    /**
     * Receives the channel that was selected when the tap happened, together with the program that
     * was tapped.
     */
    public interface ProgramClickListener {
        void onProgramClick(Video channel, LiveChannelProgram program);
    }

}
