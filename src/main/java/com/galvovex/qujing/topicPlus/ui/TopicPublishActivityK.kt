/*
 * Screen for writing a topic reply with up to nine photos and submitting it. Picked photo paths
 * live in discussImagesList, which usually ends with a "show_add_new_image_btn" marker entry
 * standing for the add-image tile while fewer than nine entries exist. Album and viewer results
 * both come back under request code 200 and replace that list. Submitting runs text, login,
 * phone-binding and network checks. When real photos exist, it then compresses them through the
 * uploader and uploads the compressed files. The returned keys go to TopicPublishImpl.publish
 * along with the text. One reused progress dialog reports each stage. Every non-failed publish
 * response posts an EventBus event for the topic, and the screen closes when the response reports
 * success.
 */
package com.galvovex.qujing.topicPlus.ui

import android.Manifest
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import com.galvovex.qujing.widget.materialdialogs.DialogAction
import com.galvovex.qujing.widget.materialdialogs.MaterialDialog
import com.galvovex.qujing.R
import com.galvovex.qujing.base.BaseActivity
import com.galvovex.qujing.base.PermissionActivity
import com.galvovex.qujing.common.UploadOssService
import analytics.BeanHolder
import account3.UserSession
import app.gray.Logger2
import app.util4.ToastUtils
import com.galvovex.qujing.common.multiplechoicealbun.AlbumActivity
import com.galvovex.qujing.memberCenter.ui.NewLoginActivity
import com.galvovex.qujing.memberCenter.ui.NewRegisterActivity2
import topic.OssUploader as CompressUploadImagesPresenter
import com.galvovex.qujing.topicPlus.presenter.TopicPublishImpl
import com.galvovex.qujing.topicPlus.adapter.TopicDiscussCommitImagesAdapter
import app.topic2.UploadImagesListener as CompressUploadImagesView
import app.topic2.TopicPageView as TopicPublishView
import com.galvovex.qujing.util.NetworkUtils
import com.galvovex.qujing.util.SoftInputManager
import com.galvovex.qujing.util.StringUtils
import com.galvovex.qujing.view.TopicDiscussAddPicsLines
import com.galvovex.qujing.widget.DividerItemDecoration
import com.galvovex.qujing.widget.TypefaceEditText
import com.galvovex.qujing.widget.TypefaceTextView
import com.galvovex.qujing.widget.TypefaceTextViewInCircle
import com.galvovex.qujing.digital.callback.DataCallback
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * TopicPublishActivity
 * 发布话题内容
 */
