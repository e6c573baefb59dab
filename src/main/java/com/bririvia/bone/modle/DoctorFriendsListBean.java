/*
 * Holds a response made of a message, a retcode and a list of DataBean entries, each with string
 * fields and one boolean checked flag. The accessors only store and return values.
 */
package com.bririvia.bone.modle;

import java.util.List;

public class DoctorFriendsListBean {

    private String message;
    private String retcode;
    /**
     * Null until setData runs; setData keeps the caller's list rather than a copy, so both sides
     * see the same changes.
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

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String doctorName;
        private String portrait;
        private String doctorId;
        private String jpushId;
        private String userId;
        /**
         * Defaults to false for every new entry. Unlike the other fields, its accessors are named
         * isChecked and setChecked, the usual boolean bean pattern.
         */
        private boolean isChecked;

        public boolean isChecked() {
            return isChecked;
        }

        /**
         * Assigns to the field directly, because the parameter name differs and so needs no this
         * qualifier.
         */
        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public String getDoctorId() {
            return doctorId;
        }

        public void setDoctorId(String doctorId) {
            this.doctorId = doctorId;
        }

        public String getJpushId() {
            return jpushId;
        }

        public void setJpushId(String jpushId) {
            this.jpushId = jpushId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
