package com.bririvia.bone.modle;

/** Reply of order/delOrderNumber.json; retcode "0000" means deleted. */
public class DeleteOrder {

    private String retcode;
    private String message;

    public String getRetcode() {
        return retcode;
    }

    public String getMessage() {
        return message;
    }
}
