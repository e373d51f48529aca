/*
 * Turns a list of top-level column groups into RecyclerView rows, each with a header name and a
 * grid of child columns. getItemViewType returns type 0 when a group's columnStyle is "电视" or "广播"
 * and type 1 for any other style. onCreateViewHolder wraps one shared layout in the holder for
 * that type, and onBindViewHolder fills it. Type 0 rows show only the children with those two
 * styles in a TvLiveGridAdapter, or a poster with current-program details when the group has no
 * children. Type 1 rows hand every child to a TvVideoGridAdapter, whose clicks run through a chain
 * of columnStyle checks that open one screen per style. The column list is held by reference from
 * the constructor, and addColumns and clearColumns change it in place.
 */
package app.ui.adapter2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.quanerioPlus.ui.QuaneRioPlusColumnListActivity;
import com.galvovex.qujing.baoliao.ui.BaoLiaoActivity;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.home.ui.ActivityViewCaseActivity;
import com.galvovex.qujing.home.ui.HomePoliticalActivity;
import com.galvovex.qujing.home.ui.HomeServiceActivity;
import com.galvovex.qujing.home.ui.HomeServiceBookCaseActivity;
import com.galvovex.qujing.home.ui.NewsAgentActivity;
import com.galvovex.qujing.home.ui.NewsListActivity;
import com.galvovex.qujing.home.ui.service.HomeServiceViewPagerNewsListActivity;
import com.galvovex.qujing.jifenMall.CreditActivity;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.political.ui.MyPoliticalListActivity;
import com.galvovex.qujing.smallVideo.SmallVideoActivity;
import com.galvovex.qujing.subscribe.ui.SubListActivityK;
import com.galvovex.qujing.topicPlus.ui.TopicDetailActivity;
import com.galvovex.qujing.topicPlus.ui.TopicPlusColumnListActivity;
import com.galvovex.qujing.tvcast.adapter.TvLiveGridAdapter;
import com.galvovex.qujing.tvcast.adapter.TvVideoGridAdapter;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.DateUtil;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.videoPlayer.ui.VideoListFragmentActivity;
import com.galvovex.qujing.view.RatioFrameLayout;
import com.galvovex.qujing.welcome.beans.ColumnClassifyResponse;
import com.galvovex.qujing.widget.TypefaceTextView;

import analytics.ArticleNavigator;
import analytics.ApiUrls;

import account3.BanDialog;

import app.pay.PayHelper;
import app.reminder.NotificationHolder;

import app.util3.ClickGuard;

import epaper.EpaperNavigator;

import app.gray.ImageFilters;
import app.gray.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util4.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mutable state shared across all binds: the held column list, bgColor for split lines and the
 * state label background, and a theme handle that is read each time a row is bound or clicked.
 */
public class TvCastGridAdapter extends RecyclerView.Adapter {




    private Context context;

    /**
     * This is the same list object the caller passed to the constructor. addColumns and
     * clearColumns mutate it in place, so the caller and this adapter see each other's changes.
     */
    private java.util.List<ColumnClassifyResponse.ColumnsBean> columns;
    /**
     * Display width in pixels, taken once in the constructor. For example, a display 1080 pixels
     * wide stores 1080.
     */
    private int screenWidth ;
    /**
     * Color for each row's split line, and both the fill and the stroke of the live state label
     * background.
     */
    private int bgColor = 0;
    private Rect itemRect;
    private Rect boundsRect;
    private Point touchPoint;
    /**
     * Keys are row indices of the initial list, each mapped to 0; see initPositionMap.
     */
    private HashMap<Integer ,Integer> positionMap = new HashMap<>();

    /**
     * The application context cast to ThemeData. isWiFi, themeGray and themeColor are read when a
     * row is bound or clicked, so a theme change shows on the next bind.
     */
    ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    /**
     * columns must be non-null here, because initPositionMap calls size() on it. The Rect and
     * Point fields are created once, so every bind shares these same instances.
     */
    public TvCastGridAdapter(Context context, java.util.List<ColumnClassifyResponse.ColumnsBean> columns, int bgColor) {
        this.context = context;
        this.columns = columns;
        this.bgColor = bgColor;
        DisplayMetrics dms = context.getResources().getDisplayMetrics();
        screenWidth = dms.widthPixels;
        itemRect = new Rect();
        boundsRect = new Rect();
        touchPoint = new Point();
        initPositionMap();
    }

    /**
     * Puts key i with value 0 for i from 0 to columns.size()-1. With 3 columns the map becomes
     * {0=0, 1=0, 2=0}. Rows added later through addColumns get no entry.
     */
    private void initPositionMap(){
        for (int i = 0; i < columns.size(); i++) {
            positionMap.put(i,0);
        }
    }
    /**
     * Empties the held list in place without calling notifyDataSetChanged. A following addColumns
     * call does notify, so clearing and then adding redraws once. positionMap keeps its old keys.
     */
    public void clearColumns(){
        if (null!=columns){
            columns.clear();
        }
    }

