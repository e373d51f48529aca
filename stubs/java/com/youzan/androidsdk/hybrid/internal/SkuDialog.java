// Stand-in for com.youzan.androidsdk.hybrid.internal.SkuDialog (Youzan shop SDK, not served): the goods page's dialog
// for the kind and count to buy or add to the cart. Goods from the stand-in shop come in one kind, so nothing is left
// to choose; no shop takes the order.
package com.youzan.androidsdk.hybrid.internal;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.youzan.androidsdk.model.goods.GoodsDetailModel;

public class SkuDialog extends SkuForm {
    private GoodsCardPanel panel;
    private SkuFormListener listener;
    private PageRouter pageRouter;
    private SkuModel skuModel;

    public SkuDialog(Context context) {
        super(context);
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.onSkuDialogResult(SkuDialog.this, -1);
                }
            }
        });
    }

    @Override
    protected View onCreateContentView(Context context, ViewGroup parent) {
        panel = new GoodsCardPanel(context);
        panel.setPanelColor(0xFFFFFFFF);
        panel.setOnCloseListener(this);
        return panel;
    }

    public void setListener(SkuFormListener listener) {
        this.listener = listener;
    }

    public void setPageRouter(PageRouter router) {
        pageRouter = router;
    }

    public void setData(GoodsDetailModel goods, SkuModel sku, GoodsExtra extra, PriceInfo priceInfo,
                        boolean hideCart) {
        skuModel = sku;
        panel.setData(goods, sku, extra, priceInfo, true);
    }

    /** Shows the dialog: 1 to buy, 2 to add to the cart, 3 to choose. */
    public void select(int mode) {
        panel.setDisplayMode(mode);
        show();
    }

    /** The kind chosen; goods of one kind have it chosen from the start. */
    public SkuModel getMatchSkuItem() {
        return skuModel;
    }

    public String[] getUnselectedDimen() {
        return new String[0];
    }

    public String[] getSelectedDesc() {
        return new String[0];
    }
}
