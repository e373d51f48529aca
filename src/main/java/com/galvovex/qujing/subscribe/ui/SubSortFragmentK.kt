/*
 * Shows the sub-columns of one sort column as a list, taken from the MoreSubscribeBean passed in
 * the arguments. initArguments stores the bean and the column id, and initView searches the bean's
 * sortSubCols for that column and flattens each of its sub-columns into a string map for
 * SubMoreAdapter. When no sub-column is found, an error layout with a no-data message is shown
 * instead.
 */
package com.galvovex.qujing.subscribe.ui

import android.os.Bundle
import android.view.View
import com.galvovex.qujing.R
import com.galvovex.qujing.base.BaseFragment
import com.galvovex.qujing.subscribe.adapter.SubMoreAdapter
import com.galvovex.qujing.subscribe.bean.MoreSubscribeBean
import kotlinx.android.synthetic.main.fragment_sub_more.*

class SubSortFragmentK : BaseFragment(){


    private var columnId = 0
    private var adapter: SubMoreAdapter? = null
    private var sortTitle = ""
    private var categoryId = ""
    private var subscribeBean = MoreSubscribeBean()

    // Each map holds the keys id, url, name, context and state, all as strings.
    private var subColumnMaps = ArrayList<HashMap<String,String>>()

    fun showLoading() {
    }

    fun hideLoading() {
    }

    fun showError(msg: String?) {
    }

    fun showNetError() {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_sub_more
    }


    override fun initView() {
        sub_more_title_lay.visibility = View.GONE
        sub_more_search_par_lay.visibility = View.GONE
        sub_more_lv.setPadding(10,0,10,0)
        if (subscribeBean!=null){
            for (subscribeBean in subscribeBean.sortSubCols){
                if (subscribeBean.sortSubColum.columnID == columnId){
                    // Clearing here means that if several sort entries share the id, only the last
                    // one's sub-columns remain.
                    subColumnMaps?.clear()
                    subscribeBean.subCols.mapTo(subColumnMaps){
                        // Prefixing "" turns each value into text, so a columnID of 7 becomes "7"
                        // and a null field becomes "null".
                        hashMapOf("id" to (""+it.columnID),"url" to (""+it.imgUrl),"name" to (""+it.columnName)
                                ,"context" to (""+it.description),"state" to (""+it.isIsSubscribed))
                    }
                }
            }
        }
        adapter = SubMoreAdapter(subColumnMaps,activity,activity)
        sub_more_lv.adapter = adapter
        // A column id with no match, such as the default 0, leaves the list empty and shows the
        // message.
        if (subColumnMaps==null||subColumnMaps.size==0){
            layout_error.visibility=View.VISIBLE
            view_error_tv.text = resources.getString(R.string.sub_no_data)
        }else{
            layout_error.visibility=View.GONE
        }

    }

    override fun loadData() {
    }

    override fun onVisible() {
    }

    override fun onInvisible() {
    }

    override fun initArguments(bundle: Bundle?) {
        // initView reads these fields, so they keep their defaults unless this has run first.
        subscribeBean = bundle?.getSerializable("submorebean") as MoreSubscribeBean
        categoryId = bundle?.getString("cid")!!
        columnId = bundle?.getInt("col_id")!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
