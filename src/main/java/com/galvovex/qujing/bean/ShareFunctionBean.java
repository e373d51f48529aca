/*
 * Serializable share-menu entry with a public icon resource int and title, plus a position and
 * string map set by the four-argument constructor, and a Dialog attached afterwards through
 * setDialog.
 */
package com.galvovex.qujing.bean;

import android.app.Dialog;
import java.io.Serializable;
import java.util.HashMap;

public class ShareFunctionBean implements Serializable {
    public String shareFunctioTitle;
    public int shareFunctioImg;
    /**
     * Neither constructor sets this; it stays null until setDialog is called.
     */
    private Dialog dialog;
    private HashMap<String,String> itemMap;
    private int position;

    public ShareFunctionBean() {
    }

    public ShareFunctionBean(int shareFunctioImg, String shareFunctioTitle, int position, HashMap<String,String> itemMap) {
        this.shareFunctioImg = shareFunctioImg;
        this.shareFunctioTitle = shareFunctioTitle;
        this.position = position;
        this.itemMap = itemMap;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public HashMap<String,String> getItemMap() {
        return itemMap;
    }
}
