/*
 * Wraps a list of module rows, each a type id and a name; the rows are Serializable and can be
 * passed on one at a time, while the wrapper itself is not.
 */
package com.bririvia.bone.modle;

import java.io.Serializable;
import java.util.List;

/** News modules, one tab each (POST information/module.json); retcode "0" means success. */
public class NewsBean {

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

    public static class DataBean implements Serializable {

        private String typeId;
        private String typeName;

        public String getTypeId() {
            return typeId;
        }

        public String getTypeName() {
            return typeName;
        }
    }
}
