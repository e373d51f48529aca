/*
 * Wires every view field of the discussion-list row holder to a view inside the inflated row, and
 * later clears those fields. The constructor looks up each resource id within the given source
 * view and casts it to the field's type. ButterKnife's required-view lookup throws instead of
 * returning null when an id is absent or the view has another type. So a layout that lacks any of
 * these ids fails at bind time rather than at first use. unbind drops the holder reference before
 * nulling each field, so it can succeed once per binding.
 */
package com.galvovex.qujing.topicPlus.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class MyTopicDiscussListAdatper$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled. It is set from construction until unbind and also serves as
     * the flag that tells unbind whether it has already run.
     */
    private MyTopicDiscussListAdatper.ViewHolder target;

    /**
     * Runs with the holder and its row view when the holder's constructor calls ButterKnife.bind.
     * The row must already be inflated so that each id can be found inside source.
     */
    public MyTopicDiscussListAdatper$ViewHolder_ViewBinding(MyTopicDiscussListAdatper.ViewHolder target, View source) {
        this.target = target;

        // The quoted string only names the field in the error raised when the lookup fails, so it
        // does not affect which view is bound.
        target.img_news_item_big_riv_image = Utils.findRequiredViewAsType(source, R.id.img_news_item_big_riv_image, "field 'img_news_item_big_riv_image'", ImageView.class);
        target.llVideoplayer = Utils.findRequiredViewAsType(source, R.id.ll_videoplayer, "field 'llVideoplayer'", LinearLayout.class);
        target.small_player_layout = Utils.findRequiredViewAsType(source, R.id.small_player_layout, "field 'small_player_layout'", RelativeLayout.class);
        target.player_layout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'player_layout'", RelativeLayout.class);
        target.video_top_layout = Utils.findRequiredViewAsType(source, R.id.video_top_layout, "field 'video_top_layout'", RelativeLayout.class);
        target.controller_stop_play2 = Utils.findRequiredViewAsType(source, R.id.controller_stop_play2, "field 'controller_stop_play2'", ImageButton.class);
        target.videoplayer_title = Utils.findRequiredViewAsType(source, R.id.videoplayer_title, "field 'videoplayer_title'", TextView.class);
        target.bottom_progress_bar2 = Utils.findRequiredViewAsType(source, R.id.bottom_progress_bar2, "field 'bottom_progress_bar2'", SeekBar.class);
        target.rvTopicDiscussImage = Utils.findRequiredViewAsType(source, R.id.rv_topic_discuss_image, "field 'rvTopicDiscussImage'", RecyclerView.class);
        // The untyped lookup is used because this field is declared as a plain View, so no cast to
        // a subclass is needed.
        target.discussView = Utils.findRequiredView(source, R.id.topic_discuss_view, "field 'discussView'");
        target.discussStateIv = Utils.findRequiredViewAsType(source, R.id.topic_discuss_state_iv, "field 'discussStateIv'", ImageView.class);
        target.discussStateTv = Utils.findRequiredViewAsType(source, R.id.topic_discuss_state_tv, "field 'discussStateTv'", TextView.class);
        target.discussTitleTv = Utils.findRequiredViewAsType(source, R.id.topic_discuss_title_tv, "field 'discussTitleTv'", TextView.class);
        target.discussContentTv = Utils.findRequiredViewAsType(source, R.id.topic_discuss_content_tv, "field 'discussContentTv'", TextView.class);
        target.discussTimeTv = Utils.findRequiredViewAsType(source, R.id.topic_discuss_time_tv, "field 'discussTimeTv'", TextView.class);
        target.discussOneLay = Utils.findRequiredViewAsType(source, R.id.topic_discuss_one_lay, "field 'discussOneLay'", LinearLayout.class);
        target.discussOneUrlIv = Utils.findRequiredViewAsType(source, R.id.topic_discuss_one_pic_iv, "field 'discussOneUrlIv'", ImageView.class);
        target.discussTwoLay = Utils.findRequiredViewAsType(source, R.id.topic_discuss_two_lay, "field 'discussTwoLay'", LinearLayout.class);
        target.discussTwoUrlIv1 = Utils.findRequiredViewAsType(source, R.id.topic_discuss_tow_pic_iv1, "field 'discussTwoUrlIv1'", ImageView.class);
        target.discussTwoUrlIv2 = Utils.findRequiredViewAsType(source, R.id.topic_discuss_tow_pic_iv2, "field 'discussTwoUrlIv2'", ImageView.class);
        target.discussThreeLay = Utils.findRequiredViewAsType(source, R.id.topic_discuss_three_lay, "field 'discussThreeLay'", LinearLayout.class);
        target.discussThreeUrlIv1 = Utils.findRequiredViewAsType(source, R.id.topic_discuss_three_pic_iv1, "field 'discussThreeUrlIv1'", ImageView.class);
        target.discussThreeUrlIv2 = Utils.findRequiredViewAsType(source, R.id.topic_discuss_three_pic_iv2, "field 'discussThreeUrlIv2'", ImageView.class);
        target.discussThreeUrlIv3 = Utils.findRequiredViewAsType(source, R.id.topic_discuss_three_pic_iv3, "field 'discussThreeUrlIv3'", ImageView.class);
        target.discussGreatIv = Utils.findRequiredViewAsType(source, R.id.topic_discuss_great_iv, "field 'discussGreatIv'", ImageView.class);
        target.discussGreatTv = Utils.findRequiredViewAsType(source, R.id.topic_discuss_great_tv, "field 'discussGreatTv'", TextView.class);
        target.discussCommentIv = Utils.findRequiredViewAsType(source, R.id.topic_discuss_comment_iv, "field 'discussCommentIv'", ImageView.class);
        target.discussCommentTv = Utils.findRequiredViewAsType(source, R.id.topic_discuss_comment_tv, "field 'discussCommentTv'", TextView.class);
        target.discussReasonTv = Utils.findRequiredViewAsType(source, R.id.topic_discuss_reason_tv, "field 'discussReasonTv'", TextView.class);
        target.discussMoreTv = Utils.findRequiredViewAsType(source, R.id.topic_discuss_more_tv, "field 'discussMoreTv'", TextView.class);
    }

    @Override
    public void unbind() {
        // Reads the reference into a local before clearing the field, so the nulling below still
        // reaches the holder after this binding forgets it.
        MyTopicDiscussListAdatper.ViewHolder target = this.target;
        // A second call finds null here and throws, because the first call already cleared the
        // reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field stops the holder from keeping the row's views alive. Code that
        // touches these fields after unbind sees null.
        target.img_news_item_big_riv_image = null;
        target.llVideoplayer = null;
        target.small_player_layout = null;
        target.player_layout = null;
        target.video_top_layout = null;
        target.controller_stop_play2 = null;
        target.videoplayer_title = null;
        target.bottom_progress_bar2 = null;
        target.rvTopicDiscussImage = null;
        target.discussView = null;
        target.discussStateIv = null;
        target.discussStateTv = null;
        target.discussTitleTv = null;
        target.discussContentTv = null;
        target.discussTimeTv = null;
        target.discussOneLay = null;
        target.discussOneUrlIv = null;
        target.discussTwoLay = null;
        target.discussTwoUrlIv1 = null;
        target.discussTwoUrlIv2 = null;
        target.discussThreeLay = null;
        target.discussThreeUrlIv1 = null;
        target.discussThreeUrlIv2 = null;
        target.discussThreeUrlIv3 = null;
        target.discussGreatIv = null;
        target.discussGreatTv = null;
        target.discussCommentIv = null;
        target.discussCommentTv = null;
        target.discussReasonTv = null;
        target.discussMoreTv = null;
    }
}
