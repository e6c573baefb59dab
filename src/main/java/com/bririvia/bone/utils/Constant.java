/*
 * Names the shared string keys for user information fields such as id, nickname and session id.
 */
package com.bririvia.bone.utils;

/**
 * <p/>变量类
 */
public class Constant {
    //用户信息
    public static final String USERNAME = "username";
    public static final String USERID="userId";
    public static final String PORTRAIT="portrait";
    public static final String STATUS="status";
    public static final String NICK_NAME="nickname";
    public static final String PWD="pwd";
    public static final String DOCTORID="doctorId";
    /**
     * Same text as the preference key that PageFragment reads for the session id.
     */
    public static final String SESSIONID="sessionId";
}
