/*
 * Callback carrying the position of a chosen center menu entry.
 */
package com.bririvia.bone.interfaces;

public interface CenterInterface {
    void centerMenu(int position);
}
