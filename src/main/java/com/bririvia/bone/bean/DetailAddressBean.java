/*
 * Holds the reply to an address lookup. fastjson fills retcode, message and the nested data
 * through the setters, and data carries the formatted address string.
 */
package com.bririvia.bone.bean;

/**
 * Address of a location (GET address/name.json, read with fastjson); retcode "0000" means success.
 */
public class DetailAddressBean {

    private String retcode;
    private String message;
    /**
     * Stays null when the reply has no data object.
     */
    private DataBean data;

    public String getRetcode() {
        return retcode;
    }

    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Filled from the JSON key of the same name.
         */
        private String formattedAddress;

        public String getFormattedAddress() {
            return formattedAddress;
        }

        public void setFormattedAddress(String formattedAddress) {
            this.formattedAddress = formattedAddress;
        }
    }
}
