/*
 * Binds the home activity's view fields to views found under a given root view, and clears them on
 * request. The constructor looks each view up by id in source and stores the activity so that
 * unbind() can reach it later. A lookup fails at once if its id is absent or its view has the
 * wrong class. unbind() works once per binding: it drops the stored activity first and then sets
 * all 36 bound fields to null, so the activity's code reads null from these fields after that
 * call.
 */
package com.galvovex.qujing.torviLix;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.torviLix.adapterniubility.SimpleIndicatorView;
import com.galvovex.qujing.view.RatioFrameLayout;
import com.galvovex.qujing.widget.ViewPagerSlide;

/**
 * ButterKnife binding for TorviLixHomeActivity. The constructor fills the activity's view fields
 * from source, and unbind() clears them again. Each field set here must also be nulled in
 * unbind().
 */
public class TorviLixHomeActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; it becomes null on the first unbind(), which is how a
     * repeated call is detected.
     */
    private TorviLixHomeActivity target;

    /**
     * Every id must already exist under source when this runs, so the layout must be inflated
     * first; if a lookup throws, the fields before it stay set and the ones after it stay
     * unassigned.
     */
    public TorviLixHomeActivity_ViewBinding(TorviLixHomeActivity target, View source) {
        this.target = target;
        // The id name and the field name can differ, as with R.id.indicator bound to
        // simpleIndicatorView. Renaming either side means editing both this line and its clearing
        // line in unbind().
        target.topTabBar = Utils.findRequiredViewAsType(source, R.id.topTabBar, "field 'topTabBar'", RecyclerView.class);
        // findRequiredViewAsType throws an exception carrying the quoted description when the id
        // is not found, and it also throws when the found view is not of the given class, such as
        // a different widget type here instead of RecyclerView.
        target.topBarSmall = Utils.findRequiredViewAsType(source, R.id.topBarSmall, "field 'topBarSmall'", RecyclerView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerSlide.class);
        target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", LinearLayout.class);
        // The description names the field and not the id, so a failure for R.id.indicator is
        // reported as simpleIndicatorView.
        target.simpleIndicatorView = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'simpleIndicatorView'", SimpleIndicatorView.class);
        // findRequiredView only checks that the view exists, with no class check, so parent_layout
        // accepts any view type in the layout; the same holds for the other fields bound this way.
        target.parent_layout = Utils.findRequiredView(source, R.id.parent_layout, "field 'parent_layout'");
        target.like_count = Utils.findRequiredViewAsType(source, R.id.like_count, "field 'like_count'", TextView.class);
        target.like_icon = Utils.findRequiredViewAsType(source, R.id.like_icon, "field 'like_icon'", ImageView.class);
        target.comment_icon = Utils.findRequiredViewAsType(source, R.id.comment_icon, "field 'comment_icon'", ImageView.class);
        target.share_icon = Utils.findRequiredViewAsType(source, R.id.share_icon, "field 'share_icon'", ImageView.class);
        target.home_icon = Utils.findRequiredViewAsType(source, R.id.home_icon, "field 'home_icon'", ImageView.class);
        target.comment_count = Utils.findRequiredViewAsType(source, R.id.comment_count, "field 'comment_count'", TextView.class);
        target.audio_layout = Utils.findRequiredViewAsType(source, R.id.audio_layout, "field 'audio_layout'", RelativeLayout.class);
        target.comment_layout = Utils.findRequiredView(source, R.id.comment_layout, "field 'comment_layout'");
        target.like_layout = Utils.findRequiredView(source, R.id.like_layout, "field 'like_layout'");
        target.fly_audio_title = Utils.findRequiredViewAsType(source, R.id.fly_audio_title, "field 'fly_audio_title'", TextView.class);
        target.fly_audio_parent_layout = Utils.findRequiredView(source, R.id.fly_audio_parent_layout, "field 'fly_audio_parent_layout'");
        target.fly_audio_start = Utils.findRequiredViewAsType(source, R.id.fly_audio_start, "field 'fly_audio_start'", ImageView.class);
        target.audio_icon = Utils.findRequiredViewAsType(source, R.id.audio_icon, "field 'audio_icon'", ImageView.class);
        target.fly_audio_close = Utils.findRequiredViewAsType(source, R.id.fly_audio_close, "field 'fly_audio_close'", TextView.class);
        target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.video_play_icon = Utils.findRequiredViewAsType(source, R.id.video_play_icon, "field 'video_play_icon'", ImageView.class);
        // RatioFrameLayout, like ViewPagerSlide and SimpleIndicatorView above, is one of the app's
        // own classes; the layout must declare this class or a subclass of it, or the type check
        // fails.
        target.ratioFrameLayout = Utils.findRequiredViewAsType(source, R.id.ratioFrameLayout, "field 'ratioFrameLayout'", RatioFrameLayout.class);
        target.slide_item_bottom_layout = Utils.findRequiredViewAsType(source, R.id.slide_item_bottom_layout, "field 'slide_item_bottom_layout'", RelativeLayout.class);
        target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
        target.living_status_layout = Utils.findRequiredView(source, R.id.living_status_layout, "field 'living_status_layout'");
        target.living_status_tv = Utils.findRequiredViewAsType(source, R.id.living_status_tv, "field 'living_status_tv'", TextView.class);
        target.black_bg = Utils.findRequiredViewAsType(source, R.id.black_bg, "field 'black_bg'", RelativeLayout.class);
        target.center_icon_parent_layout = Utils.findRequiredViewAsType(source, R.id.center_icon_parent_layout, "field 'center_icon_parent_layout'", RelativeLayout.class);
        target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", RelativeLayout.class);
        target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", RelativeLayout.class);
        target.home_layout = Utils.findRequiredViewAsType(source, R.id.home_layout, "field 'home_layout'", RelativeLayout.class);
        target.share_layout = Utils.findRequiredView(source, R.id.share_layout, "field 'share_layout'");
        target.shadow_layout_child = Utils.findRequiredViewAsType(source, R.id.shadow_layout_child, "field 'shadow_layout_child'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // A local copy is taken so the field can be cleared before the views are.
        TorviLixHomeActivity target = this.target;
        // A second unbind() on the same binding ends here, because the first call nulled
        // this.target below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling each field drops the activity's reference to that view. Activity code that runs
        // after this and reads one of these fields gets null; for example, a late
        // PraiseCallback.onSuccess writing to like_icon or like_count would find null.
        target.topTabBar = null;
        target.topBarSmall = null;
        target.viewPager = null;
        target.bottom_layout = null;
        target.simpleIndicatorView = null;
        target.parent_layout = null;
        target.like_count = null;
        target.like_icon = null;
        target.comment_icon = null;
        target.share_icon = null;
        target.home_icon = null;
        target.comment_count = null;
        target.audio_layout = null;
        target.comment_layout = null;
        target.like_layout = null;
        target.fly_audio_title = null;
        target.fly_audio_parent_layout = null;
        target.fly_audio_start = null;
        target.audio_icon = null;
        target.fly_audio_close = null;
        target.topView = null;
        target.title = null;
        target.content = null;
        target.video_play_icon = null;
        target.ratioFrameLayout = null;
        target.slide_item_bottom_layout = null;
        target.pic = null;
        target.living_status_layout = null;
        target.living_status_tv = null;
        target.black_bg = null;
        target.center_icon_parent_layout = null;
        target.layout1 = null;
        target.layout2 = null;
        target.home_layout = null;
        target.share_layout = null;
        target.shadow_layout_child = null;
    }
}
