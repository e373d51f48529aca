/*
 * Shows the result page of a payment in a vertical LinearLayout. PaidPresenter loads a
 * TradePaidModel from a URL and calls onPaidLoaded, which clears and rebuilds the children: a
 * status view, order info, and optional promotion view plus fission popup when the order is paid
 * or pending, otherwise a failure layout whose button opens the order detail. Child views report
 * clicks through the PaidViewEvents listener methods, which navigate through PageNavigator with
 * the router, share, or reload. The router from setPageRouter is passed on to the status,
 * promotion and fission views.
 */
package com.youzan.androidsdk.hybrid.business.paid.main;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.account.Shop;
import com.youzan.androidsdk.hybrid.R;
import com.youzan.androidsdk.hybrid.internal.FissionView;
import com.youzan.androidsdk.hybrid.internal.MessageBus;
import com.youzan.androidsdk.hybrid.internal.OrderInfoView;
import com.youzan.androidsdk.hybrid.internal.OrderStatusView;
import com.youzan.androidsdk.hybrid.internal.PageCallback;
import com.youzan.androidsdk.hybrid.internal.PageContract;
import com.youzan.androidsdk.hybrid.internal.PageNavigator;
import com.youzan.androidsdk.hybrid.internal.PageRouter;
import com.youzan.androidsdk.hybrid.internal.PaidPresenter;
import com.youzan.androidsdk.hybrid.internal.PaidStatusUtil;
import com.youzan.androidsdk.hybrid.internal.PaidViewEvents;
import com.youzan.androidsdk.hybrid.internal.PromotionView;
import com.youzan.androidsdk.hybrid.internal.ViewUtil;
import com.youzan.androidsdk.model.trade.TradePaidModel;

