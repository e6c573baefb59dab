/*
 * Holds one page of hospitals and the total page count. Each entry is an id and a name, both text,
 * with setters. Entries are Serializable, so one can be written through Java serialization.
 */
package com.bririvia.bone.modle;

import java.io.Serializable;
import java.util.List;

/** Hospitals of a district, paged (POST hospital/list.json). */
public class HosipitalBean {

    /**
     * An int, so an absent count reads as 0.
     */
    private int pageCount;
    private List<DataBean> data;

    public int getPageCount() {
        return pageCount;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * The id is text here, while departments keep hospitalId as an int.
         */
        private String hospitalId;
        private String hospitalName;

        public String getHospitalId() {
            return hospitalId;
        }

        public void setHospitalId(String hospitalId) {
            this.hospitalId = hospitalId;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }
    }
}
