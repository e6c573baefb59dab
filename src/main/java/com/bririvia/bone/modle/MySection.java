/*
 * Section row for a grouped list: one constructor makes a header with its title text, and the
 * other wraps one HotVideolistItemBean.DataBean.ListBean item.
 */
package com.bririvia.bone.modle;

import com.chad.library.adapter.base.entity.SectionEntity;

public class MySection extends SectionEntity<HotVideolistItemBean.DataBean.ListBean> {
    public MySection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public MySection(HotVideolistItemBean.DataBean.ListBean t) {
        super(t);
    }
}
