/*
 * Derives an activity's enrollment button text and state, and its status icon, by comparing
 * minute-precision time strings with the current time. getTimeState classifies now against one
 * time, and getRangeState classifies it against a start/end pair. setEnterButton and
 * setActivityIcon chain these checks in priority order and write straight into the views they are
 * given. Empty or unparsable times yield state 0, so they read as not yet begun. The class keeps
 * no state.
 */
package app.webview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.activites.bean.ActivitesDetailsBean;
import com.galvovex.qujing.util.DateUtil;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.StringUtils;

import app.gray.ImageFilters;

import java.util.Date;

public class ActivityTimeUtils {
    // 0 当前时间在给定时间之前 1 在之后 2 与给定时间相同
    private static int getTimeState(String time){
        // An empty or unparsable time also returns 0, so 0 means both "before" and "unknown".
        int resultState=0;
        if(StringUtils.isEmpty(time))
            return resultState;
        Date date= DateUtil.parseDate(time, "yyyy-MM-dd HH:mm");
        Date currDate=DateUtil.parseDate(DateUtil.getCurrentTime(),"yyyy-MM-dd HH:mm");
        if(date==null)
            return resultState;
        // Both sides are cut to minutes by parsing. In the same minute, 2 is returned only if the
        // raw current-time string equals the input ignoring case; otherwise the result stays 0.
        if(currDate.before(date))
            resultState=0;
        else if(currDate.after(date))
            resultState=1;
        else{
            if(DateUtil.getCurrentTime().equalsIgnoreCase(time))
                resultState=2;
        }
        return  resultState;
    }

    /**
     * 获取当前时间处于开始和结束的哪个阶段 0在开始之前 1在开始-结束范围内 2在结束之后，或开始与结束时间相同
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @return 阶段
     */
    public static int getRangeState(String startTime,String endTime){
        // Returns 0 for empty or unparsable inputs. It also returns 0 when now falls exactly on
        // the start or end minute, since only strict before/after comparisons set a state.
        int resultState=0;
        if(StringUtils.isEmpty(startTime)||StringUtils.isEmpty(endTime))
            return resultState;
        Date currDate=DateUtil.parseDate(DateUtil.getCurrentTime(), "yyyy-MM-dd HH:mm");
        Date startDate=DateUtil.parseDate(startTime,"yyyy-MM-dd HH:mm");
        Date endDate=DateUtil.parseDate(endTime,"yyyy-MM-dd HH:mm");
        if(startDate==null||endDate==null)
            return resultState;
        if(endDate.after(startDate)){
            if(currDate.before(startDate))
                resultState=0;
            else if(currDate.after(startDate) && currDate.before(endDate))
                resultState=1;
            else if(currDate.after(endDate))
                resultState=2;
        }
        else {
            // When end is not after start, only textually equal times give 2. An end earlier than
            // the start yields 0.
            if(startTime.equalsIgnoreCase(endTime))
                resultState=2;
        }
        return resultState;
    }

    /**
     * 设置点击按钮的显示文字
     * 1、首先判断报名开始时间
     * 2、活动结束优先级第一，报名结束第二，人数第三
     * @return 1 可报名，2 可取消报名，0 其他
     */
    public static int setEnterButton(ActivitesDetailsBean bean,TextView textView,int enterColor){
        // Acts only when enrollment is required; otherwise the view is left untouched and 0 is
        // returned. Checks run in order: enrollment start, activity end, enrollment end, then
        // remaining seats and whether the user already enrolled.
        int state=0;
        ActivitesDetailsBean.InfoBean infoBean=bean.getInfo();
        int isEnter=infoBean.getActiveIsEnter();//是否需要报名，1为需要
        String enterStartTime=infoBean.getEnterStartTime();//报名开始时间
        String enterEndTime=infoBean.getEnterEndTime();//报名结束时间
        String actStartTime=infoBean.getActiveStartTime();//活动开始时间
        String actEndTime=infoBean.getActiveEndTime();//活动结束时间
        int manState=infoBean.getTakePartStatus();//是否报名
        int sigNum = infoBean.getCountSign(); //已签到人数

        // Remaining seats are the online quota minus reserved and signed-in counts. For example,
        // 50 - 5 - 45 = 0 takes the "full" branch.
        int enterOnlineNum=infoBean.getActiveOnlineNum()-infoBean.getActiveReservedNum()-sigNum;
        if(isEnter==1){
            int state1=getTimeState(enterStartTime);//报名开始前、后

            if(state1==0)
            {textView.setText("报名未开始");
            }
            else if(state1==1||state1==2){
                // Only a strict "after" result (1) counts as ended, so the exact end minute still
                // allows enrollment.
                int state3=getTimeState(actEndTime);//活动结束判断
                if(state3==1)   //活动结束，不可参与
                {textView.setText("活动已结束");
                }
                else {//判断报名结束
                    state3=getTimeState(enterEndTime);
                    if(state3==1)//报名已结束
                    {textView.setText("报名已结束");
                    }
                    else {
                        //报名还未结束
                        //人数与当前时间
                        if(enterOnlineNum<=0){//报名人数上限
                            // With no seats left, a user whose status is 1 still gets the cancel
                            // option, whether or not the activity has started.
                            if (manState!=1){
                                textView.setText("名额已满");
                            }else{
                                textView.setText("取消报名");
                                state=2;
                            }
                        }
                        else { //有名额
                            if(manState != 1){//未报名
                                textView.setText("我要报名");//未报名，且在报名时间内  按钮显示 我要报名
                                state=1;
                            }else {//已报名
                                // An empty or unparsable activity start also returns 0 here, so
                                // cancelling stays offered.
                                int state4=getTimeState(actStartTime);//活动未开始，显示取消报名
                                if (state4==0){
                                    textView.setText("取消报名");
                                    state=2;
                                }
                                else {
                                    textView.setText("已报名");
                                }
                            }
                        }
                    } //报名未结束
                }//活动未结束
            }
            // Only the enrollable state (1) gets the caller's colour. Every other outcome,
            // including cancel, gets the dark-mode card colour or gray.
            if(state==1)
            {textView.setBackgroundColor(enterColor);}
            else
            {    int color=ReaderApplication.getInstace().isDarkMode?
                    ReaderApplication.getInstace().getResources().getColor(R.color.card_bg_color_dark):Color.parseColor("#FF999999");
                textView.setBackgroundColor(color);
            }

            textView.setTextSize(16);
        }
        return  state;
    }

