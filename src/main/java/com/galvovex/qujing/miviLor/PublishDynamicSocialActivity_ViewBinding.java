/*
 * Connects a PublishDynamicSocialActivity to its layout. The constructor fills thirty-one fields,
 * mostly text views, inputs, lists, icons and divider views, and wires the location, shooting-time
 * and city rows so their clicks reach the activity's onClick. unbind() clears every field and
 * detaches those three listeners; like the other bindings it may run only once.
 */
package com.galvovex.qujing.miviLor;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

/**
 * A null target after unbind() marks the binding as cleared.
 */
public class PublishDynamicSocialActivity_ViewBinding implements Unbinder {
    private PublishDynamicSocialActivity target;

    /**
     * Only the three rows with click handling are kept here, so unbind() can remove their
     * listeners; the field order differs from the order in which they are bound.
     */
    private View viewCityParent;
    private View viewLocationParent;
    private View viewTakeTimeParent;

    /**
     * target is not declared final, yet the anonymous listeners can still capture it because it is
     * never reassigned.
     */
    public PublishDynamicSocialActivity_ViewBinding(PublishDynamicSocialActivity target, View source) {
        this.target = target;

        View view;
        // Each typed lookup throws IllegalStateException naming the field if the id is missing or
        // the view is not of the stated class, so layout edits must keep these ids and types.
        target.tv_home_title = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tv_home_title'", TextView.class);
        target.img_left_navagation_back = Utils.findRequiredViewAsType(source, R.id.img_left_navagation_back, "field 'img_left_navagation_back'", ImageView.class);
        target.discuss_change_content_et = Utils.findRequiredViewAsType(source, R.id.discuss_change_content_et, "field 'discuss_change_content_et'", EditText.class);
        target.hint_des_count = Utils.findRequiredViewAsType(source, R.id.hint_des_count, "field 'hint_des_count'", TextView.class);
        target.discuss_change_url_rv = Utils.findRequiredViewAsType(source, R.id.discuss_change_url_rv, "field 'discuss_change_url_rv'", RecyclerView.class);
        target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", LinearLayout.class);
        target.icon1 = Utils.findRequiredViewAsType(source, R.id.icon1, "field 'icon1'", ImageView.class);
        target.select_social_layout = Utils.findRequiredViewAsType(source, R.id.select_social_layout, "field 'select_social_layout'", LinearLayout.class);
        target.current_social_name = Utils.findRequiredViewAsType(source, R.id.current_social_name, "field 'current_social_name'", TextView.class);
        target.delete_social = Utils.findRequiredViewAsType(source, R.id.delete_social, "field 'delete_social'", ImageView.class);
        target.privacy_tv = Utils.findRequiredViewAsType(source, R.id.privacy_tv, "field 'privacy_tv'", TextView.class);
        target.baoliao_save = Utils.findRequiredViewAsType(source, R.id.baoliao_save, "field 'baoliao_save'", TextView.class);
        // The agreement checkbox comes from the generic checkbox id, so renaming that id in the
        // layout breaks this lookup.
        target.cb_agreement = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'cb_agreement'", AppCompatCheckBox.class);
        // Divider and row views are kept as plain View because only View methods are needed on
        // them.
        target.select_social_line = Utils.findRequiredView(source, R.id.select_social_line, "field 'select_social_line'");
        target.category_bottom_line = Utils.findRequiredView(source, R.id.category_bottom_line, "field 'category_bottom_line'");
        target.category_recyclerview = Utils.findRequiredViewAsType(source, R.id.category_recyclerview, "field 'category_recyclerview'", RecyclerView.class);
        target.location_icon = Utils.findRequiredViewAsType(source, R.id.location_icon, "field 'location_icon'", ImageView.class);

        // The row container itself takes the click, so a tap anywhere in the location row reaches
        // onClick with this row as the clicked view.
        view = Utils.findRequiredView(source, R.id.location_parent_layout, "field 'location_parent_layout' and method 'onClick'");
        target.location_parent_layout = view;
        viewLocationParent = view;
        // Debouncing drops a click that comes before clicks are re-enabled on the main thread, so
        // a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        target.location_bottom_line = Utils.findRequiredView(source, R.id.location_bottom_line, "field 'location_bottom_line'");
        target.location_tv = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'location_tv'", TextView.class);

        // The shooting-time row follows the same pattern: the whole row is clickable and routed to
        // onClick.
        view = Utils.findRequiredView(source, R.id.take_time_parent_layout, "field 'take_time_parent_layout' and method 'onClick'");
        target.take_time_parent_layout = view;
        viewTakeTimeParent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        target.take_titme_bottom_line = Utils.findRequiredView(source, R.id.take_titme_bottom_line, "field 'take_titme_bottom_line'");
        target.take_photo_time_tv = Utils.findRequiredViewAsType(source, R.id.take_photo_time_tv, "field 'take_photo_time_tv'", TextView.class);

        // The city row is the third and last view given a click listener here.
        view = Utils.findRequiredView(source, R.id.city_parent_layout, "field 'city_parent_layout' and method 'onClick'");
        target.city_parent_layout = view;
        viewCityParent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        target.city_bottom_line = Utils.findRequiredView(source, R.id.city_bottom_line, "field 'city_bottom_line'");
        target.city_tv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'city_tv'", TextView.class);
        // Unlike the three rows above, this row gets no listener; input for it goes through
        // edit_take_position below.
        target.take_position_parent_layout = Utils.findRequiredView(source, R.id.take_position_parent_layout, "field 'take_position_parent_layout'");
        target.take_position_bottom_line = Utils.findRequiredView(source, R.id.take_position_bottom_line, "field 'take_position_bottom_line'");
        target.edit_take_position = Utils.findRequiredViewAsType(source, R.id.edit_take_position, "field 'edit_take_position'", EditText.class);
        target.social_name_hint = Utils.findRequiredViewAsType(source, R.id.social_name_hint, "field 'social_name_hint'", TextView.class);
        target.upload_hint = Utils.findRequiredViewAsType(source, R.id.upload_hint, "field 'upload_hint'", TextView.class);
    }

    /**
     * Clears all fields first, then the listeners; calling this a second time throws, because
     * target is already null.
     */
    @Override
    public void unbind() {
        PublishDynamicSocialActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_home_title = null;
        target.img_left_navagation_back = null;
        target.discuss_change_content_et = null;
        target.hint_des_count = null;
        target.discuss_change_url_rv = null;
        target.parent_layout = null;
        target.icon1 = null;
        target.select_social_layout = null;
        target.current_social_name = null;
        target.delete_social = null;
        target.privacy_tv = null;
        target.baoliao_save = null;
        target.cb_agreement = null;
        target.select_social_line = null;
        target.category_bottom_line = null;
        target.category_recyclerview = null;
        target.location_icon = null;
        target.location_parent_layout = null;
        target.location_bottom_line = null;
        target.location_tv = null;
        target.take_time_parent_layout = null;
        target.take_titme_bottom_line = null;
        target.take_photo_time_tv = null;
        target.city_parent_layout = null;
        target.city_bottom_line = null;
        target.city_tv = null;
        target.take_position_parent_layout = null;
        target.take_position_bottom_line = null;
        target.edit_take_position = null;
        target.social_name_hint = null;
        target.upload_hint = null;

        // Detaching the listeners ensures clicks on views that outlive the activity cannot call
        // onClick on it.
        viewLocationParent.setOnClickListener(null);
        viewLocationParent = null;
        viewTakeTimeParent.setOnClickListener(null);
        viewTakeTimeParent = null;
        viewCityParent.setOnClickListener(null);
        viewCityParent = null;
    }
}