    /**
     * Appends to the held list, which must be non-null, and then rebinds every row through
     * notifyDataSetChanged, including rows that were already shown.
     */
    public void addColumns(java.util.List<ColumnClassifyResponse.ColumnsBean> columns) {
        this.columns.addAll(columns);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return columns == null ? 0 : columns.size();
    }

    /**
     * Holds the views that a type 0 row writes: header text, split and divider lines, the child
     * grid, and the poster frame with its name, state and time rows.
     */
    static class TvLiveViewHolder extends RecyclerView.ViewHolder {

        View splitLine;
        TypefaceTextView columnNameView;
        FrameLayout threeColumnLayout;
        GridView liveGrid;
        RatioFrameLayout ratioFrame;
        ImageView liveImage;
        TextView liveName,liveStateView,liveTimeView;
        LinearLayout liveTimeLayout,liveStateLayout;
        TextView liveStateDesc;
        View viewLine;

        /**
         * Each view is looked up in tv_cast_gongge_item_layout, which onCreateViewHolder inflates
         * for both row types.
         */
        public TvLiveViewHolder(View itemView) {
            super(itemView);
            splitLine =  itemView.findViewById(R.id.splite_line);
            columnNameView = (TypefaceTextView) itemView.findViewById(R.id.tv_two_column_name);
            threeColumnLayout = (FrameLayout) itemView.findViewById(R.id.three_column_layout);
            liveGrid = (GridView) itemView.findViewById(R.id.live_Grid);
            ratioFrame = (RatioFrameLayout) itemView.findViewById(R.id.ratio_framelayout);
            liveImage = (ImageView) itemView.findViewById(R.id.live_img);
            liveName = (TextView) itemView.findViewById(R.id.live_name);
            liveStateView = (TextView) itemView.findViewById(R.id.live_state);
            liveTimeView = (TextView) itemView.findViewById(R.id.live_time);
            liveTimeLayout = (LinearLayout) itemView.findViewById(R.id.live_time_layout);
            liveStateLayout = (LinearLayout) itemView.findViewById(R.id.live_state_layout);
            liveStateDesc = (TextView) itemView.findViewById(R.id.live_state_d);
            viewLine = itemView.findViewById(R.id.view_line);
        }


    }


    /**
     * Holds the part of the shared item layout that type 1 rows use: header, lines, the child
     * grid, and the wrapper that is hidden when a group has no children.
     */
    static class TvVideoViewHolder extends RecyclerView.ViewHolder {

        View splitLine;
        TypefaceTextView columnNameView;
        FrameLayout threeColumnLayout;
        GridView liveGrid;
        RecyclerView threeRecyclerView;
        LinearLayout videoLayout;
        View viewLine;

        public TvVideoViewHolder(View itemView) {
            super(itemView);
            splitLine =  itemView.findViewById(R.id.splite_line);
            columnNameView = (TypefaceTextView) itemView.findViewById(R.id.tv_two_column_name);
            threeColumnLayout = (FrameLayout) itemView.findViewById(R.id.three_column_layout);
            liveGrid = (GridView) itemView.findViewById(R.id.live_Grid);
            threeRecyclerView = (RecyclerView) itemView.findViewById(R.id.three_recyclerview);
            videoLayout = (LinearLayout) itemView.findViewById(R.id.tv_video_layout);
            viewLine = itemView.findViewById(R.id.view_line);
        }

    }

