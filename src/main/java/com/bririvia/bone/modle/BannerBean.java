/*
 * Holds a response made of a message, a retcode and a list of DataBean entries, plus the nested
 * DataBean record of string, int and long fields. Every getter returns its field as stored, and
 * every setter overwrites it with no checks or conversion. The outer toString prints the list
 * through List.toString, which calls each entry's toString, so one call renders the whole tree.
 */
package com.bririvia.bone.modle;

import java.util.List;

public class BannerBean {


    /**
     * Builds the text by concatenation, so a null message or retcode prints as null instead of
     * failing. data is rendered by the list's own toString, so a two-entry list gives
     * data=[DataBean{...}, DataBean{...}].
     */
    @Override
    public String toString() {
        return "BannerBean{" +
                "message='" + message + '\'' +
                ", retcode='" + retcode + '\'' +
                ", data=" + data +
                '}';
    }

    private String message;
    private String retcode;
    /**
     * Stays null until setData is called, so callers of getData must handle null as well as an
     * empty list.
     */
    private List<DataBean> data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRetcode() {
        return retcode;
    }

    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through this bean, and
     * getData returns that same instance.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so entries can be created without an outer BannerBean instance.
     */
    public static class DataBean {

        /**
         * Numeric fields start at 0 and string fields at null until their setters run.
         */
        private int slideshowId;
        private String path;
        private String bizid;
        private int biztype;
        private int compositor;
        /**
         * Held as a long, so values beyond the int range, up to Long.MAX_VALUE, fit without
         * overflow.
         */
        private long fcd;
        private String bizidName;
        private String meetingModel;
        private String meetShow;
        private String collect;
        private String live;
        private String desc;

        public String getMeetingModel() {
            return meetingModel;
        }

        public void setMeetingModel(String meetingModel) {
            this.meetingModel = meetingModel;
        }

        public String getMeetShow() {
            return meetShow;
        }

        public void setMeetShow(String meetShow) {
            this.meetShow = meetShow;
        }

        public String getCollect() {
            return collect;
        }

        public void setCollect(String collect) {
            this.collect = collect;
        }

        public String getLive() {
            return live;
        }

        public void setLive(String live) {
            this.live = live;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        /**
         * Prints each listed field with its name and quotes the string fields, so a null string
         * shows inside the quotes, e.g. path='null'.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "slideshowId=" + slideshowId +
                    ", path='" + path + '\'' +
                    ", bizid='" + bizid + '\'' +
                    ", biztype=" + biztype +
                    ", compositor=" + compositor +
                    ", fcd=" + fcd +
                    ", bizidName='" + bizidName + '\'' +
                    ", live='" + live + '\'' +
                    ", desc='" + desc + '\'' +
                    ", collect='" + collect + '\'' +
                    ", meetingModel='" + meetingModel + '\'' +
                    ", meetShow='" + meetShow + '\'' +
                    '}';
        }

        /**
         * These three fields and their accessors sit below toString and, like the rest, are null
         * until set.
         */
        private String specialAllow;
        private String switchState;

        private String payState;

        public int getSlideshowId() {
            return slideshowId;
        }

        public void setSlideshowId(int slideshowId) {
            this.slideshowId = slideshowId;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getBizid() {
            return bizid;
        }

        public void setBizid(String bizid) {
            this.bizid = bizid;
        }

        public int getBiztype() {
            return biztype;
        }

        public void setBiztype(int biztype) {
            this.biztype = biztype;
        }

        public int getCompositor() {
            return compositor;
        }

        public void setCompositor(int compositor) {
            this.compositor = compositor;
        }

        public long getFcd() {
            return fcd;
        }

        public void setFcd(long fcd) {
            this.fcd = fcd;
        }

        public String getBizidName() {
            return bizidName;
        }

        public void setBizidName(String bizidName) {
            this.bizidName = bizidName;
        }

        public String getSpecialAllow() {
            return specialAllow;
        }

        public void setSpecialAllow(String specialAllow) {
            this.specialAllow = specialAllow;
        }

        public String getSwitchState() {
            return switchState;
        }

        public void setSwitchState(String switchState) {
            this.switchState = switchState;
        }

        public String getPayState() {
            return payState;
        }

        public void setPayState(String payState) {
            this.payState = payState;
        }
    }
}
