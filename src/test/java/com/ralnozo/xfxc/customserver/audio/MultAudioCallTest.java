/*
 * Covers group voice calls. One test creates a backend group and has GroupManager load it. It then
 * opens the group's chat screen, starts a call from its audio button, and checks the invitation
 * the friend's socket receives. The other test places a VolumeImageView in a bare activity and
 * checks that showing the volume indicator adds a second view aligned to the picture's bottom.
 */
package com.ralnozo.xfxc.customserver.audio;

import static com.ralnozo.messaging.push.ChatSetup.started;
import static com.ralnozo.messaging.push.ChatSetup.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.ralnozo.messaging.push.ChatPeer;
import com.ralnozo.messaging.push.ChatSetup;
import com.ralnozo.messaging.push.MessageProtocol;
import com.ralnozo.xfxc.MainActivity;
import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.customserver.CustomServiceListDetail;
import com.ralnozo.xfxc.group.GroupManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.FriendsBackend;

/** A voice call among the members of a work group, started from the group's chat. */
@RunWith(RobolectricTestRunner.class)
public class MultAudioCallTest {

    @Test
    public void groupVoiceCallFromTheGroupChatInvitesThePickedMembers() throws Exception {
        ChatSetup chat = ChatSetup.twoFriends();
        String group = FriendsBackend.addGroup("农机组", chat.me.id, chat.friend.id);
        chat.open(MainActivity.class, null);
        chat.startedPush();
        // Setting the refresh flag makes syncGroupInfo reload the groups. The wait below then
        // holds until the new group's base info is known.
        GroupManager.isNeedRefresh = true;
        GroupManager.syncGroupInfo(null);
        waitFor(() -> GroupManager.getGroupBaseInfo(group) != null);
        try (ChatPeer friend = new ChatPeer(chat.friend.id, chat.friend.token)) {
            // For a group chat, the userid extra carries the group id parsed to an Integer, and
            // isGroupChat is true.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomServiceListDetail.class)
                    .putExtra("userid", Integer.valueOf(group)).putExtra("isGroupChat", true).putExtra("toNickName", "农机组");
            CustomServiceListDetail screen = chat.open(CustomServiceListDetail.class, intent);
            screen.findViewById(R.id.custom_service_detail_bottom_audio_chat_image).performClick();
            MultAudioSelectMemberActivity pick = chat.open(MultAudioSelectMemberActivity.class,
                    started(screen, MultAudioSelectMemberActivity.class));
            ListView members = pick.findViewById(R.id.contact_list);
            // Clicks each listed member once, in order, before confirming.
            for (int i = 0; i < members.getCount(); i++) {
                shadowOf(members).performItemClick(i); // the caller's own row can't be ticked off
            }
            pick.findViewById(R.id.group_select_confirm_textview).performClick();

            chat.open(MultAudioChatActivity.class, started(pick, MultAudioChatActivity.class));
            waitFor(() -> friend.frames().stream().anyMatch(f -> f.startsWith("1450")));
            String invitation = friend.frames().stream().filter(f -> f.startsWith("1450")).findFirst().get();
            // The group id fills characters 24 to 44 as a 20-wide field. The next 32 characters
            // are the guid, which must match the call screen's Guid.
            assertEquals(MessageProtocol.StrText(group, 20), invitation.substring(24, 44));
            assertEquals(MultAudioChatActivity.Guid, invitation.substring(44, 76));
        } finally {
            chat.close();
        }
    }

    @Test
    public void aSpeakingMemberGetsTheIndicatorOnTheirPicture() {
        // A bare activity hosts a RelativeLayout so the indicator's layout rule can be read back.
        android.app.Activity screen = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        android.widget.RelativeLayout tiles = new android.widget.RelativeLayout(screen);
        screen.setContentView(tiles);
        com.ralnozo.xfxc.customserver.audio.view.VolumeImageView member =
                new com.ralnozo.xfxc.customserver.audio.view.VolumeImageView(screen, null, null);
        tiles.addView(member);
        // Showing the volume image adds a second child to the same parent. That child carries an
        // ALIGN_BOTTOM rule naming the member view's id and has a background set.
        member.showVolumeImage();
        assertEquals(2, tiles.getChildCount());
        assertEquals(member.getId(), ((android.widget.RelativeLayout.LayoutParams) tiles.getChildAt(1).getLayoutParams())
                .getRule(android.widget.RelativeLayout.ALIGN_BOTTOM));
        org.junit.Assert.assertNotNull(tiles.getChildAt(1).getBackground());
    }
}
