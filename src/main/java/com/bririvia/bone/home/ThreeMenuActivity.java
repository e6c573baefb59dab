/*
 * Shows a three-column picker over a joint tree loaded from the server: top-level entries on the
 * left, their children in the center and grandchildren on the right. initView reads the
 * preselected ids and names from the Intent, builds the three lists, then posts the request; the
 * response fills the lists with the first branch and sets check flags on third-level items whose
 * uid is preselected. A left click chooses a branch and reloads the center and right lists, and a
 * center click reloads the right list from the remembered left index. The right adapter reports
 * the chosen ids and names through a callback, and OK returns them with result code 125.
 */
package com.bririvia.bone.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.bririvia.bone.R;
import com.bririvia.bone.adapter.CenterMenuAdapter;
import com.bririvia.bone.adapter.LeftMenuAdapter;
import com.bririvia.bone.adapter.RightMenuAdapter;
import com.bririvia.bone.base.BaseActivity;
import com.bririvia.bone.bean.JointsBean;
import com.bririvia.bone.callback.DialogCallback;
import com.bririvia.bone.interfaces.CenterInterface;
import com.bririvia.bone.interfaces.GetCategoryInterface;
import com.bririvia.bone.interfaces.RightInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ThreeMenuActivity extends BaseActivity {
    @Bind(R.id.recycl_left)
    RecyclerView recyclLeft;
    @Bind(R.id.recycl_right)
    RecyclerView recyclRight;
    @Bind(R.id.recycl_center)
    RecyclerView recyclCenter;
    @Bind(R.id.title_text)
    TextView mTvTitle;
    @Bind(R.id.tv_title_back)
    TextView mTvBack;
    @Bind(R.id.tv_ok)
    TextView mTvOk;
    /**
     * Index of the last left click, read by center clicks; it stays 0 until the first left click,
     * which matches the first branch shown after loading.
     */
    int seletPosition;
    LeftMenuAdapter leftAdapter;
    RightMenuAdapter rightAdapter;
    CenterMenuAdapter centerAdapter;
    String selectedUid = "";
    ArrayList<String> jointnames = new ArrayList<>();

    ArrayList<String> menuName = new ArrayList<>();
    String id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_three_menu;
    }

    /**
     * Server tree and the lists taken from it; dataBeans is replaced on each response and is read
     * by both click handlers.
     */
    List<JointsBean.DataBean.ChildrenBeanX> childrenBeanX;
    List<JointsBean.DataBean.ChildrenBeanX.ChildrenBean> childrenBeans;
    List<JointsBean.DataBean> dataBeans;
    /**
     * Backing lists handed to the adapters at construction; the response clears and refills them
     * in place.
     */
    List<JointsBean.DataBean> dataBean = new ArrayList<>();
    List<JointsBean.DataBean.ChildrenBeanX> centerData = new ArrayList<>();
    List<JointsBean.DataBean.ChildrenBeanX.ChildrenBean> rightDatas = new ArrayList<>();
    List<String> prodelist;
    String[] split;
    /**
     * Mutable copy of the preselected uids, shared with the right adapter and used for every
     * check-flag test.
     */
    List arrList;
    ArrayList<String> listId = new ArrayList<>();

    @Override
    protected void initView() {
        mTvOk.setVisibility(View.VISIBLE);
        mTvTitle.setText("关节列表");
        // Preselected ids arrive as one comma-joined string, e.g. "a,b" splits into ["a","b"].
        selectedUid = getIntent().getStringExtra("selectedUid");
        String[] strss = selectedUid.split(",");
        prodelist = Arrays.asList(strss);
        // Arrays.asList is fixed-size, so the ids are copied into an ArrayList that allows the
        // removal below.
        arrList = new ArrayList<>(prodelist);

        // A leading comma gives an empty first element (",a" splits into ["","a"]), which is
        // dropped here; split already discards trailing empty strings.
        if (arrList!= null && arrList.size() > 0&& (arrList.get(0).equals(",")||arrList.get(0).equals(""))){
            arrList.remove(arrList.get(0));
        }
        // Names are read before the right adapter is built at the next steps, because that adapter
        // takes both jointnames and arrList.
        jointnames = getIntent().getStringArrayListExtra("jointnames");
        Log.i("", "第三页面1: " + selectedUid);
        initRecyclerViewLeft();
        initRecyclerViewRight();
        initRecyclerViewCenter();
        // The request runs after all three adapters exist, since its callback hands data to each
        // of them.
        requestJointData();
        mTvOk.setOnClickListener(this);
        mTvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the switch then handles only the back and OK
        // buttons.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_title_back:
                finish();
                break;
            case R.id.tv_ok:
                Intent intent = new Intent();
                // The caller gets the id string under "menuid" and the name list under "menuName",
                // both as last reported by the right adapter.
                intent.putExtra("menuid", selectedUid);
                intent.putStringArrayListExtra("menuName", jointnames);
                setResult(125, intent);
                Log.i("", "第三页面0: " + selectedUid+"   "+jointnames);
                finish();
                break;
        }
    }

    private void initRecyclerViewLeft() {
        recyclLeft.setLayoutManager(new LinearLayoutManager(this));
        leftAdapter = new LeftMenuAdapter(this, R.layout.list_left_item, dataBean);
        recyclLeft.setAdapter(leftAdapter);
        leftAdapter.TextOnClick(new GetCategoryInterface() {
            @Override
            public void onClick(int position) {
                // Remembered so the center handler can find this branch's children.
                seletPosition = position;
                leftAdapter.setPosition(position);
                List<JointsBean.DataBean.ChildrenBeanX> children = dataBeans.get(position).getChildren();
                boolean hasChildren = children != null && !children.isEmpty();
                centerAdapter.setData(children);
                // The right list shows the children of the branch's first center entry, or null
                // when the branch has no children.
                rightAdapter.setData(hasChildren ? children.get(0).getChildren() : null);
                // Check flags are refreshed only for the grandchildren under that first center
                // entry, by membership in arrList, and only when some id was preselected.
                if (!TextUtils.isEmpty(selectedUid) && hasChildren) {
                    for (int k = 0; k < dataBeans.get(position).getChildren().get(0).getChildren().size(); k++) {
                        id = dataBeans.get(position).getChildren().get(0).getChildren().get(k).getUid();
                        if (arrList.contains(id)) {
                            dataBeans.get(position).getChildren().get(0).getChildren().get(k).setCheck(true);
                        } else {
                            dataBeans.get(position).getChildren().get(0).getChildren().get(k).setCheck(false);
                        }
                    }
                }

                // All three lists are redrawn because the selection highlight and the data both
                // changed.
                leftAdapter.notifyDataSetChanged();
                centerAdapter.notifyDataSetChanged();
                rightAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initRecyclerViewCenter() {

        recyclCenter.setLayoutManager(new LinearLayoutManager(this));
        centerAdapter = new CenterMenuAdapter(this, R.layout.item_center_item, centerData);
        recyclCenter.setAdapter(centerAdapter);

        centerAdapter.TextOnClick(new CenterInterface() {
            @Override
            public void centerMenu(int position) {
                centerAdapter.setPosition(position);
                // Index path: the remembered left branch, then the clicked center entry, then its
                // children for the right list.
                rightAdapter.setData(dataBeans.get(seletPosition).getChildren().get(position).getChildren());
                centerAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initRecyclerViewRight() {
        recyclRight.setLayoutManager(new LinearLayoutManager(this));
        rightAdapter = new RightMenuAdapter(this, R.layout.list_right_item, rightDatas,arrList,jointnames);
        recyclRight.setAdapter(rightAdapter);
        rightAdapter.TextListene(new RightInterface() {
            @Override
            public void RightNotic(String menuId) {
                // The adapter hands back the full id string, which replaces the preselected one
                // and is what OK returns.
                selectedUid = menuId;

            }

            @Override
            public void RightName(ArrayList<String> name) {
                // The adapter's name list replaces the one from the Intent.
                jointnames = name;
            }
        });
    }

    private void requestJointData() {
        OkGo.<String>post("https://api.example/bone/app/joints/list.json")
                .execute(new DialogCallback<String>(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is parsed with fastjson; only retcode 0 is handled, and any
                        // other code leaves the lists unchanged.
                        JointsBean jointBean = JSONObject.parseObject(response.body().toString(), JointsBean.class);
                        int code = jointBean.getRetcode();
                        if (code == 0) {
                            dataBeans = jointBean.getData();

                            if (dataBeans != null && dataBeans.size() > 0) {
                                // Clearing and refilling keeps the same list instance the left
                                // adapter was built with.
                                if (dataBean != null && dataBean.size() > 0) {
                                    dataBean.clear();
                                }
                                dataBean.addAll(dataBeans);
                                leftAdapter.setData(dataBean);
                            } else {
                                // With no top-level entries the left list gets the empty or null
                                // data and the center and right lists keep their state.
                                leftAdapter.setData(dataBeans);
                                return;
                            }


                            // The first branch is shown by default: its children in the center and
                            // its first child's children on the right, each passed as null or
                            // empty data when absent.
                            childrenBeanX = dataBeans.get(0).getChildren();
                            if (childrenBeanX != null && childrenBeanX.size() > 0) {
                                if (centerData != null && centerData.size() > 0) {
                                    centerData.clear();
                                }
                                centerData.addAll(childrenBeanX);
                                centerAdapter.setData(centerData);
                            } else {
                                centerAdapter.setData(childrenBeanX);
                            }
                            childrenBeans = (childrenBeanX != null && childrenBeanX.size() > 0) ? childrenBeanX.get(0).getChildren() : null;
                            if (childrenBeans != null && childrenBeans.size() > 0) {
                                if (rightDatas != null && rightDatas.size() > 0) {
                                    rightDatas.clear();
                                }
                                rightDatas.addAll(childrenBeans);
                                rightAdapter.setData(rightDatas);
                            } else {
                                rightAdapter.setData(childrenBeans);
                            }

                            //标记已选中的关节
                            for (int i = 0; i < dataBeans.size(); i++) {
                                if (dataBeans.get(i).getChildren() != null) {
                                    cen.addAll(dataBeans.get(i).getChildren());
                                }
                            }
                            for (int j = 0; j < cen.size(); j++) {
                                ch.addAll(cen.get(j).getChildren());
                            }
                            // With no preselected ids the parsed check flags are left as they are.
                            if (!TextUtils.isEmpty(selectedUid)) {
                                for (int k = 0; k < ch.size(); k++) {
                                    id = ch.get(k).getUid();
                                    if (arrList.contains(id)) {
                                        ch.get(k).setCheck(true);
                                    } else {
                                        ch.get(k).setCheck(false);
                                    }
                                }
                            }


                        }
                    }
                });
    }

    List<JointsBean.DataBean> data = new ArrayList<>();
    /**
     * Flattened second- and third-level entries, filled by the response handler for check marking.
     */
    List<JointsBean.DataBean.ChildrenBeanX> cen = new ArrayList<>();
    List<JointsBean.DataBean.ChildrenBeanX.ChildrenBean> ch = new ArrayList<>();


}
