/*
 * Builds and runs the shopping cart page, a RelativeLayout that creates all its child views in
 * code: a list of valid goods and a list of invalid goods, with a shop bar pinned at the top and a
 * checkout bar at the bottom. A CartPresenter is given this view, and the PageContract methods
 * here fill the adapters, switch among four view states and refresh the checkout summary. User
 * actions are wired in bindListeners, which runs from onPageReady. Each pick change is copied to
 * the pick controls of both bars and to the checkout total. Pick flags live on the goods models,
 * and edit mode swaps them with two saved lists, so normal mode and edit mode keep separate
 * selections. An error with an inactive token goes to the page router or to an in-page ErrorView,
 * and any other error shows a toast.
 */
package com.youzan.androidsdk.hybrid.business.cart.main;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.youzan.androidsdk.YouzanException;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.basic.WebUtil;
import com.youzan.androidsdk.hybrid.R;
import com.youzan.androidsdk.hybrid.internal.ErrorView;
import com.youzan.androidsdk.hybrid.internal.PageRouter;
import com.youzan.androidsdk.hybrid.internal.ViewUtil;
import com.youzan.androidsdk.hybrid.internal.MessageBus;
import com.youzan.androidsdk.hybrid.internal.PageCallback;
import com.youzan.androidsdk.hybrid.internal.PageNavigator;
import com.youzan.androidsdk.hybrid.internal.PageContract;
import com.youzan.androidsdk.hybrid.internal.GoodsListView;
import com.youzan.androidsdk.hybrid.internal.InvalidCleanView;
import com.youzan.androidsdk.hybrid.internal.GoodsAdapter;
import com.youzan.androidsdk.hybrid.internal.ListPlaceholderView;
import com.youzan.androidsdk.hybrid.internal.EmptyView;
import com.youzan.androidsdk.hybrid.internal.CartListener;
import com.youzan.androidsdk.hybrid.internal.PendingView;
import com.youzan.androidsdk.hybrid.internal.CartPresenter;
import com.youzan.androidsdk.hybrid.internal.CheckoutBar;
import com.youzan.androidsdk.hybrid.internal.ShopBar;
import com.youzan.androidsdk.model.trade.TradeCartGoodsModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 购物车主页
 */
