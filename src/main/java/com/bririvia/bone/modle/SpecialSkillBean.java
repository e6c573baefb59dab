package com.bririvia.bone.modle;

import java.io.Serializable;
import java.util.List;

/** Specialties (GET specialty/list.json); retcode "0" means success. */
public class SpecialSkillBean {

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

    /** select is a client-side flag for the tick box. */
    public static class DataBean implements Serializable {

        private int uid;
        private String specialtyName;
        private boolean select;

        public int getUid() {
            return uid;
        }

        public String getSpecialtyName() {
            return specialtyName;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
