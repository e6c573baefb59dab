/*
 * Holds a list of departments from the parsed reply, where each entry pairs a department id and
 * name with the id of its hospital. Unlike most sibling replies here, the entries have setters, so
 * code can also build or change them after parsing.
 */
package com.bririvia.bone.modle;

import java.util.List;

/** Departments of a hospital (POST department/list.json); retcode "0" means success. */
public class DepartMentBean {

    /**
     * Text, so success is the string "0"; a missing key leaves it null.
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

        /**
         * Both ids are ints, so an absent one reads as 0.
         */
        private int deptId;
        private String deptName;
        private int hospitalId;

        public int getDeptId() {
            return deptId;
        }

        public void setDeptId(int deptId) {
            this.deptId = deptId;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public int getHospitalId() {
            return hospitalId;
        }

        public void setHospitalId(int hospitalId) {
            this.hospitalId = hospitalId;
        }
    }
}
