package com.bririvia.bone.interfaces;

import java.util.ArrayList;

/**
 * Callbacks that hand over string lists, one for names and one for brands.
 */
public interface OnclickId {
    void name(ArrayList<String> arrayList);
    void brand(ArrayList<String> arrayList);
}
