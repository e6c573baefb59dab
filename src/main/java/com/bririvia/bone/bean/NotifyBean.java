/*
 * Holds one page of system notices. fastjson fills retcode, message and the list through the
 * setters. Each DataBean is one notice, which NotifyDetailListAdapter shows by title, createTime
 * and content.
 */
package com.bririvia.bone.bean;

import java.util.List;

/**
 * System notices, paged (GET notice/list.json, read with fastjson); retcode "0000" means success.
 */
public class NotifyBean {

    /**
     * Compared as a string, so "0" and "0000" differ; the leading zeros matter.
     */
    private String retcode;
    private String message;
    /**
     * Stays null if the reply has no data key.
     */
    private List<DataBean> data;

    public String getRetcode() {
        return retcode;
    }

    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The notice's id from the server; the list adapter does not display it.
         */
        private String uid;
        private String title;
        private String content;
        /**
         * Kept as the server's text; no date parsing happens here.
         */
        private String createTime;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
