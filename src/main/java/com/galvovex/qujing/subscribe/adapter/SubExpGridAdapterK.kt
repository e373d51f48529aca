/*
 * Binds a list of string maps, one per column, to grid cells that show a name, a cover image and a
 * subscribe button. getView reuses cells through a holder kept in each view's tag, loads the cover
 * with Glide behind a placeholder chosen on each call, and draws the subscribe area from the map's
 * "isSubscribed" value. Tapping the cover opens a detail screen picked by the app's
 * subscribe-style setting and passes the column's fields as extras. Tapping the subscribe area
 * only reports the position to the OnSubscribeListener, so the caller must change the map and
 * refresh the adapter itself.
 */
package com.galvovex.qujing.subscribe.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.galvovex.qujing.R
import com.galvovex.qujing.ReaderApplication
import com.galvovex.qujing.ThemeData
import com.galvovex.qujing.subscribe.ui.NewSubDetailActivityK
import com.galvovex.qujing.subscribe.ui.SubDetailActivityK
import com.galvovex.qujing.util.BitmapUtils
import com.galvovex.qujing.util.StringUtils

import analytics.StoragePaths

import app.gray.DeviceCheck
import app.gray.ImageFilters
import app.gray.Logger2

import app.util3.ClickGuard

import java.io.File
import java.util.ArrayList
import java.util.HashMap

/**
 * Each map in items is read by the keys columnName, imgUrl, columnID, userID and isSubscribed; the
 * adapter never adds, removes or edits entries.
 */
