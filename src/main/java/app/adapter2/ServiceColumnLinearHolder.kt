/*
 * Holds the text, icon and LinearLayout views of one service column list row. Each view is found
 * by id once in init, and if the view at an id is not a LinearLayout, the cast throws there.
 */
package app.adapter2

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvovex.qujing.R

/**
 * 服务栏目的linearlayout的holder
 */
class ServiceColumnLinearHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val text: TextView
    val icon: ImageView
    val layout: LinearLayout
    val secondLayout: LinearLayout

    init {
        this.text = itemView.findViewById(R.id.service_column_item_tv) as TextView
        this.icon = itemView.findViewById(R.id.service_column_item_iv) as ImageView
        this.layout = itemView.findViewById(R.id.service_column_item_lay) as LinearLayout
        this.secondLayout = itemView.findViewById(R.id.service_column_item_lay) as LinearLayout
    }
}
