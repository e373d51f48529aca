/*
 * Contract for the content of a card slider: createView builds the view for one card, and bindView
 * fills it from one data item at a position through a CardHolder.
 */
package cardslide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvovex.qujing.cardslideview.CardHolder;

public interface CardAdapter<T> {
    View createView(LayoutInflater inflater, ViewGroup parent);
    void bindView(CardHolder holder, T data, int position);
}
