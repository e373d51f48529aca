/*
 * Binds a list of map-backed rows to a ListView, where each row's "type" value makes it either a
 * section title or an article entry. setData must run before any view is built, because getView
 * and openArticle use the stored context with !!. getView inflates or reuses a view per type,
 * keeps its holder in the view tag, picks a placeholder image, then fills text, colors and the
 * thumbnail from the row's keys, switching to grey when the theme's themeGray is 1. Tapping an
 * article row recolors its title and opens a detail activity with the row's id, title, curl and
 * version as extras.
 */
package app.paper.list

import analytics.ReadStatusHelper
import analytics.StoragePaths
import app.gray.DeviceCheck
import app.gray.ImageFilters
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import app.util3.ClickGuard
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.galvovex.qujing.R
import com.galvovex.qujing.ReaderApplication
import com.galvovex.qujing.ThemeData
import com.galvovex.qujing.digital.epaper.ui.EpaperNewsDetailService
import com.galvovex.qujing.util.BitmapUtils
import com.galvovex.qujing.util.StringUtils
import java.io.File
import java.util.ArrayList
import java.util.HashMap

class ColumnListAdapter : BaseAdapter() {
    /**
     * setData assigns the caller's list reference here, so later changes to that list show up on
     * the next getCount or getView.
     */
    private var items: ArrayList<HashMap<String, Any>> = ArrayList()
    private val theme: ThemeData = (ReaderApplication.applicationContext as ThemeData)
    /**
     * Kept across getView calls: if neither placeholder branch applies, the value from an earlier
     * call (or null at first) stays in use.
     */
    private var placeholder: Drawable? = null
    private var context: Context? = null
    /**
     * Both holders point to whichever row getView bound most recently, so they are only meaningful
     * inside that getView call.
     */
    private var titleHolder: ColumnTitleHolder? = null
    private var itemHolder: ColumnItemHolder? = null
    /**
     * The two view type ids, 0 and 1, match the count of 2 returned by getViewTypeCount.
     */
    private var titleViewType = 0
    private val itemViewType = 1


    fun setData(list: ArrayList<HashMap<String, Any>>, context: Context) {
        items = list
        this.context = context
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // The "type" value is compared with equals, so only an Int 0 or 1 matches. Any other
        // value, or a missing key, falls back to 0 and is drawn as a title row.
        val type = if (items[position].containsKey("type")) {
            if (items[position]["type"] == 0) {
                titleViewType
            } else if (items[position]["type"] == 1) {
                itemViewType
            } else {
                0;
            }
        } else {
            0;
        }
        return type
    }

    /**
     * ListView recycles views per type id. Types are always 0 or 1, within this count, so a reused
     * convertView has the layout for its type.
     */
    override fun getViewTypeCount(): Int {
        return 2
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView: View? = convertView
        val type = getItemViewType(position)
        // A fresh view is inflated for its type, and its holder is stored as the tag so reuse can
        // skip findViewById.
        if (convertView == null) {
            if (type == titleViewType) {
                convertView = View.inflate(context, R.layout.digital_fragment2_columnitem, null)
                titleHolder = ColumnTitleHolder(convertView!!)
                convertView.tag = titleHolder
            } else if (type == itemViewType) {
                convertView = View.inflate(context, R.layout.digital_fragment2_columnt_listitem, null)
                itemHolder = ColumnItemHolder(convertView!!)
                convertView.tag = itemHolder
            }
        } else {
            // A reused view's tag was set when it was inflated for this same type, so the cast
            // matches.
            if (type == titleViewType) {
                titleHolder = convertView.tag as ColumnTitleHolder
            } else if (type == itemViewType) {
                itemHolder = convertView.tag as ColumnItemHolder
            }
        }

        // Prefer the theme's stored placeholder image, otherwise the bundled one
        val theme = theme
        val mdPath = StoragePaths.basePath
        // The stored image is used only when the theme names a placeholder and the file exists
        // under StoragePaths.basePath. Otherwise the bundled drawable is used if DeviceCheck
        // permits.
        if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && File("$mdPath/bitmap_md43.png").exists()) {
            placeholder = BitmapDrawable(BitmapUtils.decodeFile("$mdPath/bitmap_md43.png"))
        } else if (DeviceCheck.isPermitted()) {
            placeholder = context!!.getDrawable(R.drawable.holder_43)
        }

