/*
 * Shows a living topic as a header, made of title text and a resized top image, above a paged list
 * of entries. The data is fetched through LivingDetailPresenter and comes back through the
 * LivingView callbacks. loadData creates the presenter and marks the first load, initView sets up
 * the list and issues the first fetch, and getLivingData fills the header and the list.
 * onGetBottom advances offset and onRefresh resets it, and the refreshing, firstLoad3 and hasMore
 * flags they set decide how the next response is merged. listData is the list the adapter is
 * given, so it is the state shared between fetching and display.
 */
package com.galvovex.qujing.newsdetail.fragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.base.ReaderFragment;
import com.galvovex.qujing.newsdetail.adapter.DetailLivingListAdapter;
import com.galvovex.qujing.newsdetail.bean.LivingResponse;
import com.galvovex.qujing.newsdetail.bean.SeeLiving;
import com.galvovex.qujing.newsdetail.model.LiveExtParamsBean;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.widget.FooterView;
import com.galvovex.qujing.widget.ListViewOfNews;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import app.view.LivingView;
import app.gray.ImageFilters;
import app.gray.Logger2;
import app.livedetail.LivingDetailPresenter;
import app.util4.ToastUtils;

public class DetailLivingPicFragment extends ReaderFragment implements ListViewOfNews.OnRefreshListener, ListViewOfNews.OnGetBottomListener, LivingView, XRecyclerView.LoadingListener {
    @BindView(R.id.see_detail_living_list2)
    RecyclerView xRecyclerView;
    @BindView(R.id.empty)
    TextView empty;
    @BindView(R.id.md_pro_living_progressbar)
    AVLoadingIndicatorView mdProLivingProgressbar;
    private DetailLivingListAdapter adapter;

    private TextView headerTitle;
    private ImageView headerBgImage;
    private View headerView;
    private FooterView footerView;

    /**
     * Accumulates every page; the same instance is handed to the adapter at construction and in
     * setEntities, so clearing it empties what the adapter shows.
     */
    private ArrayList<LivingResponse.MainEntity> listData = new ArrayList<>();

    private SeeLiving seeLiving;

    private String topImageUrl;

    /**
     * offset counts entries already requested, in steps of pageSize, and lastFileId holds the file
     * ID of the last entry received; onRefresh resets both to 0.
     */
    private int offset = 0;
    private int pageSize = 20;
    private int lastFileId = 0;

    /**
     * True from loadData until the first onGetBottom or onRefresh; while it is true, each response
     * rewrites the header and the central progress bar is shown and hidden.
     */
    private boolean firstLoad3 = false;
    private boolean refreshing = false;
    private boolean loadingMore = false;
    private boolean hasMore = false;

    private String content;
    private LivingDetailPresenter presenter;
    private String aid;

    /**
     * The application context must be a ThemeData, or this cast fails when the fragment is
     * constructed.
     */
    private ThemeData themeData7 = ((ThemeData) ReaderApplication.applicationContext);


    @Override
    protected void initArguments(Bundle arguments) {
        seeLiving = (SeeLiving) arguments.getSerializable("seeLiving");
        aid = arguments.getString("aid");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.see_detail_living_list;
    }

