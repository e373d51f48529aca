/*
 * Binds a flat list of string maps to a grid of column cells with three cell kinds: section
 * titles, small icon cells and wide image cells. getItemViewType reads each entry's "type" and
 * "showclo" keys to pick the kind. onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it with the text from "column" and the image from "url". Binding also
 * applies the app theme colour or grey mode and padding based on columnStyle. Click handling is
 * attached only when a listener was set before the cell is bound.
 */
package app.adapter2

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import analytics.StoragePaths
import app.gray.DeviceCheck
import app.gray.ImageFilters
import com.bumptech.glide.Glide
import com.galvovex.qujing.R
import com.galvovex.qujing.ReaderApplication
import com.galvovex.qujing.ThemeData
import com.galvovex.qujing.util.BitmapUtils
import com.galvovex.qujing.util.DensityUtils
import com.galvovex.qujing.util.StringUtils
import java.io.File

class ColumnAdapter(private val data: ArrayList<HashMap<String, String>>, //所有数据
                    private val context: Context, private val columnStyle: Int // 样式
) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

    /**
     * View-type codes returned by getItemViewType and passed back to the click listener.
     */
    private val TITLE = 0
    private val ITEM = 1
    private val ITEM2 = 2

    private val inflater: LayoutInflater
    private var listener: OnColumnClickListener? = null
    /**
     * The application context must implement ThemeData, or this cast throws when the adapter is
     * constructed.
     */
    private val theme = ReaderApplication.applicationContext as ThemeData
    /**
     * Entries whose "type" is missing or is not "1" become TITLE (0). For example, {type:"1",
     * showclo:"2"} gives 2 and {type:"1", showclo:"3"} gives 1. A type "1" entry without "showclo"
     * throws on the !!.
     */
    override fun getItemViewType(position: Int): Int {
        var type = 0
        if (data[position].containsKey("type")) {
            if (data[position]["type"].equals("0")) type = 0
        }
        if (data[position].containsKey("type")) {
            if (data[position]["type"].equals("1") && data[position]["showclo"]!! != "2") type = 1
        }
        if (data[position].containsKey("type")) {
            if (data[position]["type"].equals("1") && data[position]["showclo"]!! == "2") type = 2
        }
        return type
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun setOnColumnClickListener(listener: OnColumnClickListener) {
        this.listener = listener
    }

    /**
     * Each branch casts the holder to the class that onCreateViewHolder built for the same view
     * type, so both methods must map types identically.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val i = getItemViewType(position)
        if (i == TITLE) {
            val titleHolder = holder as ServiceColumnTitleHolder
            titleHolder.titleText.text = data[position]["column"]

            // Grey mode uses a fixed colour. Otherwise themeColor is parsed, and Color.parseColor
            // throws on a string it can't read.
            if (theme.themeGray == 1) {
                titleHolder.titleView.setBackgroundColor(context.resources.getColor(R.color.one_key_grey))
            } else {
                titleHolder.titleView.setBackgroundColor(Color.parseColor(theme.themeColor))
            }

            // The lambda captures the bind-time position, so the reported position goes stale if
            // items move without a rebind.
            if (listener != null) {
                titleHolder.titleLayout.setOnClickListener {
                    listener!!.onColumnClick(
                        titleHolder.itemView,
                        position,
                        TITLE
                    )
                }
            }

            // Styles below 3 get 7.5dp left and 10dp on the other sides. Larger styles get 12dp
            // sides, 18dp top and no bottom padding.
            if (columnStyle < 3) {
                val pad1 = DensityUtils.dp2px(context, 10f)
                val pad2 = DensityUtils.dp2px(context, 7.5f)
                val pad4 = DensityUtils.dp2px(context, 20f)
                titleHolder.topLayout.setPadding(pad2, pad1, pad1, pad1)
            } else {
                val pad1 = DensityUtils.dp2px(context, 12f)
                val pad2 = DensityUtils.dp2px(context, 18f)
                titleHolder.topLayout.setPadding(pad1, pad2, pad1, 0)
            }
        } else if (i == ITEM) {
            val linearHolder = holder as ServiceColumnLinearHolder
            // Names longer than 10 characters are cut. A 12-character name shows its first 10
            // characters plus "...". A missing "column" key throws on the !!.
            linearHolder.text.text =
                if (data[position]["column"]!!.length > 10) data[position]["column"]!!.substring(0, 10) + "..." else data[position]["column"]
            // Only dark mode sets a background here, and the light case leaves whatever the layout
            // or an earlier bind set.
            if (ReaderApplication.getInstace().isDarkMode) {
                linearHolder.secondLayout.background =
                    context.resources.getDrawable(R.drawable.selector_home_service_item_bg_dark)
            }
            // 样式大于3时，需要修改图片的padding
            if (columnStyle > 3) {
                // Style 3 matches neither this branch nor the title's "< 3" rule, so it keeps the
                // layout's default item padding.
                linearHolder.secondLayout.setPadding(
                    DensityUtils.dp2px(context, 8f),
                    DensityUtils.dp2px(context, 9f),
                    DensityUtils.dp2px(context, 8f),
                    DensityUtils.dp2px(context, 0f)
                )
                linearHolder.icon.setPadding(
                    DensityUtils.dp2px(context, 9f),
                    DensityUtils.dp2px(context, 9f),
                    DensityUtils.dp2px(context, 9f),
                    DensityUtils.dp2px(context, 9f),
                )
                linearHolder.text.setPadding(
                    0, 0, 0, 0
                )
            }
            val requestBuilder = Glide.with(context)
            val drawable = context.resources.getDrawable(R.drawable.holder_big_11)
            requestBuilder.load(data[position]["url"])
                .placeholder(drawable)
                .into(linearHolder.icon)

            // The grey filter is applied to the ImageView itself, so it also covers the image
            // Glide delivers later.
            if (theme.themeGray == 1) {//一键置灰
                ImageFilters.applyGrayscale(linearHolder.icon)
            }
            if (listener != null) {
                linearHolder.layout.setOnClickListener {
                    listener!!.onColumnClick(
                        linearHolder.itemView,
                        position,
                        ITEM
                    )
                }
            }
        } else if (i == ITEM2) {
            // Wide cells show the full name without truncation and use the 16:9 placeholder
            // instead of the square one.
            val linearHolder = holder as ServiceColumnHolder
            linearHolder.text.text = data[position]["column"]
            val requestBuilder = Glide.with(context)
            var drawable = context.resources.getDrawable(R.drawable.holder_big_169)
            requestBuilder.load(data[position]["url"])
                .placeholder(drawable)
                .into(linearHolder.icon)
            if (theme.themeGray == 1) {//一键置灰
                ImageFilters.applyGrayscale(linearHolder.icon)
            }

            // Clicks on these cells report ITEM as the view type, so the listener sees the same
            // code as for small icon cells.
            if (listener != null) {
                linearHolder.layout.setOnClickListener {
                    listener!!.onColumnClick(
                        linearHolder.itemView,
                        position,
                        ITEM
                    )
                }
            }
        }
    }

    /**
     * Reassigned on every onCreateViewHolder call, so it holds the result of the most recent
     * check.
     */
    private var placeholderDrawable: Drawable? = null

    /**
     * Any view type other than ITEM or ITEM2 falls back to the title layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder?
        if (TITLE == viewType) {
            val view = inflater.inflate(R.layout.service_column_title, parent, false)
            holder = ServiceColumnTitleHolder(view)
        } else if (ITEM == viewType) {
            val view = inflater.inflate(R.layout.service_column_item, parent, false)
            holder = ServiceColumnLinearHolder(view)
        } else if (ITEM2 == viewType) {
            val view = inflater.inflate(R.layout.service_column_item2, parent, false)
            holder = ServiceColumnHolder(view)
        } else {
            val view = inflater.inflate(R.layout.service_column_title, parent, false)
            holder = ServiceColumnTitleHolder(view)
        }

        // A custom placeholder is decoded from disk only when the theme names one and the bitmap
        // file exists. Otherwise the bundled 16:9 drawable is used if DeviceCheck allows it, and
        // the field keeps its previous value if not.
        if (!StringUtils.isEmpty(theme.placeholderImg) && File(StoragePaths.rootDir + "/bitmap_md169.png").exists()) {
            val bitmap = BitmapUtils.decodeFile(StoragePaths.rootDir + "/bitmap_md169.png")
            placeholderDrawable = BitmapDrawable(bitmap)
        } else if (DeviceCheck.isEnabled()) {
            placeholderDrawable = context.resources.getDrawable(R.drawable.holder_big_169)
        }

        return holder
    }

    /**
     * The callback receives the whole cell view, the bind-time position and TITLE or ITEM.
     */
    interface OnColumnClickListener {
        fun onColumnClick(srcView: View, position: Int, viewType: Int)
    }

    init {
        // The inflater is built once here and reused by every onCreateViewHolder call.
        this.inflater = LayoutInflater.from(context)
    }
}
