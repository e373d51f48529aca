/*
 * Binds the ten view fields of the news-source reply row holder to views in an inflated row and
 * clears them again on unbind. ButterKnife finds this class by the holder's binary class name plus
 * "_ViewBinding", so the constructor runs when the holder calls ButterKnife.bind. Unbind works
 * once; afterwards every field of the holder is null.
 */
package com.galvovex.qujing.baoliao.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.view.RatioFrameLayout;

public class MyNewsSourceReplyListAdatper$ViewHolder_ViewBinding implements Unbinder {
    private MyNewsSourceReplyListAdatper.ViewHolder target;

    /**
     * Each lookup searches source for the id and casts the view to the given class. If a view is
     * missing or has another type, the library throws with the quoted field description, so the
     * row layout must contain all ten ids.
     */
    public MyNewsSourceReplyListAdatper$ViewHolder_ViewBinding(MyNewsSourceReplyListAdatper.ViewHolder target2, View source) {
        this.target = target2;
        target2.layoutAdRatio = Utils.findRequiredViewAsType(source, R.id.layoutAdRatio, "field 'layoutAdRatio'", RatioFrameLayout.class);
        target2.saImgNewsImageRou = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image_rou, "field 'saImgNewsImageRou'", ImageView.class);
        target2.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
        target2.fl_news_list_nomal_left_image = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_left_image, "field 'fl_news_list_nomal_left_image'", FrameLayout.class);
        target2.flNewsListNomalRightImage = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_right_image, "field 'flNewsListNomalRightImage'", FrameLayout.class);
        target2.saImgNewsImageRightRou = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image_right_rou, "field 'saImgNewsImageRightRou'", ImageView.class);
        target2.baoliaoTime = Utils.findRequiredViewAsType(source, R.id.baoliao_time, "field 'baoliaoTime'", TextView.class);
        target2.political_item_status = Utils.findRequiredViewAsType(source, R.id.political_item_status, "field 'political_item_status'", TextView.class);
        target2.center_play_icon = Utils.findRequiredViewAsType(source, R.id.center_play_icon, "field 'center_play_icon'", ImageView.class);
        target2.center_play_icon2 = Utils.findRequiredViewAsType(source, R.id.center_play_icon2, "field 'center_play_icon2'", ImageView.class);
    }

    @Override
    public void unbind() {
        // A null target means unbind already ran, so a second call throws instead of passing
        // silently.
        MyNewsSourceReplyListAdatper.ViewHolder target2 = this.target;
        if (target2 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Dropping the view references lets the row views be collected while the holder object
        // lives on.
        target2.layoutAdRatio = null;
        target2.saImgNewsImageRou = null;
        target2.tvNewsItemTitle = null;
        target2.fl_news_list_nomal_left_image = null;
        target2.flNewsListNomalRightImage = null;
        target2.saImgNewsImageRightRou = null;
        target2.baoliaoTime = null;
        target2.political_item_status = null;
        target2.center_play_icon = null;
        target2.center_play_icon2 = null;
    }
}
