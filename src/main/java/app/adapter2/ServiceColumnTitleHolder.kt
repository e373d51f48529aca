/*
 * Holds the views of one service column title row, each found by id once when the holder is
 * created.
 */
package app.adapter2

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvovex.qujing.R

/**
 * 服务栏目的title的holder
 */
class ServiceColumnTitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val titleDivider: View
    val topLayout: View

    val titleView: View

    val titleText: TextView

    val titleLayout: LinearLayout

    init {
        // Only titleText and titleLayout are cast; the other lookups stay plain View, so any view
        // type at those ids is accepted.
        this.titleDivider = itemView.findViewById(R.id.service_column_title_v)
        this.topLayout = itemView.findViewById(R.id.top_title_layout)

        this.titleView = itemView.findViewById(R.id.service_column_title_view)

        this.titleText = itemView.findViewById(R.id.service_column_title_tv) as TextView

        this.titleLayout = itemView.findViewById(R.id.service_column_title_lay) as LinearLayout
    }
}
