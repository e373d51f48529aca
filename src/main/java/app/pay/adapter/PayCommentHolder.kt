/*
 * Caches the views of one payment record row so the adapter can bind a recycled row without
 * looking them up again.
 */
package app.pay.adapter

import android.view.View
import android.widget.TextView
import com.galvovex.qujing.R

/**
 * 订阅记录的Holder
 */
class PayCommentHolder(viewItem: View) {
    private var rootView: View

    val amountText: TextView
    val cancelText: TextView
    /**
     * The top and bottom dividers are found but kept private, so binding code can style only the
     * centre divider.
     */
    private val topDivider: View
    val centerDivider: View
    private var bottomDivider: View
    val timeText: TextView
    val titleText: TextView

    init {
        this.rootView = viewItem
        this.amountText = viewItem.findViewById(R.id.pay_comment_amount_tv) as TextView
        this.cancelText = rootView.findViewById(R.id.pay_comment_cannel_tv) as TextView

        this.topDivider = rootView.findViewById(R.id.pay_comment_top_v)
        this.centerDivider = rootView.findViewById(R.id.pay_comment_center_v)
        this.bottomDivider = rootView.findViewById(R.id.pay_comment_bottom_v)

        this.timeText = rootView.findViewById(R.id.pay_comment_time_tv) as TextView
        this.titleText = rootView.findViewById(R.id.pay_comment_title_tv) as TextView
    }
}
