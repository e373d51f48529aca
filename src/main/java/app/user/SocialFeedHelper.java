/*
 * Binds one social-feed post into the views of a list row and opens the screens that row links to:
 * profiles, circle details, the post itself, the image preview and the video player. It also
 * builds the image and video attachment JSON, maps follow and audit states to button styles, shows
 * the bottom delete dialogs and share dialogs, and posts block requests. bindDynamicItem is the
 * central path: it fills the header, content, time and praise views, then picks exactly one of
 * single image, image grid, video or nothing, handing grids to bindImageGrid. Two static fields
 * are shared by every instance. gridWidth caches the grid width measured on the first multi-image
 * bind. onePicTokens records which bind owns each single-image view, so a Glide callback from an
 * older bind is dropped.
 */
package app.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.activity.VideoBraviZoViewActivity;
import com.galvovex.qujing.miviLor.SocialDetailsActivity;
import com.galvovex.qujing.miviLor.SocialDynamicActivity;
import com.galvovex.qujing.miviLor.SocialUserActivity;
import com.galvovex.qujing.miviLor.bean.CategoryBean;
import com.galvovex.qujing.miviLor.bean.DynamicSocialListBean;
import com.galvovex.qujing.topicPlus.adapter.DetailTopicImagesDiscussRVAdapter;
import com.galvovex.qujing.topicPlus.bean.TopicImageBean;
import com.galvovex.qujing.topicPlus.ui.TopicDiscussImageShowActivity;
import com.galvovex.qujing.util.DateUtil;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.DrawableUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.GridDividerDecoration;
import com.galvovex.qujing.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.qujing.widget.NoUnderlineSpan;
import com.galvovex.qujing.widget.materialdialogs.MaterialDialog;

import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.follow.SocialCircleRepo;
import app.gray.ImageFilters;
import app.gray.Logger2;
import account3.UserSession;
import analytics.ApiUrls;
import storage.CacheManager;
import app.util4.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 动态社交列表项的共享辅助类。
 */
public class SocialFeedHelper{

    /**
     * Starts at 0 and is written only by the layout listener in bindDynamicItem, from the measured
     * width of the first image grid laid out. It is never reset here. Being static, the value is
     * shared by every helper instance and every row, and it is passed to each grid adapter as its
     * width.
     */
    public static int gridWidth;

    // 单图视图当前绑定的标记，用于忽略已复用视图的旧回调
    private static final Map<ImageView, Object> onePicTokens = new WeakHashMap<>();

    // 启动图片预览
    private void startImagePreview(Context context, ArrayList<String> imageUrls, int index){
        // Puts the full URL list and the start index under the same two keys that bindImageGrid
        // uses. The keys must match, spelling included, what the preview activity reads. Only the
        // single-image click calls this, always with index 0.
        Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("topic_discuss_images_list", imageUrls);
        bundle.putInt("current_image_positon", index);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    // 打开个人主页
    public static void openUserPage(Context context, String uid, int fromType, int tabIndex){
        // Static version of the else branch of openUserOrOwnProfile. It launches the given uid as
        // is, with no fallback to the current user's own profile for an empty or "0" uid.
        Intent intent = new Intent();
        intent.setClass(context, SocialUserActivity.class);
        intent.putExtra("originUid", uid);
        intent.putExtra("autoCheckToIndex", tabIndex);
        intent.putExtra("listType", fromType);
        context.startActivity(intent);
    }

    // 绑定图片网格
    private void bindImageGrid(Context context, RecyclerView recyclerView, DynamicSocialListBean.attachementsBean attachments){
        // Copies the URLs in order, so a grid position is also the preview index. Callers reach
        // this only after attachments.images has been checked to be non-null.
        ArrayList<String> imageUrls = new ArrayList<>();
        for(int i = 0; i < attachments.images.size(); i++){
            imageUrls.add(attachments.images.get(i).url);
        }

        // A new adapter is built on every bind, sized from the shared gridWidth. The layout
        // manager is also replaced on every call with a fixed three-column grid.
        DetailTopicImagesDiscussRVAdapter imgAdapter = new DetailTopicImagesDiscussRVAdapter(context, imageUrls, gridWidth, 10);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // A RecyclerView with no adapter is being bound for the first time, so the divider is
        // added only then. addItemDecoration appends, so adding it again on a recycled row would
        // stack a second divider on top of the first.
        if(recyclerView.getAdapter() == null){
            // The cast requires the divider resource to inflate to a GradientDrawable. In dark
            // mode its colour is replaced with the dark card background.
            GradientDrawable divideDrawable = (GradientDrawable) context.getResources().getDrawable(R.drawable.topic_discuss_image_show_divider);
            if(ReaderApplication.getInstace().isDarkMode){
                divideDrawable.setColor(context.getResources().getColor(R.color.card_bg_color_dark));
            }
            recyclerView.addItemDecoration(new GridDividerDecoration(context, divideDrawable));
        }
        recyclerView.setAdapter(imgAdapter);
        imgAdapter.setOnItemClickListener(new DetailTopicImagesDiscussRVAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(int position){
                // The clicked position becomes the preview start index. For example, tapping the
                // third thumbnail opens the preview at index 2 of the same imageUrls list.
                Intent mIntent = new Intent(context, TopicDiscussImageShowActivity.class);
                Bundle b = new Bundle();
                b.putStringArrayList("topic_discuss_images_list", imageUrls);
                b.putInt("current_image_positon", position);
                mIntent.putExtras(b);
                context.startActivity(mIntent);
            }
        });
    }