class SubExpGridAdapterK(
    private val items: ArrayList<HashMap<String, String>>,
    private val context: Context,
    private val activity: Activity,
    private var listener: OnSubscribeListener
) : BaseAdapter() {

    private var theme: ThemeData = ReaderApplication.applicationContext as ThemeData
    /**
     * Reassigned on every getView call and used only within that same call.
     */
    private var placeholderDrawable: Drawable? = null

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any = items[position]

    /**
     * The id is the position, so ids change whenever items are inserted or removed.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val holder: SubExpGridHolderK

        // A new cell is inflated only when there is no view to reuse; its holder goes into the tag
        // so later reuse skips the findViewById lookups.
        if (convertView == null) {
            view = View.inflate(context, R.layout.item_sub_recommend_grid, null)
            holder = SubExpGridHolderK(view)
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as SubExpGridHolderK
        }

        holder.getTitleView().text = items[position]["columnName"].toString()

        // The bundled drawable is used unless the theme names a placeholder image and the cached
        // bitmap file exists; only then is that file decoded, and this happens again on each bind.
        if (theme == null || StringUtils.isEmpty(theme!!.placeholderImg) || !File(StoragePaths.STORAGE_ABSOLUTE_PATH + "/bitmap_md11.png").exists()) {
            placeholderDrawable = context.resources.getDrawable(R.drawable.holder_big_11)
        } else {
            placeholderDrawable = BitmapDrawable(BitmapUtils.readBitmap(StoragePaths.STORAGE_ABSOLUTE_PATH + "/bitmap_md11.png"))
        }
        holder.getCoverView().scaleType = ImageView.ScaleType.CENTER_CROP

        Glide.with(context)
            .load(items[position]["imgUrl"].toString())
            .placeholder(placeholderDrawable)
            .into(holder.getCoverView())
        // A themeGray value of 1 applies the grayscale filter to the cover on every bind; any
        // other value leaves the image as loaded.
        if (theme!!.themeGray == 1) {
            ImageFilters.applyGrayscale(holder.getCoverView())
        }
        // Listeners are set again on each bind so that a reused cell acts on its current position,
        // not the one it was first built for.
        holder.getCoverView().setOnClickListener {
            openSubDetail(position)
        }
        for (map in items) {
            Logger2.info("========position=" + position, items[position]["isSubscribed"].toString())
        }
        // Only the exact string "true" shows the subscribed state; any other value or a missing
        // key shows the add icon and background.
        if (items[position]["isSubscribed"] == "true") {
            Glide.with(context)
                .load(R.drawable.icon_sub_yes)
                .placeholder(R.drawable.icon_sub_yes)
                .into(holder.getIconView())
            // The subscribed background is a rounded rectangle with stroke and fill both in the
            // dialog color, a 1 px stroke and a 4 px corner radius.
            val gradientDrawable = GradientDrawable()
            gradientDrawable.setStroke(1, ReaderApplication.getInstace().dialogColor)
            gradientDrawable.setColor(ReaderApplication.getInstace().dialogColor)
            gradientDrawable.cornerRadius = 4f
            holder.getLayoutView().setBackgroundDrawable(gradientDrawable)
        } else {
            Glide.with(context)
                .load(R.drawable.icon_sub_add)
                .placeholder(R.drawable.icon_sub_add)
                .into(holder.getIconView())
            holder.getLayoutView().setBackgroundDrawable(context.resources.getDrawable(R.drawable.sub_rec_add_bg))
        }

        holder.getLayoutView().setOnClickListener {
            onSubscribeButtonClick(position)
        }

        return view
    }

    /**
     * Ignores taps that ClickGuard treats as a fast double click, then copies the column's fields
     * into extras and starts the detail screen.
     */
    private fun openSubDetail(position: Int) {
        if (ClickGuard.isFastDoubleClick()) return

        val intent = Intent().apply {
            putExtra("cid", items[position]["columnID"].toString())
            putExtra("news_title", items[position]["columnName"].toString())
            // columnName is sent under both title keys.
            putExtra("columnFullName", items[position]["columnName"].toString())
            // GIF logos keep their format, everything else is converted to webp
            putExtra(
                "logourl",
                items[position]["imgUrl"].toString() + (if (items[position]["imgUrl"] != null &&
                    (items[position]["imgUrl"]!!.endsWith(".gif") || items[position]["imgUrl"]!!.endsWith(".GIF"))
                ) {
                    "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1"
                } else {
                    "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp"
                })
            )
            // userID is sent only when it is not blank and not "0"; otherwise the extra is left
            // out.
            if (!StringUtils.isBlank(items[position]["userID"]) && "0" != items[position]["userID"]) {
                putExtra("userID", items[position]["userID"].toString())
            }
        }

        // A style of 0 opens SubDetailActivityK; any other value opens NewSubDetailActivityK.
        val style = ReaderApplication.getInstace().configBean.DetailsSetting.Subscribe_style
        if (style == 0) {
            Logger2.debug("zzz", "SubDetailActivityK得到订阅的样式值：$style")
            intent.setClass(context, SubDetailActivityK::class.java)
        } else {
            Logger2.debug("zzz", "NewSubDetailActivityK得到订阅的样式值：$style")
            intent.setClass(context, NewSubDetailActivityK::class.java)
        }

        if (DeviceCheck.isSupported()) {
            context.startActivity(intent)
        } else {
            context.startActivity(intent)
        }
    }

    /**
     * Only forwards the position; the subscribed state shown stays the same until items change and
     * the adapter is refreshed.
     */
    private fun onSubscribeButtonClick(position: Int) {
        listener.onSubscribe(position)
    }

    interface OnSubscribeListener {
        fun onSubscribe(position: Int)
    }

    /**
     * Looks up the four child views once, when the cell is inflated.
     */
    class SubExpGridHolderK(private var viewItem: View) {
        private val titleView: TextView = viewItem.findViewById(R.id.item_sub_rec_tv1)
        private val coverView: ImageView = viewItem.findViewById(R.id.item_sub_rec_url)
        private var layoutView: LinearLayout = viewItem.findViewById(R.id.item_sub_rec_lay)
        private val iconView: ImageView = viewItem.findViewById(R.id.item_sub_rec_iv)

        fun getTitleView(): TextView = titleView
        fun getCoverView(): ImageView = coverView
        fun getLayoutView(): LinearLayout = layoutView
        fun getIconView(): ImageView = iconView
    }


}
