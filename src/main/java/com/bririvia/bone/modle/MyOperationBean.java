/*
 * Wraps one page of operation rows plus a separate count; retcode and count are ints, so success
 * is tested with == 0.
 */
package com.bririvia.bone.modle;

import java.util.List;

/** The doctor's operations, paged (POST surgery/list.json); retcode 0 means success. */
public class MyOperationBean {

    private int retcode;
    private String message;
    /**
     * Stored apart from data, so it need not match getData().size(); an unset count reads as 0.
     */
    private int count;
    private List<DataBean> data;

    public int getRetcode() {
        return retcode;
    }

    public String getMessage() {
        return message;
    }

    public int getCount() {
        return count;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** shares "0" means the doctor may add to the case. */
    public static class DataBean {

        private String hospnumId;
        private String hospNum;
        private String patientName;
        private String gender;
        private String age;
        /**
         * Text, so the rule in the class comment is checked with "0".equals(getShares()), which is
         * also false when shares is null.
         */
        private String shares;
        private String surgeryName;
        private String surgeryTime;
        private String surgeryRoadName;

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

        public String getSurgeryName() {
            return surgeryName;
        }

        public String getSurgeryTime() {
            return surgeryTime;
        }

        public String getSurgeryRoadName() {
            return surgeryRoadName;
        }
    }
}
