/*
 * Binds the view fields of a RelateNewsAdapter.MyViewHolder to the views of one inflated item and
 * clears them again. The constructor looks up each field by its layout id inside the given source
 * view and casts it to the declared type. Butter Knife's findRequiredViewAsType throws if an id is
 * absent or the view has another class, so the layout ids and view types must stay in step with
 * the holder. unbind() drops the holder reference first and then nulls each field; a second call
 * throws IllegalStateException.
 */
package com.galvovex.qujing.smallVideo.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.TypefaceTextViewInCircle;

public class RelateNewsAdapter$MyViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are assigned; it is set to null by unbind, which is how a repeated
     * unbind is detected.
     */
    private RelateNewsAdapter.MyViewHolder target;

    public RelateNewsAdapter$MyViewHolder_ViewBinding(RelateNewsAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.fl_news_list_nomal_right_image = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_right_image, "field 'fl_news_list_nomal_right_image'", FrameLayout.class);
        target.tv_news_item_type = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type, "field 'tv_news_item_type'", ImageView.class);
        target.sa_img_news_image_rou = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image_rou, "field 'sa_img_news_image_rou'", ImageView.class);
        target.sa_img_news_image_right_rou = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image_right_rou, "field 'sa_img_news_image_right_rou'", ImageView.class);
        target.tv_news_item_title = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tv_news_item_title'", TextView.class);
        // The id here is tv_source while the field is tvSource; the description string names the
        // field, not the id.
        target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TypefaceTextViewInCircle.class);
        target.tv_news_item_publish_time = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time, "field 'tv_news_item_publish_time'", TextView.class);
        target.fl_news_list_nomal_left_image = Utils.findRequiredViewAsType(source,R.id.fl_news_list_nomal_left_image, "field 'fl_news_list_nomal_left_image'", FrameLayout.class);
        target.abstract_layout = Utils.findRequiredViewAsType(source,R.id.abstract_layout, "field 'abstract_layout'", LinearLayout.class);
        // The field news_item_sub_home_include_nomal_one is bound to the view whose id is
        // include_news_list_item_include_nomal.
        target.news_item_sub_home_include_nomal_one = Utils.findRequiredViewAsType(source,R.id.include_news_list_item_include_nomal, "field 'news_item_sub_home_include_nomal_one'", LinearLayout.class);
        // Bound with findRequiredView and no cast, since this field is typed as a plain View.
        target.bottom_splite_line = Utils.findRequiredView(source, R.id.bottom_splite_line, "field 'bottom_splite_line'");
    }

    @Override
    public void unbind() {
        // Copying to a local before nulling this.target lets the fields still be cleared after the
        // binding gives up its reference.
        RelateNewsAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fl_news_list_nomal_right_image = null;
        target.tv_news_item_type = null;
        target.sa_img_news_image_rou = null;
        target.sa_img_news_image_right_rou = null;
        target.tv_news_item_title = null;
        target.tvSource = null;
        target.tv_news_item_publish_time = null;
        target.fl_news_list_nomal_left_image = null;
        target.abstract_layout = null;
        target.news_item_sub_home_include_nomal_one = null;
        target.bottom_splite_line = null;
    }
}
