/*
 * Feeds a RecyclerView with audio column cards in one of three layouts chosen by layoutType: 1 a
 * list with descriptions, 2 cards with alternating side padding, 3 a grid of up to three columns
 * per row. In layouts 1 and 2 each adapter position is one column. In layout 3 each position is a
 * row, and rowKeys maps it to its column indices; buildRows creates these keys, appendColumns
 * extends them, and rowCursor tracks the next unassigned index between the two. Binding fills
 * title, cover, publish time and counts through shared helpers that honor hideTime and hideCount,
 * and every card tap goes through openColumn.
 */
package app.audio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.audio.bean.AudioColumnsBean;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.DateUtil;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.view.RatioFrameLayout;
import app.gray.ImageFilters;
import analytics.ArticleNavigator;
import app.util3.ClickGuard;

import java.util.ArrayList;
import java.util.List;

/**
 * 栏目Adapter
 */
public class ColumnListAdapter extends RecyclerView.Adapter<ColumnListAdapter.ColumnViewHolder>{
    private int imageRatioType = 1; //图片比例：1 4：3；2 16:9
    private List<AudioColumnsBean.ColumnsBean> columns;
    private Context context;
    private int layoutType;

    private ArrayList<String> rowKeys = new ArrayList<>();//一行一个key 一行显示多个 直接循环取出
    /**
     * Equals the number of columns already placed in rowKeys; appendColumns steps it back by one
     * for each column it takes out of a short last row.
     */
    private int rowCursor=0;//下一行起始下标
    /**
     * Forwarded to ArticleNavigator on every tap; stays 0 unless setFromPage is called.
     */
    private int fromPage;
    private String sourceId;
    private int hideTime; // 0 显示 1 隐藏
    private int hideCount;//0 显示 1 隐藏

    interface ClickHandler{
    }

    /**
     * @param type 1 带描述列表；2 双列；3 一行三个
     * @param imageRatioType 栏目封面图比例，默认：1 4：3；2 16:9
     */
    public ColumnListAdapter(List<AudioColumnsBean.ColumnsBean> columns, Context context, int type,
                             int imageRatioType, String sourceId, int hideTime, int hideCount) {
        this.columns = columns;
        this.context = context;
        this.layoutType = type;
        this.imageRatioType = imageRatioType;
        this.sourceId = sourceId;
        this.hideTime = hideTime;
        this.hideCount = hideCount;
        // A null list is replaced by an empty one, so buildRows and appendColumns can use columns
        // without null checks.
        if (columns == null){
            this.columns = new ArrayList<>();
        }
        // Must run after columns is set, because the row keys are derived from its size.
        buildRows();
    }

    //每行key
    private void buildRows() {
        // Keys exist only for the grid; the other layouts index columns directly by position.
        if (layoutType == 3) {//一行显示多个
            // Rounds up: 7 columns give 7 / 3 = 2 plus 1 for the remainder, so 3 rows.
            int row = columns.size() / 3 + (columns.size() % 3 != 0 ? 1 : 0);//行数
            // Never changes, so each index written is simply rowCursor.
            int startIndex = 0;
            String rowkey = "";
            for (int i = 0; i < row; i++) {
                rowkey = "";
                rowkey += (startIndex + rowCursor);
                rowCursor++;
                // The second and third indices are added only while they are inside the list, so
                // only the last row can be short: 7 columns give "0,1,2", "3,4,5" and "6", and
                // rowCursor ends at 7.
                if ((startIndex + rowCursor) < columns.size()) {
                    rowkey += ("," + (startIndex + rowCursor));
                    rowCursor++;
                }

                if ((startIndex + rowCursor) < columns.size()) {
                    rowkey += ("," + (startIndex + rowCursor));
                    rowCursor++;
                }
                // rowKeys is empty when the constructor runs this, so inserting at i is the same
                // as appending in order.
                rowKeys.add(i, rowkey);
            }
        }
    }

