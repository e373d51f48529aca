/*
 * Fills and clears the twenty-two view fields of
 * ViewHolderSubMarkRankingClass$ViewHolderSubMarkRanking. ButterKnife.bind, called from the
 * holder's constructor, creates this object with that holder and its root view. The constructor
 * looks up the title and see_ranking views first, then the lv1, lv2 and lv3 sets, then the plain
 * divider, and last the v and fire icons, writing each result into the holder's public field.
 * unbind runs at most once and nulls the same twenty-two fields in the same order. Because lookups
 * are sequential, a failure midway leaves the earlier fields set and the later ones untouched.
 */
package com.galvovex.qujing.subscribe.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.view.CircleImageView;
import com.galvovex.qujing.widget.TypefaceButton;
import com.galvovex.qujing.widget.TypefaceTextView;

public class ViewHolderSubMarkRankingClass$ViewHolderSubMarkRanking_ViewBinding implements Unbinder {
    /**
     * Holder whose fields this binding fills. It is set to null by unbind, which turns any
     * repeated unbind into an exception.
     */
    private ViewHolderSubMarkRankingClass$ViewHolderSubMarkRanking target;

    public ViewHolderSubMarkRankingClass$ViewHolderSubMarkRanking_ViewBinding(ViewHolderSubMarkRankingClass$ViewHolderSubMarkRanking viewHolderSubMarkRanking,
                                                                              View view) {
        this.target = viewHolderSubMarkRanking;
        // Each findRequiredViewAsType call throws IllegalStateException, quoting the field
        // description, when the id is absent under view or the view found is not of the requested
        // class. Example: a layout without lv2_img would stop binding at that line with lv1 fully
        // bound and lv2_parent_layout set.
        viewHolderSubMarkRanking.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TypefaceButton.class);
        viewHolderSubMarkRanking.see_ranking_layout = Utils.findRequiredViewAsType(view, R.id.see_ranking_layout, "field 'see_ranking_layout'", RelativeLayout.class);
        viewHolderSubMarkRanking.see_ranking_list = Utils.findRequiredViewAsType(view, R.id.see_ranking_list, "field 'see_ranking_list'", TypefaceTextView.class);
        // Four lookups per level follow: the parent RelativeLayout, the CircleImageView, the name
        // text and the hot text.
        viewHolderSubMarkRanking.lv1_parent_layout = Utils.findRequiredViewAsType(view, R.id.lv1_parent_layout, "field 'lv1_parent_layout'", RelativeLayout.class);
        viewHolderSubMarkRanking.lv1_img = Utils.findRequiredViewAsType(view, R.id.lv1_img, "field 'lv1_img'", CircleImageView.class);
        viewHolderSubMarkRanking.lv1_name = Utils.findRequiredViewAsType(view, R.id.lv1_name, "field 'lv1_name'", TypefaceTextView.class);
        viewHolderSubMarkRanking.lv1_hot_tv = Utils.findRequiredViewAsType(view, R.id.lv1_hot_tv, "field 'lv1_hot_tv'", TypefaceTextView.class);
        // The lv2 and lv3 groups repeat the lv1 pattern with their own ids; a new level would need
        // its four fields added both here and in unbind.
        viewHolderSubMarkRanking.lv2_parent_layout = Utils.findRequiredViewAsType(view, R.id.lv2_parent_layout, "field 'lv2_parent_layout'", RelativeLayout.class);
        viewHolderSubMarkRanking.lv2_img = Utils.findRequiredViewAsType(view, R.id.lv2_img, "field 'lv2_img'", CircleImageView.class);
        viewHolderSubMarkRanking.lv2_name = Utils.findRequiredViewAsType(view, R.id.lv2_name, "field 'lv2_name'", TypefaceTextView.class);
        viewHolderSubMarkRanking.lv2_hot_tv = Utils.findRequiredViewAsType(view, R.id.lv2_hot_tv, "field 'lv2_hot_tv'", TypefaceTextView.class);
        viewHolderSubMarkRanking.lv3_parent_layout = Utils.findRequiredViewAsType(view, R.id.lv3_parent_layout, "field 'lv3_parent_layout'", RelativeLayout.class);
        viewHolderSubMarkRanking.lv3_img = Utils.findRequiredViewAsType(view, R.id.lv3_img, "field 'lv3_img'", CircleImageView.class);
        viewHolderSubMarkRanking.lv3_name = Utils.findRequiredViewAsType(view, R.id.lv3_name, "field 'lv3_name'", TypefaceTextView.class);
        viewHolderSubMarkRanking.lv3_hot_tv = Utils.findRequiredViewAsType(view, R.id.lv3_hot_tv, "field 'lv3_hot_tv'", TypefaceTextView.class);
        // findRequiredView does no class check, matching the plain View declaration of
        // viewNomalLine.
        viewHolderSubMarkRanking.viewNomalLine = Utils.findRequiredView(view, R.id.view_nomal_line, "field 'viewNomalLine'");
        // The v and fire icons are bound last, so they are still unassigned if any earlier lookup
        // throws.
        viewHolderSubMarkRanking.v1_icon = Utils.findRequiredViewAsType(view, R.id.v1_icon, "field 'v1_icon'", ImageView.class);
        viewHolderSubMarkRanking.v2_icon = Utils.findRequiredViewAsType(view, R.id.v2_icon, "field 'v2_icon'", ImageView.class);
        viewHolderSubMarkRanking.v3_icon = Utils.findRequiredViewAsType(view, R.id.v3_icon, "field 'v3_icon'", ImageView.class);
        // All three fire icons are requested as ImageView, so any ImageView subclass satisfies the
        // cast.
        viewHolderSubMarkRanking.fire1_icon = Utils.findRequiredViewAsType(view, R.id.fire1_icon, "field 'fire1_icon'", ImageView.class);
        viewHolderSubMarkRanking.fire2_icon = Utils.findRequiredViewAsType(view, R.id.fire2_icon, "field 'fire2_icon'", ImageView.class);
        viewHolderSubMarkRanking.fire3_icon = Utils.findRequiredViewAsType(view, R.id.fire3_icon, "field 'fire3_icon'", ImageView.class);
    }

    @Override
    public void unbind() {
        ViewHolderSubMarkRankingClass$ViewHolderSubMarkRanking viewHolderSubMarkRanking = this.target;
        // Null target means unbind already ran; the second call throws instead of clearing again.
        if (viewHolderSubMarkRanking == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so a later call always fails at the check above.
        this.target = null;
        // Resetting every field drops the holder's references to its views so the view tree is no
        // longer reachable through the holder.
        viewHolderSubMarkRanking.title = null;
        viewHolderSubMarkRanking.see_ranking_layout = null;
        viewHolderSubMarkRanking.see_ranking_list = null;
        viewHolderSubMarkRanking.lv1_parent_layout = null;
        viewHolderSubMarkRanking.lv1_img = null;
        viewHolderSubMarkRanking.lv1_name = null;
        viewHolderSubMarkRanking.lv1_hot_tv = null;
        viewHolderSubMarkRanking.lv2_parent_layout = null;
        viewHolderSubMarkRanking.lv2_img = null;
        viewHolderSubMarkRanking.lv2_name = null;
        viewHolderSubMarkRanking.lv2_hot_tv = null;
        viewHolderSubMarkRanking.lv3_parent_layout = null;
        viewHolderSubMarkRanking.lv3_img = null;
        viewHolderSubMarkRanking.lv3_name = null;
        viewHolderSubMarkRanking.lv3_hot_tv = null;
        // Every field bound in the constructor is nulled here; a field added above without a
        // matching line here would keep its view reachable after unbind.
        viewHolderSubMarkRanking.viewNomalLine = null;
        viewHolderSubMarkRanking.v1_icon = null;
        viewHolderSubMarkRanking.v2_icon = null;
        viewHolderSubMarkRanking.v3_icon = null;
        viewHolderSubMarkRanking.fire1_icon = null;
        viewHolderSubMarkRanking.fire2_icon = null;
        viewHolderSubMarkRanking.fire3_icon = null;
    }
}
