/*
 * Holds the counters shown on the home page: the doctor's name, the surgery, patient and callback
 * counts, and the certification status, all as text.
 */
package com.bririvia.bone.modle;

/**
 * Home page counters (POST doctor/list.json); retcode "0" means success, "1" asks to log in again.
 */
public class HomeBean {

    private String retcode;
    private String message;
    private DataBean data;

    public String getRetcode() {
        return retcode;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /** status "1" means the doctor is certified. */
    public static class DataBean {

        private String doctorname;
        /**
         * Counts arrive as text, so showing one needs no parsing, and a missing one is null, not
         * 0.
         */
        private String surgery;
        private String patient;
        private String callback;
        private String status;

        public String getDoctorname() {
            return doctorname;
        }

        public String getSurgery() {
            return surgery;
        }

        public String getPatient() {
            return patient;
        }

        public String getCallback() {
            return callback;
        }

        public String getStatus() {
            return status;
        }
    }
}
