/*
 * Binds each meeting the user signed up for into one item_signup_meeting row. The row shows
 * creator, time, name, the signed-up count, the site, and a live or replay badge chosen from the
 * live and pay-state flags. A banner image is loaded from the file host and resized on every bind
 * to the full screen width and a third of the screen height.
 */
package com.bririvia.bone.adapter;

import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bririvia.bone.R;
import com.bririvia.bone.modle.SetUpMeetingBean;
import com.bririvia.bone.utils.UIUtils;

import java.text.DecimalFormat;
import java.util.List;

public class MySignUpMettingAdapter extends BaseQuickAdapter<SetUpMeetingBean.DataBean, BaseViewHolder> {

    public MySignUpMettingAdapter(@Nullable List<SetUpMeetingBean.DataBean> data) {

        super(R.layout.item_signup_meeting, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, SetUpMeetingBean.DataBean item) {
        ImageView iv = helper.getView(R.id.iv_live_status);
        // Appending "" means a null creator shows as the text "null" instead of being passed to
        // setText as null.
        helper.setText(R.id.tv_creat_user,  item.getCreateUser() + "");

        helper.setText(R.id.tv_begin_time, item.getBeginTime());
        helper.setText(R.id.tv_meeting_name,item.getMeetingName());

        // Live "1" shows the live badge. Live "2" shows the replay badge unless pay state is "0",
        // which hides it. Every other live value hides the badge.
        if (item.getLive().equals("1") || item.getLive().equals("2")) {//直播
            iv.setVisibility(View.VISIBLE);
            if (item.getLive().equals("1")){//直播
                Glide.with(mContext).load(R.mipmap.liveing).into(iv);
            }else {//回看
                if(item.getPayState().equals("0")){
                    iv.setVisibility(View.GONE);
                }else{
                    Glide.with(mContext).load(R.mipmap.return_live).into(iv);
                }

            }
        } else {
            iv.setVisibility(View.GONE);
        }
        // The count is an Object, and DecimalFormat.format accepts it only if it is a Number; any
        // other type throws IllegalArgumentException.
        Object count = item.getCount();
        // The "#" pattern prints no decimals, so 12.0 shows as 12; DecimalFormat rounds half-even
        // by default, so 2.5 would show as 2.
        DecimalFormat df = new DecimalFormat("#");
        helper.setText(R.id.tv_has_sign_count, String.valueOf(df.format(count)));
        helper.setText(R.id.tv_meeting_location, String.valueOf(item.getSite()));
        ImageView mIV_head = helper.getView(R.id.iv_meeting_icon);
        Glide.with(mContext).load("http://files.bone-app.example/" + item.getImage()).error(R.mipmap.zhanweitu).into(mIV_head);
        if (dm == null) {
            dm = new DisplayMetrics();
        }
        ViewGroup.LayoutParams lp = mIV_head.getLayoutParams();
        // The size comes from UIUtils rather than the layout file: screen values of 1080 by 1920
        // give a 1080 by 640 banner.
        lp.width = UIUtils.getScreenWidth(mContext);
        lp.height = UIUtils.getScreenHeight(mContext) / 3;
        mIV_head.setLayoutParams(lp);
    }

    private DisplayMetrics dm;

}
