/*
 * Feeds a horizontal gallery of columns, each drawn as an image with its name. With three or more
 * columns it reports Integer.MAX_VALUE items and maps each adapter position back onto the list by
 * modulo minus an offset, so scrolling can loop. With fewer columns it shows the list once and
 * shrinks and fades every item except currentPosition. Clicks report the raw adapter position as a
 * string.
 */
package app.torvilix;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.torviLix.adapter.GalleryLayoutManager2;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.R;

import java.util.ArrayList;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryViewHolder> {
  //OnItemClickListener
  public interface OnItemClickListener {
    void onItemClick(View view, String itemPosition);
  }
  private OnItemClickListener listener = null;
  private Context context;
  int offset = 0;
  private boolean disableLoop = false;
  public int currentPosition = 0;

  public ArrayList<NewColumn> columns;

  public GalleryAdapter(Context c, ArrayList<NewColumn> images) {
    context = c;
    this.columns=images;
    if (columns.size() <= 2) {
      disableLoop = true;
    } else {
      // The offset ends up equal to startPosition modulo the size, or 0 for a negative remainder,
      // so the start position maps to column 0. With 5 columns and startPosition 12, the offset is
      // 2 and position 12 gives 12 % 5 - 2 = 0.
      int position = GalleryLayoutManager2.startPosition % columns.size();
      if (position == 1) {
        offset = 1;
      }else if(position>1){
        offset = position;
      }
    }
  }
//绑定
  @Override
  public void onBindViewHolder(GalleryViewHolder holder, int position) {
    ImageView poster = (ImageView) holder.itemView.findViewById(R.id.image);
    TextView title = (TextView) holder.itemView.findViewById(R.id.title);

    int actualPosition = position;
    if (disableLoop) {
      if (actualPosition == currentPosition) {
        holder.itemView.setScaleX(1.0f);
        holder.itemView.setScaleY(1.0f);
        holder.itemView.setAlpha(1.0f);
      } else {
        holder.itemView.setScaleX(0.87f);
        holder.itemView.setScaleY(0.87f);
        holder.itemView.setAlpha(0.5f);
      }
    }else {
      actualPosition = position % columns.size() - offset;
      // Wraps a negative index: with 5 columns and offset 2, position 11 gives 1 - 2 = -1, then 5
      // - 1 = 4.
      if (actualPosition < 0) {

        actualPosition = columns.size() + actualPosition;
      }
    }

    NewColumn column = columns.get(actualPosition);

    //加载栏目图片
    ((RequestBuilder) Glide.with(context).load(column.imgUrl).placeholder(com.galvovex.qujing.R.drawable.holder_11)).into(
        poster);
    title.setText(column.columnName);

    ViewGroup.MarginLayoutParams layoutParams =
        (ViewGroup.MarginLayoutParams) poster.getLayoutParams();
    // Every bind resets the image to a 40dp square with 7.5dp margins on both sides.
    layoutParams.height = layoutParams.width = DensityUtils.dp2px(context, 40.0f);
    layoutParams.leftMargin = layoutParams.rightMargin = DensityUtils.dp2px(context, 7.5f);

    poster.setLayoutParams(layoutParams);
   // The tag is the adapter position, not the column index, so in loop mode the listener receives
   // large positions. The root view is this item view, so the clicked view carries the tag.
   holder.itemView.setTag(position);
    holder.getRootView().setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        if (listener != null) {
          listener.onItemClick(view, view.getTag().toString());
        }
      }
    });
  }
  //创建
  @Override
  public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

     // Inflated without a parent, so the item gets its wrap-content LinearLayout params here
     // instead.
     View view = LayoutInflater.from(context).inflate(com.galvovex.qujing.R.layout.gallery_toolbar_item_layout,
        null);
    ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    view.setLayoutParams(params);

    return new GalleryViewHolder(view);

  }
//设置监听
  public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
   listener = mOnItemClickListener ;
  }

  @Override public int getItemCount() {

    return disableLoop ? columns.size() : Integer.MAX_VALUE;
  }
}
