/*
 * Maps one district reply into a list of id and name pairs that are read only through getters.
 */
package com.bririvia.bone.modle;

import java.util.List;

/** Districts of one level (POST district/list.json); retcode "0" means success. */
public class CityBean {

    /**
     * retcode is text, so test it with "0".equals(retcode). Using == would compare references, not
     * contents.
     */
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

        private String districtId;
        private String districtName;

        public String getDistrictId() {
            return districtId;
        }

        public String getDistrictName() {
            return districtName;
        }
    }
}
