/*
 * Lets the user pick friends for a multi-person audio or video chat, either to start a new one or
 * to invite more people into a running one. The intent flags "isAddFriend" and "isAudioChat"
 * choose the mode and the chat type. The friend list, the search filter, the tap handler and the
 * row of avatar thumbnails all share the same UserInfo objects, whose select flag marks who is
 * picked. The ids list holds every chosen member and addFriends holds only those picked on this
 * screen. The confirm button either sends invitations or opens the chat screen, and then this
 * screen closes.
 */
package com.ralnozo.xfxc.customserver.allchat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnozo.messaging.push.MessageProtocol;
import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.accounts.model.UserInfo;
import com.ralnozo.network.BaseActivity;
import com.ralnozo.network.CommonUtils;
import com.ralnozo.xfxc.customserver.allchat.adapter.GroupSelectListAdapter;
import com.ralnozo.xfxc.customserver.allchat.view.MultAllQuickAlphabeticBar;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;
import com.ralnozo.xfxc.friend.FriendStore;
import com.ralnozo.xfxc.group.ImageShower;
import com.ralnozo.messaging.push.PushService;
import com.ralnozo.xfxc.util.ImageUtils;
import com.ralnozo.xfxc.util.SoftInputUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class MultAllSelectMemberActivity extends BaseActivity {
    /**
     * Every member the chat will hold: the logged-in user in create mode, or the chat's current
     * members in add mode, plus each friend picked here; its size is checked against the member
     * limit.
     */
    private List<UserInfo> ids = new ArrayList<>();//群组成员
    /**
     * Only the friends picked on this screen; in add mode it is the invite list and the count
     * shown on the confirm button.
     */
    private List<UserInfo> addFriends = new ArrayList<>();//新增成员
    private List<UserInfo> loginUsers;//所有的好友
    /**
     * The list the adapter shows and that item positions index into; it is either loginUsers
     * itself or a filtered list holding the same objects, so flag changes show in both.
     */
    private List<UserInfo> associationPersonBaseInfos = new ArrayList<>();//筛选后的好友
    private GroupSelectListAdapter adapter;
    private boolean isAddFriend = false;//是否新增，
    private EditText forward_search_edittext;//搜索框
    private LinearLayout group_select_headphoto_linearLayout;//头像列表。
    /**
     * Avatar views keyed by the numeric form of the user ID, so a deselect can find and remove the
     * matching view.
     */
    private HashMap<Integer, ImageView> selectImageViews = new HashMap<>();
    private ImageView left_bnt;//返回按钮
    private TextView group_select_confirm_textview;//群选择的确认按钮
    private ListView contactList;//选择好友列表。
    private MultAllQuickAlphabeticBar alphabeticBar;//选择快速选择条。
    private boolean isAudioChat = false;// 判断是否时语音
    /**
     * Volatile because the confirm tap sets it on the UI thread and the worker thread clears it.
     */
    private volatile boolean isRequest = false;//是否请求，

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mult_all_select_list_activity);
        // Created before the lists are filled so avatar loading has a cache ready.
        bitmapCache = new ThumbnailCache(this);
        isAddFriend = getIntent().getBooleanExtra("isAddFriend", false);
        isAudioChat = getIntent().getBooleanExtra("isAudioChat", false);
        init();
        initData();
    }

    private ThumbnailCache bitmapCache;

    /**
     * Loads the friends, sets up the starting ids, marks already-present members as selected, and
     * shows the full list; any failure is only logged and leaves the list empty.
     */
    private void initData() {
        try {
            loginUsers = FriendStore.getCloneFriendUsers();//获取好友列表，
            if (!isAddFriend) {
                // In create mode the user is a member from the start, so ids begins with one
                // entry; this is why the confirm button needs at least two.
                UserInfo user = AccountSession.getLoginUser().cloneLoginUser();
                user.setSelectGroup(true);//设置为选择状态。
                ids.add(user);
            } else {//新增好友时，
                if (isAudioChat) {
                    ids.addAll(MultAllAudioChatActivity.members);
                } else {
                    ids.addAll(MultAllVideoChatActivity.members);
                }
                // Marks friends who are already in the chat, so their rows show as picked; taps on
                // them are ignored later in onClickCheckBox.
                for (int i = 0; i < ids.size(); i++) {//把原有的群成员状态设置为选中，
                    for (int j = 0; j < loginUsers.size(); j++) {
                        if (loginUsers.get(j).getID().equals(ids.get(i).getID())) {
                            loginUsers.get(j).setSelectGroup(true);
                        }
                    }
                }
            }
            // Both fields point at one list, so a tap position maps to the same object the adapter
            // shows until a search replaces it.
            associationPersonBaseInfos = loginUsers;
            setAdapter(associationPersonBaseInfos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init() {
        group_select_headphoto_linearLayout = (LinearLayout) findViewById(R.id.group_select_headphoto_linearLayout);
        forward_search_edittext = (EditText) findViewById(R.id.forward_search_edittext);
        forward_search_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Builds a new list of matching friends on each edit, or goes back to the full list
            // when the trimmed text is empty, and then builds a new adapter for it.
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    String str = s.toString().trim();
                    if (!TextUtils.isEmpty(str)) {
                        associationPersonBaseInfos = new ArrayList<>();
                        for (int i = 0; i < loginUsers.size(); i++) {
                            if (loginUsers.get(i).isContainSimilar(str)) {
                                associationPersonBaseInfos.add(loginUsers.get(i));
                            }
                        }
                    } else {
                        associationPersonBaseInfos = loginUsers;
                    }
                    setAdapter(associationPersonBaseInfos);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        left_bnt = (ImageView) findViewById(R.id.left_bnt);
        left_bnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        group_select_confirm_textview = (TextView) findViewById(R.id.group_select_confirm_textview);
        group_select_confirm_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This blocks repeat taps while the background thread is still running. The thread
                // clears the flag once addFriend returns; in create mode it stays set as the screen
                // closes.
                if (!isRequest) {
                    isRequest = true;
                    // Copies the picks before the thread starts, so taps made while it runs do not
                    // change what is sent.
                    final List<UserInfo> selected = new ArrayList<UserInfo>(addFriends);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if (isAddFriend) {
                                addFriend();
                                isRequest  = false;
                            } else {
                                creatGroup();
                            }
                        }

                        // Joins the new IDs with commas and sends one invite message tagged with
                        // the running chat's Guid; picks with IDs 5 and 7 give ",5,7", and
                        // removing the first comma leaves "5,7". The same string goes back to the
                        // caller under "ids".
                        private void addFriend() {
                            try {
                                String ids = "";
                                for (int i = 0; i < selected.size(); i++) {
                                    ids = ids + "," + selected.get(i).getID();
                                }
                                ids = ids.replaceFirst(",", "");//移除第一个逗号
                                if (isAudioChat) {
                                    PushService.sendAudioMultChatMessage(MessageProtocol.MSG_INVITE_ALL_AUDIO_MULT_CHAT, AccountSession.getLoginUser().getID(), ids, "", "", ids,  MultAllAudioChatActivity.Guid);
                                } else {
                                    PushService.sendVideoMultChatMessage(MessageProtocol.MSG_INVITE_ALL_VIDEO_MULT_CHAT, AccountSession.getLoginUser().getID(), ids, "", "", ids,  MultAllVideoChatActivity.Guid);
                                }
                                Intent intent = new Intent();
                                intent.putExtra("ids", ids);
                                setResult(RESULT_OK,intent);
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Switches to the UI thread, because it starts an activity and closes this
                        // one.
                        private void creatGroup() {
                            try {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Joins every member ID, the user included, and keeps the
                                        // leading comma; members 1, 5 and 7 give ",1,5,7".
                                        String ids = "";
                                        for (int i = 0; i < MultAllSelectMemberActivity.this.ids.size(); i++) {
                                            ids = ids + "," + MultAllSelectMemberActivity.this.ids.get(i).getID();
                                        }
                                        if (isAudioChat) {
                                            // A new chat key is a random UUID with its dashes
                                            // removed, so 32 hex characters. It is stored in
                                            // static fields together with the member string before
                                            // the chat screen starts.
                                            MultAllAudioChatActivity.Guid = UUID.randomUUID().toString().replace("-", "");
                                            MultAllAudioChatActivity.memberIDs = ids;
                                            Intent intent = new Intent(MultAllSelectMemberActivity.this, MultAllAudioChatActivity.class);
                                            intent.putExtra("isSendVideo", true);
                                            startActivity(intent);
                                            finish();
                                        } else {
                                            MultAllVideoChatActivity.Guid = UUID.randomUUID().toString().replace("-", "");
                                            MultAllVideoChatActivity.memberIDs = ids;
                                            Intent intent = new Intent(MultAllSelectMemberActivity.this, MultAllVideoChatActivity.class);
                                            intent.putExtra("isSendVideo", true);
                                            startActivity(intent);
                                            finish();
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            }
        });
        contactList = (ListView) findViewById(R.id.contact_list);
        alphabeticBar = (MultAllQuickAlphabeticBar) findViewById(R.id.fast_scroller);
        contactList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Uses associationPersonBaseInfos because that is the list the current adapter
                    // was built from, so the position refers to the same row.
                    UserInfo baseInfo = associationPersonBaseInfos.get(position);
                    onClickCheckBox(baseInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Toggles one friend's selection, updates the member lists and avatars, and refreshes the
     * confirm button.
     */
    public void onClickCheckBox(UserInfo baseInfo) {
        try {
            // In add mode a person already in the running chat cannot be picked or unpicked here.
            if (isAddFriend) {//如果是新增加好友，
                if (isAudioChat) {//语音群成员准备，
                    for (int i = 0; i < MultAllAudioChatActivity.members.size(); i++) {
                        if (baseInfo.getID().equals(MultAllAudioChatActivity.members.get(i).getID())) {
                            return;//已经存在则不做处理
                        }
                    }
                } else {//视频成员准备
                    for (int i = 0; i < MultAllVideoChatActivity.members.size(); i++) {
                        if (baseInfo.getID().equals(MultAllVideoChatActivity.members.get(i).getID())) {
                            return;//已经存在则不做处理
                        }
                    }
                }
            }
            // The logged-in user can never be toggled, so in create mode they always stay in ids.
            if(!TextUtils.equals(baseInfo.getID(),AccountSession.getLoginUser().getID())){//不是自己
                if(!baseInfo.isSelectGroup()){//不是选中的成员
                    // ids counts everyone already in the chat, so with a limit of 6 a new pick is
                    // refused once ids holds 6 entries.
                    if(ids.size() > CommonUtils.VIDEO_PEOPLE_MAX-1){//超过上限
                        showToastOnActivity("超过成员上限");
                        return;
                    }
                    ids.add(baseInfo);
                    addFriends.add(baseInfo);
                    addImageView(baseInfo);
                    // Clearing the search after a pick fires afterTextChanged, which goes back to
                    // the full friend list.
                    if(!TextUtils.isEmpty(forward_search_edittext.getText().toString().trim())){
                        forward_search_edittext.setText("");
                    }
                }else{
                    // Removal uses object equality, which works because the object in ids is the
                    // one that was added from the list.
                    ids.remove(baseInfo);
                    addFriends.remove(baseInfo);
                    removeImageView(baseInfo);
                }
                // The flag flips only after the lists change, since the branch above read its old
                // value.
                baseInfo.setSelectGroup(!baseInfo.isSelectGroup());//置点击反选
                if(adapter != null){
                    adapter.notifyDataSetChanged();
                }
                // Add mode counts only new picks, so one invite is enough. Create mode counts ids,
                // which includes the user, so a chat needs at least one friend besides them.
                if(isAddFriend){
                    if (addFriends.size() < 1) {
                        group_select_confirm_textview.setEnabled(false);
                        group_select_confirm_textview.setTextColor(getResources().getColor(R.color.detail_gray));
                        group_select_confirm_textview.setText("确定");
                    } else {
                        group_select_confirm_textview.setEnabled(true);
                        group_select_confirm_textview.setTextColor(getResources().getColor(R.color.white));
                        group_select_confirm_textview.setText("确定(" + (addFriends.size()) + ")");
                    }
                }else{
                    if (ids.size() < 2) {
                        group_select_confirm_textview.setEnabled(false);
                        group_select_confirm_textview.setTextColor(getResources().getColor(R.color.detail_gray));
                        group_select_confirm_textview.setText("确定");
                    } else {
                        group_select_confirm_textview.setEnabled(true);
                        group_select_confirm_textview.setTextColor(getResources().getColor(R.color.white));
                        group_select_confirm_textview.setText("确定(" + (ids.size()) + ")");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new adapter each time the list changes and binds the alphabet bar to the list view
     * and to its position label again.
     */
    private void setAdapter(List<UserInfo> persons) {
        adapter = new GroupSelectListAdapter(this, persons, alphabeticBar);
        contactList.setAdapter(adapter);
        alphabeticBar.init((TextView) findViewById(R.id.fast_position));
        alphabeticBar.setListView(contactList);
        alphabeticBar.setHight(alphabeticBar.getHeight());
        alphabeticBar.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onDestroy() {
        try {
            // Clears the select flag on every friend in the list, so the flags do not carry over
            // to the next time friends are shown; a failed load leaves loginUsers null and only
            // the caught exception is logged.
            for (int i = 0; i < loginUsers.size(); i++) {//把选择状态设置为未选中
                loginUsers.get(i).setSelectGroup(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * 添加头像
     */
    private void addImageView(UserInfo user) {
        try {
            ImageView image = new ImageView(this);
            int width = CommonUtils.dip2px(this, 50);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    width, width);
            params.leftMargin = CommonUtils.dip2px(this, 10);
            params.topMargin = CommonUtils.dip2px(this, 10);
            params.bottomMargin = CommonUtils.dip2px(this, 10);
            image.setLayoutParams(params);
            group_select_headphoto_linearLayout.addView(image);
            selectImageViews.put(Integer.valueOf(user.getID()), image);
            if (!TextUtils.isEmpty(user.getLocalHeadImg()) && ImageUtils.isMatchingImage(user.getServiceHeadImg(), user.getLocalHeadImg())) {
                // The tag records which path this view wants, so the load callback can drop
                // bitmaps meant for another path.
                image.setTag(user.getLocalHeadImg());
                bitmapCache.displayBmp(image, "", user.getLocalHeadImg(), callback);
            } else {
                image.setImageResource(R.drawable.touxiang);
                if (!TextUtils.isEmpty(user.getServiceHeadImg())) {
                    ImageUtils.downloadAsyncTask(image, user.getServiceHeadImg(), downLoadImageFilePlay);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 移除头像。
     */
    private void removeImageView(UserInfo user) {
        // Looks up the view by the same numeric ID key used when it was added, removes it from the
        // row, and then drops the map entry.
        try {
            ImageView image = selectImageViews.get(Integer.valueOf(user.getID()));
            group_select_headphoto_linearLayout.removeView(image);
            selectImageViews.remove(Integer.valueOf(user.getID()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private CastMenu downLoadImageFilePlay = new CastMenu();

    /**
     * Runs when a head image download finishes. For each member whose server image matches, it
     * records the local path, tags the view and loads the bitmap through the cache.
     */
    public class CastMenu extends ImageShower {
        @Override
        public void show(String head, ImageView image, String path) {
            try {
                for (int i = 0; i < ids.size(); i++) {
                    UserInfo associationPersonBaseInfo = ids.get(i);
                    if (associationPersonBaseInfo.getServiceHeadImg().equals(head) && ImageUtils.isMatchingImage(associationPersonBaseInfo.getServiceHeadImg(), path)) {
                        associationPersonBaseInfo.setLocalHeadImg(path);
                        image.setTag(path);
                        bitmapCache.displayBmp(image, "", path, callback);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets the bitmap only when the first extra parameter equals the view's current tag, so a load
     * that finishes late cannot overwrite the image for a newer path.
     */
    ThumbnailCache.ImageLoadCallback callback = new ThumbnailCache.ImageLoadCallback() {
        @Override
        public void imageLoad(ImageView imageView, Bitmap bitmap, Object... params) {
            if (imageView != null && bitmap != null) {
                String url = (String) params[0];

                if (url != null && url.equals((String) imageView.getTag())) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }
    };

    @Override
    public void finish() {
        try {
            SoftInputUtils.hideInputSofte(this, forward_search_edittext); //隐藏键盘
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.finish();
    }
}
