/*
 * Shows the list of live stream lines as rows, highlights the row at selectedPosition with
 * dialogColor, and reports taps through OnChannelClickListener. channelType "3" makes every row an
 * image row (ChannelImgViewHolder); any other value makes text rows (ChannelViewHolder).
 * onCreateViewHolder and onBindViewHolder both branch on that view type. setLargeMode and
 * setSelectedPosition redraw all rows at once. setChannelType and setRightMargin do not redraw, so
 * they should be called before the list is laid out. A list with fewer than two lines shows
 * nothing.
 */
package com.galvovex.qujing.newsdetail.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.newsdetail.bean.LivingResponse;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.DensityUtils;

import java.util.ArrayList;

public class ChannelBottomAdapter extends RecyclerView.Adapter {

    Context context;

    /**
     * Kept as the reference passed in, so rows read names and images from the caller's list at
     * bind time.
     */
    ArrayList<LivingResponse.MainEntity.liveStreamArray> channels;

    /**
     * Starts at 0, so the first line is highlighted until setSelectedPosition is called.
     */
    int selectedPosition;
    /**
     * The application context cast to ThemeData; when its themeGray is 1, every row's text is
     * drawn in dialogColor.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    boolean largeMode;
    String channelType;
    /**
     * Read once in the constructor, so a later change in ReaderApplication only reaches a new
     * adapter.
     */
    int dialogColor;
    /**
     * 0 means unset; the first bind replaces it with 10dp and writes that back to this field.
     */
    int rightMargin;//线路间距

    public ChannelBottomAdapter(Context context, ArrayList<LivingResponse.MainEntity.liveStreamArray> channels) {
        this.context = context;
        this.channels = channels;
        dialogColor = ReaderApplication.getInstace().dialogColor;
    }

    /**
     * 大尺寸与普通样式切换
     */
    public void setLargeMode(boolean largeMode) {
        this.largeMode = largeMode;
        notifyDataSetChanged();
    }

    /**
     * 设置选中线路
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setChannelType(String type) {
        this.channelType = type;
    }

    //线路间距
    public void setRightMargin(int margin) {
        this.rightMargin = margin;
    }

    @Override
    public int getItemCount() {
        // A single line counts as no choice, so a list of size 1 shows no rows, while size 3 shows
        // 3.
        if (channels == null) {
            return 0;
        } else if (channels != null && channels.size() <= 1) {
            return 0;
        } else {
            return channels.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type; channelType must be set before layout, because equals
        // is called on it and a null value throws.
        if (channelType.equals("3")) {
            return 1;
        }
        return 0;
    }

    OnChannelClickListener listener;

    public void setOnItemClickListener(OnChannelClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the adapter position that was captured when the row was bound.
     */
    public interface OnChannelClickListener {
        void onChannelClick(int position);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        //=1:带图片的线路
        if (getItemViewType(position) == 1) {
            ChannelImgViewHolder channelImgViewHolder = (ChannelImgViewHolder) holder;
            // The 10dp default is stored in the field, so every later bind uses the same margin.
            if (rightMargin == 0) {
                rightMargin = DensityUtils.dpToPx(context, 10);
            }
            int unSelectColor;//默认颜色
            // Gray text only when the margin is exactly the 10dp default; otherwise -1, which as
            // an ARGB int is 0xFFFFFFFF, opaque white.
            if (DensityUtils.dpToPx(context, 10) == rightMargin) {
                unSelectColor = context.getResources().getColor(R.color.text_color_666);
            } else {
                unSelectColor = -1;
            }
            // The cast assumes that lineDistance's parent gives it margin layout params.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) channelImgViewHolder.lineDistance.getLayoutParams();
            layoutParams.rightMargin = rightMargin;
            // Large rows are 107x60dp and normal rows 90x52dp; the same sizes are used in the
            // text-row branch.
            if (largeMode) {
                layoutParams.width = DensityUtils.dpToPx(context, 107);
                layoutParams.height = DensityUtils.dpToPx(context, 60);
            } else {
                layoutParams.width = DensityUtils.dpToPx(context, 90);
                layoutParams.height = DensityUtils.dpToPx(context, 52);
            }
            channelImgViewHolder.lineDistance.setLayoutParams(layoutParams);

            String img = channels.get(position).getLiveLineImage();
            // A null image URL becomes an empty string before it is handed to Glide.
            if (TextUtils.isEmpty(img))
                img = "";
            Glide.with(context).load(img).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.holder_big_21).centerCrop().into(channelImgViewHolder.channelImg);

