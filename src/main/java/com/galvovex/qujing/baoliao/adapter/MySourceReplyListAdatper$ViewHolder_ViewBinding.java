/*
 * Binds the eight view fields of the reply-list row holder to views in an inflated row and clears
 * them on unbind. ButterKnife finds this class by the holder's binary name plus "_ViewBinding"
 * when the holder calls ButterKnife.bind.
 */
package com.galvovex.qujing.baoliao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.view.NonScrollGridView;
import com.galvovex.qujing.widget.TypefaceTextView;

public class MySourceReplyListAdatper$ViewHolder_ViewBinding implements Unbinder {
    private MySourceReplyListAdatper.ViewHolder target;

    /**
     * Each lookup throws an exception naming the quoted field if the id is missing or the view has
     * another class. Every id, including the grid view and both layouts, must therefore exist in
     * the row layout.
     */
    public MySourceReplyListAdatper$ViewHolder_ViewBinding(MySourceReplyListAdatper.ViewHolder target2, View source) {
        this.target = target2;
        target2.my_tipoffs_plan_tv = Utils.findRequiredViewAsType(source, R.id.my_tipoffs_plan_tv, "field 'my_tipoffs_plan_tv'", TypefaceTextView.class);
        target2.my_tipoffs_time = Utils.findRequiredViewAsType(source, R.id.my_tipoffs_time, "field 'my_tipoffs_time'", TypefaceTextView.class);
        target2.my_tipoffs_content = Utils.findRequiredViewAsType(source, R.id.my_tipoffs_content, "field 'my_tipoffs_content'", TypefaceTextView.class);
        target2.my_tipoffs_official_content = Utils.findRequiredViewAsType(source, R.id.my_tipoffs_official_content, "field 'my_tipoffs_official_content'", TypefaceTextView.class);
        target2.video_layout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'video_layout'", RelativeLayout.class);
        target2.my_tipoffs_video_img = Utils.findRequiredViewAsType(source, R.id.my_tipoffs_video_img, "field 'my_tipoffs_video_img'", ImageView.class);
        target2.imgs_layout = Utils.findRequiredViewAsType(source, R.id.imgs_layout, "field 'imgs_layout'", RelativeLayout.class);
        target2.my_tipoffs_imgs_gridview = Utils.findRequiredViewAsType(source, R.id.my_tipoffs_imgs_gridview, "field 'my_tipoffs_imgs_gridview'", NonScrollGridView.class);
    }

    @Override
    public void unbind() {
        // A null target means the bindings were already cleared, so a repeat unbind throws.
        // Otherwise the target is dropped first and every field is nulled so the views can be
        // released.
        MySourceReplyListAdatper.ViewHolder target2 = this.target;
        if (target2 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target2.my_tipoffs_plan_tv = null;
        target2.my_tipoffs_time = null;
        target2.my_tipoffs_content = null;
        target2.my_tipoffs_official_content = null;
        target2.video_layout = null;
        target2.my_tipoffs_video_img = null;
        target2.imgs_layout = null;
        target2.my_tipoffs_imgs_gridview = null;
    }
}
