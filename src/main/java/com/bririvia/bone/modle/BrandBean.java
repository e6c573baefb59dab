package com.bririvia.bone.modle;

import java.util.List;

/** Implant brands (POST surgeryBrand/list.json); retcode 0 means success. */
public class BrandBean {

    private int retcode;
    private String message;
    private List<DataBean> data;

    public int getRetcode() {
        return retcode;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** checked is a client-side flag for the tick box. */
    public static class DataBean {

        private String brandId;
        private String brandCompany;
        private boolean checked;

        public String getBrandId() {
            return brandId;
        }

        public String getBrandCompany() {
            return brandCompany;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        /** The picker shows each item through toString(). */
        @Override
        public String toString() {
            return brandCompany;
        }
    }
}
