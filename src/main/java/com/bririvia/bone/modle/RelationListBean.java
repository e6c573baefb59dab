/*
 * Wraps a list of relation rows, each a display name and a second text field; there is no message
 * field, so only retcode and data can be read.
 */
package com.bririvia.bone.modle;

import java.util.List;

/** Relations of a contact person (POST relation/list.json); retcode "0" means success. */
public class RelationListBean {

    private String retcode;
    private List<DataBean> data;

    public String getRetcode() {
        return retcode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String relationName;
        private String relation;

        public String getRelationName() {
            return relationName;
        }

        public String getRelation() {
            return relation;
        }
    }
}
