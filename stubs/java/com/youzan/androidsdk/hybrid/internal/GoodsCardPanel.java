// Stand-in for com.youzan.androidsdk.hybrid.internal.GoodsCardPanel (Youzan shop SDK, not served): the goods card in
// a goods dialog: title, price, a close button, and the add-to-cart and buy buttons (display mode 1 buy, 2 add to
// cart, 3 both).
package com.youzan.androidsdk.hybrid.internal;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youzan.androidsdk.model.goods.GoodsDetailModel;

public class GoodsCardPanel extends LinearLayout {
    private final TextView title;
    private final TextView price;
    private final Button close;
    private final Button addCart;
    private final Button buy;
    private GoodsCardListener listener;
    private String alias;

    public GoodsCardPanel(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int pad = ViewUtil.DensityUtil.dpToPx(12);
        setPadding(pad, pad, pad, pad);
        close = new Button(context);
        close.setText("关闭");
        addView(close);
        title = new TextView(context);
        title.setTextColor(0xFF333333);
        addView(title);
        price = new TextView(context);
        price.setTextColor(0xFFD32F2F);
        addView(price);
        addCart = new Button(context);
        addCart.setText("加入购物车");
        addView(addCart);
        buy = new Button(context);
        buy.setText("立即购买");
        addView(buy);
        addCart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAddCart();
                }
            }
        });
        buy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBuy(alias);
                }
            }
        });
    }

    public void setData(GoodsDetailModel goods, SkuModel sku, GoodsExtra extra, PriceInfo priceInfo,
                        boolean skuLoaded) {
        alias = goods == null ? null : goods.getAlias();
        title.setText(goods == null ? null : goods.getTitle());
        price.setText(priceInfo == null ? null : priceInfo.describe());
    }

    public void setPanelColor(int color) {
        setBackgroundColor(color);
    }

    public void setOnCloseListener(final DialogInterface dialog) {
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public void setOnBuyOrAddCartClickListener(GoodsCardListener listener) {
        this.listener = listener;
    }

    public void setDisplayMode(int mode) {
        buy.setVisibility(mode == 2 ? View.GONE : View.VISIBLE);
        addCart.setVisibility(mode == 1 ? View.GONE : View.VISIBLE);
    }
}