class TopicPublishActivityK : BaseActivity(),
    TopicDiscussCommitImagesAdapter.OnDiscussDeleteListener,
    TopicDiscussCommitImagesAdapter.OnDiscussItemClickListener,
    CompressUploadImagesView, TopicPublishView {
    /**
     * Topic id read from the launch bundle; every publish call and the post-publish EventBus event
     * carry it, and it stays null if the key is missing.
     */
    var topicID: String? = null                      //话题id
    var topicPublishImlK: TopicPublishImpl? = null    //发布

    /**
     * Selected local image paths, normally followed by the marker entry; the same list object is
     * handed to the adapter and the album, and is replaced wholesale by onActivityResult.
     */
    var discussImagesList = ArrayList<String>()
    /**
     * Reused buffer holding the paths without the trailing marker, filled just before the image
     * viewer is opened.
     */
    var scanList = ArrayList<String>()

    var softInputManager: SoftInputManager? = null

    var topicPublishAdapter: TopicDiscussCommitImagesAdapter? = null

    var compressUploadImagesPresenterIml: CompressUploadImagesPresenter? = null

    /**
     * Single progress dialog created on first use and reused for the compress, upload and submit
     * stages.
     */
    var materialDialog: MaterialDialog? = null

    /**
     * Recomputed from accountInfo before each publish: the account uid as text, or an empty string
     * when there is no account.
     */
    var uid: String? = null


    override fun getContentViewLayoutID(): Int {
        return R.layout.activity_my_topic_discuss_change
    }

    override fun getContentViewLayoutOlderVersionID(): Int {
        return 0
    }

    override fun setDarkModeTheme(): Int {
        return R.style.MyAppThemeDark
    }

    override fun setNormalModeTheme(): Int {
        return R.style.MyAppTheme
    }

    override fun onNetConnected(netType: NetworkUtils.NetType?) {
    }

    override fun onNetDisConnect() {
    }

    override fun ActivityIsBackUp(): Boolean {
        return false
    }

    override fun ActivityTitle(): String? {
        return null
    }

    /**
     * Requires a non-null bundle; topicID is set only when the bundle carries "topicid".
     */
    override fun getBundleExtras(savedInstanceState: Bundle?) {
        savedInstanceState!!
        if (savedInstanceState.containsKey("topicid")) {
            topicID = savedInstanceState.getString("topicid")
        }

    }

    override fun initView() {
        setSwipeBackEnable(false)
        this.findViewById<TypefaceTextViewInCircle>(R.id.img_right_galley).visibility =
            View.VISIBLE
        this.findViewById<TypefaceTextView>(R.id.tv_home_title).setText(
            resources.getString(
                R.string.topic_detail_i_take
            )
        )
        // The right-hand circle button becomes the submit button, labelled with the finish string.
        findViewById<TypefaceTextViewInCircle>(R.id.img_right_galley).setText(
            resources.getString(
                R.string.ssdk_oks_finish
            )
        )
        if (resources.getColor(R.color.theme_color) == resources.getColor(R.color.white)) {
            findViewById<TypefaceTextViewInCircle>(R.id.img_right_galley).setTextColor(
                resources.getColor(R.color.theme_color)
            )
        }
        this.findViewById<TypefaceTextView>(R.id.discuss_change_title_tv).setText(
            resources.getString(
                R.string.topic_publish_title
            )
        )
    }


    override fun initData() {
        // Starts the upload service before any image can be sent; its callback only writes debug
        // logs, so nothing here waits for the result.
        initOssService()
        topicPublishImlK = TopicPublishImpl(this@TopicPublishActivityK)
        // The uploader reports compression and upload progress back to this activity, which is
        // passed as its listener.
        compressUploadImagesPresenterIml = CompressUploadImagesPresenter(mContext, this, null)
        softInputManager =
            SoftInputManager.create(this.findViewById<TypefaceEditText>(R.id.discuss_change_content_et))
        // On a fresh screen the list is empty, so the marker is seeded as the lone entry; a
        // non-empty list would be cleared instead and get no marker.
        if (discussImagesList.size > 0) {
            discussImagesList.clear()
        } else {
            discussImagesList.add("show_add_new_image_btn")
        }
        //提交的评论图片集合
        topicPublishAdapter = TopicDiscussCommitImagesAdapter(
            mContext,
            discussImagesList,
            this@TopicPublishActivityK,
            this@TopicPublishActivityK
        )
        topicPublishAdapter?.setData(discussImagesList)
        topicPublishAdapter?.refresh()
        findViewById<RecyclerView>(R.id.discuss_change_url_rv).addItemDecoration(
            DividerItemDecoration(
                mContext,
                this@TopicPublishActivityK.resources.getDrawable(R.drawable.topic_discuss_comment_image_show_divider)
            )
        )
        findViewById<RecyclerView>(R.id.discuss_change_url_rv).adapter = topicPublishAdapter
        val topicDiscussCommitImagesLayoutManager = LinearLayoutManager(this@TopicPublishActivityK)
        findViewById<RecyclerView>(R.id.discuss_change_url_rv).layoutManager =
            topicDiscussCommitImagesLayoutManager
        findViewById<RecyclerView>(R.id.discuss_change_url_rv).visibility = View.VISIBLE
        // Lays the thumbnails out as a horizontal strip.
        topicDiscussCommitImagesLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL)
        findViewById<TopicDiscussAddPicsLines>(R.id.discuss_change_lines_v).visibility =
            View.VISIBLE
        findViewById<ImageView>(R.id.discuss_change_url_iv).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                // Acts only when the list has no entries at all, not even the marker; this is the
                // state left when the album returns an empty selection, because onActivityResult
                // then adds no marker.
                if (discussImagesList.size == 0) {
                    // Camera and storage permissions must both be granted before the album opens;
                    // a denial leads to the settings prompt with the camera rationale.
                    checkPermissions(object : PermissionActivity.PermissionListener {
                        override fun onGranted() {// 全部授予了
                            val intentAlbum = Intent(mContext, AlbumActivity::class.java)
                            val bundle = Bundle()
                            bundle.putStringArrayList("dataList", discussImagesList)
                            bundle.putString("activityType", "LivingAddContentActivity")
                            bundle.putString("whoCalled", "picture")
                            bundle.putInt("modifyPosition", -1)
                            // The same nine is the count below which onDiscussDelete and
                            // onActivityResult re-add the marker.
                            bundle.putInt("selectedImgNum", 9)
                            bundle.putBoolean("isAddChangeSingleImage", false)
                            intentAlbum.putExtras(bundle)
                            // Request code 200 is shared with the image viewer, so
                            // onActivityResult handles both results the same way.
                            startActivityForResult(intentAlbum, 200)
                        }

                        override fun onDenied() {
                            onPermissionsGoSetting(getString(R.string.permission_camera_rationale))

                        }
                    }, resources.getString(R.string.permission_camera_rationale),
                        *arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                }

            }

        }
        )
        findViewById<TypefaceTextViewInCircle>(R.id.img_right_galley).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                // Submission needs non-empty text; photos alone are not enough, and empty text
                // only shows the input toast.
                if (!StringUtils.isEmpty(
                        findViewById<TypefaceEditText>(R.id.discuss_change_content_et).text.toString()
                    )
                ) {
                    // A logged-out user is sent to login with a toast, and nothing is submitted.
                    if (!UserSession.loggedIn) {
                        val intent = Intent()
                        intent.setClass(this@TopicPublishActivityK, NewLoginActivity::class.java)
                        startActivity(intent)
                        ToastUtils.show(
                            mContext,
                            mContext.resources.getString(R.string.please_login)
                        )
                    } else {
                        // Phone binding is forced only when the user type is above zero, no mobile
                        // is stored and the isMustBingPhone string resource is "1"; the user is
                        // then sent to bind a phone instead of submitting.
                        if (accountInfo != null && accountInfo!!.getuType() > 0 && StringUtils.isEmpty(
                                accountInfo!!.getMobile()
                            )
                            && mContext.resources.getString(R.string.isMustBingPhone) == "1"
                        ) {//必须绑定

                            //需要绑定手机号
                            val intent = Intent()
                            val bundle = Bundle()
                            bundle.putBoolean("isBingPhone", true)
                            bundle.putBoolean("isChangePhone", false)
                            intent.putExtras(bundle)
                            intent.setClass(mContext, NewRegisterActivity2::class.java)
                            mContext.startActivity(intent)
                            ToastUtils.show(
                                mContext,
                                mContext.resources.getString(R.string.please_bing_phone_msg)
                            )
                        } else {
                            // With no network the tap ends here: no toast and no request.
                            if (NetworkUtils.isNetworkAvailable(mContext)) {
                                softInputManager?.hide()

                                // The size check counts the marker too, so a list holding only the
                                // marker, [marker] with size 1, still asks for confirmation on a
                                // non-wifi connection.
                                if (discussImagesList.size > 0 && !NetworkUtils.isWifi(
                                        mContext
                                    )
                                ) {//是否是非wifi模式当前网络
                                    MaterialDialog.Builder(mContext)
                                        .title(resources.getString(R.string.topic_discuss_commit_content))
                                        .canceledOnTouchOutside(false)
                                        .positiveText(resources.getString(R.string.topic_discuss_commit_ok))
                                        .negativeText(resources.getString(R.string.topic_discuss_commit_cancel))
                                        .onPositive(
                                            object : MaterialDialog.SingleButtonCallback {
                                                override fun onClick(
                                                    dialog: MaterialDialog,
                                                    which: DialogAction
                                                ) {
                                                    // Confirming starts the same submission as the wifi
                                                    // path.
                                                    insertTopicDiscuss(discussImagesList)
                                                }
                                            })
                                        .onNegative(ConfirmDialogDismissListener)
                                        .show()
                                } else {
                                    insertTopicDiscuss(discussImagesList)
                                }
                            }
                        }
                    }
                } else {
                    ToastUtils.show(
                        mContext,
                        resources.getString(R.string.please_input_discuss_content)
                    )
                }
            }
        }
        )
        findViewById<ImageView>(R.id.img_left_navagation_back).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                // Leaves without asking only when the text is empty and the list has no entries;
                // because the marker usually sits in the list, the discard dialog normally
                // appears.
                if (StringUtils.isEmpty(
                        findViewById<TypefaceEditText>(R.id.discuss_change_content_et).text.toString()
                    ) && discussImagesList.size <= 0
                ) {
                    finish()
                } else {
                    MaterialDialog.Builder(mContext)
                        .title(resources.getString(R.string.topic_discuss_commit_cancel_commit))
                        .canceledOnTouchOutside(false)
                        .positiveText(resources.getString(R.string.topic_discuss_commit_cancel_commit_ok))
                        .negativeText(resources.getString(R.string.topic_discuss_commit_cancel_commit_cancel))
                        .onPositive(
                            object : MaterialDialog.SingleButtonCallback {
                                override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                                    dialog.dismiss()
                                    finish()
                                }
                            })
                        .onNegative(CancelDialogDismissListener)
                        .show()
                }
            }
        }
        )
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showError(error: String?) {

    }

    fun showException(msg: String?) {

    }

    override fun showNetError() {

    }

    override fun onStartCompressImages() {
        showMdDialog("准备压缩图片")
        Logger2.debug("onStartCompressImages", "onStartCompressImages-1234-onStartCompressImages")
    }

    override fun onCompressImagesProgress(progress: Int) {
        Logger2.debug(
            "onCompressImagesProgress",
            "onCompressImagesProgress-onCompressImagesProgress--progress:$progress"
        )
        // Posted to the UI thread so the dialog is changed there, whichever thread reports the
        // progress.
        runOnUiThread(object : Runnable {
            override fun run() {
                showMdDialog("正在压缩图片,压缩进度:$progress%")
            }
        })

    }

    override fun onEndCompressImages(compressImageMap: LinkedHashMap<String, String>?) {
        //压缩图片成功,开始上传
        Logger2.debug(
            "ShowCommitDiscussDialogView",
            "ShowCommitDiscussDialogView-1234--onEndCompressImages:$compressImageMap"
        )

        // Compression output goes straight to upload with the "topic" and "pic" arguments; the map
        // is passed on as received, null included.
        compressUploadImagesPresenterIml?.uploadPhotos("topic", "pic", compressImageMap)
    }

    override fun onStartUploadedImages() {
        showMdDialog("开始上传图片")
    }

    override fun onUploadImagesProgress(progress: Int) {
        runOnUiThread(object : Runnable {
            override fun run() {
                showMdDialog("正在上传图片,上传进度:$progress%")
            }
        })
    }

    /**
     * Final step of the image path. Each value of the returned map becomes one image entry for
     * publish, in the map's iteration order, which HashMap does not tie to selection order. A null
     * map publishes with no images.
     */
    override fun onEndUploadedImages(imageKeys: HashMap<String, String>?) {
        dimissMdDialog(true)
        val imageUrls = ArrayList<String>()
        if (imageKeys != null) {
            for (entry in imageKeys.entries) {
                val imageUrlPostKeyStr = entry.value
                imageUrls.add(imageUrlPostKeyStr)
            }
        }
        // The dialog was just dismissed, so this re-shows the same instance with the submit
        // message.
        runOnUiThread(object : Runnable {
            override fun run() {
                showMdDialog("正在提交内容")
            }
        })
        if (accountInfo == null) {
            uid = ""
        } else {
            uid = accountInfo!!.getUid().toString()
        }
        // Needs topicID from the launch bundle; uid was set just above, so uid!! cannot fail here.
        insertTopicDiscussContent(
            topicID!!,
            uid!!,
            findViewById<TypefaceEditText>(R.id.discuss_change_content_et).text.toString(),
            "0",
            imageUrls
        )
    }

    fun insertDiscuss() {
        dimissMdDialog(true)
    }

    private fun initOssService() {
        UploadOssService.getInstance().initialize(object : DataCallback<Boolean> {
            override fun onSuccess(t: Boolean?) {
                onUploadFail(t)
            }

            override fun onFail(t: Boolean?) {
                onUploadSuccess(t)
            }

            override fun onComplete() {

            }


            private fun onUploadSuccess(result: Boolean?) {
                Logger2.debug(
                    TAG_LOG,
                    TAG_LOG + "-UploadOSSService-initialized-onSuccess-" + result
                )
            }

            private fun onUploadFail(result: Boolean?) {
                Logger2.debug(
                    TAG_LOG,
                    TAG_LOG + "-UploadOSSService-initialized-onFail-" + result
                )

            }
        })

    }

    /**
     * Entry point of submission: compresses and uploads real photos first when any exist,
     * otherwise publishes the text directly with the list as it stands.
     */
    fun insertTopicDiscuss(discussImagesList: ArrayList<String>) {
        if (accountInfo == null) {
            uid = ""
        } else {
            uid = accountInfo!!.getUid().toString()
        }
        if (discussImagesList.size > 0) {//图片压缩上传
            // Keys and values start as the same path, duplicates collapse to one entry, and the
            // marker is skipped. Example: [a.jpg, b.jpg, marker] gives {a.jpg=a.jpg, b.jpg=b.jpg}.
            val localImagesArray = HashMap<String, String>()//压缩前图片的路径和压缩后图片的的路径
            for (item in discussImagesList) {
                if (item != "show_add_new_image_btn") {
                    localImagesArray[item] = item
                }
            }

            if (localImagesArray.size > 0) {
                // Publishing is left to the compression and upload callbacks; this branch returns
                // without sending anything.
                compressUploadImagesPresenterIml?.compressImages(localImagesArray)
            } else {
                // Only the marker was present, e.g. [marker]; clearing removes it so publish
                // receives an empty image list.
                discussImagesList.clear()
                insertTopicDiscussContent(
                    topicID!!,
                    uid,
                    findViewById<TypefaceEditText>(R.id.discuss_change_content_et).text.toString(),
                    "0",
                    discussImagesList
                )
            }
        } else {//新建请求
            // An empty list here holds no marker either, so publish gets no images.
            insertTopicDiscussContent(
                topicID!!,
                uid,
                findViewById<TypefaceEditText>(R.id.discuss_change_content_et).text.toString(),
                "0",
                discussImagesList
            )
        }
    }

    //提交回复
    fun insertTopicDiscussContent(
        topicID: String, userId: String?, content: String,
        publishstatus: String, discussImagesList: ArrayList<String>
    ) {
        //1.验证是否登录
        if (userId != null) {
            // A null userId blocks the request with the login toast; insertTopicDiscuss and
            // onEndUploadedImages always set uid to a non-null value before calling.
            topicPublishImlK?.publish(
                topicID,
                userId,
                content,
                publishstatus,
                discussImagesList,
                object : DataCallback<String> {
                    override fun onSuccess(t: String?) {
                        onSuccessResult(t)
                    }

                    override fun onFail(t: String?) {
                        onFailResult(t)
                    }

                    override fun onComplete() {
                    }

                    // A non-empty response is read as JSON. Only success true shows its msg and
                    // closes the screen, while false leaves the user on the page. Parse errors are
                    // printed and otherwise ignored.
                    private fun onSuccessResult(result: String?) {
                        if (!StringUtils.isEmpty(result)) {
                            try {
                                val jsonObject = JSONObject(result)
                                val discussCommentAddCallBackSuccess =
                                    jsonObject.optBoolean("success")
                                val discussCommentAddCallBackMessage =
                                    jsonObject.optString("msg")
                                if (discussCommentAddCallBackSuccess) {
                                    ToastUtils.show(mContext, discussCommentAddCallBackMessage)
                                    finish()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }
                        // Runs for every response, including empty, unsuccessful or unparsable
                        // ones, so the dialog closes and the topic event is posted each time.
                        dimissMdDialog(true)

                        EventBus.getDefault().post(BeanHolder.FlagTextHolder8(topicID, true))

                    }

                    private fun onFailResult(result: String?) {
                        dimissMdDialog(true)
                        ToastUtils.show(mContext, "您新建的话题内容提交失败，请稍后等待")
                    }
                })
        } else {
            ToastUtils.show(mContext, resources.getString(R.string.please_login))
        }
    }

    /**
     * Creates the indeterminate progress dialog on the first call; later calls only swap its text
     * and show it again, so all stages share one window that outside touches cannot close.
     */
    fun showMdDialog(content: String) {
        if (materialDialog == null) {
            materialDialog =
                MaterialDialog.Builder(mContext).content(content).canceledOnTouchOutside(false).progress(true, 0).show()
        } else {
            materialDialog?.setContent(content)
            materialDialog?.show()
        }

    }

    /**
     * Closes the dialog only if it exists, is showing and isShow is true; passing false makes the
     * call do nothing.
     */
    fun dimissMdDialog(isShow: Boolean) {
        if (materialDialog != null && materialDialog!!.isShowing && isShow) {
            materialDialog!!.dismiss()
        }
    }

    /**
     * After the removal, the last remaining entry is read, so at least one entry must remain. The
     * marker is re-added when fewer than nine remain and the last one is a photo. Example: nine
     * photos with no marker, delete one, leaves eight photos, and the marker is appended for nine
     * entries.
     */
    override fun onDiscussDelete(position: Int) {
        discussImagesList.removeAt(position)
        if (discussImagesList.size < 9 && discussImagesList[discussImagesList.size - 1] != "show_add_new_image_btn") {
            discussImagesList.add("show_add_new_image_btn")
            //话题编辑的添加图片
        }
        topicPublishAdapter?.setData(discussImagesList)
        topicPublishAdapter?.refresh()
    }

    /**
     * Tapping the marker reopens the album, and tapping a photo opens the viewer; both first
     * require camera and storage permission.
     */
    override fun onItemClick(position: Int) {
        val itemPath = discussImagesList[position]
        if (!StringUtils.isEmpty(itemPath)) {
            checkPermissions(object : PermissionActivity.PermissionListener {
                override fun onGranted() {// 全部授予了
                    if (itemPath.contains("show_add_new_image_btn") && discussImagesList.contains("show_add_new_image_btn")) {
                        // Treats the marker as the last entry and takes it off, so the album
                        // receives only real paths and adds to them.
                        discussImagesList.removeAt(discussImagesList.size - 1)
                        val intentAlbum = Intent(mContext, AlbumActivity::class.java)
                        val bundle = Bundle()

                        bundle.putStringArrayList("dataList", discussImagesList)
                        bundle.putString("activityType", "LivingAddContentActivity")
                        bundle.putString("whoCalled", "picture")
                        bundle.putInt("modifyPosition", -1)
                        bundle.putInt("selectedImgNum", 9)
                        bundle.putBoolean("isAddChangeSingleImage", false)
                        intentAlbum.putExtras(bundle)
                        startActivityForResult(intentAlbum, 200)
                    } else {
                        // scanList gets every entry except a trailing marker: [a, b, marker] gives
                        // [a, b].
                        scanList.clear()
                        if (discussImagesList.size > 0) {
                            if (discussImagesList[discussImagesList.size - 1] != "show_add_new_image_btn") {

                                for (position in discussImagesList.indices) {
                                    scanList.add(discussImagesList[position])
                                }
                            } else {
                                for (position in 0..discussImagesList.size - 1 - 1) {
                                    scanList.add(discussImagesList[position])
                                }
                            }
                        }

                        val topicIntent = Intent(mContext, TopicDiscussImageShowActivity::class.java)
                        val bundles = Bundle()
                        bundles.putStringArrayList("topic_discuss_images_list", scanList)
                        // Here position is the tapped index, not the loop variables above; since
                        // the marker only trails, it matches the photo's index in scanList.
                        bundles.putInt("current_image_positon", position)
                        bundles.putBoolean("isDelete", true)
                        topicIntent.putExtras(bundles)

                        // The viewer's result returns under the same code 200 and replaces the
                        // list in onActivityResult.
                        startActivityForResult(topicIntent, 200)
                    }
                }

                override fun onDenied() {
                    onPermissionsGoSetting(getString(R.string.permission_camera_rationale))

                }
            }, resources.getString(R.string.permission_camera_rationale),
                *arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // resultCode is not checked, and any returned intent replaces the list. A missing
        // "dataList" extra fails the cast. A swipe out of the album returns no intent: the list
        // it was given (the marker taken off) stays, as a back press would have handed it back.
        if (requestCode == 200) {
            if (intent != null) discussImagesList = intent.extras.getSerializable("dataList") as ArrayList<String>
            // Re-adds the marker for one to eight entries lacking it. Example: three photos become
            // four entries, and nine photos stay without a marker. An empty result stays empty,
            // leaving the separate add icon to reopen the album.
            if (discussImagesList.size > 0 && discussImagesList.size < 9 && discussImagesList[discussImagesList.size - 1] != "show_add_new_image_btn") {
                discussImagesList.add("show_add_new_image_btn")
            }
            topicPublishAdapter?.setData(discussImagesList)
            topicPublishAdapter?.refresh()
        }
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the publish presenter when the screen is destroyed.
        topicPublishImlK?.release()
    }
}
