// Stand-in for com.youzan.androidsdk.hybrid.internal.ActionMenu (Youzan shop SDK, not served): a pop-up menu of
// text items at a view, telling its listener the item picked.
package com.youzan.androidsdk.hybrid.internal;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

public class ActionMenu {
    public interface ActionMenuListener {
        void onMenuItemClick(View v, int position, String title);
    }

    private final Context context;
    private String[] items = new String[0];
    private ActionMenuListener listener;

    public ActionMenu(Context context) {
        this.context = context;
    }

    public void setData(String[] items) {
        this.items = items == null ? new String[0] : items;
    }

    public void setOnItemClickListener(ActionMenuListener listener) {
        this.listener = listener;
    }

    public void show(final View anchor) {
        PopupMenu menu = new PopupMenu(context, anchor);
        for (int i = 0; i < items.length; i++) {
            menu.getMenu().add(0, i, i, items[i]);
        }
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (listener != null) {
                    listener.onMenuItemClick(anchor, item.getItemId(), items[item.getItemId()]);
                }
                return true;
            }
        });
        menu.show();
    }
}
