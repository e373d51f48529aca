package com.galvovex.qujing.cardslideview;

import android.util.SparseArray;
import android.view.View;

/**
 * Holds one card's view and the child views already looked up in it, so that binding a card
 * again does not search the view tree again.
 */
public class CardHolder {
    private final View itemView;
    private final SparseArray<View> views = new SparseArray<>();

    public CardHolder(View itemView) {
        this.itemView = itemView;
    }

    /**
     * A stored null reads back as null, so an id missing from the card is searched again on each
     * call.
     */
    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }
}
