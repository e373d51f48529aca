/*
 * Opens the e-paper activity from the home side menu and can also report the column behavior.
 * openEpaper builds the intent extras, starts the activity and records a click statistic.
 * openEpaperAndCommit wraps it and commits behavior points for the fixed column id.
 */
package epaper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.util3.ClickGuard;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.digital.epaper.ui.EpapaerActivity;

import java.util.ArrayList;

public class EpaperNavigator {
    Context context;
    /**
     * Fixed column id used only when committing behavior points.
     */
    private final String columnId = "9999";

    public EpaperNavigator(Context context) {
        this.context = context;
    }

    public void openEpaper(String date, ArrayList<NewColumn.showPaperBean> showPaperList) {
        // Repeated clicks caught by ClickGuard, or a null context, return before any intent is
        // built.
        if (ClickGuard.isBlocked() || context == null) {
            return;
        }

        Intent mIntent = new Intent();
        Bundle bundle = new Bundle();
        mIntent.setClass(context, EpapaerActivity.class);
        bundle.putString("leftOrTab", date);
        bundle.putBoolean("isHomeLeft", true);
        bundle.putBoolean("isBackVisible", true);
        // The showPaper extra is added only for a non-empty list, so the activity gets no such key
        // for null or empty input.
        if (showPaperList != null && showPaperList.size() > 0) {
            bundle.putSerializable("showPaper", showPaperList);
        }
        mIntent.putExtras(bundle);
        // After the start, the context is cast to BaseActivity for the click statistic, so any
        // other Context type throws ClassCastException after the activity has already launched.
        context.startActivity(mIntent);

        ((BaseActivity) context).AnalysisColumnClickCount("left_function", "home_left_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_pager);
    }

    public void openEpaperAndCommit(String date, ArrayList<NewColumn.showPaperBean> showPaperList) {
        openEpaper(date, showPaperList);
        // Runs even when openEpaper returned early, so points are committed without a screen being
        // opened.
        ReaderApplication.getInstace().commitColumnJiFenBehavior(columnId, "本地读报");
    }

}
