/*
 * Wraps one page of news rows plus a page count; each row carries a uid, the collected flag, a
 * title, an image and a creation time, all as text.
 */
package com.bririvia.bone.modle;

import java.util.List;

/** News of a module, paged (POST information/list.json); retcode "0" means success. */
public class NewsItemBean {

    private String retcode;
    private String message;
    /**
     * A primitive kept apart from data, so it reads 0 when unset and need not agree with
     * getData().size().
     */
    private int pageCount;
    private List<DataBean> data;

    public String getRetcode() {
        return retcode;
    }

    public String getMessage() {
        return message;
    }

    public int getPageCount() {
        return pageCount;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** shou is the collected flag. */
    public static class DataBean {

        private String uid;
        private String shou;
        private String title;
        private String image;
        private String createTime;

        public String getUid() {
            return uid;
        }

        public String getShou() {
            return shou;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
