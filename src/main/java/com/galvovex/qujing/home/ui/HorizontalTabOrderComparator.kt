/*
 * Sorts horizontal tab items from ConfigBean's user-center settings by ascending order value;
 * equal order values tie.
 */
package com.galvovex.qujing.home.ui

import com.galvovex.qujing.bean.ConfigBean
import java.util.Comparator

class HorizontalTabOrderComparator : Comparator<ConfigBean.UserCenterSettingBean.HorizontalTabItemBean> {
    override fun compare(homeTabBean1: ConfigBean.UserCenterSettingBean.HorizontalTabItemBean, homeTabBean2: ConfigBean.UserCenterSettingBean.HorizontalTabItemBean): Int {
        if (homeTabBean1!!.order != homeTabBean2!!.order)
            // Order 1 versus 4 returns -3, so the item with order 1 comes first.
            return homeTabBean1!!.order - homeTabBean2!!.order;
        return     0;
    }

}
