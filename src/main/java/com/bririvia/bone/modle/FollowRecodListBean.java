/*
 * Holds the list of checked follow-up records; like the call list, the reply has only data and no
 * status code. Each entry gives the patient's details, the check time, imaging and checks text,
 * and a list of forms that each pair a name with a saved number. Nothing here assigns a field.
 */
package com.bririvia.bone.modle;

import java.util.List;

/** Checked follow-up records (GET patientcheck/list.json). */
public class FollowRecodListBean {

    /**
     * Null, not empty, when the reply omits data.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String hospnumId;
        private String hospNum;
        private String gender;
        private String age;
        private String shares;
        private String createTime;
        private String patientName;
        private String imagingName;
        private String checks;
        /**
         * May be null when absent; each form here carries only a name and a number.
         */
        private List<FormsBean> forms;

        public String getHospnumId() {
            return hospnumId;
        }

        public String getHospNum() {
            return hospNum;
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

        public String getCreateTime() {
            return createTime;
        }

        public String getPatientName() {
            return patientName;
        }

        public String getImagingName() {
            return imagingName;
        }

        public String getChecks() {
            return checks;
        }

        public List<FormsBean> getForms() {
            return forms;
        }

        /**
         * A lighter form than the full visit record's, with no id and no column, so the two types
         * cannot be swapped.
         */
        public static class FormsBean {

            private String formName;
            /**
             * An int, so an absent value reads as 0.
             */
            private int saveNumber;

            public String getFormName() {
                return formName;
            }

            public int getSaveNumber() {
                return saveNumber;
            }
        }
    }
}
