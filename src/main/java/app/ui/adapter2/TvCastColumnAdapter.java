/*
 * Builds list rows for groups of columns. Each row shows a title, a swipeable pager of cover
 * images and, when the group has visible sub-columns, a horizontal strip of name chips kept in
 * step with the pager. getView turns one group into parallel lists of image URLs, names and
 * sub-column beans, builds one image view per URL and wraps them in ColumnPagerAdapter. Tapping an
 * image picks the matching sub-column and routes it, by its style string, to an activity or a
 * navigator helper. The page chosen in each row is kept in selectedPositions, keyed by row
 * position, so a row that is bound again reopens on the same page.
 */
package app.ui.adapter2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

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
import com.galvovex.qujing.videoPlayer.ui.VideoListFragmentActivity;
import com.galvovex.qujing.welcome.beans.ColumnClassifyResponse;
import com.galvovex.qujing.widget.MaskableImageView;
import com.galvovex.qujing.widget.TypefaceTextView;

import analytics.ApiUrls;
import analytics.ArticleNavigator;

import app.gray.ImageFilters;
import app.gray.Logger2;
import app.pay.PayHelper;
import app.reminder.NotificationHolder;
import epaper.EpaperNavigator;

import app.util3.ClickGuard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util4.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A BaseAdapter whose items are the groups in columns. Item IDs are the positions themselves, and
 * all view building and click routing happens in getView.
 */
public class TvCastColumnAdapter extends BaseAdapter {
    private Context context;
    /**
     * Colour for the split line and the arrow button filters, also passed to TabChipAdapter. It is
     * 0 until the constructor sets it.
     */
    private int tintColor = 0;
    /**
     * Maps row position to the last selected pager page. It is seeded with 0 for each row present
     * at construction, written by onPageSelected and read when a row is bound again.
     */
    private HashMap<Integer, Integer> selectedPositions = new HashMap<>();
    /**
     * Holds the caller's list itself, since the constructor only stores the reference, so
     * clearColumns and appendColumns change the caller's list too.
     */
    private List<ColumnClassifyResponse.ColumnsBean> columns;
    private Point screenSize;
    private int screenWidth;
    private Rect visibleRect;
    private Rect scrollRect;
    /**
     * The application context cast to ThemeData. getView reads its isWiFi, themeGray and
     * themeColor fields at bind time, so changes to them show on the next bind.
     */
    ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    public TvCastColumnAdapter(Context context, List<ColumnClassifyResponse.ColumnsBean> columns, int tintColor) {
        this.context = context;
        this.columns = columns;
        this.tintColor = tintColor;
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        visibleRect = new Rect();
        scrollRect = new Rect();
        screenSize = new Point();
        // Must run after columns is assigned, and a null list here would throw. Only rows present
        // at construction get an entry.
        initPositions();
    }

    private void initPositions() {
        for (int i = 0; i < columns.size(); i++) {
            // Zero means the first page, which is the same value the restore step at the end of
            // getView treats as nothing to restore.
            selectedPositions.put(i, 0);
        }
    }


    /**
     * Empties the list in place without notifying, so the list view keeps its old rows until a
     * later notifyDataSetChanged, such as the one in appendColumns. selectedPositions keeps its
     * entries.
     */
    public void clearColumns() {
        if (columns != null) {
            columns.clear();
        }
    }

    /**
     * Adds to the stored list, so the constructor must have been given a non-null list. New rows
     * get no selectedPositions entry and open on page 0.
     */
    public void appendColumns(List<ColumnClassifyResponse.ColumnsBean> columns) {
        this.columns.addAll(columns);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Null-safe, whereas getItem and getView index the list directly.
        return columns == null ? 0 : columns.size();
    }

