/*
 * Shows a single push message as a popup pinned to the top of whatever activity is current.
 * showNotification parses the JSON payload, accepts only types 115, 116 and 117, copies it into
 * the shared static currentNotice, then either builds a new PopupWindow or rebinds the existing
 * one. Each show schedules a dismissal after displayDuration milliseconds. Tapping the popup
 * cancels the system notification with the same id, posts the raw JSON on the default EventBus and
 * closes the popup. The popupWindow field is cleared whenever the popup is dismissed, so the next
 * message builds a fresh one.
 */
package com.galvovex.qujing.widget;

import org.greenrobot.eventbus.EventBus;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.DrawableUtils;

import org.json.JSONObject;

import analytics.BeanHolder;
import app.gray.ActivityHolder;
import app.gray.Logger2;

/**管理器用于控制全局置顶的独立的推送消息，同时全局管理一个传递出来的内容
 */
public class TopNotificationManager {
    /**
     * Milliseconds before each scheduled auto-dismiss runs.
     */
    private final int displayDuration = 3000;
    /**
     * Shared across calls and overwritten by each accepted message; the click handler reads it at
     * tap time, so a tap acts on the newest message.
     */
    public static NoticeData currentNotice;
    private PopupWindow popupWindow;
    //利用单例模式，创建的时候及时的初始化实例，如果共通实例是空，就创建并将它加上同步锁，通过同步锁控制同步产生实例
    private static volatile TopNotificationManager instance;
    /**
     * An activity that is null, finishing or destroyed can't host or dismiss the popup.
     */
    private boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
    /**
     * Clearing the field makes the next showNotification build a new popup instead of reusing this
     * one.
     */
    public static void dismiss() {
        if(getInstance().getPopupWindow()!=null){
            dismissPopup();
            getInstance().popupWindow = null;
        }
    }
    /**
     * Works against the activity ActivityHolder reports as current, and posts the dismiss to that
     * activity's UI thread because callers may run on other threads.
     */
    private static void dismissPopup(){
        try {
            BaseActivity activity = (BaseActivity) ActivityHolder.getInstance().getCurrentActivity();
            if (!getInstance().isActivityAlive(activity)){
                return;
            }
            if (getInstance().popupWindow!=null){
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getInstance().popupWindow.dismiss();
                    }
                });
            }
        }catch (Exception ex){
            // Failures, including a current activity that is not a BaseActivity, are only printed.
            ex.printStackTrace();
        }
    }
    /**
     * The volatile field ensures a thread that reads a non-null instance also sees it fully
     * constructed.
     */
    public static TopNotificationManager getInstance() {
        //这里是判断当前实例是否已经存在，如果不存在，就在并发的情况下上一把同步锁同步产出出来
        if (instance == null) {
            synchronized (TopNotificationManager.class) {
                //如果当前实例在同步锁内，还是无法被找到，就重新创建一个给她
                if (instance == null) {
                    instance = new TopNotificationManager();
                }
            }
        }
        return instance;
    }
    public static void showNotification(String data){
        try{
            JSONObject json = new JSONObject(data);
            // "ti" becomes the description and "id" defaults to 0, but "ty" is required: getInt
            // throws when it is missing, and the catch below logs it.
            String title = json.optString("ti","");
            int id = json.optInt("id", 0);
            int cmd = json.getInt("ty");
            // Any other type is ignored silently; 115 and 116 end up with the same title.
            if(cmd!=115 && cmd!=116
                    && cmd!=117){
                return;
            }
            BaseActivity activity = (BaseActivity) ActivityHolder.getInstance().getCurrentActivity();
            if(!getInstance().isActivityAlive(activity)){
                return;
            }
                // A popup that exists but is no longer showing is dropped so the branch below
                // builds a fresh one.
                if (getInstance().popupWindow != null && !getInstance().popupWindow.isShowing()) {
                    getInstance().popupWindow = null;
                }
                if(currentNotice==null) {
                    currentNotice = new NoticeData();
                }
                if(cmd== 115){
                    currentNotice.setTitle("稿酬通知");
                }else if(cmd== 116){
                    currentNotice.setTitle("稿酬通知");
                } else if (cmd == 117) {
                    currentNotice.setTitle("会员投稿审核通知");
                }
                currentNotice.setDescription(title);
                currentNotice.setRawJson(data);
                currentNotice.setId(id);
                // With a 1080 px wide, 1920 px tall screen: width 972, height 288, and left margin
                // 54, which centers the popup horizontally.
                int windowWidth = (int) (ReaderApplication.getInstace().screenWidth*0.9f);
                int windowHeight = (int) (ReaderApplication.getInstace().screenHeight*0.15f);
                int marginLeft = (int) (ReaderApplication.getInstace().screenWidth*(1-0.9f)/2);
                if (getInstance().popupWindow == null){
                    // attachedToWindow is a BaseActivity field; if the window is not attached yet,
                    // the whole call is retried every 300 ms while the activity stays alive.
                    if(activity.attachedToWindow){
                        View parent = activity.getWindow().getDecorView();
                        View contentView = LayoutInflater.from(activity).inflate(R.layout.top_notification_dialog_layout,null);
                        // The final true makes the popup focusable, so it takes touches and the
                        // back key while shown.
                        getInstance().popupWindow = new PopupWindow(contentView,windowWidth,windowHeight,true);
                        getInstance().popupWindow.setAnimationStyle(R.style.dialog_animation_top_in);
                        // A transparent window background lets the rounded background set in
                        // bindContent show its corners.
                        getInstance().popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        int[] location = new int[2];
                        parent.getLocationOnScreen(location);
                        // NO_GRAVITY places the popup at marginLeft from the left edge and 0 from
                        // the top of the screen.
                        getInstance().popupWindow.showAtLocation(parent,Gravity.NO_GRAVITY,marginLeft,0);
                        getInstance().popupWindow.update();
                        activity.getWindow().getDecorView().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dismissPopup();
                            }
                        }, getInstance().displayDuration);
                        // Any dismissal, whether timed, tapped or by the system, clears the field
                        // so a later message starts over.
                        getInstance().popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                getInstance().popupWindow = null;
                            }
                        });
                        getInstance().bindContent(contentView,activity);
                    }else {
                        activity.getWindow().getDecorView().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (getInstance().isActivityAlive(activity)) {
                                    showNotification(data);
                                }
                            }
                        }, 300);
                    }
                }else {
                    // Popups that had stopped showing were dropped above, so this branch mostly
                    // rebinds a visible popup with the new text; each call posts its own timer,
                    // and an earlier one still pending may close the popup before this one's full
                    // duration.
                    if (getInstance().isActivityAlive(activity)) {
                        View contentView = getInstance().popupWindow.getContentView();
                        if (contentView == null || !getInstance().popupWindow.isShowing()) {
                            View parent = activity.getWindow().getDecorView();
                            parent.getParent();
                            getInstance().popupWindow.showAtLocation(parent,Gravity.NO_GRAVITY,marginLeft,0);
                        }
                            getInstance().bindContent(contentView,activity);
                        getInstance().popupWindow.update();
                        activity.getWindow().getDecorView().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dismissPopup();
                            }
                        },getInstance().displayDuration);
                    }
                }
        }catch (Exception ex){
            // Bad JSON, a missing "ty" key or a current activity that is not a BaseActivity all
            // end here: logged and swallowed.
            Logger2.info("NotificationCommon", "showTopNotification异常，" + ex.getMessage());
            ex.printStackTrace();
        }
    }
    /**
     * Fills the title and description from currentNotice, paints a 10 dp rounded background in the
     * dark or light color, and attaches the tap handler; missing views are skipped.
     */
    private void bindContent(View parent, Context context){
        if(parent!=null){
            View background = parent.findViewById(R.id.parent_layout);
            TextView title = parent.findViewById(R.id.title);
            TextView des = parent.findViewById(R.id.des);
            if(title!=null){
                title.setText(currentNotice.getTitle());
            }
            if(des!=null){
                des.setText(currentNotice.getDescription());
            }
            if (background!=null){
                Context ctx = parent.getContext();
                int radius = DensityUtils.dp2px(ctx, 10);
                Drawable bg = DrawableUtils.createRoundedDrawable(radius, ctx.getResources().getColor(ReaderApplication.getInstace().isDarkMode
                        ? R.color.white_dark : R.color.white_light), true, 0);
                background.setBackground(bg);
                background.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The notice id doubles as the system notification id, so tapping the
                        // popup also clears the matching entry in the notification shade.
                        NotificationManager nm = (NotificationManager) context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
                        if(nm!=null){
                            nm.cancel(currentNotice.getId());
                        }
                        // Subscribers receive the untouched push JSON, not the parsed fields.
                        EventBus.getDefault().post(new BeanHolder.StringHolder(currentNotice.getRawJson()));
                        dismissPopup();
                    }
                });
            }
        }
    }
    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    /**
     * Plain holder for one message: display title, description text, the raw JSON, and the id used
     * to cancel the notification.
     */
    public static class NoticeData {
        private String description;
        private String title;
        private String rawJson;
        private int id;
        public String getDescription() {
            return description;
        }

        public String getRawJson() {
            return rawJson;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setRawJson(String rawJson) {
            this.rawJson = rawJson;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
