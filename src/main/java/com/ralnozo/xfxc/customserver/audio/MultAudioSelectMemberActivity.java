/*
 * Lets the user pick group members for a multi-person voice call, either to start a new call or to
 * invite more people into a running one (the isAddFriend extra chooses which). onCreate loads the
 * group, init wires the search box, list and confirm button, and initData builds the candidate
 * list and its starting selection. Taps on rows go through onClickCheckBox, which keeps the ids
 * and addFriends lists, each row's select flag, the avatar strip and the confirm button in step.
 * The confirm handler either sends an invite and returns the picked IDs, or starts
 * MultAudioChatActivity with a fresh call ID through its static fields.
 */
package com.ralnozo.xfxc.customserver.audio;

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
import com.ralnozo.xfxc.customserver.audio.adapter.MemberListAdapter;
import com.ralnozo.xfxc.customserver.audio.view.MultAudioQuickAlphabeticBar;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;
import com.ralnozo.xfxc.group.GroupManager;
import com.ralnozo.xfxc.group.ImageShower;
import com.ralnozo.xfxc.group.items.GroupBaseInfo;
import com.ralnozo.messaging.push.PushService;
import com.ralnozo.xfxc.util.ImageUtils;
import com.ralnozo.xfxc.util.SoftInputUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class MultAudioSelectMemberActivity extends BaseActivity {
    private LinearLayout group_select_headphoto_linearLayout;
    private TextView group_select_confirm_textview;
    private ListView contactList;
    private ImageView left_bnt;
    /**
     * Everyone who will be in the call: the login user in create mode, or all current call members
     * in add mode, plus each person picked here; the member limit is checked against this list.
     */
    private List<UserInfo> ids = new ArrayList<>();
    /**
     * Only the people picked on this screen; in add mode this alone is sent as the invite list.
     */
    private List<UserInfo> addFriends = new ArrayList<>();
    private MemberListAdapter adapter;
    private MultAudioQuickAlphabeticBar alphabeticBar;
    /**
     * The list the adapter shows and the one row clicks index into; it is either loginUsers itself
     * or a filtered subset of it.
     */
    private List<UserInfo> associationPersonBaseInfos = new ArrayList<>();
    private String groupid;
    private boolean isAddFriend = false;
    private GroupBaseInfo groupBaseInfo;
    private EditText forward_search_edittext;
    private List<UserInfo> loginUsers;
    /**
     * Avatar views in the header strip, keyed by the member ID parsed as an Integer, so
     * removeImageView can find the view to remove.
     */
    private HashMap<Integer, ImageView> selectImageViews = new HashMap<>();
    /**
     * volatile because the background thread clears it while the UI thread reads it.
     */
    private volatile boolean isRequest = false;
    private HeadImageLoader downLoadImageFilePlay = new HeadImageLoader();
    private ThumbnailCache bitmapCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mult_audio_select_list_activity);
        bitmapCache = new ThumbnailCache(this);
        isAddFriend = getIntent().getBooleanExtra("isAddFriend",false);
        groupid = getIntent().getStringExtra("groupid");
        groupBaseInfo = GroupManager.getGroupBaseInfo(groupid);
        // init must run before initData, because initData calls setAdapter, which needs
        // contactList and alphabeticBar to be set.
        init();
        initData();
    }

    private void initData() {
        try {
            loginUsers = new ArrayList<>();
            // Builds the candidate list from clones of the visible members, so select flags set
            // here are separate from the group's own member objects; the login user's entry in the
            // group is marked selected before it is cloned.
            for(int i = 0;i < groupBaseInfo.getVisiableMemberUsers().size();i++){
                if(TextUtils.equals(groupBaseInfo.getVisiableMemberUsers().get(i).getID() , AccountSession.getLoginUser().getID())){
                    groupBaseInfo.getVisiableMemberUsers().get(i).setSelectGroup(true);
                }
                loginUsers.add(groupBaseInfo.getVisiableMemberUsers().get(i).cloneLoginUser());
            }
            if(!isAddFriend){
                // In create mode the caller is always counted as a member, so ids starts with one
                // entry, and the three-member rule in onClickCheckBox means two more people must
                // be picked.
                UserInfo userInfo2 = AccountSession.getLoginUser().cloneLoginUser();
                userInfo2.setSelectGroup(true);
                ids.add(userInfo2);
            }else{
                ids.addAll(MultAudioChatActivity.members);
                // In add mode every existing call member is matched by ID against the candidates
                // and shown as already selected; onClickCheckBox refuses to toggle these rows.
                for(int i = 0;i < ids.size();i++){
                    for(int j = 0;j < loginUsers.size();j++){
                        if(loginUsers.get(j).getID().equals(ids.get(i).getID())){
                            loginUsers.get(j).setSelectGroup(true);
                        }
                    }
                }
            }
            // Shares the reference instead of copying, so the in-place sort in setAdapter also
            // orders loginUsers.
            associationPersonBaseInfos = loginUsers;
            setAdapter(associationPersonBaseInfos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void init() {
        group_select_headphoto_linearLayout = ((LinearLayout) findViewById(R.id.group_select_headphoto_linearLayout));

        forward_search_edittext = ((EditText) findViewById(R.id.forward_search_edittext));
        forward_search_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    String keyWords = s.toString().trim();
                    // A non-empty keyword builds a new filtered list from loginUsers with
                    // isContainSimilar; an empty one restores the full list. Either way a new
                    // adapter is made, so row positions always match associationPersonBaseInfos.
                    if(!TextUtils.isEmpty(keyWords)){
                        associationPersonBaseInfos = new ArrayList<>();
                        for(int i = 0; i < loginUsers.size();i++){
                            if(loginUsers.get(i).isContainSimilar(keyWords)) {
                                associationPersonBaseInfos.add(loginUsers.get(i));
                            }
                        }
                    }else {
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

        group_select_confirm_textview = ((TextView) findViewById(R.id.group_select_confirm_textview));
        group_select_confirm_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks double taps while a request is running. The flag is cleared when an add
                // request returns; in create mode it stays set as the screen closes.
                if(!isRequest){
                    isRequest = true;
                    // Copies addFriends before the thread starts, so taps made while the request
                    // runs do not change what gets sent.
                    final List<UserInfo> selected = new ArrayList<UserInfo>(addFriends);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if(isAddFriend){
                                addFriend();
                                isRequest = false;
                            }else {
                                creatGroup();
                            }
                        }

                        private void addFriend() {
                            try {
                                // Joins IDs with a leading comma and then removes the first one:
                                // picking 7 and 9 gives ",7,9", then "7,9". With nothing picked
                                // the string stays empty.
                                String addIDS = "";
                                for(int i = 0;i < selected.size();i++){
                                    addIDS += ("," + selected.get(i).getID());
                                }
                                addIDS = addIDS.replaceFirst("," , "");
                                // The same joined string goes in both recipient positions, and the
                                // call's current Guid ties the invite to the running call.
                                PushService.sendAudioMultChatMessage(MessageProtocol.MSG_INVITE_AUDIO_MULT_CHAT, AccountSession.getLoginUser().getID(), addIDS, groupid, "",addIDS,MultAudioChatActivity.Guid);
                                Intent intent = new Intent();
                                // Returns the invited IDs to the calling activity as the "ids"
                                // extra.
                                intent.putExtra("ids",addIDS);
                                setResult(RESULT_OK,intent);
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        private void creatGroup() {
                            try {
                                // Runs on the UI thread because it starts an activity and reads
                                // ids, which the UI thread changes.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        String ids1 = "";
                                        // Unlike addFriend, the leading comma is kept here:
                                        // members 1, 7 and 9 give ",1,7,9" in memberIDs.
                                        for(int i = 0;i < ids.size();i++){
                                            ids1 += ("," +  ids.get(i).getID());
                                        }
                                        // Each new call gets a new ID: a random UUID with its
                                        // hyphens removed, 32 hex characters.
                                        MultAudioChatActivity.Guid = UUID.randomUUID().toString().replace("-" , "");
                                        MultAudioChatActivity.memberIDs = ids1;
                                        Intent intent = new Intent(MultAudioSelectMemberActivity.this,MultAudioChatActivity.class);
                                        intent.putExtra("isSendVideo",true);
                                        intent.putExtra("multID",groupBaseInfo.getId());
                                        startActivity(intent);
                                        finish();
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
        alphabeticBar = (MultAudioQuickAlphabeticBar) findViewById(R.id.fast_scroller);
        contactList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                // The position is used as an index into associationPersonBaseInfos, which is the
                // exact list the current adapter was built from.
                UserInfo UserInfo = associationPersonBaseInfos.get(position);
                onClickCheckBox(UserInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
            }
        });
    }


    /**
     * Toggles one candidate's selection and then updates the button text and enabled state. A tap
     * does nothing for the login user or, in add mode, for anyone already in the call.
     */
    public void onClickCheckBox(UserInfo userInfo2) {
        try {
            if (isAddFriend) {
                for (int i = 0;i < MultAudioChatActivity.members.size();i++){
                    if(userInfo2.getID().equals(MultAudioChatActivity.members.get(i).getID())){
                        return;
                    }
                }
            }

            if(TextUtils.equals(userInfo2.getID() , AccountSession.getLoginUser().getID())){
                return;
            }

            if (!userInfo2.isSelectGroup()) {

                // Blocks a new pick once ids holds VIDEO_PEOPLE_MAX entries: with a limit of 5, a
                // sixth pick shows the toast and nothing changes. In add mode the existing members
                // count toward this limit.
                if(ids.size() > CommonUtils.VIDEO_PEOPLE_MAX - 1){
                    showToastOnActivity("超过语音成员上限");
                    return;
                }
                ids.add(userInfo2);
                addFriends.add(userInfo2);
                addImageView(userInfo2);
                // Clearing the search after a pick fires afterTextChanged, which brings back the
                // full, re-sorted list.
                if(!TextUtils.isEmpty(forward_search_edittext.getText().toString().trim())){
                    forward_search_edittext.setText("");
                }
            } else {
                // List.remove(Object) removes by equals. The rows are the same objects that were
                // added to ids and addFriends, so the picked entry is found.
                ids.remove(userInfo2);
                addFriends.remove(userInfo2);
                removeImageView(userInfo2);
            }
            // The flag is flipped only after the lists change, because the branch above reads the
            // old value.
            userInfo2.setSelectGroup(!userInfo2.isSelectGroup());
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            if(isAddFriend){
                // Add mode enables confirm once at least one new person is picked, and shows the
                // count, such as 确定(2).
                if(addFriends.size() < 1){
                    group_select_confirm_textview.setEnabled(false);
                    group_select_confirm_textview.setTextColor(getResources().getColor(R.color.detail_gray));
                    group_select_confirm_textview.setText("确定");
                }else {
                    group_select_confirm_textview.setEnabled(true);
                    group_select_confirm_textview.setTextColor(getResources().getColor(R.color.white));
                    group_select_confirm_textview.setText("确定"+"("+addFriends.size()+")");
                }
            }else {
                // Create mode needs at least three members, the caller plus two picks, before
                // confirm is enabled; the count shown includes the caller.
                if(ids.size() < 3){
                    group_select_confirm_textview.setEnabled(false);
                    group_select_confirm_textview.setTextColor(getResources().getColor(R.color.detail_gray));
                    group_select_confirm_textview.setText("确定");
                }else {
                    group_select_confirm_textview.setEnabled(true);
                    group_select_confirm_textview.setTextColor(getResources().getColor(R.color.white));
                    group_select_confirm_textview.setText("确定"+"("+ids.size()+")");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sorts the given list in place with UserInfo.comparator, then builds a new adapter and
     * rewires the alphabet bar to this list and its position popup.
     */
    private void setAdapter(List<UserInfo> personBeans) {
        Collections.sort(personBeans, UserInfo.comparator);
        adapter = new MemberListAdapter(this, personBeans, alphabeticBar);
        contactList.setAdapter(adapter);

        TextView mDialogText = (TextView) (findViewById(R.id.fast_position));

        alphabeticBar.init(mDialogText);
        alphabeticBar.setListView(contactList);
        alphabeticBar.setHight(alphabeticBar.getHeight());
        alphabeticBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        try {
            // Clears the select flags on the cloned candidates when the screen closes.
            for(int i = 0;i < loginUsers.size();i++){
                loginUsers.get(i).setSelectGroup(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    private void addImageView(UserInfo userInfo2) {
        try {
            ImageView imageView = new ImageView(this);
            // Each avatar is a 50dp square with 10dp left, top and bottom margins, added to the
            // end of the header strip.
            int width = CommonUtils.dip2px(this,50.0F);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width,width);
            layoutParams.leftMargin = CommonUtils.dip2px(this,10.0F);
            layoutParams.topMargin = CommonUtils.dip2px(this,10.0F);
            layoutParams.bottomMargin = CommonUtils.dip2px(this,10.0F);
            imageView.setLayoutParams(layoutParams);
            group_select_headphoto_linearLayout.addView(imageView);
            // The member ID must parse as an integer to be used as the key.
            selectImageViews.put(Integer.valueOf(userInfo2.getID()),imageView);
            // Uses the stored local file only if ImageUtils.isMatchingImage pairs it with the
            // current server image. Otherwise the default avatar is shown and, when a server URL
            // exists, a download is started that reports back through HeadImageLoader.
            if (!TextUtils.isEmpty(userInfo2.getLocalHeadImg())
                    && ImageUtils.isMatchingImage(userInfo2.getServiceHeadImg(), userInfo2.getLocalHeadImg())) {
                imageView.setTag(userInfo2.getLocalHeadImg());
                bitmapCache.displayBmp(imageView, "", userInfo2.getLocalHeadImg(), callback);
            } else {
                imageView.setImageResource(R.drawable.touxiang);
                if (!TextUtils.isEmpty(userInfo2.getServiceHeadImg())) {
                    ImageUtils.downloadAsyncTask(imageView, userInfo2.getServiceHeadImg(), downLoadImageFilePlay);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void removeImageView(UserInfo userInfo2) {
        try {
            // Looks up the avatar by the same integer key addImageView used and removes it from
            // both the layout and the map.
            ImageView imageView = selectImageViews.get(Integer.valueOf(userInfo2.getID()));
            group_select_headphoto_linearLayout.removeView(imageView);
            selectImageViews.remove(Integer.valueOf(userInfo2.getID()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 下载头像
     */
    public class HeadImageLoader extends ImageShower {
        @Override
        public void show(String serverUrl, ImageView imageView, String localUrl) {
            try {
                for(int i = 0;i < ids.size();i++){
                    UserInfo userInfo2 = ids.get(i);
                    if(userInfo2.getServiceHeadImg().equals(serverUrl) && ImageUtils.isMatchingImage(userInfo2.getServiceHeadImg(), localUrl)){
                        userInfo2.setLocalHeadImg(localUrl);
                        imageView.setTag(localUrl);
                        bitmapCache.displayBmp(imageView, "", localUrl, callback);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Sets the bitmap only if the view's tag still equals the path that was loaded (objs[0]), so a
     * late load cannot put the wrong image on a view that has since been tagged with a different
     * path.
     */
    ThumbnailCache.ImageLoadCallback callback = new ThumbnailCache.ImageLoadCallback() {
        @Override
        public void imageLoad(ImageView imageView, Bitmap bitmap, Object... objs) {
            if (imageView != null && bitmap != null) {
                String url = (String) objs[0];
                if (url != null && url.equals((String) imageView.getTag())) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }

    };

    @Override
    public void finish() {
        try {
            // Hides the soft keyboard tied to the search box before the screen closes, on every
            // path that calls finish.
            SoftInputUtils.hideInputSofte(this, forward_search_edittext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.finish();
    }
}
