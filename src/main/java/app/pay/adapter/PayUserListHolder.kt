/*
 * Caches the time, name and avatar views of one paid user row, each found once by id, so the
 * adapter can rebind recycled rows without further lookups.
 */
package app.pay.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galvovex.qujing.R

/**
 * 打赏用户列表
 */
class PayUserListHolder(viewItem: View) {
    private var rootView: View

    val timeText: TextView
    val nameText: TextView
    val avatarView: ImageView

    init {
        this.rootView = viewItem
        this.timeText = viewItem.findViewById(R.id.pay_user_list_time_tv) as TextView
        this.nameText = rootView.findViewById(R.id.pay_user_list_name_tv) as TextView
        this.avatarView = rootView.findViewById(R.id.pay_user_list_url_iv) as ImageView
    }
}
