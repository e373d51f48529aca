/*
 * Shows each ColumenAdvBean.ListBean entry as one banner page. onCreateHolder inflates the item
 * layout and keeps its image view, and onBindView loads the entry's image into that view with
 * Glide, greys it when the app-wide flag is on, and sends clicks to whatever listener setListener
 * last stored.
 */
package app.banner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.adv.bean.ColumenAdvBean;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import app.gray.ImageFilters;

import java.util.List;

public class XiaoELoginBannerAdapter extends BannerAdapter<ColumenAdvBean.ListBean, XiaoELoginBannerAdapter.AdvViewHolder> {
    private Context context;
    /**
     * Null until setListener is called; while it is null, clicks on pages do nothing.
     */
    private OnAdvClickListener listener;

    class AdvViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public AdvViewHolder(View view) {
            super(view);
            // The item layout must contain an ImageView with id image, otherwise imageView is null
            // and binding fails.
            this.imageView = (ImageView) view.findViewById(R.id.image);
        }
    }

    public interface OnAdvClickListener {
        void onItemClick(ColumenAdvBean.ListBean topicAdvBean);
    }

    public XiaoELoginBannerAdapter(Context context, List<ColumenAdvBean.ListBean> dataList) {
        super(dataList);
        this.context = context;
    }

    @Override
    public void onBindView(AdvViewHolder holder, final ColumenAdvBean.ListBean bean, int position, int size) {

        // The placeholder follows the size scale: a scale of 3 picks holder_31, and any other
        // value, such as 4, picks holder_41. getSizeScale must not return null, since intValue()
        // is called on it.
        RequestBuilder<Drawable> with = Glide.with(context).load(bean.getImgUrl()).placeholder(((bean.getSizeScale()).intValue() == 3) ? R.drawable.holder_31 : R.drawable.holder_41);
        @SuppressLint("CheckResult") RequestBuilder<Drawable> drawableRequestBuilder = with;
        drawableRequestBuilder.into(holder.imageView);
        // The grayscale filter is applied on every bind for as long as the application's
        // isOneKeyGray flag is set.
        if (ReaderApplication.getInstace().isOneKeyGray) {
            ImageFilters.applyGrayscale(holder.imageView);
        }


        // Each bind attaches a fresh click listener, replacing the one left by the view's previous
        // entry. The listener field is read at click time, so setListener also takes effect for
        // pages that are already bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bean.getType();
                if (XiaoELoginBannerAdapter.this.listener != null) {
                    XiaoELoginBannerAdapter.this.listener.onItemClick(bean);
                }
            }
        });
    }

    @Override
    public AdvViewHolder onCreateHolder(ViewGroup viewGroup, int viewType) {
        // Views come from topic_adv_banner_item_layout, inflated into the banner's parent group.
        return new AdvViewHolder(BannerUtils.getView(viewGroup, R.layout.topic_adv_banner_item_layout));
    }

    public void setListener(OnAdvClickListener listener) {
        this.listener = listener;
    }
}
