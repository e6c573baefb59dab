/*
 * Wraps a list of follow-up rows, each with the patient's identifiers, basic details, diagnosis,
 * phone and times, all held as text.
 */
package com.bririvia.bone.modle;

import java.util.List;

/** Patients to follow up in a cycle (POST callback/list.json); retcode "0" means success. */
public class MyFollowBean {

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

    /** hospitalId is the patient's case id. */
    public static class DataBean {

        /**
         * Every field is a String, age included, so numeric use needs parsing, and an unset field
         * reads as null rather than 0.
         */
        private String callbackId;
        private String hospitalId;
        private String hospNum;
        private String patientName;
        private String gender;
        private String age;
        private String shares;
        private String callbackTime;
        private String diagnosis;
        private String phone;
        private String surgeryTime;

        public String getCallbackId() {
            return callbackId;
        }

        public String getHospitalId() {
            return hospitalId;
        }

        public String getHospNum() {
            return hospNum;
        }

        public String getPatientName() {
            return patientName;
        }

        public String getGender() {
            return gender;
        }

        public String getAge() {
            return age;
        }

        public String getShares() {
            return shares;
        }

        public String getCallbackTime() {
            return callbackTime;
        }

        /**
         * The one setter on the row: callbackTime can be replaced on a row already held, while
         * every other field keeps the value it was given.
         */
        public void setCallbackTime(String callbackTime) {
            this.callbackTime = callbackTime;
        }

        public String getDiagnosis() {
            return diagnosis;
        }

        public String getPhone() {
            return phone;
        }

        public String getSurgeryTime() {
            return surgeryTime;
        }
    }
}
