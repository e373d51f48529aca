// Stand-in for com.youzan.androidsdk.model.trade.TradeCartGoodsModel (Youzan shop SDK, not served): goods in the cart
// (the price to pay in hundredths, how many, and whether they are picked for checkout).
package com.youzan.androidsdk.model.trade;

public class TradeCartGoodsModel {
    private String alias;
    private long payPrice;
    private int num;
    private boolean selected;

    public String getAlias() {
        return alias;
    }

    public long getPayPrice() {
        return payPrice;
    }

    public int getNum() {
        return num;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
