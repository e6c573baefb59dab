/*
 * Shows the session's doctor friends as a pinyin-sorted list with a letter index, and opens a chat
 * when a row is tapped. initView sets up the title, side bar and list events, then posts the
 * friend-list request. Its success callback builds the sort models, feeds the side bar's letters
 * and installs the adapter. A tap stores the friend locally and in the chat contact store before
 * starting the chat screen. The add icon and the group entry launch other screens, and onDestroy
 * stores how many whole seconds the screen was open.
 */
package com.bririvia.bone.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.easeui.domain.EaseUser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class DoctorContactsListActivity extends BaseActivity {
    @Bind(R.id.tv_title_back)
    TextView mTvBack;
    @Bind(R.id.title_text)
    TextView mTvTitle;
    @Bind(R.id.iv_add)
    ImageView mIvAdd;
    @Bind(R.id.sidrbar)
    SideBar sideBar;
    @Bind(R.id.dialog)
    TextView dialog;
    @Bind(R.id.lv_contact)
    ListView sortListView;
    private List<ContactSortModel> SourceDateList;
    /**
     * Created only in setAdapter, so it stays null until the first successful response.
     */
    private DoctorContactAdapter adapter;
    private Map<String, EaseUser> contactList;
    private String mPatientname = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor_contacts;
    }

    @Override
    protected void initView() {

        mTvTitle.setText("医生好友");
        onShowTitleBack(true);
        mIvAdd.setVisibility(View.VISIBLE);
        mIvAdd.setImageResource(R.mipmap.top_right_add);
        initDatas();
        initEvents();
        requestData();
        // Timing starts here. Formatting and reparsing with a seconds-only pattern drops the
        // milliseconds, so start and end are compared at whole-second precision.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date = sdf.parse(sdf.format(new Date(System.currentTimeMillis())));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        timel1 = date.getTime();
    }

    /**
     * Start and end stamps of the visit, shared between initView and onDestroy.
     */
    Date date, date1;
    long timel2, timel1, doctorFriend;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same truncation as the start stamp. For example, opening at 10:00:00.700 and
        // closing at 10:01:05.200 gives 10:00:00 and 10:01:05, a difference of 65000 ms.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date1 = sdf.parse(sdf.format(new Date(System.currentTimeMillis())));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        timel2 = date1.getTime();
        long elapsed = (timel2 - timel1);
        if (elapsed == timel2 - timel1) {
            doctorFriend = elapsed;

        } else {
            doctorFriend = (timel2 - timel1) + elapsed;
        }
        // Stored in seconds under the doctorFriend key, so the 65000 ms example saves 65.
        SharePrefUtil.saveLong(this, "doctorFriend", doctorFriend / 1000);
    }

    private void initDatas() {
        sideBar.setTextView(dialog);

    }


    private void filterData(String filterStr) {
        List<ContactSortModel> mSortList = new ArrayList<>();
        if (TextUtils.isEmpty(filterStr)) {
            mSortList = SourceDateList;
        } else {
            mSortList.clear();
            for (ContactSortModel sortModel : SourceDateList) {
                String name = sortModel.getName();
                if (name.toUpperCase().indexOf(
                        filterStr.toString().toUpperCase()) != -1
                        || PinyinUtils.getPingYin(name)
                        .toUpperCase()
                        .startsWith(filterStr.toString().toUpperCase())) {
                    mSortList.add(sortModel);
                }
            }
        }

        Collections.sort(mSortList, new PinyinComparator());
        adapter.updateListView(mSortList);
    }

    /**
     * Maps each response entry to a sort model holding name, portrait path and user id, and takes
     * the first pinyin character, upper-cased, as its section letter. Only A–Z letters become sort
     * letters and go into the index, once each. A name whose pinyin starts with any other
     * character gets no sort letter but stays in the list. The index is sorted and pushed to the
     * side bar, so the bar shows only letters that occur. For example, names converting to wang,
     * li and wu give the index [L, W].
     */
    private List<ContactSortModel> filledData(List<PatientConcatsList.DataBean> date) {
        List<ContactSortModel> mSortList = new ArrayList<>();
        ArrayList<String> indexString = new ArrayList<>();
        for (int i = 0; i < date.size(); i++) {
            ContactSortModel sortModel = new ContactSortModel();
            sortModel.setName(date.get(i).getName());
            String pinyin = PinyinUtils.getPingYin(date.get(i).getName());//获取文字对应的拼音
            sortModel.setHead(date.get(i).getPortrait());
            sortModel.setId(date.get(i).getUserId());
            String sortString = pinyin.substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
                if (!indexString.contains(sortString)) {
                    indexString.add(sortString);
                }
            }
            mSortList.add(sortModel);
        }
        Collections.sort(indexString);
        sideBar.setIndexText(indexString);
        return mSortList;
    }

    /**
     * Rebuilds the full list from a response, sorts it with PinyinComparator and installs a new
     * adapter. It is called only on the request's success path, so each successful load replaces
     * the previous list.
     */
    private void setAdapter(List<PatientConcatsList.DataBean> data) {
        SourceDateList = filledData(data);
        Collections.sort(SourceDateList, new PinyinComparator());
        adapter = new
                DoctorContactAdapter(this, SourceDateList);
        sortListView.setAdapter(adapter);
    }

    private void initEvents() {
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The adapter maps the touched letter's char to the first row of that section. A
                // result of -1 means no row has that letter, so the list stays where it is.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position);
                }

            }
        });

        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            private Long keyId;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reset on each tap so that a key found on an earlier tap cannot carry into this
                // record.
                keyId = null;
                // Looks up a stored friend by the row's chat id. When one exists, its primary key
                // is carried into the new record.
                List<Friends> friendsList = FriendDaoOpe.queryForHxId(mContext, ((ContactSortModel) adapter
                        .getItem(position)).getId());
                if (friendsList != null && friendsList.size() > 0) {
                    keyId = friendsList.get(0).getId();
                }

                Friends friends = new Friends();
                if (keyId != Long.valueOf(-1)) {
                    friends.setId(keyId);
                }
                friends.setHxid(((ContactSortModel) adapter
                        .getItem(position)).getId());
                friends.setName(((ContactSortModel) adapter
                        .getItem(position)).getName());
                friends.setPhoto("http://files.medapp.example/" + ((ContactSortModel) adapter
                        .getItem(position)).getHead());
                FriendDaoOpe.insertData(mContext, friends);
                // Registers the friend with the chat layer: an EaseUser keyed by the chat id goes
                // into the in-memory contact map and is also saved through UserDao. Both then hold
                // the nickname and avatar before the chat opens.
                EaseUser easeUser = new EaseUser(((ContactSortModel) adapter
                        .getItem(position)).getId());
                easeUser.setAvatar("http://files.medapp.example/" + ((ContactSortModel) adapter
                        .getItem(position)).getHead());
                easeUser.setNick(((ContactSortModel) adapter
                        .getItem(position)).getName());
                contactList = DemoHelper.getInstance().getContactList();
                contactList.put(((ContactSortModel) adapter
                        .getItem(position)).getId(), easeUser);
                UserDao dao = new UserDao(mContext);
                List<EaseUser> users = new ArrayList<>();
                users.add(easeUser);
                dao.saveContactList(users);

                DemoHelper.getInstance().getModel().setContactSynced(true);
                // The chat screen receives the chat id, the display name and a type of "1".
                Intent intent = new Intent(mContext, ChatActivity.class);
                intent.putExtra("userId", ((ContactSortModel) adapter
                        .getItem(position)).getId());
                intent.putExtra("userName", ((ContactSortModel) adapter
                        .getItem(position)).getName());
                intent.putExtra("type", "1");

                startActivity(intent);
            }


        });
    }


    private void requestData() {
        // Posts the session id read from shared preferences. A retcode of "0000" fills the list;
        // any other code shows the server message as a toast and leaves the list unchanged.
        OkGo.<PatientConcatsList>post("https://www.medapp.example/bone/app/doctorhuanxin/freindlist.json")
                .params("sessionId", SharePrefUtil.getString(mContext, "sessionId", ""))
                .execute(new DialogCallback<PatientConcatsList>(mActivity) {

                    @Override
                    public void onSuccess(Response<PatientConcatsList> response) {
                        String code = response.body().getRetcode();
                        String msg = response.body().getMessage();
                        if (code.equals("0000")) {
                            setAdapter(response.body().getData());
                        } else {
                            UIUtils.showToast(mContext, msg);
                        }

                    }

                });
    }


    /**
     * Bound to both ids, with the switch choosing the destination: the group entry opens
     * MyGroupActivity and the add icon opens FindDoctorActivity. The base class handler runs
     * before either.
     */
    @OnClick({R.id.iv_add, R.id.tv_my_group})
    @Override
    protected void onInitClick(View v) {
        super.onInitClick(v);
        switch (v.getId()) {
            case R.id.tv_my_group:
                startActivity(new Intent(mContext, MyGroupActivity.class));
                break;
            case R.id.iv_add:
                startActivity(new Intent(mContext, FindDoctorActivity.class));
                break;

        }
    }
}
