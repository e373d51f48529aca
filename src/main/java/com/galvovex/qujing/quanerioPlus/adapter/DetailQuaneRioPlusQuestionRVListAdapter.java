/*
 * Binds a list of question entries, each with an optional answer, into rows that show names,
 * avatars, relative times with location, expandable text and a praise counter. onBindViewHolder
 * reads the entry at a position, fills the holder's views and attaches click handlers. The praise
 * handler updates the entry and a local store at once, then fetches an app token, signs the
 * request parameters and posts them. On a reply that parses, it passes the token to the caller's
 * PraiseCallback. Expansion state is kept per position in a map shared across binds, and the local
 * store decides which rows show as already praised.
 */
package com.galvovex.qujing.quanerioPlus.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.quanerioPlus.bean.QuaneRioPlusQuestListResponse.ListEntity;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.DateUtil;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.DrawableUtils;
import com.galvovex.qujing.view.CircleImageView;
import com.galvovex.qujing.widget.ExpandableTextView;
import com.galvovex.qujing.widget.MoreTextView2;

import analytics.PraiseCallback;
import analytics.ApiUrls;

import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.crypto.SignUtils;
import app.db.QuaneRioPlusQuestDao;
import app.gray.ImageFilters;
import app.gray.Logger2;
import app.network.ApiClientFactory;
import app.network.ApiService;
import app.user.SocialFeedHelper;

