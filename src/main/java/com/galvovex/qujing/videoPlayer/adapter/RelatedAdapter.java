/*
 * A ListView adapter for related videos: each row shows an entry's title and publish time. A tap
 * on the row passes its position and entry to a RelatedItemListener. Rows are reused through a
 * ViewHolder kept in the view's tag. The entry list is held by reference, not copied.
 */
package com.galvovex.qujing.videoPlayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.qujing.R;
import com.galvovex.qujing.videoPlayer.bean.VideoDetailResponse.RelatedEntity;
import com.galvovex.qujing.widget.TypefaceTextView;

import java.util.List;

public class RelatedAdapter extends BaseAdapter {

    private Context context;
    private List<RelatedEntity> relatedItems;
    private RelatedItemListener listener;

    public RelatedAdapter(Context context, List<RelatedEntity> relatedItems) {
        this.context = context;
        this.relatedItems = relatedItems;
    }

    public void setOnRelatedClickListener(RelatedItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so no row is requested.
        return relatedItems == null ? 0 : relatedItems.size();
    }

    @Override
    public Object getItem(int i) {
        return relatedItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // The row is inflated against the parent without attaching, so its layout params apply.
        // The holder is stored in the tag so recycled rows skip the view lookup.
        if (view == null){
            view = LayoutInflater.from(context).inflate(R.layout.item_related_layout,viewGroup,false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else {
            holder = (ViewHolder)view.getTag();
        }

        final RelatedEntity item = relatedItems.get(position);
        holder.related_title.setText(item.getTitle());
        holder.related_time.setText(item.getpublishTime());
        // A new listener is set on every call and captures this row's entry, so a recycled view
        // reports the entry it currently shows. Taps are ignored while no listener is set.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!= null){
                    listener.onRelatedClick(position,item);
                }
            }
        });
        return view;
    }


    static class ViewHolder{

        @BindView(R.id.related_title)
        TypefaceTextView related_title;
        @BindView(R.id.related_time)
        TypefaceTextView related_time;

        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
    public interface RelatedItemListener{

        void onRelatedClick(int position,RelatedEntity item);
    }
}
