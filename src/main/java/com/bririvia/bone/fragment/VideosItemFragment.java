/*
 * Lists the videos of one type and lets the user search them by name. The type comes from the
 * arguments. The adapter wraps the fragment's own mData list, so changes to that list appear after
 * notifyDataSetChanged. initData loads with an empty name, and the search view clears the list and
 * reloads with the trimmed input. Each reply arrives as raw text and is parsed with Gson. A
 * retcode of "0000" with non-empty data appends to mData, and any other outcome shows the server's
 * message.
 */
package com.bririvia.bone.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.bririvia.bone.R;
import com.bririvia.bone.adapter.HotVideoNewAdapter;
import com.bririvia.bone.base.BaseFragment;
import com.bririvia.bone.callback.DialogCallback;
import com.bririvia.bone.modle.HotMettingTypeBean;
import com.bririvia.bone.modle.HotVideolistItemBean;
import com.bririvia.bone.utils.LogUtil;
import com.bririvia.bone.utils.SharePrefUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频列表 Fragment
 */
@SuppressLint("ValidFragment")
public class VideosItemFragment extends BaseFragment {
    @Bind(R.id.list_view)
    RecyclerView mListView;

    @Bind(R.id.et_input_text)
    EditText mInputText;
    @Bind(R.id.tv_search)
    TextView mSearch;
    /**
     * This is the one list instance the adapter holds. It is cleared and appended to but never
     * reassigned, so the adapter keeps seeing its contents.
     */
    private List<HotVideolistItemBean.DataBean> mData = new ArrayList<>();
    private HotVideoNewAdapter hotVideoNewAdapter;
    private HotMettingTypeBean.DataBean mDataBean;

    public VideosItemFragment() {
    }

    /**
     * The type passed in supplies videoTypeId for every request. It is kept in the arguments, so
     * a fragment that the system re-creates through the empty constructor gets it back.
     */
    @SuppressLint("ValidFragment")
    public VideosItemFragment(HotMettingTypeBean.DataBean dataBean) {
        Bundle args = new Bundle();
        args.putSerializable("dataBean", dataBean);
        setArguments(args);
    }


    @Override
    protected void onBeforeCreateView() {
        // Every request reads videoTypeId from mDataBean, so this has to run before the first
        // request.
        mDataBean = (HotMettingTypeBean.DataBean) getArguments().getSerializable("dataBean");
    }

    @Override
    protected void initView(View view) {
        mListView.setLayoutManager(new LinearLayoutManager(mContext));
        hotVideoNewAdapter = new HotVideoNewAdapter(getContext(), mData);
        mListView.setAdapter(hotVideoNewAdapter);
        initListener();


    }

    private void initListener() {
        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Trimmed input, so an input of only spaces sends an empty name, the same request
               // as the first load.
               String name = mInputText.getText().toString().trim();
                // Clearing and redrawing before the request makes the results replace the old list
                // rather than be appended after it.
                mData.clear();
                hotVideoNewAdapter.notifyDataSetChanged();
                requesData(name);
            }
        });
    }

    @Override
    protected void initData() {
        requesData("");

    }


    private void requesData(String name) {
        // The reply is requested as a String and parsed by hand below, not converted by the
        // callback.
        OkGo.<String>get("https://www.bone-app.example/bone/app/pubvideo/morelist.json")
                .params("sessionId", SharePrefUtil.getString(mContext, "sessionId", ""))
                .params("videoTypeId", mDataBean.getVideoTypeId())
                .params("videoName",name)
                .execute(new DialogCallback<String>(mActivity) {
                             @Override
                             public void onSuccess(Response<String> response) {
                                 Log.i("", "分页热门视频：" + response.body().toString());
                                 if (response != null) {
                                     Gson gson = new Gson();
                                     HotVideolistItemBean hotVideolistItemBean = gson.fromJson(response.body(), HotVideolistItemBean.class);

                                     // The retcode is compared as the string "0000".
                                     if (hotVideolistItemBean.getRetcode().equals("0000")) {
                                         List<HotVideolistItemBean.DataBean> data = hotVideolistItemBean.getData();
                                         // Data that is null or empty adds nothing and shows the
                                         // server message instead; after a search the list was
                                         // already cleared, so it stays empty.
                                         if (data!=null&&data.size()>0) {
                                             mData.addAll(data);
                                             hotVideoNewAdapter.notifyDataSetChanged();
                                         }else {
                                             Toast.makeText(mActivity,hotVideolistItemBean.getMessage(), Toast.LENGTH_SHORT).show();
                                             hotVideoNewAdapter.notifyDataSetChanged();
                                         }
                                     } else {
                                         Toast.makeText(mActivity, hotVideolistItemBean.getMessage(), Toast.LENGTH_SHORT).show();
                                         hotVideoNewAdapter.notifyDataSetChanged();
                                     }
                                 }
                             }

                             @Override
                             public void onError(Response<String> response) {
                                 super.onError(response);
                                 // Besides the base handling, the error body is logged.
                                 LogUtil.e("视频数据错误信息=========" + response.body());
                             }

                         }
                );
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_item;
    }
}
