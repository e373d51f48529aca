/*
 * Callback contract that takes a pressed key's code and the EditText it applies to.
 */
package com.galvovex.qujing.safekeyboard;

import android.widget.EditText;

public interface SafeKeyboardListener {
    public void onKeyPressed(int primaryCode, EditText edit);
}