        if (type == titleViewType) {
            // In grey mode, the title icon and text take the one_key_grey color instead of the
            // theme color.
            if (theme.themeGray == 1) {
                titleHolder?.getImageView()?.let { imageView ->
                    var drawable: Drawable =
                        context!!.resources.getDrawable(R.drawable.icon_vertical_read)
                    drawable = BitmapUtils
                        .tint(drawable, ColorStateList.valueOf(context!!.resources.getColor(R.color.one_key_grey)))
                    imageView.setImageDrawable(drawable)
                }
                titleHolder?.getTitleView()?.setTextColor(context!!.resources.getColor(R.color.one_key_grey))
            } else {
                // Color.parseColor throws IllegalArgumentException if themeColor is not a valid
                // color string.
                titleHolder?.getImageView()?.setImageDrawable(
                    BitmapUtils.tint(
                        context!!.resources.getDrawable(R.drawable.icon_vertical_read),
                        ColorStateList.valueOf(Color.parseColor(theme.themeColor))
                    )
                )
                titleHolder?.getTitleView()?.setTextColor(Color.parseColor(theme.themeColor))
            }
            // A missing "name" key renders as the text "null", because the string template formats
            // the null value.
            titleHolder?.getTitleView()?.setText("${items[position]["name"]}".trim())
        } else if (type == itemViewType) {
            itemHolder?.getTitleView()?.setText("${items[position]["title"]}".trim())

            val isOldSettings = "1" == "1"
            // This query string is appended to each picture URL so the server returns a resized
            // image.
            val img_resulstion = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1"
            if (isOldSettings) {
                // A missing "pic1" key becomes "", which counts as empty, so the image view is
                // hidden for that row.
                if (!StringUtils.isEmpty("${items[position]["pic1"] ?: ""}")) {
                    itemHolder?.getImageView()?.visibility = View.VISIBLE
                    val picUrl = items[position]["pic1"]
                    // GIFs keep their format, everything else is requested as webp
                    val suffix =
                        if (picUrl == null || (!"$picUrl".contains(".gif") && !"$picUrl".contains(".GIF"))) "$img_resulstion/format,webp" else img_resulstion
                    // Glide decodes at 360x270 and caches the transformed result on disk, showing
                    // the placeholder while loading.
                    val requestBuilder = Glide.with(context!!)
                        .load("$picUrl$suffix")
                        .override(360, 270)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(placeholder)
                    requestBuilder.into(itemHolder?.getImageView()!!)
                    // The grayscale filter is applied to the view right after the load request,
                    // only when themeGray is 1.
                    if (theme.themeGray == 1) {
                        ImageFilters.applyGrayscale(itemHolder?.getImageView())
                    }
                } else {
                    itemHolder?.getImageView()?.visibility = View.GONE
                }
            } else if ("1" == "2") {
                if (!StringUtils.isEmpty("${items[position]["pic1"]}")) {
                    itemHolder?.getImageView()?.visibility = View.VISIBLE
                    val picUrl = items[position]["pic1"]
                    val suffix =
                        if (picUrl == null || (!"$picUrl".contains(".gif") && !"$picUrl".contains(".GIF"))) "$img_resulstion/format,webp" else img_resulstion
                    val requestBuilder = Glide.with(context!!)
                        .load("$picUrl$suffix")
                        .override(360, 270)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(placeholder)
                    requestBuilder.into(itemHolder?.getImageView()!!)
                    if (theme.themeGray == 1) {
                        ImageFilters.applyGrayscale(itemHolder?.getImageView())
                    }
                } else {
                    itemHolder?.getImageView()?.setImageDrawable(placeholder)
                }
            } else {
                itemHolder?.getImageView()?.visibility = View.GONE
            }

            itemHolder?.getDivider()?.visibility = View.VISIBLE

            // The "id" value must be integer text, because toInt throws NumberFormatException
            // otherwise. Rows already read get dark_gray titles, and unread ones get the normal
            // color for the current dark or light mode.
            if (ReadStatusHelper.isNewsRead(context, "${items[position]["id"]}".toInt())) {
                itemHolder?.getTitleView()?.setTextColor(context!!.resources.getColor(R.color.dark_gray))
            } else {
                itemHolder?.getTitleView()?.setTextColor(if (ReaderApplication.getInstace().isDarkMode) context!!.resources.getColor(R.color.new_list_text_color_nomal_dark) else context!!.resources.getColor(R.color.new_list_text_color_nomal))
            }

            // The lambda captures this call's position, so a recycled view is rebound to its new
            // row on each getView.
            itemHolder?.getItemView()?.setOnClickListener { v -> openArticle(position, v) }
        }

        return convertView!!
    }

    private fun openArticle(i: Int, view: View) {
        // Nothing happens when ClickGuard reports a fast repeat click.
        if (!ClickGuard.isFastClick()) {
            (view.tag as? ColumnItemHolder)?.getTitleView()?.setTextColor(context!!.resources.getColor(R.color.dark_gray))
            val intent = Intent()
            val bundle = Bundle()
            // The same integer "id" that drives the read-status check is sent as news_id. Other
            // values go in as their string form.
            bundle.putInt("news_id", "${items[i]["id"]}".toInt())
            bundle.putInt("column_id", 999999999)
            bundle.putString("news_title", "${items[i]["title"]}")
            bundle.putString("column_url", "${items[i]["curl"]}")
            bundle.putString("article_version", "${items[i]["version"]}")
            bundle.putString("news_abstract", "")
            intent.putExtras(bundle)
            intent.setClass(
                context!!,
                EpaperNewsDetailService.EpapaerNewsDetailActivity::class.java
            )
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the stored context is not an
            // Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context!!.startActivity(intent)
        }
    }

    /**
     * Looks up the icon and title views once per inflated title layout. findViewById may return
     * null, so the getters are nullable and callers use ?.
     */
    class ColumnTitleHolder(viewItem: View) {
        private var itemView: View? = viewItem
        private var image: ImageView? = null
        private var title: TextView? = null

        init {
            this.image = itemView!!.findViewById(R.id.fragment2_columnitem_IV)
            this.title = itemView!!.findViewById(R.id.fragment2_columnitem_title)
        }

        fun getImageView(): ImageView? {
            return image
        }

        fun getTitleView(): TextView? {
            return title
        }
    }

    /**
     * Keeps the title, image, divider and root view of an article layout. getItemView returns the
     * root, which receives the click listener.
     */
    class ColumnItemHolder(viewItem: View) {
        private var itemView: View? = viewItem
        private var title: TextView? = null
        private var image: ImageView? = null
        private val divider: View?

        init {
            this.title = itemView!!.findViewById(R.id.fragment2_column_list_TV)
            this.image = itemView!!.findViewById(R.id.sa_img_news_image)
            this.divider = itemView!!.findViewById(R.id.fragment2_column_list_v)
        }

        fun getImageView(): ImageView? {
            return image
        }

        fun getTitleView(): TextView? {
            return title
        }

        fun getDivider(): View? {
            return divider
        }

        fun getItemView(): View? {
            return itemView
        }

    }
}
