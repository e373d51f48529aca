/*
 * Binds a list of AudioArticleBean contributions to one of three RecyclerView row layouts (plain,
 * big picture or three pictures), which getItemViewType picks per item and onCreateViewHolder
 * inflates. onBindViewHolder fills each row with the title, the formatted publish time, a colored
 * status badge, an audit hint and read, comment and like counts. For list type "2" it also shows
 * an author header with a follow toggle. A select mode, switched by toggleSelectMode, shows
 * checkboxes whose state lives in selectedIds and is reported back to the owning fragment. The
 * per-row more menu and the revoke dialog call ContributePresenter, then change articles and
 * refresh the whole list.
 */
package app.channel.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.creation.fragment.CreationListFragment;
import com.galvovex.qujing.creation.views.CreateBigItemHolder;
import com.galvovex.qujing.creation.views.CreateNormalItemHolder;
import com.galvovex.qujing.creation.views.CreatePic3ItemHolder;
import com.galvovex.qujing.creation.views.PublishCreationActivity;
import com.galvovex.qujing.creation.views.PublishCreationActivityOld;
import com.galvovex.qujing.newsdetail.NewsDetailService;
import com.galvovex.qujing.miviLor.bean.DynamicSocialListBean;
import com.galvovex.qujing.util.DateUtil;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.DrawableUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.videoPlayer.ui.VideoDetailsActivity;
import com.galvovex.qujing.widget.NewShareAlertDialogRecyclerview;

