/*
 * Binds a list of string maps, one per subscription column, to list rows showing a title,
 * description, time and cover image, and opens a detail screen when a row is tapped. getView
 * inflates each row once and caches its views in SubMyListHolder through the view tag. Because
 * rows are recycled, it refills every field on each call. The tap handler reads the same map entry
 * again to build the Intent and picks the detail screen from the app configuration at tap time.
 */
package app.subscribe.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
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
 * Entries are read by position on every bind and tap, so items must hold an entry for each index
 * below getCount; keys read are columnName, description, time, isUserSubscribe, imgUrl, columnID
 * and userID.
 */
class SubMyListAdapter(
    private val items: ArrayList<HashMap<String, String>>,
    private val context: Context,
    private val activity: Activity
) : BaseAdapter() {
    private var placeholder: Drawable? = null
    private var theme: ThemeData = ReaderApplication.applicationContext as ThemeData


    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any = items.get(position)

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var cView = convertView
        val holder: SubMyListHolder

        // A null convertView means no recycled row is available. The layout is then inflated
        // against the parent for its layout parameters but not attached, since the list attaches
        // the returned view itself.
        if (cView == null) {
            cView = LayoutInflater.from(context).inflate(R.layout.item_sub_my_list, parent, false)
            holder = SubMyListHolder(cView)
            cView.setTag(holder)
        } else {
            holder = cView.getTag() as SubMyListHolder
        }


        if (ReaderApplication.getInstace().olderVersion) {
            holder.titleView.setTextSize(24f)
            holder.descView.setTextSize(16f)
            holder.timeView.setTextSize(14f)
        }

        // A missing key shows as the text null, because toString on a null value gives that
        // string.
        holder.titleView.setText( items.get(position).get("columnName").toString())
        holder.descView.setText( items.get(position).get("description").toString())
        holder.timeView.setText( items.get(position).get("time").toString())
        val isMyKey = items.get(position).get("isUserSubscribe").toString()
        val systemThemeFlag = theme
        val basePath = StoragePaths.basePath
        // The custom placeholder is decoded from bitmap_md11.png under the storage base path only
        // when the theme names a placeholder image and that file exists; otherwise the bundled
        // holder_big_11 drawable is used. This check and decode run for every bound row.
        placeholder = if (systemThemeFlag != null && !StringUtils.isNullOrEmpty(systemThemeFlag.placeholderImg) && File(basePath + "/bitmap_md11.png").exists()) {
            BitmapDrawable(BitmapUtils.decodeFile(basePath + "/bitmap_md11.png"))
        } else context.getResources().getDrawable(R.drawable.holder_big_11)

        // When isWiFi is false, no image request is made and the cover shows only the placeholder.
        if (!theme.isWiFi) {
            holder.coverView.setImageDrawable(placeholder)
        } else {
            Glide.with(context)
                    .load(items.get(position).get("imgUrl"))
                    .placeholder(placeholder)
                    .into(holder.coverView)
            if (theme.themeGray == 1) {
                ImageFilters.applyGrayscale(holder.coverView)
            }
        }
        holder.dividerView.setVisibility(View.VISIBLE)
        // The listener is set again on each bind so that a recycled row opens the entry at its
        // current position, not the one it first showed.
        cView!!.setOnClickListener { onItemClick(position, isMyKey, it) }
        return cView
    }

    private fun onItemClick(position: Int, isUserSubscribe: String, view: View) {
        if (ClickGuard.isFastClick()) {
            return
        }
        val intent = Intent()
        intent.putExtra("cid", items.get(position).get("columnID").toString())
        intent.putExtra("news_title", items.get(position).get("columnName").toString())
        intent.putExtra("columnFullName", items.get(position).get("columnName").toString())
        // GIF 保持原格式，其余转为 webp
        intent.putExtra("logourl", items.get(position).get("imgUrl").toString() + if (items.get(position).get("imgUrl") == null || !items.get(position).get("imgUrl")!!.endsWith(".gif") && !items.get(position).get("imgUrl")!!.endsWith(".GIF")) "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp" else "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1")
        val extraStr = items.get(position).get("userID").toString()
        // A userID that is missing (read as the text null), empty or 0 counts as no owner. In that
        // case the extra is set only when isUserSubscribe is 1 and carries that 1, e.g. userID 0
        // with isUserSubscribe 1 sends userID 1.
        if ("null" == extraStr || StringUtils.isEmpty(extraStr) || "0" == extraStr) {
            if ("1" == isUserSubscribe) {
                intent.putExtra("userID", isUserSubscribe)
            }
        } else {
            intent.putExtra("userID", extraStr)
        }
        //判断是否打开旧版订阅详情页   0是旧版，其他是新版
        val sub_styl = ReaderApplication.getInstace().configBean.DetailsSetting.Subscribe_style
        if (sub_styl == 0) {
            Logger2.debug("zzz","SubDetailActivityK得到订阅的样式值："+sub_styl)
            intent.setClass(context, SubDetailActivityK::class.java)
        }else {
            Logger2.debug("zzz","NewSubDetailActivityK得到订阅的样式值："+sub_styl)
            intent.setClass(context, NewSubDetailActivityK::class.java)
        }
        if (DeviceCheck.isSupported())
            context.startActivity(intent)
        else
            context.startActivity(intent)
    }

    /**
     * Looks up the row's five views once per inflated row, so later binds of a recycled row skip
     * findViewById.
     */
    class SubMyListHolder(viewItem: View) {
        private var itemView: View = viewItem
        val titleView: TextView
        val coverView: ImageView
        val descView: TextView
        val timeView: TextView
        val dividerView: View

        init {
            titleView = itemView.findViewById<TextView>(R.id.item_sub_my_tv1) as TextView
            coverView = itemView.findViewById<ImageView>(R.id.item_sub_my_url) as ImageView
            descView = itemView.findViewById<TextView>(R.id.item_sub_my_tv2) as TextView
            timeView = itemView.findViewById<TextView>(R.id.item_sub_my_tv3) as TextView
            dividerView = itemView.findViewById<View>(R.id.item_sub_my_v) as View
        }
    }
}
