/*
 * Wraps one page of patient rows plus a separate count; retcode and count are ints, so success is
 * tested with == 0.
 */
package com.bririvia.bone.modle;

import java.util.List;

/** The doctor's patients, paged (POST patient/patient_list.json); retcode 0 means success. */
public class PatientListBean {

    private int retcode;
    private String message;
    /**
     * Kept apart from data, so it need not equal getData().size(), and it reads 0 when unset.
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

    public static class DataBean {

        /**
         * Every row field is text, age included, so numeric use needs parsing, and an unset value
         * reads null.
         */
        private String hospnumId;
        private String hospNum;
        private String patientName;
        private String gender;
        private String age;
        private String shares;
        private String diagnosis;
        private String intime;
        private String doctorName;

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

        public String getDiagnosis() {
            return diagnosis;
        }

        public String getIntime() {
            return intime;
        }

        public String getDoctorName() {
            return doctorName;
        }
    }
}
