/*
 * A SafeKeyboard is made through Builder, whose build() loads the key layout and makes this object
 * the KeyboardView's action listener, so that key events reach onPress and onKey. showKeyboard
 * binds the target field, turns off the system keyboard for it, reshuffles the digits in random
 * mode and shows the view. onKey then edits that field's text at its selection. One instance can
 * serve several fields by swapping editText.
 */
package com.galvovex.qujing.safekeyboard;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.galvovex.qujing.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An in-app number keyboard shown in a KeyboardView instead of the system input method, so typed
 * digits never pass through a third-party keyboard. In the random mode the digit keys are shuffled
 * each time the keyboard is shown. Besides each key press, the listener is told 1 when the
 * keyboard shows and 0 when it hides.
 */
public class SafeKeyboard implements KeyboardView.OnKeyboardActionListener {

    public static final int TYPE_NUMBER = 1;
    public static final int MODE_NORMAL = 1;
    public static final int MODE_RANDOM = 2;

    private final Activity activity;
    private KeyboardView keyboardView;
    private Keyboard keyboard;
    /**
     * The field that key presses edit. The builder, showKeyboard or switchEditText sets it, and
     * onKey does nothing while it is null.
     */
    private EditText editText;
    private SafeKeyboardListener listener;
    private boolean vibrate;
    private boolean keyPreview;
    private int keyboardType = TYPE_NUMBER;
    private int keyboardMode = MODE_NORMAL;
    private int currentIndex;

    private SafeKeyboard(Activity activity) {
        this.activity = activity;
    }

    public static Builder builder(Activity activity) {
        return new Builder(activity);
    }

    public void setCurrentIndex(int index) {
        this.currentIndex = index;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public boolean isShowing() {
        // Also false when no view was supplied, so a keyboard built without a view never reports
        // itself shown.
        return keyboardView != null && keyboardView.getVisibility() == View.VISIBLE;
    }

    public void showKeyboard(EditText edit) {
        if (keyboardView == null || edit == null) {
            return;
        }
        editText = edit;
        // Keeps the system keyboard from opening when this field takes focus, and
        // hideSoftInputFromWindow closes one that is already open for its window.
        edit.setShowSoftInputOnFocus(false);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
        }
        if (keyboardMode == MODE_RANDOM) {
            shuffleDigits();
        }
        keyboardView.setKeyboard(keyboard);
        keyboardView.setVisibility(View.VISIBLE);
        if (listener != null) {
            // 1 is the "shown" signal. Digit keys report their character codes, so pressing the
            // key labelled 1 reports 49, not 1, and the two cannot be confused.
            listener.onKeyPressed(1, edit);
        }
    }

    public void switchEditText(EditText edit) {
        if (edit != null) {
            // Only swaps the target: the view is not shown, shuffled or redrawn, and a null field
            // leaves the current one in place.
            edit.setShowSoftInputOnFocus(false);
            editText = edit;
        }
    }

    public void hide() {
        if (keyboardView == null) {
            return;
        }
        keyboardView.setVisibility(View.GONE);
        if (listener != null) {
            listener.onKeyPressed(0, editText);
        }
    }

    /** Deals the ten digits onto the ten digit keys in a new random order. */
    private void shuffleDigits() {
        List<Keyboard.Key> digitKeys = new ArrayList<>();
        for (Keyboard.Key key : keyboard.getKeys()) {
            // Only keys whose first code is a digit character take part; delete, done and any
            // other keys keep their codes and labels.
            if (key.codes.length > 0 && key.codes[0] >= '0' && key.codes[0] <= '9') {
                digitKeys.add(key);
            }
        }
        List<Integer> digits = new ArrayList<>();
        for (int i = 0; i < digitKeys.size(); i++) {
            // Codes start at '0' (48) and count up once for each digit key found, so ten keys give
            // 48 to 57.
            digits.add('0' + i);
        }
        Collections.shuffle(digits);
        for (int i = 0; i < digitKeys.size(); i++) {
            int code = digits.get(i);
            // Code and label are replaced together, so the key shown and the character typed
            // match; the key's position on screen is not moved.
            digitKeys.get(i).codes = new int[]{code};
            digitKeys.get(i).label = String.valueOf((char) code);
        }
    }

    @Override
    public void onPress(int primaryCode) {
        if (vibrate && keyboardView != null) {
            keyboardView.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
        }
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        if (editText == null) {
            return;
        }
        // Done only hides the keyboard and is not passed on to the listener.
        if (primaryCode == Keyboard.KEYCODE_DONE) {
            hide();
            return;
        }
        Editable text = editText.getText();
        // A field without a cursor reports -1 for its selection. Clamping to 0 makes the edit
        // happen at the start of the text instead of failing.
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            if (start != end) {
                // With a selection, delete removes all of it. The min and max handle a selection
                // made backwards: start 5 and end 2 deletes characters 2 to 4.
                text.delete(Math.min(start, end), Math.max(start, end));
            } else if (start > 0) {
                // With a bare cursor at 3, this removes the character at index 2; with the cursor
                // at 0, nothing happens.
                text.delete(start - 1, start);
            }
        } else {
            // Any other code is typed as its char and replaces a selection if there is one. With
            // the cursor at 2 in "123" and key 9 pressed, the text becomes "1293".
            text.replace(Math.min(start, end), Math.max(start, end), String.valueOf((char) primaryCode));
        }
        if (listener != null) {
            // Digits and delete are reported after the text has changed, so the listener sees the
            // new content; delete arrives as Keyboard.KEYCODE_DELETE.
            listener.onKeyPressed(primaryCode, editText);
        }
    }

    @Override
    public void onText(CharSequence text) {
        if (editText != null) {
            editText.getText().insert(Math.max(editText.getSelectionStart(), 0), text);
        }
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
        hide();
    }

    @Override
    public void swipeUp() {
    }

    public static class Builder {
        private final SafeKeyboard safeKeyboard;

        Builder(Activity activity) {
            safeKeyboard = new SafeKeyboard(activity);
        }

        public Builder setVibrate(boolean vibrate) {
            safeKeyboard.vibrate = vibrate;
            return this;
        }

        public Builder setKeyPreview(boolean keyPreview) {
            safeKeyboard.keyPreview = keyPreview;
            return this;
        }

        public Builder attachEditText(EditText editText) {
            safeKeyboard.editText = editText;
            return this;
        }

        public Builder setKeyboardView(KeyboardView keyboardView) {
            safeKeyboard.keyboardView = keyboardView;
            return this;
        }

        public Builder setKeyboardType(int type) {
            safeKeyboard.keyboardType = type;
            return this;
        }

        public Builder setKeyboardMode(int mode) {
            safeKeyboard.keyboardMode = mode;
            return this;
        }

        public Builder setListener(SafeKeyboardListener listener) {
            safeKeyboard.listener = listener;
            return this;
        }

        /** Loads the number layout into the view, which stays hidden until a field is touched. */
        public SafeKeyboard build() {
            SafeKeyboard k = safeKeyboard;
            k.keyboard = new Keyboard(k.activity, R.xml.safe_keyboard_number);
            if (k.keyboardView != null) {
                k.keyboardView.setKeyboard(k.keyboard);
                k.keyboardView.setPreviewEnabled(k.keyPreview);
                // Registering this object is what routes key events to onPress, onKey, onText and
                // the swipes. A view passed to the builder after build would get none of them.
                k.keyboardView.setOnKeyboardActionListener(k);
                k.keyboardView.setVisibility(View.GONE);
            }
            return k;
        }
    }
}
