/*
 * Supplies the rows of the search results list from a list reference handed in by the activity, so
 * removals from that list appear after the next redraw. Each row view is inflated once and keeps a
 * `CollectionItemBinder` in its tag; the binder is reused and rebound to each new item. The
 * adapter owns its own `MediaPlayer`, whose completion clears every row's playing flag; the
 * activity releases that player when it swaps adapters or is destroyed.
 */
package com.ralnozo.xfxc.personal.clouddisk;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.customserver.ChatMessage;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;

import java.util.ArrayList;
import java.util.List;

public class CloudDiskSearchAdapter extends BaseAdapter {
    Context context;
    /**
     * Holds the caller's list itself, not a copy.
     */
    List<ChatMessage> chatInfos = new ArrayList<>();
    public ThumbnailCache bitmapCache;
    public MediaPlayer mediaPlayer = new MediaPlayer();

    public CloudDiskSearchAdapter(Context context, List<ChatMessage> chatInfos, ThumbnailCache bitmapCache) {
        this.context = context;
        this.chatInfos = chatInfos;
        this.bitmapCache = bitmapCache;
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playFinished();
            }
        });
    }

    @Override
    public int getCount() {
        return chatInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return chatInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row gets id 0, so rows are told apart only by position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // With an empty list no view is built and `convertView` is returned as it came in.
        if (chatInfos.size() > 0) {
            ChatMessage info = chatInfos.get(position);
            CollectionItemBinder binder = null;
            if (convertView != null) {
                // A recycled row keeps the binder made when it was inflated; `setData` then
                // rebinds it to the item at this position.
                binder = (CollectionItemBinder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.collection_list_item, parent, false);
                binder = new CollectionItemBinder(context,convertView,this);
                convertView.setTag(binder);
            }
            binder.setData(info);
        }
        return convertView;
    }

    /**
     * Clears the playing flag on every item, then redraws so no row shows as playing.
     */
    public void playFinished() {
        try {
            for (int i = 0; i < chatInfos.size(); i++) {
                chatInfos.get(i).setPlaying(false);
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops only this adapter's player; the activity's player is not touched.
     */
    public void pause() {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the item, compared with `equals`, from the list given at construction, then redraws.
     */
    public void deleteData(ChatMessage chatInfo) {
        try {
            chatInfos.remove(chatInfo);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
