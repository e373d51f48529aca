/*
 * Binds string maps describing recommended subscription columns to list rows with a cover, title,
 * description and a subscribe status button. getView caches row views in SubRecommendHolder
 * through the view tag, and fills the placeholder and the current user id lazily, once per
 * adapter. A status tap posts an event on the default EventBus without changing the map. A row tap
 * opens either a category list screen or a column detail screen.
 */
package app.subscribe.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.galvovex.qujing.R
import com.galvovex.qujing.ReaderApplication
import com.galvovex.qujing.ThemeData
import com.galvovex.qujing.base.ThemedBaseAdapter
import com.galvovex.qujing.subscribe.ui.NewSubDetailActivityK
import com.galvovex.qujing.subscribe.ui.SubDetailActivityK
import com.galvovex.qujing.subscribe.ui.SubMoreActivity
import com.galvovex.qujing.util.BitmapUtils
import com.galvovex.qujing.util.DensityUtils
import com.galvovex.qujing.util.DrawableUtils
import com.galvovex.qujing.util.StringUtils

import analytics.ApiUrls
import analytics.BeanHolder
import analytics.StoragePaths

import app.gray.DeviceCheck
import app.gray.ImageFilters
import app.gray.Logger2

import app.util3.ClickGuard

import org.greenrobot.eventbus.EventBus

import java.io.File
import java.util.ArrayList
import java.util.HashMap

class SubRecommendAdapter(private val items: ArrayList<HashMap<String, String>>, private val context: Context, private val activity: Activity, private val categoryId: String) : ThemedBaseAdapter() {

    /**
     * Built on the first getView call and reused for every later row.
     */
    private var placeholder: Drawable? = null
    private var theme: ThemeData = ReaderApplication.applicationContext as ThemeData
    /**
     * Empty until the first getView, which fills it from the uid common parameter; a missing uid
     * becomes the text null and, being non-empty, is never read again.
     */
    private var currentUserId = ""

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any = items.get(position)

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        var cView = convertView
        val holder: SubRecommendHolder
        if (cView == null) {
            cView = View.inflate(context, R.layout.item_sub_recommend_list, null)
            holder = SubRecommendHolder(cView)
            cView.setTag(holder)
        } else {
            holder = cView.getTag() as SubRecommendHolder
        }
        if (placeholder == null) {
            val systemThemeFlag = theme
            val basePath = StoragePaths.basePath
            placeholder = if (systemThemeFlag != null && !StringUtils.isNullOrEmpty(systemThemeFlag.placeholderImg) && File(basePath + "/bitmap_md11.png").exists()) {
                BitmapDrawable(BitmapUtils.decodeFile(basePath + "/bitmap_md11.png"))
            } else context.getResources().getDrawable(R.drawable.holder_big_11)
        }
        if ("" == currentUserId) {
            currentUserId = ApiUrls.commonParams()["uid"].toString()
        }

        val map = items.get(position)
        if (!theme.isWiFi) {
            holder.coverView.setImageDrawable(placeholder)
        } else {
            // A fixed style query is appended to imgUrl before loading; a missing URL yields the
            // text null followed by the query.
            Glide.with(context).load(map.get("imgUrl") + "?x-oss-process=style/sm11").placeholder(placeholder).into(holder.coverView)
            if (theme.themeGray == 1) {
                ImageFilters.applyGrayscale(holder.coverView)
            }
        }

        // In olderVersion mode the title and description both get fixed larger sizes. Otherwise
        // only the title size comes from sub_classify_font_size, and the description keeps its
        // layout size.
        if (ReaderApplication.getInstace().olderVersion) {
            holder.titleView.setTextSize(24f)
            holder.descView.setTextSize(16f)
        } else{
            holder.titleView.setTextSize(ReaderApplication.getInstace().configBean.DetailsSetting.sub_classify_font_size.toFloat())
        }

        val name = map.get("columnName").toString()
        val desc = map.get("description").toString()


        holder.titleView.setText(name)
        holder.descView.setText(desc)