    /**
     * A BitmapDrawable yields its own bitmap. A NinePatchDrawable is rasterised at its intrinsic
     * size. Any other drawable type gives null, and so does any exception while drawing. The
     * single-image callback falls back to intrinsic sizes whenever this returns null.
     */
    Bitmap toBitmap(Drawable drawable){
        Bitmap bitmap = null;
        try{
            if(drawable instanceof BitmapDrawable){
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            }
            else if(drawable instanceof NinePatchDrawable){
                // Any opacity other than OPAQUE needs an alpha channel, so ARGB_8888 (4 bytes per
                // pixel) is used. A fully opaque patch uses RGB_565 (2 bytes per pixel). An
                // intrinsic width or height of 0 or less makes createBitmap throw, and the catch
                // below turns that into null.
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                        drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);
                // Without these bounds the patch would draw into whatever rectangle it last had,
                // not across the whole new bitmap.
                drawable.setBounds(0,0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                drawable.draw(canvas);
            }
        }
        catch(Exception e){
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }

    // 加载类别
    public void loadCategories(final String tag, int mode, ResultCallback<ArrayList<CategoryBean>> callback){
        // The sid from the common request parameters goes into the category URL along with tag and
        // mode. The same tag is also handed to the request call.
        HashMap<String, String> params = ApiUrls.commonParams();
        String url = ApiUrls.circleCategoryUrl(params.get("sid"), tag, mode);
        // The retry counter lives on the shared ApiClient singleton, so it is zeroed right before
        // this request starts.
        ApiClient.getInstance().retryCount = 0;
        ApiClient.getInstance().getSignedRequest("/socialCircle/getCategory", url, tag, new ResultCallback<String>(){
            @Override
            public void onStart(){

            }

            @Override
            public void onEmpty(String msg){
                // The server message is not forwarded here: the caller's onEmpty always receives
                // null.
                if(callback != null){
                    callback.onEmpty(null);
                }
            }

            @Override
            public void onSuccess(String result){
                // A null or empty body returns without calling the caller's callback at all, so
                // the caller gets neither onSuccess nor onEmpty.
                if(result == null || result.length() <= 0){
                    return;
                }
                try{
                    JSONObject json = new JSONObject(result);
                    // optString returns "" when the "list" key is absent. With no caller callback
                    // the list is never parsed.
                    String dataArrayStr = json.optString("list");
                    if(callback != null){
                        ArrayList<CategoryBean> list = CategoryBean.arrayListFromData(dataArrayStr);
                        callback.onSuccess(list);
                    }
                }
                catch(JSONException e){
                    e.printStackTrace();
                    // A malformed body goes through this request's own onEmpty, which in turn
                    // reports null to the caller.
                    this.onEmpty(e.getMessage());
                }
            }
        });
    }

    // 获取关注操作类型
    public String getFollowLabel(String followStatus){
        // 解析关注状态：“3|1”表示 ->取消关注，“0|2”表示 ->关注
        String followLabel = "follow";
        // "3" (mutual) and "1" (following) mean the user already follows, so the next action is
        // "unfollow". Every other value, including null, "0" and "2", gives "follow", the same
        // action string that resolveFollowState tests for.
        if("3".equals(followStatus) || "1".equals(followStatus)){
            followLabel = "unfollow";
        }
        return followLabel;
    }

    // 构建图片 JSON
    public String buildImagesJson(ArrayList<String> imageUrls, ArrayList<String> imageSizes){
        // {"type":"image","images":[{"url":...,"width":...,"height":...}]}
        JSONObject jsonObj = new JSONObject();
        // Pairs URL i with size entry i, written as "width#height". For example, "800#600" gives
        // width "800" and height "600" as strings, while "800" alone gives numeric 0 for both.
        // When imageSizes has fewer entries than imageUrls, the sizes are skipped and each entry
        // holds only its url.
        JSONArray jArray = new JSONArray();
        try{
            for(int i = 0;i < imageUrls.size();i++){
                JSONObject temp = new JSONObject();
                // In the Java literal, the regex matches a backslash followed by a slash and
                // replaces it with a plain slash. So "a\/b.jpg" is stored as "a/b.jpg".
                temp.put("url", imageUrls.get(i).replaceAll("\\\\/", "/"));
                if(imageSizes.size() >= imageUrls.size()){
                    // Parts after the second are ignored, so "800#600#x" still gives width 800 and
                    // height 600.
                    String[] sizes = imageSizes.get(i).split("#");
                    if(sizes.length > 1){
                        temp.put("width", sizes[0]);
                        temp.put("height", sizes[1]);
                    }
                    else{
                        temp.put("width", 0);
                        temp.put("height", 0);
                    }
                }
                // Because i counts up from 0, putting at index i is the same as appending.
                jArray.put(i, temp);
            }
            jsonObj.put("type", "image");
            jsonObj.put("images", jArray);
        }
        catch(JSONException e){
            // If a JSON error occurs, whatever was built so far is still serialised and returned
            // below.
            e.printStackTrace();
        }
        String contentEx = jsonObj.toString();
        // The check runs after building, so an empty URL list returns "" rather than
        // {"type":"image","images":[]}.
        if(imageUrls.size() == 0){
            contentEx = "";
        }
        return contentEx;
    }

    // 获取当前用户 uid
    public String getUid(){
        // Builds a fresh common-parameter map on each call and returns its uid entry.
        return ApiUrls.commonParams().get("uid");
    }

    // 构建视频 JSON
    public String buildVideoJson(String url, String coverUrl, String length, String size, String videoRatio){
        // All five values are stored as the strings given. With Android's org.json, putting a null
        // value removes the key, so a null argument drops that field from videoInfo.
        JSONObject jsonObj = new JSONObject();
        try{
            jsonObj.put("type", "video");
            JSONObject videoInfo = new JSONObject();
            videoInfo.put("cover", coverUrl);
            videoInfo.put("url", url);
            videoInfo.put("size", size);
            videoInfo.put("length", length);
            videoInfo.put("videoRatio", videoRatio);
            jsonObj.put("videoInfo", videoInfo);
        }
        catch(Exception e){
            e.printStackTrace();
        }
        // Android's org.json escapes "/" as "\/" when serialising. This replace restores plain
        // slashes in every string of the output, not only the URLs.
        return jsonObj.toString().replaceAll("\\\\/", "/");
    }

    // 打开 SocialDynamicActivity
    public void openDynamicDetail(Context context, DynamicSocialListBean myDynamic, boolean openCommentInput){
        // The whole bean travels as the "header" extra, with its id also sent on its own.
        Intent intent = new Intent();
        intent.setClass(context, SocialDynamicActivity.class);
        intent.putExtra("header", myDynamic);
        intent.putExtra("id", myDynamic.id);
        // Any status other than "1", including null, opens the detail screen with isPrev set to
        // "1". Status "1" omits the extra entirely.
        if(!"1".equals(myDynamic.status)){//审核未通过
            intent.putExtra("isPrev", "1");//是否预览状态
        }
        intent.putExtra("isInput", openCommentInput);
        context.startActivity(intent);
    }

    // 打开个人资料页
    public void openOwnProfile(Context context){
        // Uses the current user's uid and list type 4. No autoCheckToIndex extra is sent, so the
        // profile screen falls back to its own default for that extra.
        Intent intent = new Intent();
        intent.setClass(context, SocialUserActivity.class);
        intent.putExtra("originUid", this.getUid());
        intent.putExtra("listType", 4);
        context.startActivity(intent);
    }

    public void openUserOrOwnProfile(Context context, String uid, int fromType, int tabIndex){
        // An empty uid or "0" goes to the current user's own profile, and then fromType and
        // tabIndex are ignored. bindDynamicItem calls this with fromType 4 and tabIndex 0.
        if(StringUtils.isEmpty(uid) || "0".equals(uid)){
            openOwnProfile(context);
        }
        else{
            Intent intent = new Intent();
            intent.setClass(context, SocialUserActivity.class);
            intent.putExtra("originUid", uid);
            intent.putExtra("autoCheckToIndex", tabIndex);
            intent.putExtra("listType", fromType);
            context.startActivity(intent);
        }
    }

    // 打开社交圈帖子详情页面
    public void openSocialDetails(Context context, String fileId){
        // The circle's file ID travels as the "aid" extra. Clicking the circle title span in
        // bindDynamicItem leads here.
        Intent intent = new Intent();
        intent.putExtra("aid", fileId);
        intent.setClass(context, SocialDetailsActivity.class);
        context.startActivity(intent);
    }

    public boolean isOwnUid(String targetUid){
        // A current uid of "0" never counts as the user's own. For example, current "123" with
        // target "123" gives true, and current "0" with target "0" gives false. getUid rebuilds
        // the parameter map on each of its two calls.
        return !"0".equals(this.getUid()) && this.getUid().equals(targetUid);
    }

    public void bindFollowButton(Context context, String followStatus, TextView tvFollow){
        // The outline colour for the mutual state follows dark mode. The other two states use the
        // app-wide dialogColor.
        int unlikeColor = context.getResources().getColor(ReaderApplication.getInstace().isDarkMode ? R.color.gray_999_dark : R.color.gray_999_light);
        int loginColor = ReaderApplication.getInstace().dialogColor;
        // Three styles: "3" gets gray text with a gray background, "1" gets dialogColor text with
        // a dialogColor background, and any other value shows the follow label. The two following
        // states pass false with a 1dp size to createRoundBg, while the follow label passes true
        // with 0 and gets white text, or the dark-mode white resource.
        if("3".equals(followStatus)){
            tvFollow.setText("互相关注");
            tvFollow.setBackground(DrawableUtils.createRoundBg(DensityUtils.dip2px(context, 2),
                    unlikeColor, false, DensityUtils.dip2px(context, 1)));
            tvFollow.setTextColor(unlikeColor);
        }
        else if("1".equals(followStatus)){
            tvFollow.setText("已关注");
            tvFollow.setBackground(DrawableUtils.createRoundBg(DensityUtils.dip2px(context, 2),
                    loginColor, false, DensityUtils.dip2px(context, 1)));
            tvFollow.setTextColor(loginColor);
        }
        else{
            tvFollow.setText("关注");
            tvFollow.setBackground(DrawableUtils.createRoundBg(DensityUtils.dip2px(context, 2),
                    loginColor, true, 0));
            tvFollow.setTextColor(ReaderApplication.getInstace().isDarkMode ? context.getResources().getColor(R.color.white_dark) : 0xFFFFFFFF);
        }
    }

    /**
     * Binds every view of one feed row from dynamicBean. Views tied to a feature are driven by the
     * flags: followOrBlockItem disables the avatar click, hidePostCircle drops the circle-title
     * prefix, isPhotography swaps the time for the IP location, noComment hides the discuss block,
     * and isOneKeyGray greys the post images. The five photography TextViews are used only when
     * categoryTV is non-null.
     */
    public void bindDynamicItem(boolean followOrBlockItem,
                                boolean hidePostCircle,
                                DynamicSocialListBean dynamicBean,
                                Context context,
                                ImageView ivAvatar,
                                TextView txtSelf,
                                int contentColor,
                                TextView txtContent,
                                TextView txtNickName,
                                boolean isPhotography,
                                TextView txtTime,
                                TextView txtPraise,
                                ImageView ivPraise,
                                boolean noComment,
                                View rlDiscuss,
                                TextView txtDiscuss,
                                View rlVideo,
                                ImageView ivOnePic,
                                RecyclerView rvImages,
                                boolean isOneKeyGray,
                                ImageView ivVideoCover,
                                View rlVideoPlay,
                                TextView categoryTV, TextView shootTimeTV, TextView areaTV, TextView addressTV, TextView gpsTV
    ){
        DynamicSocialListBean.userInfoBean mUserInfo;
        // With no userInfo, the whole block is skipped: photography fields, avatar and owner tag.
        // Those views then keep whatever they showed before.
        if(dynamicBean.userInfo!=null){
            // A non-null categoryTV marks the photography layout. shootTimeTV, areaTV, addressTV
            // and gpsTV are dereferenced without checks, so they must be passed together with it.
            if (categoryTV!=null){//是否是摄影相关
                if (!StringUtils.isEmpty(dynamicBean.categoryName)){
                    categoryTV.setVisibility(View.VISIBLE);
                    categoryTV.setText(""+dynamicBean.categoryName);
                    categoryTV.setTextColor(ReaderApplication.getInstace().dialogColor);
                    categoryTV.setBackground(DrawableUtils.createRoundBg(DensityUtils.dip2px(context, 2),
                            ReaderApplication.getInstace().dialogColor, false, DensityUtils.dip2px(context, 1)));
                }else{
                    categoryTV.setVisibility(View.GONE);
                }
                // A shooting time containing "0000" counts as unset and is hidden. Any other value
                // is reformatted to year and month for display.
                if (StringUtils.isEmpty(dynamicBean.takePhotoTime)||dynamicBean.takePhotoTime.contains("0000")){
                    shootTimeTV.setVisibility(View.GONE);
                }else{
                    String takePhotoTime= DateUtil.formatDate(dynamicBean.takePhotoTime,"yyyy年MM月");
                    shootTimeTV.setVisibility(View.VISIBLE);
                    shootTimeTV.setText("拍摄时间："+takePhotoTime);
                }
                if (StringUtils.isEmpty(dynamicBean.areaName)){
                    areaTV.setVisibility(View.GONE);
                }else{
                    areaTV.setVisibility(View.VISIBLE);
                    areaTV.setText("所属州市："+dynamicBean.areaName);
                }
                if (StringUtils.isEmpty(dynamicBean.takePhotoPosition)){
                    addressTV.setVisibility(View.GONE);
                }else{
                    addressTV.setVisibility(View.VISIBLE);
                    addressTV.setText("拍摄地点："+dynamicBean.takePhotoPosition);
                }
                if (StringUtils.isEmpty(dynamicBean.gpsPosition)){
                    gpsTV.setVisibility(View.GONE);
                }else{
                    gpsTV.setVisibility(View.VISIBLE);
                    gpsTV.setText(""+dynamicBean.gpsPosition);
                }
            }
            mUserInfo = dynamicBean.userInfo;
            // 设置头像
            String userIcon = mUserInfo.avatar;
            Drawable headImgDefaultBg = context.getResources().getDrawable(R.drawable.sub_normal_icon11);
            // 头像为空或不允许加载图片时显示默认头像
            if(StringUtils.isBlank(userIcon) || !ReaderApplication.getInstace().isAgreeWifiLoadPic){
                ivAvatar.setImageDrawable(headImgDefaultBg);
            }
            else{
                Glide.with(context).load(userIcon)
                        .placeholder(headImgDefaultBg)
                        .into(ivAvatar);
            }
            // The avatar checks the app-wide grey flag, while the post images further down check
            // the isOneKeyGray parameter.
            if(ReaderApplication.getInstace().isOneKeyGray){
                ImageFilters.applyGrayscale(ivAvatar);
            }

            // 发帖人是圈主时显示标签
            String mUid = mUserInfo.uid;
            // This line lies in the userInfo != null branch, and circleInfo may still be null, as
            // the caption code below also allows.
            String authorUid = dynamicBean.circleInfo != null ? dynamicBean.circleInfo.uid : null;
            // The owner tag needs both uids non-empty and equal. If either is missing the tag is
            // hidden.
            if(!StringUtils.isEmpty(mUid) && !StringUtils.isEmpty(authorUid) && mUid.equals(authorUid)){
                txtSelf.setVisibility(View.VISIBLE);
                txtSelf.setBackground(DrawableUtils.createRoundBg(DensityUtils.dip2px(context, 2),
                        ReaderApplication.getInstace().dialogColor, false, DensityUtils.dip2px(context, 1)));
                txtSelf.setTextColor(ReaderApplication.getInstace().dialogColor);
            }
            else{
                txtSelf.setVisibility(View.GONE);
            }
        }

        // Line breaks become spaces before display, so "a\r\nb" turns into "a  b". The content
        // must be non-null.
        String zanContent = dynamicBean.content.replaceAll("\n", " ").replaceAll("\r", " ");
        final DynamicSocialListBean.circleInfoBean mcircleInfo = dynamicBean.circleInfo;
        // The circle-title prefix needs all of these: the prefix is not hidden, circleInfo is
        // present, fileID is non-empty, type is not "0", and the title is non-empty.
        if(!hidePostCircle && mcircleInfo != null && !StringUtils.isEmpty(mcircleInfo.fileID) && !"0".equals(mcircleInfo.type) && !StringUtils.isEmpty(mcircleInfo.title)){
            // The prefix is "#", the title, then two spaces, and all three spans cover it
            // entirely. For title "Photo" the prefix "#Photo  " has length 8, so the spans run
            // from 0 to 8 and the tap target includes the trailing spaces.
            String circleTitle = "#" + mcircleInfo.title + " "+" ";
            zanContent = circleTitle + zanContent;
            SpannableStringBuilder style = new SpannableStringBuilder(zanContent);
            style.setSpan(new ClickableSpan(){
                              @Override
                              public void onClick(View widget){
                                  //点击跳转圈子详情
                                  openSocialDetails(context, mcircleInfo.fileID);
                              }
                          },
                    0, circleTitle.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 去除样式 Span 的下划线
            NoUnderlineSpan noUnderlineSpan = new NoUnderlineSpan();
            // This span removes the underline that ClickableSpan draws by default, leaving the
            // colour span to mark the title.
            style.setSpan(noUnderlineSpan, 0, circleTitle.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            // 设置Span 的文字颜色
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(contentColor);
            style.setSpan(foregroundColorSpan, 0, circleTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
            // Without this line, tapping the circle title would do nothing.
            txtContent.setMovementMethod(LinkMovementMethod.getInstance());
            txtContent.setText(style);
            // The body gets a muted colour (the dark title colour, or #666666), while the prefix
            // keeps the contentColor set by its span.
            txtContent.setTextColor(ReaderApplication.getInstace().isDarkMode ? context.getResources().getColor(R.color.title_text_color_dark) : Color.parseColor("#666666"));
        }
        else{
            txtContent.setText(zanContent);
        }
        // The nickname and time views forward their clicks here through performClick, so all three
        // follow this one rule.
        ivAvatar.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // The click reads userInfo again when tapped, not at bind time. With
                // followOrBlockItem set, or no userInfo, the tap does nothing.
                if(!followOrBlockItem && dynamicBean.userInfo != null){
                    openUserOrOwnProfile(context,dynamicBean.userInfo.uid,4,0);
                }
            }
        });

        // A header view shows the full text. A list row is capped at four lines and ends with an
        // ellipsis.
        if(dynamicBean.isHeaderView){
            txtContent.setMaxLines(Integer.MAX_VALUE);
        }
        else{
            txtContent.setMaxLines(4);
            txtContent.setEllipsize(TextUtils.TruncateAt.END);
        }
        // An empty nickname or a missing userInfo shows the "deactivated user" label.
        txtNickName.setText(dynamicBean.userInfo == null || StringUtils.isEmpty(dynamicBean.userInfo.nickName) ? "注销用户" : dynamicBean.userInfo.nickName);
        txtNickName.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                ivAvatar.performClick();
            }
        });
        // 设置发布时间
        txtTime.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                ivAvatar.performClick();
            }
        });
        // The IP location string is appended straight after the time in normal mode, and shown
        // alone in photography mode.
        String ipLocationStr = dynamicBean.getIpLocation();
        if(isPhotography){
            // INVISIBLE rather than GONE keeps the row's layout space. A non-empty location
            // replaces the time text entirely.
            if(StringUtils.isEmpty(ipLocationStr)){
                txtTime.setVisibility(View.INVISIBLE);
            }
            else{
                txtTime.setText(ipLocationStr.trim());
            }
        }else{
            // Both settings come from the app's shared config and choose how creatTime is
            // formatted.
            boolean timeFormatType = ReaderApplication.getInstace().configBean.NewsListSetting.isUnifyPublishTimeFormat;
            String unifyTimeFormat = ReaderApplication.getInstace().configBean.NewsListSetting.unifyPatternFormat;
            String newsDate = dynamicBean.creatTime;
            String publictime;
            if(null != newsDate && !newsDate.equals("")){
                if(timeFormatType){
                    // A value that has a "T" separator and ends in "Z" takes the ISO path. Any
                    // other value, such as one with a space between date and time, takes
                    // formatTime.
                    if(!newsDate.contains("T") || !newsDate.endsWith("Z")){
                        publictime = DateUtil.formatTime(newsDate, unifyTimeFormat);
                    }
                    else{
                        publictime = DateUtil.formatIsoTime(newsDate, unifyTimeFormat);
                    }
                }
                else{
                    publictime = DateUtil.formatPublishTime(newsDate);
                }
            }
            else{
                // An empty creatTime stays empty, so only the IP location is shown.
                publictime = newsDate;
            }
            txtTime.setText(publictime+ipLocationStr);
        }
        // 点赞数
        int praiseCount = Integer.valueOf(dynamicBean.countPraise);
        txtPraise.setText("" + (!UserSession.loggedIn && "1".equals(dynamicBean.isPraise) ? praiseCount + 1 : praiseCount));
        // Both the icon and the count are tinted: dialogColor when isPraise is "1", gray
        // otherwise. The icon drawable is swapped to match.
        if("1".equals(dynamicBean.isPraise)){
            ivPraise.setColorFilter(ReaderApplication.getInstace().dialogColor);
            txtPraise.setTextColor(ReaderApplication.getInstace().dialogColor);
            ivPraise.setImageDrawable(context.getResources().getDrawable(R.drawable.new_small_dianzan_sel_icon));
        }
        else{
            ivPraise.setColorFilter(context.getResources().getColor(R.color.gray_999999));
            txtPraise.setTextColor(context.getResources().getColor(R.color.gray_999999));
            ivPraise.setImageDrawable(context.getResources().getDrawable(R.drawable.new_small_dianzan_nor_icon));
        }
        if(noComment){
            rlDiscuss.setVisibility(View.GONE);
        }
        else{
            txtDiscuss.setText(dynamicBean.countDiscuss);
        }
        // A fresh token is registered for ivOnePic on every bind, even when the row ends up as a
        // grid, a video or no media. Any single-image load still pending from an earlier bind of
        // the same view then fails its identity check. The weak keys let an entry go once its view
        // is collected.
        final DynamicSocialListBean.attachementsBean attachments = dynamicBean.attachements;
        final Object onePicToken = new Object();
        onePicTokens.put(ivOnePic, onePicToken);
        if(attachments != null){
            // Type "1" with null images matches neither branch condition and falls through to the
            // no-media case at the end.
            if("1".equals(dynamicBean.attachmentType) && attachments.images != null){// 图片类型
                rlVideo.setVisibility(View.GONE);
                // Exactly one image uses the single view. Zero or several images go to the grid,
                // so an empty list binds an empty grid.
                if(attachments.images != null && attachments.images.size() == 1){// 一张图片
                    ivOnePic.setVisibility(View.VISIBLE);
                    rvImages.setVisibility(View.GONE);
                    // The first load goes to a SimpleTarget only to learn the image's size. The
                    // view is resized from that size, and a second load then displays the image.
                    Glide.with(context)
                            .load(attachments.images.get(0).url)
                            .centerCrop()
                            .dontAnimate()
                            .into(new SimpleTarget<Drawable>(){
                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition){
                                    // Identity comparison: if the view was rebound after this load
                                    // started, the map holds a newer token and this result is
                                    // ignored.
                                    if(onePicTokens.get(ivOnePic) != onePicToken){
                                        return;
                                    }
                                    // toBitmap returns null for drawables that are neither
                                    // BitmapDrawable nor NinePatchDrawable, and the drawable's
                                    // intrinsic size is used then. Glide normally delivers a
                                    // BitmapDrawable, but other drawable types reach this branch too.
                                    Bitmap mBitmap = toBitmap(resource);
                                    int imgHeight = mBitmap != null ? mBitmap.getHeight() : resource.getIntrinsicHeight();
                                    int imgWidth = mBitmap != null ? mBitmap.getWidth() : resource.getIntrinsicWidth();
                                    // Height is passed before width. The returned display size
                                    // becomes the view's layout size in pixels, truncated to int.
                                    TopicImageBean bean = DrawableUtils.getImageSize(context, imgHeight, imgWidth);
                                    ViewGroup.LayoutParams layoutParams = ivOnePic.getLayoutParams();
                                    layoutParams.width = (int) bean.getImageWidth();
                                    layoutParams.height = (int) bean.getImageHeight();
                                    ivOnePic.setLayoutParams(layoutParams);
                                    Glide.with(context)
                                            .load(attachments.images.get(0).url)
                                            .centerCrop()
                                            .dontAnimate()
                                            .into(ivOnePic);
                                }
                            });
                    // The grey filter is applied to the view right after the load starts, before
                    // the image arrives.
                    if(isOneKeyGray){
                        ImageFilters.applyGrayscale(ivOnePic);
                    }
                    // The URLs are read from attachments at click time, and the preview opens at
                    // index 0.
                    ivOnePic.setOnClickListener(new View.OnClickListener(){
                        @Override
                        public void onClick(View v){
                            ArrayList<String> imageUrls = new ArrayList<>();
                            for(int j = 0; j < attachments.images.size(); j++){
                                imageUrls.add(attachments.images.get(j).url);
                            }
                            startImagePreview(context, imageUrls, 0);
                        }
                    });
                }
                else{
                    ivOnePic.setVisibility(View.GONE);
                    rvImages.setVisibility(View.VISIBLE);
                    // Until a width is known, binding waits for rvImages to be laid out. Every row
                    // bound before that first layout registers its own listener, and each one
                    // overwrites gridWidth with its measured width.
                    if(gridWidth <= 0){
                        rvImages.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
                            @Override
                            public void onGlobalLayout(){
                                // Removing the listener first makes it run once. The layout passes
                                // triggered by binding the adapter below then do not re-enter it.
                                rvImages.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                gridWidth = rvImages.getMeasuredWidth();
                                // gridWidth is stored before the call because bindImageGrid reads
                                // it to size the adapter.
                                bindImageGrid(context, rvImages, attachments);
                            }
                        });
                    }
                    else{
                        bindImageGrid(context, rvImages, attachments);
                    }
                }
            } else if("2".equals(dynamicBean.attachmentType)){// 视频类型
                rlVideo.setVisibility(View.VISIBLE);
                ivOnePic.setVisibility(View.GONE);
                rvImages.setVisibility(View.GONE);
                // attachements.videoInfo must be non-null for type "2". The cover loads without
                // the size-measuring step used for single images.
                Glide.with(context)
                        .load((dynamicBean.attachements.videoInfo.cover))
                        .into(ivVideoCover);
                if(isOneKeyGray){
                    ImageFilters.applyGrayscale(ivVideoCover);
                }
                ivVideoCover.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        // The video URL is read when tapped, not at bind time, and sent to the
                        // player as the "url" extra.
                        String videoUrl = attachments.videoInfo.url;
                        Intent intent = new Intent();
                        intent.setClass(context, VideoBraviZoViewActivity.class);
                        intent.putExtra("url", videoUrl);
                        context.startActivity(intent);
                    }
                });

                rlVideoPlay.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        // The play overlay forwards its click to the cover, so both open the
                        // player the same way.
                        ivVideoCover.performClick();
                    }
                });
            }
            else{// 无图
                // An attachment type other than "1" or "2" hides all three media views, the same
                // as having no attachments.
                ivOnePic.setVisibility(View.GONE);
                rvImages.setVisibility(View.GONE);
                rlVideo.setVisibility(View.GONE);
            }
        }
        else{// 无图
            ivOnePic.setVisibility(View.GONE);
            rvImages.setVisibility(View.GONE);
            rlVideo.setVisibility(View.GONE);
        }
    }

    public void bindAuditStatus(Context context, TextView textView, String auditStatus){
        // "1" shows passed on a filled dialogColor background. "2" shows failed on a filled gray
        // background. Any other value, including null, shows pending with gray text and an
        // outlined-style background (false, 1dp).
        if("1".equals(auditStatus)){
            textView.setText("已通过");
            textView.setBackground(DrawableUtils.createRoundBg(DensityUtils.dip2px(context, 2),
                    ReaderApplication.getInstace().dialogColor, true, 0));
            textView.setTextColor(ReaderApplication.getInstace().isDarkMode ? context.getResources().getColor(R.color.white_dark) : 0xFFFFFFFF);
        }
        else if("2".equals(auditStatus)){
            textView.setText("未通过");
            textView.setBackground(DrawableUtils.createRoundBg(DensityUtils.dip2px(context, 2),
                    context.getResources().getColor(R.color.gray_999999), true, 0));
            textView.setTextColor(context.getResources().getColor(ReaderApplication.getInstace().isDarkMode ? R.color.white_dark : R.color.white_light));
        }
        else{
            textView.setText("审核中");
            textView.setBackground(DrawableUtils.createRoundBg(DensityUtils.dip2px(context, 2),
                    context.getResources().getColor(R.color.gray_999999), false, DensityUtils.dip2px(context, 1)));
            textView.setTextColor(context.getResources().getColor(R.color.gray_999999));
        }
    }

    // 删除帖子/评论/回复对话框
    public void showDeleteDialog(Context context, boolean deletePost, String id, ResultCallback<String> callback){
        final MaterialDialog dialog;
        // show() is called inside the builder chain, so the window adjustments below are applied
        // to a dialog that is already visible.
        dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_social_delete_layout, false)
                .cancelable(true)
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                .show();
        if(dialog.getWindow() != null){
            dialog.getWindow().setBackgroundDrawable(context.getResources().getDrawable(R.drawable.md_transparent));

            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // The product is truncated to int. For example, 1080 * 0.9 gives 972, and 1081 * 0.9 =
            // 972.9 also gives 972.
            params.width = (int) (ReaderApplication.getInstace().screenWidth * 0.9); //宽度为屏幕90%
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setAttributes(params);
        }
        final View mMoreLayout = dialog.getCustomView();
        // Without the custom view no button listeners are attached, and the dialog can only be
        // cancelled.
        if(mMoreLayout != null){
            LinearLayout cancle = mMoreLayout.findViewById(R.id.cancle);//取消
            final RelativeLayout delete = mMoreLayout.findViewById(R.id.delete);//删除
            final TextView newsDelete = mMoreLayout.findViewById(R.id.delete_tv);
            final TextView tv_cancel = mMoreLayout.findViewById(R.id.cancel_tv);
            // setTextSize(float) uses sp units, so both buttons become 18sp in the larger-text
            // mode.
            if(ReaderApplication.getInstace().olderVersion){
                newsDelete.setTextSize(18);
                tv_cancel.setTextSize(18);
            }
            if(ReaderApplication.getInstace().isDarkMode){
                // The casts require both layout backgrounds to be GradientDrawable shapes, which
                // are then recoloured for dark mode.
                GradientDrawable deleteBg = ((GradientDrawable) delete.getBackground());
                GradientDrawable cancleBg = ((GradientDrawable) cancle.getBackground());
                deleteBg.setColor(context.getResources().getColor(R.color.card_bg_color_dark));
                cancleBg.setColor(context.getResources().getColor(R.color.card_bg_color_dark));
            }
            // A new repository is created on each tap. deletePost picks post deletion, otherwise
            // circle deletion for the same id, and both branches handle their results identically.
            delete.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    SocialCircleRepo repo = new SocialCircleRepo(context);
                    if(deletePost){
                        repo.deleteSocialPost(id, new ResultCallback<String>(){
                            @Override
                            public void onStart(){
                            }

                            @Override
                            public void onEmpty(String msg){
                                if(dialog != null){
                                    dialog.dismiss();
                                }
                                if(callback != null){
                                    callback.onEmpty(msg);
                                }
                            }

                            @Override
                            public void onSuccess(String msg){
                                if(dialog != null){
                                    dialog.dismiss();
                                }
                                ToastUtils.show("删除成功");
                                if(callback != null){
                                    // The caller always receives the fixed string "success", not
                                    // the server's message.
                                    callback.onSuccess("success");
                                }
                            }
                        });
                    }
                    else{
                        repo.deleteSocialCircle(id, new ResultCallback<String>(){
                            @Override
                            public void onStart(){
                            }

                            @Override
                            public void onEmpty(String msg){
                                if(dialog != null){
                                    dialog.dismiss();
                                }
                                if(callback != null){
                                    callback.onEmpty(msg);
                                }
                            }

                            @Override
                            public void onSuccess(String msg){
                                if(dialog != null){
                                    dialog.dismiss();
                                }
                                ToastUtils.show("删除成功");
                                if(callback != null){
                                    callback.onSuccess("success");
                                }
                            }
                        });
                    }
                }
            });
            cancle.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    if(dialog != null){
                        dialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Uses the same layout and window setup as showDeleteDialog but skips the dark-mode
     * recolouring. Delete sends a notice operation of type "delete" for showType and id, with two
     * empty string arguments.
     */
    public void showDeleteRequestDialog(Context context, final String showType, final String id, ResultCallback<String> callback){
        final MaterialDialog dialog;
        dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_social_delete_layout, false)
                .cancelable(true)
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                .show();
        if(dialog.getWindow() != null){
            dialog.getWindow().setBackgroundDrawable(context.getResources().getDrawable(R.drawable.md_transparent));

            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = (int) (ReaderApplication.getInstace().screenWidth * 0.9); //宽度为屏幕90%
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setAttributes(params);
        }
        final View mMoreLayout = dialog.getCustomView();
        if(mMoreLayout != null){
            LinearLayout cancle = mMoreLayout.findViewById(R.id.cancle);//取消
            final RelativeLayout delete = mMoreLayout.findViewById(R.id.delete);//删除
            final TextView newsDelete = mMoreLayout.findViewById(R.id.delete_tv);
            final TextView tv_cancel = mMoreLayout.findViewById(R.id.cancel_tv);
            if(ReaderApplication.getInstace().olderVersion){
                newsDelete.setTextSize(18);
                tv_cancel.setTextSize(18);
            }
            delete.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    SocialCircleRepo repo = new SocialCircleRepo(context);
                    repo.operateSocialNotice(showType, "delete", id, "","", new ResultCallback<String>(){
                        @Override
                        public void onStart(){
                        }

                        @Override
                        public void onEmpty(String msg){
                            if(dialog != null){
                                dialog.dismiss();
                            }
                            if(callback != null){
                                // The caller's onEmpty receives the fixed string "fail" in place
                                // of the server message.
                                callback.onEmpty("fail");
                            }
                        }

                        @Override
                        public void onSuccess(String msg){
                            if(dialog != null){
                                dialog.dismiss();
                            }
                            ToastUtils.show("删除成功");
                            if(callback != null){
                                callback.onSuccess("success");
                            }
                        }
                    });
                }
            });
            cancle.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    if(dialog != null){
                        dialog.dismiss();
                    }
                }
            });
        }
    }

    public void shareSocialDetail(Context context, final String shareChanelType, final String title, final String summary, final String aid, final String imgUrl, final String shareTag){
        // The sid from the common parameters becomes part of the page name.
        HashMap<String, String> params = ApiUrls.commonParams();
        String realUrl = "https://h5.portal.example/api/";
        // Strips the "api/" segment from the base address to get the web page root.
        realUrl = realUrl.replace("api/", "");

        // For example, aid "42" with sid "7" gives the root plus "socialCircle/detail/42_7.html".
        String shareUrl = realUrl + "socialCircle/detail/" + aid +"_" +params.get("sid")+".html";
        // A blank title shows nothing. The URL is built from fixed text, so it is never blank.
        if(!StringUtils.isBlank(title) && !StringUtils.isBlank(shareUrl)){//防止shareUrl为空
            NewShareAlertDialogRecyclerview shareDialog = new NewShareAlertDialogRecyclerview(context, title, -1, imgUrl, shareTag, "12",
                    "12", summary, shareUrl, aid, aid, null, null);
            // The cast requires context to be an Activity; any other Context throws
            // ClassCastException here.
            shareDialog.createShareDialog((Activity) context, false, 10);
            shareDialog.setTargetType("0");
            // shareChanelType is handed to the dialog through setPendingReportId rather than the
            // constructor.
            shareDialog.setPendingReportId(shareChanelType);
            shareDialog.showShareDialog();
        }
    }
    // 分享社交圈-帖子详情
    public String sharePostDetail(Context context, final String title, final String summary, final String timelineID, final String imgUrl, final String columnName) {
        // Builds the page name the same way as shareSocialDetail but with the postDetail path:
        // timelineID, "_", sid, ".html".
        HashMap<String, String> params = ApiUrls.commonParams();
        String realUrl = "https://h5.portal.example/api/";
        realUrl = realUrl.replace("api/", "");
        String shareUrl = realUrl + "socialCircle/postDetail/" + timelineID +"_" +params.get("sid")+".html";
        if (!StringUtils.isBlank(title) && !StringUtils.isBlank(shareUrl)) {//防止shareUrl为空
            NewShareAlertDialogRecyclerview shareDialog = new NewShareAlertDialogRecyclerview(context, title, -1, imgUrl, columnName, "11",
                "-1", summary, shareUrl, timelineID, timelineID, null, null);
            shareDialog.createShareDialog((Activity) context, false, 10);
            shareDialog.setTargetType("16");
            // This dialog uses target type "16" and removes the poster route, which
            // shareSocialDetail does not.
            shareDialog.removePosterRoute();
            shareDialog.showShareDialog();
        }
        // The URL is returned even when a blank title kept the dialog from showing.
        return shareUrl;
    }

    // 分享社交圈-广场
    public void shareSquare(Context context, final String title, final String summary, final String timelineID, final String imgUrl, final String columnName) {
        // The square page URL carries no post id.
        HashMap<String, String> params = ApiUrls.commonParams();
        String realUrl = "https://h5.portal.example/api/";
        realUrl = realUrl.replace("api/", "");
        // The query parameter columnName receives the imgUrl argument and columnDes receives the
        // columnName argument. Both are inserted as given, without encoding.
        String shareUrl = realUrl + "socialCircle/square/" +params.get("sid")+".html?columnName="+imgUrl+"&columnDes="+columnName;
        if (!StringUtils.isBlank(title) && !StringUtils.isBlank(shareUrl)) {//防止shareUrl为空
            NewShareAlertDialogRecyclerview shareDialog = new NewShareAlertDialogRecyclerview(context, title, -1, imgUrl, columnName, "11",
                    "-1", summary, shareUrl, timelineID, timelineID, null, null);
            shareDialog.createShareDialog((Activity) context, false, 10);
            shareDialog.setTargetType("16");
            shareDialog.removePosterRoute();
            shareDialog.showShareDialog();
        }
    }
    /**
     * 解析操作后的关注状态。
     * "0"：未关注 "3"：互相关注 "1"：已关注(单方面关注) "2"：被关注(单方面关注)
     */
    public String resolveFollowState(String targetStatus, boolean targetGoneStatus, String actionType){
        // targetStatus must be non-null, because equals is called on it. Follow: "3", "2" or
        // targetGoneStatus gives "3", so "2" followed back becomes mutual, and anything else, such
        // as "0", becomes "1". Any other actionType counts as unfollow: "3" drops to "2" and
        // everything else becomes "0".
        String resultStatus;
        if("follow".equals(actionType)){
            if(targetStatus.equals("3") || targetGoneStatus || targetStatus.equals("2")){
                resultStatus = "3";
            }
            else{
                resultStatus = "1";
            }
        }
        else{
            if(targetStatus.equals("3")){
                resultStatus = "2";
            }
            else{
                resultStatus = "0";
            }
        }
        return resultStatus;
    }

    public void blockUser(final String fromUid, final String operateType, final ResultCallback<String> callback){
        // The parameter map is read once per call, so a token retry rebuilds it with fresh values.
        final HashMap<String, String> params = ApiUrls.commonParams();
        final String useBlockUrl = ApiUrls.userBlockUrl();
        // 拉黑
        String type = "block";
        // Maps the three Chinese operation labels to the block, unblock and unblockAll request
        // types. Any other label keeps the default, block.
        if("拉黑".equals(operateType)){
            type = "block";
        }
        else if("取消拉黑".equals(operateType)){
            type = "unblock";
        }
        else if("全部取消拉黑".equals(operateType)){
            type = "unblockAll";
        }
        // The current uid, target uid and type are concatenated with no separator. For example,
        // uid "5", fromUid "9" and unblock give "59unblock", which is passed to postSigned with
        // the form map.
        String parameterValue = params.get("uid") + fromUid + type;
        HashMap<String, String> map = new HashMap<>();
        map.put("sid", params.get("sid"));
        map.put("uid", params.get("uid"));
        // from_uid is the current user and to_uid is the fromUid argument, so the person acting is
        // the sender.
        map.put("from_uid", params.get("uid"));
        map.put("to_uid", fromUid);
        map.put("type", type);
        map.put("deviceID", params.get("deviceID"));
        map.put("source", params.get("source"));
        ApiClient.getInstance().postSigned(useBlockUrl, "/api/userBlock", map, parameterValue, new ResultCallback<String>(){
            @Override
            public void onStart(){}

            @Override
            public void onSuccess(String result){
                // A blank response body ends here, with neither callback method called.
                if(!StringUtils.isBlank(result)){
                    try{
                        JSONObject json = new JSONObject(result);
                        String msg = json.optString("msg", "");
                        // A body without a "success" key is treated as a failure and carries its
                        // msg.
                        if(json.has("success")){
                            if(!json.optBoolean("success")){
                                // 令牌失效时清除后重试
                                if(ApiUrls.isTokenParam(msg)){
                                    CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                    blockUser(fromUid, operateType, callback);
                                }
                                else{
                                    this.onEmpty(msg);
                                }
                            }
                            else{
                                if(callback != null){
                                    Logger2.info("test55", "111");
                                    // On success, the server's msg, or "" when absent, is passed
                                    // on.
                                    callback.onSuccess(msg);
                                }
                            }
                        }
                        else{
                            this.onEmpty(msg);
                        }
                    }
                    catch(Exception ex){
                        Logger2.warn("JSON", "JSON:" + ex.getMessage());
                        // An unparsable body reports the exception message through this request's
                        // own onEmpty.
                        this.onEmpty(ex.getMessage());
                    }
                }
            }

            @Override
            public void onEmpty(String msg){
                // Every failure path above funnels through here to the caller's onEmpty, skipped
                // when no callback was given.
                if(callback != null){
                    callback.onEmpty(msg);
                }
            }
        });
    }

}
