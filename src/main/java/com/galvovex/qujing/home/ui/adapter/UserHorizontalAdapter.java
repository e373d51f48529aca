/*
 * Feeds a RecyclerView with horizontal tab cards built from a list of tab config items. The
 * constructor fixes one card width from the screen width and the tab count. onCreateViewHolder
 * inflates a row whose views MyViewHolder binds through ButterKnife. onBindViewHolder then sizes
 * the card, fills the icon and texts, and wires a click that reports the position and item to the
 * listener set by setOnItemClickListener.
 */
package com.galvovex.qujing.home.ui.adapter;

import android.content.Context;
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
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.bean.ConfigBean;
import com.galvovex.qujing.util.DensityUtils;

import java.util.ArrayList;

import app.gray.ImageFilters;

public class UserHorizontalAdapter extends RecyclerView.Adapter<UserHorizontalAdapter.MyViewHolder> {

    private Context context;
    private int itemWidth = 0;
    private ArrayList<ConfigBean.UserCenterSettingBean.HorizontalTabItemBean> tabItems;
    private int screenWidth;

    private OnItemClickListener itemClickListener = null;
    /**
     * This is read once, when the adapter is built, and the application context must be a
     * ThemeData or this cast throws.
     */
    ThemeData themeData=(ThemeData)ReaderApplication.applicationContext;

    public UserHorizontalAdapter(ArrayList<ConfigBean.UserCenterSettingBean.HorizontalTabItemBean> tabItems, Context context, int screenWidth) {
        this.tabItems = tabItems;
        this.context = context;
        this.screenWidth = screenWidth;
        // A zero or negative width falls back to the width stored on the application instance.
        if (screenWidth <= 0) {
            this.screenWidth = ReaderApplication.getInstace().screenWidth;
        }
        // With a width of 1080, two tabs give 540 each and fill the screen together. Any other
        // count gives 540 minus 20dp, which is 480 if 20dp is 60px. tabItems must be non-null
        // here, since its size is read.
        if(tabItems.size()==2){//判断有2个tab时候，item的width=screenWidth/2
            itemWidth = this.screenWidth/2  ;
        }else{
            itemWidth = (this.screenWidth/2)  - DensityUtils.dp2px(context,20.0f);
        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final ConfigBean.UserCenterSettingBean.HorizontalTabItemBean horizontalTabItemBean = this.tabItems.get(position);
        // Every card gets the same width, which overrides whatever width the inflated layout asked
        // for.
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        params.width = itemWidth;
        holder.itemView.setLayoutParams(params);

        // position is captured at bind time, so the click reports the index the holder was last
        // bound with.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position,horizontalTabItemBean);
                }
            }
        });

        holder.tab_icon.setImageResource(horizontalTabItemBean.drawableIcon);
        // Grayscale is applied after the resource is set, so the filter acts on the icon just
        // loaded.
        if(themeData.isOneKeyGray){
            ImageFilters.applyGrayscale(holder.tab_icon);
        }
        holder.tab_tv.setText(horizontalTabItemBean.name );
        holder.tab_des.setText(horizontalTabItemBean.des );
        // The separator is hidden on every card.
        holder.splite.setVisibility(View.GONE);
    }

    @Override
    public UserHorizontalAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.user_horizontal_item_layout, parent, false);
        return new MyViewHolder(view);
    }

    //设置回调接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position,ConfigBean.UserCenterSettingBean.HorizontalTabItemBean item);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return this.tabItems == null ? 0 : this.tabItems.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tab_icon)
        ImageView tab_icon;
        @BindView(R.id.tab_tv)
        TextView tab_tv;
        @BindView(R.id.tab_des)
        TextView tab_des;

        @BindView(R.id.splite)
        View splite;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
