/*
 * Shows a goods detail page: a bottom action bar pinned to the bottom, and above it a switch
 * layout that holds a scrolling SKU form and a detail info view. Construction builds and lays out
 * every child, but listeners are bound only in onWebReady. loadPage either hands the URL to the
 * DetailFrame or starts the DetailLoader, whose onGoodsLoaded callback fills every child from the
 * loaded models and sets loaded, which gates touch dispatch. Bar clicks open the SkuDialog in a
 * mode or navigate through PageNavigator with the router, dialog results write the selection back
 * into the form, and the title's action menu copies text or shares through MessageBus.
 */
package com.youzan.androidsdk.hybrid.business.detail.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.account.Shop;
import com.youzan.androidsdk.basic.WebUtil;
import com.youzan.androidsdk.hybrid.R;
import com.youzan.androidsdk.hybrid.internal.ActionMenu;
import com.youzan.androidsdk.hybrid.internal.BottomBarView;
import com.youzan.androidsdk.hybrid.internal.DetailFrame;
import com.youzan.androidsdk.hybrid.internal.DetailInfoView;
import com.youzan.androidsdk.hybrid.internal.DetailLoader;
import com.youzan.androidsdk.hybrid.internal.DetailSource;
import com.youzan.androidsdk.hybrid.internal.GoodsExtra;
import com.youzan.androidsdk.hybrid.internal.MessageBus;
import com.youzan.androidsdk.hybrid.internal.PageCallback;
import com.youzan.androidsdk.hybrid.internal.PageContract;
import com.youzan.androidsdk.hybrid.internal.PageNavigator;
import com.youzan.androidsdk.hybrid.internal.PageRouter;
import com.youzan.androidsdk.hybrid.internal.PriceInfo;
import com.youzan.androidsdk.hybrid.internal.SkuDialog;
import com.youzan.androidsdk.hybrid.internal.SkuForm;
import com.youzan.androidsdk.hybrid.internal.SkuFormView;
import com.youzan.androidsdk.hybrid.internal.SkuModel;
import com.youzan.androidsdk.hybrid.internal.SwitchLayout;
import com.youzan.androidsdk.hybrid.internal.ViewUtil;
import com.youzan.androidsdk.model.goods.GoodsDetailModel;
import com.youzan.androidsdk.model.goods.GoodsShareModel;
import com.youzan.androidsdk.model.shop.ShopBasicModel;
import com.youzan.androidsdk.model.shop.ShopStatusModel;
import com.youzan.androidsdk.model.ump.PromotionModel;

import java.util.Set;

/**
 * 商品详情页
 */
