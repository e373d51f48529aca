/*
 * Runs a full-screen, swipeable introduction built from numbered drawables, then opens the home
 * screen. onCreate reads the launch flags and may first open a pushed article. It then builds one
 * ImageView per drawable "help1".."helpN", where N comes from app configuration, and gives them to
 * a ViewPager through the inner adapter. Bitmaps arrive later through imageHandler. The
 * page-change callbacks share currentPage and the image id list to fade in and show the finish
 * button on the last page. Tapping an image advances one page. The finish button forwards the
 * original extras to the home activity, and the static finishHelpActivity lets other code close
 * this screen.
 */
package com.galvovex.qujing.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.gray.ImageFilters;

import com.galvovex.qujing.BaseActivity;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.home.ui.HomeActivity;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.newsdetail.NewsDetailService;
import com.galvovex.qujing.view.BitmapData;
import com.galvovex.qujing.view.ResourceBitmapLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({ "deprecation" , "unused"})
public class HelpActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
        View.OnClickListener {
    // Filled once by loadHelpImages; the adapter serves these same instances, so positions here
    // match pager positions.
    private List<View> pageViews;
    private ViewPager viewPager;
    private TextView pageIndicator;
    private int pageCount;
    private Button finishButton;
    private Drawable buttonBackground;
    // Drawable ids in page order; its size drives every "last page" test in the scroll callbacks.
    private ArrayList<Integer> helpImageIds = new ArrayList<Integer>();
    private boolean isGray;
    private boolean isRight;
    // A weak reference, so the static finishHelpActivity can reach the current instance without
    // keeping a finished activity alive.
    private static WeakReference<HelpActivity> activityRef;
    private final int mode = 1;
    private boolean fromGeTui = false;
    private String getuiTitle;
    private boolean fromTuiS = false;
    // Static and set outside this class; openTuiSDetail reads it together with title.
    public static String tuiSURL = "";
    public static String title;
    private int newsId;
    private int currentCounter;

    @SuppressLint("InlinedApi")
    private void loadHelpImages() {
        // getIdentifier returns 0 for a missing drawable, and that 0 is still added, so the page
        // count always equals use_help_num.
        int use_help_num = app.configBean.ListFunctionSetting.use_help_num;
        for (int i = 1; i <= use_help_num; i++) {
            int helpImageId = getResources().getIdentifier("help" + i, "drawable", getPackageName());
            helpImageIds.add(helpImageId);
        }

        LinearLayout.LayoutParams mLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < helpImageIds.size(); i++) {
            ImageView imageView = new ImageView(HelpActivity.this);
            imageView.setLayoutParams(mLp);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // 图片加载完成后由imageHandler设置到imageView
            ResourceBitmapLoader.getInstance().load(this, imageHandler, helpImageIds.get(i), mode, imageView);

            // The index tag lets onClick know which page was tapped so it can move to the next
            // one.
            imageView.setTag(i);
            imageView.setOnClickListener(this);

            if (isGray) {
                ImageFilters.applyGrayscale(imageView);
            }
            pageViews.add(imageView);
        }
    }

    // Runs on the thread that created this activity. A message with what == 1 carries a BitmapData
    // whose imageView and bitmap fields say which page gets which image.
    Handler imageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                BitmapData bitmap = msg.getData().getParcelable("bitmap");
                bitmap.imageView.setImageBitmap(bitmap.bitmap);
            }
        }
    };

    private void goToNextPage(int currentPageIndex) {
        int nextIndex = currentPageIndex + 1;
        // A tap on the last page has no next index, so it is ignored.
        if (nextIndex < 0 || nextIndex >= helpImageIds.size()) {
            return;
        }
        viewPager.setCurrentItem(nextIndex);
    }

    // Serves the prebuilt pageViews rather than creating views, so instantiateItem only attaches
    // and destroyItem only detaches the same instances.
    private class HelpPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            if (pageViews != null) {
                return pageViews.size();
            }
            return 0;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(pageViews.get(position), 0);
            // The view itself is the key object, which is why isViewFromObject compares by
            // identity.
            return pageViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }

        @Override
        public void finishUpdate(View container) {
            // Asks the pager to redraw after each batch of page changes.
            container.postInvalidate();
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(pageViews.get(position));
        }

    }

    @SuppressLint("NewApi")
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Fades the finish button in while swiping from the second-to-last page to the last. With
        // positionOffset 0.4 the alpha is (int)(255*0.4) = 102 for both the background and the
        // text.
        if (helpImageIds.size() > 1) {
            if (position == helpImageIds.size() - 2) {
                if (position >= (helpImageIds.size() - 2 - 0.5)) {
                    finishButton.setVisibility(View.VISIBLE);
                }
                int alpha = (int) (255 * positionOffset);
                buttonBackground.setAlpha(alpha);
                finishButton.setTextColor(Color
                        .argb(alpha, 0xFF, 0xFF, 0xFF));
                finishButton.setBackgroundDrawable(buttonBackground);
            }
        }

        //如果是最后一页
        if (helpImageIds.size() > 0) {
            // On the last page the button is fully shown whatever the fade left behind.
            if (position == helpImageIds.size() - 1) {
                finishButton.setVisibility(View.VISIBLE);
                finishButton.setAlpha(1.0f);
            }
        }

        //如果只有一页
        if (helpImageIds.size() == 1) {
            // With a single page there is no swipe to fade it in, so it is shown at full opacity
            // on every scroll callback.
            finishButton.setVisibility(View.VISIBLE);
            finishButton.setTextColor(Color.rgb(0xFF, 0xFF, 0xFF));
            finishButton.setBackgroundDrawable(buttonBackground);
            finishButton.setAlpha(1.0f);
        }
        // Recorded here and read when scrolling goes idle, since onPageScrollStateChanged receives
        // no position.
        currentPage = position;
    }

    @Override
    public void onPageSelected(int position) {
        // Shows a one-based position. Position 0 of 3 pages reads "1/3".
        pageIndicator.setText((position + 1) + "/" + pageCount);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                // When the pager settles anywhere but the last page, the button is hidden again.
                // Swiping back from the last page therefore removes it.
                if (currentPage == helpImageIds.size() - 1) {
                    finishButton.setVisibility(View.VISIBLE);
                } else {
                    finishButton.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // Starts at -1, before any scroll has been reported, so the idle check matches no real page.
    private int currentPage = -1;

    /**
     * 打开推送的正文详情
     */
    private void openTuiSDetail() {
        if (!tuiSURL.equals("")) {
            if (tuiSURL != null) {
                // The file id is the text after the first '='. For "a?id=42" it is "42". With no
                // '=', indexOf gives -1 and the whole string is used.
                String fileId = tuiSURL.substring(tuiSURL.indexOf("=") + 1);
                Bundle bundle = new Bundle();
                bundle.putString("fileId", fileId);
                bundle.putString("imageUrl", "");
                bundle.putString("columnId", app.thisColumnID + "");
                // The detail screen is opened as a list of one article at index 0, with no parent
                // column.
                bundle.putInt("totalCounter", 1);
                bundle.putInt("currentID", 0);
                bundle.putInt("thisParentColumnId", 0);
                bundle.putString("thisParentColumnName", "");
                bundle.putString("theTitle", title);
                bundle.putString("theAbstract", title);
                bundle.putString("theShareUrl", "");
                bundle.putString("theContentUrl", tuiSURL);

                bundle.putBoolean("isCollect", false);
                bundle.putBoolean("isTuiS", true);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                intent.setClass(HelpActivity.this, NewsDetailService.NewsDetailActivity.class);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar and navigation so the help images fill the screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        setContentView(R.layout.help_main);

        app = (ReaderApplication) getApplication();

        context = getApplicationContext();
        // getExtras() is null when the intent has no extras. The getInt call then throws, and the
        // catch leaves the fields read after that point at their defaults.
        try {
            isRight = getIntent().getBooleanExtra("isRight", false);
            isGray = getIntent().getBooleanExtra("isGray", false);
            fromTuiS = getIntent().getBooleanExtra("isTuiS", false);
            // The pushed article opens on top at once. The help pages are still built underneath
            // it.
            if (fromTuiS) {
                openTuiSDetail();
                fromTuiS = false;
            }
            fromGeTui = getIntent().getBooleanExtra("isFromGeTui", false);
            getuiTitle = getIntent().getStringExtra("getui_title");
            newsId = getIntent().getIntExtra("theNewsID", -1);
            currentCounter = getIntent().getExtras().getInt("currentCounter");
        } catch (Exception e) {
            e.printStackTrace();
        }

        pageIndicator = ((TextView) findViewById(R.id.hint));

        pageViews = new ArrayList<View>();
        // Must follow the extras block, because isGray, read there, decides whether each page gets
        // the grayscale filter.
        loadHelpImages();
        // pageCount is taken after loading, so the indicator's total matches the number of pages
        // built.
        pageCount = pageViews.size();
        if (!isGray) {
            buttonBackground = getResources().getDrawable(
                    R.drawable.help_coming_border_bg);
        } else {
            buttonBackground = getResources().getDrawable(
                    R.drawable.help_coming_border_bg_gray);
        }
        finishButton = ((Button) findViewById(R.id.imgbutton_help_finish));
        viewPager = ((ViewPager) findViewById(R.id.pager));
        // The adapter reads pageViews, so it is attached only after loadHelpImages has filled the
        // list.
        viewPager.setAdapter(new HelpPagerAdapter());
        viewPager.setOnPageChangeListener(this);

        finishButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The launch extras are passed on unchanged, or an empty Bundle when there were
                // none. This activity is not finished here.
                Bundle bundle = getIntent().getExtras();

                Intent intent = new Intent();
                intent.setClass(getApplication().getApplicationContext(),
                        app.userNewHome ? HomeActivityNew.class : HomeActivity.class);
                if (bundle == null) {
                    bundle = new Bundle();
                }
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // Published last, once the activity is fully set up, for finishHelpActivity to use.
        activityRef = new WeakReference<HelpActivity>(this);
    }

    @Override
    public void onClick(View v) {
        // The tag set in loadHelpImages is the page index of the tapped image.
        int position = (Integer) v.getTag();
        goToNextPage(position);

    }

    // Does nothing when no instance was created or it has already been collected.
    public static void finishHelpActivity() {
        if (activityRef != null && activityRef.get() != null) {
            activityRef.get().finish();
        }
    }

}
