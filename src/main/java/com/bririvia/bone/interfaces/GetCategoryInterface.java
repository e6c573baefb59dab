package com.bririvia.bone.interfaces;

/**
 * Click callback that receives the position of the chosen item.
 */
public interface GetCategoryInterface {
    void onClick(int position);
}
