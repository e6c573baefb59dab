/*
 * Wraps a list of nation rows, each a display name and a second text field; there is no message
 * field, so only retcode and data can be read.
 */
package com.bririvia.bone.modle;

import java.util.List;

/** Nations (POST nation/list.json); retcode "0" means success. */
public class NationListBean {

    private String retcode;
    private List<DataBean> data;

    public String getRetcode() {
        return retcode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String nationName;
        private String national;

        public String getNationName() {
            return nationName;
        }

        public String getNational() {
            return national;
        }
    }
}
