/*
 * Renders third-level joint entries as checkable rows and keeps two caller-owned lists, selected
 * uids and selected names, in step with taps. Each row's look is rebuilt from the bean's check
 * flag on every bind, so scrolling shows the same state. A tap flips the flag and adds or removes
 * the uid and the name. It then sends the comma-joined uid string through RightNotic and the whole
 * name list through RightName on the registered RightInterface.
 */
package com.bririvia.bone.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseRecyclerHolder;
import com.bririvia.bone.base.BaseRecyclerViewAdapter;
import com.bririvia.bone.bean.JointsBean;
import com.bririvia.bone.interfaces.RightInterface;

import java.util.ArrayList;
import java.util.List;

public class RightMenuAdapter extends BaseRecyclerViewAdapter<JointsBean.DataBean.ChildrenBeanX.ChildrenBean> {

    String id;
    /**
     * Both builders are static, so every instance of this adapter shares them; each join call
     * replaces them with a new builder.
     */
    static StringBuilder sb;
    static StringBuilder sbs ;
    /**
     * It must be set through TextListene before the first row click.
     */
    RightInterface rightInterface;
    int notifyRight = 0;

    /**
     * These hold the very list objects the caller passed in, so adds and removes made here are
     * seen by the caller without any copy.
     */
    List<String> seletid;
    ArrayList<String> names;

    public RightMenuAdapter(Context context, int itemId, List<JointsBean.DataBean.ChildrenBeanX.ChildrenBean> rightDatas, List<String> selectedUid, ArrayList<String> jointnames) {
        super(context,itemId, rightDatas);
        seletid = selectedUid;
        names = jointnames;
    }

    @Override
    protected void convert(BaseRecyclerHolder holder, final int position) {
        final TextView textView = (TextView) holder.getView(R.id.tv_right);
        final ImageView iv_select = (ImageView) holder.getView(R.id.iv_select);
        final RelativeLayout ll_right = (RelativeLayout) holder.getView(R.id.ll_right);
        final JointsBean.DataBean.ChildrenBeanX.ChildrenBean childrenBean = items.get(position);


        textView.setText(childrenBean.getJointsName());
        /*
                链接第三方界面判断三级菜单数据回显
                */
         if (childrenBean.isCheck()) {
             textView.setTextColor(ContextCompat.getColor(context,R.color.payed));
             iv_select.setImageResource(R.mipmap.checkbox_bg);
            }else {
              textView.setTextColor(ContextCompat.getColor(context,R.color.black));
             iv_select.setImageResource(R.mipmap.checkbox_normal);
          }

        ll_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The old state is read before the flip, so the true branch below undoes an
                // earlier check and the false branch records a new one.
                boolean isChecked = childrenBean.isCheck();
                childrenBean.setCheck(!isChecked);
                String menuId = childrenBean.getUid();
                String menuName = childrenBean.getJointsName();
                if (isChecked) {
                    textView.setTextColor(ContextCompat.getColor(context,R.color.black));
                    iv_select.setImageResource(R.mipmap.checkbox_normal);
                    // List.remove(Object) drops only the first equal entry, so a uid or name added
                    // twice would leave one copy behind.
                    seletid.remove(menuId);
                    names.remove(menuName);
                } else {
                    textView.setTextColor(ContextCompat.getColor(context,R.color.payed));
                    iv_select.setImageResource(R.mipmap.checkbox_bg);
                    seletid.add(menuId);
                    names.add(menuName);
                }
                //传递 id 与 name
                listToString2(seletid);
                rightInterface.RightName(names);
                Log.i("", "第三页面11: "+names);
            }
        });
    }

    /**
     * Joins the ids with commas and no trailing comma, e.g. ["a","b"] gives "a,b", then sends the
     * result to RightNotic; a null or empty list sends "".
     */
    private void listToString1(ArrayList<String> menuId) {
        sb = new StringBuilder();
        if (menuId != null && menuId.size() > 0) {
            for (int i = 0; i< menuId.size(); i++){
                if (i < menuId.size() -1) {
                    sb.append(menuId.get(i)+",");
                } else {
                    sb.append(menuId.get(i));
                }
            }
        }
        rightInterface.RightNotic(sb.toString());
        Log.i("", "三级菜单id: "+sb.toString());

    }
    /**
     * Same join as listToString1, logged and then passed to RightNotic; a null or empty list gives
     * "".
     */
    private void listToString2(List<String> rightName) {
        sbs = new StringBuilder();
        if (rightName != null && rightName.size() > 0) {
            for (int i = 0; i< rightName.size(); i++){
                // The comma is added only before the last element, which leaves no trailing
                // separator.
                if (i < rightName.size() -1) {
                    sbs.append(rightName.get(i)+",");
                } else {
                    sbs.append(rightName.get(i));
                }
            }
        }
        Log.i("", "三级菜单ids: "+sbs.toString());
        rightInterface.RightNotic(sbs.toString());
    }

    public void setNotifyRight(int position) {
        notifyRight = position;
    }
    //回调传递数据
    public void TextListene(RightInterface b) {
        rightInterface = b;

    }
}
