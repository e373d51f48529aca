/*
 * Wraps one EditText. All the factories build the same object, the show and hide names are
 * aliases, and a local flag remembers the last request. isShowing prefers the system's window
 * insets on newer platforms and falls back to that flag.
 */
package com.galvovex.qujing.util;

import android.content.Context;
import android.os.Build;
import android.view.WindowInsets;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Shows and hides the soft keyboard for one input field through InputMethodManager.
 */
public class SoftInputManager {

    private final EditText editText;
    /**
     * Reflects only the last request made through this object, not keyboard changes made
     * elsewhere.
     */
    private boolean showing;

    private SoftInputManager(EditText editText) {
        this.editText = editText;
    }

    public static SoftInputManager create(EditText editText) {
        return new SoftInputManager(editText);
    }

    public static SoftInputManager bind(EditText editText) {
        return create(editText);
    }

    public static SoftInputManager attach(EditText editText) {
        return create(editText);
    }

    public static SoftInputManager from(EditText editText) {
        return create(editText);
    }

    public static SoftInputManager of(EditText editText) {
        return create(editText);
    }

    private InputMethodManager inputMethodManager() {
        return (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Focuses the field and asks for the keyboard.
     */
    public void showSoftInput() {
        if (editText == null) {
            return;
        }
        // Makes the field focusable first, since requestFocus has no effect on a view that can't
        // take focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = inputMethodManager();
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            // The field is marked as showing only when the input service was found. SHOW_IMPLICIT
            // is a request the system may decline.
            showing = true;
        }
    }

    public void showKeyboard() {
        showSoftInput();
    }

    public void show() {
        showSoftInput();
    }

    /**
     * Hides the keyboard from the field's window.
     */
    public void hideSoftInput() {
        if (editText == null) {
            return;
        }
        InputMethodManager imm = inputMethodManager();
        if (imm != null) {
            // Hides the keyboard using the field's window token; the flag is cleared even when no
            // service was found.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        showing = false;
    }

    public void hideKeyboard() {
        hideSoftInput();
    }

    public void hide() {
        hideSoftInput();
    }

    /**
     * From API 30 the window insets tell whether the keyboard is up; before that, whether it was
     * last shown here and not hidden since.
     */
    public boolean isShowing() {
        if (editText != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsets insets = editText.getRootWindowInsets();
            if (insets != null) {
                // Null insets, as for a view not attached to a window, fall through to the flag.
                return insets.isVisible(WindowInsets.Type.ime());
            }
        }
        return showing;
    }
}
