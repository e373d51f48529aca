/*
 * Shows a dialog window pinned to the bottom of the screen, with a list of dates and the programme
 * list for the chosen day, for the column id passed in the intent extras. onCreate reads the
 * extras and sizes the window. initViews then creates the presenter, and initData fills the dates,
 * requests the first list and sets both adapters; initData depends on that presenter. The
 * presenter answers through initTvcastListData or emptyData, which switch between the list and the
 * no-data text. Picking a date reloads the list, and picking a programme posts a ProgrammeHolder
 * on the default EventBus and closes the dialog.
 */
package com.galvovex.qujing.tvcast.ui;

import org.greenrobot.eventbus.EventBus;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter2.ProgrammeListAdapter;

import analytics.BeanHolder;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.tvcast.adapter.SelectTvDateListAdapter;
import com.galvovex.qujing.tvcast.bean.TvDateBean;
import com.galvovex.qujing.tvcast.bean.TvcastProgrammeBean;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TvMeunDialogActivity extends AppCompatActivity implements tvcastview.TvcastListView {
    public ListView right_menu_recyclerview;

    private int dialogHeight = 0;
    private boolean autoCheckToCurrentTimeMenu = true;
    /**
     * File id of the programme treated as playing; it starts from the extras and is replaced by
     * the id of the clicked programme.
     */
    private  int currentPlayingMenuId = 0;
    /**
     * Column passed to the presenter and to every load; -1 when the caller sent none.
     */
    private int columnId = -1;
    /**
     * Empty means the caller named no date, and then today is loaded; otherwise it follows the
     * date the user picks.
     */
    private String currentPlayingDate = "";
    /**
     * Today as yyyy-MM-dd, set in initData and compared with currentPlayingDate to tell whether
     * today is shown.
     */
    private  String currentDate;
    /**
     * Holds up to seven days, from three before today to three after, each tagged with its offset
     * as a string id and "-111" for today.
     */
    private ArrayList<TvDateBean> dateList = new ArrayList<>();
    /**
     * Refilled in place by each successful load; the same list is handed to the programme adapter
     * and sent in click events.
     */
    private List<TvcastProgrammeBean.SvaListBean> programmeList = new ArrayList<>();
    private SelectTvDateListAdapter dateAdapter;
    public  ProgrammeListAdapter savListAdapter;

    RecyclerView leftDateRecyclerView;
    TextView rightNoDataTv;
    TextView menuTv;
    RelativeLayout topLayout;
    ImageView rightCloseIcon;
    View spliteView,spliteView2;

    private tvcastpresenter.ProgrammeLoader presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.anim_bottom_in,R.anim.anim_bottom_out);
        // The theme is set before super.onCreate and setContentView so the inflated layout gets
        // the dark or light dialog style.
        if(ReaderApplication.getInstace().isDarkMode) {
            setTheme(R.style.dialog_style_dark);
        }else{
            setTheme(R.style.dialog_style_light);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tv_menu_dialog_activity_layout);

        Bundle bundle = getIntent().getExtras();
        // The extra keys must match the caller's exactly, including currentPlayingMuenID and
        // columnID.
        dialogHeight = bundle.getInt("dialogHeight", 1200);
        autoCheckToCurrentTimeMenu = bundle.getBoolean("autoCheckToCurrentTimeMenu", true);
        currentPlayingMenuId = bundle.getInt("currentPlayingMuenID", 0);
        columnId = bundle.getInt("columnID", -1);
        currentPlayingDate = bundle.getString("currentPlayingDate", "");
        // Anchors the window to the bottom at the application's screenWidth and the requested
        // height.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.height = dialogHeight;
        lp.width = ReaderApplication.getInstace().screenWidth;
        getWindow().setAttributes(lp);

        initViews();
        initData();
    }

    private void initViews() {
        rightNoDataTv= findViewById(R.id.right_no_data_tv);
        leftDateRecyclerView = findViewById(R.id.left_date_recyclerview);
        right_menu_recyclerview = (ListView) findViewById(R.id.right_menu_recyclerview);
        menuTv=findViewById(R.id.menu_tv);
        topLayout=findViewById(R.id.top_layout);
        rightCloseIcon=findViewById(R.id.right_close_icon);
        spliteView=findViewById(R.id.splite_view);
        spliteView2=findViewById(R.id.splite_view2);

        // columnId must already hold the extras value when this runs, so initViews has to come
        // after the extras are read.
        presenter = new tvcastpresenter.ProgrammeLoader(TvMeunDialogActivity.this,TvMeunDialogActivity.this,columnId, ReaderApplication.getInstace());

        menuTv.setTextColor(getResources().getColor(ReaderApplication.getInstace().isDarkMode?R.color.title_text_color_dark:R.color.title_text_color_light));
        topLayout.setBackground(getResources().getDrawable(ReaderApplication.getInstace().isDarkMode?R.drawable.top_round_white_dark_bg:R.drawable.top_round_white_light_bg));
        // Closing goes through onBackPressed so the transition set there also runs.
        rightCloseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        LinearLayoutManager rightlinearLayoutManager = new LinearLayoutManager(this);
        leftDateRecyclerView.setLayoutManager(rightlinearLayoutManager);
    }

    private void initData() {
            // Each day label is expected as two parts joined by "~"; any other split count drops
            // that day, so the list can hold fewer than seven entries.
            String[] menu = DateUtil.formatDayLabel(-3).split("~");
            if(menu.length==2){
                String keyDate = DateUtil.dateAfterDays(-3);
                dateList.add(new TvDateBean(keyDate,menu[0],menu[1],"-3"));
            }
            String[] menu1 = DateUtil.formatDayLabel(-2).split("~");
            if(menu1.length==2){
                String keyDate = DateUtil.dateAfterDays(-2);
                dateList.add(new TvDateBean(keyDate,menu1[0],menu1[1],"-2"));
            }
            String[] menu2 = DateUtil.formatDayLabel(-1).split("~");
            if(menu2.length==2){
                String keyDate = DateUtil.dateAfterDays(-1);
                dateList.add(new TvDateBean(keyDate,menu2[0],menu2[1],"-1"));
            }
            // Today is built here rather than through DateUtil: month-day text plus "今天" as its
            // second text, with id "-111" to set it apart from the numeric offsets.
            SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
            String date = sdf.format(new Date());

            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
            String keyDate = sdf2.format(new Date());
            currentDate = keyDate;
            dateList.add(new TvDateBean(keyDate,date, "今天", "-111"));

            String[] menu5 = DateUtil.formatDayLabel(1).split("~");
            if(menu5.length==2){
                String keyDate1 = DateUtil.dateAfterDays(1);
                dateList.add(new TvDateBean(keyDate1,menu5[0],menu5[1], "1"));
            }
            String[] menu6 = DateUtil.formatDayLabel(2).split("~");
            if(menu6.length==2){
                String keyDate2 = DateUtil.dateAfterDays(2);
                dateList.add(new TvDateBean(keyDate2,menu6[0],menu6[1], "2"));
            }
            String[] menu7 = DateUtil.formatDayLabel(3).split("~");
            if(menu7.length==2){
                String keyDate3 = DateUtil.dateAfterDays(3);
                dateList.add(new TvDateBean(keyDate3,menu7[0],menu7[1], "3"));
            }

        dateAdapter = new SelectTvDateListAdapter(dateList, currentPlayingDate,this);
        leftDateRecyclerView.setAdapter(dateAdapter);
        dateAdapter.setItemClickListener(new SelectTvDateListAdapter.TvDateClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping the row that is already selected does nothing, so no duplicate reload is
                // sent.
                if(dateAdapter.selectedIndex!=position){
                    dateAdapter.selectedIndex = position;
                    dateAdapter.notifyDataSetChanged();
                    String currentPlayDateStr= "";
                    // The stored id is turned back into a date: "-111" maps to currentDate, and
                    // any other id goes to DateUtil.dateAfterDays, so id "2" asks for the date two
                    // days ahead.
                    Integer key = Integer.valueOf(dateList.get(position).id);
                    if(key == -111) {
                        currentPlayDateStr = currentDate;
                    } else {
                        currentPlayDateStr = DateUtil.dateAfterDays(key);
                    }
                    currentPlayingDate  = currentPlayDateStr;
                    // The programme adapter is reset with whether the chosen day is today before
                    // the new list is requested.
                    savListAdapter.reset(currentDate.equals(currentPlayingDate));
                    presenter.loadProgrammeList(0,columnId,currentPlayDateStr);
                }
            }

        });

        // The first load falls back to today when no date came with the intent.
        presenter.loadProgrammeList(0,columnId, StringUtils.isEmpty(currentPlayingDate)?currentDate:currentPlayingDate);
        // This local shadows the field and ends false only when a non-empty date other than today
        // was passed: "" or today's date gives true, and yesterday's date gives false.
        boolean autoCheckToCurrentTimeMenu = true;

        if(!currentPlayingDate.equals(currentDate)&& !"".equals(currentPlayingDate)) {
            autoCheckToCurrentTimeMenu = false;
        }else {
            this.autoCheckToCurrentTimeMenu = true;
            autoCheckToCurrentTimeMenu = true;
        }
        savListAdapter = new ProgrammeListAdapter(this,this,
                programmeList,currentPlayingMenuId,ReaderApplication.getInstace().dialogColor,autoCheckToCurrentTimeMenu);
        right_menu_recyclerview.setAdapter(savListAdapter);
        savListAdapter.setOnItemClickListener(new ProgrammeListAdapter.OnProgrammeClickListener() {
            @Override
            public void onItemClick(int index, boolean isLast, TvcastProgrammeBean.SvaListBean bean) {
                // The event carries the whole current list, the clicked bean, whether it is last,
                // the column, its file id, its index and the shown date. The cast holds because
                // programmeList is only ever the ArrayList created at its declaration.
                currentPlayingMenuId = bean.getFileId();
                EventBus.getDefault().post(new BeanHolder.ProgrammeHolder((ArrayList<TvcastProgrammeBean.SvaListBean>) programmeList,
                        bean,isLast,columnId,currentPlayingMenuId,index,currentPlayingDate));

                finish();
            }
        });
    }

    /**
     * The loading and error callbacks do nothing here, so a failed load leaves the list as it was
     * last shown.
     */
    @Override
    public void hideLoading() {

    }

    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void emptyData() {
        //空数据
        rightNoDataTv.setVisibility(View.VISIBLE);
        // emptyData shows the no-data text and hides the list; initTvcastListData reverses both.
        if(right_menu_recyclerview.getVisibility()==View.VISIBLE){
            right_menu_recyclerview.setVisibility(View.GONE);
        }
    }

    @Override
    public void finish() {
        // The transition is set after super.finish so it takes the place of the default closing
        // animation.
        super.finish();
        overridePendingTransition(R.anim.anim_bottom_in,R.anim.anim_bottom_out);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void initTvcastListData(List<TvcastProgrammeBean.SvaListBean> programmeBeans, int programmeIndex) {
        // programmeList is refilled before the null check, so later click events post the newest
        // data.
        programmeList.clear();
        programmeList.addAll(programmeBeans);
        if (right_menu_recyclerview == null) return;
        // The list view is made visible again in case an earlier emptyData hid it.
        savListAdapter.setItems(programmeBeans);
        rightNoDataTv.setVisibility(View.GONE);
        if(right_menu_recyclerview.getVisibility()==View.GONE){
            right_menu_recyclerview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initTvcastProData(ArrayList<TvcastProgrammeBean> programmeBeans) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onBackPressed() {
        // Applies the same bottom animations as finish after the default back handling closes the
        // activity.
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_bottom_in,R.anim.anim_bottom_out);
    }
}
