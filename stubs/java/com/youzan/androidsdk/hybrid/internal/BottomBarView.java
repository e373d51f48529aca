// Stand-in for com.youzan.androidsdk.hybrid.internal.BottomBarView (Youzan shop SDK, not served): the goods page's
// bottom bar: service, shop and cart links, the add-to-cart and buy buttons, and a status line in their place when
// the goods can't be bought. It takes none of the shop pages' messages.
package com.youzan.androidsdk.hybrid.internal;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youzan.androidsdk.model.goods.GoodsDetailModel;

public class BottomBarView extends LinearLayout implements MessageBus.Receiver {
    private final TextView goService;
    private final TextView goShop;
    private final TextView goCart;
    private final TextView addCart;
    private final TextView buyGoods;
    private final TextView status;

    public BottomBarView(Context context) {
        super(context);
        goService = add("客服", 0xFF333333, 0xFFFFFFFF);
        goShop = add("店铺", 0xFF333333, 0xFFFFFFFF);
        goCart = add("购物车", 0xFF333333, 0xFFFFFFFF);
        addCart = add("加入购物车", 0xFFFFFFFF, 0xFFF57C00);
        buyGoods = add("立即购买", 0xFFFFFFFF, 0xFFD32F2F);
        status = add("暂不可购买", 0xFFFFFFFF, 0xFF9E9E9E);
        status.setVisibility(View.GONE);
    }

    private TextView add(String text, int textColor, int background) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(textColor);
        view.setBackgroundColor(background);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(ViewUtil.DensityUtil.dpToPx(50));
        addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return view;
    }

    /** Hides the cart link and button when the shop has no cart. */
    public void setData(long sid, GoodsDetailModel goods, boolean hideCart) {
        goCart.setVisibility(hideCart ? View.GONE : View.VISIBLE);
        addCart.setVisibility(hideCart ? View.GONE : View.VISIBLE);
    }

    public void setOnClickGoService(OnClickListener listener) {
        goService.setOnClickListener(listener);
    }

    public void setOnClickAddCart(OnClickListener listener) {
        addCart.setOnClickListener(listener);
    }

    public void setOnClickBuyGoods(OnClickListener listener) {
        buyGoods.setOnClickListener(listener);
    }

    public void setOnClickGoShop(OnClickListener listener) {
        goShop.setOnClickListener(listener);
    }

    public void setOnClickGoCart(OnClickListener listener) {
        goCart.setOnClickListener(listener);
    }

    public View getGoServiceTv() {
        return goService;
    }

    public View getGoShopTv() {
        return goShop;
    }

    public View getGoCartView() {
        return goCart;
    }

    public View getAddCartView() {
        return addCart;
    }

    public View getBuyGoodsView() {
        return buyGoods;
    }

    public View getStatusView() {
        return status;
    }

    @Override
    public boolean onMessage(String name, String data) {
        return false;
    }
}
