/*
 * Account and security screen. It shows the bound names for the wx, qq and wb providers and two
 * more read-only providers, taken from UserSession, and lets the user bind or unbind the first
 * three or open the password screen. initView styles the header from configBean, may hide the
 * password row, then calls refreshBindingStatus to fill the rows. Clicks pass through ClickGuard
 * to changeThirdPartyBinding. For an unbind, that method first asks for confirmation, then calls
 * itself again using the unbindConfirmed flag. A successful request redraws the rows through
 * refreshBindingStatus.
 */
package com.galvovex.qujing.memberCenter.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.callback.ResultCallback;
import account3.UserSession;
import app.util4.ToastUtils;
import app.util3.ClickGuard;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.bean.userBindOtherBean;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.memberCenter.beans.AccountBaseInfo;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StatusBarUtils2;
import com.galvovex.qujing.util.StringUtils;

/**
 * 账号与安全
 */
public class UserSafetyActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.left_back)
    ImageView left_back;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.top_parent_layout)
    RelativeLayout top_parent_layout;
    @BindView(R.id.wx_name)
    TextView wx_name;
    @BindView(R.id.qq_name)
    TextView qq_name;
    @BindView(R.id.wb_name)
    TextView wb_name;
    @BindView(R.id.wx_right_icon)
    View wx_right_icon;
    @BindView(R.id.wx_layout)
    RelativeLayout wx_layout;
    @BindView(R.id.qq_right_icon)
    View qq_right_icon;
    @BindView(R.id.qq_layout)
    RelativeLayout qq_layout;
    @BindView(R.id.wb_right_icon)
    View wb_right_icon;
    @BindView(R.id.wb_layout)
    RelativeLayout wb_layout;
    @BindView(R.id.wx_line)
    View wx_line;
    @BindView(R.id.qq_line)
    View qq_line;
    @BindView(R.id.wb_line)
    View wb_line;
    @BindView(R.id.third_layout)
    LinearLayout third_layout;
    @BindView(R.id.btn_password_layout)
    RelativeLayout btn_password_layout;
    @BindView(R.id.apple_name)
    TextView apple_name;
    @BindView(R.id.harmony_name)
    TextView harmony_name;

    /**
     * Set to true only by the confirmation callback, just before it re-enters
     * changeThirdPartyBinding. That second pass resets it to false, so every later unbind asks
     * again.
     */
    private boolean unbindConfirmed = false;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_user_safety_layout;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return R.layout.activity_user_safety_older_layout;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initView() {
        StatusBarUtils2.initStatusBar(UserSafetyActivity.this);
        // view1 is a spacer sized to the status bar height, so the header sits below the status
        // bar.
        ViewGroup.LayoutParams para1 = view1.getLayoutParams();
        para1.height = readApp.staBarHeight;
        view1.setLayoutParams(para1);
        // With a theme colour, the spacer and header use dialogColor. Otherwise they use the
        // configured toolbar_bg colour, and the title and back icon are tinted with dialogColor
        // instead.
        if (ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
            view1.setBackgroundColor(dialogColor);
            top_parent_layout.setBackgroundColor(dialogColor);
        } else {
            //不是主题色，就判断里面有没有单独颜色
            view1.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
            top_parent_layout.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
            // Gray mode overrides only the spacer, setting it back to dialogColor while the header
            // keeps toolbar_bg.
            if (themeData.themeGray == 1) {
                view1.setBackgroundColor(dialogColor);
            }
            title.setTextColor(dialogColor);
            left_back.setColorFilter(dialogColor);
        }
        // Color.parseColor runs here on every path, so toolbar_bg must be a parseable colour
        // string even when it is a theme colour. Otherwise parseColor throws
        // IllegalArgumentException.
        if (Color.WHITE == Color.parseColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
            StatusBarUtils2.setDarkStatusBarIcons(UserSafetyActivity.this);
        }


        // The password row stays visible only when UserSession.sessionValid is false and the
        // account's mobile is not empty per StringUtils.isEmpty. The mobile is null when there is
        // no account.
        Account account = getAccountInfo();
        String mobile = account != null ? account.getMobile() : null;
        if(UserSession.sessionValid || StringUtils.isEmpty(mobile)){
            btn_password_layout.setVisibility(View.GONE);
        }
        refreshBindingStatus();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return "账号与安全";
    }

    private void refreshBindingStatus() {
        //检测是否显示授权登录
        third_layout.setVisibility(readApp.configBean.FenceSetting.open_single_phone ? View.VISIBLE : View.GONE);
        AccountBaseInfo account = UserSession.accountInfo;
        // With no account info, every name label keeps its layout text.
        if (null == account) return;
        // The login type hides the arrow of the matching provider: 3 for wx, 2 for qq, 1 for wb.
        // These are the same codes that onClick sends as type. A hidden arrow also blocks bind and
        // unbind for that row, because onClick checks the arrow's visibility.
        int loginType = account.getuType();
        if (UserSession.getInstance().isWeChatBound()) {
            wx_name.setText(UserSession.getInstance().getWxName());
        } else {
            wx_name.setText("未绑定");
        }
        wx_right_icon.setVisibility(loginType == 3? View.INVISIBLE: View.VISIBLE);
        if (UserSession.getInstance().isQqBound()) {
            qq_name.setText(UserSession.getInstance().getQqName());
        } else {
            qq_name.setText("未绑定");
        }
        qq_right_icon.setVisibility(loginType == 2? View.INVISIBLE: View.VISIBLE);
        if (UserSession.getInstance().isWeiboBound()) {
            wb_name.setText(UserSession.getInstance().getWbName());
        } else {
            wb_name.setText("未绑定");
        }
        wb_right_icon.setVisibility(loginType == 1? View.INVISIBLE: View.VISIBLE);

        if (UserSession.getInstance().isAppleBound()) {
            apple_name.setText(UserSession.getInstance().getAppleName());
        } else {
            apple_name.setText("未绑定");
        }

        if (UserSession.getInstance().isHuaweiBound()) {
            harmony_name.setText(UserSession.getInstance().getHwName());
        } else {
            harmony_name.setText("未绑定");
        }
    }

    @OnClick({R.id.left_back,R.id.wx_layout,R.id.qq_layout,R.id.wb_layout,R.id.btn_password_layout})
    public void onClick(View v) {
        // Repeat clicks that ClickGuard reports as too fast are dropped for every button,
        // including back.
        if (ClickGuard.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.wb_layout:
                // The arrow's visibility acts as the gate: the row of the account type used to log
                // in does nothing when tapped.
                if (wb_right_icon.getVisibility() == View.VISIBLE) {
                    if (UserSession.getInstance().isWeiboBound()) {//解绑
                        // The session's current code and name for the provider are sent for both
                        // bind and unbind. The bound state alone decides the action.
                        changeThirdPartyBinding("1", "unbind",  UserSession.getInstance().getWbCode(), UserSession.getInstance().getWbName());
                    } else {
                        changeThirdPartyBinding("1", "bind", UserSession.getInstance().getWbCode(), UserSession.getInstance().getWbName());
                    }
                }
                break;

            case R.id.qq_layout:
                if (qq_right_icon.getVisibility() == View.VISIBLE) {
                    if (UserSession.getInstance().isQqBound()) {//解绑
                        changeThirdPartyBinding("2", "unbind", UserSession.getInstance().getQqCode(), UserSession.getInstance().getQqName());
                    } else {
                        changeThirdPartyBinding("2", "bind", UserSession.getInstance().getQqCode(), UserSession.getInstance().getQqName());
                    }
                }
                break;

            case R.id.wx_layout:
                if (wx_right_icon.getVisibility() == View.VISIBLE) {
                    if (UserSession.getInstance().isWeChatBound()) {//解绑
                        changeThirdPartyBinding("3", "unbind",  UserSession.getInstance().getWxCode(), UserSession.getInstance().getWxName());
                    } else {
                        changeThirdPartyBinding("3", "bind", UserSession.getInstance().getWxCode(), UserSession.getInstance().getWxName());
                    }
                }
                break;
            case R.id.btn_password_layout:
                Intent intent = new Intent();
                Bundle isFB = new Bundle();
                // Opens NewRegisterActivity2 in mode 3. The phone number is added only when
                // account info exists.
                isFB.putInt("isForgetOrRegist", 3);
                Account base = getAccountInfo();
                if (base != null){
                    isFB.putString("forgetPhone", base.getMobile());
                }
                intent.putExtras(isFB);
                intent.setClass(mContext, NewRegisterActivity2.class);
                startActivity(intent);
                break;
            default:
                break;

        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    private void changeThirdPartyBinding(final String type, final String action, final String code, final String name) {
        // An unbind that has not yet been confirmed only shows the dialog and returns. Cancelling
        // leaves unbindConfirmed false, so no request is sent.
        if("unbind".equals(action) && !unbindConfirmed){
            customEasyDalog(UserSafetyActivity.this,dialogColor,"","取消","确定要解除绑定吗？","确定",true, new ResultCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(Object object) {
                    unbindConfirmed = true;
                    // Re-entry with the same arguments: the flag is now true, so this call takes
                    // the else branch, resets the flag and sends the request.
                    changeThirdPartyBinding(type,action,code,name);
                }

                @Override
                public void onEmpty(Object object) {

                }
            },null);
            return;
        }else{
            unbindConfirmed = false;
        }

        // Sends the bind or unbind request. type, code, name and action are passed through
        // unchanged from the caller.
        UserSession.getInstance().bindAccount(mContext, type, code, name, action,
                new ResultCallback<userBindOtherBean>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(userBindOtherBean bean) {
                        // A null bean gives no toast and no refresh, so the rows keep their old
                        // state.
                        if (bean != null) {
                            // Falls back to a fixed success message when the server message is
                            // empty, then redraws the rows from UserSession.
                            String message = StringUtils.isEmpty(bean.getMsg()) ? "设置成功" : bean.getMsg();
                            ToastUtils.show(message);
                            refreshBindingStatus();
                        }
                    }

                    @Override
                    public void onEmpty(userBindOtherBean data) {
                        // Shows the server message when there is one, otherwise a fixed failure
                        // message. The rows are not refreshed on this path.
                        if (data != null  && !StringUtils.isEmpty(data.getMsg())) {
                            ToastUtils.show(data.getMsg());
                        }else {
                            ToastUtils.show("操作失败");
                        }
                    }
                });
    }
}
