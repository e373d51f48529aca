/*
 * Lists the user's own questions, one row per entry of the list passed in. Each row shows a status
 * label and status line, the question text, when and where it was asked, and a replied icon.
 * getView reuses recycled rows through the holder stored as the tag. The status label is built as
 * HTML: a grey prefix followed by the status word in the inherited dialogColor. A tap opens the
 * answer detail screen when the question has an answer, converting the entry to that screen's
 * question type; otherwise it opens the session's detail screen.
 */
package com.galvovex.qujing.quanerioPlus.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.quanerioPlus.bean.QuaneRioPlusQuestListResponse;
import com.galvovex.qujing.quanerioPlus.bean.MyQuaneRioQuestionBean;
import com.galvovex.qujing.quanerioPlus.ui.QuaneRioPlusDetailActivity;
import com.galvovex.qujing.quanerioPlus.ui.QuaneRioPlusQuestionDetailActivity;
import com.galvovex.qujing.base.ThemedBaseAdapter;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.TypefaceTextViewInCircle;

import java.util.List;

import storage.CacheManager;

public class MyQuaneRioQuestionListAdatper extends ThemedBaseAdapter {
    /**
     * Backing rows, held by reference; every position used by getCount, getItem and getView
     * indexes into this list.
     */
    private List<MyQuaneRioQuestionBean.ListEntity> questions;
    public CacheManager imageManager;
    private Context context;

