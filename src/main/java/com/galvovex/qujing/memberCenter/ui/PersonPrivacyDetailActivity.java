/*
 * Shows one entry of the personal-information collection list. The page type and title from the
 * extras decide which account field is displayed and which purpose and usage-scene texts go with
 * it. getBundleExtras stores the two strings. initView sets the window's status-bar flags and then
 * calls showPrivacyDetail, which reads the current account and fills the bound views. The other
 * overrides supply themes, the layout and back navigation, and the network and lifecycle hooks add
 * no behaviour.
 */
package com.galvovex.qujing.memberCenter.ui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.galvovex.qujing.R;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;

/*
个人中心  个人信息收集清单 详情
 */
public class PersonPrivacyDetailActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.src)
    ImageView src;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.goal_content)
    TextView goal_content;
    @BindView(R.id.goal_scene)
    TextView goal_scene;

    /**
     * pageType picks the switch branch in showPrivacyDetail, while pageTitle is used only inside
     * the heading text.
     */
    private String pageType,pageTitle;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // If the keys are absent, the page falls back to the avatar entry, so it shows the
        // "header" case with the matching "头像" title.
        pageType = extras.getString("type","header");
        pageTitle = extras.getString("title","头像");
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.person_privacy_detail_activity_layout;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected String ActivityTitle() {
        return "";
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected void initView() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        setStatusBar();

        // This reads and writes src, content, goal_content and goal_scene, so the binding must
        // have filled those fields before initView runs.
        showPrivacyDetail();
    }

    @Override
    protected void initData() {

    }

    /*
    详情展开
     */
    private void showPrivacyDetail(){
        // For example, pageTitle "头像" gives "「头像」收集情况". This local String shadows the bound
        // TextView field title, so the text goes to setTitle and the title view itself is not
        // written here.
        String title = "「"+ pageTitle+ "」收集情况";
        String contentTxt = "";
        // These are defaults that apply to any branch that does not override them; "address" and
        // "sex", for example, keep both texts.
        String goal_contentTxt="用户自行完善设置";
        String goal_sceneTxt = "修改个人资料时";
        Account account = getAccountInfo();
        // With no account, nothing below runs, so every view keeps what the layout gives it.
        if (account!=null) {
            switch (pageType) {
                case "header":
                    src.setVisibility(View.VISIBLE);
                    // The avatar is shown as an image, so the text view is hidden; contentTxt
                    // stays empty and later becomes the "未设置" placeholder on that hidden view.
                    content.setVisibility(View.GONE);
                    Glide.with(mContext).load(account.getFaceUrl()).into(src);
                    goal_contentTxt = "用于完成应用注册及互动内容显示等功能";
                    break;
                case "nickname":
                    src.setVisibility(View.GONE);
                    content.setVisibility(View.VISIBLE);
                    contentTxt = account.getNickName();
                    goal_contentTxt = "用于完成应用注册及互动内容显示等功能";
                    break;
                case "phone":
                    src.setVisibility(View.GONE);
                    content.setVisibility(View.VISIBLE);
                    contentTxt = StringUtils.formatMobile(account.getMobile());
                    goal_contentTxt = "用于完成应用注册";
                    goal_sceneTxt = "修改应用绑定关系等安全设置时";
                    break;
                case "address":
                    src.setVisibility(View.GONE);
                    content.setVisibility(View.VISIBLE);
                    contentTxt = account.getAddress();
                    break;
                case "sex":
                    src.setVisibility(View.GONE);
                    content.setVisibility(View.VISIBLE);
                    int s = account.getSex();
                    // A value of 0 leaves the text empty, so the placeholder is shown; 1 maps to
                    // 男, and every other nonzero value, for example 2 or -1, maps to 女.
                    if (s!=0){
                        contentTxt = s==1?"男":"女";
                    }
                    break;
                case "pic_video":
                    src.setVisibility(View.GONE);
                    content.setVisibility(View.VISIBLE);
                    // For media and location, the content line is a fixed explanation rather than
                    // a value read from the account.
                    contentTxt= "获取你的授权后，在你主动使用社圈、报料、话题等功能发送图片和视频时，应用会收集你的图片和视频作为信息的一部分";
                    goal_contentTxt = "丰富用户的体验，如在社圈、报料、话题中发布图片及视频";
                    goal_sceneTxt = "使用社圈、报料、话题功能时";
                    break;
                case "location":
                    src.setVisibility(View.GONE);
                    content.setVisibility(View.VISIBLE);
                    contentTxt= "获取你的授权后，在你主动使用本地定位栏目、地方栏目、运动中心扫码打卡功能时，应用会收集你的位置作为信息的一部分";
                    goal_contentTxt = "为用户提供基于位置信息的功能或服务";
                    goal_sceneTxt = "使用本地定位栏目、地方栏目、运动中心扫码打卡功能时";
                    break;
                default:
                    // An unknown type clears both purpose and scene texts and leaves the
                    // visibility of src and content as the layout set it; contentTxt stays empty
                    // and becomes the placeholder.
                    goal_contentTxt = "";
                    goal_sceneTxt = "";
                    break;
            }

            // Any branch that left contentTxt empty, or any account field that came back empty,
            // shows "未设置" instead of a blank line.
            if (StringUtils.isEmpty(contentTxt)){
                contentTxt = "未设置";
            }
            setTitle(title);
            content.setText(contentTxt);
            goal_content.setText(goal_contentTxt);
            goal_scene.setText(goal_sceneTxt);
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
