/*
 * Shows a vertical list of rows for an invite dialog. init fills the backing list with five fixed
 * string entries before building the adapter. setAdapterData appends to that same field and then
 * notifies the adapter. When each row's view is created, onCreateView sizes its user icon and
 * invite image from the screen width.
 */
package com.unicom.wotvvertical.ui.dialogs;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.unicom.common.auth.VideoNavigator;
import com.unicom.common.base.recyclerview.BaseRecyclerViewHolder;
import com.unicom.common.base.recyclerview.SimpleRecyclerViewAdapter;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.ScreenUtils;
import com.unicom.common.utils.ViewSizeUtils;
import com.unicom.common.view.CircleImageView;
import com.unicom.wotvvertical.R;

import java.util.ArrayList;
import java.util.List;

public class InviteFriendsRecyclerView extends RecyclerView {

    private InviteFriendsAdapter adapter;
    private List<String> items;
    private VideoNavigator pageJumpHelper;
    private boolean flag;
    /**
     * Stored and returned by its accessors; nothing in this class acts on it.
     */
    private boolean needNotify=false;

    public InviteFriendsRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public InviteFriendsRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public InviteFriendsRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context){
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(context);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Tells the RecyclerView that adapter changes do not change its own size, so it can skip
        // re-measuring.
        setHasFixedSize(true);
        setLayoutManager(gridLayoutManager);
        // Keeps up to 10 off-screen row views before they go back to the shared recycled pool.
        setItemViewCacheSize(10);

        items = new ArrayList<>();
        items.add("123");
        items.add("123");
        items.add("123");
        items.add("123");
        items.add("123");
        adapter = new InviteFriendsAdapter(context,items);
        setAdapter(adapter);
    }

    public void setPageJumpHelper(VideoNavigator pageJumpHelper){
        this.pageJumpHelper=pageJumpHelper;
    }

    /**
     * Appends and never replaces. A null or empty list adds nothing but still notifies. Five
     * initial entries plus three new ones give eight.
     */
    public void setAdapterData(List<String> mData){
        if(DeviceUtils.isListNotEmpty(mData)){
            //set new data
            items.addAll(mData);
        }
        adapter.notifyDataSetChanged();
    }

    private class InviteFriendsAdapter extends SimpleRecyclerViewAdapter{

        InviteFriendsAdapter(Context context, List<String> mData) {
            super(context, R.layout.dialog_list_item_invite_friends, mData);
        }

        @Override
        protected void convert(BaseRecyclerViewHolder holder, Object item, int position) {
            bindItem(holder, (String) item, position);
        }

        @Override
        protected void onCreateView(BaseRecyclerViewHolder holder, int position) {
            // Float division, then truncation. On a 1080 px wide screen, the icon width is 1080/7f
            // ≈ 154 px and the invite image width is 1080/4f = 270 px.
            int userIconSize = (int) (ScreenUtils.getScreenWidth(context)/7f);
            int listInviteSize = (int) (ScreenUtils.getScreenWidth(context)/4f);
            CircleImageView userIcon = (CircleImageView) holder.getView(R.id.port_dialog_userIcon);
            ImageView inviteIv = (ImageView) holder.getView(R.id.port_dialog_invite_iv);
            ViewSizeUtils.widthFixed(userIcon,userIconSize,1,1);
            ViewSizeUtils.widthFixed(inviteIv,listInviteSize,9,3);
        }

        protected void bindItem(BaseRecyclerViewHolder holder, final String mData, final int position) {

        }

    }

    public boolean isNeedNotify() {
        return needNotify;
    }

    public void setNeedNotify(boolean needNotify) {
        this.needNotify = needNotify;
    }
}