import account3.BanDialog;
import account3.UserSession;
import analytics.ApiUrls;
import app.callback.ResultCallback;
import app.follow.SocialCircleRepo;
import app.gray.DeviceCheck;
import app.gray.ImageFilters;
import app.user.SocialFeedHelper;
import contribute.ContributePresenter;
import login.OneKeyLoginHelper;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public class CreationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for inflating layouts, loading resources, starting activities and building dialogs. The
     * share, login and follow paths cast it to Activity, so it must be an Activity there.
     */
    Context context;
    /**
     * When this is "1", the edit screen is opened with the boolean extra isSubList set to true.
     * The value is also passed as-is to the news detail page as isUserSubscribe.
     */
    public String userSubscribeFlag;//用户订阅标志
    /**
     * Chosen once in the constructor, it makes onCreateViewHolder inflate the *_older variant of
     * each row layout.
     */
    private boolean isOlderVersion;
    private boolean isDarkMode;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * These three flags start false and are only set in the constructor, for a non-null fragment
     * that is not the user's own list. On the user's own list every count is shown.
     */
    private boolean hidePraiseCount;//隐藏点赞数量
    private boolean hideReadCount;//隐藏阅读数量
    private boolean hideDiscussCount;//隐藏评论数量

    /**
     * Shared with the caller by reference rather than copied. The delete callback removes from it
     * directly, and the revoke and follow callbacks change items in it by position.
     */
    public ArrayList<AudioArticleBean> articles;//数据列表
    /**
     * The value "2" switches rows to author mode: status, time and more are hidden and the user
     * header is shown.
     */
    private String listType;
    private int itemIndex;
    /**
     * The value "0" hides the more button on every row; see bindMoreButton.
     */
    private String moreFlag;
    /**
     * While true, each row shows its checkbox and a row tap toggles that checkbox instead of
     * opening the item.
     */
    boolean selectMode = false;
    /**
     * Holds file IDs, not adapter positions. Every call to bindDraftCheckBox passes
     * bean.getFileID(), and toggleSelectAll adds file IDs too. Insertion order is kept, so the
     * caller sees items in the order they were selected.
     */
    public LinkedHashSet<Integer> selectedIds = new LinkedHashSet<>();
    CreationListFragment fragment;
    /**
     * Created on the first follow tap in bindUserHeader and reused after that.
     */
    SocialCircleRepo followPresenter;
    private SocialFeedHelper profileNavigator;
    /**
     * True when the config value newListImageIsLeft equals "0". It decides which image view of the
     * normal row is sized and loaded.
     */
    public boolean imageOnLeft;//图片是否在左边

    public CreationListAdapter(CreationListFragment fragment, String userSubscribeFlag, String listType, String moreFlag, ArrayList<AudioArticleBean> articles, int currentPos, Context context) {
        this.fragment = fragment;
        // The NewsListSetting.newListImageIsLeft config value must be non-null here, since equals
        // is called on it.
        imageOnLeft = ReaderApplication.getInstace().configBean.NewsListSetting.newListImageIsLeft.equals("0");
        this.userSubscribeFlag = userSubscribeFlag;
        this.listType = listType;
        this.moreFlag = moreFlag;
        this.articles = articles;
        this.itemIndex = currentPos;
        this.context = context;
        isOlderVersion = ReaderApplication.getInstace().olderVersion;
        isDarkMode = ReaderApplication.getInstace().isDarkMode;
        // For each count, the app-wide theme flag is checked first and wins when it is the string
        // "true". Only when that flag is not "true" is the column's own setting used, and only if
        // the fragment has a column.
        if (fragment != null&&!fragment.isOwnList) {
            hideReadCount = "true".equals(themeData.isHideContributeReadCount);
            if (!hideReadCount) if (fragment.column != null)
                hideReadCount = fragment.column.getIsHideContributeReadCount();

            hideDiscussCount = "true".equals(themeData.isHideContributeDisucssCount);
            if (!hideDiscussCount) if (fragment.column != null)
                hideDiscussCount = fragment.column.getIsHideContributeDisucssCount();

            hidePraiseCount = "true".equals(themeData.isHideContributePraiseCount);
            if (!hidePraiseCount) if (fragment.column != null)
                hidePraiseCount = fragment.column.getIsHideContributePraiseCount();
        }

    }


    /**
     * Uses centerCrop with the given placeholder resource. When the app is in one-key gray mode,
     * the image view also gets a grayscale filter, so every row image follows that mode.
     */
    private void loadImage(ImageView imageView, String pic, int placeHolder) {
        Glide.with(context).load(pic).placeholder(placeHolder).centerCrop().into(imageView);
        if (ReaderApplication.getInstace().isOneKeyGray)
            ImageFilters.applyGrayscale(imageView);
    }


    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so the adapter can be built before any data arrives.
        return articles == null ? 0 : articles.size();
    }

    private static final int LAYOUT_NORMAL = 0;
    private static final int LAYOUT_BIG_PIC = 1;
    private static final int LAYOUT_3_PIC = 2;

    @Override
    public int getItemViewType(int position) {
        // A big picture wins over three pictures. An item with both flags set to 1 is shown as
        // LAYOUT_BIG_PIC; with neither set it falls back to LAYOUT_NORMAL.
        int articleType = articles.get(position).getArticleType();
        boolean isBigPic = articles.get(position).getBigPic() == 1;//文章类型是否为大图新闻类型
        boolean isThreePic = articles.get(position).getIsTripleGraph() == 1;//文章类型是否为三图新闻类型

        if (isBigPic) return LAYOUT_BIG_PIC;
        if (isThreePic) {
            return LAYOUT_3_PIC;
        }
        return LAYOUT_NORMAL;
    }

    /**
     * The second parameter is compared against selectedIds, so callers pass the item's file ID.
     * When not in select mode, the box is only hidden and its listener is left unchanged.
     */
    private void bindDraftCheckBox(CheckBox draft_button, int position) {
        draft_button.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        if (selectMode) {
            // The old listener is cleared before setChecked. Otherwise restoring the checked state
            // on a recycled row would fire the previous row's listener and add or remove the wrong
            // ID from selectedIds.
            draft_button.setOnCheckedChangeListener(null);
            if (selectedIds.contains(position)) {
                draft_button.setChecked(true);
                draft_button.setBackground(context.getResources().getDrawable(ReaderApplication.getInstace().isOneKeyGray?R.drawable.checkbox_sel_new_icon_gray:R.drawable.checkbox_sel_new_icon));
            } else {
                draft_button.setChecked(false);
                draft_button.setBackground(context.getResources().getDrawable(R.drawable.checkbox_normal_new_icon));
            }
            draft_button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        draft_button.setBackground(context.getResources().getDrawable(ReaderApplication.getInstace().isOneKeyGray?R.drawable.checkbox_sel_new_icon_gray:R.drawable.checkbox_sel_new_icon));
                        selectedIds.add(position);
                    } else {
                        draft_button.setBackground(context.getResources().getDrawable(R.drawable.checkbox_normal_new_icon));
                        selectedIds.remove(position);
                    }
                    // Select-all is reported as on only when the set size equals the list size.
                    // For example, 4 of 5 selected turns it off and sets the delete color as
                    // active.
                    if (fragment!=null){
                        fragment.updateSelectAllIcon(selectedIds.size() == articles.size());
                        fragment.updateDeleteColor(selectedIds.size() > 0);
                    }
                }
            });
        }

    }


    /**
     * Asks the user to confirm withdrawing a published contribution. It is reached from the revoke
     * entry in showMoreDialog.
     */
    public void showRevokeDialog(AudioArticleBean bean, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.block_dialog_custom_view, null);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        // The dialog cannot be cancelled by outside taps or back, so only the cancel and ok
        // buttons close it.
        dialog.setCancelable(false);
        LinearLayout parent_layout = view.findViewById(R.id.parent_layout);
        TextView title = view.findViewById(R.id.title);
        TextView ok = view.findViewById(R.id.ok);
        TextView content = view.findViewById(R.id.content);
        TextView cancel = view.findViewById(R.id.cancle);
        View view2 = view.findViewById(R.id.view2);

        ok.setTextColor(ReaderApplication.getInstace().dialogColor);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing()) dialog.dismiss();
            }
        });

        cancel.setVisibility(View.VISIBLE);
        view2.setVisibility(View.VISIBLE);
        title.setText("确定撤回当前稿件么？");
        content.setText("撤回后将不会在已发布列表中显示。");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Operation code 0 asks the server to revoke this file ID. The list is only
                // updated on a true result and when a fragment exists: the item's status is set to
                // 0, which shows it as under review.
                new ContributePresenter(context).operateContribute(0, "" + bean.getFileID(), new ResultCallback<Boolean>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(Boolean result) {
                        if (result && fragment != null) {
                            articles.get(position).setStatus(0);
                            notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onEmpty(Boolean result) {

                    }
                });
                // The dialog closes as soon as the request is sent, without waiting for the
                // callback.
                if (dialog.isShowing()) dialog.dismiss();
            }
        });
        dialog.show();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The width is 80% of the stored screen width, e.g. 1080 px gives 864 px. It is set after
        // show().
        lp.width = (int) (ReaderApplication.getInstace().screenWidth * 0.8);
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setBackgroundDrawableResource(ReaderApplication.getInstace().isDarkMode ? R.drawable.live_circle_bg_dark : R.drawable.live_circle_bg);

    }

    public void toggleSelectAll() {//全选或取消全选
        if (articles != null) {
            // This works as a toggle by count. If every item is already selected (size equal), it
            // clears all. Otherwise it replaces the set with every item's file ID, e.g. 2 of 5
            // selected becomes all 5.
            if (selectedIds.size() == articles.size()) {
                selectedIds.clear();
            } else {
                selectedIds.clear();
                for (int i = 0; i < articles.size(); i++) {
                    selectedIds.add(articles.get(i).getFileID());
                }
            }
            notifyDataSetChanged();

        }
    }

    /**
     * A full refresh is needed so every visible row shows or hides its checkbox through
     * bindDraftCheckBox.
     */
    public void toggleSelectMode() {
        selectMode = !selectMode;
        notifyDataSetChanged();
    }

    private void bindMoreButton(ImageView more, int position) {
        // Otherwise only the click listener is set here. The button's visibility is not changed in
        // this branch.
        if ("0".equals(moreFlag)) {
            more.setVisibility(View.GONE);
        } else {
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMoreDialog(position);
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A null item leaves the recycled holder exactly as it was last bound.
        AudioArticleBean bean = articles.get(position);
        if (bean == null) return;
        int itemType = getItemViewType(position);
        final CheckBox draft_button;
        DynamicSocialListBean.userInfoBean userInfo = bean.getUserInfo();
        boolean isUnifyPublishTimeFormat = ReaderApplication.getInstace().configBean.NewsListSetting.isUnifyPublishTimeFormat;
        String unifyPatternFormat = ReaderApplication.getInstace().configBean.NewsListSetting.unifyPatternFormat;

        //发表时间
        String publishtime = bean.getPublishTime();
        // With the unified format on, strings that contain "T" and end with "Z" are parsed as ISO
        // timestamps, and others as plain date text, both into unifyPatternFormat. With it off, a
        // relative time is shown. Null or empty times are kept as they are.
        if (publishtime != null && !publishtime.equals("")) {
            if (isUnifyPublishTimeFormat) {
                publishtime = (publishtime.contains("T") && publishtime.endsWith("Z")) ? DateUtil.formatIsoDate(publishtime, unifyPatternFormat) : DateUtil.formatDateText(publishtime, unifyPatternFormat);
            } else {
                publishtime = DateUtil.formatRelativeTime(publishtime);
            }
        }

        // 图片比例
        String propStr = ReaderApplication.getInstace().configBean.NewsListSetting.leftImageShowNormalRatio;
        // An unset ratio leaves resId at 0 and the ratio at 4:3. "1.3334" picks the 4:3
        // placeholder. Any other value is parsed as the ratio and uses the 16:9 placeholder, e.g.
        // "1.7778". A non-numeric value makes Float.valueOf throw NumberFormatException.
        int resId = 0;
        Float imgFraction = 1.3334f;//默认图片比例4:3
        if (StringUtils.isNullOrEmpty(propStr)) {
        } else {
            if (StringUtils.isNullOrEmpty(propStr) || propStr.equals("1.3334")) {
                resId = R.drawable.holder_43;
            } else {
                imgFraction = Float.valueOf(propStr);
                resId = R.drawable.holder_169;
            }
        }

        // The hint text is the prefix "审核提醒：" (audit reminder) followed by the audit result. It is
        // shown only when that result is non-empty.
        String auditInfo = "审核提醒：" + bean.getAuditResult();
        boolean auditVisible = !StringUtils.isNullOrEmpty(bean.getAuditResult());

        String status;
        int circleColor = 0;
        int textColor = 0;
        boolean solid = false;
        int width = 0;
        // Status codes map to badges as follows. 0 is under review, with gray text and a 1 dp gray
        // outline. 1 is published, with light text on a solid fill in the dialog color. 5 is
        // rejected, with light text on a solid gray fill. 10 is draft, which bindStatusText hides.
        // Any other code gets an empty label with zero colors.
        if (bean.getStatus() == 0) {
            textColor = context.getResources().getColor(R.color.gray_999999);
            solid = false;
            width = DensityUtils.dpToPx(context, 1);
            circleColor = textColor;
            status = "审核中";

        } else if (bean.getStatus() == 1) {
            textColor = ReaderApplication.getInstace().dialogColor;
            solid = true;
            circleColor = ReaderApplication.getInstace().dialogColor;
            status = "已发布";
            // For a published item this replaces the dialog-color text set above, so the badge
            // reads as light text on the colored fill.
            textColor = context.getResources().getColor(isDarkMode ? R.color.white_dark : R.color.white_light);

        } else if (bean.getStatus() == 5) {
            textColor = context.getResources().getColor(R.color.gray_999999);
            solid = true;
            circleColor = context.getResources().getColor(R.color.gray_999999);
            status = "未通过";
            textColor = context.getResources().getColor(isDarkMode ? R.color.white_dark : R.color.white_light);

        } else if (bean.getStatus() == 10) {
            status = "草稿";
        } else {
            status = "";
        }

        // The badge has 2 dp corners. The fill or outline color, solidity and stroke width come
        // from the status branch above.
        GradientDrawable background = DrawableUtils.createGradientDrawable(DensityUtils.dpToPx(context, 2), circleColor, solid, width);


        // Counts are turned into labels by appending a suffix, e.g. 12 clicks becomes "12阅读", 3
        // discussions "3评论" and 7 praises "7点赞".
        String readcount = "" + bean.getCountClick() + "阅读";
        String comment = bean.getCountDiscuss() + "评论";
        String like = bean.getCountPraise() + "点赞";

        if (itemType == LAYOUT_NORMAL) {
            CreateNormalItemHolder normalItemHolder = ((CreateNormalItemHolder) holder);
            normalItemHolder.title.setText(bean.getTitle());
            normalItemHolder.time.setText(publishtime);
            normalItemHolder.like.setText(like);

            bindStatusText(normalItemHolder.status, status, textColor, background);


            // Counts are only shown for published items. Each count is hidden on its own when its
            // hide flag is set.
            if (bean.getStatus() == 1) {//展示阅读量评论量
                normalItemHolder.count_layout.setVisibility(View.VISIBLE);

                if (hideReadCount) {
                    normalItemHolder.readcount.setVisibility(View.GONE);
                } else {
                    normalItemHolder.readcount.setText(readcount);
                    normalItemHolder.readcount.setVisibility(View.VISIBLE);
                }

                if (hideDiscussCount) {
                    normalItemHolder.comment.setVisibility(View.GONE);
                } else {
                    normalItemHolder.comment.setText(comment);
                    normalItemHolder.comment.setVisibility(View.VISIBLE);
                }

                if (hidePraiseCount) {
                    normalItemHolder.like.setVisibility(View.GONE);
                } else {
                    normalItemHolder.like.setText(like);
                    normalItemHolder.like.setVisibility(View.VISIBLE);
                }

                // In the normal layout, author mode is applied only inside the published branch.
                // Unpublished normal rows keep their status, time and more views.
                if ("2".equals(listType)) {
                    normalItemHolder.status.setVisibility(View.GONE);
                    normalItemHolder.time.setVisibility(View.GONE);
                    normalItemHolder.more.setVisibility(View.GONE);
                    normalItemHolder.user_header_layout.setVisibility(View.VISIBLE);
                    bindUserHeader(position, normalItemHolder.user_header, normalItemHolder.nick_name, normalItemHolder.user_publish_time, normalItemHolder.follow_tv, normalItemHolder.follow_layout, publishtime, userInfo);


                } else {
                    // When all three counts are hidden, the count row is removed and the more
                    // button is anchored below the title with a -2 dp top margin. Otherwise it
                    // sits below the status badge with no margin.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) normalItemHolder.more.getLayoutParams();
                    if (hideReadCount && hidePraiseCount && hideDiscussCount) {
                        normalItemHolder.count_layout.setVisibility(View.GONE);
                        layoutParams.addRule(RelativeLayout.BELOW, R.id.title);
                        layoutParams.topMargin = DensityUtils.dpToPx(context, -2);
                    } else {
                        layoutParams.addRule(RelativeLayout.BELOW, R.id.status);
                        layoutParams.topMargin = DensityUtils.dpToPx(context, 0);
                    }
                    normalItemHolder.more.setLayoutParams(layoutParams);
                }

            } else {//不展示阅读量评论量
                normalItemHolder.count_layout.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) normalItemHolder.more.getLayoutParams();
                // Unpublished rows have no count row, so the BELOW anchor is dropped and the more
                // button takes the -2 dp top margin.
                layoutParams.removeRule(RelativeLayout.BELOW);
                layoutParams.topMargin = DensityUtils.dpToPx(context, -2);
                normalItemHolder.more.setLayoutParams(layoutParams);
            }

            bindDraftCheckBox(normalItemHolder.draft_button, bean.getFileID());
            draft_button = normalItemHolder.draft_button;
            bindAuditHint(normalItemHolder.audit_hint, auditVisible, auditInfo);
            // Only the right-image case changes visibility here. When the image is on the left,
            // the image visibility comes from the inflated layout.
            if (!imageOnLeft){
                normalItemHolder.right_image.setVisibility(View.VISIBLE);
                normalItemHolder.left_image.setVisibility(View.GONE);
            }
            // The height is 120 dp divided by the ratio, applied to whichever image is used. For
            // example, at density 3 with ratio 1.7778, 360 px / 1.7778 gives 202 px. At the
            // default 4:3, the layout's own height is kept.
            if (imgFraction != 1.3334f) {
                float v = DensityUtils.dpToPx(context, 120);
                int height = (int) (v / imgFraction);
                if (imageOnLeft) {
                    ViewGroup.LayoutParams params = normalItemHolder.left_image.getLayoutParams();
                    params.height = height;
                    normalItemHolder.left_image.setLayoutParams(params);
                } else {
                    ViewGroup.LayoutParams params = normalItemHolder.right_image.getLayoutParams();
                    params.height = height;
                    normalItemHolder.right_image.setLayoutParams(params);
                }
            }
            // A resId of 0 means no placeholder when the ratio setting is empty.
            loadImage(imageOnLeft ? normalItemHolder.left_image : normalItemHolder.right_image, bean.getPic1(), resId);

            bindMoreButton(normalItemHolder.more, position);

        } else if (itemType == LAYOUT_BIG_PIC) {
            CreateBigItemHolder bigItemHolder = ((CreateBigItemHolder) holder);

            // Big rows always use the 16:9 big placeholder, whatever the ratio setting.
            loadImage(bigItemHolder.image, bean.getPic1(), R.drawable.holder_big_169);
            bigItemHolder.title.setText(bean.getTitle());

            bigItemHolder.time.setText(publishtime);

            bindStatusText(bigItemHolder.status, status, textColor, background);
            bindAuditHint(bigItemHolder.audit_hint, auditVisible, auditInfo);
            if (bean.getStatus() == 1) {//展示阅读量评论量
                bigItemHolder.count_layout.setVisibility(View.VISIBLE);
                if (hideReadCount) {
                    bigItemHolder.readcount.setVisibility(View.GONE);
                } else {
                    bigItemHolder.readcount.setText(readcount);
                    bigItemHolder.readcount.setVisibility(View.VISIBLE);
                }

                if (hideDiscussCount) {
                    bigItemHolder.comment.setVisibility(View.GONE);
                } else {
                    bigItemHolder.comment.setText(comment);
                    bigItemHolder.comment.setVisibility(View.VISIBLE);
                }

                if (hidePraiseCount) {
                    bigItemHolder.like.setVisibility(View.GONE);
                } else {
                    bigItemHolder.like.setText(like);
                    bigItemHolder.like.setVisibility(View.VISIBLE);
                }
            } else {
                bigItemHolder.count_layout.setVisibility(View.GONE);
            }

            bindDraftCheckBox(bigItemHolder.draft_button, bean.getFileID());
            draft_button = bigItemHolder.draft_button;

            bindMoreButton(bigItemHolder.more, position);

            // Unlike the normal layout, big rows switch to author mode for any status once the
            // list type is "2".
            if ("2".equals(listType)) {
                bigItemHolder.status.setVisibility(View.GONE);
                bigItemHolder.time.setVisibility(View.GONE);
                bigItemHolder.more.setVisibility(View.GONE);
                bigItemHolder.user_header_layout.setVisibility(View.VISIBLE);
                bindUserHeader(position, bigItemHolder.user_header, bigItemHolder.nick_name, bigItemHolder.user_publish_time, bigItemHolder.follow_tv, bigItemHolder.follow_layout, publishtime, userInfo);
            }

        } else if (itemType == LAYOUT_3_PIC) {
            CreatePic3ItemHolder pic3ItemHolder = ((CreatePic3ItemHolder) holder);


            // The same ratio is applied to all three picture containers, so the three images line
            // up at equal heights.
            pic3ItemHolder.pic_layout1.setRatioCusCode(imgFraction);
            pic3ItemHolder.pic_layout2.setRatioCusCode(imgFraction);
            pic3ItemHolder.pic_layout3.setRatioCusCode(imgFraction);


            loadImage(pic3ItemHolder.pic1, bean.getPic1(), resId);
            loadImage(pic3ItemHolder.pic2, bean.getPic2(), resId);
            loadImage(pic3ItemHolder.pic3, bean.getPic3(), resId);

            pic3ItemHolder.title.setText(bean.getTitle());
            pic3ItemHolder.time.setText(publishtime);
            // This text is set again by bindStatusText below, which also hides it for drafts.
            pic3ItemHolder.status.setText(status);
            bindDraftCheckBox(pic3ItemHolder.draft_button, bean.getFileID());
            bindMoreButton(pic3ItemHolder.more, position);
            draft_button = pic3ItemHolder.draft_button;

            bindStatusText(pic3ItemHolder.status, status, textColor, background);
            bindAuditHint(pic3ItemHolder.audit_hint, auditVisible, auditInfo);
            if (bean.getStatus() == 1) {//展示阅读量评论量
                pic3ItemHolder.count_layout.setVisibility(View.VISIBLE);
                if (hideReadCount) {
                    pic3ItemHolder.readcount.setVisibility(View.GONE);
                } else {
                    pic3ItemHolder.readcount.setText(readcount);
                    pic3ItemHolder.readcount.setVisibility(View.VISIBLE);
                }

                if (hideDiscussCount) {
                    pic3ItemHolder.comment.setVisibility(View.GONE);
                } else {
                    pic3ItemHolder.comment.setText(comment);
                    pic3ItemHolder.comment.setVisibility(View.VISIBLE);
                }
                if (hidePraiseCount) {
                    pic3ItemHolder.like.setVisibility(View.GONE);
                } else {
                    pic3ItemHolder.like.setText(like);
                    pic3ItemHolder.like.setVisibility(View.VISIBLE);
                }
            } else {
                pic3ItemHolder.count_layout.setVisibility(View.GONE);
            }
            if ("2".equals(listType)) {
                pic3ItemHolder.status.setVisibility(View.GONE);
                pic3ItemHolder.time.setVisibility(View.GONE);
                pic3ItemHolder.more.setVisibility(View.GONE);
                pic3ItemHolder.user_header_layout.setVisibility(View.VISIBLE);
                bindUserHeader(position, pic3ItemHolder.user_header, pic3ItemHolder.nick_name, pic3ItemHolder.user_publish_time, pic3ItemHolder.follow_tv, pic3ItemHolder.follow_layout, publishtime, userInfo);
            }

        } else {
            // An unknown view type binds nothing. The row click then does nothing in select mode,
            // since there is no checkbox.
            draft_button = null;
        }

        // The listener captures this bind's bean, position and checkbox. A rebind after any list
        // change replaces it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//稿件点击
                if (selectMode) {//选择模式触发checkbox点击事件
                    if (draft_button != null) {
                        // Toggling the checkbox fires the listener from bindDraftCheckBox, so a
                        // row tap updates selectedIds and the fragment icons the same way a
                        // checkbox tap does.
                        draft_button.setChecked(!draft_button.isChecked());
                    }

                } else {
                    // Drafts (10), items under review (0) and rejected items (5) open the edit
                    // screen. The config flag chooses the new or old publish activity, and the
                    // item is passed as changeData. This happens only after BanDialog.checkShutUp
                    // reports true.
                    if ("10".equals("" + bean.getStatus()) || "0".equals("" + bean.getStatus()) || "5".equals("" + bean.getStatus())) {//草稿、审核中或未通过的稿件点击时弹出编辑稿件页面
                        BanDialog.getInstance().checkShutUp(context, new BanDialog.ShutUpCallback() {
                            @Override
                            public void onResult(boolean canShutUp) {
                                if (canShutUp) {
                                    Intent intent = new Intent();
                                    intent.putExtra("isSubList", "1".equals(userSubscribeFlag) ? true : false);
                                    boolean creation_new_style = ReaderApplication.getInstace().configBean.FenceSetting.creation_new_style;
                                    if (creation_new_style) {
                                        intent.setClass(context, PublishCreationActivity.class);
                                    } else {
                                        intent.setClass(context, PublishCreationActivityOld.class);
                                    }
                                    intent.putExtra("changeData", articles.get(position));
                                    context.startActivity(intent);
                                }
                            }
                        });

                    } else {//点击其他状态的稿件
                        // Other statuses are opened for viewing. Article type 2 goes to the video
                        // detail page when the new original-video details setting is on.
                        // Everything else goes to the news detail page with type "13".
                        if (bean.getArticleType() == 2 && ReaderApplication.getInstace().configBean.DetailsSetting.isUseNewOriginalVideDetails) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("news_id", bean.getFileID());
                            bundle.putInt("column_id", 0);
                            bundle.putString("article_type", "" + bean.getArticleType());
                            bundle.putString("news_title", bean.getTitle());
                            bundle.putString("currentPos", "" + 0);
                            Intent intent = new Intent();
                            intent.putExtras(bundle);
                            intent.setClass(context, VideoDetailsActivity.class);
                            context.startActivity(intent);

                        } else {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString("news_title", bean.getTitle());
                            bundle.putInt("news_id", bean.getFileID());
                            bundle.putString("column_url", bean.getContentUrl());
                            bundle.putString("isUserSubscribe", userSubscribeFlag);
                            bundle.putString("type", "" + 13);//发送稿件类型与其他区分开
                            intent.putExtras(bundle);

                            intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
                            context.startActivity(intent);
                        }

                    }
                }

            }
        });
    }

    /**
     * The hint background is a solid light-gray fill with 2 dp corners. It is rebuilt on every
     * bind.
     */
    private void bindAuditHint(TextView audit_hint, boolean auditVisible, String auditInfo) {
        if (auditVisible) {
            audit_hint.setVisibility(View.VISIBLE);

            audit_hint.setText(auditInfo);
            GradientDrawable gradientDrawable = DrawableUtils.createGradientDrawable(DensityUtils.dpToPx(context, 2), Color.parseColor("#F6F6F6"), true, 0);
            audit_hint.setBackground(gradientDrawable);
        } else {
            audit_hint.setVisibility(View.GONE);
        }
    }

    private void bindStatusText(TextView status_tv, String status, int textColor, GradientDrawable background) {
        // Draft badges are hidden. Every other label, including the empty one for unknown codes,
        // is shown with the given colors.
        if (status.contains("草稿")) {
            status_tv.setVisibility(View.GONE);
        } else {
            status_tv.setVisibility(View.VISIBLE);
            status_tv.setText(status);
            status_tv.setTextColor(textColor);
            status_tv.setBackground(background);
        }
    }

    /**
     * The position refers to the articles list; the follow success callback uses it to re-read the
     * item. The userInfo argument must be non-null, since its fields are read directly.
     */
    final void bindUserHeader(int position, ImageView user_header, TextView nick_name, TextView user_publish_time, TextView follow_tv, RelativeLayout follow_layout, String publishtime, DynamicSocialListBean.userInfoBean userInfo) {
        //头像
        loadImage(user_header, userInfo.avatar, R.drawable.sub_normal_icon11);
        user_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The profile helper is created on the first avatar tap and reused after that.
                if (profileNavigator == null) {
                    profileNavigator = new SocialFeedHelper();
                }
                profileNavigator.openUserOrOwnProfile(context, userInfo.uid, 4, 0);
            }
        });
        //用户昵称
        nick_name.setText(StringUtils.isEmpty(userInfo.nickName) ? "注销用户" : userInfo.nickName);
        user_publish_time.setText("" + publishtime);
        //关注状态处理
        String uid = ApiUrls.commonParams().get("uid");
        if (uid.equals(userInfo.uid)) {
            follow_layout.setVisibility(View.INVISIBLE);
        } else {
            follow_layout.setVisibility(View.VISIBLE);
            String isFollow = userInfo.isFollow;
            int followColor;
            // An isFollow value of "0" means not yet following. That shows "关注" (follow) in the
            // dialog color with a tinted icon; any other value shows "已关注" (following) in gray
            // with no icon.
            if ("0".equals(isFollow)) {
                followColor = ReaderApplication.getInstace().dialogColor;
            } else {
                followColor = context.getResources().getColor(R.color.gray_999999);
            }

            GradientDrawable background = DrawableUtils.createGradientDrawable(DensityUtils.dpToPx(context, 20), followColor, false, DensityUtils.dpToPx(context, 1));
            follow_tv.setTextColor(followColor);
            String tip = "0".equals(isFollow) ? "关注" : "已关注";
            follow_tv.setText(tip);
            follow_layout.setBackground(background);
            if ("0".equals(isFollow)) {
                // mutate() gives this view its own drawable copy, so the tint does not spread to
                // other users of the resource. Its bounds are the intrinsic minimum size minus 10
                // dp, or 12 dp when DeviceCheck reports HarmonyOS or isAtLeastP.
                final Drawable drawable = context.getResources().getDrawable(R.drawable.custom_column).mutate();
                int a = 10;
                if (DeviceCheck.isHarmonyOs() || DeviceCheck.isAtLeastP()) {
                    a = 12;
                }
                drawable.setBounds(0, 0, drawable.getMinimumWidth() - DensityUtils.dpToPx(context, a), drawable.getMinimumHeight() - DensityUtils.dpToPx(context, a));
                drawable.setColorFilter(new PorterDuffColorFilter(followColor, PorterDuff.Mode.SRC_IN));
                follow_tv.setCompoundDrawables(drawable
                        , null, null, null);
            } else {
                follow_tv.setCompoundDrawables(null
                        , null, null, null);
            }

            follow_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A logged-out user only gets a OneKeyLoginHelper built for this Activity; no
                    // follow request is sent.
                    if (!UserSession.loggedIn) {//未登录

                        OneKeyLoginHelper loginHelper = new OneKeyLoginHelper((Activity) context, context, null);
                        return;
                    }
                    if (followPresenter == null) followPresenter = new SocialCircleRepo(context);

                    // The action follows the state captured at bind time: "follow" when isFollow
                    // was "0", otherwise "unfollow".
                    followPresenter.followUser(uid, userInfo.uid, "0".equals(isFollow) ? "follow" : "unfollow", new ResultCallback<String>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(String result) {
                            // On success the stored isFollow is flipped between "0" and "1". This
                            // header is then rebound with the same views, which redraws the button
                            // and attaches a listener for the new state.
                            DynamicSocialListBean.userInfoBean info = articles.get(position).getUserInfo();
                            info.isFollow = ("0".equals(info.isFollow) ? "1" : "0");
                            articles.get(position).setUserInfo(info);
                            bindUserHeader(position, user_header, nick_name, user_publish_time, follow_tv, follow_layout, publishtime, articles.get(position).getUserInfo());
                        }

                        @Override
                        public void onEmpty(String result) {

                        }
                    });
                }
            });

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == LAYOUT_NORMAL) {
            // Rows are inflated with a null parent. The *_older layouts are used when the
            // older-version mode is on.
            View view = LayoutInflater.from(context).inflate(isOlderVersion ? R.layout.creation_list_normal_item_layout_older : R.layout.creation_list_normal_item_layout, null);
            return new CreateNormalItemHolder(view);
        } else if (viewType == LAYOUT_BIG_PIC) {
            View view = LayoutInflater.from(context).inflate(isOlderVersion ? R.layout.creation_list_big_item_layout_older : R.layout.creation_list_big_item_layout, null);
            return new CreateBigItemHolder(view);
        } else if (viewType == LAYOUT_3_PIC) {
            View view = LayoutInflater.from(context).inflate(isOlderVersion ? R.layout.creation_list_pic3_item_layout_older : R.layout.creation_list_pic3_item_layout, null);

            return new CreatePic3ItemHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(isOlderVersion ? R.layout.creation_list_normal_item_layout_older : R.layout.creation_list_normal_item_layout, null);

            return new CreateNormalItemHolder(view);
        }
    }


    /**
     * Builds the per-item action sheet at the bottom of the screen: 30 dp narrower than the screen
     * width, wrap-content height, transparent window background, and the global audio animation
     * style.
     */
    public void showMoreDialog(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.creation_item_more_dialog_layout, null);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        Window dialogWindow = dialog.getWindow();
        //设置显示的位置
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);    // 消除边距
        dialogWindow.setWindowAnimations(R.style.GlobalAudioStyle);          // 添加动画
        int screenWidth = ReaderApplication.getInstace().screenWidth;
        dialogWindow.setLayout(screenWidth - DensityUtils.dpToPx(context, 30), -2);

        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        TextView cancle = view.findViewById(R.id.cancle);
        View top_button_layout = view.findViewById(R.id.top_button_layout);
        View divide_line1 = view.findViewById(R.id.divide_line1);
        LinearLayout delete = view.findViewById(R.id.delete);
        View line2 = view.findViewById(R.id.line2);
        LinearLayout share = view.findViewById(R.id.share);
        LinearLayout change = view.findViewById(R.id.change);
        LinearLayout revocation = view.findViewById(R.id.revocation);
        View revocation_line1 = view.findViewById(R.id.revocation_line1);

        // The top button group and the cancel button share one rounded drawable with 10 dp corners
        // in the card color for the current theme.
        GradientDrawable upCorner = DrawableUtils.createGradientDrawable(DensityUtils.dpToPx(context, 10), context.getResources().getColor(ReaderApplication.getInstace().isDarkMode ? R.color.card_bg_color_dark : R.color.card_bg_color_light), true, 0);
        top_button_layout.setBackground(upCorner);
        cancle.setBackground(upCorner);
        AudioArticleBean bean = articles.get(position);
        int status = bean.getStatus();
        // Status decides the actions. Under review and drafts hide share and revoke. Published
        // hides change and shows revoke. Rejected hides share and revoke. Other codes hide revoke
        // only.
        if (status == 0 || status == 10) {//审核中或者是草稿
            share.setVisibility(View.GONE);
            revocation.setVisibility(View.GONE);
            revocation_line1.setVisibility(View.GONE);

        } else if (status == 1) {//已发布
            change.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
            revocation.setVisibility(View.VISIBLE);
            revocation_line1.setVisibility(View.VISIBLE);
        } else if (status == 5) {//未通过
            share.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
            revocation.setVisibility(View.GONE);//未通过时，无撤回按钮
            revocation_line1.setVisibility(View.GONE);
        } else {
            revocation.setVisibility(View.GONE);
            revocation_line1.setVisibility(View.GONE);
        }
        //看的别人
        if (fragment != null) {
            String originUid = fragment.originUid;
            String uid = ApiUrls.commonParams().get("uid");
            if (!uid.equals(originUid) && !StringUtils.isEmpty(originUid)) {
                delete.setVisibility(View.GONE);
                divide_line1.setVisibility(View.GONE);
                change.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
                revocation.setVisibility(View.GONE);
                revocation_line1.setVisibility(View.GONE);
            }
        }


        revocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // The revoke confirmation is opened after the sheet closes, with the same bean and
                // position.
                showRevokeDialog(bean, position);
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Code 2 is sent for delete. On success, the row holding the deleted item is
                // removed.
                new ContributePresenter(context).operateContribute(2, "" + (bean.getFileID()), new ResultCallback<Boolean>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(Boolean result) {
                        // The item is removed by object, not by position. Nothing changes unless
                        // the result is TRUE and the item was still in the list.
                        if (Boolean.TRUE.equals(result) && articles.remove(bean)) {
                            notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onEmpty(Boolean result) {

                    }
                });


            }
        });
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet stays open when the user may not edit; it is dismissed only after the
                // edit screen is started.
                BanDialog.getInstance().checkShutUp(context, new BanDialog.ShutUpCallback() {
                    @Override
                    public void onResult(boolean canShutUp) {
                        if (canShutUp) {
                            Intent intent = new Intent();
                            intent.putExtra("isSubList", "1".equals(userSubscribeFlag) ? true : false);
                            boolean creation_new_style = ReaderApplication.getInstace().configBean.FenceSetting.creation_new_style;
                            if (creation_new_style) {
                                intent.setClass(context, PublishCreationActivity.class);
                            } else {
                                intent.setClass(context, PublishCreationActivityOld.class);
                            }
                            intent.putExtra("changeData", bean);
                            context.startActivity(intent);
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    }
                });
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

                // The share uses target type "13" and falls back to the first picture when there
                // is no share picture.
                NewShareAlertDialogRecyclerview mShareAlertDialog = new NewShareAlertDialogRecyclerview(context, bean.getTitle(),
                        bean.getColumnID(), bean.getColumnName(), bean.getAbstractX(),
                        "13", "0", !StringUtils.isNullOrEmpty(bean.getSharePic()) ? bean.getSharePic() : bean.getPic1(), "", "" + bean.getFileID(),
                        "" + bean.getLinkID(), null, null);

                mShareAlertDialog.createShareDialog((Activity) context, false, 10);
                mShareAlertDialog.setTargetType("13");
                // When sharing is closed for the item (value 1), the dialog opens without its list
                // of share routes.
                if (bean.getShareClosed() == 1) {//分享关闭
                    mShareAlertDialog.hideShareRouteList();
                }
                mShareAlertDialog.showShareDialog();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

            }
        });

        // Everything is configured before show(), so the visibility rules and listeners apply from
        // the first frame.
        dialog.show();

    }

}
