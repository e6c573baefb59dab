/*
 * Group chat tests: listing, creating, member changes, muting, leaving, clearing history and
 * dissolving. Groups are made on the server with group(), and screens are reached through 医生好友 >
 * 我的群组 > a group's chat > its detail screen. Adding members goes through a picker started for a
 * result. Robolectric doesn't hand that result back by itself, so returnResult copies it into the
 * screen that started the picker before the test goes on.
 */
package com.bririvia.bone.contacts;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.bririvia.bone.MainActivity;
import com.bririvia.bone.R;
import com.bririvia.bone.ease.ui.ChatActivity;
import com.bririvia.bone.home.AddGroupActivity;
import com.bririvia.bone.home.AddGroupPeopleActivity;
import com.bririvia.bone.home.GroupDetailActivity;
import com.bririvia.bone.home.MyGroupActivity;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;


import backend.Doctor;
import backend.Obj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class GroupsJobsTest extends ContactsTestBase {

    /** Main > Home > 医生好友 > 我的群组, filled. */
    static MyGroupActivity myGroups(MainActivity main) {
        click(contacts(main), R.id.tv_my_group);
        MyGroupActivity groups = next(MyGroupActivity.class);
        // Settles so the screen's first load has been started; callers still wait for the rows
        // they need.
        settle();
        return groups;
    }

    static RecyclerView groupList(MyGroupActivity groups) {
        return (RecyclerView) view(groups, R.id.mListView);
    }

    /** 我的群组 > the group's row: its chat. */
    static ChatActivity groupChat(MainActivity main, String name) {
        RecyclerView list = groupList(myGroups(main));
        // Waits for the named row, since the group list fills after the screen opens.
        waitFor(() -> rowTexts(list).contains(name));
        clickRow(list, rowOf(list, name));
        return next(ChatActivity.class);
    }

    /** The chat's title bar: the group's detail screen, filled. */
    static GroupDetailActivity detail(ChatActivity chat, String name) {
        click(chat, R.id.chat_title);
        GroupDetailActivity detail = next(GroupDetailActivity.class);
        // The detail screen counts as filled once its name field shows the group's name.
        waitFor(() -> name.equals(text(detail, R.id.tv_group_name)));
        return detail;
    }

    /** The member grid of the create or detail screen. */
    static RecyclerView members(Activity screen) {
        return (RecyclerView) view(screen, R.id.rcv_sharer);
    }

    /** Taps the invite cell (the grid's last) and returns the picker it opens, filled. */
    static AddGroupPeopleActivity invite(RecyclerView grid) {
        // The invite cell is always the grid's last row, and its head image is what takes the
        // click.
        row(grid, rows(grid) - 1).findViewById(R.id.iv_head).performClick();
        settle();
        AddGroupPeopleActivity picker = next(AddGroupPeopleActivity.class);
        // The picker counts as filled once it shows at least one row, so it needs at least one
        // candidate.
        waitFor(() -> rows(pickList(picker)) > 0);
        return picker;
    }

    static RecyclerView pickList(AddGroupPeopleActivity picker) {
        return (RecyclerView) view(picker, R.id.rcv_doctor);
    }

    /** Hands the finished screen's result back to the screen that started it. */
    static void returnResult(Activity from, Activity to) {
        ShadowActivity f = Shadows.shadowOf(from);
        // Takes the intent that to started for a result and feeds it back with from's result code
        // and result intent. This needs to have started an activity for a result, or the intent
        // lookup fails.
        Shadows.shadowOf(to).receiveResult(Shadows.shadowOf(to).getNextStartedActivityForResult().intent,
                f.getResultCode(), f.getResultIntent());
        settle();
    }

    @Test
    public void d8GroupsListedAndGroupChatOpens() throws Exception {
        Doctor me = doctor("邹医生");
        Doctor owner = doctor("喻医生");
        group(owner, "关节镜讨论组", me);
        // This group doesn't include me, so only the first group may be listed.
        group(owner, "不含我的群", doctor("柏医生"));
        MainActivity main = login(me);
        RecyclerView list = groupList(myGroups(main));
        waitFor(() -> rows(list) == 1);
        assertTrue(rowTexts(list), rowTexts(list).contains("关节镜讨论组"));
        clickRow(list, 0);
        ChatActivity chat = next(ChatActivity.class);
        assertEquals("关节镜讨论组", text(chat, R.id.chat_title));
        send(chat, "病例已上传");
        assertTrue(messages(chat), messages(chat).contains("病例已上传"));
        GroupDetailActivity detail = detail(chat, "关节镜讨论组");
        assertEquals("群公告", text(detail, R.id.tv_info_content));
        // A member who isn't the owner gets 删除并退出 on the bottom button.
        assertEquals("删除并退出", text(detail, R.id.btn_next));
    }

    @Test
    public void d9CreateGroup() throws Exception {
        Doctor me = doctor("水医生");
        Doctor dou = doctor("窦医生");
        Doctor zhang = doctor("章医生");
        befriend(me, dou);
        befriend(zhang, me);
        MyGroupActivity groups = myGroups(login(me));
        click(groups, R.id.iv_add);
        AddGroupActivity add = next(AddGroupActivity.class);
        click(add, R.id.btn_next);
        // Creating with no members picked is refused with this toast.
        assertEquals("请选择聊天成员", toast());

        AddGroupPeopleActivity picker = invite(members(add));
        // The picker lists only me's two friends, whichever side asked.
        assertEquals("窦医生||\n章医生||\n", rowTexts(pickList(picker)));
        clickRow(pickList(picker), 0);
        clickRow(pickList(picker), 1);
        click(picker, R.id.right_text);
        returnResult(picker, add);
        // After the result is handed back, the create screen counts the two picked members.
        assertEquals("多人聊天成员(2人)", text(add, R.id.group_num));
        type(add, R.id.et_group_name, "脊柱病例群");
        type(add, R.id.et_info_content, "每周五讨论");
        click(add, R.id.iv_head);
        // The head image opens a popup, and 从相册选择 leads to the photo picked next.
        clickShown(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                "从相册选择");
        pickPhoto(add);
        click(add, R.id.btn_next);
        waitFor(add::isFinishing);
        assertEquals("创建群组成功", toast());

        Obj g = server.state.chatGroups.get(server.state.chatGroups.size() - 1);
        // The stored members list puts the creator first, then the picked friends in pick order.
        assertEquals("[" + me.hxId + ", " + dou.hxId + ", " + zhang.hxId + "]", String.valueOf(g.get("members")));
        assertTrue(g.s("portrait").length() > 0);
        // Hands the create screen's result to the group list so it reloads and shows the new
        // group.
        returnResult(add, groups);
        waitFor(() -> rowTexts(groupList(groups)).contains("脊柱病例群"));
    }

    @Test
    public void d10GroupMembersAddedAndRemoved() throws Exception {
        Doctor me = doctor("苏医生");
        Doctor b = doctor("潘医生");
        befriend(me, b);
        befriend(me, doctor("葛医生"));
        group(me, "髋关节小组", b);
        GroupDetailActivity detail = detail(groupChat(login(me), "髋关节小组"), "髋关节小组");
        RecyclerView grid = members(detail);
        // The grid shows the owner, then the member, then the invite cell.
        assertEquals("苏医生|\n潘医生|\n邀请|\n", rowTexts(grid));
        assertEquals("解散群组", text(detail, R.id.btn_next));

        AddGroupPeopleActivity picker = invite(grid);
        // Current members come into the picker already checked.
        assertTrue(find(row(pickList(picker), rowOf(pickList(picker), "潘医生")), CheckBox.class).get(0).isChecked());
        clickRow(pickList(picker), rowOf(pickList(picker), "葛医生"));
        click(picker, R.id.right_text);
        returnResult(picker, detail);
        waitFor(() -> rowTexts(members(detail)).contains("葛医生"));
        assertEquals("添加群成员成功", toast());

        // Row 1 is the existing member; its delete icon removes them from the group.
        row(members(detail), 1).findViewById(R.id.iv_del_img).performClick();
        waitFor(() -> !rowTexts(members(detail)).contains("潘医生"));
        assertEquals("移除群成员成功", toast());
        // The removed member's own group list on the server no longer includes the group.
        assertFalse(post("/app/chatgroups/mygroup.json", "sessionId=" + session(b)).contains("髋关节小组"));
    }

    @Test
    public void d11MuteLeaveClearAndDissolve() throws Exception {
        Doctor me = doctor("范医生");
        Doctor b = doctor("彭医生");
        String id = group(me, "膝关节小组", b);

        MainActivity theirs = login(b);
        GroupDetailActivity detail = detail(groupChat(theirs, "膝关节小组"), "膝关节小组");
        // The member turns on blocking for the group, which the chat SDK's group manager then
        // reports for that id.
        click(detail, R.id.switch_button);
        waitFor(() -> EMClient.getInstance().groupManager().getGroup(id).isMsgBlocked());
        click(detail, R.id.btn_next);
        // Pressing the bottom button as a member leaves the group and closes the detail screen.
        waitFor(detail::isFinishing);
        assertEquals("已退出群组", toast());

        MainActivity main = login(me);
        ChatActivity chat = groupChat(main, "膝关节小组");
        send(chat, "明早查房");
        GroupDetailActivity mine = detail(chat, "膝关节小组");
        click(mine, R.id.clear_all_history);
        // Clearing history needs a confirmation, and afterwards both the detail screen and the
        // chat are expected to be finishing.
        confirm();
        assertEquals("消息已清空", toast());
        assertTrue(mine.isFinishing() && chat.isFinishing());
        ChatActivity again = groupChat(main, "膝关节小组");
        // Reopening the chat after clearing shows no messages.
        assertEquals("", messages(again));
        GroupDetailActivity last = detail(again, "膝关节小组");
        // Pressing the bottom button as the owner dissolves the group, which then drops out of the
        // owner's server group list too.
        click(last, R.id.btn_next);
        waitFor(last::isFinishing);
        assertEquals("群组已解散", toast());
        assertFalse(post("/app/chatgroups/mygroup.json", "sessionId=" + session(me)).contains("膝关节小组"));
    }
}
