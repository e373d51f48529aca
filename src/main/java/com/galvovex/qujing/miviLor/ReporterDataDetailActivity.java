/*
 * Shows a reporter's profile page from a BaoLiaoReporterBean passed as the Serializable extra
 * "currentReporterBean". initView sets the system bar, then picks icon, text and header background
 * colors from whether the configured toolbar background is the theme color, from dark mode and
 * from themeGray. It then fills the title and description from the bean. The back icon is wired
 * through the generated binding's @OnClick.
 */
package com.galvovex.qujing.miviLor;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.home.model.BaoLiaoReporterBean;
import com.galvovex.qujing.util.NetworkUtils;

import app.gray.DeviceCheck;

/**
 * 记者资料详情页
 */
public class ReporterDataDetailActivity extends BaseActivity {
    @BindView(R.id.left_back)
    ImageView left_back;
    @BindView(R.id.right_share)
    ImageView right_share;
    @BindView(R.id.reporter_img)
    ImageView reporter_img;
    @BindView(R.id.reporter_name)
    TextView reporter_name;
    @BindView(R.id.reporter_publish)
    TextView reporter_publish;
    @BindView(R.id.reporter_fans)
    TextView reporter_fans;
    @BindView(R.id.reporter_des)
    TextView reporter_des;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.reporter_status)
    TextView reporter_status;
    @BindView(R.id.parent_layout)
    RelativeLayout parent_layout;
    /**
     * Must be set through the "currentReporterBean" extra before initView runs, since initView
     * reads its name and description directly.
     */
    private BaoLiaoReporterBean reporterBean;

    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            if (extras.containsKey("currentReporterBean")) {
                reporterBean = (BaoLiaoReporterBean) extras.getSerializable("currentReporterBean");
            }
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.reporter_data_detail_activity;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        // The base toolbar is turned off and the title is null, because the layout brings its own
        // back icon and title view.
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return null;
    }

    @Override
    protected void initView() {
        // When DeviceCheck allows it, the window is asked to draw system bar backgrounds itself so
        // that setStatusBar can color the bar.
        if (DeviceCheck.isPermitted()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 设置系统栏的颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setStatusBar();
        int textColor, baseColor, parentColor;
        // If the toolbar uses the theme color, the header takes dialogColor with white icons and
        // text (white_dark in dark mode). Otherwise the header takes the toolbar color with
        // dialogColor icons and black text; dark mode switches to white_dark and
        // title_text_color_dark. themeGray 1 is checked last, so it sets the header back to
        // dialogColor even in dark mode.
        if (ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
            parentColor = dialogColor;
            baseColor = readApp.isDarkMode ? getResources().getColor(R.color.white_dark) : Color.WHITE;
            textColor = baseColor;
        } else {
            parentColor = Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg);
            baseColor = dialogColor;
            if (readApp.isDarkMode) {
                parentColor = getResources().getColor(R.color.white_dark);
                textColor = getResources().getColor(R.color.title_text_color_dark);
            } else {
                textColor = Color.BLACK;
            }
            if (themeData.themeGray == 1) {
                parentColor = dialogColor;
            }
        }
        left_back.setColorFilter(baseColor);
        right_share.setColorFilter(baseColor);
        reporter_name.setTextColor(textColor);
        reporter_publish.setTextColor(textColor);
        reporter_fans.setTextColor(textColor);
        title.setTextColor(textColor);
        parent_layout.setBackgroundColor(parentColor);
        title.setText(reporterBean.getReportName());
        reporter_des.setText(reporterBean.getDes());
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }


    /**
     * Only left_back is bound to this handler, so the switch has a single case, which leaves
     * through the normal back path.
     */
    @OnClick({R.id.left_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                onBackPressed();
                break;
        }
    }
}
