/*
 * Contact rules are tested end to end through the app's screens against the test backend: empty
 * friend and member lists, refusals sent by the server, a search that finds an existing friend,
 * and deleting a friend the server no longer lists. Each test logs a doctor in, moves between
 * screens with clicks and next(), and checks the toast or screen it expects. Answers arrive on the
 * main looper, so results are read after a click, which settles the looper, or through waitFor.
 */
package com.bririvia.bone.contacts;

import android.support.v7.widget.RecyclerView;

import com.bririvia.bone.MainActivity;
import com.bririvia.bone.R;
import com.bririvia.bone.ease.ui.ChatActivity;
import com.bririvia.bone.home.AddGroupActivity;
import com.bririvia.bone.home.DoctorDetailActivity;
import com.bririvia.bone.home.GroupDetailActivity;
import com.bririvia.bone.home.SearchDoctorActivity;
import com.bririvia.bone.home.SingleDoctorDetailActivity;
import com.bririvia.bone.myself.AddFriendsActivity;
import com.bririvia.bone.myself.DoctorFriendsActivity;

import org.junit.Test;

import backend.Doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ContactsRulesTest extends ContactsTestBase {

    /**
     * Reaches the add-friends screen through the mLL_tongdao entry on the me tab and tv_ok on the
     * doctor friends screen.
     */
    static AddFriendsActivity addFriends(MainActivity main) {
        click(me(main), R.id.mLL_tongdao);
        click(next(DoctorFriendsActivity.class), R.id.tv_ok);
        return next(AddFriendsActivity.class);
    }

    @Test
    public void emptyListsShowTheirEmptyMessages() throws Exception {
        MainActivity main = login(doctor("任医生"));
        AddFriendsActivity add = addFriends(main);
        // With no friends yet, this toast appears as soon as the screen opens.
        assertEquals("暂无好友", toast());
        type(add, R.id.mET_search, "13011112222");
        click(add, R.id.tv_ok);
        RecyclerView found = (RecyclerView) view(add, R.id.mRC_list);
        waitFor(() -> rows(found) == 1);
        // A found doctor who isn't a friend offers an invite on the row.
        row(found, 0).findViewById(R.id.mTV_invite).performClick();
        assertEquals("邀请", toast());

        click(GroupsJobsTest.myGroups(main), R.id.iv_add);
        AddGroupActivity group = next(AddGroupActivity.class);
        // Tapping the first cell of the new group's member grid opens AddGroupPeopleActivity. Its
        // empty list is reported only when the answer arrives, hence waitFor rather than
        // assertEquals.
        row(GroupsJobsTest.members(group), 0).findViewById(R.id.iv_head).performClick();
        settle();
        next(com.bririvia.bone.home.AddGroupPeopleActivity.class);
        waitFor(() -> "暂无数据".equals(toast()));
    }

    @Test
    public void refusedRequestsShowTheServersMessage() throws Exception {
        Doctor me = doctor("袁医生");
        Doctor owner = doctor("柳医生");
        group(owner, "创伤小组", me, doctor("酆医生"));
        MainActivity main = login(me);
        AddFriendsActivity add = addFriends(main);
        // The search uses the logged-in doctor's own phone, which the server refuses to add.
        type(add, R.id.mET_search, me.phone);
        click(add, R.id.tv_ok);
        waitFor(() -> "不能添加自己为好友".equals(toast()));

        GroupDetailActivity detail = GroupsJobsTest.detail(GroupsJobsTest.groupChat(main, "创伤小组"), "创伤小组");
        RecyclerView grid = GroupsJobsTest.members(detail);
        row(grid, rowOf(grid, "酆医生")).findViewById(R.id.iv_del_img).performClick();
        waitFor(() -> "只有群主可以移除群成员".equals(toast()));
        // After the refused removal, the grid must still list the member.
        assertTrue(rowTexts(grid), rowTexts(grid).contains("酆医生"));
    }

    @Test
    public void aFriendFoundAgainIsChattedNotAsked() throws Exception {
        Doctor me = doctor("鲍医生");
        Doctor friend = doctor("史无双");
        befriend(friend, me);
        MainActivity main = login(me);
        AddFriendsActivity add = addFriends(main);
        type(add, R.id.mET_search, friend.phone);
        click(add, R.id.tv_ok);
        RecyclerView found = (RecyclerView) view(add, R.id.mRC_list);
        waitFor(() -> rows(found) == 1);
        // A found doctor who is already a friend gets this toast on tap instead of a friend
        // request.
        clickRow(found, 0);
        waitFor(() -> "对方已经是您的好友了！".equals(toast()));

        click(findDoctor(main), R.id.right_text_text);
        SearchDoctorActivity search = next(SearchDoctorActivity.class);
        type(search, R.id.mET_search, "史无双");
        click(search, R.id.mTV_search);
        RecyclerView list = (RecyclerView) view(search, R.id.mListView);
        waitFor(() -> rows(list) == 1);
        clickRow(list, 0);
        DoctorDetailActivity detail = next(DoctorDetailActivity.class);
        // For a friend, the detail button offers messaging and leads to a chat titled with the
        // friend's name.
        assertEquals("发送消息", text(detail, R.id.btn_sure));
        click(detail, R.id.btn_sure);
        assertEquals("史无双", text(next(ChatActivity.class), R.id.chat_title));
    }

    @Test
    public void aRefusedDeleteKeepsTheChatOpen() throws Exception {
        Doctor me = doctor("卫医生");
        Doctor friend = doctor("蒋医生");
        befriend(friend, me);
        ChatActivity chat = chatWith(login(me), "蒋医生");
        click(chat, R.id.chat_title);
        SingleDoctorDetailActivity detail = next(SingleDoctorDetailActivity.class);
        waitFor(() -> "蒋医生".equals(text(detail, R.id.mtv_name)));
        // The friendship is removed at the backend from the friend's side after the detail screen
        // has loaded, so the app's delete meets a server that no longer lists it.
        post("/app/userpatienthuanxin/deletefriend.json", form("sessionId", session(friend), "doctorhuanId", me.hxId));
        click(detail, R.id.btn_sure);
        confirm();
        waitFor(() -> "对方不是您的好友".equals(toast()));
        // After the refusal, both the detail screen and the chat must stay open.
        assertFalse(detail.isFinishing());
        assertFalse(chat.isFinishing());
    }
}
