package com.galvovex.qujing.subscribe.adapter;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bravizo.model.interfaces.ViewAction;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.util.DateUtil;
import com.galvovex.qujing.util.VideoWatchTracker;
import com.galvovex.qujing.util.DensityUtils;

import analytics.JsonUtils;
import analytics.WebViewUtils;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import app.gray.Logger2;

public class SubDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private int bigPic;
    private boolean hasColumnHeader;
    private AliyunVodPlayerView playerView;
    private ViewHolderBig bigViewHolder;
    public VideoWatchTracker jsonHelper;
    private String dateKey;
    private String liveEndLabel;
    private String activeStartKey;
    private String activeEndKey;
    private String voteStartKey;
    private String voteEndKey;
    private String askStartKey;
    private String askEndKey;
    private String contentKey;

    private ArrayList<HashMap<String, String>> cachedList;
    private ArrayList<HashMap<String, String>> dataList;
    private ArrayList<HashMap<String, String>> pendingList;

    public void setCurrentPosition(int position) {
        columnPosition = position;
    }

    private String columnIdParam;
    private int columnPosition;

    private final int playPositionMs;

    public int columnHeaderCount;

    private final int pageSize;
    private final int columnCount;
    private final int itemWidth;

    private HashMap<String, String> extraParams;
    private Context context;

    public ArrayList<NewColumn> columnList;

    public void setExtras(HashMap map) {
        extraParams = map;
    }

    public void playVideo(AliyunVodPlayerView myPlayer, String videoUrl, String title) {
        if (null == myPlayer) {
            return;
        }
        // The surface and controls are hidden before the new source is set, so the previous frame
        // is not shown while loading.
        if (null != myPlayer.getPlayerView() && null != myPlayer.getmControlView()) {
            myPlayer.getPlayerView().setVisibility(View.GONE);
            myPlayer.getmControlView().A(ViewAction.HideType.Normal);
        }
        UrlSource vidSts = new UrlSource();
        vidSts.setUri(videoUrl);
        PlayerConfig pConf = myPlayer.getPlayerConfig();
        // A 30 second network timeout with 5 retries and the web view user agent are applied only
        // when the player exposes a config.
        if (null != pConf) {
            pConf.mNetworkTimeout = 30000;
            pConf.mNetworkRetryCount = 5;
            pConf.mUserAgent = WebViewUtils.getUserAgent();
            myPlayer.setPlayerConfig(pConf);
        }

        vidSts.setTitle(title);
        myPlayer.P0(vidSts, false);
    }

    public void releasePlayer() {
        if (null != bigViewHolder) {
            bigViewHolder.small_player_layout.setVisibility(View.VISIBLE);
            bigViewHolder.player_layout.setVisibility(View.GONE);
            bigViewHolder.bottom_progress_bar2.setVisibility(View.GONE);
            bigViewHolder.video_top_layout.setVisibility(View.VISIBLE);
            // The play report is submitted only when a player was active, and the player reference
            // is cleared so a second release does nothing.
            if (null != playerView) {
                // The surface view is hidden on API levels above 25 before the player is stopped.
                if (Build.VERSION.SDK_INT > 25 && playerView.getPlayerView() != null) {
                    playerView.getPlayerView().setVisibility(View.GONE);
                }
                playerView.z0();
                playerView = null;
                if(jsonHelper != null){
                    jsonHelper.submit();
                }
            }
            // Clearing the holder makes releasePlayer a no-op until a new big holder is assigned.
            bigViewHolder = null;
        }
    }

    /**
     * 根据不同数据获得不同标签图标
     */
    public Drawable getStatusIcon(int itemViewType, int state) {
        Drawable drawable = null;
        int img_Id = 0;

        Resources resources = context.getResources();
        if (itemViewType == 6) {//直播
            if (state == 0) {
                img_Id = R.drawable.living_not_begin_icon;
            } else if (state == 1) {
                img_Id = R.drawable.living_icon;
            } else if (state == 2) {
                img_Id = R.drawable.living_end_icon;
            }
        } else if (itemViewType == 2) {//提问
            if (state == 0) {
                img_Id = R.drawable.ask_not_begin_icon;
            } else if (state == 1) {
                img_Id = R.drawable.ask_ing_icon;
            } else if (state == 2) {
                img_Id = R.drawable.ask_end_icon;
            }
        } else if (itemViewType == 3) {//投票
            if (state == 0) {
                img_Id = R.drawable.vote_not_begin_icon;
            } else if (state == 1) {
                img_Id = R.drawable.voteing_icon;
            } else if (state == 2) {
                img_Id = R.drawable.vote_end_icon;
            }
        } else if (itemViewType == 20) {//活动
            if (state == 0) {
                img_Id = R.drawable.activites_not_begin_icon;
            } else if (state == 1) {
                img_Id = R.drawable.activites_icon;
            } else if (state == 2) {
                img_Id = R.drawable.activites_end_icon;
            }
        }

        //默认是活动结束图标
        if (img_Id == 0) {
            img_Id = R.drawable.activites_end_icon;
        }

        // The fallback icon guarantees a non-zero resource id, so getDrawable is never called with
        // 0.
        drawable = resources.getDrawable(img_Id);
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Only the older style rescales the bitmap, growing it by 15dp in width and 5dp in height
        // over the intrinsic size.
        if (ReaderApplication.getInstace().olderVersion) {
            //旧版样式：图标宽加15dp、高加5dp
            Bitmap bm = BitmapFactory.decodeResource(context.getResources(), img_Id);
            bm = Bitmap.createScaledBitmap(bm, width + DensityUtils.dip2px(context, 15.0F), height + DensityUtils.dip2px(context, 5.0F), true);//图片缩放
            drawable = new BitmapDrawable(resources, bm);
        }
        return drawable;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        int temp = 0;

        // Position 0 is resolved from the data only when there is no column header count;
        // otherwise it stays type 0.
        if (position == 0) {
            if (columnHeaderCount == 0) {
                temp = resolveItemType(position, true);
            }
        } else {
            int headerOffset = 0;
            int modifiedPosition = position;
            // With a header count and a column list, position 2 for a count of 1 maps to type slot
            // 1; positions from 2 on are shifted back by two and forward by the header count, e.g.
            // position 5 with a count of 3 becomes 6.
            if ((columnHeaderCount > 0) && hasColumnHeader && (columnList != null) && (columnList.size() > 0)) {
                if ((columnHeaderCount == 1) && (position == 2)) {
                    temp = 1;
                    return resolveItemType(temp, false);
                } else if (position >= 2) {
                    modifiedPosition = position - 2;
                    headerOffset = columnHeaderCount;
                    modifiedPosition = modifiedPosition + headerOffset;
                }
            }

            // hasColumnHeader is only set inside resolveItemType, so this branch depends on an
            // earlier call having seen the column header at index 0.
            if ((columnHeaderCount == 0) && hasColumnHeader && (columnList != null) && (columnList.size() > 0)) {
                if (modifiedPosition > 0) {
                    // Resolved without the column flag so a shifted row can never come back as the
                    // header type 16.
                    return resolveItemType(modifiedPosition - 1, false);
                }
            }

            // With no columns but a header count, one slot is dropped and the count added, e.g.
            // position 4 with a count of 2 becomes 5.
            if (((columnList == null) || (columnList.size() <= 0)) && (columnHeaderCount != 0)) {
                headerOffset = columnHeaderCount;
                if (headerOffset > 0) {
                    modifiedPosition = modifiedPosition - 1;
                    modifiedPosition = modifiedPosition + headerOffset;
                }
            }

            temp = resolveItemType(modifiedPosition, true);
            return temp;
        }

        return temp;
    }

    /**
     * 解析出item type
     */
    private int resolveItemType(int position, boolean hasColumn) {
        // 99 is returned when neither the header check nor the data map decides a type, such as an
        // index past the end of dataList.
        int itemType = 99;
        HashMap<String, String> map = null;

        if (position == 0) {
            map = dataList.get(position);
            // This call can set hasColumnHeader as a side effect, which later calls to
            // getItemViewType read.
            if ((columnList != null) && (columnList.size() > 0) && (columnHeaderCount == 0) && hasColumn && (position == 0)) {
                hasColumnHeader = true;
                itemType = 16;
            }
        } else {
            if (columnHeaderCount == 0) {
                map = dataList.get(position);
                if ((columnList != null) && (columnList.size() > 0) && hasColumn && (position == 0)) {
                    hasColumnHeader = true;
                    itemType = 16;
                }
            } else {
                // An index past the end gives a null map and so type 99; an index equal to the
                // size reads the previous row, e.g. size 5 and position 5 reads index 4.
                if (dataList.size() < position) {
                    map = null;
                } else if (dataList.size() == position) {
                    if (dataList.size() >= position - 1) {
                        map = dataList.get(position - 1);
                    } else {
                        map = dataList.get(position);
                    }
                } else {
                    map = dataList.get(position);
                }

                if ((columnList != null) && (columnList.size() > 0) && (position == 1) && hasColumn) {
                    hasColumnHeader = true;
                    itemType = 16;
                }
            }
        }

        int defalutViewType = 1;

        //栏目头部不再按文章类型区分
        if (itemType != 16) {

            if (null != map) {
                String articleType = "";
                articleType = JsonUtils.getStringValue(map , "articleType");

                // bigPic is a field and is only overwritten when the row carries a value, so a row
                // without bigPic keeps the previous row's value and its big or small type follows
                // that earlier row. Integer.parseInt throws on a non-numeric value.
                if (!com.galvovex.qujing.util.StringUtils.isEmpty(JsonUtils.getStringValue(map, "bigPic"))) {
                    bigPic = Integer.parseInt(JsonUtils.getStringValue(map, "bigPic"));
                }
                //按articleType和是否大图区分
                switch (articleType) {
                    case "0":
                        if (bigPic > 0){
                            itemType = 9;
                        } else {
                            itemType = defalutViewType;
                        }
                        break;
                    case "1":
                        if (bigPic <= 0) {
                            itemType = 2;
                        } else {
                            itemType = 10;
                        }
                        break;
                    case "2":
                        if (bigPic <= 0) {
                            itemType = 3;
                        } else {
                            itemType = 11;
                        }
                        break;
                    case "3":
                        if (bigPic <= 0) {
                            itemType = 4;
                        } else {
                            itemType = 12;
                        }
                        break;
                    case "4":
                        if (bigPic <= 0) {
                            itemType = 5;
                        } else {
                            itemType = 13;
                        }

                        //有投票或问答开始时间
                        String voteStartTime = JsonUtils.getStringValue(map, voteStartKey);
                        String askStartTime = JsonUtils.getStringValue(map, askStartKey);
                        // A type 4 row with a vote or ask start time is shown as type 7; the text
                        // "null" counts as absent.
                        if (((null != voteStartTime) && !"null".equalsIgnoreCase(voteStartTime) && (voteStartTime.length() > 0)) || (((null != askStartTime) && !"null".equalsIgnoreCase(askStartTime) && (askStartTime.length() > 0)))) {
                            itemType = 7;
                        }
                        break;
                    case "5":
                        if (bigPic > 0) {
                            itemType = 9;
                        } else {
                            itemType = defalutViewType;
                        }
                        break;
                    case "6":
                        if (bigPic > 0) {
                            itemType = 14;
                        } else {
                            itemType = 6;
                        }
                        break;
                    case "7":
                        if (bigPic > 0) {
                            itemType = 15;
                        } else {
                            itemType = 7;
                        }
                        break;
                    case "8":
                        itemType = 8;
                        break;
                    case "21":
                         if (bigPic > 0) {
                            itemType = 30;
                        } else {
                            itemType = 29;
                        }
                        break;
                    case "110":
                        itemType = 31;
                        break;
                    case "111":
                        itemType = 32;
                        break;
                    case "112":
                        itemType = 27;
                        break;
                    case "113":
                        itemType = 28;
                        break;
                    default:
                        if (bigPic > 0){
                            itemType = 9;
                        } else {
                            itemType = defalutViewType;
                        }
                        break;
                }

                //有活动开始时间时统一按活动类型处理
                String activeStartTime = JsonUtils.getStringValue(map, activeStartKey);
                if ((null != activeStartTime) && !"null".equalsIgnoreCase(activeStartTime) && (activeStartTime.length() > 0)) {
                    itemType = 7;
                }
            }
        }
        return itemType;
    }

    /**
     * 根据开始、结束时间组织状态数据
     */
    private HashMap<String, String> buildLivingStatus(HashMap<String, String> map, String articleType) {
        HashMap<String, String> livingHashMap = new HashMap<>();
        String startTimeStr = "";
        String endTimeStr = "";
        if ("living".equalsIgnoreCase(articleType)) {
            startTimeStr = map.get(dateKey);
            endTimeStr = map.get(liveEndLabel);
        } else if ("active".equalsIgnoreCase(articleType)) {
            startTimeStr = map.get(activeStartKey);
            endTimeStr = map.get(activeEndKey);
        } else if ("vote".equalsIgnoreCase(articleType)) {
            startTimeStr = map.get(voteStartKey);
            endTimeStr = map.get(voteEndKey);
        } else if ("ask".equals(articleType)) {
            startTimeStr = map.get(askStartKey);
            endTimeStr = map.get(askEndKey);
        }
        // A missing start or end time leaves the status map empty, so no status is shown.
        if (com.galvovex.qujing.util.StringUtils.isEmpty(startTimeStr) || com.galvovex.qujing.util.StringUtils.isEmpty(endTimeStr)) {
            return livingHashMap;
        }

        Logger2.d("SubDetailAdapter", "SubDetailAdapter-startTimeStr:" + startTimeStr + ",endTimeStr:" + endTimeStr);
        // Times are parsed at minute precision, so a start time equal to the current minute is
        // neither before nor after now and falls through to an empty status.
        Date nowDate = DateUtil.stringToDate(DateUtil.getCurrentTime(), "yyyy-MM-dd HH:mm");
        Date startDate = DateUtil.stringToDate(startTimeStr, "yyyy-MM-dd HH:mm");
        Date endDate = DateUtil.stringToDate(endTimeStr, "yyyy-MM-dd HH:mm");

        if (startDate == null || endDate == null) {
            return livingHashMap;
        }

        // Status 0 is not started with the time until start, 1 is running with the time until end,
        // and 2 is ended.
        if (endDate.after(startDate)) {//排除开始时间在结束时间之后的错误
            if (nowDate.before(startDate)) {//未开始
                String timeStr = DateUtil.getTimeDiff(null, nowDate, startDate);
                livingHashMap.put("livingStatus", "0");
                livingHashMap.put("showTime", timeStr);
                Logger2.d("SubDetailAdapter", "SubDetailAdapter-sortLivingListData-1-" + timeStr);
            } else if (nowDate.after(startDate) && nowDate.before(endDate)) {//进行中
                String timeStr = DateUtil.getTimeDiff(null, nowDate, endDate);
                livingHashMap.put("livingStatus", "1");
                livingHashMap.put("showTime", timeStr);
            } else if (nowDate.after(endDate)) {//已结束
                DateUtil.getTimeDiff(null, nowDate, endDate);
                livingHashMap.put("livingStatus", "2");
            } else {
                livingHashMap.put("livingStatus", "");
            }
        } else {
            // Equal start and end strings count as ended; a start after the end yields an empty
            // map.
            if (startTimeStr.equalsIgnoreCase(endTimeStr)) {
                DateUtil.getTimeDiff(null, nowDate, endDate);
                livingHashMap.put("livingStatus", "2");
            }
        }
        return livingHashMap;
    }

    //解析推荐阅读
    private List<AudioArticleBean> parseRecArticles(HashMap<String, String> map) {
        // Null is returned both when the key is missing and when the JSON does not parse, so
        // callers must check for null.
        if ((null == map) || !map.containsKey("recArticles")) {
            return null;
        }
        JSONArray array;
        try {
            // Parsing into a JSONArray first rejects values that are not a JSON array before the
            // bean parser sees them.
            array = new JSONArray(map.get("recArticles"));
            return AudioArticleBean.arrayBeanFromData(array.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    //解析订阅推荐
    private List<AudioArticleBean> parseRecSubs(HashMap<String, String> map) {
        if ((null == map) || !map.containsKey("recSubs")) {
            return null;
        }
        JSONArray array;
        try {
            array = new JSONArray(map.get("recSubs"));
            return AudioArticleBean.arrayRecSubsBeanFromData(array.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
