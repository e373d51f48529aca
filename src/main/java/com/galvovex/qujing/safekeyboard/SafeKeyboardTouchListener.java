/*
 * Touch handler for an input field. When the finger lifts, it stores the field's position in the
 * keyboard and then either opens the keyboard or moves it to that field.
 */
package com.galvovex.qujing.safekeyboard;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class SafeKeyboardTouchListener implements View.OnTouchListener{

    private SafeKeyboard keyboard;
    private int position;

    public SafeKeyboardTouchListener(SafeKeyboard keyboard, int position){
        this.keyboard = keyboard;
        this.position = position;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(keyboard != null && event.getAction() == MotionEvent.ACTION_UP){
            keyboard.setCurrentIndex(position);
            // show the keyboard if hidden, otherwise switch it to the touched field
            if(!keyboard.isShowing()){
                // The cast requires that this listener is attached only to EditText views.
                keyboard.showKeyboard((EditText) v);
            }else{
                keyboard.switchEditText((EditText) v);
            }
        }
        // Returning false leaves the touch unconsumed, so the EditText's own handling still runs.
        return false;
    }

}