    private void openColumn(AudioColumnsBean.ColumnsBean item) {
        // Taps that ClickGuard judges too soon after the previous one are dropped.
        if (ClickGuard.isFastClick()) return;
        ArticleNavigator.openAudioContent(context, imageRatioType, sourceId, item, hideTime, hideCount, fromPage);
    }

    /**
     * Binds one grid cell; a null column leaves the cell's views showing whatever they held
     * before.
     */
    private void bindColumnCell(final AudioColumnsBean.ColumnsBean column, TextView titleView, TextView readCountView,
                                TextView sunCountView, ImageView imgView, TextView timeView) {
        if (column != null) {
            titleView.setText(column.getColumnName());//栏目名

            //判断是否显示发布时间
            if (hideTime == 1) {
                timeView.setVisibility(View.GONE);
            } else {
                // The time shows only when hideTime is not 1 and the column's own flag is 0;
                // bindPublishTime can still hide it afterwards when the column has no time.
                timeView.setVisibility(column.getShowColPubTime() == 0 ? View.VISIBLE : View.GONE);
            }
            //绑定发布时间
            String lastpubtime = column.getLastPubTime();
            bindPublishTime(timeView, lastpubtime);

            //图片
            int defImgId = R.drawable.holder_43;
            // With picture loading off, no load request is made and the placeholder is shown
            // directly; imageRatioType 1 uses the 4:3 holder and every other value the 16:9 one.
            if (ReaderApplication.getInstace().isAgreeWifiLoadPic) {
                Glide.with(context).load(column.getColLifeBg())
                        .placeholder(imageRatioType == 1 ? defImgId : R.drawable.holder_big_169)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(imgView);
                //封面一键化灰度
                if (ReaderApplication.getInstace().isOneKeyGray) {
                    // Grayscale is applied to the view right after the load request is queued,
                    // only while the app-wide gray switch is on.
                    ImageFilters.applyGrayscale(imgView);
                }
            }else{
                imgView.setImageDrawable(context.getResources().getDrawable(imageRatioType == 1 ? defImgId : R.drawable.holder_big_169));
            }

            bindCounts(readCountView, column.getCountClick(), sunCountView, column.getTotal(), column.getShowColRead());
        }

    }


    //绑定音集数量
    private void bindCounts(TextView readCountView, String countNums, TextView sunCountView, String total, int showcolread) {
        int hideCount_ = this.hideCount;

        // hideCount 1 hides the play count whatever the column says; otherwise showColRead
        // decides, and 1 hides it. For example hideCount 0 with showColRead 1 hides it, hideCount
        // 0 with showColRead 0 shows it.
        int countNumsHide = (hideCount_ == 1) ? hideCount_ : showcolread;//播放量 0 显示 1 隐藏

        // Both counts go through Float.parseFloat, so a null or non-numeric string throws and
        // aborts the bind.
        readCountView.setText(StringUtils.formatNumber(Float.parseFloat(countNums)));//播放量
        readCountView.setVisibility(countNumsHide == 1 ? View.GONE : View.VISIBLE);

        // The total count's visibility is never changed here; only its text is set, with the 集
        // suffix.
        sunCountView.setText(StringUtils.formatNumber(Float.parseFloat(total)) + "集");//总条数

    }

