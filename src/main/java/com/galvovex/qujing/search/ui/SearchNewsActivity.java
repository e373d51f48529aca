/*
 * Implements the app's search screen: a keyword box, a saved search history, hot word, article and
 * topic ranking lists, and a three-tab result pager of SearchArticleFragment instances. The intent
 * extras are read in getBundleExtras and initView; initData loads the history from mCache and,
 * unless fromEaperSearch is set, asks HotSearchPresenter for hot data, which comes back through
 * loadHotSearchData. Each way of starting a search (keyboard action, search button, history tag,
 * hot word, or a keyword returned from the details screen) sets the shared keyword field, shows
 * the result panel and drives the fragments. The first tab searches at once and the other two are
 * flagged to clear, then searched again in onPageSelected. saveSearchHistory keeps the cached
 * history list deduplicated, newest first, and capped near ten entries.
 */
package com.galvovex.qujing.search.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.search.bean.SearchHotBean;
import com.galvovex.qujing.subscribe.fragment.SearchArticleFragment;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.SoftInputManager;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.EditTextUtils;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.StatisticsManager;
import com.galvovex.qujing.widget.ViewPagerSlide;
import com.galvovex.qujing.widget.tabSlideLayout.TabSlideLayout;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

import app.util4.ToastUtils;

import app.gray.DeviceCheck;
import app.gray.Logger2;
import app.search.HotSearchPresenter;
import app.search2.SearchView;
import app.adapter2.FragmentListPagerAdapter;
import app.search.ui.AudioRankAdapter;
import app.search.ui.SearchHistoryAdapter;
import app.search.ui.SearchHotAdapter;
import app.search.ui.SearchTopicAdapter;

/**
 * Acts as the SearchView callback target of HotSearchPresenter, the IME action listener of the
 * keyword box, and the page listener of the result pager, so all three kinds of event meet in this
 * one activity.
 */
