/*
 * Shows live-post entries, one text row each: the author name, an optional role in full-width
 * brackets, a full-width colon, then the post content with its HTML stripped. The name and role
 * part is drawn in grey. onBindViewHolder builds the styled text with help from getUserRoleName.
 * It also paints a rounded background whose radius and colour come from static values on the live
 * detail activity. Rows are inflated from one layout, and the holder binds its view through
 * ButterKnife.
 */
package com.galvovex.qujing.newsdetail.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.newsdetail.LivingPortDetailActivity;
import com.galvovex.qujing.newsdetail.bean.LivingResponse;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.DrawableUtils;
import com.galvovex.qujing.util.HtmlUtils;

import java.util.ArrayList;

public class LivePortListRecyclerAdapter extends RecyclerView.Adapter<LivePortListRecyclerAdapter.MyViewHolder> {
    Context context;
    /**
     * The list is held by reference, not copied, so the caller's later changes to it are what get
     * bound.
     */
    ArrayList<LivingResponse.MainEntity> entities;
    public LivePortListRecyclerAdapter(Context context, ArrayList<LivingResponse.MainEntity> entities){
        this.context = context;
        this.entities = entities;
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        if (holder == null) {
            return;
        }
        LivingResponse.MainEntity entity = entities.get(position);
        String userName = entity.getUserName();
        String newContent = HtmlUtils.stripHtml(entity.getContent());
        String content;
        // User type -2 gets the bare name. Every other type gets brackets, even a type
        // getUserRoleName does not know, and in that case the brackets are empty.
        if (entity.getUserType() != -2) {
            content = userName + "（" + getUserRoleName(entity) + "）";
        } else {
            content = userName;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(content + "："+ newContent);
        // The grey span covers the name part plus one more char, the colon, so only the content
        // keeps the default colour. For example, "Li（host）" has length 8, so the span covers 0..9
        // and includes the colon at index 8.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, content.length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.content.setText(builder);

        // The radius is given in dp and converted to pixels for this context; a new drawable is
        // built on every bind.
        GradientDrawable drawable = DrawableUtils.createRoundedDrawable(
                DensityUtils.dp2px(context, LivingPortDetailActivity.borderRadius),
                Color.parseColor(LivingPortDetailActivity.iconBgColor), true, 0);
        holder.content.setBackground(drawable);
        holder.content.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
    }


    /**
     * Types 0 to 2 map to string resources, and type 3 maps to the entry's custom source text; any
     * other type gives an empty string. Both full-width and ASCII colons are then removed, so the
     * colon added for type 3 never shows, and neither does any colon inside the source text or the
     * resources.
     */
    private String getUserRoleName(LivingResponse.MainEntity entity) {
        int type = entity.getUserType();
        String value = "";
        switch (type) {
            case 0:
                value = context.getString(R.string.detail_jiabing);
                break;
            case 1:
                value = context.getString(R.string.detail_zhuchiren);
                break;
            case 2:
                value = context.getString(R.string.detail_wang);
                break;
            case 3:
                value = entity.getCustomizeLiveSource() + "：";
                break;
        }
        value = value.replace("：", "");
        value = value.replace(":", "");

        return value;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mLayoutInflater = LayoutInflater
                .from(context);
        boolean isOlder = ReaderApplication.getInstace().olderVersion;
        View view = null;

        // With a null parent, the layout attributes on the item layout's root are not applied when
        // inflating.
        view = mLayoutInflater.inflate(R.layout.live_port_list_item_layout, null);

        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        if (null == entities)
            return 0;

        return entities.size();
    }

    /**
     * Holds one row. ButterKnife fills content through the generated binding class, and the holder
     * registers itself as the row view's click listener.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.content)
        TextView content;
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

        }
    }
}