    @Override
    protected void initView() {
        xRecyclerView.setNestedScrollingEnabled(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        xRecyclerView.setLayoutManager(layoutManager);

        footerView = new FooterView(context);
        footerView.setTextView(context.getString(R.string.newslist_more_text));
        footerView.setGravity(Gravity.CENTER);
        footerView.setBackgroundResource(R.drawable.list_footer_view_bg);
        footerView.setTheme(dialogColor, application.isDarkMode);

        adapter = new DetailLivingListAdapter(context, activity, listData);
        xRecyclerView.setAdapter(adapter);
        // The header goes at the top of this fragment's layout, above the list.
        ((ViewGroup) empty.getParent().getParent()).addView(headerView, 0);

        // Uses presenter, so loadData must already have created it when initView runs.
        loadLivingData();
    }


    @Override
    protected void loadData() {
        activity = getActivity();

        presenter = new LivingDetailPresenter(this);
        presenter.start();
        // A first load is not a refresh, so its response appends to listData without clearing it.
        refreshing = false;
        firstLoad3 = true;
    }

    @Override
    protected void onFragmentPause() {
    }

    @Override
    protected void onFragmentResume() {
    }

    @Override
    public void getLiveExtParamsData(LiveExtParamsBean liveExtParamsBean) {

    }

    private void loadLivingData() {
        // Sends the current paging cursor, lastFileId and offset, together with the topic's linkID
        // and aid.
        presenter.fetchLiveList(seeLiving.linkID, lastFileId, offset, aid, 0, 0, false);
    }

    @Override
    public void getLivingData(LivingResponse response, int firstGet) {
        if (response != null) {
            if (xRecyclerView != null) {
                xRecyclerView.setVisibility(View.VISIBLE);
            }

            if (response.getMain() != null) {
                // The header changes only on a refresh or the first load; pages fetched by
                // onGetBottom leave it alone.
                if (refreshing || firstLoad3) {
                    content = response.getMain().getContent();
                    headerTitle.setText(content);
                    if (response.getMain().getAttachments() != null && response.getMain().getAttachments().getPics() != null) {
                        if (response.getMain().getAttachments().getPics().size() >= 1) {
                            String topImage = response.getMain().getAttachments().getPics().get(0);
                            Logger2.warn(className, className + "-topImage-" + topImage);
                            if (topImage != null && !topImage.equals("")) {
                                // OSS 缩放参数，gif 不转 webp
                                String imgHeaderUrl = "";
                                // Only the exact suffixes .gif and .GIF skip the webp conversion;
                                // pic.Gif, for example, falls into the else branch and is
                                // requested as webp. Both branches fill-crop the image to 480 by
                                // 160.
                                if (topImage.endsWith(".gif") || topImage.endsWith(".GIF")) {
                                    imgHeaderUrl = topImage + "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,1";
                                } else {
                                    imgHeaderUrl = topImage + "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,1/format,webp";
                                }
                                // Stores the raw URL without the resize parameters; getTopImageUrl
                                // returns this value.
                                topImageUrl = topImage;
                                Glide.with(context).load(imgHeaderUrl)
                                        .centerCrop()
                                        .placeholder(R.drawable.holder_31)
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .into(headerBgImage);

                                // Grayscale is applied to the ImageView right after the Glide
                                // request is queued.
                                if (themeData7.themeGray == 1) {    //schemeGray
                                    ImageFilters.applyGrayscale(headerBgImage);
                                }
                            } else {
                                // An empty or null first picture URL shows the placeholder
                                // instead; an empty picture list leaves the previous image in
                                // place.
                                headerBgImage.setImageResource(R.drawable.holder_31);
                            }
                        }
                    }
                }
            } else {
                if (refreshing || firstLoad3) {
                    headerTitle.setText("直播话题还未发布，请稍后重试");
                }

            }

            List<LivingResponse.MainEntity> livinList = response.getList();
            if (livinList != null && livinList.size() > 0) {
                // A refresh replaces the list, while the first load and onGetBottom append to it.
                if (refreshing) {
                    listData.clear();
                }
                // A full page means more may follow: 20 entries set hasMore true, while 13 set it
                // false and onGetBottom stops requesting.
                hasMore = livinList.size() == pageSize; // 有可能没有更多内容了
                updateLoadMoreState(hasMore);

                listData.addAll(response.getList());
                // The last entry of this page becomes the cursor sent with the next fetch.
                lastFileId = response.getList().get(response.getList().size() - 1).getFileID();
                adapter.setEntities(listData);
            } else {
                // An empty refresh still clears the list, and the adapter is given the emptied
                // list.
                if (refreshing) {
                    listData.clear();
                    adapter.setEntities(listData);
                }
                updateLoadMoreState(false);
            }
        }
    }


    @Override
    public void getLivingDataFromRealTime(LivingResponse response) {
    }


    @Override
    public void getLivingDataFromRealTimeRefresh(LivingResponse response) {
    }


    @Override
    public void hideLoading() {
        // Only the first load hides the central progress bar, matching showLoading, which shows it
        // only then.
        if (firstLoad3) {
            mdProLivingProgressbar.setVisibility(View.GONE);
        }
    }

    /**
     * Both getters return null until a response has set the header content or a non-empty top
     * image.
     */
    public String getContent3() {
        return content;
    }

    public String getTopImageUrl() {
        return topImageUrl;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Inflated with no parent before the base class builds the layout, so the header and its
        // two child views exist by the time initView inserts the header above the list.
        headerView = inflater.inflate(R.layout.see_detail_living_list_picheader, null);
        headerTitle = (TextView) headerView.findViewById(R.id.see_list_item_detail__living_fragment__header_title);
        headerBgImage = (ImageView) headerView.findViewById(R.id.see_list_item_detail__living_fragment__header_bg);
        return super.onCreateView(inflater, parent, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Releases the presenter before the base class tears down the views; after this presenter
        // is null, so a later loadLivingData call would throw.
        presenter.release();
        presenter = null;

        super.onDestroyView();


    }

    @Override
    public void onGetBottom() {
        // Without a network only a toast is shown, and offset and the flags stay as they were.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.show("请检查您的网络设置");
            return;
        }
        // With hasMore false nothing is requested; each requested page moves offset by pageSize,
        // for example from 0 to 20 to 40.
        if (hasMore) {
            refreshing = false;
            firstLoad3 = false;
            loadingMore = true;
            offset += pageSize;
            loadLivingData();
        }
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onRefresh() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.show("请检查您的网络设置");
            return;
        }
        // Resets the cursor so the next response replaces listData and rewrites the header.
        offset = 0;
        lastFileId = 0;
        refreshing = true;
        firstLoad3 = false;
        loadingMore = false;
        loadLivingData();
    }

    @Override
    public void showError(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void showLoading() {
        // Recolors the indicator and the footer on every call, so a theme change is picked up at
        // the next load.
        mdProLivingProgressbar.setIndicatorColor(dialogColor);
        footerView.setTheme(dialogColor, application.isDarkMode);

        if (firstLoad3) {
            mdProLivingProgressbar.setVisibility(View.VISIBLE);
        }

        // The footer's loading text is set only when more pages are expected, but its progress
        // indicator is shown on every call.
        if (hasMore) {
            footerView.setTextView(context.getString(R.string.newslist_more_loading_text));
        }
        footerView.setProgressVisibility(View.VISIBLE);

    }

    private void updateLoadMoreState(boolean b) {
    }

}