    public MyQuaneRioQuestionListAdatper(Context context,
                                       List<MyQuaneRioQuestionBean.ListEntity> follows2) {
        imageManager = CacheManager.getInstance(ReaderApplication.applicationContext);
        this.context = context;
        this.questions = follows2;
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public Object getItem(int position) {
        return questions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id equals the position, so ids shift when the list changes.
        return position;
    }

    static class ViewHolder {
        @BindView(R.id.tv_my_quanerio_question_tag)
        TextView tvMyQuanerioQuestionTag;
        @BindView(R.id.tv_my_quanerio_question_time)
        TextView tvMyQuanerioQuestionTime;
        @BindView(R.id.tv_my_quanerio_question_content)
        TypefaceTextViewInCircle tvMyQuanerioQuestionContent;
        @BindView(R.id.tv_my_quanerio_question_status)
        TextView tvMyQuanerioQuestionStatus;
        @BindView(R.id.img_my_quanerio_question_repled)
        ImageView imgMyQuanerioQuestionRepled;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.fragment_my_quanerio_questionlist_item,
                    parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MyQuaneRioQuestionBean.ListEntity item = questions.get(position);
        // Status 0 shows the new-ask label. Status 1 shows the published label, which is then
        // overwritten by the replied label when an answer time is present. For example, status 1
        // with an empty answer time reads as published, and with a non-empty one as replied.
        if (item.getAskStatus() == 0){
            // The prefix is always grey #999999 and only the status word takes dialogColor, so the
            // theme changes just that word.
            holder.tvMyQuanerioQuestionTag.setText(Html.fromHtml("<font color=\"#999999\">"
                    + context.getResources().getString(R.string.my_quanerio_question_status_tag) +"</font><font color=" + dialogColor  + ">"
                    +context.getResources().getString(R.string.my_quanerio_question_new_ask) + "</font>"));
            holder.tvMyQuanerioQuestionStatus.setText(context.getResources().getString(R.string.my_quanerio_question_new_ask_status));
        }else if (item.getAskStatus() == 1){
            holder.tvMyQuanerioQuestionTag.setText(Html.fromHtml("<font color=\"#999999\">"
                    + context.getResources().getString(R.string.my_quanerio_question_status_tag) +"</font><font color=" + dialogColor  + ">"
                    +context.getResources().getString(R.string.my_quanerio_question_new_publish) + "</font>"));
            holder.tvMyQuanerioQuestionStatus.setText(context.getResources().getString(R.string.my_quanerio_question_new_publish_status));
            if (!StringUtils.isEmpty(item.getAnswerTime())){
                holder.tvMyQuanerioQuestionTag.setText(Html.fromHtml("<font color=\"#999999\">"
                        + context.getResources().getString(R.string.my_quanerio_question_status_tag) +"</font><font color=" + dialogColor  + ">"
                        +context.getResources().getString(R.string.my_quanerio_question_new_reply) + "</font>"));
                holder.tvMyQuanerioQuestionStatus.setText(context.getResources().getString(R.string.my_quanerio_question_new_reply_status));
            }
        }

        // The replied icon depends on the answer content, not on askStatus, so any row with answer
        // content shows it.
        holder.imgMyQuanerioQuestionRepled.setVisibility(StringUtils.isEmpty(item.getAnswerContent()) ? View.GONE : View.VISIBLE);
        holder.tvMyQuanerioQuestionContent.setText(item.getContent());
        if (!StringUtils.isEmpty(item.getCreateTime())) {
            String location = item.getIpLocation();
            // The IP location is appended directly after the formatted creation time, outside the
            // format string.
            holder.tvMyQuanerioQuestionTime.setText(String.format(context.getResources().getString(R.string.my_quanerio_question_new_ask_time),item.getCreateTime())+location);
        }
        // Grey mode greys the status text and desaturates the replied icon; a saturation of 0
        // turns every colour into its grey level.
        if (this.isOneKeyGray){
            holder.tvMyQuanerioQuestionStatus.setTextColor(context.getResources().getColor(R.color.one_key_grey));
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0);
            ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
            holder.imgMyQuanerioQuestionRepled.setColorFilter(colorMatrixColorFilter);

        } else {
            holder.tvMyQuanerioQuestionStatus.setTextColor(dialogColor);
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whether there is answer content, not askStatus, decides which screen opens.
                if (!StringUtils.isEmpty(item.getAnswerContent())){
                    Intent intent = new Intent(MyQuaneRioQuestionListAdatper.this.context, QuaneRioPlusQuestionDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("quanerio_aid", ""+item.getQuanerioID());
                    // The entry is converted because the question detail screen takes the other
                    // list's entry type, passed as a Serializable extra.
                    bundle.putSerializable("quanerio_question", toQuestListEntity(item));
                    bundle.putString("quanerio_top_img",item.getQuanerioTopImg());
                    bundle.putString("quanerio_title",item.getQuanerioTitle());
                    bundle.putString("quanerio_question_qid",String.valueOf(item.getQid()));
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else {
                    // Without an answer, the session screen opens, titled with the question text
                    // and given the entry's share picture.
                    Intent intent = new Intent(context, QuaneRioPlusDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("news_id", item.getQuanerioID());
                    bundle.putString("news_title", item.getContent());
                    bundle.putString("share_pic", item.getSharePic());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    /**
     * Copies fifteen fields one by one into a new entry of the question-list type. Any field not
     * set here keeps whatever the new entry's constructor gives it, so a field added to both types
     * must also be copied here to reach the detail screen.
     */
    private QuaneRioPlusQuestListResponse.ListEntity toQuestListEntity(MyQuaneRioQuestionBean.ListEntity myItem){
        QuaneRioPlusQuestListResponse.ListEntity listEntity = new QuaneRioPlusQuestListResponse.ListEntity();
        listEntity.setQid(myItem.getQid());
        listEntity.setSid(myItem.getSid());
        listEntity.setContent(myItem.getContent());
        listEntity.setUid(myItem.getUid());
        listEntity.setCreateTime(myItem.getCreateTime());
        listEntity.setIpLocation(myItem.getIpLocation());
        listEntity.setAnswerContent(myItem.getAnswerContent());
        listEntity.setPraiseCount(myItem.getPraiseCount());
        listEntity.setAskStatus(myItem.getAskStatus());
        listEntity.setQuanerioID(myItem.getQuanerioID());
        listEntity.setOrderID(myItem.getOrderID());
        listEntity.setAskFaceUrl(myItem.getAskFaceUrl());
        listEntity.setAnswerFaceUrl(myItem.getAnswerFaceUrl());
        listEntity.setAnswerName(myItem.getAnswerName());
        listEntity.setAskUserName(myItem.getAskUserName());
        return listEntity;
    }
}