            // For the selected row the dimming overlay is hidden and a 1dp dialogColor border with
            // 4dp corners is drawn. Both drawables carry the same stroke, so pressing the row does
            // not change its look.
            if (selectedPosition == position) {
                channelImgViewHolder.unSelectBg.setVisibility(View.GONE);

                GradientDrawable select = new GradientDrawable();    //选中
                select.setCornerRadius(DensityUtils.dpToPx(context, 4));
                select.setStroke(DensityUtils.dpToPx(context, 1), dialogColor);

                GradientDrawable unSelect = new GradientDrawable();    //未选中
                unSelect.setCornerRadius(DensityUtils.dpToPx(context, 4));
                unSelect.setStroke(DensityUtils.dpToPx(context, 1), dialogColor);

                channelImgViewHolder.lay_channel_item.setBackgroundDrawable(BitmapUtils.createStateDrawable(context, select, unSelect, unSelect, unSelect));

                channelImgViewHolder.channel_line.setTextColor(dialogColor);
                channelImgViewHolder.channel_name.setTextColor(dialogColor);

                if (themeData.themeGray == 1) {
                    channelImgViewHolder.channel_line.setTextColor(dialogColor);
                    channelImgViewHolder.channel_name.setTextColor(dialogColor);
                }
            } else {
                // Unselected rows show the dimming overlay and get a transparent border of the
                // same width, so the row size does not change between states.
                channelImgViewHolder.unSelectBg.setVisibility(View.VISIBLE);

                GradientDrawable select = new GradientDrawable();    //选中
                select.setCornerRadius(DensityUtils.dpToPx(context, 4));
                select.setStroke(DensityUtils.dpToPx(context, 1), Color.TRANSPARENT);

                GradientDrawable unSelect = new GradientDrawable();    //未选中
                unSelect.setCornerRadius(DensityUtils.dpToPx(context, 4));
                unSelect.setStroke(DensityUtils.dpToPx(context, 1), Color.TRANSPARENT);

                channelImgViewHolder.lay_channel_item.setBackgroundDrawable(BitmapUtils.createStateDrawable(context, select, unSelect, unSelect, unSelect));

                channelImgViewHolder.channel_line.setTextColor(unSelectColor);
                channelImgViewHolder.channel_name.setTextColor(unSelectColor);

                // The gray theme overrides unSelectColor, so selected and unselected rows then
                // differ only by the overlay and the border.
                if (themeData.themeGray == 1) {
                    channelImgViewHolder.channel_line.setTextColor(dialogColor);
                    channelImgViewHolder.channel_name.setTextColor(dialogColor);
                }
            }

            // Labels exist only for positions 0 to 3; from position 4 on, the label already on the
            // view (from the layout or an earlier bind) stays.
            if (position == 0) {
                channelImgViewHolder.channel_line.setText("线路一");
            } else if (position == 1) {
                channelImgViewHolder.channel_line.setText("线路二");
            } else if (position == 2) {
                channelImgViewHolder.channel_line.setText("线路三");
            } else if (position == 3) {
                channelImgViewHolder.channel_line.setText("线路四");
            }
            channelImgViewHolder.channel_name.setText(channels.get(position).getLiveLineName());
        } else {
            ChannelViewHolder channelViewHolder = (ChannelViewHolder) holder;
            if (rightMargin == 0) {
                rightMargin = DensityUtils.dpToPx(context, 10);
            }

            // RadisColor is the same in both modes; only the unselected color changes, b3_black
            // when large and gray_999999 otherwise.
            int unSelectBg;//未选中颜色
            int RadisColor;//大尺寸时选中背景色
            if (largeMode) {
                unSelectBg = context.getResources().getColor(R.color.b3_black);
                RadisColor = context.getResources().getColor(R.color.D3_black);
            } else {
                unSelectBg = context.getResources().getColor(R.color.gray_999999);
                RadisColor = context.getResources().getColor(R.color.D3_black);
            }
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) channelViewHolder.lineDistance.getLayoutParams();
            layoutParams.rightMargin = rightMargin;

            // This is changed in place without setLayoutParams; it pushes the name 5dp down in
            // large mode and resets it to 0 otherwise.
            ViewGroup.MarginLayoutParams layoutParamsName = (ViewGroup.MarginLayoutParams) channelViewHolder.channel_name.getLayoutParams();
            if (largeMode) {
                layoutParams.width = DensityUtils.dpToPx(context, 107);
                layoutParams.height = DensityUtils.dpToPx(context, 60);
                layoutParamsName.topMargin = DensityUtils.dpToPx(context, 5);
            } else {
                layoutParams.width = DensityUtils.dpToPx(context, 90);
                layoutParams.height = DensityUtils.dpToPx(context, 52);
                layoutParamsName.topMargin = DensityUtils.dpToPx(context, 0);
            }
            channelViewHolder.lineDistance.setLayoutParams(layoutParams);

