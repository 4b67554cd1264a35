/*
 * Lists an album's tracks with their title and formatted length, and marks the player's current
 * sound. getView reuses rows, fills both texts and asks the shared XmPlayerManager for the current
 * sound on every bind, so a row changes colour only when the list redraws.
 */
package com.ralnozo.xfxc.xmly.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.xmly.util.TimeFormatUtil;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import java.util.List;

/** An album's sounds: title and length, the one playing now in orange. */
public class XmlyTrackAdapter extends BaseAdapter {

    private List<Track> tracks;
    private Context context;
    private XmPlayerManager playerManager;

    public XmlyTrackAdapter(List<Track> tracks, Context context, XmPlayerManager playerManager) {
        this.tracks = tracks;
        this.context = context;
        this.playerManager = playerManager;
    }

    @Override
    public int getCount() {
        return tracks.size();
    }

    @Override
    public Object getItem(int position) {
        return tracks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is supplied; the ids looked up below must
        // exist in that layout.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.xmly_track_item, parent, false);
        }
        Track track = tracks.get(position);
        TextView title = (TextView) convertView.findViewById(R.id.xmly_track_item_title);
        TextView duration = (TextView) convertView.findViewById(R.id.xmly_track_item_duration);
        title.setText(track.getTrackTitle());
        // Track length is taken as seconds and scaled to the milliseconds formatTime expects: 125
        // becomes 125000, shown as "02:05".
        duration.setText(TimeFormatUtil.formatTime(track.getDuration() * 1000));
        PlayableModel current = playerManager.getCurrSound();
        // Tracks are matched by data id; with nothing playing, every row stays black.
        boolean playing = current != null && current.getDataId() == track.getDataId();
        // The colour is set in both branches, so a recycled row does not keep an earlier
        // highlight.
        title.setTextColor(context.getResources().getColor(playing ? R.color.vipOrange : R.color.black));
        return convertView;
    }
}
