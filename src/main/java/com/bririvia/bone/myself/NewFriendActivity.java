/*
 * A screen with a pull-to-refresh list and two taps: back closes it, and mTV_add_friends opens
 * AddFriendsActivity. initView only gives the RecyclerView a vertical linear layout and attaches a
 * refresh listener; no data is loaded and no adapter is set here. onInitClick receives both taps
 * and switches on the view id.
 */
package com.bririvia.bone.myself;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseActivity;

/**
 * 新的朋友
 *
 */
public class NewFriendActivity extends BaseActivity {

    @Bind(R.id.mRC_list)
    RecyclerView mRCList;
    @Bind(R.id.mSwipe)
    SwipeRefreshLayout mSwipe;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_friend;
    }

    @Override
    protected void initView() {
        mRCList.setLayoutManager(new LinearLayoutManager(mContext));
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

            }
        });

    }

    @Override
    @OnClick({R.id.mTV_add_friends, R.id.tv_title_back})
    protected void onInitClick(View v) {
        // The base handler runs first for every tap; ids other than these two cases then fall
        // through with no further action.
        super.onInitClick(v);
        switch (v.getId()) {
            case R.id.tv_title_back:
                finish();
                break;
            case R.id.mTV_add_friends:
                startActivity(new Intent(mContext, AddFriendsActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }
}