            // The corner radius is 20 raw pixels and is not converted from dp, unlike the other
            // sizes here.
            int X = 20;
            // The selected text row gets a dialogColor border and text, with a fill of RadisColor
            // in large mode and white otherwise.
            if (selectedPosition == position) {
                GradientDrawable select = new GradientDrawable();    //选中
                select.setCornerRadius(X);
                select.setStroke(DensityUtils.dpToPx(context, 1), dialogColor);
                if (largeMode) {
                    select.setColor(RadisColor);
                } else {
                    select.setColor(Color.WHITE);
                }

                GradientDrawable unSelect = new GradientDrawable();    //未选中
                unSelect.setCornerRadius(X);
                unSelect.setStroke(DensityUtils.dpToPx(context, 1), dialogColor);
                if (largeMode) {
                    unSelect.setColor(RadisColor);
                } else {
                    unSelect.setColor(Color.WHITE);
                }

                channelViewHolder.lay_channel_item.setBackgroundDrawable(BitmapUtils.createStateDrawable(context, select, unSelect, unSelect, unSelect));

                channelViewHolder.channel_line.setTextColor(dialogColor);
                channelViewHolder.channel_name.setTextColor(dialogColor);

                if (themeData.themeGray == 1) {
                    channelViewHolder.channel_line.setTextColor(dialogColor);
                    channelViewHolder.channel_name.setTextColor(dialogColor);
                }

                // The select_line_rect icon is tinted with dialogColor so that it matches the
                // border.
                Drawable seletBg = context.getResources().getDrawable(R.drawable.select_line_rect);
                Drawable seletBg2 = BitmapUtils.tintDrawable(seletBg, ColorStateList.valueOf(dialogColor));
                channelViewHolder.imgSelelct.setImageDrawable(seletBg2);
            } else {
                // Unselected large rows have a b3_black fill, a transparent border, white text and
                // the line_rect icon. Unselected normal rows have a white fill, a gray_999999
                // border and text, and the line_rect_gray icon.
                GradientDrawable select = new GradientDrawable();    //选中
                select.setCornerRadius(X);
                if (largeMode) {
                    select.setStroke(DensityUtils.dpToPx(context, 1), Color.TRANSPARENT);
                } else {
                    select.setStroke(DensityUtils.dpToPx(context, 1), unSelectBg);
                }
                if (largeMode) {
                    select.setColor(unSelectBg);
                } else {
                    select.setColor(Color.WHITE);
                }

                GradientDrawable unSelect = new GradientDrawable();    //未选中
                unSelect.setCornerRadius(X);
                if (largeMode) {
                    unSelect.setColor(unSelectBg);
                } else {
                    unSelect.setColor(Color.WHITE);
                }
                if (largeMode) {
                    unSelect.setStroke(DensityUtils.dpToPx(context, 1), Color.TRANSPARENT);
                } else {
                    unSelect.setStroke(DensityUtils.dpToPx(context, 1), unSelectBg);
                }

                channelViewHolder.lay_channel_item.setBackgroundDrawable(BitmapUtils.createStateDrawable(context, select, unSelect, unSelect, unSelect));
                if (largeMode) {
                    channelViewHolder.channel_line.setTextColor(Color.WHITE);
                    channelViewHolder.channel_name.setTextColor(Color.WHITE);
                    channelViewHolder.imgSelelct.setImageDrawable(context.getResources().getDrawable(R.drawable.line_rect));
                } else {
                    channelViewHolder.channel_line.setTextColor(unSelectBg);
                    channelViewHolder.channel_name.setTextColor(unSelectBg);
                    channelViewHolder.imgSelelct.setImageDrawable(context.getResources().getDrawable(R.drawable.line_rect_gray));
                }

                if (themeData.themeGray == 1) {
                    channelViewHolder.channel_line.setTextColor(dialogColor);
                    channelViewHolder.channel_name.setTextColor(dialogColor);
                }
            }

            if (position == 0) {
                channelViewHolder.channel_line.setText("线路一");
            } else if (position == 1) {
                channelViewHolder.channel_line.setText("线路二");
            } else if (position == 2) {
                channelViewHolder.channel_line.setText("线路三");
            } else if (position == 3) {
                channelViewHolder.channel_line.setText("线路四");
            }
            channelViewHolder.channel_name.setText(channels.get(position).getLiveLineName());
        }

        // The listener field is read at click time, so a listener set after binding still gets
        // taps; the position is the value captured at this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onChannelClick(position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 inflates the text-row layout and any other type the image layout. With a null
        // parent, the root's layout_ attributes in the XML are not applied.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.fragment_channel_bottom_item, null);
            return new ChannelViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.fragment_channel_bottom_img_item, null);
            return new ChannelImgViewHolder(view);
        }
    }

    /**
     * Text-row holder; ButterKnife.bind in the constructor fills these fields through
     * ChannelBottomAdapter$ChannelViewHolder_ViewBinding, using the same ids as the annotations.
     */
    class ChannelViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.lay_channel_item)
        View lay_channel_item;
        @BindView(R.id.channel_line)
        TextView channel_line;
        @BindView(R.id.channel_name)
        TextView channel_name;
        @BindView(R.id.img_selelct)
        ImageView imgSelelct;
        @BindView(R.id.line_distance)
        RelativeLayout lineDistance;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Image-row holder; on top of the text-row fields it has the line image and the unSelectBg
     * overlay, which is shown only on unselected rows.
     */
    class ChannelImgViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lay_channel_item)
        LinearLayout lay_channel_item;
        @BindView(R.id.channel_line)
        TextView channel_line;
        @BindView(R.id.channel_name)
        TextView channel_name;
        @BindView(R.id.channel_img)
        ImageView channelImg;
        @BindView(R.id.unselect_bg)
        FrameLayout unSelectBg;
        @BindView(R.id.line_distance)
        RelativeLayout lineDistance;

        public ChannelImgViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