    /**
     * 根据活动状态设置自定义图标
     */

    public static void setActivityIcon(Context context,String activeIsEnter,
                                       String enterStartTime,String enterEndTime,
                                       String actStartTime,String actEndTime,
                                       ImageView imageView){
        //0 开始前   1开始后,结束前   2 结束后
        int enterState = 2;//活动状态
        // iconId 0 means no icon has been chosen; the drawable is replaced only when a branch sets
        // one.
        int iconId=0;
        // Grayscale is applied to the view before its drawable is set, whenever the application's
        // themeGray flag is 1.
        if (((ThemeData) ReaderApplication.applicationContext).themeGray == 1) {

            ImageFilters.applyGrayscale(imageView);

        }
        // For value "0" the icon follows only the activity window, and missing activity times show
        // the not-started icon. Any other value, including null, takes the enrollment path.
        if ("0".equalsIgnoreCase(activeIsEnter)) {//0 活动不需要报名   开始前      签到中    结束后
            enterState = ActivityTimeUtils.getRangeState (actStartTime,actEndTime);

            if (enterState == 0) {
                iconId= R.drawable.activites_not_begin_icon;//未开始，显示未开始图标
            } else if (enterState == 1) {//开始，显示签到中
                iconId= R.drawable.activites_icon;
            } else if (enterState == 2) {
                iconId= R.drawable.activites_end_icon;                      //结束，显示结束图标
            }
        } else {
            enterState = ActivityTimeUtils.getTimeState (enterStartTime); //报名 开始前  报名后
            // An empty enrollment start falls back to the activity window, so the phase is then
            // judged by activity times.
            if(StringUtils.isEmpty(enterStartTime))
                enterState=getRangeState(actStartTime,actEndTime);

            if (enterState==0)
            {iconId= R.drawable.activites_not_begin_icon;}					//0 在报名开始前，不显示签到，显示未开始图标
            else if (enterState==1||enterState==2) {					//报名开始时间后，判断开始  签到中   结束
                // If both enrollment times are empty, the activity window is used instead. A start
                // with an empty end yields 0 and so shows not-started.
                int enterState1 = getRangeState (enterStartTime, enterEndTime); //报名开始时间 开始前 中 后
                if(StringUtils.isEmpty(enterStartTime)&&StringUtils.isEmpty(enterEndTime)){
                    enterState1=getRangeState(actStartTime,actEndTime);
                }
                // Inside the enrollment window only the activity start matters: before it shows
                // not-started, otherwise the ongoing icon.
                if (enterState1 == 1) {//在报名中
                    int state = getTimeState (actStartTime);   //判断活动时间  未开始 已开始
                    if (state == 0) {
                        iconId= R.drawable.activites_not_begin_icon;						// 活动未开始，显示未开始图标
                    } else{
                        iconId= R.drawable.activites_icon;
                    }
                } else if (enterState1 == 2) {
                    // After the enrollment window, the activity start and end decide the icon:
                    // before start is not-started, before end is ongoing, and at or after end is
                    // ended.
                    int state = getTimeState (actStartTime);
                    if (state == 0)
                    {iconId= R.drawable.activites_not_begin_icon;
                    } //活动未开始，显示未开始图标
                    else if (state == 1||state==2) {//活动已开始
                        int state1 = getTimeState (actEndTime);
                        if (state1==0) {
                            iconId= R.drawable.activites_icon;      //活动未结束，显示进行中图标
                        }
                        else if (state1==1||state1==2) {			//活动已经结束，显示已结束图标
                            iconId= R.drawable.activites_end_icon;
                        }
                    }
                } else if (enterState1 == 0) {
                    // Phase 0 here includes now sitting exactly on the window's start or end
                    // minute, so those minutes also show not-started.
                    iconId= R.drawable.activites_not_begin_icon;
                }
            }//end报名开始中
        }
        Resources resources=context.getResources();
        if(iconId!=0){
            Drawable d=resources.getDrawable(iconId);
            int width=d.getIntrinsicWidth();
            int height=d.getIntrinsicHeight();
            // In olderVersion mode the resource is decoded and stretched to its intrinsic size
            // plus dp2px(15) wide and dp2px(5) high. With intrinsic 60x30 and those calls
            // returning 30 and 10, it becomes 90x40, replacing the plain drawable.
            if(ReaderApplication.getInstace().olderVersion){//加载原图并拉伸
                Bitmap bitmap= BitmapFactory.decodeResource(context.getResources(),iconId);
                Bitmap bitmap1=Bitmap.createScaledBitmap(bitmap,width+DensityUtils.dp2px(context,15),height+DensityUtils.dp2px(context,5),true);
                d=new BitmapDrawable(resources,bitmap1);
            }
            imageView.setImageDrawable(d);
        }
    }


}
