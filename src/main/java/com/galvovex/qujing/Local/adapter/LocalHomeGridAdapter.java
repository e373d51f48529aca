/*
 * Fills a grid with one cell per NewColumn. getView reuses a recycled cell through the ViewHolder
 * stored in its tag, then loads the column image with Glide into a 16:9 image view. It grays the
 * image when the inherited isOneKeyGray flag is set, shows the column name and sizes the
 * background view from the screen width. The constructor keeps the caller's list by reference, so
 * later changes to it appear after notifyDataSetChanged.
 */
package com.galvovex.qujing.Local.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.qujing.R;
import com.galvovex.qujing.base.ThemedBaseAdapter;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.view.SelfadaptionImageView;

import java.util.ArrayList;

import app.gray.ImageFilters;

public class LocalHomeGridAdapter extends ThemedBaseAdapter{
    ArrayList<NewColumn> columns;
    Context context;
    public LocalHomeGridAdapter(Context context, ArrayList<NewColumn> columns){
        this.columns = columns;
        this.context = context;
    }
    @Override
    public int getCount() {
        return columns.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as an Integer, not the NewColumn at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if(convertView == null){
            // Inflating with a null parent means layout_ attributes on the item root are not
            // applied. The holder goes into the tag so a recycled view skips the id lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.local_img_item,null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        NewColumn column = columns.get(position);
        if(column!=null){
            // 1.7778 is 16 divided by 9, rounded, so the image view keeps a 16:9 shape.
            viewHolder.localImg.setRatio(1.7778F);
            // colLifeBg is loaded when set, otherwise imgUrl. When both are empty the placeholder
            // is shown.
            String imageUrl = !StringUtils.isEmpty(column.colLifeBg) ? column.colLifeBg : column.imgUrl;
            if(!StringUtils.isEmpty(imageUrl)){
                Glide.with(context).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.holder_big_169).centerCrop().into(viewHolder.localImg);
            }else{
                viewHolder.localImg.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_big_169));
            }
            // Runs on every bind while isOneKeyGray is set, so recycled cells are grayed again
            // after each new image request starts.
            if (isOneKeyGray) {
                ImageFilters.applyGrayscale(viewHolder.localImg);
            }
            viewHolder.localName.setText(column.columnName);
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            // three items per row, each with a 16:9 background
            int height = ((width-DensityUtils.dip2px(context,40.0F))/3)*9/16;
            ViewGroup.LayoutParams param = viewHolder.viewBg.getLayoutParams();
            param.height = height;
            viewHolder.viewBg.setLayoutParams(param);
        }
        return convertView;
    }
    class ViewHolder{

        @BindView(R.id.local_img)
        SelfadaptionImageView localImg;
        @BindView(R.id.local_name)
        TextView localName;
        @BindView(R.id.view_bg)
        View viewBg;
        public ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }
}
