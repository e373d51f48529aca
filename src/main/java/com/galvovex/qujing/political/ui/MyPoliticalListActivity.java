/*
 * Hosts one of two fragments in the my_political_list container, chosen by the extras the activity
 * is started with. With isAskQuesPolitical set, it shows an AskQuestionFragment with the anonymous
 * and agreement values and turns the right-hand header view into a submit button for that
 * fragment. Otherwise it shows an AskPoliticalParentFragment with the column name, column and
 * isMyPolitical flag. initFragment reads fields set by getBundleExtras, so the extras must be read
 * before initData runs.
 */
package com.galvovex.qujing.political.ui;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.widget.TypefaceTextViewInCircle;

import app.gray.DeviceCheck;

public class MyPoliticalListActivity extends BaseActivity implements picker.MediaCallback {
    @BindView(R.id.my_political_list)
    FrameLayout my_political_list;

    @BindView(R.id.img_right_galley)
    TypefaceTextViewInCircle img_right_galley;

    /**
     * Stays "-1" when no account info is available; otherwise initData replaces it with the uid as
     * text.
     */
    private String userId = "-1";
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private String columnName;
    private NewColumn column;
    private boolean isMyPolitical; // 是否是我的数字议政报料
    private boolean isAskQuesPolitical;
    private int anonymous;
    private int agreement;

    private AskQuestionFragment questionFragment;

    /**
     * Only the branch taken creates its fragment. In question mode parentFragment stays null.
     * Otherwise questionFragment stays null and the submit view is left untouched.
     */
    private void initFragment() {
        if (isAskQuesPolitical) {
            questionFragment = new AskQuestionFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("anonymous", anonymous);
            bundle.putInt("agreement", agreement);
            questionFragment.setArguments(bundle);

            // replace removes any fragment already in the container before adding this one. commit
            // only schedules the transaction, so the fragment is not attached yet when the next
            // lines run.
            getSupportFragmentManager().beginTransaction().replace(R.id.my_political_list,questionFragment).commit();

            img_right_galley.setVisibility(View.VISIBLE);
            img_right_galley.setText(getResources().getString(R.string.submit));
            img_right_galley.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    questionFragment.onSubmitClick();
                }
            });
        } else {
            parentFragment = new AskPoliticalParentFragment();
            Bundle bundle = new Bundle();
            bundle.putString("columnName", columnName);
            bundle.putSerializable("column", column);
            bundle.putBoolean("isMyPolitical", isMyPolitical);
            parentFragment.setArguments(bundle);

            getSupportFragmentManager().beginTransaction().replace(R.id.my_political_list,parentFragment).commit();
        }
    }

    private AskPoliticalParentFragment parentFragment;

    private LayerDrawable primaryLayer;
    private LayerDrawable secondaryLayer;

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return columnName;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // If extras is null, the first call throws and the catch logs it. Every field then keeps
        // its default: columnName null, both flags false, anonymous and agreement 0. In that case
        // initFragment takes the AskPoliticalParentFragment branch. A missing int key also reads
        // as 0.
        try {
            columnName = extras.getString("columnName");
            column = (NewColumn) extras.getSerializable("column");
            isMyPolitical = extras.getBoolean("isMyPolitical", false);
            isAskQuesPolitical = extras.getBoolean("isAskQuesPolitical", false);
            anonymous = extras.getInt("anonymous");
            agreement = extras.getInt("agreement");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_political;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void initData() {
        // Concatenation turns the uid into text, so 42 becomes "42". getAccountInfo is called a
        // second time to get the value.
        if (getAccountInfo() != null)
            userId = getAccountInfo().getUid() + "";

        initFragment();
    }

    @Override
    protected void initView() {
        // Adding FLAG_TRANSLUCENT_STATUS and then clearing it leaves that flag off. On permitted
        // devices the net change is only that FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
        if (DeviceCheck.isPermitted()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //取消状态栏透明
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //添加Flag把状态栏设为可绘制模式
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        setStatusBar();

        ShapeDrawable sd1 = new ShapeDrawable();
        sd1.getPaint().setStyle(Paint.Style.FILL);
        sd1.getPaint().setColor(dialogColor);
        ShapeDrawable sd2 = new ShapeDrawable();
        sd2.getPaint().setStyle(Paint.Style.FILL);
        sd2.getPaint().setColor(getResources().getColor(R.color.text_color_ddd));
        ShapeDrawable sd3 = new ShapeDrawable();
        sd3.getPaint().setStyle(Paint.Style.FILL);
        sd3.getPaint().setColor(getResources().getColor(R.color.white));


        Drawable[] layers1 = {sd1, sd3};
        Drawable[] layers2 = {sd2, sd3};

        primaryLayer = new LayerDrawable(layers1);
        primaryLayer.setLayerInset(0, 0, 0, 0, 0);
        // Layer 1 (white sd3) is inset 2 px from the bottom only, so the lower layer shows as a 2
        // px strip along the bottom edge. On a 48 px tall view, white covers the top 46 px and
        // dialogColor the last 2.
        primaryLayer.setLayerInset(1, 0, 0, 0, 2);

        secondaryLayer = new LayerDrawable(layers2);

        primaryLayer.setLayerInset(0, 0, 0, 0, 0);
        // The same 2 px bottom inset on secondaryLayer gives a text_color_ddd strip under white
        // instead of the dialogColor one.
        secondaryLayer.setLayerInset(1, 0, 0, 0, 2);
    }

    @Override
    public void onSelectFinish(picker.MediaSelectResult.PictureSelectResult result) {
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }
}