import app.util4.ToastUtils;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailQuaneRioPlusQuestionRVListAdapter extends RecyclerView.Adapter<DetailQuaneRioPlusQuestionRVListAdapter.ViewHolder> {
    /**
     * Backing list shared with the caller; getItemCount treats null as empty, but onBindViewHolder
     * reads it directly.
     */
    public ArrayList<ListEntity> questions;

    /**
     * Application context cast to ThemeData; themeGray equal to 1 switches avatars to grayscale
     * and picks the gray praise icon.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Read once when the adapter is built, so a later change to the application's color is not
     * seen by this adapter.
     */
    private int dialogColor = ReaderApplication.getInstace().dialogColor;
    /**
     * Local record of praised questions: a row whose qid is found here shows the praised icon and
     * ignores further praise taps.
     */
    private QuaneRioPlusQuestDao praiseStore;
    private Context context;

    /**
     * 记录是否点击展开状态
     */
    private HashMap<Integer, Boolean> expandedStates = new HashMap<>();

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Null until setOnItemClickListener is called; row taps do nothing while it is null.
     */
    public OnItemClickListener itemClickListener = null;

    public DetailQuaneRioPlusQuestionRVListAdapter(Context con, PraiseCallback callback, ArrayList<ListEntity> questions) {
        this.context = con;
        this.praiseCallback = callback;
        this.questions = questions;
        // The store is created from the same context used for Glide loads and resources during
        // binding.
        praiseStore = new QuaneRioPlusQuestDao(con);
    }

    @Override
    public int getItemCount() {
        return questions != null ? questions.size() : 0;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final ListEntity entity = questions.get(position);
        // A null entry returns before any view is set, so the row keeps whatever a previous bind
        // left in it.
        if (entity == null) return;
        // Corner radius is 5dp converted to pixels for this screen, filled with dialogColor.
        holder.ask_icon.setBackground(DrawableUtils.createRoundRectDrawable(DensityUtils.dip2px(context, 5.0F), dialogColor, true,
                0));

        String nickname = entity.getAskUserName();
        // Blank or missing names show a fixed placeholder name instead.
        holder.tvQuanerioPlusAskName.setText(StringUtils.isNullOrBlank(nickname) ? "注销用户" : nickname);
// 按位置记录每条内容的展开状态
        boolean isExpanded = false;
        // No entry for this position means it has not been measured yet, so it starts collapsed.
        if (expandedStates.get(position) != null) {
            isExpanded = expandedStates.get(position);
        }
        holder.moreTv.setExpandableText(isExpanded, 4, entity.getContent(), new MoreTextView2.LineCountListener() {
            @Override
            public void onLinesCounted(int lines, int totaLines) {
                boolean isExpand = totaLines > lines;
                expandedStates.put(position, isExpand);
                holder.moreTv.setDownImgVisiable(isExpand);
            }
        });


        // 提问者头像
        if (!StringUtils.isEmpty(entity.getAskFaceUrl())) {

            // RESOURCE caching keeps the transformed image on disk; the placeholder shows until
            // the load completes.
            Glide.with(context).load(entity.getAskFaceUrl()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.sub_normal_icon11).into(holder.imgQuanerioPlusAskFace);

        } else {
            holder.imgQuanerioPlusAskFace.setImageResource(R.drawable.sub_normal_icon11);
        }
        // Applied on every bind when themeGray is 1, whichever branch set the image.
        if (themeData.themeGray == 1) {

            ImageFilters.applyGrayscale(holder.imgQuanerioPlusAskFace);

        }
        holder.imgQuanerioPlusAskFace.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The asker's uid is turned into a string by concatenation before opening the user
                // page.
                SocialFeedHelper.openUserPage(context, "" + entity.getUid(), 4, 0);
            }
        });
        // With no answer text, the answer block and its content are hidden; otherwise both are
        // shown and filled.
        if (!StringUtils.isEmpty(entity.getAnswerContent())) {
            holder.llQuanerioPlusAnswer.setVisibility(View.VISIBLE);
            holder.tvQuanerioPlusAnswerContent.setVisibility(View.VISIBLE);
            String answerName = entity.getAnswerName();
            holder.tvQuanerioPlusAnswerName.setText(StringUtils.isNullOrBlank(answerName) ? "注销用户" : answerName);
            // A fresh SparseBooleanArray on each bind means the collapse state handed to the
            // answer view starts empty every time, unlike the asker text's map above.
            SparseBooleanArray mCollapsedStatus = new SparseBooleanArray();
            holder.tvQuanerioPlusAnswerContent.setCollapsibleText(entity.getAnswerContent(), mCollapsedStatus, position);
            if (!StringUtils.isEmpty(entity.getAnswerFaceUrl())) {
                Glide.with(context).load(entity.getAnswerFaceUrl()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.sub_normal_icon11).into(holder.imgQuanerioPlusAnswerFace);

            } else {
                holder.imgQuanerioPlusAnswerFace.setImageResource(R.drawable.sub_normal_icon11);
            }

            if (themeData.themeGray == 1) {
                ImageFilters.applyGrayscale(holder.imgQuanerioPlusAnswerFace);

            }
        } else {
            holder.llQuanerioPlusAnswer.setVisibility(View.GONE);
            holder.tvQuanerioPlusAnswerContent.setVisibility(View.GONE);
        }
        // Dates are set only when a time string exists; the relative time is followed directly by
        // the location text, with no separator.
        if (!StringUtils.isEmpty(entity.getCreateTime())) {
            String askIpLocation = entity.getIpLocation();
            holder.tvQuanerioPlusAskDate.setText(DateUtil.formatRelativeTime(entity.getCreateTime()) + askIpLocation);
        }
        if (!StringUtils.isEmpty(entity.getAnswerTime())) {
            String answerIpLocation = entity.getAnswerIpLocation();
            holder.tvQuanerioPlusAnswerDate.setText(DateUtil.formatRelativeTime(entity.getAnswerTime()) + answerIpLocation);
        }

        // Praised state comes from the local store, not the server, so it holds across scrolling
        // and rebinding.
        if (praiseStore.queryById(entity.getQid()) != null) {
            holder.imgQuanerioAnwserGreatImage.setVisibility(View.GONE);
            holder.imgQuanerioAnwserCancelImage.setVisibility(View.VISIBLE);
        } else {
            holder.imgQuanerioAnwserGreatImage.setVisibility(View.VISIBLE);
            holder.imgQuanerioAnwserCancelImage.setVisibility(View.GONE);
        }
        holder.tvQuanerioPlusAnswerGreatCount.setText(String.valueOf(entity.getPraiseCount()));
        // The +1 label starts hidden; the animation listener shows it only while the animation
        // runs.
        holder.tvQuanerioAnwserDianzan1.setVisibility(View.GONE);
        holder.tvQuanerioAnwserDianzan1.setTextColor(dialogColor);
        // The cancel icon is converted to a bitmap and tinted with dialogColor on every bind,
        // producing a new BitmapDrawable each time.
        Drawable greatCancle = context.getResources().getDrawable(themeData.themeGray == 1 ? R.drawable.great_image_cancle_gray : R.drawable.great_cancel_button_new);
        Bitmap bitmap = BitmapUtils.drawableToBitmap(greatCancle);
        bitmap = BitmapUtils.tintBitmap(bitmap, dialogColor);
        Drawable cancleDrawable = new BitmapDrawable(bitmap);
        holder.imgQuanerioAnwserCancelImage.setImageDrawable(cancleDrawable);
        holder.llQuanerioPlusAnswerGreat.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The visible cancel image marks the row as praised, so a second tap only shows a
                // message and sends nothing.
                if (holder.imgQuanerioAnwserCancelImage.getVisibility() == View.VISIBLE) {
                    ToastUtils.show(context.getString(R.string.comment_dianzan_des));
                    return;
                }
                // The icon swap and animation are skipped if the count view is missing, but the
                // count, store and request below still run.
                if (holder.tvQuanerioPlusAnswerGreatCount != null) {
                    holder.imgQuanerioAnwserGreatImage.setVisibility(View.GONE);
                    holder.imgQuanerioAnwserCancelImage.setVisibility(View.VISIBLE);


                    Animation animation = AnimationUtils.loadAnimation(context, R.anim.dianzan);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            // The label shows the count before the increment when the animation
                            // starts, then adds one at the end. The entity is incremented
                            // synchronously below, before the animation runs, so one is taken off
                            // here and the stored count is shown at the end.
                            holder.tvQuanerioPlusAnswerGreatCount.setText((entity.getPraiseCount() - 1) + "");
                            holder.tvQuanerioAnwserDianzan1.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            holder.tvQuanerioPlusAnswerGreatCount.setText(entity.getPraiseCount() + "");
                            holder.tvQuanerioAnwserDianzan1.setVisibility(View.GONE);
                            holder.tvQuanerioAnwserDianzan1.clearAnimation();
                        }
                    });
                    // The animation plays on the +1 label; the count text is changed by its start
                    // and end callbacks.
                    holder.tvQuanerioAnwserDianzan1.startAnimation(animation);

                }

                // The count and the store record are updated before the request is sent; a failed
                // request shows a message and leaves both as they are.
                entity.setPraiseCount(entity.getPraiseCount() + 1);
                praiseStore.insert(entity);
                // A fresh app token is fetched for every praise; it feeds the signing key and is
                // also sent with the request.
                ApiClient.getInstance().fetchAppToken(new ResultCallback<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(final String appToken) {

                        HashMap<String, String> hashMap = ApiUrls.commonParams();
                        // Common parameters are read once into hashMap, so the uid, nonce and
                        // timestamp sent match those used in the signature.
                        String uid = hashMap.get("uid");

                        HashMap parameros = buildPraiseParams("" + entity.getQid());
                        try {
                            parameros.put("deviceID", hashMap.get("deviceID"));
                            parameros.put("source", hashMap.get("source"));
                            parameros.put("uid", uid);
                            String nonce = hashMap.get("nonce");
                            String deviceID = hashMap.get("deviceID");
                            String version = hashMap.get("resVersion");
                            // The signature key is built from the token and the API path. The
                            // signed text joins tenant, nonce, timeStamp, version, appVersion,
                            // resVersion, qid, uid, deviceID and source in that order with no
                            // separators, so changing the order or any value changes the
                            // signature.
                            String sign = SignUtils.sign(StringUtils.buildSignKey(appToken, "/api/submitAskPlusQuestionEventDy"), hashMap.get("tenant") + nonce
                                    + hashMap.get("timeStamp")
                                    + hashMap.get("version")
                                    + hashMap.get("appVersion")
                                    + version
                                    + parameros.get("qid")
                                    + uid
                                    + deviceID
                                    + hashMap.get("source"));
                            parameros.put("sign", sign);
                            // The service and call are kept in adapter fields and replaced on each
                            // praise tap.
                            apiService = ApiClientFactory.createService(ApiService.class);
                            String url = getSubmitUrl();
                            // The body is built from the same parameter map that carries the sign
                            // entry.
                            String postStr = StringUtils.buildPostBody(null, parameros);
                            call = apiService.postFormWithAuthToken(postStr, url, parameros, hashMap.get("tenant"), appToken,
                                    hashMap.get("timeStamp"), nonce, hashMap.get("version"), hashMap.get("UserAgent"));
                            call.enqueue(new Callback() {
                                @Override
                                public void onFailure(Call call, Throwable t) {

                                    ToastUtils.show(context.getString(R.string.base_operator_fail));
                                }

                                @Override
                                public void onResponse(Call call, Response response) {
                                    if (response != null && response.isSuccessful()) {
                                        // The body's string form is parsed as JSON; a reply
                                        // without an integer praiseCount throws JSONException,
                                        // which is swallowed, so the callback is not invoked.
                                        if (!StringUtils.isEmpty(response.body().toString())) {
                                            try {
                                                JSONObject result = new JSONObject(response.body().toString());
                                                int praiseCount = result.getInt("praiseCount");
                                                if (praiseCount > 0) {
                                                    Logger2.warn("prise-onSuccess", "prise-onSuccess:" + praiseCount);
                                                }
                                                // The callback receives the token used for this
                                                // request.
                                                praiseCallback.priaseResult(appToken);
                                            } catch (JSONException e) {

                                            }
                                        }
                                    }
                                }
                            });
                        } catch (GeneralSecurityException e) {
                            // If signing fails, no request is sent and no message is shown; the
                            // local count and store were already updated.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onEmpty(String message) {
                        // Reached when no token is returned; the local increment made above stays.
                        ToastUtils.show(context.getString(R.string.base_operator_fail));
                    }
                });
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Reports the position this row was bound with.
                    itemClickListener.onItemClick(position);
                }
            }
        });

    }

    @Override
    public DetailQuaneRioPlusQuestionRVListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so RecyclerView adds the row itself while parent still supplies
        // the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_quanerio_plus_detail_question_item, parent, false);
        return new ViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_quanerio_plus_ask_face)
        CircleImageView imgQuanerioPlusAskFace;
        @BindView(R.id.ask_icon)
        TextView ask_icon;
        @BindView(R.id.tv_quanerio_plus_ask_name)
        TextView tvQuanerioPlusAskName;
        @BindView(R.id.tv_quanerio_plus_ask_date)
        TextView tvQuanerioPlusAskDate;
        @BindView(R.id.moreTv)
        MoreTextView2 moreTv;
        @BindView(R.id.img_quanerio_plus_answer_face)
        CircleImageView imgQuanerioPlusAnswerFace;
        @BindView(R.id.tv_quanerio_plus_answer_name)
        TextView tvQuanerioPlusAnswerName;
        @BindView(R.id.tv_quanerio_plus_answer_date)
        TextView tvQuanerioPlusAnswerDate;
        @BindView(R.id.tv_quanerio_plus_answer_content)
        ExpandableTextView tvQuanerioPlusAnswerContent;
        @BindView(R.id.ll_quanerio_plus_answer)
        View llQuanerioPlusAnswer;
        @BindView(R.id.view_quanerio_plus_line)
        View viewQuanerioPlusLine;
        @BindView(R.id.ll_quanerio_plus_answer_great)
        LinearLayout llQuanerioPlusAnswerGreat;
        @BindView(R.id.tv_quanerio_plus_answer_great_count)
        TextView tvQuanerioPlusAnswerGreatCount;
        @BindView(R.id.tv_quanerio_anwser_dianzan_1)
        TextView tvQuanerioAnwserDianzan1;
        @BindView(R.id.img_quanerio_anwser_great_image)
        ImageView imgQuanerioAnwserGreatImage;
        @BindView(R.id.img_quanerio_anwser_cancel_image)
        ImageView imgQuanerioAnwserCancelImage;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView; each id must exist in the row layout or
            // binding fails.
            ButterKnife.bind(this, itemView);
        }
    }

    private PraiseCallback praiseCallback;
    Call call;
    private ApiService apiService;


    /**
     * Holds the site id and qid; the caller adds deviceID, source, uid and sign before posting.
     */
    private HashMap buildPraiseParams(String qid) {
        HashMap parameros = null;
        try {
            parameros = new HashMap();
            parameros.put("sid", "YOUR_SITE_ID");
            parameros.put("qid", qid + "");
            return parameros;
        } catch (Exception e) {
            parameros = null;
        }
        return parameros;
    }

    /**
     * The path in this address is the same one passed to the signing key, so the two must stay in
     * step.
     */
    private String getSubmitUrl() {

        return "https://h5.api-host.example/api/submitAskPlusQuestionEventDy";
    }
}