    //绑定发布时间
    private void bindPublishTime(TextView timeView, String lastpubtime) {
        boolean isUnifyPublishTimeFormat = ReaderApplication.getInstace().configBean.NewsListSetting.isUnifyPublishTimeFormat;
        String unifyPatternFormat = ReaderApplication.getInstace().configBean.NewsListSetting.unifyPatternFormat;
        // A null or empty time hides the view, overriding the visibility the caller chose; a
        // present time never makes the view visible by itself.
        if (lastpubtime != null && !lastpubtime.equals("")) {
            if (isUnifyPublishTimeFormat) {
                // Text containing "T" and ending in "Z" goes to formatIsoDate, anything else to
                // formatDateText, both with the configured pattern.
                if (lastpubtime.contains("T") && lastpubtime.endsWith("Z")) {
                    timeView.setText(DateUtil.formatIsoDate(lastpubtime, unifyPatternFormat));
                } else {
                    timeView.setText(DateUtil.formatDateText(lastpubtime, unifyPatternFormat));
                }
            } else {
                // Without the unified setting the configured pattern is not used.
                timeView.setText(DateUtil.formatRelativeTime(lastpubtime));
            }
        } else {
            timeView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // The grid counts rows, rounding up: 7 columns give 3 positions, 6 give 2, none give 0.
        if (layoutType == 3) {
            if (columns != null) {
                if (columns.size()%3 == 0){
                    count = columns.size()/3;
                }else{
                    count = columns.size()/3 + 1;
                }
            }
        } else {
            if (columns != null) {
                // The other layouts show one column per position.
                count = columns.size();
            }
        }
        return count;
    }

    @Override
    public void onBindViewHolder(ColumnViewHolder holder, int position) {
        if (layoutType != 3 && layoutType != 1) {
            // Only layout 2 turns recycling off, so its holders are not returned to the recycled
            // view pool.
            holder.setIsRecyclable(false);
        }

        // In the grid, position is a row index, so the title and cover set from this column are
        // overwritten for the first cell by bindColumnCell in the layout 3 branch.
        final AudioColumnsBean.ColumnsBean column = columns.get(position);
        //栏目名
        holder.titleView.setText(column.getColumnName());
        //栏目描述
        if (layoutType == 1) {
            String description = column.getDescription();
            holder.contentView.setVisibility(View.VISIBLE);
            holder.contentView.setText(description);
        }

        int defImgId = R.drawable.holder_43;
        if (ReaderApplication.getInstace().isAgreeWifiLoadPic) {
            Glide.with(context).load(column.getColLifeBg())
                    .placeholder(imageRatioType == 1 ? defImgId : R.drawable.holder_big_169)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(holder.columnImg);
            //封面一键化灰度
            if (ReaderApplication.getInstace().isOneKeyGray) {
                ImageFilters.applyGrayscale(holder.columnImg);
            }
        }else{
            holder.columnImg.setImageDrawable(context.getResources().getDrawable(imageRatioType == 1 ? defImgId : R.drawable.holder_big_169));
        }

        //栏目封面图比例
        if (imageRatioType == 1) {
            // Only ratio types 1 and 2 set the frame ratio; any other value leaves the frame's
            // existing ratio. The second and third frames exist only in the grid, hence the layout
            // check.
            holder.imgLayout.setRatioCusCode(1.3334f);//4:3
            if (layoutType == 3) {
                holder.imgLayout2.setRatioCusCode(1.3334f);//4:3
                holder.imgLayout3.setRatioCusCode(1.3334f);//4:3
            }
        } else if (imageRatioType == 2) {
            holder.imgLayout.setRatioCusCode(1.7778f);//16:9
            if (layoutType == 3) {
                holder.imgLayout2.setRatioCusCode(1.7778f);//16:9
                holder.imgLayout3.setRatioCusCode(1.7778f);//16:9
            }
        }

        //栏目配置样式
        if (layoutType == 1) {

            //判断是否显示发布时间
            if (hideTime == 1) {
                holder.timeView.setVisibility(View.GONE);
            } else {
                holder.timeView.setVisibility(column.getShowColPubTime() == 0 ? View.VISIBLE : View.GONE);
            }
            //绑定发布时间
            String lastpubtime = column.getLastPubTime();
            // Runs after the visibility choice so a missing time can still hide the view.
            bindPublishTime(holder.timeView, lastpubtime);
            //绑定数量
            bindCounts(holder.readCountView, column.getCountClick(), holder.sumCountView, column.getTotal(), column.getShowColRead());

            //列表样式1边距处理
            if (imageRatioType == 1) {
                // Padding follows the cover ratio: 6 dp on top for 4:3, or 2 dp on top and 4 dp
                // below for 16:9.
                holder.contentView.setPadding(0, DensityUtils.dpToPx(context, 6), 0, 0);
            } else {
                holder.contentView.setPadding(0, DensityUtils.dpToPx(context, 2), 0, DensityUtils.dpToPx(context, 4));
            }

            // Set on every bind so a reused holder opens the column it now shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openColumn(column);
                }
            });
        } else if (layoutType == 2) {//双列
            //判断是否显示发布时间
            if (hideTime == 1) {
                holder.timeView.setVisibility(View.GONE);
            } else {
                holder.timeView.setVisibility(column.getShowColPubTime() == 0 ? View.VISIBLE : View.GONE);
            }
            //绑定发布时间
            String lastpubtime = column.getLastPubTime();
            bindPublishTime(holder.timeView, lastpubtime);
            //绑定数量
            bindCounts(holder.readCountView, column.getCountClick(), holder.sumCountView, column.getTotal(), column.getShowColRead());

            // Even positions get 15 dp left and 5 dp right, odd positions the reverse, with 10 dp
            // above and below: position 0 gets left 15, right 5; position 1 gets left 5, right 15.
            holder.parentLayout.setPadding(DensityUtils.dpToPx(context, position % 2 == 0 ? 15 : 5),
                    DensityUtils.dpToPx(context, 10), DensityUtils.dpToPx(context, position % 2 == 0 ? 5 : 15), DensityUtils.dpToPx(context, 10));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openColumn(column);
                }
            });

        } else if (layoutType == 3) {//图片矩阵：一行显示多个
            // Only dark mode recolors the two dividers; in light mode they are not touched.
            if (ReaderApplication.getInstace().isDarkMode) {
                //暗黑模式下的分隔线
                holder.lineLeft.setBackgroundColor(context.getResources().getColor(R.color.item_divider_color_dark));
                holder.lineRight.setBackgroundColor(context.getResources().getColor(R.color.item_divider_color_dark));
            }
            // Each key holds one to three comma-separated column indices, such as "6" for the last
            // row of seven columns.
            String rowkey = rowKeys.get(position);
            if (rowkey != null) {
                String[] keys = rowkey.split(",");
                if (keys != null && keys.length == 1) {//1个为一组
                    //show one
                    int index = Integer.parseInt(keys[0]);
                    final AudioColumnsBean.ColumnsBean column1 = columns.get(index);
                    bindColumnCell(column1, holder.titleView, holder.readCountView, holder.sumCountView, holder.columnImg, holder.timeView);

                    holder.layout1.setVisibility(View.VISIBLE);
                    // Unused cells are INVISIBLE rather than GONE, so they still take up layout
                    // space and the filled cells keep their places in the row.
                    holder.layout2.setVisibility(View.INVISIBLE);
                    holder.layout3.setVisibility(View.INVISIBLE);

                    holder.layout1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openColumn(column1);
                        }
                    });

                } else if (keys != null && keys.length == 2) {//2个为一组
                    //show two
                    int index = Integer.parseInt(keys[0]);
                    int index1 = Integer.parseInt(keys[1]);

                    final AudioColumnsBean.ColumnsBean column1 = columns.get(index);
                    final AudioColumnsBean.ColumnsBean column2 = columns.get(index1);

                    bindColumnCell(column1, holder.titleView, holder.readCountView, holder.sumCountView, holder.columnImg, holder.timeView);
                    bindColumnCell(column2, holder.titleView2, holder.readCountView2, holder.sumCountView2, holder.columnImg2, holder.timeView2);

                    holder.layout1.setVisibility(View.VISIBLE);
                    holder.layout2.setVisibility(View.VISIBLE);
                    holder.layout3.setVisibility(View.INVISIBLE);

                    holder.layout1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openColumn(column1);
                        }
                    });
                    holder.layout2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openColumn(column2);
                        }
                    });
                } else if (keys != null && keys.length == 3) {//3个为一组
                    //show three
                    int index = Integer.parseInt(keys[0]);
                    int index1 = Integer.parseInt(keys[1]);
                    int index2 = Integer.parseInt(keys[2]);

                    final AudioColumnsBean.ColumnsBean column1 = columns.get(index);
                    final AudioColumnsBean.ColumnsBean column2 = columns.get(index1);
                    final AudioColumnsBean.ColumnsBean column3 = columns.get(index2);
                    bindColumnCell(column1, holder.titleView, holder.readCountView, holder.sumCountView, holder.columnImg, holder.timeView);
                    bindColumnCell(column2, holder.titleView2, holder.readCountView2, holder.sumCountView2, holder.columnImg2, holder.timeView2);
                    bindColumnCell(column3, holder.titleView3, holder.readCountView3, holder.sumCountView3, holder.columnImg3, holder.timeView3);

                    holder.layout1.setVisibility(View.VISIBLE);
                    holder.layout2.setVisibility(View.VISIBLE);
                    holder.layout3.setVisibility(View.VISIBLE);

                    holder.layout1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openColumn(column1);
                        }
                    });
                    holder.layout2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openColumn(column2);
                        }
                    });
                    holder.layout3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openColumn(column3);
                        }
                    });
                }
            }
        }

    }

    @Override
    public ColumnViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (layoutType == 2) {
            view = LayoutInflater.from(context).inflate(R.layout.audio_list_item_2_layout, parent, false);
        } else if (layoutType == 3) {
            view = LayoutInflater.from(context).inflate(R.layout.audio_list_item_3_layout, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.audio_list_item_layout, parent, false);
        }
        ColumnViewHolder holder = new ColumnViewHolder(view);
        return holder;
    }

    /**
     * Holds one item's views; the second and third cell views and the dividers are looked up only
     * in the grid layout and contentView only in layout 1, so they stay null elsewhere and bind
     * code touches them only in those layouts.
     */
    public class ColumnViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView contentView;
        TextView timeView;
        TextView readCountView;//指定位置的浏览量
        TextView sumCountView;//总数

        ImageView columnImg;
        RatioFrameLayout imgLayout;

        LinearLayout parentLayout;
        LinearLayout tvLayout;//标题和描述的布局容器

        View lineLeft;
        View lineRight;
        TextView readCountView2;//指定位置的浏览量
        TextView sumCountView2;//总数
        TextView titleView2;
        TextView timeView2;
        ImageView columnImg2;
        RatioFrameLayout imgLayout2;


        RatioFrameLayout imgLayout3;
        ImageView columnImg3;
        TextView titleView3;
        TextView timeView3;
        TextView readCountView3;//指定位置的浏览量
        TextView sumCountView3;//总数

        LinearLayout layout1;
        LinearLayout layout2;
        LinearLayout layout3;

        public ColumnViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.title);
            timeView = (TextView) itemView.findViewById(R.id.time);

            readCountView = (TextView) itemView.findViewById(R.id.read_count);
            sumCountView = (TextView) itemView.findViewById(R.id.sum_count);

            imgLayout = (RatioFrameLayout) itemView.findViewById(R.id.img_layout);
            columnImg = (ImageView) itemView.findViewById(R.id.column_img);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.parent_layout);
            tvLayout = (LinearLayout) itemView.findViewById(R.id.tv_layout);

            if (layoutType == 3) {
                lineLeft = itemView.findViewById(R.id.line_left);
                lineRight = itemView.findViewById(R.id.line_right);

                titleView2 = (TextView) itemView.findViewById(R.id.title2);
                titleView3 = (TextView) itemView.findViewById(R.id.title3);

                sumCountView2 = (TextView) itemView.findViewById(R.id.sum_count2);
                sumCountView3 = (TextView) itemView.findViewById(R.id.sum_count3);

                timeView2 = (TextView) itemView.findViewById(R.id.time2);
                timeView3 = (TextView) itemView.findViewById(R.id.time3);

                readCountView2 = (TextView) itemView.findViewById(R.id.read_count2);
                readCountView3 = (TextView) itemView.findViewById(R.id.read_count3);

                imgLayout2 = (RatioFrameLayout) itemView.findViewById(R.id.img_layout2);
                columnImg2 = (ImageView) itemView.findViewById(R.id.column_img2);

                imgLayout3 = (RatioFrameLayout) itemView.findViewById(R.id.img_layout3);
                columnImg3 = (ImageView) itemView.findViewById(R.id.column_img3);

                layout1 = (LinearLayout) itemView.findViewById(R.id.layout1);
                layout2 = (LinearLayout) itemView.findViewById(R.id.layout2);
                layout3 = (LinearLayout) itemView.findViewById(R.id.layout3);

            } else if (layoutType == 1) {
                contentView = (TextView) itemView.findViewById(R.id.content);
            }

            // A no-op listener; layouts 1 and 2 replace it on bind, while grid rows take taps on
            // layout1 to layout3 instead.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //条目点击在onBindViewHolder中设置
                }
            });
        }
    }


    /**
     * Only columns changes; rowKeys and rowCursor are left as they are, and appendColumns adjusts
     * them itself after calling this.
     */
    public void removeItem(int position) {
        columns.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * 追加数据；图片矩阵样式下先把最后一行未满的项移到新数据前面
     */
    public void appendColumns(List<AudioColumnsBean.ColumnsBean> data) {
        // The moved columns are inserted into data itself, so the caller's list changes and must
        // be modifiable; adding to an unmodifiable list throws UnsupportedOperationException.
        if (layoutType == 3){
            if (columns.size() % 3 != 0 ){//栏目最后一行不满 不可用;还有多余的item没有显示 放到新的栏目做补齐 同时删除最后一个rowKey
                // With 7 columns, column 6 moves to the front of data, the row key "6" is dropped
                // and rowCursor goes back from 7 to 6.
                if (columns.size() % 3 == 1){//余1个
                    AudioColumnsBean.ColumnsBean temp = columns.get(columns.size() - 1);
                    removeItem(columns.size()-1);
                    data.add(0, temp);
                    rowKeys.remove(rowKeys.size() - 1);//缓存key 也要删除
                    rowCursor--;
                }else {
                    // With 8 columns, columns 6 and 7 move to the front of data in their original
                    // order, the row "6,7" is dropped once, and rowCursor goes back from 8 to 6,
                    // one step per column removed.
                    AudioColumnsBean.ColumnsBean temp_last = columns.get(columns.size() - 1);
                    AudioColumnsBean.ColumnsBean temp_last_2 = columns.get(columns.size() - 2);
                    removeItem(columns.size() - 1);
                    data.add(0, temp_last_2);
                    rowKeys.remove(rowKeys.size() - 1);//缓存key 也要删除
                    rowCursor--;
                    removeItem(columns.size()-1);
                    data.add(1, temp_last);
                    rowCursor--;
                }
            }
            // columns now ends with the moved columns followed by the new ones, starting exactly
            // at rowCursor.
            columns.addAll(data);
            int startIndex = 0;
            // Rows are counted from data, which now includes the moved columns: 7 columns plus 5
            // new give 6 items, so 2 rows "6,7,8" and "9,10,11", and rowCursor ends at 12. With
            // empty data and a short row, that row is rebuilt unchanged; with neither, no row is
            // added.
            int row = data.size() / 3 + (data.size() % 3 != 0 ? 1 : 0);//行数
            String rowkey = "";
            for (int i = 0; i < row; i++) {
                rowkey = "";
                rowkey += (startIndex + rowCursor);//0,1,2,3,4,5
                rowCursor++;
                // Bounds checks use the full list size, so only the final row can hold fewer than
                // three indices.
                if ((startIndex + rowCursor) < columns.size()) {
                    rowkey += ("," + (startIndex + rowCursor));
                    rowCursor++;
                }

                if ((startIndex + rowCursor) < columns.size()) {
                    rowkey += ("," + (startIndex + rowCursor));
                    rowCursor++;
                }
                // Appended after the kept rows, so every row before the removed short row keeps
                // its position.
                rowKeys.add(rowkey);
            }
        }else {
            // The other layouts just append; positions follow list order.
            columns.addAll(data);
        }
        // A full refresh, since grid rows may have been removed and rebuilt.
        notifyDataSetChanged();
    }

    public void setFromPage(int fromPage) {
        // Read by openColumn on each tap; set it before the cards are tapped.
        this.fromPage = fromPage;
    }
}
