/*
 * Generic response wrapper with public code, msg and data fields. Java serialization succeeds only
 * if the data value is itself serializable.
 */
package com.bririvia.bone.modle;

import java.io.Serializable;

public class LzyResponse<T> implements Serializable {

    private static final long serialVersionUID = 5213230387175987834L;
    public int code;
    public String msg;
    public T data;

    @Override
    public String toString() {
        return "LzyResponse{" + "\n" +
                "\tcode="  + code + "\n"  +
                "\tmsg='"  + msg + '\'' + "\n" +
                                               "\ticon_green="  + data + "\n" +
                '}';
    }
}
