/*
 * Keeps one process-wide DialogColor and a color index in static fields, so every caller shares
 * them.
 */
package app.util;

import com.example.addresspicker.dialog.DialogColor;

public final class ColorDialogHolder {

    private static DialogColor dialogColor = new DialogColor();
    /**
     * Starts at 0 until setColorIndex is called.
     */
    private static int colorIndex;

    /**
     * Recreates a default DialogColor if null was set, so this never returns null.
     */
    public static DialogColor getDialogColor() {
        if (dialogColor == null) {
            dialogColor = new DialogColor();
        }
        return dialogColor;
    }

    public static void setDialogColor(DialogColor dialogColor) {
        ColorDialogHolder.dialogColor = dialogColor;
    }

    public static int getColorIndex() {
        return colorIndex;
    }

    public static void setColorIndex(int colorIndex) {
        ColorDialogHolder.colorIndex = colorIndex;
    }
}
