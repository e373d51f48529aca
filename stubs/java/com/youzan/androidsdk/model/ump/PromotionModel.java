// Stand-in for com.youzan.androidsdk.model.ump.PromotionModel (Youzan shop SDK, not served): a goods' promotion.
// Nothing of it is read here.
package com.youzan.androidsdk.model.ump;

public class PromotionModel {
}
