/*
 * Wraps a list of doctors, each with ids, the names of doctor, hospital, department and title, a
 * specialty and a portrait, all as text.
 */
package com.bririvia.bone.modle;

import java.util.List;

/** Doctors found by phone (POST doctor/friends_phone.json); retcode "0" means success. */
public class SearchFriendListBean {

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

    public static class DataBean {

        private String doctorId;
        private String doctorName;
        private String hospitalId;
        private String hospitalName;
        private String deptName;
        private String titleName;
        /**
         * A single String here, not the list that PersonInfoBean uses, so a profile's specialties
         * cannot be copied straight into it.
         */
        private String specialty;
        private String portrait;

        public String getDoctorId() {
            return doctorId;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getHospitalId() {
            return hospitalId;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public String getDeptName() {
            return deptName;
        }

        public String getTitleName() {
            return titleName;
        }

        public String getSpecialty() {
            return specialty;
        }

        public String getPortrait() {
            return portrait;
        }
    }
}
