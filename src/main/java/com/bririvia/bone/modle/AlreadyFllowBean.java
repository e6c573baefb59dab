/*
 * Maps the checked-follow-up reply to a retcode, a message and a list of patient rows that are
 * read only through getters.
 */
package com.bririvia.bone.modle;

import java.util.List;

/** Checked follow-ups (POST patientcheck/list.json); retcode 0 means success. */
public class AlreadyFllowBean {

    /**
     * retcode is an int here, while CityBean and CollectListBean keep it as a String. So it is
     * compared with == 0, not with equals.
     */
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

        private String gender;
        private String patientName;
        private String age;
        private String phone;
        /**
         * age and callbackTime are strings shown as received. No number or date parsing happens in
         * this class.
         */
        private String callbackTime;

        public String getGender() {
            return gender;
        }

        public String getPatientName() {
            return patientName;
        }

        public String getAge() {
            return age;
        }

        public String getPhone() {
            return phone;
        }

        public String getCallbackTime() {
            return callbackTime;
        }
    }
}
