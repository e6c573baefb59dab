/*
 * Holds the list of patients due for a follow-up call; the reply carries no status code, only
 * data. Each entry gives the patient's identity, contact, diagnosis and several times, all as
 * text. Only callbackTime has a setter, so it is the one field code can change after parsing.
 */
package com.bririvia.bone.modle;

import java.util.List;

/** Patients due for a follow-up call (GET callback/list.json). */
public class FllowRemindListBean {

    /**
     * An absent data key leaves this null, not empty.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String callbackId;
        private String hospnumId;
        private String hospNum;
        private String patientName;
        private String gender;
        private String age;
        private String shares;
        /**
         * Kept as the text sent; nothing here parses or checks the format.
         */
        private String callbackTime;
        private String phone;
        private String diagnosis;
        private String surgeryTime;
        private String compareTime;

        public String getCallbackId() {
            return callbackId;
        }

        public String getHospnumId() {
            return hospnumId;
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
         * Changes the time in memory only; nothing here sends it back to the server.
         */
        public void setCallbackTime(String callbackTime) {
            this.callbackTime = callbackTime;
        }

        public String getPhone() {
            return phone;
        }

        public String getDiagnosis() {
            return diagnosis;
        }

        public String getSurgeryTime() {
            return surgeryTime;
        }

        public String getCompareTime() {
            return compareTime;
        }
    }
}
