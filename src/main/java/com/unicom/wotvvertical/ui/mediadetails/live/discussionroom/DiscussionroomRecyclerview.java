/*
 * Renders a vertical chat list of Chats messages in two bubble styles. Every constructor runs
 * initChatList, which seeds the list with four fixed messages and attaches a LinearLayoutManager
 * and the inner MessageAdapter. Later batches arrive through setAdapterData. The adapter picks a
 * left or right layout from each message's chat type. For left messages it alternates green and
 * red bubbles by counting the earlier left messages in the outer chatList. The page-jump helper
 * and the needNotify flag are only stored and returned by their accessors.
 */
package com.unicom.wotvvertical.ui.mediadetails.live.discussionroom;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.TextView;

import com.unicom.common.auth.VideoNavigator;
import com.unicom.common.base.recyclerview.BaseRecyclerViewHolder;
import com.unicom.common.base.recyclerview.MultiRecyclerViewAdapter;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.ImageLoader;
import com.unicom.common.utils.ScreenUtils;
import com.unicom.common.utils.ViewSizeUtils;
import com.unicom.common.view.CircleImageView;
import com.unicom.wotvvertical.R;
import com.unicom.wotvvertical.model.network.Chats;

import java.util.ArrayList;
import java.util.List;

public class DiscussionroomRecyclerview extends RecyclerView {

    /**
     * Held for bindItem, which loads avatars with this outer context explicitly.
     */
    private Context context;

    private MessageAdapter adapter;
    private ArrayList<Chats> chatList;
    private VideoNavigator pageJumpHelper;

    private boolean needNotify = false;

    /**
     * getLayoutId flips this whenever a left layout is requested, but bindItem recomputes it from
     * the message position before using it, so the bubble colour depends only on position.
     */
    private boolean useGreenBubble = false;

    public DiscussionroomRecyclerview(Context context) {
        super(context);
        initChatList(context);
    }

    public DiscussionroomRecyclerview(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initChatList(context);
    }

    public DiscussionroomRecyclerview(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initChatList(context);
    }

    private void initChatList(Context context) {
        this.context = context;
        // This same list instance is passed to MessageAdapter below, and it is the list that
        // bindItem scans and setAdapterData appends to.
        chatList = new ArrayList<>();
        Chats chats = new Chats();
        chats.setUserName("张三丰");
        chats.setChatContent("今天要加班改Bug吗？");
        chats.setChatType(1);
        chatList.add(chats);

        Chats chats1 = new Chats();
        chats1.setUserName("张无忌");
        chats1.setChatContent("吃饭吃饭，填饱肚子再加班");
        chats1.setChatType(2);
        chatList.add(chats1);

        Chats chats2 = new Chats();
        chats2.setUserName("张翠山");
        chats2.setChatContent("外面下雨，赶紧叫饿了么买卖");
        chats2.setChatType(1);
        chatList.add(chats2);

        Chats chats3 = new Chats();
        chats3.setUserName("老干妈");
        chats3.setChatContent("《------- 618大促，满500减10块，走过路过千万别错过，快来快来。------》");
        chats3.setChatType(1);
        chatList.add(chats3);

        adapter = new MessageAdapter(context, chatList);
        LinearLayoutManager layoutManager=new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.setHasFixedSize(true);//固定大小
        this.setLayoutManager(layoutManager);
        this.setAdapter(adapter);
    }

    public void setPageJumpHelper(VideoNavigator pageJumpHelper) {
        this.pageJumpHelper = pageJumpHelper;
    }

    /**
     * Appends and never replaces: the messages are added only when DeviceUtils.isListNotEmpty
     * accepts the list, while the full adapter refresh below runs in either case.
     */
    public void setAdapterData(List<Chats> list){
        if(DeviceUtils.isListNotEmpty(list)){
            chatList.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    public boolean isNeedNotify() {
        return needNotify;
    }

    public void setNeedNotify(boolean needNotify) {
        this.needNotify = needNotify;
    }

    /**
     * The item view type is the raw chat type. Type 2 gets the right layout; type 1 and any other
     * value, such as 3, get the left layout. bindItem fills content only for types 1 and 2.
     */
    private class MessageAdapter extends MultiRecyclerViewAdapter{

        private static final int TYPE_LEFT = 1;
        private static final int TYPE_RIGHT = 2;

        @Override
        protected void convert(BaseRecyclerViewHolder holder, Object item, int position) {
            bindItem(holder, (Chats) item, position);
        }

        MessageAdapter(Context context, ArrayList<Chats> chatList){
            super(context, chatList, new MultiItemTypeSupport<Chats>() {

                @Override
                public int getLayoutId(int itemType) {
                    switch (itemType){
                        case TYPE_LEFT:
                            useGreenBubble = !useGreenBubble;
                            return R.layout.list_item_chatroom_content1;
                        case TYPE_RIGHT:
                            return R.layout.list_item_chatroom_content2;
                    }
                    return R.layout.list_item_chatroom_content1;
                }

                @Override
                public int getItemViewType(int position, Chats chats) {
                    return chats.getChatType();
                }
            });
        }

        @Override
        protected void onCreateView(BaseRecyclerViewHolder holder,int viewType) {
            // The avatar side is a ninth of the screen width, truncated to int; on a
            // 1080-pixel-wide screen that is 120 pixels, passed to widthFixed with 1,1.
            int icon_hw = (int) (ScreenUtils.getScreenWidth(context) *1f/9);
            ViewSizeUtils.widthFixed((CircleImageView)holder.getView(R.id.chat_user_icon),icon_hw,1,1);
        }

        protected void bindItem(BaseRecyclerViewHolder holder, Chats item,
                 int position){

            if (item.getChatType() == TYPE_LEFT)
            {
                CircleImageView iconImg = holder.getView(R.id.chat_user_icon);
                holder.setText(R.id.chat_user_nickname,item.getUserName());
                TextView textView = holder.getView(R.id.chat_user_content);
                textView.setText(item.getChatContent());
                // Counts the left-type messages before this position. An even count gives green
                // and an odd count gives red, so consecutive left bubbles alternate regardless of
                // any right messages between them. Example: with types 1,2,1,1, positions 0, 2 and
                // 3 have counts 0, 1 and 2, which gives green, red, green.
                int leftIndex = 0;
                // The chatList.size() bound keeps the scan inside the list even if position is
                // larger than it.
                for (int i = 0; i < position && i < chatList.size(); i++) {
                    if (chatList.get(i).getChatType() == TYPE_LEFT) {
                        leftIndex++;
                    }
                }
                useGreenBubble = leftIndex % 2 == 0;
                if(useGreenBubble){
                    textView.setBackgroundResource(R.drawable.z_bg_qipao_green);
                }else {
                    textView.setBackgroundResource(R.drawable.z_bg_qipao_red);
                }
                // Both branches load the default user drawable into the avatar rather than a
                // per-user image.
                ImageLoader.getInstance().loadResImage(DiscussionroomRecyclerview.this.context,iconImg,R.drawable.icon_default_user, 1,1);
            }
            else if (item.getChatType() == TYPE_RIGHT)
            {
                CircleImageView iconImg = holder.getView(R.id.chat_user_icon);
                holder.setText(R.id.chat_user_nickname,item.getUserName());
                // Right-side messages keep the layout's own bubble background; only left ones are
                // recoloured.
                holder.setText(R.id.chat_user_content,item.getChatContent());
                ImageLoader.getInstance().loadResImage(DiscussionroomRecyclerview.this.context,iconImg,R.drawable.icon_default_user, 1,1);
            }
        }
    }
}
