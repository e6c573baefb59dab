/*
 * Fetches the doctor's patient list and shows it as a pinyin-sorted contact list with a letter
 * side bar. initView hides the unused entries of the shared layout, wires the side bar and row
 * taps, then calls requestData. That request's DialogCallback shows the loading dialog while the
 * post runs. On success, setAdapter builds the sorted rows and the side bar letters. A row tap
 * runs openChat, which writes the patient to the local friend table, to DemoHelper's contact map
 * and to the chat contact table, which are the sources ChatActivity.nameOf reads, and then starts
 * the chat.
 */
package com.bririvia.bone.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bririvia.bone.R;
import com.bririvia.bone.adapter.DoctorContactAdapter;
import com.bririvia.bone.base.BaseActivity;
import com.bririvia.bone.bean.Friends;
import com.bririvia.bone.callback.DialogCallback;
import com.bririvia.bone.ease.DemoHelper;
import com.bririvia.bone.ease.db.UserDao;
import com.bririvia.bone.ease.ui.ChatActivity;
import com.bririvia.bone.manager.FriendDaoOpe;
import com.bririvia.bone.modle.ContactSortModel;
import com.bririvia.bone.modle.PatientConcatsList;
import com.bririvia.bone.modle.PinyinComparator;
import com.bririvia.bone.utils.PinyinUtils;
import com.bririvia.bone.utils.SharePrefUtil;
import com.bririvia.bone.utils.UIUtils;
import com.bririvia.bone.widget.SideBar;
import com.hyphenate.easeui.domain.EaseUser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the doctor's patients who are chat contacts, sorted by pinyin with a letter side bar (the
 * shape of DoctorContactsListActivity). Tapping a row stores the patient as a local friend and chat
 * contact, then opens a chat with them.
 */
public class PatientContactsListActivity extends BaseActivity {
    private SideBar mSideBar;
    private ListView mListView;
    private DoctorContactAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor_contacts;
    }

    @Override
    protected void initView() {
        setTitleText("我的患者");
        onShowTitleBack(true);
        // The add and group entries of the shared layout belong to the doctors' list.
        findViewById(R.id.iv_add).setVisibility(View.GONE);
        findViewById(R.id.tv_my_group).setVisibility(View.GONE);
        mSideBar = (SideBar) findViewById(R.id.sidrbar);
        mListView = (ListView) findViewById(R.id.lv_contact);
        mSideBar.setTextView((TextView) findViewById(R.id.dialog));
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Before the list arrives there is no adapter, so touches are ignored.
                if (mAdapter == null) {
                    return;
                }
                // A result of -1 means no row for that letter. For example, touching a letter no
                // patient starts with leaves the list where it is.
                int position = mAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    mListView.setSelection(position);
                }
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openChat((ContactSortModel) mAdapter.getItem(position));
            }
        });
        requestData();
    }

    private void requestData() {
        // The session id saved in shared preferences is posted as "sessionId".
        OkGo.<PatientConcatsList>post("https://www.medapp.example/bone/app/doctorhuanxin/patientlist.json")
                .params("sessionId", SharePrefUtil.getString(mContext, "sessionId", ""))
                .execute(new DialogCallback<PatientConcatsList>(mActivity) {
                    @Override
                    public void onSuccess(Response<PatientConcatsList> response) {
                        // Only the retcode "0000" fills the list. Any other code shows the
                        // server's message as a toast.
                        if ("0000".equals(response.body().getRetcode())) {
                            setAdapter(response.body().getData());
                        } else {
                            UIUtils.showToast(mContext, response.body().getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<PatientConcatsList> response) {
                        // The base onError runs before the toast. The dialog is still dismissed by
                        // DialogCallback's onFinish.
                        super.onError(response);
                        UIUtils.showToast(mActivity, "联网超时，请检查网络！");
                    }
                });
    }

    /** One row per patient; only an A-Z first pinyin letter gives a sort letter and a side bar entry. */
    private void setAdapter(List<PatientConcatsList.DataBean> data) {
        List<ContactSortModel> list = new ArrayList<>();
        ArrayList<String> letters = new ArrayList<>();
        for (PatientConcatsList.DataBean item : data) {
            ContactSortModel model = new ContactSortModel();
            model.setName(item.getName());
            model.setHead(item.getPortrait());
            model.setId(item.getUserId());
            String pinyin = PinyinUtils.getPingYin(item.getName());
            // Only the first pinyin character is used, upper-cased. For example, pinyin "zhang"
            // gives "Z", and an empty pinyin gives no letter.
            String letter = pinyin.isEmpty() ? "" : pinyin.substring(0, 1).toUpperCase();
            // A name whose pinyin starts with a digit or symbol gets no sort letter and no side
            // bar entry, but it is still listed.
            if (letter.matches("[A-Z]")) {
                model.setSortLetters(letter);
                if (!letters.contains(letter)) {
                    letters.add(letter);
                }
            }
            list.add(model);
        }
        // The contains check keeps letters unique, and sorting puts the side bar in A-Z order.
        Collections.sort(letters);
        mSideBar.setIndexText(letters);
        // Row order, and so the positions the side bar jumps to, comes from PinyinComparator.
        Collections.sort(list, new PinyinComparator());
        // Each load builds a new adapter, and the side bar and click listeners read it from this
        // point on.
        mAdapter = new DoctorContactAdapter(this, list);
        mListView.setAdapter(mAdapter);
    }

    private void openChat(ContactSortModel patient) {
        // The head path is appended to a fixed file-host prefix. The same value goes to the friend
        // row and to the chat contact.
        String photo = "http://files.medapp.example/" + patient.getHead();
        Friends friends = new Friends();
        List<Friends> stored = FriendDaoOpe.queryForHxId(mContext, patient.getId());
        // Copying the id of an earlier row for this chat id gives the entity that row's key.
        // Without a stored row, the id stays null and counts as new.
        if (stored != null && stored.size() > 0) {
            friends.setId(stored.get(0).getId());
        }
        friends.setHxid(patient.getId());
        friends.setName(patient.getName());
        friends.setPhoto(photo);
        FriendDaoOpe.insertData(mContext, friends);

        EaseUser easeUser = new EaseUser(patient.getId());
        easeUser.setAvatar(photo);
        easeUser.setNick(patient.getName());
        // This in-memory map is what ChatActivity.nameOf checks first, so the patient's nick shows
        // at once.
        DemoHelper.getInstance().getContactList().put(patient.getId(), easeUser);
        List<EaseUser> users = new ArrayList<>();
        users.add(easeUser);
        // The table copy lets the contact survive closeDB, since the next getContactList after
        // DemoHelper drops its map reads the table again.
        new UserDao(mContext).saveContactList(users);
        DemoHelper.getInstance().getModel().setContactSynced(true);

        // "type" "1" and no chatType make ChatActivity open a one-to-one chat. "userName" becomes
        // its title.
        startActivity(new Intent(mContext, ChatActivity.class)
                .putExtra("userId", patient.getId())
                .putExtra("userName", patient.getName())
                .putExtra("type", "1"));
    }
}
