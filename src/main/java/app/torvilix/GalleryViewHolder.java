/*
 * Holds one gallery item view and exposes it as the root view for click handling.
 */
package app.torvilix;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GalleryViewHolder extends RecyclerView.ViewHolder {

  private View mRootView;

  public GalleryViewHolder(View view) {
    super(view);
    this.mRootView = view;
  }

  public View getRootView() {
    return mRootView;
  }
}
