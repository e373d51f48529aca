/*
 * Drives a card list whose items are string maps. A map with "isHint" set to "true" draws a
 * placeholder image: the no-data picture when "isNoData" is also "true", the loading picture
 * otherwise. Any other map is bound through LiveVideoHelper. Data enters through replaceData or
 * addData, which pass it to the base class's setData or insertItems, where it is reversed.
 * viewHolders records the holder last bound to each content position.
 */
package app.torvilix;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.column.type.LiveVideoHelper;
import app.gray.ImageFilters;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.view.RatioFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 飞卡列表适配器，每项数据为一个HashMap
 */
public class TorviLixAdapter extends DataListAdapter<TorviLixAdapter.CardViewHolder, HashMap<String, String>> {
  /**
   * Filled only for content items and emptied only by replaceData and the second constructor, so
   * an entry can still point at a holder that has since been rebound to another position.
   */
  public HashMap<Integer, TorviLixAdapter.CardViewHolder> viewHolders = new HashMap();
  Context context;
  /**
   * 构造函数，初始只含一条加载提示项
   */
  public TorviLixAdapter(Context context, boolean ishead) {
    this.context = context;
    List<HashMap<String,String>> ihardata = new ArrayList<HashMap<String, String>>();
    HashMap<String, String> hasma = new HashMap<String, String>();
    hasma.put("isHint", "true");
    ihardata.add(hasma);
    // Runs before any listener can be set, so the seeded hint item is stored without notifying
    // anyone.
    replaceData(ihardata,ishead);
  }
  /**
   * 构造函数
   */
  public TorviLixAdapter(Context context) {
    this.context = context;
    viewHolders.clear();
  }
  //返回项个数
  @Override
  public int getItemCount() {
    return getItems().size();
  }
  //添加数据
  public void addData(List<HashMap<String, String>> cardModelList,boolean isHead) {
    insertItems(cardModelList, isHead);
  }
  //返回最后一项
  public HashMap<String, String> getLastItem() {
    // Needs at least one item: with none, getItems returns an empty list and get(-1) throws.
    return getItems().get(getItems().size() - 1);

  }
  //获取某项的ViewHolder
  public CardViewHolder getViewHolder(int position) {
    // Returns null for hint positions and for positions not yet bound.
    return viewHolders.get(position);
  }
  //绑定ViewHolder和数据
  @Override
  public void onBindViewHolder(CardViewHolder holder, int position) {
    HashMap<String,String> entity = getItems().get(position);
    // Hint items show hintImg and hide the content layout, and content items do the reverse, so a
    // recycled holder always gets both visibilities set.
    if("true".equals(entity.get("isHint"))){
      String isNoData = entity.get("isNoData");
      if ("true".equals(isNoData)){
        holder.hintImg.setImageDrawable(context.getResources().getDrawable(
                R.drawable.fly_card_nodata_bg));
      }
      else {
        holder.hintImg.setImageDrawable(context.getResources().getDrawable(
                R.drawable.fly_card_load_bg));
      }
      holder.hintImg.setVisibility(View.VISIBLE);
      holder.contentLayout.setVisibility(View.GONE);
      holder.cardLayout.setCardBackgroundColor(context.getResources().getColor(ReaderApplication
              .getInstace().isDarkMode?R.color.white:R.color.white));
    }else {
      holder.hintImg.setVisibility(View.GONE);
      holder.contentLayout.setVisibility(View.VISIBLE);
      LiveVideoHelper.bindListItem(context,position, entity,holder.ratioFrameLayout,
              holder.bottomLayout, holder.title, holder.pic,holder.content,
              holder.playIcon, holder.playerLayout,
              holder.livingStatusLayout,holder.livingStatusText,holder.livingAlert);
      // Stored after binding so that getViewHolder can reach the views of this content card.
      viewHolders.put(position,holder);
      holder.cardLayout.setCardBackgroundColor(context.getResources().getColor(ReaderApplication
              .getInstace().isDarkMode?R.color.card_bg_color_dark:R.color.card_bg_color_light));
    }
    // Only hintImg is filtered, for hint and content items alike.
    if (ReaderApplication.getInstace().isOneKeyGray) {
      ImageFilters.applyGrayscale(holder.hintImg);
    }
  }

  @Override
  public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflated against the parent to get its layout params but not attached, because RecyclerView
    // attaches the view itself.
    View fcLayout = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_slide_info, parent, false);
    CardViewHolder cardViewHolder = new CardViewHolder(fcLayout);
    return cardViewHolder;
  }

  public void replaceData(List<HashMap<String,String>> items,boolean isHead) {
    // Cleared first because the old positions no longer match the new list.
    viewHolders.clear();
    setData(items, isHead);
  }

  /**
   * ViewHolder类*/
  public static class CardViewHolder extends RecyclerView.ViewHolder {
    public TextView title;//标题
    public CardView cardLayout;//飞卡外布局
    public TextView livingAlert;//直播提醒
    public RelativeLayout bottomLayout;//底部布局
    public ImageView playIcon;//播放图标
    public  TextView content;//内容
    public RatioFrameLayout ratioFrameLayout;
    public ImageView pic;//视频封面
    public FrameLayout playerLayout;//视频播放器view
    public View livingStatusLayout;//正在直播布局
    public TextView livingStatusText;//正在直播提示
    public ImageView hintImg;//提示图像
    public View contentLayout;//内容布局

    public CardViewHolder(View itemView) {
      super(itemView);
      // Each child view is looked up once here, so binds avoid repeated findViewById calls.
      title = (TextView) itemView.findViewById(R.id.title);
      cardLayout = (CardView) itemView.findViewById(R.id.card_layout);
      livingAlert = (TextView) itemView.findViewById(R.id.living_alert);
      bottomLayout = (RelativeLayout) itemView.findViewById(R.id.slide_item_bottom_layout);
      playIcon = (ImageView) itemView.findViewById(R.id.video_play_icon);
      content=(TextView)itemView.findViewById(R.id.content);
      ratioFrameLayout = (RatioFrameLayout) itemView.findViewById(R.id.ratioFrameLayout);
      pic = (ImageView) itemView.findViewById(R.id.pic);
      playerLayout = (FrameLayout) itemView.findViewById(R.id.player_layout);
      livingStatusLayout = itemView.findViewById(R.id.living_status_layout);
      livingStatusText = (TextView) itemView.findViewById(R.id.living_status_tv);
      hintImg = (ImageView) itemView.findViewById(R.id.hint_img);
      contentLayout = itemView.findViewById(R.id.layout);

    }
  }
}