public class SearchNewsActivity extends BaseActivity implements SearchView,
    TextView.OnEditorActionListener, ViewPager.OnPageChangeListener {
  /**
   * Column, link and file ids taken from the extras in initView, each defaulting to "0"; only
   * columnID is passed on to the result fragments, as their "cid" argument.
   */
  public String columnID, linkID, fileID;
  private Bundle bundle = null;
  private HotSearchPresenter presenter = null;

  @BindView(R.id.sub_vp)
  ViewPagerSlide viewPagerSlide;
  @BindView(R.id.sub_slide_layout)
  TabSlideLayout viewSlideBar;
  @BindView(R.id.sub_list)
  FrameLayout sub_list;

  @BindView(R.id.hot_recyclerview)
  RecyclerView hot_recyclerview;
  @BindView(R.id.article_recyclerview)
  RecyclerView article_recyclerview;
  @BindView(R.id.topic_recyclerview)
  RecyclerView topic_recyclerview;

  private AudioRankAdapter articleAdapter;

  @BindView(R.id.hot_title_layout)
  LinearLayout hot_title_layout;
  @BindView(R.id.article_title_layout)
  LinearLayout article_title_layout;
  @BindView(R.id.top_title_layout)
  LinearLayout top_title_layout;
  @BindView(R.id.search_child_layout)
  LinearLayout search_child_layout;
  @BindView(R.id.hot_more_tv)
  TextView hot_more_tv;
  @BindView(R.id.article_more_tv)
  TextView article_more_tv;
  @BindView(R.id.topic_more_tv)
  TextView topic_more_tv;
  @BindView(R.id.hot_blank_line)
  View hot_blank_line;
  @BindView(R.id.article_blank_line)
  View article_blank_line;
  @BindView(R.id.topic_blank_line)
  View topic_blank_line;
  @BindView(R.id.article_splite_line)
  View article_splite_line;
  @BindView(R.id.history_splite_line)
  View history_splite_line;
  @BindView(R.id.hot_splite_line)
  View hot_splite_line;
  /**
   * Result rows kept by the activity; every new search clears it, and loadSearchData leaves it
   * untouched.
   */
  public ArrayList<HashMap<String, String>> mData = new ArrayList<HashMap<String, String>>();
  /**
   * Page index handed to the by-time and by-title fragments when their tab is selected; each new
   * search resets it to 0.
   */
  protected int currentPage = 0;

  @BindView(R.id.bt_search_clearbt)
  ImageView btSearchClearbt;
  @BindView(R.id.bt_search_searchbt)
  ImageView btSearchSearchbt;
  @BindView(R.id.search_history_icon)
  ImageView search_history_icon;
  @BindView(R.id.search_history_title)
  TextView search_history_title;
  @BindView(R.id.recyclerview_history)
  RecyclerView recyclerview_history;
  @BindView(R.id.right_del_btn)
  ImageView right_del_btn;
  @BindView(R.id.search_history_layout)
  RelativeLayout search_history_layout;
  @BindView(R.id.img_right_submit)
  ImageView imgRightSubmit;
  @BindView(R.id.baoliao_save)
  TextView baoliaoSave;
  @BindView(R.id.img_right_share)
  ImageView imgRightShare;
  @BindView(R.id.scrollview)
  ScrollView scrollview;

  /**
   * Three result tabs that differ only in their "sortMethod" argument, set in setupViewPager:
   * comprehensive, by time, and by title.
   */
  SearchArticleFragment fragmentComprehensive /* 综合 */, fragmentByTime/* 按时间 */,
      fragmentByTitle/* 按标题 */;
  private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
  /**
   * Key under which the history list is read from and written back to mCache, so the history
   * survives across visits to this screen.
   */
  private String historyCacheKey = "search_all_history";

  private String keyword;

  /**
   * Upper bound used by saveSearchHistory, which drops the oldest entry before it inserts a new
   * one once the list holds this many.
   */
  private final int maxHistorySize = 10;
  private List<String> searchHistory, historyCopy = new ArrayList<>();
  private SearchHistoryAdapter historyAdapter;
  /**
   * Toggle state of the history header; false means the list is showing, and the first tap on the
   * title or icon hides it.
   */
  private boolean historyExpanded = false;
  private ArrayList<SearchHotBean.TopicListBean> topicList = new ArrayList<>();
  private ArrayList<SearchHotBean.WordListBean> hotWordList = new ArrayList<>();
  private ArrayList<AudioArticleBean> articleList = new ArrayList<>();
  private SearchHotAdapter hotAdapter;
  private SearchTopicAdapter topicAdapter;
  private SoftInputManager keyboardHelper;
  private AudioArticleBean hotArticle;
  /**
   * fromEaperSearch is read from the extras in initView and checked in initData; isPolitical is
   * read in initData.
   */
  private boolean fromEaperSearch, isPolitical;
  private boolean fromSpecial;
  private boolean needReset = true;
  /**
   * Lets the scroll listener hide the keyboard only on the first scroll; nothing in this class
   * sets it back to true.
   */
  private boolean scrollPending = true;

  @Override
  protected boolean ActivityIsBackUp() {
    return true;
  }

  @Override
  protected String ActivityTitle() {
    return getResources().getString(R.string.base_search);
  }

  @Override
  protected void getBundleExtras(Bundle extras) {
    this.bundle = extras;
  }

  @Override
  protected int getContentViewLayoutID() {
    return R.layout.activity_search;
  }

  @Override
  protected int getContentViewLayoutOlderVersionID() {
    return R.layout.activity_search_older;
  }

  @Override
  public void hideLoading() {

  }

  @Override
  protected void initData() {
    // Dereferences bundle, so getBundleExtras must have been called with non-null extras before
    // this runs.
    isPolitical = bundle.getBoolean("isPolitical");
    presenter = new HotSearchPresenter(mContext, this);
    //记录搜索历史
    setupHistoryList();
    // For fromEaperSearch no hot data is requested and the presenter is only switched on;
    // otherwise the retry counter is reset and a fresh hot-search load starts, with its answer
    // arriving in loadHotSearchData.
    if (fromEaperSearch) {
      history_splite_line.setVisibility(View.GONE);
      presenter.setEnabled(fromEaperSearch);
    } else {
      presenter.retryCount = 0;
      presenter.loadHotSearch(null);
    }
  }

  @Override
  protected void initView() {
    if (DeviceCheck.isPermitted()) {
      Window w = getWindow();
      //表示该窗口需要透明状态栏
      w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      //添加Flag把状态栏设为可绘制模式
      w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }
    setStatusBar();

    tv_title.setVisibility(View.GONE);
    mRightTv.setText("取消");

    ViewGroup.LayoutParams layoutParams = imgRightShare.getLayoutParams();
    layoutParams.width = DensityUtils.dp2px(mContext, 10f);
    imgRightShare.setLayoutParams(layoutParams);

    imgRightSubmit.setVisibility(View.GONE);
    baoliaoSave.setVisibility(View.GONE);
    homeSearch.setVisibility(View.VISIBLE);

    if (bt_search_searchbt != null)
      bt_search_searchbt.setColorFilter(dialogColor);

    if (readApp.olderVersion) {
      ViewGroup.LayoutParams childParams = search_child_layout.getLayoutParams();
      childParams.height = DensityUtils.dp2px(mContext, 45f);
      search_child_layout.setLayoutParams(childParams);
      etSearchKeyword.setTextSize(18f);
      search_history_title.setTextSize(18f);
    }

    // The toolbar colour string from config must parse with Color.parseColor, or this throws.
    int titleColor = Color.parseColor(readApp.configBean.TopOldSetting.toolbar_bg);
    if (Color.WHITE == titleColor) {
      // The cast needs the search box background to be a GradientDrawable; a white toolbar makes
      // the box light grey, and dark mode below overrides that colour again.
      GradientDrawable drawable = (GradientDrawable) search_child_layout.getBackground();
      drawable.setColor(Color.parseColor("#ededed"));
    }

    if (readApp.isDarkMode) {
      GradientDrawable drawable = (GradientDrawable) search_child_layout.getBackground();
      drawable.setColor(getResources().getColor(R.color.white_dark));
      etSearchKeyword.setHintTextColor(getResources().getColor(R.color.gray_999_dark));
    }

    hot_blank_line.setBackgroundColor(dialogColor);
    article_blank_line.setBackgroundColor(dialogColor);
    topic_blank_line.setBackgroundColor(dialogColor);

    // The string id defaults to "0" when absent, and "0" then falls back to the int extra; for
    // example a missing "columnID" plus column_id 35 gives "35", and both missing gives "0".
    columnID = bundle.getString("columnID", "0");
    linkID = bundle.getString("linkID", "0");
    fileID = bundle.getString("fileID", "0");
    fromSpecial = bundle.getBoolean("fromSpecial", false);
    if ("0".equals(columnID))
      columnID = "" + bundle.getInt("column_id");
    fromEaperSearch = bundle.getBoolean("fromEaperSearch");
    // A hot article passed in becomes the hint text; pressing search with an empty box then opens
    // that article directly (see onEditorAction).
    hotArticle = (AudioArticleBean) bundle.getSerializable("hotArticle");
    //更改EditText的光标颜色
    EditTextUtils.setCursorColor(etSearchKeyword, dialogColor);

    keyboardHelper = SoftInputManager.bind(etSearchKeyword);
    if (hotArticle != null) {
      etSearchKeyword.setHint(hotArticle.getTitle());
      // The focus and keyboard request is posted to the decor view with a 500 ms delay instead of
      // running at once.
      getWindow().peekDecorView().postDelayed(new Runnable() {
        @Override
        public void run() {
          etSearchKeyword.requestFocus();
          etSearchKeyword.setFocusable(true);
          keyboardHelper.showKeyboard();
        }
      }, 500);
    } else {
      etSearchKeyword.setHint("");
      keyboardHelper.hideKeyboard();
    }
    etSearchKeyword.setOnEditorActionListener(this);
    etSearchKeyword.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        //传入你输入字符串的长度
        int input_length = etSearchKeyword.getText().toString().length();
        // The clear button is shown only while the box holds at least one character, including
        // whitespace, since the length is not trimmed.
        if (input_length == 0) {
          //动态改变删除按钮的状态
          btSearchClearbt.setVisibility(View.INVISIBLE);
        } else {
          btSearchClearbt.setVisibility(View.VISIBLE);
        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });

    // View.setOnScrollChangeListener exists only from API 23, so older devices never get this
    // keyboard hiding on scroll.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
      scrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
        @Override
        public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
          if (scrollPending) {
            scrollPending = false;
            keyboardHelper.hideKeyboard();
          }
        }
      });

    // 初始化viewpager
    setupViewPager();
  }

  /**
   * 热点数据返回回调
   **/
  @Override
  public void loadHotSearchData(SearchHotBean data) {
    // Hot data is ignored once the screen is finishing or when it was opened with fromSpecial.
    if (isFinishing() || fromSpecial) return;
    // A null answer becomes an empty bean so the size checks below cannot hit null lists; the
    // article list is still read from the bean and may be null there.
    if (data == null) {
      data = new SearchHotBean();
      data.setWordList(new ArrayList<>());
      data.setTopicList(new ArrayList<>());
    }
    // The hot and topic lists are appended to and their adapters rebuilt when either list has
    // items or when any history exists; with empty data and non-empty history the adapters are
    // still set up, and their sections hide themselves.
    if ((hotWordList != null && data != null && (data.getTopicList().size() > 0 ||
        data.getWordList().size() > 0)) || searchHistory.size() > 0) {
      hotWordList.addAll(data.getWordList());
      topicList.addAll(data.getTopicList());
      setupHotList();
      setupTopicList();
    }
    // The article ranking replaces its previous contents and is shown only when the answer carries
    // at least one article.
    if (data.getArticleList() != null && data.getArticleList().size() > 0) {
      articleList.clear();
      articleList.addAll(data.getArticleList());
      setupArticleList();
    }
  }

  @Override
  public void loadSearchData(ArrayList<HashMap<String, String>> searchdata, boolean isScoll) {

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only successful results carrying data are handled; request codes 1101 and 1102 come from the
    // hot and article "more" screens started in onClick.
    if (resultCode != RESULT_OK || data == null) return;

    if (requestCode == 1101) {
      String keyword = data.getStringExtra("keyword");
      if (!StringUtils.isEmpty(keyword)) {
        currentPage = 0;
        mData.clear();
        this.keyword = keyword;
        etSearchKeyword.setText(keyword);
        etSearchKeyword.setSelection(this.keyword.length());
        // Runs the search through the history click listener, which fills the box and drives the
        // result fragments; the keyword is then tracked and saved to the history.
        if (historyAdapter != null)
          historyAdapter.historyClickListener.onHistoryClick(null, 0, this.keyword);
        StatisticsManager.getInstance().trackSearch(this.keyword);
        saveSearchHistory();
      }
    } else if (requestCode == 1102) {
      String keyword = data.getStringExtra("keyword");
      if (!StringUtils.isEmpty(keyword)) {
        this.keyword = keyword;
        saveSearchHistory();
        this.keyword = "";
      }
    }
  }

  @OnClick({R.id.bt_search_clearbt, R.id.bt_search_searchbt, R.id.hot_more_tv,
      R.id.article_more_tv, R.id.topic_more_tv, R.id.right_del_btn, R.id.img_right_galley,
      R.id.search_history_title, R.id.search_history_icon})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.bt_search_clearbt:
        // Clearing the box hides the result panel and reloads the history from the cache, so the
        // history view shows the last saved list again.
        sub_list.setVisibility(View.GONE);
        etSearchKeyword.setText(null);
        btSearchClearbt.setVisibility(View.INVISIBLE);

        if (searchHistory == null) {
          searchHistory = new ArrayList<>();
        }
        if (mCache != null) {
          searchHistory.clear();
          List arrayList = mCache.getList(historyCacheKey);
          if (arrayList != null)
            searchHistory.addAll(arrayList);
          updateHistoryVisibility();

          // Called only inside the mCache branch; this assumes setupHistoryList already created
          // historyAdapter.
          historyAdapter.notifyDataSetChanged();
          InputMethodManager imm = (InputMethodManager) mContext.getSystemService(mContext.INPUT_METHOD_SERVICE);
          imm.hideSoftInputFromWindow(etSearchKeyword.getWindowToken(), 0);
        }
        break;
      case R.id.bt_search_searchbt:
        // A whitespace-only box starts no search; otherwise the trimmed text is written back into
        // the box and the cursor moved to its end.
        if (etSearchKeyword.getText().toString().trim().length() > 0) {
          currentPage = 0;
          mData.clear();
          this.keyword = etSearchKeyword.getText().toString().trim();
          etSearchKeyword.setText(this.keyword);
          etSearchKeyword.setSelection(this.keyword.length());
          if (historyAdapter != null)
            historyAdapter.historyClickListener.onHistoryClick(null, 0, this.keyword);
          StatisticsManager.getInstance().trackSearch(this.keyword);
          saveSearchHistory();
        }
        break;
      case R.id.hot_more_tv:
        Intent intent = new Intent();
        intent.setClass(SearchNewsActivity.this, SearhHotListDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("hotOrTopicDetails", 0);
        bundle.putString("title", "热点榜");
        // The hot word list goes to the details screen as a Serializable extra; a word picked
        // there comes back as request 1101.
        bundle.putSerializable("list", hotWordList);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1101);
        break;
      case R.id.article_more_tv:
        Intent articleIntent = new Intent();
        articleIntent.setClass(SearchNewsActivity.this, SearhHotListDetailsActivity.class);
        Bundle articleBundle = new Bundle();
        articleBundle.putInt("hotOrTopicDetails", 3);
        articleBundle.putString("title", "文章榜单");
        articleBundle.putSerializable("list", articleList);
        articleIntent.putExtras(articleBundle);
        // The article ranking opens for result 1102, which only adds the chosen title to the
        // history.
        startActivityForResult(articleIntent, 1102);
        break;
      case R.id.topic_more_tv:
        Intent topicIntent = new Intent();
        topicIntent.setClass(SearchNewsActivity.this, SearhHotListDetailsActivity.class);
        Bundle topicBundle = new Bundle();
        topicBundle.putInt("hotOrTopicDetails", 1);
        topicBundle.putString("title", "话题榜");
        topicBundle.putSerializable("list", topicList);
        topicIntent.putExtras(topicBundle);
        // The topic ranking is opened without a result, so picks made there do not come back to
        // this screen.
        startActivity(topicIntent);
        break;
      case R.id.right_del_btn:
        if (searchHistory != null) {
          searchHistory.clear();
          // Writes the now empty list back to the cache so the cleared history stays cleared on
          // the next visit.
          mCache.put(historyCacheKey, searchHistory);
        }
        sub_list.setVisibility(View.GONE);
        if (historyAdapter != null)
          historyAdapter.notifyDataSetChanged();
        // Gives the emptied history list a 15 dp left padding, as onClose does when the last tag
        // is removed.
        recyclerview_history.setPadding(DensityUtils.dp2px(mContext, 15f), 0, 0, 0);
        break;
      case R.id.img_right_galley:
        finish();
        break;
      case R.id.search_history_icon:
      case R.id.search_history_title:
        // Flips visibility against the current flag and then inverts it, so taps alternate between
        // hiding and showing the list with matching arrow icons.
        if (historyExpanded) {
          recyclerview_history.setVisibility(View.VISIBLE);
          search_history_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_expand_more_black));
        } else {
          recyclerview_history.setVisibility(View.GONE);
          search_history_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_expand_less_black));
        }
        historyExpanded = !historyExpanded;
        break;
    }
  }

  @Override
  public void leftMoveEvent() {

  }

  @Override
  public void showLoading() {

  }

  @Override
  public void showNetError() {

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

  private void saveSearchHistory() {
    // An empty or null keyword leaves the history unchanged, which is why callers set keyword
    // before calling and may clear it afterward.
    if (!StringUtils.isEmpty(keyword)) {
      try {
        // Capping before inserting: at 10 entries the last (oldest) one is dropped, so a new
        // distinct keyword leaves exactly 10.
        if (searchHistory.size() >= maxHistorySize) searchHistory.remove(searchHistory.size() - 1);
        // historyCopy becomes the same list object as searchHistory, so every change below also
        // changes the list the adapter displays.
        historyCopy = searchHistory;
        if (historyCopy == null) historyCopy = new ArrayList<>();
        if (historyCopy.size() == 0) historyCopy.add(keyword);
        else historyCopy.add(0, keyword);

        // Rebuilds the list through an insertion-ordered set to drop repeats while keeping the
        // first occurrence; for example [b, a, b, c] after inserting b becomes [b, a, c], moving a
        // repeated keyword to the front.
        LinkedHashSet<String> set = new LinkedHashSet<>();
        if (searchHistory != null && searchHistory.size() > 0)
          set.addAll(searchHistory);
        // The set was filled before this clear, so clearing the shared list loses nothing; it is
        // then refilled in deduplicated order.
        historyCopy.clear();
        if (set.size() > 0) historyCopy.addAll(set);
        // Persists the shared list under the history key and refreshes the history tags.
        mCache.put(historyCacheKey, historyCopy);
        if (historyAdapter != null)
          historyAdapter.notifyDataSetChanged();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  private void updateHistoryVisibility() {
    // One flag drives the header, the tag list and the divider, so all three are shown or hidden
    // together.
    boolean hasHistory = searchHistory != null && searchHistory.size() > 0;
    search_history_layout.setVisibility(hasHistory ? View.VISIBLE : View.GONE);
    recyclerview_history.setVisibility(hasHistory ? View.VISIBLE : View.GONE);
    history_splite_line.setVisibility(hasHistory ? View.VISIBLE : View.GONE);
  }

  /***文章**/
  private void setupArticleList() {
    // Vertical scrolling is turned off so this list does not scroll on its own and the surrounding
    // ScrollView scrolls the whole page.
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
      @Override
      public boolean canScrollVertically() {
        return false;
      }
    };
    article_recyclerview.setLayoutManager(linearLayoutManager);

    // The last flag in themeGray is true when themeGray equals 1; the adapter holds the
    // articleList field itself, so refilling it and rebuilding the adapter updates the rows.
    articleAdapter = new AudioRankAdapter(articleList, this, theme.themeGray == 1,
        false);
    article_recyclerview.setAdapter(articleAdapter);

    articleAdapter.setListener(new AudioRankAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(int position, AudioArticleBean item, boolean readed) {
        // Tapping a ranked article opens it through searchHintDetail, which also saves its title
        // to the history.
        searchHintDetail(item.getTitle(), item);
      }
    });
    article_title_layout.setVisibility(View.VISIBLE);
    article_recyclerview.setVisibility(View.VISIBLE);
    // The divider under the articles appears only when a topic section follows.
    article_splite_line.setVisibility(topicList.size() > 0 ? View.VISIBLE : View.GONE);
  }

  /***热点搜索记录**/
  private void setupHistoryList() {
    // Flex direction 0 and justify content 0 are the flexbox row direction and start alignment, so
    // history tags wrap left to right.
    FlexboxLayoutManager linearLayoutManager = new FlexboxLayoutManager(this);
    linearLayoutManager.setFlexDirection(0);
    linearLayoutManager.setJustifyContent(0);
    recyclerview_history.setLayoutManager(linearLayoutManager);
    // Requires mCache to be ready; a missing cached list becomes an empty one so later size checks
    // and adds work.
    searchHistory = mCache.getList(historyCacheKey);
    if (searchHistory == null)
      searchHistory = new ArrayList<>();
    updateHistoryVisibility();

    historyAdapter = new SearchHistoryAdapter(searchHistory, this);
    recyclerview_history.setAdapter(historyAdapter);
    // This listener is also called directly by the search button and by result 1101, with a null
    // view and position 0, to run a search for a keyword.
    historyAdapter.setOnHistoryClickListener(new SearchHistoryAdapter.OnHistoryClickListener() {
      @Override
      public void onHistoryClick(View v, int pos, String key) {
        Logger2.info("search", "搜索历史点击事件：" + key);
        if (keyboardHelper != null) keyboardHelper.hideKeyboard();
        keyword = key;
        StatisticsManager.getInstance().trackSearch(keyword);
        etSearchKeyword.setText(keyword);
        etSearchKeyword.setSelection(keyword.length());
        currentPage = 0;
        sub_list.setVisibility(View.VISIBLE);
        // The first tab is selected and searched at once when its adapter exists; a fragment with
        // no adapter yet only gets the keyword stored.
        if (fragmentComprehensive != null) {
          viewSlideBar.setCurrentTab(0);
          fragmentComprehensive.setClearPending(true);
          if (fragmentComprehensive.adapter == null) {
            fragmentComprehensive.setKeyword(keyword);
            fragmentComprehensive.trackSearchClick();
          } else {
            fragmentComprehensive.search(keyword, true);
          }
        }
        // Unlike the hot word and keyboard paths, a history tap also reruns the by-time and
        // by-title tabs right away when their adapters exist.
        if (fragmentByTime != null) {
          fragmentByTime.setClearPending(true);
          if (fragmentByTime.adapter == null) {
            fragmentByTime.setKeyword(keyword);
          } else {
            fragmentByTime.search(keyword, false);
          }
        }
        if (fragmentByTitle != null) {
          fragmentByTitle.setClearPending(true);
          if (fragmentByTitle.adapter == null) {
            fragmentByTitle.setKeyword(keyword);
          } else {
            fragmentByTitle.search(keyword, false);
          }
        }
      }
    });
    historyAdapter.setOnCloseListener(new SearchHistoryAdapter.OnCloseListener() {
      @Override
      public void onClose(View v, int pos) {
        Logger2.info("search", "删除搜索历史：" + pos);
        // Removes by adapter position and saves at once; an emptied list gets the same 15 dp left
        // padding as the delete-all button sets.
        searchHistory.remove(pos);
        mCache.put(historyCacheKey, searchHistory);
        historyAdapter.notifyDataSetChanged();
        if (searchHistory.size() == 0)
          recyclerview_history.setPadding(DensityUtils.dp2px(mContext, 15f), 0, 0, 0);
      }
    });
  }

  /****热点榜****/
  private void setupHotList() {
    // Same non-scrolling layout manager as the article list, so the page scrolls as one unit.
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
      @Override
      public boolean canScrollVertically() {
        return false;
      }
    };
    hot_recyclerview.setLayoutManager(linearLayoutManager);

    hotAdapter = new SearchHotAdapter(hotWordList, this, false, (theme.themeGray == 1));
    hot_recyclerview.setAdapter(hotAdapter);

    hotAdapter.setOnWordClickListener(new SearchHotAdapter.OnWordClickListener() {
      @Override
      public void onItemClick(int position, SearchHotBean.WordListBean item, boolean readed) {
        // A hot word starts a fresh search: page and rows reset, the word goes into the box, and
        // only the first tab searches now.
        currentPage = 0;
        mData.clear();
        keyword = item.getTitle();
        StatisticsManager.getInstance().trackSearch(keyword);
        etSearchKeyword.setText(keyword);
        etSearchKeyword.setSelection(keyword.length());
        sub_list.setVisibility(View.VISIBLE);
        if (fragmentComprehensive != null) {
          viewSlideBar.setCurrentTab(0);
          fragmentComprehensive.setClearPending(true);
          if (fragmentComprehensive.adapter == null) {
            fragmentComprehensive.setKeyword(keyword);
            fragmentComprehensive.trackSearchClick();
          } else {
            fragmentComprehensive.search(keyword, true);
          }
        }
        // The other tabs are flagged to clear and are searched with the new keyword when selected,
        // in onPageSelected.
        if (fragmentByTime != null) {
          fragmentByTime.setClearPending(true);
        }
        if (fragmentByTitle != null) {
          fragmentByTitle.setClearPending(true);
        }
        // Saved after the fragments are driven, so the hot word moves to the front of the history.
        saveSearchHistory();
        if (keyboardHelper != null) keyboardHelper.hideKeyboard();
      }
    });

    // The hot section shows only with at least one hot word; its divider also shows when only
    // articles exist.
    hot_title_layout.setVisibility(hotWordList.size() > 0 ? View.VISIBLE : View.GONE);
    hot_recyclerview.setVisibility(hotWordList.size() > 0 ? View.VISIBLE : View.GONE);
    hot_splite_line.setVisibility((hotWordList.size() > 0 || articleList.size() > 0) ? View.VISIBLE : View.GONE);
  }

  /**
   * 话题
   **/
  private void setupTopicList() {
    topic_recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
    topicAdapter = new SearchTopicAdapter(topicList, this, theme.themeGray == 1);
    topic_recyclerview.setAdapter(topicAdapter);
    // The topic adapter receives the keyboard helper through setAfterClickListener.
    topicAdapter.setAfterClickListener(keyboardHelper);
    top_title_layout.setVisibility(topicList.size() > 0 ? View.VISIBLE : View.GONE);
    topic_recyclerview.setVisibility(topicList.size() > 0 ? View.VISIBLE : View.GONE);
  }

  private void setupViewPager() {
    // The indicator style comes from config; style 2 also gets a taller tab bar of 55 dp in
    // older-version mode and 45 dp otherwise.
    int subTabMode = readApp.configBean.TopNewSetting.tl_indicator_style;
    viewSlideBar.setIndicatorStyle(subTabMode);
    if (subTabMode == 2) {
      ViewGroup.LayoutParams layoutParams = viewSlideBar.getLayoutParams();
      layoutParams.height = DensityUtils.dp2px(mContext, readApp.olderVersion ? 55f : 45f);
      viewSlideBar.setLayoutParams(layoutParams);
    }
    viewSlideBar.setTextUnselectColor(readApp.isDarkMode ?
        getResources().getColor(R.color.title_text_color_dark) : Color.BLACK);
    int h5IndicatorColor = Color.parseColor(readApp.configBean.TopNewSetting.toolbar_news_indicator_bg);
    // When the configured indicator colour counts as the theme colour, dialogColor replaces it,
    // and style 2 uses white selected text instead of dialogColor.
    if (readApp.isThemeColor(readApp.configBean.TopNewSetting.toolbar_news_indicator_bg)) {
      h5IndicatorColor = dialogColor;
      if (subTabMode == 2) viewSlideBar.setTextSelectColor(Color.WHITE);
      else viewSlideBar.setTextSelectColor(dialogColor);
    } else viewSlideBar.setTextSelectColor(dialogColor);
    viewSlideBar.setIndicatorColor(h5IndicatorColor);

    // Indicator sizes per style: style 0 sets width 20, style 1 height 6 and width 10, style 2
    // height 42.
    if (viewSlideBar.getIndicatorStyle() == 0) {
      viewSlideBar.setIndicatorWidth(20f);
    } else if (viewSlideBar.getIndicatorStyle() == 1) {
      viewSlideBar.setIndicatorHeight(6f);
      viewSlideBar.setIndicatorWidth(10f);
    } else if (viewSlideBar.getIndicatorStyle() == 2) {
      viewSlideBar.setIndicatorHeight(42f);
    }

    final ArrayList<String> titleList = new ArrayList<String>();
    titleList.add("综合");
    titleList.add("按时间");
    titleList.add("按标题");

    ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    // Passed to every tab: 1 when opened with fromSpecial, otherwise -1.
    int isSearchSubColumn = fromSpecial ? 1 : -1;

    fragmentComprehensive = new SearchArticleFragment();
    Bundle bundle1 = new Bundle();
    // Sort codes are "0" for comprehensive, "1" for by time and "-20" for by title; the three tabs
    // differ only here.
    bundle1.putString("sortMethod", "0");//综合
    bundle1.putString("cid", columnID);
    bundle1.putInt("isSearchSubColumn", isSearchSubColumn);
    bundle1.putBoolean("fromEaperSearch", fromEaperSearch);
    fragmentComprehensive.setArguments(bundle1);
    fragmentComprehensive.setSearchActivity(this);

    fragmentByTime = new SearchArticleFragment();
    bundle1 = new Bundle();
    bundle1.putString("sortMethod", "1");//按时间
    bundle1.putString("cid", columnID);
    bundle1.putInt("isSearchSubColumn", isSearchSubColumn);
    bundle1.putBoolean("fromEaperSearch", fromEaperSearch);
    fragmentByTime.setArguments(bundle1);
    fragmentByTime.setSearchActivity(this);

    fragmentByTitle = new SearchArticleFragment();
    bundle1 = new Bundle();
    bundle1.putString("sortMethod", "-20");//按标题
    bundle1.putString("cid", columnID);
    bundle1.putInt("isSearchSubColumn", isSearchSubColumn);
    bundle1.putBoolean("fromEaperSearch", fromEaperSearch);
    fragmentByTitle.setArguments(bundle1);
    fragmentByTitle.setSearchActivity(this);

    fragments.add(fragmentComprehensive);
    fragments.add(fragmentByTime);
    fragments.add(fragmentByTitle);
    FragmentListPagerAdapter listPagerAdapter =
        new FragmentListPagerAdapter(getSupportFragmentManager(), fragments, titleList);

    viewPagerSlide.setAdapter(listPagerAdapter);

    viewPagerSlide.addOnPageChangeListener(this);
    // An off-screen limit of 2 keeps all three tabs in memory, so fragment state such as the clear
    // flag survives tab switches.
    viewPagerSlide.setOffscreenPageLimit(2);

    // The titles passed here must be in the same order as the fragment list so each tab label
    // matches its fragment.
    viewSlideBar.setViewPager(viewPagerSlide, 0, titleList, "0");
    viewSlideBar.setCurrentTab(0);
    viewSlideBar.setTextSizeSame(true);
    viewSlideBar.setSelectPosition(0);
  }

  @Override
  public void rightMoveEvent() {
    finish();
  }

  @Override
  protected int setDarkModeTheme() {
    return R.style.LivingThemeDark;
  }

  @Override
  protected int setNormalModeTheme() {
    return R.style.LivingTheme;
  }

  @Override
  public void showError(String error) {
    ToastUtils.showToast(error);
  }

  public void showException(String msg) {

  }

  /**
   * 热点新闻，点击方法
   */
  public void searchHintDetail(String title, AudioArticleBean topNewsPageBean) {
    Bundle bundle = new Bundle();
    // The article type decides which extra fields are added and which ids are sent; types 220 and
    // 22 add their own display fields.
    String type = "" + topNewsPageBean.getArticleType();
    if ("220".equalsIgnoreCase(type)) {
      bundle.putString("colLifeBg", "");
      bundle.putString("countClick", "" + topNewsPageBean.getCountClick());
      bundle.putString("description", topNewsPageBean.getPraiseDescription());
      bundle.putString("total", topNewsPageBean.getTotal());
    } else if ("22".equalsIgnoreCase(type)) {
      bundle.putString("pic", topNewsPageBean.getPic1());
      bundle.putString("editor", topNewsPageBean.getEditor());
      bundle.putString("reporter", topNewsPageBean.getReporter());
      bundle.putString("audioTime", topNewsPageBean.getAudioTime());
    }

    // keyword is set only so saveSearchHistory records the title; it is emptied at the end of this
    // method.
    keyword = title;
    saveSearchHistory();

    String aid = "" + topNewsPageBean.getFileID();
    String id = "" + topNewsPageBean.getFileID();
    // Types 3 and 6 send linkID as "id" with fileID as "aid", type 20 sends linkID for both, and
    // any other type sends fileID for both.
    if ("3".equals(type)) {
      id = "" + topNewsPageBean.getLinkID();
      aid = "" + topNewsPageBean.getFileID();
    } else if ("6".equals(type)) {
      id = "" + topNewsPageBean.getLinkID();
      aid = "" + topNewsPageBean.getFileID();
    } else if ("20".equals(type)) {
      id = "" + topNewsPageBean.getLinkID();
      aid = "" + topNewsPageBean.getLinkID();
    }
    bundle.putString("id", id);
    bundle.putString("aid", aid);
    bundle.putString("ty", type);
    bundle.putString("ti", topNewsPageBean.getTitle());
    bundle.putString("link", "");
    bundle.putString("inviteCode", "");
    bundle.putString("topicDetailType", "1");
    // initLinkTyIntent receives the finished bundle with the id, aid, type and title keys filled
    // in.
    initLinkTyIntent(bundle);

    keyboardHelper.hideKeyboard();
    keyword = "";
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // Only the IME search action is handled; any other action returns false so the default
    // handling still runs.
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      String hintText = etSearchKeyword.getHint().toString();
      String text = etSearchKeyword.getText().toString().trim();
      // An empty box whose hint still equals the hot article title opens that article instead of
      // running a text search.
      if (StringUtils.isEmpty(text) && hotArticle != null &&
          hotArticle.getTitle().equals(hintText)) {
        searchHintDetail(hintText, hotArticle);
        return false;
      }
      // Blank input falls through and returns false; non-blank input resets the page and rows,
      // hides the keyboard, shows the result panel and saves the history before the fragments run.
      if (!StringUtils.isBlank(text)) {
        needReset = true;
        currentPage = 0;
        mData.clear();
        keyword = text;
        keyboardHelper.hideKeyboard();
        sub_list.setVisibility(View.VISIBLE);
        saveSearchHistory();

        // Same pattern as the hot word path: the first tab searches now and the others are only
        // flagged to clear.
        if (fragmentComprehensive != null) {
          viewSlideBar.setCurrentTab(0);
          fragmentComprehensive.setClearPending(true);
          if (fragmentComprehensive.adapter == null) {
            fragmentComprehensive.setKeyword(keyword);
            fragmentComprehensive.trackSearchClick();
          } else {
            fragmentComprehensive.search(keyword, true);
          }
        }
        if (fragmentByTime != null) {
          fragmentByTime.setClearPending(true);
        }
        if (fragmentByTitle != null) {
          fragmentByTitle.setClearPending(true);
        }
        // Returning true consumes the search action once a search has started.
        return true;
      }
    }
    return false;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  /**
   * Lets onResume skip the keyboard hiding on the screen's first appearance.
   */
  private boolean firstResume = true;

  @Override
  public void onPageSelected(int position) {
    // Switching to tab 1 or 2 resets the fragment's error flag and searches it with the current
    // keyword and page; the first tab is never re-searched here, since every search path drives it
    // directly.
    if (position == 1) {
      fragmentByTime.hasError = false;
      fragmentByTime.search(keyword, false);
      fragmentByTime.setPage(currentPage);
    } else if (position == 2) {
      fragmentByTitle.hasError = false;
      fragmentByTitle.search(keyword, false);
      fragmentByTitle.setPage(currentPage);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // From the second resume on, the keyboard is hidden 50 ms later, and only if the activity is
    // still alive by then.
    if (!firstResume)
      getWindow().getDecorView().postDelayed(new Runnable() {
        @Override
        public void run() {
          if (!isFinishing() && !isDestroyed()) {
            if (keyboardHelper != null)
              keyboardHelper.hideKeyboard();
          }
        }
      }, 50);
    firstResume = false;
  }

  @Override
  protected void onDestroy() {
    // Detaches the presenter and drops the reference before the base class tears down, so later
    // presenter callbacks have no view to reach.
    if (presenter != null) {
      presenter.detachView();
      presenter = null;
    }
    super.onDestroy();
  }
}
