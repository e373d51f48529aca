/*
 * Shows a goods purchase card as a SkuForm whose content is a GoodsCardPanel, and passes the
 * panel's buy and add-to-cart clicks to a DialogCallback. Builder gathers a context and a goods
 * alias or numeric id, and build stores the callback and starts a GoodsCardLoader that receives
 * the builder. While the dialog is shown, its own GoodsEventDispatcher is registered on
 * MessageBus, and hide unregisters it.
 */
package com.youzan.androidsdk.hybrid.goods;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.youzan.androidsdk.hybrid.internal.GoodsCardListener;
import com.youzan.androidsdk.hybrid.internal.GoodsCardLoader;
import com.youzan.androidsdk.hybrid.internal.GoodsCardPanel;
import com.youzan.androidsdk.hybrid.internal.GoodsEventDispatcher;
import com.youzan.androidsdk.hybrid.internal.GoodsExtra;
import com.youzan.androidsdk.hybrid.internal.MessageBus;
import com.youzan.androidsdk.hybrid.internal.PriceInfo;
import com.youzan.androidsdk.hybrid.internal.SkuForm;
import com.youzan.androidsdk.hybrid.internal.SkuModel;
import com.youzan.androidsdk.model.goods.GoodsDetailModel;

public class GoodsCardDialog extends SkuForm implements GoodsCardListener {
    /**
     * The builder supplies the context and the callback that onBuy and onAddCart forward to.
     */
    private final Builder mBuilder;

    private GoodsCardPanel mPanel;
    private GoodsEventDispatcher mInnerDispatcher;

    public GoodsCardDialog(Builder builder) {
        super(builder.mContext);

        this.mBuilder = builder;

        mInnerDispatcher = new GoodsEventDispatcher(builder.mContext);
    }

    /**
     * Dereferences mPanel, so it works only after onCreateContentView has created the panel.
     */
    public void setData(
            GoodsDetailModel detailModel,
            SkuModel skuModel,
            GoodsExtra extra,
            PriceInfo priceInfo,
            boolean skuLoaded
    ) {
        mPanel.setData(
                detailModel,
                skuModel,
                extra,
                priceInfo,
                skuLoaded
        );
    }

    @Override
    protected View onCreateContentView(Context context, ViewGroup parent) {
        mPanel = new GoodsCardPanel(context);
        // The dialog registers itself both as the close listener and as the buy and add-cart
        // listener.
        mPanel.setPanelColor(Color.WHITE);
        mPanel.setOnCloseListener(this);
        mPanel.setOnBuyOrAddCartClickListener(this);

        return mPanel;
    }

    @Override
    public final void show() {
        // Registers before the panel is shown and sets display mode 3 before super.show.
        MessageBus.instance.register(mInnerDispatcher);
        mPanel.setDisplayMode(3);

        super.show();
    }

    @Override
    public final void hide() {
        super.hide();

        // Unregisters after the base hide, so the dispatcher stays registered until the base hide
        // returns.
        MessageBus.instance.unregister(mInnerDispatcher);
    }

    @Override
    public void onBuy(String goodsId) {
        // With no callback set, the click is ignored.
        if (mBuilder.mCallback != null) {
            mBuilder.mCallback.onBuy(goodsId);
        }
    }

    @Override
    public void onAddCart() {
        if (mBuilder.mCallback != null) {
            mBuilder.mCallback.onAddCart();
        }
    }

    public static class Builder {
        final Context mContext;

        public DialogCallback mCallback;

        String mAlias;
        long mNumId;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setAlias(String alias) {
            this.mAlias = alias;

            return this;
        }

        public Builder setNumId(long numId) {
            this.mNumId = numId;

            return this;
        }

        public void build(DialogCallback callback) {
            this.mCallback = callback;

            GoodsCardLoader loader;
            // A non-empty alias takes priority; otherwise the numeric id is used, which is 0 if
            // setNumId was never called.
            if (TextUtils.isEmpty(mAlias)) {
                loader = new GoodsCardLoader(mContext, mNumId);
            } else {
                loader = new GoodsCardLoader(mContext, mAlias);
            }

            // The loader gets the whole builder, including the callback stored just above.
            loader.setBuilder(this);
            loader.start();
        }
    }
}
