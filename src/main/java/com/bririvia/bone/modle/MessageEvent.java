/*
 * Immutable event carrying one type string, fixed at construction.
 */
package com.bririvia.bone.modle;

public class MessageEvent {

    private final String mType;

    public MessageEvent(String type) {
        this.mType = type;
    }
}
