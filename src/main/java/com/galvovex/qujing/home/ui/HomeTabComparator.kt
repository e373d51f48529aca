/*
 * Compares PageState values by ascending total.
 */
package com.galvovex.qujing.home.ui

import java.util.Comparator

class HomeTabComparator : Comparator<PageState> {
    override fun compare(homeTabBean1: PageState, homeTabBean2: PageState): Int {
        if (homeTabBean1!!.total != homeTabBean2!!.total)
            // The sign of the difference decides the order; for example, 7 versus 2 gives 5, so 2
            // sorts first.
            return homeTabBean1!!.total - homeTabBean2!!.total;
        return 0;
    }
}
