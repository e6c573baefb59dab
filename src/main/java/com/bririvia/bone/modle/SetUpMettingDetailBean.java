package com.bririvia.bone.modle;

/** Reply of meeting/organization_show.json; retcode "0" means success. */
public class SetUpMettingDetailBean {

    private String retcode;
    private String message;
    private String data;

    public String getRetcode() {
        return retcode;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
