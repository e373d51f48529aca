/*
 * Holds the text, icon and RelativeLayout container views of one service column grid cell, each
 * looked up by id once when the holder is built, so binding code can reuse them.
 */
package app.adapter2

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvovex.qujing.R

/**
 * 服务栏目的grideviwew的holder
 */
class ServiceColumnHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val text: TextView
    val icon: ImageView
    val layout: RelativeLayout

    init {
        this.text = itemView.findViewById(R.id.service_column_item_tv) as TextView
        this.icon = itemView.findViewById(R.id.service_column_item_iv) as ImageView
        this.layout = itemView.findViewById(R.id.service_column_item_lay) as RelativeLayout
    }
}