public final class CartMainView extends RelativeLayout implements
        PageCallback, PageContract, CartListener.ErrorListener {

    // content
    private boolean shopInfoLoaded = false;
    /**
     * Shop id stored by load and null until load runs; it is appended to the home page URL and
     * passed to the presenter for checkout and delete.
     */
    private String kdtId;
    private GoodsListView goodsListView;
    private GoodsAdapter goodsAdapter;
    private GoodsListView invalidListView;
    private GoodsAdapter invalidGoodsAdapter;
    private InvalidCleanView invalidCleanView;
    private LinearLayout contentLayout;
    private ScrollView scrollView;

    // operation
    private ShopBar shopBar;
    private CheckoutBar checkoutBar;

    // state
    private EmptyView emptyView;    // 购物车空页面
    /**
     * Error view currently on screen, or null when none is shown; showError replaces it and
     * removeErrorView clears it.
     */
    ErrorView errorView;
    private PendingView pendingView;
    /**
     * Last view state applied: 0 before any call, 1 for the empty page, 2 for valid goods only, 3
     * for invalid goods only, 4 for both lists.
     */
    private int viewState = 0;

    // model
    private CartPresenter presenter;
    private PageRouter pageRouter;
    /**
     * Pick flags of the valid goods, stored by list position when entering edit mode and restored
     * when leaving it.
     */
    private List<Boolean> savedPickedStates = new ArrayList<>();
    /**
     * Pick flags of the valid goods, stored when leaving edit mode and restored on the next entry;
     * it stays empty until edit mode has been left once.
     */
    private List<Boolean> savedUnpickedStates = new ArrayList<>();

    public CartMainView(Context context) {
        super(context);
        init(context);
    }

    public CartMainView(Context context, AttributeSet attr) {
        super(context, attr);
        init(context);
    }

    public CartMainView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CartMainView(Context context, AttributeSet attr, int defStyleAttr, int defStyleRes) {
        super(context, attr, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Order matters here because initLayouts uses the view ids generated in initViews for its
     * BELOW and ABOVE rules. Listeners are not bound here.
     */
    private void init(Context context) {
        initPresenter(context);
        initViews(context);
        initLayouts(context);
    }

    private void initPresenter(Context context) {
        presenter = new CartPresenter(this);
    }

    private void initViews(Context context) {

        // 10 dp converted to pixels, used as the height of the white gap between list rows.
        int paddingBigger = ViewUtil.DensityUtil.dpToPx(10.0F);

        // image when cart is empty
        emptyView = new EmptyView(context);

        // goods
        goodsListView = new GoodsListView(context);
        goodsListView.setId(ViewUtil.ViewHelper.generateViewId());
        goodsListView.setDivider(new ColorDrawable(0xffffffff));
        goodsListView.setDividerHeight(paddingBigger);
        // The valid list gets a footer placeholder but no header, so its header count is zero when
        // mapping click positions.
        goodsListView.addFooterView(new ListPlaceholderView(context, true));

        goodsAdapter = new GoodsAdapter();     // goods adapter
        goodsAdapter.setInvalid(false);
        goodsListView.setAdapter(goodsAdapter);

        // invalid goods
        invalidCleanView = new InvalidCleanView(context);
        invalidListView = new GoodsListView(context);
        invalidListView.setId(ViewUtil.ViewHelper.generateViewId());
        invalidListView.setDivider(new ColorDrawable(0xffffffff));
        invalidListView.setDividerHeight(paddingBigger);
        // One header placeholder sits above the invalid rows, which shifts their click positions
        // by one; the footer holds the clean-all action.
        invalidListView.addHeaderView(new ListPlaceholderView(context, false));
        invalidListView.addFooterView(invalidCleanView);

        invalidGoodsAdapter = new GoodsAdapter();       // invalid goods adapter
        invalidGoodsAdapter.setInvalid(true);
        invalidListView.setAdapter(invalidGoodsAdapter);

        // operation
        shopBar = new ShopBar(context);
        // The ids of the two bars are what the scroll view's BELOW and ABOVE rules refer to.
        shopBar.setId(ViewUtil.ViewHelper.generateViewId());

        checkoutBar = new CheckoutBar(context);
        checkoutBar.setId(ViewUtil.ViewHelper.generateViewId());

        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        // The scroll view will host contentLayout, which stacks the lists vertically; over-scroll
        // effects are turned off.
        scrollView = new ScrollView(getContext());
        scrollView.setOverScrollMode(OVER_SCROLL_NEVER);
        scrollView.setBackgroundColor(0xfffafafa);
    }

    private void initLayouts(Context context) {
        int shopBarHeight = ViewUtil.DensityUtil.dpToPx(46.0F);
        int checkoutBarHeight = ViewUtil.DensityUtil.dpToPx(50.0F);

        // empty
        LayoutParams emptyLp = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(emptyLp);

        LayoutParams shopBarLp = new LayoutParams(
                LayoutParams.MATCH_PARENT, shopBarHeight);
        shopBarLp.addRule(ALIGN_PARENT_TOP);
        shopBar.setLayoutParams(shopBarLp);

        LayoutParams checkoutBarLp = new LayoutParams(
                LayoutParams.MATCH_PARENT, checkoutBarHeight);
        checkoutBarLp.addRule(ALIGN_PARENT_BOTTOM);
        checkoutBar.setLayoutParams(checkoutBarLp);

        LinearLayout.LayoutParams goodsLp = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        goodsListView.setLayoutParams(goodsLp);

        LinearLayout.LayoutParams invalidLp = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        invalidListView.setLayoutParams(invalidLp);

        // FrameLayout params are used because contentLayout's parent is a ScrollView, which is a
        // FrameLayout; the lists use LinearLayout params because they go inside contentLayout.
        FrameLayout.LayoutParams contentLp = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        contentLayout.setLayoutParams(contentLp);

        // Makes the scroll view fill the space between shopBar at the top and checkoutBar at the
        // bottom.
        LayoutParams scrollLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        scrollLp.addRule(BELOW, shopBar.getId());
        scrollLp.addRule(ABOVE, checkoutBar.getId());
        scrollView.setLayoutParams(scrollLp);
    }

    /**
     * Called only from onPageReady, so the views have no handlers until the page is reported
     * ready.
     */
    private void bindListeners() {
        // jump to home page
        emptyView.setOnButtonListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the shop home page for the current kdtId through the page router.
                String url = "https://h5.store.example/v2/showcase/homepage?kdt_id=" + kdtId;
                PageNavigator.open(getContext(), url, getPageRouter());
            }
        });

        // delete single valid goods
        goodsAdapter.setOnDeleteListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete buttons carry their goods model in the view tag; a click whose tag is any
                // other type is ignored.
                if (v.getTag() instanceof TradeCartGoodsModel) {
                    deleteGoods((TradeCartGoodsModel) v.getTag());
                }
            }
        });

        // update pick state
        goodsAdapter.setOnPickedListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Recomputes the all-picked state on both bars, then the checkout count and total.
                syncPickState();
                updateCheckoutSummary();
            }
        });

        // delete single valid goods when long clicking
        goodsListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                deleteGoods((TradeCartGoodsModel) goodsAdapter.getItem(position));
                return true;
            }
        });

        // jump to goods detail page when clicking
        goodsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ListView positions count header rows, so the header count is subtracted to get
                // the adapter index.
                int posHeader = goodsListView.getHeaderViewsCount();
                TradeCartGoodsModel goods = (TradeCartGoodsModel) goodsAdapter.getItem(position - posHeader);
                if (goods != null) {
                    String url = "https://h5.store.example/v2/goods/" + goods.getAlias();
                    PageNavigator.open(view.getContext(), url, getPageRouter());
                }
            }
        });

        // delete single invalid goods when long clicking
        invalidListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The invalid list has one header placeholder, so for example position 1 maps to
                // adapter item 0.
                int posHeader = invalidListView.getHeaderViewsCount();
                TradeCartGoodsModel goods = (TradeCartGoodsModel) invalidGoodsAdapter.getItem(position - posHeader);
                deleteGoods(goods);
                return true;
            }
        });

        // jump to goods detail page when clicking
        invalidListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int posHeader = invalidListView.getHeaderViewsCount();
                TradeCartGoodsModel goods = (TradeCartGoodsModel) invalidGoodsAdapter.getItem(position - posHeader);
                if (goods != null) {
                    String url = "https://h5.store.example/v2/goods/" + goods.getAlias();
                    PageNavigator.open(view.getContext(), url, getPageRouter());
                }
            }
        });

        // operation
        shopBar.setOnPickedListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The pick control on either bar selects or clears every valid item.
                setAllPicked(isChecked);
            }
        });

        shopBar.setOnEditListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isEdit;
                // Acts as a toggle: a click while not editing enters edit mode, and a click while
                // editing leaves it.
                if (!shopBar.isEditing()) {
                    isEdit = true;
                } else {
                    isEdit = false;
                }
                goodsAdapter.setEditMode(isEdit);

                List<TradeCartGoodsModel> list = goodsAdapter.getData();
                int size = list.size();

                // backup current pick state
                List<Boolean> saved;
                // Saves the current flags into the list of the mode being left: savedPickedStates
                // when entering edit mode, savedUnpickedStates when leaving it.
                if (isEdit) {
                    saved = savedPickedStates;
                } else {
                    saved = savedUnpickedStates;
                }

                saved.clear();
                for (int i = 0; i < size; i++) {
                    saved.add(list.get(i).isSelected());
                }

                // show original pick state
                if (isEdit) {
                    saved = savedUnpickedStates;
                } else {
                    saved = savedPickedStates;
                }
                // Restores the flags of the mode being entered. Positions with no saved flag get
                // !isEdit, so on the first entry into edit mode nothing is picked, and rows with
                // no saved flag come back picked on leaving. Example: with 3 picked goods, the
                // first entry saves [true, true, true] and sets all three to false.
                for (int i = 0; i < size; i++) {
                    boolean selected;
                    if (saved.size() <= i) {
                        selected = !isEdit;
                    } else {
                        selected = saved.get(i);
                    }
                    TradeCartGoodsModel g = list.get(i);
                    g.setSelected(selected);
                }
                // Rows, bar pick controls and the summary are updated to match the restored flags
                // before both bars switch mode.
                refreshVisibleItems();
                syncPickState();
                updateCheckoutSummary();
                if (isEdit) {
                    shopBar.enterEditMode();
                    checkoutBar.enterEditMode();
                } else {
                    shopBar.exitEditMode();
                    checkoutBar.exitEditMode();
                }
            }
        });

        checkoutBar.setOnPickedListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setAllPicked(isChecked);
            }
        });

        checkoutBar.setOnDeleteListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks to delete every picked valid item; confirmDelete shows nothing when no item
                // is picked.
                confirmDelete(filterGoods(goodsAdapter, true));
            }
        });

        checkoutBar.setOnPayListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checkout sends only the picked valid goods, along with the shop id.
                presenter.checkout(kdtId, filterGoods(goodsAdapter, true));
            }
        });

        invalidCleanView.setOnCleanListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offers to clear every invalid item in one confirmation.
                confirmDelete(invalidGoodsAdapter.getData());
            }
        });
    }

    @Override
    public void onError(YouzanException e) {
        // An inactive token clears shopInfoLoaded so that the next sync reloads. The error goes to
        // the router when one is set; otherwise a full-size ErrorView is shown.
        if (WebUtil.isTokenInactive(e.getCode())) {
            shopInfoLoaded = false;
            IllegalStateException exception = new IllegalStateException(
                    getResources().getString(R.string.yzappsdk_error_in_authorization));
            if (pageRouter != null) {
                pageRouter.handleError(getContext(), exception);
            } else {
                showError(exception);
            }
        } else {
            // Any other error shows a toast and still calls onPageReady, which binds the listeners
            // and removes any error view.
            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            onPageReady();
        }
    }

    private void showError(final Exception e) {
        // Removing the previous error view first keeps at most one ErrorView on screen.
        removeErrorView();
        errorView = new ErrorView(getContext());
        errorView.setMessage(e.getMessage());
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the error view shows its loading indicator and restarts loading through
                // the presenter.
                errorView.setLoadingVisibility(View.VISIBLE);
                reload();
            }
        });

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        addView(errorView, layoutParams);
    }

    private void removeErrorView() {
        if (errorView != null) {
            removeView(errorView);
            errorView = null;
        }
    }

    @Override
    public String getKdtId() {
        return kdtId;
    }

    // VIEW STATE

    @Override
    public void setViewState(int state) {
        // A request for the state already shown does nothing. An unknown state removes every child
        // but is still stored.
        if (viewState != state) {
            // removeAllViews detaches only the direct children of this view. contentLayout stays
            // inside scrollView and the lists may stay inside contentLayout, which is why each
            // addView below is guarded by a getParent check: adding a view that already has a
            // parent throws.
            removeAllViews();
            switch (state) {
                case 1:
                    addView(emptyView);
                    break;
                case 2:
                    attachContainers();
                    invalidListView.refresh();
                    if (goodsListView.getParent() == null) {
                        contentLayout.addView(goodsListView);
                    }
                    break;
                case 3:
                    invalidListView.refresh();
                    // The invalid-only state places the invalid list directly on this view,
                    // without the bars or the scroll view.
                    addView(invalidListView);
                    break;
                case 4:
                    attachContainers();
                    goodsListView.refresh();
                    invalidListView.refresh();
                    if (goodsListView.getParent() == null) {
                        contentLayout.addView(goodsListView);
                    }
                    if (invalidListView.getParent() == null) {
                        contentLayout.addView(invalidListView);
                    }
                    break;
                default:
                    // DO NOTHING
            }
            viewState = state;
        }
    }

    /**
     * Puts contentLayout into the scroll view, and the bars and the scroll view onto this layout,
     * each only if it is not already attached.
     */
    private void attachContainers() {
        if (contentLayout.getParent() == null) {
            scrollView.addView(contentLayout);
        }
        if (shopBar.getParent() == null) {
            addView(shopBar);
        }
        if (checkoutBar.getParent() == null) {
            addView(checkoutBar);
        }
        if (scrollView.getParent() == null) {
            addView(scrollView);
        }
    }

    // DATA

    @Override
    public void setInvalidGoods(List<TradeCartGoodsModel> goodsList) {
        // invalid goods
        invalidGoodsAdapter.setData(goodsList);
    }

    @Override
    public void setValidGoods(List<TradeCartGoodsModel> goodsList) {
        // valid goods
        goodsAdapter.setData(goodsList);

        // New valid data sets both bars to picked without reading the item flags; the summary is
        // then computed from those flags.
        shopBar.setPick(true);
        checkoutBar.setPick(true);

        updateCheckoutSummary();
    }

    @Override
    public void setShopInfo(String iconUrl, String name, String desc) {
        // Marks shop info as loaded so that sync stops reloading; only the name is passed to the
        // shop bar.
        shopInfoLoaded = true;
        shopBar.setShopName(name);
    }

    @Override
    public void openUrl(String url) {
        PageNavigator.open(getContext(), url, getPageRouter());
    }

    @Override
    public void onGoodsRemoved(List<TradeCartGoodsModel> invalidGoodsList) {
        // Removes the deleted goods from both adapters, since one delete can include either kind.
        // If both lists are empty the empty page is shown; if only the invalid list is empty,
        // state 2 is shown; otherwise the state is kept.
        goodsAdapter.removeGoods(invalidGoodsList);
        invalidGoodsAdapter.removeGoods(invalidGoodsList);

        if (goodsAdapter.isEmpty() && invalidGoodsAdapter.isEmpty()) {
            setViewState(1);
        } else if (invalidGoodsAdapter.isEmpty()) {
            setViewState(2);
        }
        updateCheckoutSummary();
    }

    private void deleteGoods(TradeCartGoodsModel... goods) {
        // Wraps single goods into a list so they go through the shared confirmation dialog.
        List<TradeCartGoodsModel> list = Arrays.asList(goods);
        confirmDelete(list);
    }

    private void confirmDelete(final List<TradeCartGoodsModel> goods) {
        // Null or empty input returns without showing a dialog.
        if (goods == null || goods.isEmpty()) {
            return;
        }
        Context context = getContext();
        int total = goods.size();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The message is formatted with the number of goods; only the positive button asks the
        // presenter to delete.
        builder.setMessage(getResources().getString(
                R.string.yzappsdk_cart_msg_ask_delete, total));
        builder.setNegativeButton(context.getString(android.R.string.cancel), null);
        builder.setPositiveButton(context.getString(android.R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                presenter.deleteGoods(kdtId, goods);
            }
        });
        builder.show();
    }

    /**
     * Sums payPrice times num over the picked valid goods and divides by 100 for display. Example:
     * payPrice 1250 with num 2 plus payPrice 300 with num 1 gives 2800, shown as 28.0 for 2 goods.
     * With nothing picked, the bar shows 0 and is set inactive.
     */
    private void updateCheckoutSummary() {
        List<TradeCartGoodsModel> goodsList = filterGoods(goodsAdapter, true);
        int count = goodsList.size();
        if (count > 0) {
            double total = 0;
            for (TradeCartGoodsModel goods : goodsList) {
                long price = goods.getPayPrice();
                total += (price * goods.getNum());
            }
            checkoutBar.setActive(true);
            checkoutBar.setSummary(count, total / 100);
        } else {
            checkoutBar.setSummary(0, 0.0);
            checkoutBar.setActive(false);
        }
    }

    /**
     * Sets the flag on every valid item, redraws the rows, copies the choice to both bars and
     * recomputes the summary.
     */
    private void setAllPicked(boolean isChecked) {
        for (TradeCartGoodsModel g : goodsAdapter.getData()) {
            g.setSelected(isChecked);
        }
        refreshVisibleItems();

        shopBar.setPick(isChecked);
        checkoutBar.setPick(isChecked);

        updateCheckoutSummary();
    }

    /**
     * 刷新视图
     */
    private void refreshVisibleItems() {
        // Redraws the attached rows in place from their models instead of rebuilding the whole
        // list.
        int head = goodsListView.getFirstVisiblePosition();
        int visibleCount = goodsListView.getChildCount();
        for (int i = 0; i < visibleCount; i++) {
            int pos = i - head;
            if (pos >= 0) {
                goodsAdapter.refreshItem(goodsListView.getChildAt(pos), pos);
            }
        }
    }

    private void syncPickState() {
        // Both bars show picked when every valid item is picked; with no valid goods 0 equals 0,
        // so they also show picked.
        boolean allPicked = getPickCount() == getTotalCount();
        shopBar.setPick(allPicked);
        checkoutBar.setPick(allPicked);
    }

    private int getTotalCount() {
        return filterGoods(goodsAdapter, false).size();
    }

    private int getPickCount() {
        return filterGoods(goodsAdapter, true).size();
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return ViewUtil.ViewHelper.canScrollVertically(this, direction);
    }

    /**
     * With filtered true, only non-null picked goods are kept; with false, every adapter item is
     * returned, nulls included. A null adapter gives an empty list.
     */
    private List<TradeCartGoodsModel> filterGoods(GoodsAdapter adapter, boolean filtered) {
        if (adapter == null) {
            return new ArrayList<>(0);
        }
        int count = adapter.getCount();
        List<TradeCartGoodsModel> list = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            TradeCartGoodsModel goods = (TradeCartGoodsModel) adapter.getItem(i);
            if (filtered) {
                if (goods != null && goods.isSelected()) {
                    list.add(goods);
                }
            } else {
                list.add(goods);
            }
        }
        return list;
    }

    @Override
    public int getPageType() {
        return 18;
    }

    @Override
    public void sharePage() {
    }

    @Override
    public boolean receiveFile(int valueCallback, Intent intent) {
        // Declines any file result by returning false.
        return false;
    }

    @Override
    public void setPageRouter(PageRouter router) {
        pageRouter = router;
    }

    @Override
    public PageRouter getPageRouter() {
        return pageRouter;
    }

    public void load(String kdtId) {
        // The shop id is stored before the presenter loads, so later actions and URLs use it.
        this.kdtId = kdtId;
        presenter.load(kdtId);
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.yzappsdk_cart_title);
    }

    @Override
    public void sync(YouzanToken token) {
        // A token sync reloads only while shop info has not arrived, for example after an
        // inactive-token error.
        if (!shopInfoLoaded) {
            reload();
        }
    }

    @Override
    public void reload() {
        // Restarts loading through the presenter; called by sync and by the error view's retry.
        presenter.start();
    }

    @Override
    public void onPageReady() {
        // Binds the listeners, clears any error view and sends the webReady message on the shared
        // bus.
        bindListeners();
        removeErrorView();
        MessageBus.instance.send("webReady");
    }
}
