package com.bririvia.bone.modle;

import java.util.List;

/** One doctor's card (POST goodfriend/lookdoctor.json). */
public class SingleDoctorDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String portrait;
        private String doctorName;
        private String hosptialName;
        private String titleName;
        private String deptName;
        private String content;
        private List<ListSpecialtyBean> listSpecialty;

        public String getPortrait() {
            return portrait;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getHosptialName() {
            return hosptialName;
        }

        public String getTitleName() {
            return titleName;
        }

        public String getDeptName() {
            return deptName;
        }

        public String getContent() {
            return content;
        }

        public List<ListSpecialtyBean> getListSpecialty() {
            return listSpecialty;
        }

        public static class ListSpecialtyBean {

            private String specialtyName;

            public String getSpecialtyName() {
                return specialtyName;
            }
        }
    }
}
