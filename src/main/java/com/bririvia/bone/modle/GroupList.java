/*
 * Holds the list of the doctor's chat groups, each with an id, a name and a portrait, all as text.
 * Fields are only read, and an absent key leaves null.
 */
package com.bririvia.bone.modle;

import java.util.List;

/** The doctor's chat groups (GET chatgroups/mygroup.json); retcode "0000" means success. */
public class GroupList {

    private String retcode;
    private String message;
    /**
     * Null, not empty, when the reply has no data key.
     */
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

        private String groupid;
        private String groupname;
        private String portrait;

        public String getGroupid() {
            return groupid;
        }

        public String getGroupname() {
            return groupname;
        }

        public String getPortrait() {
            return portrait;
        }
    }
}
