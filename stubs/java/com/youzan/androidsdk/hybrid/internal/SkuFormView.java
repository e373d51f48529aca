// Stand-in for com.youzan.androidsdk.hybrid.internal.SkuFormView (Youzan shop SDK, not served): the goods page's
// form: the goods title and price, the line to choose the kind, and the divider hint above the details.
package com.youzan.androidsdk.hybrid.internal;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youzan.androidsdk.hybrid.component.text.DividingTextView;
import com.youzan.androidsdk.model.goods.GoodsDetailModel;
import com.youzan.androidsdk.model.shop.ShopStatusModel;

public class SkuFormView extends LinearLayout {
    private final TextView title;
    private final TextView price;
    private final TextView selection;
    private final DividingTextView dividing;

    public SkuFormView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int pad = ViewUtil.DensityUtil.dpToPx(12);
        setPadding(pad, pad, pad, pad);
        title = new TextView(context);
        title.setTextColor(0xFF333333);
        title.setTextSize(16);
        addView(title);
        price = new TextView(context);
        price.setTextColor(0xFFD32F2F);
        addView(price);
        selection = new TextView(context);
        selection.setPadding(0, pad, 0, pad);
        selection.setText("选择 规格");
        addView(selection);
        dividing = new DividingTextView(context);
        addView(dividing);
    }

    public void setData(GoodsDetailModel goods, ShopStatusModel shopStatus, SkuModel sku, GoodsExtra extra,
                        PriceInfo priceInfo) {
        title.setText(goods.getTitle());
        price.setText(priceInfo.describe());
    }

    public void setOnSkuFormListener(OnClickListener listener) {
        selection.setOnClickListener(listener);
    }

    public void setOnTitlePressedListener(OnLongClickListener listener) {
        title.setOnLongClickListener(listener);
    }

    /** The kinds to show on the line ("默认" when there are none). */
    public void setSkuFormData(String[] descs) {
        selection.setText("规格 " + (descs == null || descs.length == 0 ? "默认" : TextUtils.join(" ", descs)));
    }

    public void setDividingDesc(String text) {
        dividing.setTextDesc(text);
    }

    public TextView getSelectionForm() {
        return selection;
    }

    public TextView getGoodsTitleView() {
        return title;
    }
}
