/*
 * A ListView adapter listing a video's attachments by title, with a download icon shown unless
 * downloads are forbidden. Tapping a row can open an e-book link in LinkNewsDetailActivity or hand
 * an openable file URL to the system. When downloads are forbidden, the tap only shows a
 * no-permission toast. The forbidden flag is fixed at construction and read both when drawing rows
 * and when handling taps.
 */
package com.galvovex.qujing.videoPlayer.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.newsdetail.LinkAndAdvDetailService;
import com.galvovex.qujing.newsdetail.bean.NewsDetailResponse;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.UrlUtils;
import com.galvovex.qujing.widget.TypefaceTextView;

import java.util.List;

import app.util4.ToastUtils;

public class VideoAttachmentAdapter extends BaseAdapter {

    private boolean downloadForbidden;
    private Context context;
    private List<NewsDetailResponse.WidgetsBean.ArrayBean> attachments;

    public VideoAttachmentAdapter(Context context, List<NewsDetailResponse.WidgetsBean.ArrayBean> attachments,boolean downloadForbidden) {
        this.context = context;

        this.attachments = attachments;
        this.downloadForbidden = downloadForbidden;
    }

    @Override
    public int getCount() {
        return attachments == null ? 0: attachments.size();
    }

    @Override
    public Object getItem(int position) {
        return attachments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null){
            // olderVersion picks an alternate row layout. The row is inflated against the parent
            // without attaching, so its layout params apply. The holder is kept in the tag for
            // reuse.
            convertView = LayoutInflater.from(context).inflate(ReaderApplication.getInstace().olderVersion?R.layout.item_video_attachment_layout_older:R.layout.item_video_attachment_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        final NewsDetailResponse.WidgetsBean.ArrayBean attachment = attachments.get(position);

        String title = attachment.title;
        holder.title.setText(title);
        // The icon's visibility is set on every bind, since the row view may be a recycled one.
        holder.download_icon.setVisibility(downloadForbidden?View.GONE:View.VISIBLE);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!downloadForbidden){
                    String download_link = attachment.url;
                    // E-book URLs are checked first. Such a link opens in the app's detail screen
                    // with isFxElecBookUrl set, instead of going to the system viewer.
                    if (StringUtils.isElecBookUrl(download_link)) {
                        Bundle bundle = new Bundle();
                        Intent intent = new Intent();
                        bundle.putBoolean("isFxElecBookUrl", true);
                        bundle.putString("newsLink", download_link);
                        intent.setClass(context,
                                LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    } else if (!StringUtils.isEmpty(download_link)) {
                        if (UrlUtils.isOpenableType(UrlUtils.getFileType(download_link))) {
                            Uri uri = Uri.parse(download_link);
                            // ACTION_VIEW lets the system choose an app for the URI. startActivity
                            // throws ActivityNotFoundException if no app can handle it.
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            context.startActivity(intent);
                        }
                    }
                }else {
                    ToastUtils.show("没有下载权限");
                }

            }
        });

        return convertView;
    }

    static class ViewHolder{

        @BindView(R.id.title)
        TypefaceTextView title;
        @BindView(R.id.download_icon)
        ImageView download_icon;

        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
