// Stand-in for PickerView's CustomListener (library not served): lets the caller wire a custom top bar.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {

    void customLayout(View v);
}
