/*
 * Lists a day's programmes in a ListView and marks the live one, the replayable ones and the
 * selected one. In today mode, construction and setProgrammes find the live row by comparing the
 * current HHmm clock value with consecutive start times. setPlayingPosition then records that row
 * as playing, focused and pending, and playNext hands the fragment the next start time. Tapping a
 * row's state label reports the programme to the listener unless that row is focused or pending.
 * setItemSelected moves the highlight and focus, and autoLocate decides whether a new playing
 * position also takes the highlight.
 */
package app.ui.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.tvcast.bean.TvcastProgrammeBean;
import com.galvovex.qujing.tvcast.ui.TvcastSavListFragment;
import com.galvovex.qujing.util.DateUtil;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.TypefaceTextView;

import app.util3.ClickGuard;

import app.gray.Logger2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class TvcastProgrammeAdapter extends BaseAdapter {

    private Context context;
    private TvcastSavListFragment fragment;
    private List<TvcastProgrammeBean.SvaListBean> programmes;
    private int highlightColor = 0;
    /**
     * Row highlight flags keyed 0 to size - 1; each reset sets them all false, and setItemSelected
     * or setPlayingPosition then marks at most one row.
     */
    private HashMap<Integer, Boolean> checkedStates = new HashMap<>();

    private int playingIndex = -1; // 播放中
    private int focusIndex = -1; //  焦点
    private boolean autoLocate = true; //自动定位
    private boolean todayMode; //播放模式
    private int pendingIndex = -1;//待选的index

    private OnProgrammeClickListener listener;
    private boolean isLive; //是否是直播状态

    public interface OnProgrammeClickListener {
        void onProgrammeSelected(int index, boolean isPlaying, TvcastProgrammeBean.SvaListBean bean);
    }

    public TvcastProgrammeAdapter(Context context, TvcastSavListFragment fragment,
                                  List<TvcastProgrammeBean.SvaListBean> programmes,
                                  int highlightColor, boolean todayMode) {
        this.context = context;
        this.programmes = programmes;
        this.highlightColor = highlightColor;
        this.todayMode = todayMode;
        this.fragment = fragment;
        initSelectedStates();
        highlightPlayingProgramme();
    }

    private void highlightPlayingProgramme() {
        // Outside today mode no live row is sought, and the auto-locate step below is skipped too.
        if (!todayMode) {
            return;
        }

        for (int i = 0; i < programmes.size(); i++) {
            // Start times become HHmm numbers by dropping colons, so a time shown as 08:30
            // compares as 830.
            String currentStartTime = removeColons(DateUtil.formatTimeOfDay(programmes.get(i).getStartTime()));

            Date currentDate = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("HHmm");
            String formattedTime = sdf.format(currentDate);
            // For the last row the upper bound is the current time itself, which can never satisfy
            // now < bound, so the last row is settled after the loop.
            String nextStartTime = formattedTime;
            if ((i + 1) <= programmes.size() - 1) {
                nextStartTime = removeColons(DateUtil.formatTimeOfDay(programmes.get(i + 1).getStartTime()));
            }
            // Row i is live when its start <= now < the next start: with starts 0800 and 0930 and
            // now 0845, row 0 matches.
            boolean isInRange = isInTimeRange(Integer.valueOf(currentStartTime), Integer.valueOf(nextStartTime));
            if (isInRange) { // 在范围内高亮该item，并退出循环
                Logger2.info("tvcast", "在范围内:" + isInRange + "----高亮index:" + i);
                isLive = true;
                focusIndex = i; //设置当前直播源的焦点-直播状态的焦点
                break;
            }

        }
        //没有焦点
        if (focusIndex == -1) {
            //当前时间 不小于 节目集中最后一档的开播时间，则是直播状态
            if (programmes.size() > 0) {
                // Relies on focusIndex being -1 on entry, which the constructor and setProgrammes
                // ensure. With a last start of 2200, a time of 2315 makes the last row live, while
                // 0600, earlier than every start, leaves nothing live.
                Integer lastTimeItem = Integer.valueOf(removeColons(DateUtil.formatTimeOfDay(programmes.get(programmes.size() - 1).getStartTime())));
                Integer nowTime = Integer.valueOf(new SimpleDateFormat("HHmm").format(new Date()));
                if (lastTimeItem <= nowTime) {
                    isLive = true;
                    focusIndex = programmes.size() - 1;//最后一档节目
                } else {
                    isLive = false;
                    focusIndex = -1;
                }
            }

        }
        //数据源加载时自动定位到焦点
        if (autoLocate && programmes.size() > 0) {
            // A focus of -1 still reaches setPlayingPosition, which then highlights nothing,
            // records -1 as playing and calls playNext.
            setAutoLocate(true);
            setPlayingPosition(focusIndex);
        }

    }


    // 初始化选中状态
    private void initSelectedStates() {
        // 初始化时，设置每个item的选中状态为false
        for (int i = 0; i < programmes.size(); i++) {
            checkedStates.put(i, false);
        }
    }

    //播放下一档
    public void playNext() {
        //已是最后一档且在直播，则不响应
        if (playingIndex + 1 >= programmes.size() && isLive) {
            // Nothing follows a live last row; with an empty list while live, -1 + 1 >= 0 also
            // returns here.
            return;
        }
        if (programmes.size() == 1 && !isLive) {
            // A lone programme that is not live is scheduled by its own start time.
            fragment.scheduleSwitch(DateUtil.formatTimeOfDay(programmes.get(0).getStartTime()));
        } else if (playingIndex + 1 < programmes.size()) {
            // With playingIndex -1 this plays index 0; with playingIndex at the last item and not
            // live nothing is played.
            fragment.scheduleSwitch(DateUtil.formatTimeOfDay(programmes.get(playingIndex + 1).getStartTime()));
        }
    }

    @Override
    public int getCount() {
        return programmes == null ? 0 : programmes.size();
    }

    @Override
    public Object getItem(int position) {
        return programmes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ProgrammeViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.sav_item_layout, parent, false);
            holder = new ProgrammeViewHolder(convertView);
            // The holder lives in the row view's tag, so findViewById runs once per inflated row.
            convertView.setTag(holder);
        } else {
            holder = (ProgrammeViewHolder) convertView.getTag();
        }
        TvcastProgrammeBean.SvaListBean bean = programmes.get(position);
        holder.timeView.setText(DateUtil.formatTimeOfDay(bean.getStartTime()));
        holder.titleView.setText(bean.getTitle());
        //设置时间、标题颜色
        if (position < checkedStates.size() && checkedStates.get(position)) {
            //选中后更改样式
            holder.timeView.setTextColor(highlightColor);
            holder.titleView.setTextColor(highlightColor);
            holder.stateView.setTextColor(highlightColor);
            // Only the highlighted branch forces the state label visible; the branches below
            // decide it for the other rows.
            holder.stateView.setVisibility(View.VISIBLE);
        } else {
            //默认样式
            int color = ReaderApplication.getInstace().isDarkMode?
                    context.getResources().getColor(R.color.title_text_color_dark): Color.parseColor("#333333");
            // Rows past the flag map's size, such as after the list grows without a reset, also
            // land here instead of failing on a missing key.
            holder.timeView.setTextColor(color);
            holder.titleView.setTextColor(color);
            holder.stateView.setTextColor(color);
        }
        //正在直播
        if (position == playingIndex && isLive) {
            // This check comes first, so the live playing row keeps its label even though in today
            // mode the branch below would also match it.
            holder.stateView.setText("正在直播");
            holder.stateView.setVisibility(View.VISIBLE);
        } else if ((position >= playingIndex || !isLive) && todayMode) {
            // 后面的节目:不可回看
            if ((position > focusIndex && todayMode) || (!isLive && todayMode)) {
                // In today mode, rows after the focus, or every row when nothing is live, are
                // greyed and show no label.
                holder.stateView.setVisibility(View.GONE);
                holder.timeView.setTextColor(Color.parseColor("#A6A6A6"));
                holder.titleView.setTextColor(Color.parseColor("#A6A6A6"));
            }
        } else {
            //有播放地址时可回看
            if (bean.getType() == 2 && !StringUtils.isEmpty(bean.getPublishUrl())) {
                // Earlier rows while live, and every row outside today mode, offer replay when
                // type 2 has a publish URL or type 1 has a svaAddress.
                holder.stateView.setText("回看");
                holder.stateView.setVisibility(View.VISIBLE);
            } else if (bean.getType() == 1 && !StringUtils.isEmpty(bean.getSvaAddress())) {
                holder.stateView.setText("回看");
                holder.stateView.setVisibility(View.VISIBLE);
            } else { //不可播放状态
                holder.stateView.setVisibility(View.GONE);
            }

        }
        // 点击跳播
        holder.stateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 焦点和待选项不响应，防止重复点击
                if (listener != null && focusIndex != position && pendingIndex != position && !ClickGuard.isFastClick()) {
                    // Marking the row pending blocks repeat taps on it until pendingIndex changes.
                    pendingIndex = position;
                    // Auto-locate stays on only when the playing row is tapped; tapping another
                    // row stops later playing positions from taking the highlight.
                    autoLocate = position == playingIndex;
                    listener.onProgrammeSelected(position, position == playingIndex, bean);
                }
            }
        });
        return convertView;
    }

    public void clearProgrammes(){
        // Clears the list passed to the constructor in place, so the caller's list is emptied as
        // well.
        if (programmes != null){
            programmes.clear();
        }
    }

    public void setItemSelected(int position, boolean isSelected) {
        // All highlights are reset first, so at most one row stays marked; selecting a row other
        // than the playing one leaves autoLocate unchanged.
        initSelectedStates();
        focusIndex = position; //当前焦点
        if (isSelected) {
            checkedStates.put(position, true);
            //选中正在播放的节目时恢复自动定位
            if (todayMode) {
                if (position == playingIndex) {
                    setAutoLocate(true);
                }
            }

        } else {
            setAutoLocate(false);
        }
        notifyDataSetChanged();
    }

    public boolean isAutoLocate() {
        return autoLocate;
    }

    public int getPlayingIndex() {
        return playingIndex;
    }

    //判断在范围内
    public boolean isInTimeRange(int timeA, int timeB) {
        // 获取当前时间
        Date currentDate = new Date();

        // 格式化当前时间为HHmm
        SimpleDateFormat sdf = new SimpleDateFormat("HHmm");
        String formattedTime = sdf.format(currentDate);
        // The range is half-open on HHmm numbers and never wraps midnight: from 2330 to 0030, a
        // time of 2345 fails because 2345 < 30 is false.
        Integer currentTime = Integer.parseInt(formattedTime);


        // 判断currentTime是否在timeA和timeB之间
        return currentTime >= timeA && currentTime < timeB;
    }

    // 移除字符串中的冒号
    public String removeColons(String input) {
        return input.replace(":", "");
    }

    static class ProgrammeViewHolder {
        TypefaceTextView timeView;
        TypefaceTextView titleView;
        TypefaceTextView stateView;

        ProgrammeViewHolder(View view) {
            timeView = view.findViewById(R.id.time);
            titleView = view.findViewById(R.id.title_name);
            stateView = view.findViewById(R.id.player_state);
        }
    }

    public void setProgrammes(List<TvcastProgrammeBean.SvaListBean> programmesList) {
        clearProgrammes();
        setPendingIndex(-1);
        // Refilling the same list object keeps the adapter and the caller sharing it.
        this.programmes.addAll(programmesList);
        //取消选择焦点
        focusIndex = -1;
        // focusIndex was reset above because highlightPlayingProgramme only falls back to the last
        // row when focus is -1. When the fragment is not switching, its flag is set to true and,
        // in today mode, old highlights are cleared; otherwise they are kept.
        if (!fragment.switching) {
            fragment.setSwitching(!fragment.switching);
            if (todayMode) {
                initSelectedStates();
            }
            highlightPlayingProgramme();
        } else {
            highlightPlayingProgramme();
        }
        notifyDataSetChanged();
    }

    //自动定位
    public void setAutoLocate(boolean autoLocate) {
        this.autoLocate = autoLocate;
    }

    //播放位置
    public void setPlayingPosition(int position) {
        //记录待选位置
        pendingIndex = position;

        // 自动定位时选中该位置
        if (autoLocate && position >= 0) {
            // Only auto-locate moves the highlight to the playing row, and a negative position
            // never highlights.
            initSelectedStates();
            checkedStates.put(position, true);
        }
        //当前选择就是播放中当前选择播放的position
        playingIndex = position;
        focusIndex = position;
        // Runs after playingIndex is set because playNext reads it, so every change of playing row
        // also hands the fragment the next start time.
        playNext();
        notifyDataSetChanged();

    }

    public void setPendingIndex(int index) {
        pendingIndex = index;
    }

    public void setOnProgrammeClickListener(OnProgrammeClickListener listener) {
        this.listener = listener;
    }

    public void setLive(boolean live) {
        // Changes how playNext and getView treat the playing row; nothing is redrawn until
        // notifyDataSetChanged runs.
        this.isLive = live;
    }

}
