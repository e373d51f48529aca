/*
 * Shows article labels as rows with a title and two icons, and opens a news list for a label when
 * any of the three views is tapped. Binding reads the label at the position, shortens its name,
 * tints the icon in gray mode and installs click listeners that call openLabelNews. The Column
 * given to the constructor is one object shared by every row. Each tap overwrites its label id and
 * name before it is put into the intent, so afterwards it holds the last tapped label.
 */
package com.galvovex.qujing.subscribe.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.home.ui.NewsListActivity;

import java.util.List;

public class ArticleLabelsApter extends RecyclerView.Adapter<ArticleLabelsApter.ViewHolder> {

    Context context;
    List<AudioArticleBean.labelsBean> labels;
    private Column column;

    public ArticleLabelsApter(Context context, List<AudioArticleBean.labelsBean> labels, Column column) {
        this.context = context;
        this.labels = labels;
        this.column = column;

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.labIcon)
        ImageView labIcon;
        @BindView(R.id.rightIcon)
        ImageView rightIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Writes the label's id and name into the shared column, then sends it as a serializable
     * "column" extra with fromLabelList set to true, in an explicit intent to NewsListActivity
     * started from the adapter's context.
     */
    private void openLabelNews(AudioArticleBean.labelsBean labelBean) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        column.labelID = labelBean.labelID;
        column.columnName = labelBean.labelName;
        bundle.putSerializable("column", column);
        bundle.putBoolean("fromLabelList", true);
        intent.putExtras(bundle);
        intent.setClass(context, NewsListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AudioArticleBean.labelsBean labelBean = labels.get(position);
        String labelName = labelBean.labelName;

        // Names longer than five characters keep only their first five, so a seven-character name
        // loses its last two; shorter names are unchanged. labelName must not be null, since
        // length() is called on it.
        if (labelName.length() > 5) {
            labelName = labelName.substring(0, 5);
        }

        holder.title.setText(labelName);
        // The color filter is only set when the flag is on; nothing here removes it when the flag
        // is off.
        if (ReaderApplication.getInstace().isOneKeyGray) {
            holder.labIcon.setColorFilter(context.getResources().getColor(R.color.one_key_grey));
        }

        // All three views get a listener with the same effect, so the icon, the title and the
        // right icon each open the same label.
        holder.labIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLabelNews(labelBean);
            }
        });

        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLabelNews(labelBean);
            }
        });

        holder.rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLabelNews(labelBean);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root's layout params are not generated from the
        // RecyclerView.
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_article_labs_layout, null);
        return new ViewHolder(convertView);
    }

    @Override
    public int getItemCount() {
        // The list is read with no null check, so labels must be non-null.
        return labels.size();
    }
}
