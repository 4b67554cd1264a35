/*
 * Shows the discussion room of the vertical live page. onCreate reads the VideoDetailsParams
 * passed under the "params" argument key and falls back to an empty instance. onActivityCreated
 * then looks up the invite icon, text input and send icon from the root view and registers the
 * fragment itself as the click listener for both icons. Tapping the invite icon opens an
 * InviteFriendsDialog on the fragment's context.
 */
package com.unicom.wotvvertical.ui.mediadetails.live.discussionroom;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.unicom.common.model.VideoDetailsParams;
import com.unicom.wotvvertical.R;
import com.unicom.wotvvertical.mvp.BaseMvpFragment;
import com.unicom.wotvvertical.ui.dialogs.InviteFriendsDialog;

/**
 * 竖版直播的讨论室
 */
public class DiscussionroomFragment  extends BaseMvpFragment<DiscussionroomContract.Presenter,DiscussionroomPresenter>
        implements View.OnClickListener, DiscussionroomContract.Presenter {


    ImageView inviteIcon;
    EditText contentInput;
    ImageView sendIcon;

    private VideoDetailsParams params;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_media_details_live_discussion_room;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        params = getArguments().getParcelable("params");
        if(params == null){
            params = new VideoDetailsParams();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    private void initViews() {
        inviteIcon = getRootView().findViewById(R.id.port_details_invite_iv);
        contentInput = getRootView().findViewById(R.id.port_details_content_edt);
        sendIcon = getRootView().findViewById(R.id.port_details_send_iv);


        inviteIcon.setOnClickListener(this);
        sendIcon.setOnClickListener(this);
    }

    public void onReady() {

    }

    @Override
    public void reLogin(String msg) {
        // Closes the current dialog before showing the logout prompt with the given message, so
        // the two are not shown together.
        dismissDialog();
        showLogoutDialog(msg);
    }

    @Override
    public void onClick(View v) {
        // Both icons share this listener, so the branch is chosen by view id. A new invite dialog
        // is built on every tap.
        if (v.getId() == R.id.port_details_invite_iv) {
            InviteFriendsDialog inviteFriendsDialog=new InviteFriendsDialog(mContext);
            inviteFriendsDialog.show();
        }else if (v.getId() == R.id.port_details_send_iv) {
        }
    }
}
