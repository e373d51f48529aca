/*
 * Shows a list of SmallRelatedVideoBean items as news rows and opens a matching screen when a row
 * is tapped. The constructor reads the screen size and the app's list style once, including which
 * side the thumbnail sits on. onBindViewHolder then sizes the thumbnail from the configured aspect
 * ratio, fills title, source and publish time, applies dark-mode colours, loads the image with
 * Glide and sets a click handler. The click handler branches on the item's article type and hands
 * off to ArticleNavigator or starts an activity directly. getItemCount and binding read the
 * caller's list directly.
 */
package com.galvovex.qujing.smallVideo.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import analytics.ArticleNavigator;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.audio.ui.AudioDialogActivity;
import com.galvovex.qujing.smallVideo.SmallVideoListPlayerActivity;
import com.galvovex.qujing.smallVideo.bean.SmallRelatedVideoBean;
import com.galvovex.qujing.util.ArticleConverter;
import com.galvovex.qujing.util.DateUtil;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.TypefaceTextViewInCircle;
import com.galvovex.qujing.widget.ListItemStyle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class RelateNewsAdapter extends  RecyclerView.Adapter<RelateNewsAdapter.MyViewHolder>{
    Context context;
    /**
     * Display width and height in pixels, captured once in the constructor; the width sets the
     * text block width on every bind.
     */
    private Point screenSize = new Point();
    /**
     * True when the configured newListImageIsLeft value is "0"; it chooses which of the two
     * thumbnail frames is shown.
     */
    private boolean imageOnLeft = true;
    /**
     * Reloaded from R.drawable.holder_43 on each bind and used as both the Glide placeholder and
     * the error image.
     */
    Drawable placeholderDrawable;
    private ListItemStyle appConfig;
    List<SmallRelatedVideoBean> relatedVideos;
    HashMap<String, String> extraParams;
    String columnId;
    public RelateNewsAdapter(Context context, List<SmallRelatedVideoBean> relatedVideos, HashMap<String, String> extraParams, String columnId) {
        this.context=context;
        this.relatedVideos=relatedVideos;
        this.extraParams=extraParams;
        this.columnId=columnId;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenSize.x = dm.widthPixels;
        screenSize.y = dm.heightPixels;
        // appConfig has no initializer, so this branch runs on each construction.
        if(appConfig==null){
            appConfig = new ListItemStyle(context);
        }
        // Any value other than "0" places the image on the right.
        imageOnLeft = appConfig.config.NewsListSetting.newListImageIsLeft.equals("0");
    }
	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflated with a null parent, so the root's XML layout params are not resolved against
		// the RecyclerView; widths are set explicitly during binding.
		View view=LayoutInflater.from(context).inflate(R.layout.relate_news_item,null);
		
		return new MyViewHolder(view);
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, final int position) {
		SmallRelatedVideoBean bean=relatedVideos.get(position);
		String title=bean.getTitle();
		
        //样式配置
        String leftImageShowNormalRatio = ReaderApplication.getInstace().configBean.NewsListSetting.leftImageShowNormalRatio;
        boolean isThirdImage = false;
        // Sizing runs only when a ratio string is configured; otherwise the thumbnail keeps its
        // XML size.
        if(!StringUtils.isBlank(leftImageShowNormalRatio)){
            if (appConfig.shrinkArticle) {
           	holder.tv_news_item_title.setLineSpacing(0,1);
            }


            int reduceWidth = 143;
            // For the 16:9 ratio, reduceWidth holds a dp count (108 or 143) that is converted to
            // pixels below.
            if(leftImageShowNormalRatio.equals("1.7778")){
                //设置padding
            	holder.tv_news_item_title.setPadding(0, 0, 0, appConfig.shrinkArticle ? DensityUtils.dip2px(context,5):0);
                reduceWidth = appConfig.shrinkArticle ? 108 : 143;
                isThirdImage = true;
            }else{
                // In this branch reduceWidth is already in pixels. For example, with screenWidth
                // 1080 and dip2px(context,30) returning 90, it is (1080-90)/3 = 330.
                reduceWidth = appConfig.shrinkArticle ? DensityUtils.dip2px(context,90) : (ReaderApplication.getInstace().screenWidth-DensityUtils.dip2px(context,30))/3;
                //设置padding
            	holder.tv_news_item_title.setPadding(0, 0, 0, appConfig.shrinkArticle ? (leftImageShowNormalRatio.contains("1.5")  ? DensityUtils.dip2px(context,1):DensityUtils.dip2px(context,5)):0); 
            }

            if(imageOnLeft){
                ViewGroup.LayoutParams lp = holder.sa_img_news_image_rou.getLayoutParams();
                // isThirdImage marks that reduceWidth is in dp and needs conversion; otherwise it
                // is used as pixels.
                lp.width = isThirdImage ? DensityUtils.dip2px(context,reduceWidth) : reduceWidth;
                // Height is width divided by the ratio; 330 px at "1.5" gives 220 px.
                // Float.valueOf throws NumberFormatException for non-numeric ratio text.
                lp.height = (int)(lp.width/Float.valueOf(leftImageShowNormalRatio));
                holder.sa_img_news_image_rou.setLayoutParams(lp);
            }else{
                ViewGroup.LayoutParams lp = holder.sa_img_news_image_right_rou.getLayoutParams();
                lp.width = isThirdImage ? DensityUtils.dip2px(context,reduceWidth) : reduceWidth;
                lp.height = (int)(lp.width/Float.valueOf(leftImageShowNormalRatio));
                holder.sa_img_news_image_right_rou.setLayoutParams(lp);
            }
        }

        holder.tv_news_item_title.setText(title);

        String publishTime = bean.getPublishTime();
        String dateModel = ReaderApplication.getInstace().configBean.NewsListSetting.unifyPatternFormat;
        if(publishTime!=null&&!publishTime.equals("")){
            // Text containing "T" and ending in "Z" is treated as an ISO timestamp; other
            // non-empty text goes to formatDateText.
            if(publishTime.contains("T")&&publishTime.endsWith("Z")){
                publishTime = DateUtil.formatIsoDate(publishTime,dateModel);
            }else{
                publishTime = DateUtil.formatDateText(publishTime,dateModel);
            }
        }

        // The displayed time is formatPublishTime applied to the bean's raw publish time.
        holder.tv_news_item_publish_time.setText(this.formatPublishTime(bean.getPublishTime()));
        holder.tv_news_item_publish_time.setTextColor(context.getResources().getColor(R.color.gray_999999));

        //夜间模式
        if (ReaderApplication.getInstace().isDarkMode) {
            holder.news_item_sub_home_include_nomal_one.setBackground(context.getResources().getDrawable(R.drawable.selector_news_bg_dark));
            holder.tv_news_item_title.setTextColor(context.getResources().getColor(R.color.title_text_color_dark));

           
            holder.tvSource.setTextColor(context.getResources().getColor(R.color.item_tag_color_dark));
            holder.tv_news_item_publish_time.setTextColor(context.getResources().getColor(R.color.item_tag_color_dark));
            holder.bottom_splite_line.setBackgroundColor(context.getResources().getColor(R.color.item_divider_color_dark));
        }



        //目前都不显示属性
        holder.tv_news_item_type.setVisibility(View.GONE);
        
        String sourceText = bean.getSource();
        holder.tvSource.setText(sourceText);

        holder.tvSource.setTextColor(context.getResources().getColor(R.color.gray_999999));

        holder.tv_news_item_publish_time.setVisibility(View.VISIBLE);

        // The text block is first given the full screen width; the right-image layout narrows it
        // by 18dp below.
        ViewGroup.LayoutParams lp = holder.abstract_layout.getLayoutParams();
        lp.width = screenSize.x;
        holder.abstract_layout.setLayoutParams(lp);


        // The source label collapses when the source text is null or empty.
        if (!TextUtils.isEmpty(sourceText)) {
            holder.tvSource.setVisibility(View.VISIBLE);
        } else {
            holder.tvSource.setVisibility(View.GONE);
        }
        placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_43);
        //显示图片
        if (imageOnLeft) {
            holder.fl_news_list_nomal_left_image.setVisibility(View.VISIBLE);
            holder.fl_news_list_nomal_right_image.setVisibility(View.GONE);
            Glide.with(context).load(bean.getPic1()).centerCrop()
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(placeholderDrawable)
                    .error(placeholderDrawable)
                    .into(holder.sa_img_news_image_rou);

        } else {
            holder.fl_news_list_nomal_left_image.setVisibility(View.GONE);
            holder.fl_news_list_nomal_right_image.setVisibility(View.VISIBLE);
            Glide.with(context).load(bean.getPic1()).centerCrop()
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(placeholderDrawable)
                    .error(placeholderDrawable)
                    .into(holder.sa_img_news_image_right_rou);
            ViewGroup.LayoutParams lp2 = holder.abstract_layout.getLayoutParams();
            lp2.width = screenSize.x - DensityUtils.dip2px(context, 18);
            holder.abstract_layout.setLayoutParams(lp2);
        }

        // A blank pic1 hides both frames and leaves a text-only row; this check comes after the
        // Glide load has been requested.
        if (StringUtils.isBlank(bean.getPic1()) ) {
            holder.fl_news_list_nomal_left_image.setVisibility(View.GONE);
         
            holder.fl_news_list_nomal_right_image.setVisibility(View.GONE);
        }
        // The listener keeps the bind-time position and reads relatedVideos at that index when
        // clicked.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 String aid;
			        String columID;
				int pos=position;
				int type;
					SmallRelatedVideoBean bean = relatedVideos.get(pos);
		            type = relatedVideos.get(pos).getArticleType();
					 // Types dispatched: 0 article, 1 gallery, 2 video, 3 special, 4 and 8 through
					 // the same topic call, 6 live, 7 news detail, 20 activity, 21 video player,
					 // 22 audio. Any other type does nothing.
					 if (type == 0) {
		                    // 稿件

		                    int articleId = relatedVideos.get(pos).getRelId();

		                    int columnId = 0;
		                    // An empty adapter columnId leaves 0. Non-numeric text makes parseInt
		                    // throw NumberFormatException.
		                    if (!RelateNewsAdapter.this.columnId.equals("")) {
		                        columnId = Integer.parseInt(RelateNewsAdapter.this.columnId);
		                    }
		                    ArticleNavigator.openGraphicNewsDetail(
		                            context,
		                            "title",
		                            articleId+"", columnId+"",relatedVideos.get(pos).getPic1());
		                } else if (type == 2) {
		                    //视频
		                    ArticleNavigator.openVideoRelated(context, bean);
		                } else if (type == 1) {
		                    //图集
		                    ArticleNavigator.openImageFromRelated(context, bean);
		                } else if (type == 3) {
		                    // 专题
		                    ArticleNavigator.openSpecialFromRelated(context, bean);
		                } else if (type == 4) {
		                    // 话题
		                	 ArticleNavigator.openTopicOrAskFromRelated(context, bean);
		                } else if (type == 6) {
		                    //直播

		                    ArticleNavigator.openLivingFromRelated(context, bean);

		                }

		                else if (type == 7) {
                            ArticleNavigator.openNewsDetailFromRelated(context, bean);


		                }
		                else if (type == 8) {
		                    // 任务专题
		                    ArticleNavigator.openTopicOrAskFromRelated(context, bean);
		                } else if(type == 20){ //微活动
		                    // Both values are ints turned into strings; columID is parsed back
		                    // with Integer.valueOf for the call.
		                    aid="" + bean.getRelId();
		                    columID = "" + bean.getArticleType();
		                    String fileid = bean.fileID;
		                    ArticleNavigator.openActivityDetail(context,fileid,Integer.valueOf(columID),aid,"0","",bean.getPic1(),null);
		                }else if(type == 21){
		                    // 头条视频
		                    Intent detailIntent = new Intent(context, SmallVideoListPlayerActivity.class);
		                    Bundle bundle=new Bundle();
		                    // The player gets a one-item list holding this bean as a data map,
		                    // with current position 0, so it opens on this item.
		                    ArrayList list = new ArrayList<>();
		                    list.add(ArticleConverter.toDataMap(bean));
		                    //dataMap : 视频的内容
		                    bundle.putSerializable("dataMapList", list);
		                    bundle.putInt("currentPostion", 0);
		                    //aid : 视频的ID
		                    bundle.putString("aid", bean.getRelId()+"");
		                    //columnID : 视频所属栏目ID
		                    bundle.putString("columnID", bean.getColumnID() + "");
		                    detailIntent.putExtras(bundle);
		                    context.startActivity(detailIntent);
		                } else if (22 == type){

                            // The audio screen is started with the bean's relId as playingID and
                            // its column id as a string.
                            Intent detailIntent = new Intent(context, AudioDialogActivity.class);
                            Bundle bundle=new Bundle();
                            bundle.putBoolean("isLinkInto",true);
                            bundle.putString("columnID",bean.getColumnID()+"");
                            bundle.putInt("playingID",bean.getRelId());
                            bundle.putBoolean("showLoading",true);
                            detailIntent.putExtras(bundle);
                            context.startActivity(detailIntent);
                        }
			}
		});
	
	}
	@Override
	public int getItemCount() {
		
		// The count follows whatever the caller's list holds at the time of the call.
		return relatedVideos.size();
	}
	/**
	 * Fields are filled by ButterKnife.bind in the constructor; they are package-private so a
	 * binding class in this package can assign them.
	 */
	class MyViewHolder extends RecyclerView.ViewHolder{
		@BindView(R.id.fl_news_list_nomal_right_image)FrameLayout fl_news_list_nomal_right_image;
		@BindView(R.id.tv_news_item_type)ImageView tv_news_item_type;
		@BindView(R.id.sa_img_news_image_rou)ImageView sa_img_news_image_rou;
		@BindView(R.id.sa_img_news_image_right_rou)ImageView sa_img_news_image_right_rou;
		@BindView(R.id.tv_news_item_title)TextView tv_news_item_title;
		@BindView(R.id.tv_source)TypefaceTextViewInCircle tvSource;
		@BindView(R.id.tv_news_item_publish_time)TextView tv_news_item_publish_time;
		@BindView(R.id.fl_news_list_nomal_left_image)FrameLayout fl_news_list_nomal_left_image;
		@BindView(R.id.abstract_layout) LinearLayout abstract_layout;
		@BindView(R.id.include_news_list_item_include_nomal) LinearLayout news_item_sub_home_include_nomal_one;
		@BindView(R.id.bottom_splite_line)View bottom_splite_line;
		
		public MyViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this,itemView);
		}
		
	}
	 /* 统一发布时间格式 24小时制，距离现在超过7天后显示具体时间：MM-dd HH:mm  否则显示相对时间*/
    private String formatPublishTime(String publishTime){
        Date date=null;
        String result="";
        try {
            // The pattern accepts one- or two-digit minutes and seconds. A null or unparsable
            // input lands in the catch, and "" is returned.
            date= new SimpleDateFormat("yyyy-MM-dd HH:m:s").parse(publishTime);
            result=DateUtil.describeTimeAgo(new Date().getTime(), date.getTime());
            // Example: "10天前" (10 days ago) gives "10" before "天", and since 10 > 7 it becomes an
            // absolute "MM-dd HH:mm"; "5天前" stays relative.
            if(result!=null&&result.contains("天前")&&Integer.parseInt(String.valueOf(result.substring(0, result.indexOf("天"))).trim())>7){
                result=new SimpleDateFormat("MM-dd HH:mm").format(date);
            }
        } catch (Exception e) {
            // On any exception the result keeps its last value: "" if parsing failed, or the
            // relative text if only the day-count parse failed.
            e.printStackTrace();
        }
        return result;
    }
}
