/*
 * Shows the non-hidden sub-columns of one sort group from a MoreSubscribeBean passed in the
 * fragment arguments. initArguments reads the bean, channel id and group id. initView flattens the
 * matching group into string maps for SubRecommendAdapter, or shows the error layout when nothing
 * is left. View lookups go through a small id-to-view cache that is emptied in onDestroyView.
 */
package subscribe

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.subscribe.adapter.SubRecommendAdapter
import com.galvovex.qujing.R
import com.galvovex.qujing.ReaderApplication
import com.galvovex.qujing.ThemeData
import com.galvovex.qujing.base.ReaderFragment
import com.galvovex.qujing.subscribe.bean.MoreSubscribeBean
import com.galvovex.qujing.widget.ListViewOfNews
import com.galvovex.qujing.widget.TypefaceTextView

class SubscribeMoreFragment : ReaderFragment() {

    private var searchKeyword: String = ""
    private var channelId: String = ""
    private var moreBean: MoreSubscribeBean = MoreSubscribeBean()

    private var subColumnItems = ArrayList<HashMap<String, String>>()
    private var adapter: SubRecommendAdapter? = null

    private var columnId: Int = 0
    private val theme = ReaderApplication.applicationContext as ThemeData
    override fun initArguments(args: Bundle?) {
        args?.let {
            // The "submorebean" key must be present. A null result cast to the non-null type
            // throws.
            moreBean = it.getSerializable("submorebean") as MoreSubscribeBean
            // A missing "cid" becomes the literal string "null" through toString.
            channelId = it.getString("cid").toString()
            // A missing "col_id" yields 0, which then has to match a group's columnID.
            columnId = it.getInt("col_id")
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_sub_more
    }

    override fun initView() {
        getCachedView(R.id.sub_more_title_lay)!!.visibility = View.GONE
        getCachedView(R.id.sub_more_search_par_lay)!!.visibility = View.GONE
        // These padding values are raw pixels, not dp.
        getCachedView(R.id.sub_more_lv)!!.setPadding(10, 0, 10, 0)
        // The list is cleared at each matching group, so if several groups share the id, only the
        // last one's items remain.
        moreBean.sortSubCols.forEach { bean ->
            if (bean.sortSubColum.columnID == columnId){
                subColumnItems.clear()
                bean.subCols.forEach {
                    if (it.isHide!= 1){
                        val item = HashMap<String, String>()
                        // Concatenating with "" turns null fields into the string "null" rather
                        // than failing.
                        item["columnID"] = "" + it.columnID
                        item["imgUrl"] = "" + it.imgUrl
                        item["columnName"] = "" + it.columnName
                        item["description"] = "" + it.description
                        item["isSubscribed"] = "" + it.isIsSubscribed
                        item["columnStyle"] = it.columnStyle
                        // Only groups flagged as user subscriptions carry a real userID. The
                        // others get "0".
                        if ("1" == bean.sortSubColum.isUserSubscribe) {
                            item["isUserSubscribe"] = "1"
                            item["userID"] = it.userID
                        } else {
                            item["isUserSubscribe"] = "0"
                            item["userID"] = "0"
                        }
                        subColumnItems.add(item)
                    }
                }
            }
        }

        adapter = SubRecommendAdapter(subColumnItems, activity, activity, channelId)
        (getCachedView(R.id.sub_more_lv) as ListViewOfNews).setAdapter(adapter)
        // The error layout is shown only when no sub-column survived the filtering.
        if (subColumnItems.size != 0) {
            getCachedView(R.id.layout_error)!!.visibility = View.GONE
        }else{
            getCachedView(R.id.layout_error)!!.visibility = View.VISIBLE
            if (application.isOneKeyGray) {//图片置灰
                val cm = ColorMatrix()
                cm.setSaturation(0f)
                (getCachedView(R.id.view_error_iv) as ImageView).setColorFilter(ColorMatrixColorFilter(cm))
            }
            // 获取原始宽高
            val w = (getCachedView(R.id.view_error_iv) as ImageView).width
            val h = (getCachedView(R.id.view_error_iv) as ImageView).height

            // 最大宽高限制为原来的0.7倍
            (getCachedView(R.id.view_error_iv) as ImageView).maxWidth = (0.7 * w).toInt()
            (getCachedView(R.id.view_error_iv) as ImageView).maxHeight = (0.7 * h).toInt()
            (getCachedView(R.id.view_error_tv) as TypefaceTextView).setTextSize(14f)
            (getCachedView(R.id.view_error_tv) as TypefaceTextView).text = resources.getString(R.string.sub_no_data)
        }
    }

    override fun loadData() {

    }

    override fun onFragmentResume() {

    }

    override fun onFragmentPause() {
    }

    /**
     * getOrPut treats a stored null as absent, so ids that were not found are looked up again on
     * every call.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    private fun clearViewCache() {
        viewCache.clear()
    }

    private fun getCachedView(id: Int): View? {
        return viewCache.getOrPut(id) {
            this.view?.findViewById(id)
        }
    }

    /**
     * Clearing the cache keeps a recreated view hierarchy from being served views that belonged to
     * the destroyed one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

}
