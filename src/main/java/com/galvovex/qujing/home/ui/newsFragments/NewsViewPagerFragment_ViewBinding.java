/*
 * Finds the fragment's views in an inflated layout and stores them in the fragment's fields. It
 * sends clicks on five views to the fragment's onClick and touches on one view to its
 * onTouchEvent. The constructor does all lookups and wiring at once. unbind undoes every field
 * assignment and listener, and only one unbind call per binding is allowed.
 */
package com.galvovex.qujing.home.ui.newsFragments;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.galvovex.qujing.widget.ViewPagerSlide;

public class NewsViewPagerFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; null here marks the bindings as already cleared.
     */
    private NewsViewPagerFragment target;
    /**
     * The binding keeps its own references to listener-bearing views because three of them have no
     * fragment field, and unbind must still detach their listeners.
     */
    private View viewVoiceImage;
    private View viewTitle;
    private View viewCheckHomeLocation;
    private View viewVoiceController;
    private View viewVoicePlayPause;
    private View viewVoiceItem;

    /**
     * Lint flags setOnTouchListener on a view whose handler never calls performClick; the touch
     * listener wired below triggers that check.
     */
    @SuppressLint("ClickableViewAccessibility")
    public NewsViewPagerFragment_ViewBinding(final NewsViewPagerFragment target, View source) {
        this.target = target;

        // Each findRequired call throws an exception naming the quoted field or method if the id
        // is missing or the view has the wrong type. A layout without one of these ids therefore
        // fails at bind time rather than later with a null.
        target.vpNews = Utils.findRequiredViewAsType(source, R.id.vp_news, "field 'vpNews'", ViewPagerSlide.class);
        target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
        target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
        target.layoutVoice = Utils.findRequiredViewAsType(source, R.id.layout_voice, "field 'layoutVoice'", LinearLayout.class);
        // A view that is both a field and a click target is found once untyped. It is cast for the
        // field, and the raw reference is kept for unbind.
        View viewvoiceImage = Utils.findRequiredView(source, R.id.icon_iv_voice, "field 'voiceImage' and method 'onClick'");
        target.voiceImage = Utils.castView(viewvoiceImage, R.id.icon_iv_voice, "field 'voiceImage'", ImageView.class);
        viewVoiceImage = viewvoiceImage;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so rapid taps reach onClick once. Each handler passes the clicked view so the
        // shared onClick can branch on it.
        viewvoiceImage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.voiceBtnPlayPause = Utils.findRequiredViewAsType(source, R.id.voice_btn_play_pause, "field 'voiceBtnPlayPause'", ImageView.class);
        View viewtvTitle = Utils.findRequiredView(source, R.id.voice_tv_acticletitle, "field 'tvTitle' and method 'onClick'");
        target.tvTitle = Utils.castView(viewtvTitle, R.id.voice_tv_acticletitle, "field 'tvTitle'", TypefaceTextView.class);
        viewTitle = viewtvTitle;
        viewtvTitle.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.audioProgressBar = Utils.findRequiredViewAsType(source, R.id.audioProgressBar, "field 'audioProgressBar'", ProgressBar.class);
        target.imgFloatingHomeMsg = Utils.findRequiredViewAsType(source, R.id.img_Floating_home_msg, "field 'imgFloatingHomeMsg'", ImageView.class);
        // The single local view is reused for every later lookup, since each reference is saved to
        // a field before the next one.
        View view = Utils.findRequiredView(source, R.id.btn_check_home_location, "field 'btn_check_home_location' and method 'onClick'");
        target.btn_check_home_location = Utils.castView(view, R.id.btn_check_home_location, "field 'btn_check_home_location'", Button.class);
        viewCheckHomeLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These two ids are bound only for their click handlers; the fragment holds no field for
        // them.
        view = Utils.findRequiredView(source, R.id.voice_layout_controller, "method 'onClick'");
        viewVoiceController = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.voice_layout_controller_play_pause, "method 'onClick'");
        viewVoicePlayPause = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.voice_layout_item, "method 'onTouchEvent'");
        viewVoiceItem = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the view is forwarded, not the MotionEvent. A true result means the view's
                // own touch handling is skipped for that event.
                return target.onTouchEvent(v);
            }
        });
    }

    @Override
    public void unbind() {
        NewsViewPagerFragment target = this.target;
        // A second unbind on the same binding ends here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before anything else makes a repeated call hit the check above.
        this.target = null;

        target.vpNews = null;
        target.layout_column_restrict_error = null;
        target.restrict_error_tv = null;
        target.layoutVoice = null;
        target.voiceImage = null;
        target.voiceBtnPlayPause = null;
        target.tvTitle = null;
        target.audioProgressBar = null;
        target.imgFloatingHomeMsg = null;
        target.btn_check_home_location = null;

        // The anonymous listeners capture target, so leaving them on the views would keep the
        // fragment reachable from the view tree. Each listener is removed before its reference is
        // dropped.
        viewVoiceImage.setOnClickListener(null);
        viewVoiceImage = null;
        viewTitle.setOnClickListener(null);
        viewTitle = null;
        viewCheckHomeLocation.setOnClickListener(null);
        viewCheckHomeLocation = null;
        viewVoiceController.setOnClickListener(null);
        viewVoiceController = null;
        viewVoicePlayPause.setOnClickListener(null);
        viewVoicePlayPause = null;
        viewVoiceItem.setOnTouchListener(null);
        viewVoiceItem = null;
    }
}
