/*
 * Binds a nullable list of payment records to list rows, reusing each row's views through a
 * PayCommentHolder kept in the view tag. getView fills the amount, status, time and title from the
 * bean at that position. It also tints the amount and a rounded divider background with
 * dialogColor.
 */
package app.pay.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import com.galvovex.qujing.R
import com.galvovex.qujing.base.ThemedBaseAdapter
import com.galvovex.qujing.pay.PayCommentBean
import java.text.DecimalFormat
import java.util.ArrayList

/**
 * 订阅记录的适配器
 */
class PayCommentAdapter(private val items: ArrayList<PayCommentBean.ListBean>?, private val context: Context) : ThemedBaseAdapter() {

    /**
     * A null list counts as empty, so the list shows no rows.
     */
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
        val holder: PayCommentHolder
        // A fresh row is inflated and its holder is stored in the tag; a recycled row must already
        // carry a PayCommentHolder tag or the cast fails.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_my_pay_comment, null)
            holder = PayCommentHolder(convertView)
            convertView.tag = holder
        } else {
            holder = convertView.tag as PayCommentHolder
        }
        if (items != null) {
            // Amounts longer than four digits get a smaller font: 12345 gives 16sp and 999 gives
            // 18sp.
            if (("" + items[position].payAmount).length > 4) {
                holder.amountText.setTextSize(16f)
            } else {
                holder.amountText.setTextSize(18f)
            }
            // payAmount is treated as cents, so 1999 prints as ￥19.99, always with two decimals.
            val money = (items[position].payAmount).toDouble()
            holder.amountText.text = "￥" + DecimalFormat("0.00").format(money / 100)

            when (items[position].payStatus) {
                0 -> holder.cancelText.text = "未支付"
                1 -> holder.cancelText.text = "已支付"
            }
            if (items[position].payTime == null) {
                holder.timeText.text = ""
            } else {
                holder.timeText.text = "" + items[position].payTime
            }
            if (items[position].articalTitle == null) {
                holder.titleText.text = ""

            } else {
                holder.titleText.text = "" + items[position].articalTitle
            }


            // A new drawable is built on every bind, filled and stroked in dialogColor with 30px
            // corners, then set as the centre divider background.
            val gradientDrawable = GradientDrawable()
            gradientDrawable.setColor(dialogColor)
            // 设置颜色
            holder.amountText.setTextColor(dialogColor)
            gradientDrawable.cornerRadius = 30f
            // 设置圆角
            gradientDrawable.setStroke(1, dialogColor)
            // 设置边框
            holder.centerDivider.background = gradientDrawable

        }
        return convertView!!
    }

}
