/*
 * Backs the member list of a multi-select screen and keeps a map from each sort key to the first
 * row that has it. The constructor hands that map to the alphabetic bar, so the bar and the
 * adapter share one map object. getView reuses rows through a GroupSelectItemHolder stored in each
 * view's tag. It passes the previous row's sort key so the holder can show a letter header only
 * where a new key starts. The activity and thumbnail cache are public because every holder reads
 * them from the adapter.
 */
package com.ralnozo.xfxc.customserver.video.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.model.UserInfo;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;
import com.ralnozo.xfxc.customserver.video.MultSelectMemberActivity;
import com.ralnozo.xfxc.customserver.video.holder.GroupSelectItemHolder;
import com.ralnozo.xfxc.customserver.video.view.MultVideoQuickAlphabeticBar;

import java.util.HashMap;
import java.util.List;

public class GroupSelectListAdapter extends BaseAdapter  {

    /**
     * Holders take this activity from the adapter and report checkbox toggles to it.
     */
    public MultSelectMemberActivity groupSelectListActivity;
    /**
     * This is the caller's list object, not a copy, so remove also shrinks the caller's list.
     */
    private List<UserInfo> list;
    private HashMap<String, Integer> alphaIndexer;
    /**
     * A single cache is built here and shared by every row holder this adapter creates.
     */
    public ThumbnailCache bitmapCache;

    public GroupSelectListAdapter(MultSelectMemberActivity activity, List<UserInfo> list,
                                  MultVideoQuickAlphabeticBar alpha) {
        this.groupSelectListActivity = activity;
        this.list = list;
        // set the alpha for contact search
        this.alphaIndexer = new HashMap<String, Integer>();
        bitmapCache = new ThumbnailCache(activity);
        // Only the first index for each key is kept, so the list must already be sorted by sort
        // key. Keys A, A, B give {A=0, B=2}. The map is built here and rebuilt by remove.
        for (int i = 0; i < list.size(); i++) {
            String currentAlpha = list.get(i).getSortKey();
            if (!alphaIndexer.containsKey(currentAlpha)) {
                alphaIndexer.put(currentAlpha, i);
            }
        }
        // The bar keeps this same map instance, and remove clears and refills it in place, so the
        // bar sees the new positions without being set again.
        alpha.setAlphaIndexer(alphaIndexer);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so after remove every later row's id drops by one.
        return position;
    }

    /**
     * This changes the list and the letter map only. Rows refresh after notifyDataSetChanged is called.
     */
    public void remove(int location) {
        list.remove(location);
        alphaIndexer.clear();
        for (int i = 0; i < list.size(); i++) {
            String currentAlpha = list.get(i).getSortKey();
            if (!alphaIndexer.containsKey(currentAlpha)) {
                alphaIndexer.put(currentAlpha, i);
            }
        }
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
       
            try {
            // On an empty list nothing is bound and convertView is returned exactly as it came in.
            if (list.size() > 0) {
                UserInfo loginUser = list.get(position);
                GroupSelectItemHolder holder;
                if (convertView != null) {
                    // A recycled row already carries the holder that was attached to its tag when
                    // it was first inflated.
                    holder = (GroupSelectItemHolder) convertView.getTag();
                } else {
                    convertView = LayoutInflater.from(groupSelectListActivity).inflate(R.layout.group_select_list_item,
                            parent, false);
                    holder = new GroupSelectItemHolder(groupSelectListActivity,convertView, this);
                    convertView.setTag(holder);
                }

                // get prev letter for current position
                String prevLetter = position - 1 >= 0 ? list.get(position - 1).getSortKey() : " ";
                // The first row is compared with a single space, so it shows a header unless its
                // key is a space; with keys A, A, B the rows show A, nothing, B.
                holder.setData(loginUser, loginUser.getSortKey(), prevLetter);
            }

        } catch (Exception e) {
            // Any binding failure is printed and the row is still returned, possibly showing data
            // from its previous use.
            e.printStackTrace();
        }
        return convertView;
    }


}
