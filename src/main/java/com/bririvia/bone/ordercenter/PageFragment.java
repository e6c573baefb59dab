/*
 * Shows one page of the order list. Each fragment holds a page number, posts it as the "state"
 * parameter to the order-list endpoint, and fills a RecyclerView from the response. The list
 * object is shared with OrderCenterAdapter, so the fragment refills it in place and then notifies
 * the adapter. A delete tapped in a row posts that order number to a delete endpoint and reloads
 * the page on success. An "isrefesh" string on the default EventBus also reloads it. EventBus
 * registration and view binding last from onCreateView to onDestroyView.
 */
package com.bririvia.bone.ordercenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.bririvia.bone.R;
import com.bririvia.bone.adapter.OrderCenterAdapter;
import com.bririvia.bone.callback.DialogCallback;
import com.bririvia.bone.modle.DeleteOrder;
import com.bririvia.bone.modle.OrderCenter;
import com.bririvia.bone.utils.SharePrefUtil;
import com.bririvia.bone.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lint's check against a non-default Fragment constructor is silenced here. PageFragment(int)
 * keeps the page number in the arguments, so a fragment that the system re-creates through the
 * empty constructor gets it back.
 */
@SuppressLint("ValidFragment")
public class PageFragment extends Fragment {
    public static final String ARG_PAGE = "PAGE_NUM";
    private int mPage;
    /**
     * The adapter is given this same instance, so the list must be changed in place and never
     * reassigned, or the adapter keeps showing the old rows.
     */
    private List<OrderCenter.DataBean> mList=new ArrayList<>();
    private OrderCenterAdapter orderCenterAdapter;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    public PageFragment(){
    }

    public PageFragment(int pageNum){
        Bundle args=new Bundle();
        args.putInt(ARG_PAGE,pageNum);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mPage=getArguments().getInt(ARG_PAGE);
        // Paired with the unregister in onDestroyView; without it, the bus would keep calling
        // onMessageEvent after the view is gone.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.fragment_page, null);
        ButterKnife.bind(this,view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        orderCenterAdapter=new OrderCenterAdapter(getContext(),mList);
        recyclerView.setAdapter(orderCenterAdapter);
        // The adapter is created before this point because both the request callbacks and
        // initListener use orderCenterAdapter.
        requestHttp();
        initListener();
        return view;
    }

    private void initListener() {
        orderCenterAdapter.setOnItemClickListener(new OrderCenterAdapter.OnItemClickListener() {
            @Override
            public void OnItemDeleteClick(String orderNumber) {
                OkGo.<DeleteOrder>post("https://www.orderhost.example/bone/app/order/delOrderNumber.json")
                        .params("orderNumber",orderNumber)
                        .execute(new DialogCallback<DeleteOrder>(getActivity()) {
                            @Override
                            public void onSuccess(Response<DeleteOrder> response) {
                                // "0000" is treated as success. The whole page is then fetched
                                // again rather than the row being removed locally; any other code
                                // shows the server's message.
                                if (response.body().getRetcode().equals("0000")){
                                    requestHttp();
                                }else {
                                    UIUtils.showToast(getContext(),response.body().getMessage());
                                }
                            }

                            @Override
                            public void onError(Response<DeleteOrder> response) {
                                super.onError(response);
                                UIUtils.showToast(getContext(),"联网超时，请检查网络！");
                            }
                        });
            }
        });
    }

    /**
     * Runs on the main thread because requestHttp ends in an adapter update; any other string is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        if (event.equals("isrefesh")){
            requestHttp();
        }
    }

    private void requestHttp() {
        // The session id is read from shared preferences with an empty default, and mPage is sent
        // as the state, so each page asks for its own set of orders.
        OkGo.<OrderCenter>post("https://www.orderhost.example/bone/app/order/list.json")
                .params("sessionId",SharePrefUtil.getString(getContext(),"sessionId",""))
                .params("state",mPage)
                .execute(new DialogCallback<OrderCenter>(getActivity()) {

                    @Override
                    public void onSuccess(Response<OrderCenter> response) {
                        if (response.body().getRetcode().equals("0000")){
                            // Clear plus addAll replaces every row, so a success with an empty
                            // data list leaves the page empty.
                            mList.clear();
                            mList.addAll(response.body().getData());
                            orderCenterAdapter.notifyDataSetChanged();
                        }else {
                            UIUtils.showToast(getContext(),response.body().getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<OrderCenter> response) {
                        super.onError(response);
                        UIUtils.showToast(getContext(),"联网超时，请检查网络！");
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }
}
