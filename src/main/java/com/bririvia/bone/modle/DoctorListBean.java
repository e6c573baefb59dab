/*
 * Holds the list of doctors a search returned, each with display details and whether the current
 * user is already a friend. Every field of an entry is text, including the friend flag and the
 * age, so callers compare strings and parse numbers themselves. Fields are only read here, and any
 * absent key makes its getter return null.
 */
package com.bririvia.bone.modle;

import java.util.List;

/** Doctors found (POST userpatienthuanxin/doclist.json); retcode "0000" means success. */
public class DoctorListBean {

    private String retcode;
    private String message;
    /**
     * Null, not empty, when the reply has no data key.
     */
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

    /**
     * birthtime holds the age shown; specialtyName is comma-separated; isfriend "1" means friend.
     */
    public static class DataBean {

        private String doctorhuanId;
        private String doctorName;
        private String portrait;
        private String gender;
        private String birthtime;
        private String titleName;
        private String deptName;
        private String hosptialName;
        /**
         * Split on commas to get single specialties; a null value has none to split.
         */
        private String specialtyName;
        private String content;
        /**
         * Only the string "1" marks a friend, so null or any other text counts as not a friend
         * under that rule.
         */
        private String isfriend;

        public String getDoctorhuanId() {
            return doctorhuanId;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getGender() {
            return gender;
        }

        public String getBirthtime() {
            return birthtime;
        }

        public String getTitleName() {
            return titleName;
        }

        public String getDeptName() {
            return deptName;
        }

        public String getHosptialName() {
            return hosptialName;
        }

        public String getSpecialtyName() {
            return specialtyName;
        }

        public String getContent() {
            return content;
        }

        public String getIsfriend() {
            return isfriend;
        }
    }
}