        val isMyKey = map.get("isUserSubscribe")
        // Rows whose columnStyle equals the category literal are categories, not columns. They
        // never show the status button and open a list screen on tap.
        val isSubClass = "订阅分类" == map["columnStyle"].toString()
        // The status button is also hidden for the user's own column: isUserSubscribe is 1 and
        // userID equals the cached current user id.
        val isOwner = "1" == isMyKey && currentUserId == map.get("userID")
        if (isSubClass || isOwner) {
            holder.statusView.setVisibility(View.GONE)
        } else {
            holder.statusView.setVisibility(View.VISIBLE)
            // Only the exact text false shows the subscribe state; true, a missing key (read as
            // null) or any other value shows the subscribed state.
            if (map["isSubscribed"].toString() == "false") {
                holder.statusView.setText(context.getResources().getString(R.string.sub_dy))
                holder.statusView.setTextColor(dialogColor)
                holder.statusView.setTextSize(if (ReaderApplication.getInstace().olderVersion) 17f else 14f)
                // Rounded outline in dialogColor with a 4dp corner radius and a 0.5dp stroke, both
                // converted to pixels for the screen density.
                holder.statusView.setBackgroundDrawable(DrawableUtils.createRoundRectDrawable(DensityUtils.dp2px(context, 4f).toFloat(),dialogColor, false, DensityUtils.dp2px(context, 0.5f).toFloat()))
            } else {
                holder.statusView.setText(context.getResources().getString(R.string.sub_ydy))
                holder.statusView.setTextColor(context.getResources().getColor(R.color.text_color_999))
                holder.statusView.setTextSize(if (ReaderApplication.getInstace().olderVersion) 17f else 13f)
                // Reuses the button's current background and only repaints its stroke, 1 pixel
                // wide in the grey text colour, so this branch requires that background to be a
                // GradientDrawable.
                val gradientDrawable = holder.statusView.background as GradientDrawable
                gradientDrawable.setStroke(1, context.getResources().getColor(R.color.text_color_999))
                holder.statusView.setBackgroundDrawable(gradientDrawable)
            }
        }
        // Both listeners are rebound on each bind so that a recycled row acts on the map it now
        // shows.
        holder.statusView.setOnClickListener { view -> onSubscribeClick(map, view) }
        cView!!.setOnClickListener { view -> onItemClick(isSubClass, this, map, view) }
        return cView
    }

    private fun onSubscribeClick(hashMap: HashMap<String, String>, view: View) {
        // The flag is true unless isSubscribed is exactly true, so a subscribed column posts false
        // and an unsubscribed or unmarked one posts true.
        val isSubscribe = !hashMap["isSubscribed"].equals("true", ignoreCase = false)
        EventBus.getDefault().post(BeanHolder.FlagTextsHolder(isSubscribe, hashMap["columnID"].toString(), hashMap["userID"], true))
    }

    /**
     * adapter is always this adapter, as passed in from getView.
     */
    private fun onItemClick(isSubClass: Boolean, adapter: SubRecommendAdapter, hashMap: HashMap<String, String>, view: View) {
        if (ClickGuard.isFastClick()) {
            return
        }
        if (isSubClass) {
            val intent = Intent()
            // Category rows send columnID under both the cid and the columnID key.
            intent.setClass(adapter.context, SubMoreActivity::class.java)
            intent.putExtra("cid", hashMap["columnID"].toString())
            intent.putExtra("columnID", hashMap["columnID"].toString())
            adapter.context.startActivity(intent)
        } else {
            val intent = Intent()
            intent.putExtra("cid", hashMap["columnID"].toString())
            // Unlike SubMyListAdapter, there is no isUserSubscribe fallback here: userID is sent
            // only when it is non-empty and not 0.
            if (!StringUtils.isEmpty(hashMap["userID"])&&hashMap["userID"]!="0") {
                intent.putExtra("userID", hashMap["userID"].toString())
            }
            intent.putExtra("news_title", hashMap["columnName"].toString())
            intent.putExtra("columnFullName", hashMap["columnName"].toString())
            // GIF 保持原格式，其余转为 webp
            intent.putExtra("logourl", hashMap["imgUrl"].toString() + if (hashMap["imgUrl"] == null || !hashMap["imgUrl"]!!.endsWith(".gif") && !hashMap["imgUrl"]!!.endsWith(".GIF")) "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp" else "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1")
            //判断是否打开旧版订阅详情页   0是旧版，其他是新版
            val sub_styl = ReaderApplication.getInstace().configBean.DetailsSetting.Subscribe_style
            // Subscribe_style is read at tap time, so a configuration change reaches the next tap
            // without rebinding rows.
            if (sub_styl == 0) {
                Logger2.debug("zzz","SubDetailActivityK得到订阅的样式值："+sub_styl)
                intent.setClass(adapter.context, SubDetailActivityK::class.java)
            }else {
                Logger2.debug("zzz","NewSubDetailActivityK得到订阅的样式值："+sub_styl)
                intent.setClass(adapter.context, NewSubDetailActivityK::class.java)
            }
            if (DeviceCheck.isSupported())
                adapter.context.startActivity(intent)
            else
                adapter.context.startActivity(intent)
        }
    }

    /**
     * Finds the four row views once per inflated row; later binds reuse them through the view tag.
     */
    class SubRecommendHolder(viewItem: View) {
        private var itemView: View = viewItem
        val titleView: TextView
        val coverView: ImageView
        val descView: TextView
        val statusView: TextView


        init {
            titleView = itemView.findViewById<TextView>(R.id.item_sub_rec_tv1) as TextView
            coverView = itemView.findViewById<ImageView>(R.id.item_sub_rec_url) as ImageView
            descView = itemView.findViewById<TextView>(R.id.item_sub_rec_tv2) as TextView
            statusView = itemView.findViewById<TextView>(R.id.item_sub_rec_tv3) as TextView
        }
    }
}