public final class DetailMainView extends RelativeLayout implements View.OnClickListener,
        View.OnLongClickListener, PageCallback, PageContract,
        ActionMenu.ActionMenuListener,
        SkuForm.SkuFormListener,
        SwitchLayout.SwitchListener,
        DetailSource.DetailSourceListener {

    // 当前页面相关信息
    private String title = "";
    /**
     * Set true only at the end of onGoodsLoaded; until then dispatchTouchEvent drops every touch
     * and sync triggers a reload.
     */
    private boolean loaded = false;
    /**
     * Assigned in onGoodsLoaded, so getNumIid() returns 0 until goods load.
     */
    private long numIid = 0;
    private String mAlias;
    /**
     * Makes the reviews request happen once, on the first switch to the detail side.
     */
    private boolean reviewsLoaded = false;
    private PageRouter pageRouter;
    private String pullDownText;
    private String pullUpText;
    /**
     * Static, so each new instance's initData overwrites it; its order must match the positions
     * handled in onMenuItemClick.
     */
    public static String[] menuItems;

    private DetailLoader detailLoader;
    private SkuDialog skuDialog;
    private DetailFrame detailFrame;

    /**
     * Built lazily by buildShareModel and then reused.
     */
    private GoodsShareModel shareModel;

    public DetailMainView(Context context) {
        super(context);
        init(context);
    }

    public DetailMainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Order matters: initData must fill menuItems before createViews hands them to the action
     * menu, and initLayouts needs the created views and the bar's generated id.
     */
    private void init(Context context) {
        initData(context);
        createViews(context);
        initLayouts(context);
    }

    private void initData(Context context) {
        menuItems = new String[]{
                getResources().getString(R.string.yzappsdk_popup_copy_goods_title),
                getResources().getString(R.string.yzappsdk_popup_copy_goods_url),
                getResources().getString(R.string.yzappsdk_popup_share)
        };
        pullDownText = getResources().getString(R.string.yzappsdk_basic_pull_down);
        pullUpText = getResources().getString(R.string.yzappsdk_basic_pull_up);
        // The loader reports back to this view through the DetailSourceListener callbacks
        // onGoodsLoaded and onError.
        detailLoader = new DetailLoader(this);
    }

    /**
     * 初始化所有的控件
     */
    private SwitchLayout switchLayout;
    private ScrollView scrollView;
    private SkuFormView skuForm;
    private DetailInfoView detailInfo;

    private void createViews(Context context) {
        bottomBar = new BottomBarView(context);
        // Generated ids let the RelativeLayout ABOVE rule in initLayouts refer to the bar.
        bottomBar.setId(ViewUtil.ViewHelper.generateId());
        bottomBar.setBackgroundColor(Color.WHITE);

        switchLayout = new SwitchLayout(context);
        switchLayout.setId(ViewUtil.ViewHelper.generateId());

        scrollView = new ScrollView(context);
        scrollView.setId(ViewUtil.ViewHelper.generateId());
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        skuForm = new SkuFormView(context);
        skuForm.setId(ViewUtil.ViewHelper.generateId());
        skuForm.setOnSkuFormListener(this);

        detailInfo = new DetailInfoView(context);
        detailInfo.setId(ViewUtil.ViewHelper.generateId());

        skuDialog = new SkuDialog(getContext());
        actionMenu = new ActionMenu(context);
        actionMenu.setData(menuItems);
    }

    /**
     * 初始化布局元素
     */
    private BottomBarView bottomBar;

    private void initLayouts(Context context) {
        LayoutParams switchParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The switch layout fills all space above the bar, which is anchored to the parent's
        // bottom.
        switchParams.addRule(RelativeLayout.ABOVE, bottomBar.getId());
        LayoutParams barParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        barParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomBar.setLayoutParams(barParams);

        ViewGroup.LayoutParams scrollParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        scrollView.setLayoutParams(scrollParams);

        ViewGroup.LayoutParams formParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        skuForm.setLayoutParams(formParams);
        scrollView.addView(skuForm);

        switchLayout.setLayoutParams(switchParams);
        // The scroll view, wrapping the SKU form, is added before the detail info view, so it is
        // the switch layout's first child.
        switchLayout.addView(scrollView);
        switchLayout.addView(detailInfo);

        // The ABOVE rule depends only on the bar's id, so the child order here does not affect the
        // vertical stacking.
        addView(bottomBar);
        addView(switchLayout);
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        switchLayout.setOnSwitchListener(this);
        bottomBar.setOnClickGoService(this);
        bottomBar.setOnClickAddCart(this);
        bottomBar.setOnClickBuyGoods(this);
        bottomBar.setOnClickGoShop(this);
        bottomBar.setOnClickGoCart(this);
        MessageBus.instance.subscribe(bottomBar);
        actionMenu.setOnItemClickListener(this);
        skuDialog.setListener(this);
    }

    /**
     * 监听选项按钮的点击事件
     */
    @Override
    public void onClick(View v) {
        // Add-to-cart opens the dialog in mode 2, buy in mode 1, and the form's selection row in
        // mode 3; the other branches navigate, with the status view and shop text both opening the
        // shop URL.
        if (v == bottomBar.getAddCartView()) {
            skuDialog.select(2);
        } else if (v == bottomBar.getBuyGoodsView()) {
            skuDialog.select(1);
        } else if (v == skuForm.getSelectionForm()) {
            skuDialog.select(3);
        } else if (v == bottomBar.getGoCartView()) {
            PageNavigator.open(getContext(), "https://h5.mall.example/v2/cart/" + Shop.getSid(), getPageRouter());
        } else if (v == bottomBar.getGoShopTv()) {
            PageNavigator.open(getContext(), Shop.getShopUrl(), getPageRouter());
        } else if (v == bottomBar.getStatusView()) {
            PageNavigator.open(getContext(), Shop.getShopUrl(), getPageRouter());
        } else if (v == bottomBar.getGoServiceTv()) {
            PageNavigator.open(getContext(),
                    String.format("%s?c=wsc&v=2&kdt_id=1&type=goods&alias=%s", "https://h5.mall.example/v2/im",
                            goods.getAlias()), getPageRouter());
        }
    }

    @Override
    public void onSkuDialogResult(Dialog dialog, int buttonId) {
        // With buttonId -1, or with any dimension still unselected, the form shows the unselected
        // list (possibly null); with a full selection only buttonId -2 writes the selected
        // description, so for example buttonId 2 with nothing unselected leaves the form
        // unchanged.
        if (dialog == skuDialog) {
            skuDialog.getMatchSkuItem();
            String[] descArray = skuDialog.getUnselectedDimen();
            if (buttonId != -1 && (descArray == null || descArray.length <= 0)) {
                if (buttonId == -2) {
                    skuForm.setSkuFormData(skuDialog.getSelectedDesc());
                }
            } else {
                skuForm.setSkuFormData(descArray);
            }
        }
    }

    @Override
    public void onSwitchChanged(boolean isSwitchStatus) {
        // Divider text follows the switch: pullUpText when switched, pullDownText otherwise.
        skuForm.setDividingDesc(isSwitchStatus ? pullUpText : pullDownText);
        if (!reviewsLoaded && isSwitchStatus) {
            reviewsLoaded = true;
            detailInfo.loadReviews();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Only a long press on the goods title opens the menu; returning true consumes it, other
        // views get false.
        if (v == skuForm.getGoodsTitleView()) {
            actionMenu.show(v);
            return true;
        }
        return false;
    }

    private ActionMenu actionMenu;

    @Override
    public void onMenuItemClick(View v, int position, String title) {
        // Positions follow the menuItems order: title, share URL, share.
        switch (position) {
            case 0:// 商品名称
                WebUtil.copyText(getContext(), goods.getTitle());
                break;
            case 1:// 商品地址
                WebUtil.copyText(getContext(), goods.getShareUrl());
                break;
            case 2:// 分享
                sharePage();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean canScrollVertically(int dir) {
        return ViewUtil.ViewHelper.canScroll(this, dir);
    }

    @Override
    public int getPageType() {
        return 17;
    }

    @Override
    public void sharePage() {
        // Sends the share model's JSON under "returnShareData", using the cached model from
        // buildShareModel.
        MessageBus.instance.sendForResult("returnShareData", buildShareModel().toJson());
    }

    private GoodsShareModel buildShareModel() {
        // Built once from the goods loaded at that time and reused afterwards; title and
        // description both take the goods title, and the timeline title takes the share URL.
        if (shareModel == null && goods != null) {
            shareModel = new GoodsShareModel();
            shareModel.setDesc(goods.getTitle());
            shareModel.setImgUrl(goods.getPicUrl());
            shareModel.setTitle(goods.getTitle());
            shareModel.setLink(goods.getShareUrl());
            shareModel.setTimeLineTitle(goods.getShareUrl());
        }
        return shareModel;
    }

    @Override
    public boolean receiveFile(int requestCode, Intent data) {
        // The request code is appended to the event name, so requestCode 5 sends
        // "showFileChooser5" with the intent's data string.
        return MessageBus.instance.sendForResult("showFileChooser" + String.valueOf(requestCode), data.getDataString());
    }

    @Override
    public void setPageRouter(PageRouter router) {
        pageRouter = router;
        // The dialog gets the same router so its own navigation goes through it.
        skuDialog.setPageRouter(router);
    }

    @Override
    public PageRouter getPageRouter() {
        return pageRouter;
    }


    /**
     * 数据加载相关
     */
    public void loadPage(String url, String alias) {
        // Only the presence of the "present" query key matters, so "...?present=" also goes to
        // showPage; only the loader path stores the alias.
        Uri uri = Uri.parse(url);
        Set<String> keys = uri.getQueryParameterNames();
        if (keys.contains("present")) {
            showPage(url);
        } else {
            this.mAlias = alias;
            detailLoader.setUrl(url);
            detailLoader.start();
        }
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void sync(YouzanToken token) {
        // Reloads only while goods have not loaded yet, so a sync after a successful load does
        // nothing.
        if (!loaded) {
            reload();
        }
    }

    @Override
    public void reload() {
        // Restarts the loader with whatever URL loadPage last set.
        detailLoader.start();
    }

    @Override
    public void showPage(String url) {
        // Without a frame set through setDetailFrame, the call does nothing.
        if (detailFrame != null) {
            detailFrame.showPage(url);
        }
    }

    public void setDetailFrame(DetailFrame detailFrame) {
        this.detailFrame = detailFrame;
    }

    private GoodsDetailModel goods;

    @Override
    public void onGoodsLoaded(GoodsDetailModel goods, PromotionModel promotion, ShopStatusModel shopStatus,
                              ShopBasicModel shopBasic, GoodsExtra goodsExtra) {
        // PriceInfo is built from goods, promotion and extra info, then SkuModel from goods and
        // its price list; the same SkuModel and PriceInfo go to both the form and the dialog, and
        // loaded is set last so touches open only after every child has data.
        this.goods = goods;
        numIid = goods.getNumIid();
        title = this.goods.getTitle();

        PriceInfo priceInfo = new PriceInfo();
        priceInfo.setData(goods, promotion);
        priceInfo.setExtraInfo(goodsExtra.getExtraInfo());

        SkuModel skuModel = new SkuModel();
        skuModel.setData(goods, priceInfo.getPriceList());

        // The bar and the dialog both receive the negation of isSetShoppingCart.
        bottomBar.setData(shopBasic.getSid(), goods, !shopStatus.isSetShoppingCart());
        skuForm.setData(goods, shopStatus, skuModel, goodsExtra, priceInfo);
        skuForm.setOnTitlePressedListener(this);

        detailInfo.setData(goods.getDesc(), shopStatus.isSetCustomerReviews(),
                shopBasic.getSid(), goods.getNumIid());

        skuDialog.setData(this.goods, skuModel, goodsExtra, priceInfo, !shopStatus.isSetShoppingCart());
        loaded = true;
    }

    @Override
    public void onError(String message) {
        // The message is wrapped in an IllegalStateException so the router's error display can
        // take it.
        getPageRouter().showError(getContext(), new IllegalStateException(message));
    }

    @Override
    public long getNumIid() {
        return numIid;
    }

    @Override
    public String getAlias() {
        return mAlias;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Short-circuit: while not loaded, the event never reaches super, so no child sees it and
        // false is returned.
        return loaded && super.dispatchTouchEvent(ev);
    }

    /**
     * 页面就绪回调
     */
    @Override
    public void onWebReady() {
        // Listeners are bound before "webReady" is sent on the bus.
        bindListeners();
        MessageBus.instance.send("webReady");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The bar subscribed in bindListeners leaves the bus with the view.
        MessageBus.instance.unregister(bottomBar);
        // The dialog is dismissed and dropped only when it is showing.
        if (skuDialog != null && skuDialog.isShowing()) {
            skuDialog.dismiss();
            skuDialog = null;
        }
    }
}
