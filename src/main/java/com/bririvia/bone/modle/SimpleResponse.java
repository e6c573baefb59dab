/*
 * Response with a retcode and a message that converts into an LzyResponse by copying them into
 * code and msg, leaving data null.
 */
package com.bririvia.bone.modle;

import java.io.Serializable;

public class SimpleResponse implements Serializable  {

    private static final long serialVersionUID = -1477609349345966116L;

    public int retcode;
    public String message;

    public LzyResponse toLzyResponse() {
        LzyResponse lzyResponse = new LzyResponse();
        lzyResponse.code = retcode;
        lzyResponse.msg = message;
        return lzyResponse;
    }
}
