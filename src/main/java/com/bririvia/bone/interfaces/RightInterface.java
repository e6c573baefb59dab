package com.bririvia.bone.interfaces;

import java.util.ArrayList;

/**
 * Callbacks passing a list of names and a single notice string.
 */
public interface RightInterface {
    void RightName(ArrayList<String> arrayList);
    void RightNotic(String notic);
}
