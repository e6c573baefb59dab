/*
 * Holds the app's custom permission names as string constants in a nested class.
 */
package com.bririvia.bone;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String INCOMING_CALL = "ecdemo.permission.INCOMING_CALL";
        public static final java.lang.String RECEIVE_MSG = "ecdemo.permission.RECEIVE_MSG";
    }
}