public final class PaidMainView extends LinearLayout implements PaidViewEvents.PaidUrlListener,
        PaidViewEvents.PaidActionListener, PageCallback, PageContract {
    private OrderStatusView statusView;
    private PromotionView promotionView;
    private PaidPresenter paidPresenter;
    private OrderInfoView orderInfoView;
    private View failedView;
    private PageRouter pageRouter;
    /**
     * Last model delivered by the presenter, kept even when null; sharePage reads it.
     */
    private TradePaidModel paidModel;
    private FissionView fissionView;

    public PaidMainView(Context context) {
        super(context);
        init(context);
    }

    public PaidMainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PaidMainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        initAttributes(context);
        createViews(context);
        initLayouts(context);
    }

    private void initAttributes(Context context) {
        setOrientation(VERTICAL);
        setOverScrollMode(View.OVER_SCROLL_NEVER);

        // The presenter reports back through onPaidLoaded and onLoadError.
        paidPresenter = new PaidPresenter(this);
    }

    private void createViews(Context context) {
        statusView = new OrderStatusView(context);
        promotionView = new PromotionView(context);
        orderInfoView = new OrderInfoView(context);
        // Inflated without attaching, so the failure layout appears only when onPaidLoaded adds
        // it.
        failedView = LayoutInflater.from(context).inflate(R.layout.yzappsdk_layout_paid_failed, this, false);
        // Never added as a child; it is displayed by its own show call in onPaidLoaded.
        fissionView = new FissionView(context);
    }

    private void initLayouts(Context context) {
        // 10dp converted to pixels, used as the order info's top margin and the promotion's bottom
        // margin.
        int bottom = ViewUtil.DensityUtil.dipToPx(10.0F);
        LayoutParams statusParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        statusView.setLayoutParams(statusParams);
        // Status and order info views send their clicks to this view's listener methods.
        statusView.setListener(this);

        LayoutParams orderInfoParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        orderInfoParams.setMargins(0, bottom, 0, 0);
        orderInfoView.setLayoutParams(orderInfoParams);
        orderInfoView.setListener(this);

        LayoutParams promotionParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        promotionParams.setMargins(0, 0, 0, bottom);
        promotionView.setLayoutParams(promotionParams);

        LayoutParams failedParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        failedView.setLayoutParams(failedParams);

    }

    /**
     * 监听路由
     */
    @Override
    public void setPageRouter(PageRouter router) {
        // The order info view is not given the router.
        pageRouter = router;
        statusView.setPageRouter(router);
        promotionView.setPageRouter(router);
        fissionView.setPageRouter(router);
    }

    @Override
    public PageRouter getPageRouter() {
        return pageRouter;
    }

    /**
     * 加载数据相关，加载数据
     */
    public void load(String url) {
        // A null or empty URL is ignored and the presenter is not started.
        if (!TextUtils.isEmpty(url)) {
            paidPresenter.setUrl(url);
            paidPresenter.start();
        }
    }

    @Override
    public int getPageType() {
        return 19;
    }

    @Override
    public void sharePage() {
        // Shares only when a model is loaded, allows sharing and carries share data; otherwise
        // nothing is sent.
        if (paidModel != null && paidModel.isAllowShare() && paidModel.getShare()!= null) {
            MessageBus.instance.sendForResult("returnShareData", paidModel.getShare().toJson());
        }
    }

    @Override
    public boolean receiveFile(int requestCode, Intent data) {
        return false;
    }

    @Override
    public String getTitle() {
        String shopName = Shop.getShopName();
        // Falls back to the paid-page title string when the shop name is empty or null.
        return TextUtils.isEmpty(shopName) ? getContext().getString(R.string.yzappsdk_trade_paid_title) : shopName;
    }

    @Override
    public void sync(YouzanToken token) {
        // Unlike the detail page, every sync reloads.
        reload();
    }

    @Override
    public void reload() {
        // Restarts the presenter with the URL last set by load.
        paidPresenter.start();
    }


    @Override
    public void onWebReady() {
        MessageBus.instance.send("webReady");
    }

    @Override
    public void onPaidLoaded(final TradePaidModel paid) {
        paidModel = paid;
        if (paid != null && paid.getOrder() != null) {
            // Clearing first keeps repeated loads from stacking duplicate children.
            removeAllViews();
            // Paid or pending orders get the content views; any other status shows the failure
            // layout.
            if (PaidStatusUtil.isOrderPaid(paid) || PaidStatusUtil.isOrderPending(paid)) {
                statusView.setData(paid);
                orderInfoView.setData(paid);
                addView(statusView);
                addView(orderInfoView);

                // The promotion view is added only when both its extension data and flag are
                // present.
                if (paid.getPaidPromotionExt() != null && paid.isPaidPromotion()) {
                    promotionView.setData(paid);
                    addView(promotionView);
                }
                if (paid.getFissionExt() != null && paid.isHasFission()) {
                    fissionView.setData(paid);
                    fissionView.show();
                }
            } else {
                addView(failedView);
                // The listener is set again on each load and captures this load's model.
                failedView.findViewById(R.id.yzappsdk_check_order).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no detail URL, tapping the button does nothing.
                        if (paid.getOrder().getDetailUrl() != null) {
                            PageNavigator.open(getContext(), paid.getOrder().getDetailUrl(), getPageRouter());
                        }
                    }
                });
            }
        }

    }

    @Override
    public void onLoadError(Exception e) {
        // Load errors are only shown as a short toast of the exception message.
        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
    }


    /**
     * 子view事件处理
     *
     * @param redirectUrl url
     */
    @Override
    public void onHeaderUrlClick(String redirectUrl) {
        PageNavigator.open(getContext(), redirectUrl, getPageRouter());
    }

    @Override
    public void onShareClick() {
        sharePage();
    }

    @Override
    public void onFissionUrlClick(String redirectUrl) {
        PageNavigator.open(getContext(), redirectUrl, getPageRouter());
    }

    @Override
    public void onRetryClick() {
        reload();
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Reports that the page never scrolls vertically, in either direction.
        return false;
    }
}
