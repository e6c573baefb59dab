package com.bririvia.bone.modle;

/** Doctors signed up for a meeting; only the doctor rows are read. */
public class MeetingMoreSignBean {

    public static class DataBean {

        public static class DoctorBean {

            private String doctorName;
            private String hosptialName;
            private String portrait;

            public String getDoctorName() {
                return doctorName;
            }

            public String getHosptialName() {
                return hosptialName;
            }

            public String getPortrait() {
                return portrait;
            }
        }
    }
}
