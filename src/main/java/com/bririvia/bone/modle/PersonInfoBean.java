/*
 * Wraps one doctor profile: contact details, then hospital, department and title each as an id
 * with its name, a number, free text and a list of specialties reused from SpecialSkillBean. The
 * profile row is Serializable, so it can be passed on alone; the wrapper is not.
 */
package com.bririvia.bone.modle;

import java.io.Serializable;
import java.util.List;

/**
 * A doctor's profile (POST doctor/show.json, doctor/doctor_card.json); retcode "0" means success.
 */
public class PersonInfoBean {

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

    /** status "1" means verified; hospitalId "" or "-1" means none, "0" a clinic. */
    public static class DataBean implements Serializable {

        /**
         * Text, so the class comment's rule is tested as "1".equals(getStatus()), which is false
         * when status is null.
         */
        private String status;
        private String portrait;
        private String doctorName;
        private String gender;
        private String birth;
        private String phone;
        private String email;
        private String hospitalId;
        private String hospitalName;
        private String deptId;
        private String deptName;
        private String titleId;
        private String titleName;
        private String num;
        private String content;
        /**
         * Serialization follows this list into its SpecialSkillBean.DataBean elements, so those
         * must be Serializable too, or writing the profile throws NotSerializableException.
         */
        private List<SpecialSkillBean.DataBean> specialty;

        public String getStatus() {
            return status;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getGender() {
            return gender;
        }

        public String getBirth() {
            return birth;
        }

        public String getPhone() {
            return phone;
        }

        public String getEmail() {
            return email;
        }

        public String getHospitalId() {
            return hospitalId;
        }

        /**
         * The only setter on the profile, so hospitalId can be changed on a profile already held;
         * hospitalName has no setter and keeps whatever value it had.
         */
        public void setHospitalId(String hospitalId) {
            this.hospitalId = hospitalId;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public String getDeptId() {
            return deptId;
        }

        public String getDeptName() {
            return deptName;
        }

        public String getTitleId() {
            return titleId;
        }

        public String getTitleName() {
            return titleName;
        }

        public String getNum() {
            return num;
        }

        public String getContent() {
            return content;
        }

        public List<SpecialSkillBean.DataBean> getSpecialty() {
            return specialty;
        }
    }
}
