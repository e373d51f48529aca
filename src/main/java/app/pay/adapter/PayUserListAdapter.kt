/*
 * Binds a nullable list of payment records to rows that show each user's nickname, payment time
 * and avatar, reusing row views through a PayUserListHolder kept in the view tag. How the avatar
 * loads and is tinted depends on the shared ThemeData. Without Wi-Fi a fixed icon is shown;
 * otherwise the face image is fetched with Glide. A gray theme passes the avatar to a grayscale
 * filter.
 */
package app.pay.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.galvovex.qujing.R
import com.galvovex.qujing.ReaderApplication
import com.galvovex.qujing.ThemeData
import com.galvovex.qujing.pay.PayCommentBean
import java.util.ArrayList
import app.gray.ImageFilters

/**
 * 打赏用户列表
 */
class PayUserListAdapter(private val items: ArrayList<PayCommentBean.ListBean>?, private val context: Context) : BaseAdapter() {

    private var theme: ThemeData

    init {

        // The application context must implement ThemeData, or this cast throws when the adapter
        // is created.
        this.theme = ReaderApplication.applicationContext as ThemeData
    }

    override fun getCount(): Int {
        if (items == null) {
            return 0
        }
        return items.size
    }

    override fun getItem(position: Int): Any {
        if (items == null) {
            return 0
        }
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        val holder: PayUserListHolder
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_pay_user_list, null)
            holder = PayUserListHolder(convertView)
            convertView.tag = holder
        } else {
            holder = convertView.tag as PayUserListHolder
        }
        if (items != null) {
            holder.nameText.text = "" + items[position].nickName
            // Shows at most the first ten characters of payTime; a null value shows as empty.
            holder.timeText.text = "" + (items[position].payTime ?: "").take(10)
            // When isWiFi is false, no network request is made and the bundled icon is shown
            // instead.
            if (!theme.isWiFi) {
                holder.avatarView.setImageDrawable(context.resources.getDrawable(R.drawable.sub_normal_icon11))
            } else {
                // Glide crops the image to fill the view, shows the same icon until the image
                // arrives, and caches both the source and the resized images on disk.
                Glide.with(context).load(items[position].faceUrl)
                        .centerCrop()
                        .placeholder(R.drawable.sub_normal_icon11)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.avatarView)
            }
            if (theme.themeGray == 1) {
                ImageFilters.applyGrayscale(holder.avatarView)
            }

        }
        return convertView!!
    }

}
