/*
 * Callbacks for an item click at a position and for a delete request by index.
 */
package com.bririvia.bone.inteface;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int postion);
    void onDeleteClick(int i);
}