    @Override
    public Object getItem(int i) {
        // No bounds check is made, so an out-of-range index throws from the list.
        return columns.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Positions double as IDs, so an ID is not tied to a group once the list is cleared and
        // refilled.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        final View v;
        // On first use the row is inflated and its ViewHolder stored as the tag. Recycled rows
        // read the holder back from the tag.
        if (view == null) {
            v = LayoutInflater.from(context).inflate(R.layout.tv_cast_item_layout, viewGroup, false);
            holder = new ViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
            v = view;
        }
        final ViewHolder viewHolder = holder;
        final ColumnClassifyResponse.ColumnsBean columnsBean = columns.get(position);
        // The split line and both arrows are tinted with tintColor on every bind.
        viewHolder.splitLine.setBackgroundColor(tintColor);
        viewHolder.twoColumnName.setText(columnsBean.getColumnName());

        // Three lists are filled side by side: index k of imageUrls, visibleColumns and the local
        // names list all describe the same sub-column. The click handler relies on this when it
        // reads visibleColumns at the page index.
        List<String> imageUrls = new ArrayList<>();
        final ArrayList<ColumnClassifyResponse.ColumnBean> visibleColumns = new ArrayList<>();
        // This local list of names shadows the field columns for the rest of getView, including
        // the listeners below.
        List<String> columns = new ArrayList<>();
        // Hidden on every bind, because a recycled row may still show the strip from an earlier
        // group. It becomes visible again only when names are found.
        viewHolder.threeColumnLayout.setVisibility(View.GONE);
        viewHolder.leftButton.setColorFilter(tintColor);
        viewHolder.rightButton.setColorFilter(tintColor);
        // A group with sub-columns yields one page for each sub-column whose isHide is 0. For
        // example, three sub-columns with one hidden give two pages and two chips.
        if (columnsBean.getColumns() != null && columnsBean.getColumns().size() > 0) {
            List<ColumnClassifyResponse.ColumnBean> tempColumns = columnsBean.getColumns();
            for (int i = 0; i < tempColumns.size(); i++) {
                if (tempColumns.get(i).getIsHide() == 0) {
                    // In a group styled 视频, sub-columns styled 视频 or 小视频 show colLifeBg and the
                    // others show imgUrl. In any other group every page shows homePoster.
                    if (columnsBean.getColumnStyle().equals("视频")) {
                        if (tempColumns.get(i).getColumnStyle().equals("视频") || tempColumns.get(i).getColumnStyle().equals("小视频")) {
                            imageUrls.add(tempColumns.get(i).colLifeBg);
                        } else {
                            imageUrls.add(tempColumns.get(i).getImgUrl());
                        }
                    } else {
                        imageUrls.add(tempColumns.get(i).getHomePoster());
                    }
                    columns.add(tempColumns.get(i).getColumnName());
                    visibleColumns.add(tempColumns.get(i));
                }
            }
        } else {
            // A group with no sub-columns yields one page from the group itself and no names. The
            // chip strip then stays hidden, and the click handler converts the group into a
            // sub-column bean.
            if (columnsBean.getColumnStyle().equals("视频")) {
                imageUrls.add(columnsBean.getColLifeBg());
            } else {

                imageUrls.add(columnsBean.getHomePoster());
            }
        }
        // One image view is made per URL, so an empty URL list gives a pager with no pages.
        List<MaskableImageView> images = new ArrayList<>();
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        for (int j = 0; j < imageUrls.size(); j++) {

            // themeGray is passed to each view and is also used for the filter below.
            final MaskableImageView imageView = new MaskableImageView(context, theme.themeGray);
            imageView.setLayoutParams(itemParams);
            imageView.setBackgroundDrawable(context.getResources().getDrawable(R.color.selector_press));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // When isWiFi is false, only the placeholder is shown and no image is requested.
            if (!theme.isWiFi) {
                // 图片显示
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
            } else {
                // The placeholder shows while Glide loads, and the decoded resource is cached on
                // disk.
                Glide.with(context).load(imageUrls.get(j))
                        .placeholder(context.getResources().getDrawable(R.drawable.holder_21))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView);
                // The grayscale filter applies only on the loading path, and only when themeGray
                // equals 1.
                if (theme.themeGray == 1) {
                    ImageFilters.applyGrayscale(imageView);
                }
            }
            images.add(imageView);
            // Copied into a final local so that each listener keeps its own page index.
            final int imagePos = j;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The pressed state is set before the fast-click check, so a rejected tap
                    // still shows the press.
                    imageView.setPressed(true);
                    // Takes visibleColumns at this page index, which lines up because both lists
                    // grew in the same loop. When the group had no visible sub-columns, the group
                    // itself is converted instead.
                    ColumnClassifyResponse.ColumnBean column = null;
                    if (visibleColumns.size() > 0) {
                        column = visibleColumns.get(imagePos);
                    } else {
                        column = ColumnClassifyResponse.columnsBean2TvColumnBean(columnsBean);
                    }
                    // The group's full sub-column list, hidden ones included. The video-detail
                    // branches pass this list on instead of visibleColumns.
                    ArrayList<ColumnClassifyResponse.ColumnBean> columns = (ArrayList<ColumnClassifyResponse.ColumnBean>) columnsBean.getColumns();
                    // A tap that ClickGuard reports as a fast click ends here without navigating.
                    if (ClickGuard.isFastClick()) return;
                    // Video groups dispatch on the tapped sub-column's style. The checks run in
                    // order and the first match wins.
                    if (columnsBean.getColumnStyle().equals("视频")) {
                        // Read here for the 视频 branch below: 0 opens the video list, 2 opens the
                        // detail view and any other value does nothing.
                        int videoAtts = column.videoType;
                        // External-link sub-columns take one of two paths, depending on whether
                        // linkUrl contains the marker string tested below.
                        if ("外链".equalsIgnoreCase(column.columnStyle)) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            String urlStr = "0";
                            String linkUrl = column.linkUrl;
                            // When someone is logged in, the account's uid is appended to a marked
                            // link as a query parameter. The result opens CreditActivity as the
                            // url extra, and with no account the link is passed on unchanged.
                            if (linkUrl != null && linkUrl.contains("duiba")) {
                                Account accoount = PayHelper.getLoginAccount();
                                StringBuilder url = new StringBuilder(linkUrl);
                                if (accoount != null) {
                                    url.append("&uid=");
                                    url.append(accoount.getUid());
                                }
                                intent.putExtra("url", url.toString());
                                Logger2.info("duiba url", url.toString());
                                intent.setClass(context, CreditActivity.class);
                                context.startActivity(intent);
                            } else {
                                // urlStr stays at the string 0 when there is no account, so the
                                // uid parameter is always present.
                                Account acc = ReaderApplication.getInstace().getAccountInfo();
                                if (acc != null) {
                                    urlStr = "" + acc.getUid();
                                }

                                // Builds the detail address from the base address with its api/
                                // segment removed. It then appends the column ID with a fixed
                                // suffix, the deviceID from the common parameters, the theme
                                // colour without its # sign, themeGray and the uid.
                                String url = "https://h5.portal.example/api/".replace("api/", "") + "columnLink_detail?newsid=" + column.getColumnID() + "_qjrb&xky_deviceid=" + ApiUrls.commonParams().get("deviceID") + "&themeColor=" + String.valueOf(theme.themeColor).replace("#", "") + "&themeGray=" + theme.themeGray + "&uid=" + urlStr;
                                bundle.putString("url", url);
                                bundle.putString("columnName", column.columnName);
                                // The address and the column name go to ArticleNavigator in one
                                // bundle.
                                ArticleNavigator.openWebView(context, bundle);
                            }
                        } else if ("直播".equalsIgnoreCase(column.columnStyle) || "生活".equalsIgnoreCase(column.columnStyle) || (("新闻".equalsIgnoreCase(column.columnStyle) || "新闻icon".equalsIgnoreCase(column.columnStyle)) && column.hasSubColumn == 0)) {
                            Intent news_intent = new Intent();
                            Bundle news_bundle = new Bundle();
                            news_bundle.putSerializable("column", ColumnClassifyResponse.columnColumnsBean(column));
                            news_intent.putExtras(news_bundle);
                            news_intent.setClass(context, NewsListActivity.class);
                            context.startActivity(news_intent);
                        } else if ("读报".equalsIgnoreCase(column.columnStyle)) {
                            // Opens the e-paper with the fixed arguments shown, whichever column
                            // was tapped.
                            EpaperNavigator navigator = new EpaperNavigator(context);
                            navigator.openEpaper("0", null);
                        } else if (("新闻".equalsIgnoreCase(column.columnStyle) || "新闻icon".equalsIgnoreCase(column.columnStyle)) && column.hasSubColumn > 0) {
                            Intent service_intent = new Intent();
                            Bundle service_bundle = new Bundle();
                            // Here the ID travels as a string, while the 活动 and 政情 branches put it
                            // as an int under the same key.
                            service_bundle.putString("thisAttID", "" + column.columnID);
                            service_bundle.putString("columnName", "" + column.columnName);
                            service_bundle.putSerializable("column", ColumnClassifyResponse.columnsBean2NewColumn(column));
                            service_intent.putExtras(service_bundle);
                            service_intent.setClass(context, HomeServiceViewPagerNewsListActivity.class);
                            context.startActivity(service_intent);
                        } else if ("报料".equalsIgnoreCase(column.columnStyle)) {
                            // A new report screen opens while isFinished() is false, as at the
                            // other 报料 entries. Otherwise a waiting toast is shown.
                            if (!NotificationHolder.getInstance().isFinished()) {
                                Intent bao_liao_intent = new Intent();
                                Bundle bao_liao_bundle = new Bundle();
                                bao_liao_intent.setClass(context, BaoLiaoActivity.class);//跳转到报料界面
                                bao_liao_intent.putExtra("isHomeLeft", true);
                                bao_liao_intent.putExtra("title", column.columnName);
                                bao_liao_intent.putExtras(bao_liao_bundle);
                                context.startActivity(bao_liao_intent);
                            } else {
                                ToastUtils.show(context.getResources().getString(R.string.baoliao_uploading_waiting));
                            }
                        } else if ("书架".equals(column.columnStyle)) {
                            Intent book_intent = new Intent();
                            Bundle book_bundle = new Bundle();
                            book_intent.setClass(context, HomeServiceBookCaseActivity.class);
                            book_intent.putExtra("thisAttID", column.columnID);
                            book_intent.putExtra("theParentColumnName", column.columnName);
                            book_bundle.putSerializable("column", ColumnClassifyResponse.columnsBean2NewColumn(column));
                            book_intent.putExtras(book_bundle);
                            context.startActivity(book_intent);
                        } else if ("活动".equalsIgnoreCase(column.columnStyle)) {
                            Intent activites_intent = new Intent();
                            activites_intent.setClass(context, ActivityViewCaseActivity.class);
                            Bundle activites_bundle = new Bundle();
                            activites_bundle.putInt("thisAttID", column.columnID);
                            activites_bundle.putSerializable("column", ColumnClassifyResponse.columnsBean2NewColumn(column));
                            activites_bundle.putString("theParentColumnName", column.columnName);
                            activites_bundle.putString("activites_ismine", "0");
                            activites_bundle.putBoolean("isNewsViewPager", true);
                            activites_intent.putExtras(activites_bundle);
                            context.startActivity(activites_intent);
                        } else if ("政情".equals(column.columnStyle)) {
                            Intent home_servic_intent = new Intent();
                            Bundle home_servic_bundle = new Bundle();
                            home_servic_intent.setClass(context, HomePoliticalActivity.class);
                            home_servic_bundle.putInt("thisAttID", column.columnID);
                            home_servic_bundle.putString("theParentColumnName", column.columnName);
                            home_servic_bundle.putBoolean("isLv1Column", true);
                            home_servic_bundle.putSerializable("column", ColumnClassifyResponse.columnsBean2NewColumn(column));
                            home_servic_intent.putExtras(home_servic_bundle);
                            context.startActivity(home_servic_intent);
                        } else if ("人民日报推荐".equalsIgnoreCase(column.columnStyle)) {
                            Intent news_agent_intent = new Intent();
                            Bundle news_agent_bundle = new Bundle();

                            news_agent_intent.setClass(context, NewsAgentActivity.class);
                            news_agent_intent.putExtra("thisAttID", column.columnID);
                            news_agent_intent.putExtra("theParentColumnName", column.columnName);
                            news_agent_intent.putExtra("columnStyle", column.columnStyle);
                            news_agent_intent.putExtras(news_agent_bundle);
                            context.startActivity(news_agent_intent);
                        } else if ("服务".equals(column.columnStyle) || "服务分类".equals(column.columnStyle)) {
                            Intent home_service_intent = new Intent();
                            Bundle home_service_bundle = new Bundle();
                            // Both 服务 and 服务分类 land here, with the style passed on as an extra.
                            home_service_intent.setClass(context, HomeServiceActivity.class);
                            home_service_intent.putExtra("thisAttID", column.columnID);
                            home_service_intent.putExtra("theParentColumnName", column.columnName);
                            home_service_intent.putExtra("columnStyle", column.columnStyle);
                            home_service_intent.putExtras(home_service_bundle);
                            context.startActivity(home_service_intent);
                        } else if ("订阅".equals(column.columnStyle)) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            intent.setClass(context, SubListActivityK.class);
                            Column column1 = ColumnClassifyResponse.columnColumnsBean(column);
                            // The column ID is replaced by colSubRelID, so that string must parse
                            // as an integer, or Integer.valueOf throws NumberFormatException and
                            // the tap fails.
                            column1.columnId = Integer.valueOf(column.colSubRelID);
                            bundle.putSerializable("column", column1);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } else if ("服务分类".equals(column.columnStyle)) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            intent.setClass(context, HomeServiceActivity.class);
                            intent.putExtra("thisAttID", column.columnID);
                            intent.putExtra("theParentColumnName", column.columnName);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } else if ("话题+".equals(column.columnStyle)) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            intent.setClass(context, TopicPlusColumnListActivity.class);
                            bundle.putBoolean("isAddTopImage", true);
                            bundle.putSerializable("column", ColumnClassifyResponse.columnsBean2NewColumn(column));
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } else if ("话题详情".equals(column.columnStyle)) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            int topicDetailId = 0;
                            // keyword is parsed as a JSON object. If it is not valid JSON or has
                            // no topicDetailID, the ID stays 0 and the screen still opens.
                            String keyword = column.keyword;
                            try {
                                JSONObject jsonObject = new JSONObject(keyword);
                                if (jsonObject.has("topicDetailID")) {
                                    topicDetailId = jsonObject.getInt("topicDetailID");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            intent.setClass(context, TopicDetailActivity.class);
                            bundle.putInt("news_id", topicDetailId);
                            // The sub-column is converted to a NewColumn and then back to a Column
                            // bean before being stored.
                            bundle.putSerializable("column", Column.NewColumn2ColumnBean(ColumnClassifyResponse.columnsBean2NewColumn(column)));
                            bundle.putInt("topicDetailType", column.topicDetailType);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } else if ("问答+".equals(column.columnStyle)) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            intent.setClass(context, QuaneRioPlusColumnListActivity.class);
                            bundle.putSerializable("column", ColumnClassifyResponse.columnsBean2NewColumn(column));
                            bundle.putBoolean("isAddTopImage", true);
                            bundle.putBoolean("isFromMyQuanerio", true);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } else if ("问政".equalsIgnoreCase(column.columnStyle)) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString("columnName", column.columnName);
                            bundle.putBoolean("isMyPolitical", false);
                            bundle.putSerializable("column", ColumnClassifyResponse.columnsBean2NewColumn(column));
                            intent.putExtras(bundle);
                            intent.setClass(context, MyPoliticalListActivity.class);
                            context.startActivity(intent);
                        } else if (column.getColumnStyle().equals("视频")) {
                            // Unlike the other branches, this one builds the Column field by field
                            // from the sub-column. channelType becomes the column type, and
                            // showColRead is stored as a string.
                            if (videoAtts == 0) {
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                Column bundleColumn = new Column();
                                bundleColumn.setColumnStyle(column.columnStyle);
                                bundleColumn.setColumnType(column.channelType);
                                bundleColumn.setColumnId(column.columnID);
                                bundleColumn.setColumnName(column.columnName);
                                bundleColumn.setDescription(column.description);
                                bundleColumn.setLinkUrl(column.linkUrl);
                                bundleColumn.setColumnImgUrl(column.imgUrl);
                                bundleColumn.setTopCount(column.topCount);
                                bundleColumn.hasSubColumn = column.hasSubColumn;
                                bundleColumn.setKeyword(column.keyword);
                                bundleColumn.setFullNodeName(column.fullColumn);
                                bundleColumn.showColRead = column.showColRead + "";
                                bundle.putSerializable("column", bundleColumn);
                                bundle.putString("style", column.columnStyle);
                                bundle.putString("thisAttID", column.columnID + "");
                                bundle.putString("columnName", column.columnName);
                                intent.putExtras(bundle);
                                intent.setClass(context, VideoListFragmentActivity.class);
                                context.startActivity(intent);
                            } else if (videoAtts == 2) {
                                // Passes the full sub-column list and the row position, not the
                                // page index.
                                ArticleNavigator.openTvCastDetail(context, column, columns, columnsBean.getColumnID(), position, false);
                            }
                        } else if (column.getColumnStyle().equals("小视频")) {
                            Intent smallVideoIntent = new Intent(context, SmallVideoActivity.class);
                            Bundle smallVideoBundle = new Bundle();
                            smallVideoBundle.putSerializable("column",
                                    ColumnClassifyResponse.columnsBean2NewColumn(column));
                            smallVideoBundle.putString("columnName", column.columnName);
                            smallVideoIntent.putExtras(smallVideoBundle);
                            context.startActivity(smallVideoIntent);
                        } else {
                            // Any style not matched above falls back to the detail view with the
                            // same arguments as videoType 2.
                            ArticleNavigator.openTvCastDetail(context, column, columns, columnsBean.getColumnID(), position, false);
                        }
                    } else {
                        // Non-video rows pass the visible sub-columns, the tapped page index and
                        // true as the final argument. Video rows pass the row position and false.
                        ArticleNavigator.openTvCastDetail(context, column, visibleColumns, columnsBean.getColumnID(), imagePos, true);
                    }
                }
            });
        }
        // A new pager adapter is made on every bind, because the image views are built per bind
        // and each view can have only one parent.
        ColumnPagerAdapter adapter = new ColumnPagerAdapter(images);
        // Old listeners are removed first. On a recycled row they still point at the previous
        // group's chip adapter and row position, and would otherwise keep updating them alongside
        // the new ones.
        viewHolder.viewPager.clearOnPageChangeListeners();
        viewHolder.threeRecyclerView.clearOnScrollListeners();
        viewHolder.viewPager.setAdapter(adapter);

        // The chip strip and its listeners exist only when at least one visible sub-column name
        // was found.
        if (columns.size() > 0) {
            LinearLayoutManager lm = new LinearLayoutManager(context);
            lm.setOrientation(LinearLayoutManager.HORIZONTAL);
            viewHolder.threeRecyclerView.setLayoutManager(lm);
            // Declared final so that the pager, scroll and chip listeners below all update the
            // same instance.
            final TabChipAdapter tabChipAdapter = new TabChipAdapter(context, columns, tintColor);
            viewHolder.threeRecyclerView.setAdapter(tabChipAdapter);
            viewHolder.threeColumnLayout.setVisibility(View.VISIBLE);

            // Keeps the chips in step with swipes and records the page so the row reopens on it.
            viewHolder.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int pos) {
                    RecyclerView.LayoutManager layoutManager = viewHolder.threeRecyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager layoutManager1 = (LinearLayoutManager) layoutManager;
                        int lastVisibleItemPosition = layoutManager1.findLastVisibleItemPosition();
                        int findFirstVisibleItemPosition = layoutManager1.findFirstVisibleItemPosition();
                        // Child indices are relative to the first attached child, and a missing
                        // child counts as left edge 0. Example: with first visible 0, last visible
                        // 4 and page 1, left edges 100 and 300 at children 1 and 3 give x = (100 -
                        // 300) / 2 = -100, a 100 px scroll toward the start.
                        int firstLeft = viewHolder.threeRecyclerView.getChildAt(pos - findFirstVisibleItemPosition) != null ? viewHolder.threeRecyclerView.getChildAt(pos - findFirstVisibleItemPosition).getLeft() : 0;
                        int lastLeft = viewHolder.threeRecyclerView.getChildAt(lastVisibleItemPosition - pos) != null ? viewHolder.threeRecyclerView.getChildAt(lastVisibleItemPosition - pos).getLeft() : 0;
                        int x = (firstLeft - lastLeft) / 2;
                        viewHolder.threeRecyclerView.smoothScrollBy(x, 0);
                        // The chip adapter is told the new page and then fully refreshed.
                        tabChipAdapter.selectChip(pos);
                        tabChipAdapter.notifyDataSetChanged();
                        // position here is the row position captured from getView, not a page
                        // index.
                        selectedPositions.put(position, pos);
                    }
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // Shows the left arrow whenever the first chip is not fully visible, and the right
            // arrow while the last chip is not fully visible. The listener's fields start fresh on
            // each bind.
            viewHolder.threeRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                boolean scrolledForward = false;
                private boolean showRightButton = false;
                private boolean firstScroll = true;

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                        int lastVisablePos = manager.findLastVisibleItemPosition();
                        int lastCompletelyPos = manager.findLastCompletelyVisibleItemPosition();
                        int firstCompletelyPos = manager.findFirstCompletelyVisibleItemPosition();
                        Logger2.info("tvcast", "第一个是否可见：" + firstCompletelyPos);
                        Logger2.info("tvcast", "最后一个是否可见："+lastVisablePos);
                        // findFirstCompletelyVisibleItemPosition gives -1 when no chip is fully
                        // visible, and that case also shows the left arrow.
                        if (firstCompletelyPos != 0) {
                            viewHolder.leftButton.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.leftButton.setVisibility(View.GONE);
                        }
                        // Only the first callback decides whether the right arrow is needed at
                        // all. If the last chip was already attached and fully visible then,
                        // showRightButton stays false and later callbacks leave the arrow hidden.
                        if (firstScroll) {
                            // columns is the local names list, so size() - 1 is the last chip's
                            // adapter position, while getChildAt takes an index among attached
                            // children.
                            if ((manager.getChildAt(columns.size() - 1) != null && lastCompletelyPos == columns.size() - 1)) {
                                viewHolder.rightButton.setVisibility(View.GONE);
                                showRightButton = false;
                            } else {
                                viewHolder.rightButton.setVisibility(View.VISIBLE);
                                showRightButton = true;
                            }
                            firstScroll = false;
                        }

                        // Once needed, the right arrow hides only while the last chip is fully
                        // visible.
                        if (showRightButton) {
                            if (lastCompletelyPos == columns.size() - 1) {
                                viewHolder.rightButton.setVisibility(View.GONE);
                            } else {
                                viewHolder.rightButton.setVisibility(View.VISIBLE);
                            }
                        }
                        if (dx > 0) {
                            //向左滑动
                            scrolledForward = true;
                        } else {
                            //向右滑动
                            scrolledForward = false;
                        }
                    }
                }

            });

            // Tapping a chip centres it, moves the pager to that page and selects the chip.
            tabChipAdapter.setOnChipClickListener(new TabChipAdapter.OnChipClickListener() {
                @Override
                public void onChipClick(int pos, View view) {
                    RecyclerView.LayoutManager layoutManager = viewHolder.threeRecyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager layoutManager1 = (LinearLayoutManager) layoutManager;
                        int lastVisibleItemPos = layoutManager1.findLastVisibleItemPosition();
                        int firstVisableItemPos = layoutManager1.findFirstVisibleItemPosition();
                        // Uses the same centring arithmetic as onPageSelected above.
                        int left = viewHolder.threeRecyclerView.getChildAt(pos - firstVisableItemPos).getLeft();
                        int right = viewHolder.threeRecyclerView.getChildAt(lastVisibleItemPos - pos).getLeft();
                        int x = (left - right) / 2;
                        viewHolder.threeRecyclerView.smoothScrollBy(x, 0);
                        // When the page changes, this also fires onPageSelected above, which
                        // records the page in selectedPositions.
                        viewHolder.viewPager.setCurrentItem(pos);
                        tabChipAdapter.selectChip(pos);
                        tabChipAdapter.notifyDataSetChanged();
                    }
                }
            });


            // positions appended after construction have no saved entry yet
            if (selectedPositions.get(position) != null && selectedPositions.get(position) != 0) {
                // Saved page 0 is the pager's default, so only nonzero pages are restored.
                Integer pos = selectedPositions.get(position);
                viewHolder.viewPager.setCurrentItem(pos);
                RecyclerView.LayoutManager layoutManager = viewHolder.threeRecyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager layoutManager1 = (LinearLayoutManager) layoutManager;
                    int lastVisibleItemPosition = layoutManager1.findLastVisibleItemPosition();
                    int findFirstVisibleItemPosition = layoutManager1.findFirstVisibleItemPosition();

                    // Same centring as in onPageSelected. When the needed children are not
                    // attached, their missing edges count as 0.
                    int firstLeft = viewHolder.threeRecyclerView.getChildAt(pos - findFirstVisibleItemPosition) != null ? viewHolder.threeRecyclerView.getChildAt(pos - findFirstVisibleItemPosition).getLeft() : 0;
                    int lastLeft = viewHolder.threeRecyclerView.getChildAt(lastVisibleItemPosition - pos) != null ? viewHolder.threeRecyclerView.getChildAt(lastVisibleItemPosition - pos).getLeft() : 0;
                    int x = (firstLeft - lastLeft) / 2;
                    viewHolder.threeRecyclerView.smoothScrollBy(x, 0);
                    viewHolder.viewPager.setCurrentItem(pos);
                    tabChipAdapter.selectChip(pos);
                    tabChipAdapter.notifyDataSetChanged();
                }
                Logger2.info("tvcast", "还原上次pos：" + String.valueOf(selectedPositions.get(position)));
            }
        }
        // Returns the inflated or recycled row, now bound to this group.
        return v;
    }

    /**
     * Holds the row's child views, looked up once when the row is inflated and read back from the
     * tag afterwards.
     */
    static class ViewHolder {
        View splitLine;
        TypefaceTextView twoColumnName;
        FrameLayout threeColumnLayout;
        ImageView leftButton;
        ImageView rightButton;
        ViewPager viewPager;
        RecyclerView threeRecyclerView;
        ViewHolder(View v) {
            splitLine = v.findViewById(R.id.splite_line);
            twoColumnName = ((TypefaceTextView) v.findViewById(R.id.tv_two_column_name));
            threeColumnLayout = ((FrameLayout) v.findViewById(R.id.three_column_layout));
            leftButton = ((ImageView) v.findViewById(R.id.tvcast_left_btn));
            rightButton = ((ImageView) v.findViewById(R.id.tvcast_right_btn));
            viewPager = ((ViewPager) v.findViewById(R.id.tvcast_viewpager));
            threeRecyclerView = ((RecyclerView) v.findViewById(R.id.three_recyclerview));

        }
    }

    /**
     * The pages are the prebuilt image views themselves, so each view serves as its own key.
     */
    class ColumnPagerAdapter extends PagerAdapter {
        private List<MaskableImageView> pageViews;

        public ColumnPagerAdapter(List<MaskableImageView> imgs) {
            pageViews = imgs;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes by position from the same list that instantiateItem adds from, so that list
            // must not change while the pager uses it.
            container.removeView(pageViews.get(position));
        }

        @Override
        public int getCount() {
            if (pageViews == null)
                return 0;
            return pageViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the prebuilt view to the container and returns it, so isViewFromObject can
            // match it by identity.
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
