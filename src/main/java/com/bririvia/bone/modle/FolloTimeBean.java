package com.bririvia.bone.modle;

import java.util.List;

/**
 * Earlier check times to compare with (POST patient/patient_time.json); retcode 0 means success.
 */
public class FolloTimeBean {

    private int retcode;
    private String message;
    private List<DataBean> data;

    public int getRetcode() {
        return retcode;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String uid;
        private String compareTime;

        public String getUid() {
            return uid;
        }

        public String getCompareTime() {
            return compareTime;
        }

        /** The picker shows each item through toString(). */
        @Override
        public String toString() {
            return compareTime;
        }
    }
}
