/*
 * Hosts a SubListFragment for the Column passed in the "column" extra, giving it that column and
 * isHomeLeft=true as arguments. A videoFull flag, set from outside through changeFullFlag or
 * setVideoFull, changes what the back key does. The fragment's mSubAda adapter is paused in
 * onPause and released in onDestroy.
 */
package com.galvovex.qujing.subscribe.ui

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import com.galvovex.qujing.R
import com.galvovex.qujing.base.BaseActivity
import com.galvovex.qujing.bean.Column
import com.galvovex.qujing.util.NetworkUtils
import kotlinx.android.synthetic.main.activity_sub_list_k.*
import subscribe.SubListFragment
import app.gray.DeviceCheck

class SubListActivityK : BaseActivity(), View.OnClickListener  {

    private var column: Column = Column()

    private var fragment: SubListFragment? = null

    private var videoFull: Boolean = false

    override fun ActivityIsBackUp(): Boolean {
        return true
    }

    override fun ActivityTitle(): String {
        // The title is the column's name; without a "column" extra it comes from a default Column.
        return column!!.columnName
    }

    override fun canBackFinish(): Boolean {
        return false
    }

    fun changeFullFlag(videoFull: Boolean) {
        this.videoFull = videoFull
    }

    override fun getBundleExtras(extras: Bundle?) {
        // The bundle must be non-null; when the key is missing, the default Column stays in place.
        if (extras!!.containsKey("column")) {
            val serializable = extras.get("column")
            column = (serializable as Column)
        }
    }

    fun getColumn(): Column {
        return column
    }

    override fun getContentViewLayoutID(): Int {
        return R.layout.activity_sub_list_k
    }

    override fun getContentViewLayoutOlderVersionID(): Int {
        return 0
    }

    fun getFragment(): SubListFragment? {
        return fragment
    }

    /**
     * Shows the back bar and leaves fullscreen when isshow is true; otherwise it hides the bar and
     * sets the fullscreen window flag.
     */
    fun hideOrShowToolbar(isshow: Boolean) {
        if (isshow) {
            toorbar_back_lay.visibility = View.VISIBLE
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            toorbar_back_lay.visibility = View.GONE
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    override fun initData() {
    }

    override fun initView() {

        if (DeviceCheck.isPermitted()) {
            val window = this@SubListActivityK.window
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            setStatusBar()
        }

        img_left_navagation_back.setOnClickListener(this)
        val supportFragmentManager = supportFragmentManager
        val beginTransaction = supportFragmentManager.beginTransaction()
        // A new fragment is created on each initView call and replaces whatever is in
        // fl_sub_list_container; its arguments are set before the transaction is committed.
        fragment = SubListFragment()
        val bundle = Bundle()
        bundle.putBoolean("isHomeLeft", true)
        bundle.putSerializable("column", column)
        fragment!!.arguments = bundle
        beginTransaction.replace(R.id.fl_sub_list_container, fragment!!)
        beginTransaction.commit()
    }

    override fun isHideNavigation(): Boolean {
        return false
    }

    fun isVideoFull(): Boolean {
        return videoFull
    }

    override fun onClick(v: View?) {
        if (v!!.id == R.id.img_left_navagation_back)
            onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The adapter is released after super.onDestroy; nothing happens if the fragment or its
        // adapter is null.
        if (fragment?.mSubAda != null) {
            fragment!!.mSubAda?.release()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back key presses are always consumed. During fullscreen video, a press forces portrait
        // and clears videoFull, so it takes a second press to call onBackPressed. Other keys go to
        // the superclass.
        if (event != null && event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (videoFull) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                videoFull = false

            } else
                onBackPressed()
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onNetConnected(type: NetworkUtils.NetType?) {
    }

    override fun onNetDisConnect() {
    }

    override fun onPause() {
        super.onPause()
        if (null != fragment?.mSubAda) {
            // Playback is paused only when the fragment, its adapter and the adapter's player view
            // all exist.
            if (null != fragment!!.mSubAda!!.getPlayerView()) {
                fragment!!.mSubAda?.getPlayerView()!!.pausePlayback()
            }
        }
    }

    fun setColumn(column: Column) {
        this.column = column
    }

    override fun setDarkModeTheme(): Int {
        return R.style.TopicDetailTheme_Dark
    }

    fun setFragment(fragment: SubListFragment?) {
        this.fragment = fragment
    }

    override fun setNormalModeTheme(): Int {
        return R.style.TopicDetailTheme
    }

    fun setVideoFull(videoFull: Boolean) {
        this.videoFull = videoFull
    }
}
