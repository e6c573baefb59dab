/*
 * End-to-end tests of doctor friends, patient contacts, doctor search, friend requests, doctor
 * cards, teams and customer service. Each test builds its own doctors and links on the server
 * through ContactsTestBase, logs in as one of them, drives the screens and then checks view texts,
 * toasts, started intents or later server replies. Several tests log in as a second doctor
 * afterwards to check the other side of the same action.
 */
package com.bririvia.bone.contacts;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.bririvia.bone.MainActivity;
import com.bririvia.bone.R;
import com.bririvia.bone.bean.Friends;
import com.bririvia.bone.ease.ui.ChatActivity;
import com.bririvia.bone.home.DoctorContactsListActivity;
import com.bririvia.bone.home.DoctorDetailActivity;
import com.bririvia.bone.home.FindDoctorActivity;
import com.bririvia.bone.home.PatientContactsListActivity;
import com.bririvia.bone.home.SearchDoctorActivity;
import com.bririvia.bone.home.SingleDoctorDetailActivity;
import com.bririvia.bone.manager.FriendDaoOpe;
import com.bririvia.bone.myself.AddFriendsActivity;
import com.bririvia.bone.myself.ContactsActivity;
import com.bririvia.bone.myself.CreateMyTeamActivity;
import com.bririvia.bone.myself.DoctorCardActivity;
import com.bririvia.bone.myself.DoctorFriendsActivity;
import com.bririvia.bone.myself.FriendListActivity;
import com.bririvia.bone.myself.KefuActivity;
import com.bririvia.bone.myself.MyTeamActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import backend.Doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class FriendsJobsTest extends ContactsTestBase {

    @Test
    public void d1FriendsListedAtoZAndChatOpens() throws Exception {
        Doctor me = doctor("张医生");
        // Friendships made from either side show up: here the other doctor asks and me accepts,
        // and on the next line me asks.
        befriend(doctor("王医生"), me);
        befriend(me, doctor("李医生"));
        ListView lv = friendsList(contacts(login(me)));
        String texts = listTexts(lv);
        // Rows read "initial|name|" and are sorted by initial, so the L row comes first even
        // though that friendship was made second.
        assertTrue(texts, texts.startsWith("L|李医生|") && texts.contains("W|王医生|"));
        // Position 1 is the W row, so the chat title must be that friend's name.
        clickItem(lv, 1);
        assertEquals("王医生", text(next(ChatActivity.class), R.id.chat_title));
    }

    @Test
    public void d2PatientContactsListedAndChatOpens() throws Exception {
        Doctor me = doctor("周医生");
        String session = session(me);
        // The patient endpoint takes a lowercase sessionid field, unlike the sessionId used by the
        // friend endpoints.
        post("/app/patient/patient_save.json", form("sessionid", session, "patientName", "赵患者", "gender", "1"));
        post("/app/patient/patient_save.json", form("sessionid", session, "patientName", "陈患者", "gender", "0"));
        click(home(login(me)), R.id.ll_we_patient);
        PatientContactsListActivity a = next(PatientContactsListActivity.class);
        ListView lv = (ListView) view(a, R.id.lv_contact);
        waitFor(() -> lv.getAdapter() != null);
        // The two patients are expected in initial-letter order, C before Z, so position 1 below
        // is the patient saved first.
        assertEquals("C|陈患者|\nZ|赵患者|\n", listTexts(lv));
        clickItem(lv, 1);
        ChatActivity chat = next(ChatActivity.class);
        assertEquals("赵患者", text(chat, R.id.chat_title));
        send(chat, "术后注意休息");
        // A message sent to a patient is expected to appear in the chat's own message list.
        assertTrue(messages(chat), messages(chat).contains("术后注意休息"));
    }

    @Test
    public void d3FindDoctorsByRegionHospitalAndDept() throws Exception {
        Doctor me = doctor("吴医生");
        // Only the first of these three doctors matches both the hospital and the department
        // picked below; the other two differ in one of the two.
        doctor("郑关节", "4", "中日友好医院", "2", "关节外科");
        doctor("冯骨科", "4", "中日友好医院", "1", "骨科");
        doctor("陈积水", "2", "北京积水潭医院", "2", "关节外科");
        FindDoctorActivity find = findDoctor(login(me));
        pickDept(find, "北京市", "北京市", "朝阳区", "中日友好医院", "关节外科");
        RecyclerView list = doctorList(find);
        waitFor(() -> rowTexts(list).contains("郑关节"));
        String texts = rowTexts(list);
        assertTrue(texts, texts.contains("关节外科") && texts.contains("中日友好医院"));
        // Neither decoy may appear, and neither may the logged-in doctor, even though the default
        // profile shares the department name.
        assertFalse(texts, texts.contains("冯骨科") || texts.contains("陈积水") || texts.contains("吴医生"));
        RecyclerView provinces = lists(find, R.id.rv_province).get(0);
        RecyclerView cities = lists(find, R.id.rv_city).get(0);
        clickShown(view(find, R.id.drop_down_menu), "地区");
        // Picking another province and then Beijing again must refill the city list with Beijing's
        // city; the list is read after both picks.
        clickRow(provinces, rowOf(provinces, "四川省"));
        clickRow(provinces, rowOf(provinces, "北京市"));
        assertTrue(rowTexts(cities), rowTexts(cities).contains("北京市"));
    }

    @Test
    public void d4SearchDoctorsByNamePaged() throws Exception {
        Doctor me = doctor("褚医生");
        // Eleven doctors share the name prefix, each with the character '甲'+i appended, so the
        // name search spans more than one page of ten.
        for (int i = 0; i < 11; i++) {
            doctor("华佗" + (char) ('甲' + i));
        }
        click(findDoctor(login(me)), R.id.right_text_text);
        SearchDoctorActivity search = next(SearchDoctorActivity.class);
        RecyclerView list = (RecyclerView) view(search, R.id.mListView);
        type(search, R.id.mET_search, "扁鹊");
        click(search, R.id.mTV_search);
        // A search with no match is expected to show this toast and leave the list empty.
        waitFor(() -> "暂无符合条件的医生".equals(toast()));
        assertEquals(0, rows(list));
        type(search, R.id.mET_search, "华佗");
        click(search, R.id.mTV_search);
        // The first page stops at 10 rows; scrolling to the end must load the 11th.
        waitFor(() -> rows(list) == 10);
        scrollToEnd(list);
        waitFor(() -> rows(list) == 11);
        clickRow(list, 10);
        // Row 10 is the eleventh doctor, i = 10, so the detail screen must show that name.
        assertEquals("华佗" + (char) ('甲' + 10), text(next(DoctorDetailActivity.class), R.id.mtv_name));
    }

    @Test
    public void d5AskFoundDoctorWithNote() throws Exception {
        Doctor me = doctor("孙医生");
        Doctor other = doctor("钱创伤", "13", "成都市第三人民医院", "4", "创伤骨科");
        FindDoctorActivity find = findDoctor(login(me));
        pickDept(find, "四川省", "成都市", "青羊区", "成都市第三人民医院", "创伤骨科");
        RecyclerView list = doctorList(find);
        waitFor(() -> rowTexts(list).contains("钱创伤"));
        clickRow(list, rowOf(list, "钱创伤"));
        DoctorDetailActivity detail = next(DoctorDetailActivity.class);
        assertEquals("成都市第三人民医院", text(detail, R.id.mTV_hospital));
        // The button reads 添加好友 because the two doctors are not friends yet.
        assertEquals("添加好友", text(detail, R.id.btn_sure));
        click(detail, R.id.btn_sure);
        ((EditText) dialog().findViewById(R.id.et_content)).setText("想请教创伤病例");
        // Confirming sends the note typed into the dialog's et_content together with the request.
        confirm();
        waitFor(() -> "好友申请已发送".equals(toast()));

        // Logging in as the other doctor shows exactly one request row carrying the asker's name
        // and the note.
        click(me(login(other)), R.id.mLL_new_friend);
        RecyclerView requests = (RecyclerView) view(next(FriendListActivity.class), R.id.rv);
        waitFor(() -> rows(requests) == 1);
        assertTrue(rowTexts(requests), rowTexts(requests).contains("孙医生|想请教创伤病例|"));
    }

    @Test
    public void d6ChatOneToOne() throws Exception {
        Doctor me = doctor("陶医生");
        Doctor friend = doctor("姜医生");
        befriend(me, friend);
        ChatActivity chat = chatWith(login(me), "姜医生");
        click(chat, R.id.chat_send);
        // Tapping send with empty input must add no message.
        assertEquals("", messages(chat));
        send(chat, "明天上午会诊");
        assertTrue(messages(chat), messages(chat).contains("明天上午会诊"));

        ChatActivity theirs = chatWith(login(friend), "陶医生");
        // The receiving side is expected to see the message prefixed by the sender's name and a
        // space.
        assertTrue(messages(theirs), messages(theirs).startsWith("陶医生 ") && messages(theirs).contains("明天上午会诊"));
    }

    @Test
    public void d7FriendProfileFromChatAndDelete() throws Exception {
        Doctor me = doctor("戚医生");
        Doctor friend = doctor("谢医生", "5", "上海交通大学医学院附属瑞金医院", "5", "运动医学科");
        befriend(friend, me);
        ChatActivity chat = chatWith(login(me), "谢医生");
        // Tapping the chat title opens the peer's profile screen.
        click(chat, R.id.chat_title);
        SingleDoctorDetailActivity detail = next(SingleDoctorDetailActivity.class);
        waitFor(() -> "谢医生".equals(text(detail, R.id.mtv_name)));
        assertEquals("主任医师", text(detail, R.id.mTV_zhicheng));
        assertEquals("运动医学科", text(detail, R.id.mTV_keshi));
        click(detail, R.id.btn_sure);
        confirm();
        waitFor(detail::isFinishing);
        assertEquals("删除好友成功", toast());
        // Deleting the friend must finish both the profile screen and the chat it came from.
        assertTrue(chat.isFinishing());
        // The friendship has to be gone in both directions on the server.
        assertFalse(post("/app/doctor/friends.json", "sessionid=" + session(friend)).contains(me.hxId));
        assertFalse(post("/app/doctor/friends.json", "sessionid=" + session(me)).contains(friend.hxId));
    }

    @Test
    public void d12AddDoctorFoundByPhone() throws Exception {
        Doctor me = doctor("秦医生");
        Doctor other = doctor("尤医生");
        click(me(login(me)), R.id.mLL_tongdao);
        click(next(DoctorFriendsActivity.class), R.id.tv_ok);
        AddFriendsActivity add = next(AddFriendsActivity.class);
        // A seven-digit input is refused with the format toast and starts no search.
        type(add, R.id.mET_search, "1380013");
        click(add, R.id.tv_ok);
        assertEquals("手机号格式不正确！", toast());
        type(add, R.id.mET_search, other.phone);
        click(add, R.id.tv_ok);
        RecyclerView list = (RecyclerView) view(add, R.id.mRC_list);
        waitFor(() -> rows(list) == 1);
        // The found row reads name|title|hospital|department, all from the defaults set by
        // doctor(name).
        assertTrue(rowTexts(list), rowTexts(list).contains("尤医生|主任医师|北京协和医院|关节外科|"));
        clickRow(list, 0);
        waitFor(() -> "申请成功".equals(toast()));
        // Tapping the row sends a request that then appears in the other doctor's addlist reply.
        assertTrue(post("/app/goodfriend/addlist.json", "sessionId=" + session(other)).contains("秦医生"));
    }

    @Test
    public void d13AcceptOrDeleteRequests() throws Exception {
        Doctor me = doctor("许医生");
        Doctor asker = doctor("何医生");
        Doctor other = doctor("吕医生");
        // Two different request endpoints are used, so the list must show a request from each
        // (rows == 2).
        post("/app/doctorhuanxin/addHuan.json", form("sessionId", session(asker), "doctorhuanId", me.hxId, "content", "你好"));
        post("/app/doctor/friends_apply.json", form("sessionid", session(other), "inviteid", String.valueOf(me.id)));
        MainActivity main = login(me);
        click(me(main), R.id.mLL_new_friend);
        FriendListActivity requests = next(FriendListActivity.class);
        RecyclerView rv = (RecyclerView) view(requests, R.id.rv);
        waitFor(() -> rows(rv) == 2);
        // Tapping a request row accepts it, and the toast names the new friend.
        clickRow(rv, rowOf(rv, "何医生"));
        waitFor(() -> "已添加何医生为好友".equals(toast()));
        // Swiping a request to the left deletes it; the server's addlist must no longer include
        // it.
        swipeLeft(rv, rowOf(rv, "吕医生"));
        waitFor(() -> rows(rv) == 1);
        assertFalse(post("/app/goodfriend/addlist.json", "sessionId=" + session(me)).contains("吕医生"));

        RecyclerView mine = (RecyclerView) view(doctorFriends(main), R.id.mRC_list);
        // Only the accepted request appears among me's doctor friends.
        assertEquals("何医生|\n", rowTexts(mine));
        // Acceptance also shows up on the asker's side, as a contacts row under me's initial.
        assertEquals("X|许医生|\n", listTexts(friendsList(contacts(login(asker)))));
    }

    @Test
    public void d14DoctorFriendsListedAndCardOpens() throws Exception {
        Doctor me = doctor("施医生");
        befriend(me, doctor("张骨科"));
        befriend(doctor("孔骨科"), me);
        RecyclerView list = (RecyclerView) view(doctorFriends(login(me)), R.id.mRC_list);
        // The rows are expected in the order the two friendships were made here, not by initial
        // letter.
        assertEquals("张骨科|\n孔骨科|\n", rowTexts(list));
        clickRow(list, 1);
        DoctorCardActivity card = next(DoctorCardActivity.class);
        waitFor(() -> "孔骨科".equals(text(card, R.id.mTV_name)));
    }

    @Test
    public void d15DoctorCardShowsHospitalDeptTitlePhone() throws Exception {
        Doctor me = doctor("曹医生");
        Doctor friend = doctor("严医生", "8", "广东省人民医院", "4", "创伤骨科");
        befriend(me, friend);
        clickRow((RecyclerView) view(doctorFriends(login(me)), R.id.mRC_list), 0);
        DoctorCardActivity card = next(DoctorCardActivity.class);
        waitFor(() -> "严医生".equals(text(card, R.id.mTV_name)));
        assertEquals("广东省人民医院", text(card, R.id.mTV_hospital));
        assertEquals("创伤骨科", text(card, R.id.mTV_keshi));
        assertEquals("主任医师", text(card, R.id.mTV_zhiwei));
        // The card shows the friend's registered phone number.
        assertEquals(friend.phone, text(card, R.id.mTV_phone));
    }

    @Test
    public void d16PickFriendsToSendCardTo() throws Exception {
        Doctor me = doctor("华医生");
        befriend(me, doctor("金医生"));
        clickRow((RecyclerView) view(doctorFriends(login(me)), R.id.mRC_list), 0);
        click(next(DoctorCardActivity.class), R.id.tv_ok);
        ContactsActivity pick = next(ContactsActivity.class);
        RecyclerView list = (RecyclerView) view(pick, R.id.mRC_list);
        waitFor(() -> rows(list) == 1);
        click(pick, R.id.mTV_ok);
        // Confirming with nobody picked gives this toast.
        assertEquals("请选择好友！", toast());
        clickRow(list, 0);
        // Tapping a row checks that row's CheckBox.
        assertTrue(find(row(list, 0), CheckBox.class).get(0).isChecked());
        int toasts = ShadowToast.shownToastCount();
        click(pick, R.id.mTV_ok);
        // With a friend picked, confirming shows no new toast and starts no activity; both are
        // checked against the counts taken just before.
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void d17MyTeamListsFriendsRefreshesAndNewTeamPicks() throws Exception {
        Doctor me = doctor("魏医生");
        befriend(me, doctor("杨医生"));
        click(me(login(me)), R.id.mLL_my_team);
        MyTeamActivity team = next(MyTeamActivity.class);
        RecyclerView friends = (RecyclerView) view(team, R.id.mRC_list);
        waitFor(() -> rows(friends) == 1);
        assertTrue(texts(row(friends, 0)), texts(row(friends, 0)).contains("杨医生"));
        // This friendship is made after the team screen has loaded, so only a refresh can show it.
        befriend(doctor("吕医生"), me);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) view(team, R.id.mSwipe);
        pull(swipe);
        // The refresh must end and both friends must be listed; their order isn't checked, only
        // that the new one is among the first two rows.
        waitFor(() -> !swipe.isRefreshing() && rows(friends) == 2);
        String shown = texts(row(friends, 0)) + texts(row(friends, 1));
        assertTrue(shown, shown.contains("吕医生"));
        click(team, R.id.tv_ok);
        CreateMyTeamActivity create = next(CreateMyTeamActivity.class);
        RecyclerView list = (RecyclerView) view(create, R.id.mRC_list);
        waitFor(() -> rows(list) == 2);
        clickRow(list, 0);
        // The confirm button's count follows the number picked, and the picked friend shows in the
        // selected strip.
        assertEquals("确定(1)", text(create, R.id.mTV_ok));
        assertEquals(1, rows((RecyclerView) view(create, R.id.mRC_list_selected)));
        click(create, R.id.mTV_ok);
        // Confirming starts no activity.
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void d18CustomerServiceByPhoneOrChat() throws Exception {
        click(me(login(doctor("蒋医生"))), R.id.mLL_kefu);
        KefuActivity kefu = next(KefuActivity.class);
        click(kefu, R.id.tv_phone);
        Intent dial = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The phone entry starts a dial intent instead of placing the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
        click(kefu, R.id.tv_kefu);
        ChatActivity chat = next(ChatActivity.class);
        // The online-chat entry opens a ChatActivity titled 在线客服, whose title leads to a profile
        // under the same name.
        assertEquals("在线客服", text(chat, R.id.chat_title));
        send(chat, "怎样认证？");
        assertTrue(messages(chat), messages(chat).contains("怎样认证？"));
        click(chat, R.id.chat_title);
        SingleDoctorDetailActivity detail = next(SingleDoctorDetailActivity.class);
        waitFor(() -> "在线客服".equals(text(detail, R.id.mtv_name)));
    }

    @Test
    public void d19ChatPeersKeptInLocalTable() throws Exception {
        Doctor me = doctor("沈医生");
        befriend(me, doctor("韩医生"));
        MainActivity main = login(me);
        doctorFriends(main);
        // This friendship is made after the doctor-friends screen has loaded; the contacts list
        // opened next must still include it.
        befriend(doctor("朱医生"), me);
        ListView lv = friendsList(contacts(main));
        clickItem(lv, indexOf(lv, "韩医生"));
        clickItem(lv, indexOf(lv, "朱医生"));
        StringBuilder names = new StringBuilder();
        for (Friends f : FriendDaoOpe.queryAll(RuntimeEnvironment.getApplication())) {
            names.append(f.getName()).append(',');
        }
        // The local table is expected to list 在线客服 first, then the two peers whose rows were
        // clicked, in click order.
        assertEquals("在线客服,韩医生,朱医生,", names.toString());
    }
}