    /**
     * Returns 0 only when columnStyle equals "电视" or "广播" exactly, and 1 otherwise. Example: "广播"
     * gives 0 and "视频" gives 1. onBindViewHolder and onCreateViewHolder branch on these two
     * values.
     */
    @Override
    public int getItemViewType(int position) {
        ColumnClassifyResponse.ColumnsBean column = columns.get(position);
        if (column.getColumnStyle().equals("电视")||column.getColumnStyle().equals("广播")) {
            return 0;
        } else  {
            return 1;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


        // The listeners below capture this item, so a tap acts on the group that was bound here,
        // not on whatever sits at this position later.
        final ColumnClassifyResponse.ColumnsBean item = columns.get(position);

        // Works the type out again from the item's style rather than asking the holder; both
        // answers come from the same check.
        switch (getItemViewType(position)) {

            case 0:

                TvLiveViewHolder threeViewHolder = (TvLiveViewHolder) holder;

                // The divider under a row is hidden only on the last row. With 5 rows, position 4
                // hides it and positions 0 to 3 show it. Both cases set visibility because holders
                // are recycled and may carry a previous state.
                if(position == columns.size()-1){
                    threeViewHolder.viewLine.setVisibility(View.GONE);
                }else {
                    threeViewHolder.viewLine.setVisibility(View.VISIBLE);
                }
                // Split line color comes from bgColor, the value given to the constructor.
                threeViewHolder.splitLine.setBackgroundColor(bgColor);


                // A group with at least one child shows the filtered grid and hides the poster
                // frame. A null item, or a missing or empty child list, shows the poster frame and
                // hides the grid.
                if (item != null && item.getColumns() != null && item.getColumns().size() > 0) {
                    List<ColumnClassifyResponse.ColumnBean> list = item.getColumns();
                    List<ColumnClassifyResponse.ColumnBean> tvTempList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        // Only children styled "电视" or "广播" are passed to the grid adapter. The
                        // click handler filters the children the same way, so a click maps back
                        // to the right child.
                        if (list.get(i).getColumnStyle().equals("电视")||list.get(i).getColumnStyle().equals("广播")) {
                            tvTempList.add(list.get(i));
                        }
                    }

                    // A new grid adapter is built on every bind. If no child has one of the two
                    // live styles, tvTempList is empty and the grid shows no cells.
                    TvLiveGridAdapter tvLiveGridAdapter = new TvLiveGridAdapter(context, tvTempList);
                    threeViewHolder.liveGrid.setAdapter(tvLiveGridAdapter);
                    threeViewHolder.liveGrid.setVisibility(View.VISIBLE);
                    threeViewHolder.ratioFrame.setVisibility(View.GONE);
                } else {
                    threeViewHolder.ratioFrame.setVisibility(View.VISIBLE);
                    threeViewHolder.liveGrid.setVisibility(View.GONE);

                    // The poster is loaded with Glide only while theme.isWiFi is set. Otherwise
                    // the placeholder drawable is put in directly and no network load starts.
                    if (theme.isWiFi) {
                        Glide.with(context).load(item.getHomePoster())
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .placeholder(R.drawable.holder_big_11)
                                .centerCrop()
                                .into(threeViewHolder.liveImage);

                        // The grayscale filter is applied only when themeGray equals 1.
                        if (theme.themeGray == 1) {
                            ImageFilters.applyGrayscale(threeViewHolder.liveImage);
                        }
                    } else {
                        threeViewHolder.liveImage.setImageDrawable(context.getResources()
                                .getDrawable(R.drawable.holder_big_11));
                    }
                }

                // Two rounded drawables, each with 10 dp corners, a 1 dp stroke and fill in
                // bgColor. They are set up the same way, so the selector built from them gives the
                // label the same look in every state it covers.
                GradientDrawable btnSubscribeBgOne = new GradientDrawable();
                int cornerRadiusSubscribe = DensityUtils.dp2px(context, 10f);
                btnSubscribeBgOne.setCornerRadius(cornerRadiusSubscribe);
                btnSubscribeBgOne.setColor(bgColor);
                btnSubscribeBgOne.setStroke(DensityUtils.dp2px(context, 1f), bgColor);

                GradientDrawable btnSubscribeBgTwo = new GradientDrawable();
                btnSubscribeBgTwo.setCornerRadius(DensityUtils.dp2px(context, 10f));
                btnSubscribeBgTwo.setStroke(DensityUtils.dp2px(context, 1f), bgColor);
                btnSubscribeBgTwo.setColor(bgColor);

                Drawable btnSubscribeBg = BitmapUtils.newSelector(context, btnSubscribeBgOne, btnSubscribeBgTwo, btnSubscribeBgTwo, btnSubscribeBgTwo);
                threeViewHolder.liveStateDesc.setBackgroundDrawable(btnSubscribeBg);


                // Visibility of the state label is decided in steps that later steps override. A
                // null title hides both the label and the state row. An empty title hides only the
                // state row. Finally, a non-empty liveAddress further down makes the label visible
                // again, even when nowSvgInfo is null.
                if (item.nowSvgInfo != null) {
                    threeViewHolder.liveStateDesc.setVisibility(View.VISIBLE);
                    // The null-title check just below hides the label whenever the title is null,
                    // so it also covers this case.
                    if (item.nowSvgInfo.getTitle() == null && item.nowSvgInfo.getCreateTime() == null) {
                        threeViewHolder.liveStateDesc.setVisibility(View.GONE);
                    }
                    if (item.nowSvgInfo.getTitle() == null) {
                        threeViewHolder.liveStateDesc.setVisibility(View.GONE);
                        threeViewHolder.liveStateLayout.setVisibility(View.GONE);
                    } else if (item.nowSvgInfo.getTitle() != null && item.nowSvgInfo.getTitle().equals("")) {
                        threeViewHolder.liveStateLayout.setVisibility(View.GONE);
                    } else {
                        threeViewHolder.liveStateLayout.setVisibility(View.VISIBLE);
                        threeViewHolder.liveStateView.setText(item.nowSvgInfo.getTitle());
                    }
                    threeViewHolder.liveName.setText(item.getColumnName());
                    // The time row needs a non-null title. With one, the start and end times are
                    // both formatted to HH:mm.
                    if (item.nowSvgInfo.getTitle() == null) {
                        threeViewHolder.liveTimeLayout.setVisibility(View.GONE);
                    } else {
                        String startDay = null;//存放转化后的开始时间
                        String endDay = null;//存放转化后的结束时间
                        try {
                            startDay = DateUtil.formatDateText(item.nowSvgInfo.getStartTime(), "HH:mm");
                            endDay = DateUtil.formatDateText(item.nowSvgInfo.getEndTime(), "HH:mm");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Both times must be non-empty for the row to show. Example: "09:00" and
                        // "10:30" give the text "09:00~10:30". A null end time clears the text and
                        // hides the row.
                        if (StringUtils.isEmpty(startDay) || StringUtils.isEmpty(endDay)) {
                            threeViewHolder.liveTimeView.setText("");
                            threeViewHolder.liveTimeLayout.setVisibility(View.GONE);
                        } else {
                            threeViewHolder.liveTimeView.setText(startDay + "~" + endDay);
                            threeViewHolder.liveTimeLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Without nowSvgInfo, the label and the state and time rows are all hidden.
                    // The liveAddress check at the end of this case can still show the label
                    // again.
                    threeViewHolder.liveStateDesc.setVisibility(View.GONE);
                    threeViewHolder.liveStateLayout.setVisibility(View.GONE);
                    threeViewHolder.liveTimeLayout.setVisibility(View.GONE);
                }
                // The name is set here for every live item, whether or not nowSvgInfo exists. The
                // set in the nowSvgInfo branch above only repeats it.
                threeViewHolder.liveName.setText(item.getColumnName());

                // A transparent selector drawable with color 0 stops the GridView from drawing its
                // default highlight behind a pressed cell.
                threeViewHolder.liveGrid.setSelector(new ColorDrawable(0));
                // The header shows the group's name; the grid cells get their text from
                // TvLiveGridAdapter.
                threeViewHolder.columnNameView.setText(item.getColumnName());
                // A new listener is set on each bind, replacing the previous holder's listener.
                threeViewHolder.liveGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view1, int position1, long id) {

                        // The children are filtered as for the grid, so grid positions match this list.
                        ArrayList<ColumnClassifyResponse.ColumnBean> columnList = new ArrayList<>();
                        for (ColumnClassifyResponse.ColumnBean child : item.getColumns()) {
                            if (child.getColumnStyle().equals("电视")||child.getColumnStyle().equals("广播")) {
                                columnList.add(child);
                            }
                        }
                        // Example: children styled "电视", "新闻", "广播" give a two-cell grid. Tapping
                        // cell 1 selects the "广播" child, which is index 2 in the unfiltered list.
                        ColumnClassifyResponse.ColumnBean columnBean = columnList.get(position1);

                        //跳转页面
                        ArticleNavigator.openTvCastDetail(context, columnBean, columnList, item.getColumnID(), position1, true);
                    }
                });

                // Tapping the poster converts the group itself into a child-style bean and opens
                // it as a column.
                threeViewHolder.liveImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ColumnClassifyResponse.ColumnBean columnBean = ColumnClassifyResponse.columnsBean2TvColumnBean(item);

                        // When ClickGuard.isFastClick() reports a rapid repeat tap, the handler
                        // returns before opening anything. The conversion above has already run by
                        // then.
                        if (ClickGuard.isFastClick()) {
                            return;
                        }

                        ArticleNavigator.openTvCastColumn(context, columnBean);
                    }
                });

                // This check runs last in the case, so a non-empty liveAddress shows the state
                // label no matter what the nowSvgInfo checks decided.
                if (item.liveAddress != null && !item.liveAddress.equals("")) {
                    threeViewHolder.liveStateDesc.setVisibility(View.VISIBLE);
                }

                break;
            case 1:
                TvVideoViewHolder videoViewHolder = (TvVideoViewHolder) holder;
                // Same last-row divider rule as the live case.
                if(position == columns.size()-1){
                    videoViewHolder.viewLine.setVisibility(View.GONE);
                }else {
                    videoViewHolder.viewLine.setVisibility(View.VISIBLE);
                }
                // Same object as item, read again by position.
                ColumnClassifyResponse.ColumnsBean videoColumnsBean = columns.get(position);
                videoViewHolder.splitLine.setBackgroundColor(bgColor);
                videoViewHolder.columnNameView.setText(videoColumnsBean.getColumnName());
                // The video grid gets the full child list, unfiltered, unlike the live case.
                List<ColumnClassifyResponse.ColumnBean> videoColumns = item.getColumns();
                List<ColumnClassifyResponse.ColumnBean> videoTempList = new ArrayList<>();
                TvVideoGridAdapter videoGridAdapter = new TvVideoGridAdapter(context,videoColumns);
                videoViewHolder.liveGrid.setAdapter(videoGridAdapter);
                videoViewHolder.liveGrid.setVisibility(View.VISIBLE);

                // The whole video wrapper is hidden when the group has no children, even though
                // the grid inside it was set visible just above.
                if(item.getColumns()!=null&&item.getColumns().size()>0){
                    videoViewHolder.videoLayout.setVisibility(View.VISIBLE);
                }else {
                    videoViewHolder.videoLayout.setVisibility(View.GONE);
                }

                // rightItemPos indexes item.getColumns() directly, because this grid shows the
                // unfiltered list.
                videoViewHolder.liveGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int rightItemPos, long id) {
                        ColumnClassifyResponse.ColumnBean videoBean = item.getColumns().get(rightItemPos);
                        ArrayList<ColumnClassifyResponse.ColumnBean> videoList = (ArrayList<ColumnClassifyResponse.ColumnBean>) item.getColumns();
                        // A "外链" child opens a web page. A link containing the substring checked
                        // below goes to CreditActivity; any other link opens a built URL in the
                        // web view.
                        if ("外链".equalsIgnoreCase(videoBean.columnStyle)) {
                            Intent webViewActivityIntent = new Intent();
                            Bundle webViewActivityBundle = new Bundle();
                            // When PayHelper.getLoginAccount() returns an account, its uid is
                            // appended with "&". Example: "…?a=1" with uid 42 becomes
                            // "…?a=1&uid=42". With no account the link is passed on unchanged.
                            if (videoBean.linkUrl != null && videoBean.linkUrl.contains("duiba")) {
                                Account a = PayHelper.getLoginAccount();
                                String jifenUrl = videoBean.linkUrl;
                                if (a != null) {
                                    jifenUrl += "&uid=" + a.getUid();
                                }
                                webViewActivityIntent.putExtra("url", jifenUrl);
                                Logger2.info("duiba url", jifenUrl);
                                webViewActivityIntent.setClass(context, CreditActivity.class);
                                context.startActivity(webViewActivityIntent);
                            } else {
                                // uid stays "0" when ReaderApplication has no account info.
                                String uid = "0";
                                Account account = ReaderApplication.getInstace().getAccountInfo();
                                if (account != null) {
                                    uid = "" + account.getUid();
                                }
                                // The URL is a fixed base with its "api/" segment stripped,
                                // followed by columnLink_detail with the column ID plus "_qjrb",
                                // the deviceID from ApiUrls.commonParams(), the theme color with
                                // any "#" removed, themeGray and uid. Example: column 15 and color
                                // "#1E88E5" give newsid=15_qjrb and themeColor=1E88E5.
                                webViewActivityBundle.putString("url", "https://h5.newsapp.example/api/".replace("api/", "")
                                        + "columnLink_detail?newsid=" + videoBean.getColumnID() + "_qjrb&xky_deviceid="
                                        + ApiUrls.commonParams().get("deviceID") + "&themeColor="
                                        + String.valueOf(theme.themeColor).replace("#", "") + "&themeGray="
                                        + theme.themeGray + "&uid=" + uid);
                                webViewActivityBundle.putString("columnName", videoBean.columnName);
                                ArticleNavigator.openWebView(context, webViewActivityBundle);
                            }
                        }else if(!"直播".equalsIgnoreCase(videoBean.columnStyle)  //直播
                                && !"生活".equalsIgnoreCase(videoBean.columnStyle)  //生活
                                && ( (!"新闻".equalsIgnoreCase(videoBean.columnStyle) && !"新闻icon".equalsIgnoreCase(videoBean.columnStyle))  //新闻
                                || videoBean.hasSubColumn != 0)                    //有子栏目
                                ){
                            // This chain runs when columnStyle is neither "直播" nor "生活", and is
                            // either not "新闻"/"新闻icon" or has a non-zero hasSubColumn. A "新闻"
                            // child with hasSubColumn 0 skips the chain and goes to
                            // NewsListActivity; with 3 it opens the tabbed list below. "读报" opens
                            // the e-paper with "0" and null.
                            if ("读报".equalsIgnoreCase(videoBean.columnStyle)) {   //读报栏目
                                new EpaperNavigator(context).openEpaper("0",null);
                            } else if( ("新闻".equalsIgnoreCase(videoBean.columnStyle) ||  "新闻icon".equalsIgnoreCase(videoBean.columnStyle) )           //有子栏目的新闻
                                    && videoBean.hasSubColumn > 0){

                                // A news child with hasSubColumn above 0 opens a tabbed news list,
                                // with thisAttID passed as a string. A negative hasSubColumn
                                // passes the outer check but not this one, matches no later style,
                                // and reaches the final else, which opens the detail screen.
                                Intent newsViewpagerIntent = new Intent();
                                Bundle newsViewpagerBundle = new Bundle();
                                newsViewpagerBundle.putString("thisAttID", "" + videoBean.columnID);
                                newsViewpagerBundle.putString("columnName",""+videoBean.columnName);
                                newsViewpagerBundle.putSerializable("column", ColumnClassifyResponse.columnsBean2NewColumn(videoBean));
                                newsViewpagerIntent.putExtras(newsViewpagerBundle);
                                newsViewpagerIntent.setClass(context,HomeServiceViewPagerNewsListActivity.class);
                                context.startActivity(newsViewpagerIntent);

                            }else if ("报料".equalsIgnoreCase(videoBean.columnStyle)) {  //报料栏目
                                // The form opens only when isFinished() returns false and
                                // checkShutUp then reports true to its callback. When isFinished()
                                // returns true, a waiting toast is shown instead.
                                if (!NotificationHolder.getInstance().isFinished()) {
                                    BanDialog.getInstance().checkShutUp(context, new BanDialog.ShutUpCallback() {
                                        @Override
                                        public void onResult(boolean isShutUped) {
                                            // The intent is built inside the callback, so nothing
                                            // opens until checkShutUp reports back, and nothing
                                            // opens on false.
                                            if (isShutUped) {
                                                Intent baoliaoActivityIntent = new Intent();
                                                Bundle baoliaoActivityBunble = new Bundle();
                                                baoliaoActivityIntent.setClass(context, BaoLiaoActivity.class);
                                                baoliaoActivityIntent.putExtra("isHomeLeft", true);
                                                baoliaoActivityIntent.putExtra("title", videoBean.columnName);
                                                baoliaoActivityIntent.putExtras(baoliaoActivityBunble);
                                                context.startActivity(baoliaoActivityIntent);
                                            }
                                        }
                                    });
                                } else {
                                    ToastUtils.show(context.getResources().getString(R.string.baoliao_uploading_waiting));
                                }
                            } else if ("书架".equals(videoBean.columnStyle)) {  //书架栏目
                                // The book case screen gets the ID and name as intent extras and
                                // the converted column through the bundle.
                                Intent bookCaseIntent = new Intent();
                                Bundle bookCaseBundle = new Bundle();
                                bookCaseIntent.setClass(context, HomeServiceBookCaseActivity.class);
                                bookCaseIntent.putExtra("thisAttID", videoBean.columnID);
                                bookCaseIntent.putExtra("theParentColumnName", videoBean.columnName);
                                bookCaseBundle.putSerializable("column", ColumnClassifyResponse.columnsBean2NewColumn(videoBean));
                                bookCaseIntent.putExtras(bookCaseBundle);
                                context.startActivity(bookCaseIntent);
                            } else if ("活动".equalsIgnoreCase(videoBean.columnStyle)) {  //活动栏目
                                // Opens the activity list with "activites_ismine" set to "0" and
                                // isNewsViewPager set to true.
                                Intent activitiesCaseIntent = new Intent();
                                activitiesCaseIntent.setClass(context, ActivityViewCaseActivity.class);
                                Bundle activitiesCaseBundle = new Bundle();
                                activitiesCaseBundle.putInt("thisAttID", videoBean.columnID);
                                activitiesCaseBundle.putSerializable("column", ColumnClassifyResponse.columnsBean2NewColumn(videoBean));
                                activitiesCaseBundle.putString("theParentColumnName", videoBean.columnName);
                                activitiesCaseBundle.putString("activites_ismine", "0");
                                activitiesCaseBundle.putBoolean("isNewsViewPager",true);
                                activitiesCaseIntent.putExtras(activitiesCaseBundle);
                                context.startActivity(activitiesCaseIntent);
                            }  else if ("政情".equals(videoBean.columnStyle)) {  //政情栏目
                                // isLv1Column true is passed along with the ID, name and converted
                                // column.
                                Intent politicalActivityIntent = new Intent();
                                politicalActivityIntent.setClass(context, HomePoliticalActivity.class);
                                Bundle politicalActivityBundle = new Bundle();
                                politicalActivityBundle.putInt("thisAttID", videoBean.columnID);
                                politicalActivityBundle.putString("theParentColumnName", videoBean.columnName);
                                politicalActivityBundle.putBoolean("isLv1Column", true);
                                politicalActivityBundle.putSerializable("column", ColumnClassifyResponse.columnsBean2NewColumn(videoBean));
                                politicalActivityIntent.putExtras(politicalActivityBundle);
                                context.startActivity(politicalActivityIntent);
                            } else if ("人民日报推荐".equalsIgnoreCase(videoBean.columnStyle)) {  //人民日报推荐栏目
                                // Forwards ID, name and columnStyle as extras. The bundle added
                                // after them is empty, so it contributes no extras.
                                Intent newsAgentIntent = new Intent();
                                Bundle newsAgentBundle = new Bundle();
                                newsAgentIntent.setClass(context, NewsAgentActivity.class);
                                newsAgentIntent.putExtra("thisAttID", videoBean.columnID);
                                newsAgentIntent.putExtra("theParentColumnName", videoBean.columnName);
                                newsAgentIntent.putExtra("columnStyle", videoBean.columnStyle);
                                newsAgentIntent.putExtras(newsAgentBundle);
                                context.startActivity(newsAgentIntent);
                            } else if(("服务".equals(videoBean.columnStyle)  //服务栏目
                                    || "服务分类".equals(videoBean.columnStyle)  //服务分类
                                    )){
                                // "服务" and "服务分类" are both handled here the same way, forwarding
                                // ID, name and style to HomeServiceActivity.
                                Intent newsAgentIntent = new Intent();
                                Bundle newsAgentBundle = new Bundle();
                                newsAgentIntent.setClass(context, HomeServiceActivity.class);
                                newsAgentIntent.putExtra("thisAttID", videoBean.columnID);
                                newsAgentIntent.putExtra("theParentColumnName", videoBean.columnName);
                                newsAgentIntent.putExtra("columnStyle", videoBean.columnStyle);
                                newsAgentIntent.putExtras(newsAgentBundle);
                                context.startActivity(newsAgentIntent);
                            } else if ("订阅".equals(videoBean.columnStyle)) {  //订阅栏目
                                // The Column built from the child has its columnId replaced by
                                // colSubRelID, so the subscription list opens for that related ID
                                // instead of columnID. colSubRelID must hold a decimal integer, or
                                // Integer.valueOf throws NumberFormatException.
                                Intent columnSubscribeIntent = new Intent();
                                Bundle columnSubscribeBundle = new Bundle();
                                columnSubscribeIntent.setClass(context, SubListActivityK.class);
                                Column columnSubscribeData=ColumnClassifyResponse.columnColumnsBean(videoBean);
                                columnSubscribeData.columnId=Integer.valueOf(videoBean.colSubRelID);
                                columnSubscribeBundle.putSerializable("column",columnSubscribeData);
                                columnSubscribeIntent.putExtras(columnSubscribeBundle);
                                context.startActivity(columnSubscribeIntent);
                            } else if ("服务分类".equals(videoBean.columnStyle)) {  //服务分类
                                Intent serviceClassifyIntent = new Intent();
                                Bundle serviceClassifyBundle = new Bundle();
                                serviceClassifyIntent.setClass(context, HomeServiceActivity.class);
                                serviceClassifyIntent.putExtra("thisAttID", videoBean.columnID);
                                serviceClassifyIntent.putExtra("theParentColumnName", videoBean.columnName);
                                serviceClassifyIntent.putExtras(serviceClassifyBundle);
                                context.startActivity(serviceClassifyIntent);
                            } else if("话题+".equals(videoBean.columnStyle)){  //话题 +
                                Intent topicPlusIntent = new Intent();
                                Bundle topicPlusBundle = new Bundle();
                                topicPlusIntent.setClass(context, TopicPlusColumnListActivity.class);
                                topicPlusBundle.putBoolean("isAddTopImage",true);
                                topicPlusBundle.putSerializable("column", ColumnClassifyResponse.columnsBean2NewColumn(videoBean));
                                topicPlusIntent.putExtras(topicPlusBundle);
                                context.startActivity(topicPlusIntent);
                            }else if ("话题详情".equals(videoBean.columnStyle)) { //话题详情

                                Intent quaneRioAddContentIntent = new Intent();
                                Bundle quaneRioAddContenBunble = new Bundle();
                                // topicDetailID stays 0 when keyword has no such key or is not
                                // valid JSON; the JSONException is only printed. Example: keyword
                                // {"topicDetailID":7} gives news_id 7.
                                int topicDetailID = 0; // 话题详情 ID
                                String keyWordJson = videoBean.keyword;
                                try {
                                    JSONObject jsonObject = new JSONObject(keyWordJson);
                                    if (jsonObject.has("topicDetailID")) {
                                        topicDetailID = jsonObject.getInt("topicDetailID");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                quaneRioAddContentIntent.setClass(context,TopicDetailActivity.class);
                                quaneRioAddContenBunble.putInt("news_id",topicDetailID);
                                quaneRioAddContenBunble.putInt("topicDetailType",videoBean.topicDetailType);
                                // The child is converted to a NewColumn and then back into a
                                // Column bean before it goes into the bundle.
                                quaneRioAddContenBunble.putSerializable("column",Column.NewColumn2ColumnBean(ColumnClassifyResponse.columnsBean2NewColumn(videoBean)));
                                quaneRioAddContentIntent.putExtras(quaneRioAddContenBunble);
                                context.startActivity(quaneRioAddContentIntent);

                            }else if("问答+".equals(videoBean.columnStyle)) { // 问答+

                                // Opens the Q&A column list with isAddTopImage and
                                // isFromMyQuanerio both set to true.
                                Intent quaneRioPlusIntent = new Intent();
                                Bundle quaneRioPlusBundle = new Bundle();
                                quaneRioPlusIntent.setClass(context, QuaneRioPlusColumnListActivity.class);
                                quaneRioPlusBundle.putSerializable("column", ColumnClassifyResponse.columnsBean2NewColumn(videoBean));
                                quaneRioPlusBundle.putBoolean("isAddTopImage", true);
                                quaneRioPlusBundle.putBoolean("isFromMyQuanerio", true);
                                quaneRioPlusIntent.putExtras(quaneRioPlusBundle);
                                context.startActivity(quaneRioPlusIntent);
                            } else if ("问政".equalsIgnoreCase(videoBean.columnStyle)) {    //问政

                                // Opens the political question list with isMyPolitical false and
                                // the child's name and converted column.
                                Intent askPoliticalIntent = new Intent();
                                Bundle askPoliticalBundle = new Bundle();
                                askPoliticalBundle.putString("columnName", videoBean.columnName);
                                askPoliticalBundle.putBoolean("isMyPolitical",false);
                                askPoliticalBundle.putSerializable("column", ColumnClassifyResponse.columnsBean2NewColumn(videoBean));
                                askPoliticalIntent.putExtras(askPoliticalBundle);

                                askPoliticalIntent.setClass(context, MyPoliticalListActivity.class);
                                context.startActivity(askPoliticalIntent);
                            }else if (videoBean.getColumnStyle().equals("视频")) { // 视频
                                // videoType 0 opens the video list with a Column copied field by
                                // field, and type 2 opens the detail screen. Any other videoType
                                // does nothing on tap.
                                if(videoBean.videoType == 0) {
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    Column videoColumn = new Column();
                                    videoColumn.setColumnStyle(videoBean.columnStyle);
                                    videoColumn.setColumnType(videoBean.channelType);
                                    videoColumn.setColumnId(videoBean.columnID);
                                    videoColumn.setColumnName(videoBean.columnName);
                                    videoColumn.setDescription(videoBean.description);
                                    videoColumn.setLinkUrl(videoBean.linkUrl);
                                    videoColumn.setColumnImgUrl(videoBean.imgUrl);
                                    videoColumn.setTopCount(videoBean.topCount);
                                    videoColumn.hasSubColumn = videoBean.hasSubColumn;
                                    videoColumn.setKeyword(videoBean.keyword);
                                    videoColumn.setFullNodeName(videoBean.fullColumn);
                                    // showColRead is turned into its string form by concatenation
                                    // with an empty string.
                                    videoColumn.showColRead = "" + videoBean.showColRead;
                                    bundle.putSerializable("column", videoColumn);
                                    bundle.putString("style", videoBean.columnStyle);
                                    // thisAttID goes in as a string here, while several other
                                    // branches pass the ID as an int.
                                    bundle.putString("thisAttID", videoBean.columnID + "");
                                    bundle.putString("columnName", videoBean.columnName);
                                    intent.putExtras(bundle);
                                    intent.setClass(context, VideoListFragmentActivity.class);
                                    context.startActivity(intent);
                                }else  if(videoBean.videoType == 2){
                                    // The unfiltered child list and rightItemPos match, because
                                    // this grid shows every child. The last argument is false
                                    // here, where the live grid passes true.
                                    ArticleNavigator.openTvCastDetail(context, videoBean, videoList, item.getColumnID(), rightItemPos, false);
                                }
                            } else if (videoBean.getColumnStyle().equals("小视频")){ //小视频

                                // Small video children open SmallVideoActivity with the converted
                                // column and the child's name.
                                Intent intent = new Intent(context, SmallVideoActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("column", ColumnClassifyResponse.columnsBean2NewColumn(videoBean));
                                bundle.putString("columnName", videoBean.columnName);
                                intent.putExtras(bundle);
                                context.startActivity(intent);

                            }else {  //其他为直播页栏目
                                // Any style not matched above, including unknown ones, opens the
                                // detail screen with the full child list and the tapped position.
                                ArticleNavigator.openTvCastDetail(context, videoBean, videoList, item.getColumnID(), rightItemPos, false);
                            }

                        }else {
                            // Reached for "直播", "生活", and "新闻"/"新闻icon" children with hasSubColumn
                            // 0. Each of these opens a plain news list for the child.
                            Intent moreNewsIntent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("column", ColumnClassifyResponse.columnColumnsBean(videoBean));
                            moreNewsIntent.putExtras(bundle);
                            moreNewsIntent.setClass(context,NewsListActivity.class);
                            context.startActivity(moreNewsIntent);
                        }
                    }
                });
                break;

        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;

        // Both view types inflate the same layout and differ only in the holder class, so each
        // type reads a different subset of the same views.
        if (viewType == 0) {
            // Inflating with a null parent leaves the root's XML layout_ attributes unapplied, so
            // the RecyclerView's layout manager supplies default layout params for the row.
            view = LayoutInflater.from(context).inflate(R.layout.tv_cast_gongge_item_layout, null);
            return new TvLiveViewHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.tv_cast_gongge_item_layout, null);
            return new TvVideoViewHolder(view);
        }

    }


}
