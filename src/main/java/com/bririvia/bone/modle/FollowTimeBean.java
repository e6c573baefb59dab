package com.bririvia.bone.modle;

import java.util.List;

/** Follow-up cycles (POST cycle/list.json); retcode "0" means success. */
public class FollowTimeBean {

    private String retcode;
    private String message;
    private List<DataBean> data;

    public String getRetcode() {
        return retcode;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** cycleTime is shown as months; days is sent back as the list filter. */
    public static class DataBean {

        private String cycleTime;
        private int days;

        public String getCycleTime() {
            return cycleTime;
        }

        public int getDays() {
            return days;
        }
    }
}
