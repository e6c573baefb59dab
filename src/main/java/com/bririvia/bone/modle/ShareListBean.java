package com.bririvia.bone.modle;

import java.io.Serializable;
import java.util.List;

/** Doctors a case can be shared with (GET hospdoctor/list.json). */
public class ShareListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /** checked ("0"/"1") marks the doctors picked. */
    public static class DataBean implements Serializable {

        private String uid;
        private String titleId;
        private String doctorName;
        private String portrait;
        private String checked;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getTitleId() {
            return titleId;
        }

        public void setTitleId(String titleId) {
            this.titleId = titleId;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public String getChecked() {
            return checked;
        }

        public void setChecked(String checked) {
            this.checked = checked;
        }
    }
}
