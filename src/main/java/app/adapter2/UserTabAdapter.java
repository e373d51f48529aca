package app.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.base.ThemedBaseAdapter;
import com.galvovex.qujing.home.ui.HomeUserCenterFragment;
import com.galvovex.qujing.home.ui.PageState;
import com.galvovex.qujing.memberCenter.beans.AccountBaseInfo;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.DrawableUtils;

import java.util.ArrayList;
import java.util.List;

import app.gray.ImageFilters;

/**
 * 用户菜单网格适配器，显示未读消息角标
 */

public class UserTabAdapter extends ThemedBaseAdapter {
    private List<PageState> items;
    private Context context;
    private AccountBaseInfo.InteractionEntity interactionInfo;
    public int pageSize = 10, gridColumns = 5;
    int tabColor;

    ThemeData themeApp = (ThemeData) ReaderApplication.applicationContext;

    public UserTabAdapter(Context context, List<PageState> items, int pageIndex, int tabColor) {
        this.context = context;
        this.items = new ArrayList<>();
        this.tabColor = tabColor;

        // Example: pageIndex 1 with pageSize 10 takes items 10 to 19, or fewer on the last page.
        // The field initializers have already run before this line, so pageSize is 10 here.
        int startIndex = pageIndex * pageSize;
        int maxCount = startIndex + pageSize;

        for (int i = startIndex; i < items.size(); i++) {

            if (i < maxCount) {
                this.items.add(items.get(i));
            } else {
                break;
            }
        }
    }

    /**
     * 设置 互动信息
     */
    public void setInteractionInfo(AccountBaseInfo.InteractionEntity interactionInfo) {
        this.interactionInfo = interactionInfo;
        //更新未读消息数量
        ReaderApplication.getInstace().computeUnReadCount(interactionInfo);

        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        UserTabHolder holder;
        if (convertView == null) {
            holder = new UserTabHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_user_tab_item_gridview, parent, false);
            holder.iconView =  convertView.findViewById(R.id.iv_img);
            holder.titleView =  convertView.findViewById(R.id.tv_text);
            holder.badgeView =  convertView.findViewById(R.id.bottom_red_dot_number);

            convertView.setTag(holder);
        } else {
            holder = (UserTabHolder) convertView.getTag();
        }

        PageState item = items.get(position);
        if (item != null) {
            holder.iconView.setImageResource(item.getPage());
            holder.titleView.setText(item.getKeyword());
        }

        holder.titleView.setTextSize(themeApp.olderVersion ? 16f : 12f);

        // The comment count comes from the app-wide value; the system count comes only from
        // interactionInfo and falls back to 0.
        int mUnReadSystemCount = 0, mUnReadCommentCount = ReaderApplication.getInstace().unReadCommentCount;
        if (interactionInfo != null) {
            mUnReadSystemCount = interactionInfo.getUnRedMsgReply();
        }

        // Each bound cell writes the system count back to the app-wide field.
        ReaderApplication.getInstace().unReadSystemCount = mUnReadSystemCount;//重新赋值
        // Only the message tab and the comment tab can show a badge. item must be non-null here,
        // even though it is checked above.
        boolean isConsole = item.getKeyword().equals(HomeUserCenterFragment.msgTabLabel);//消息
        boolean isAction = item.getKeyword().equals(HomeUserCenterFragment.commentTabLabel);//互动

        int badgeNumber = 0;
        if (isConsole && (mUnReadSystemCount >= 1)) {
            badgeNumber = mUnReadSystemCount;
        } else if (isAction && (mUnReadCommentCount >= 1)) {
            badgeNumber = mUnReadCommentCount;
        }

        if (badgeNumber > 0) {
            // Counts over 999 show "999+".
            if (badgeNumber > 999) {
                holder.badgeView.setText("999+");
            } else {
                holder.badgeView.setText(badgeNumber + "");
            }
            // A single digit gets less vertical padding, which keeps the badge round.
            if (badgeNumber < 10) {
                int hspadding = DensityUtils.dpToPx(context, 3.5f);
                int vspadding = DensityUtils.dpToPx(context, .5f);
                holder.badgeView.setPadding(hspadding, vspadding, hspadding, vspadding);
            } else {
                int hspadding = DensityUtils.dpToPx(context, 3.5f);
                int vspadding = DensityUtils.dpToPx(context, 1f);
                holder.badgeView.setPadding(hspadding, vspadding, hspadding, vspadding);
            }

            GradientDrawable drawable = DrawableUtils.createGradient(DensityUtils.dpToPx(context, 10), themeApp.themeGray == 1 ? Color.GRAY : Color.parseColor("#D93621"), true, Color.TRANSPARENT);
            holder.badgeView.setBackground(drawable);
            holder.badgeView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the badge's space, so the layout stays the same whether or not a
            // count shows.
            holder.badgeView.setVisibility(View.INVISIBLE);
        }

        // Grayscale is only ever applied, never removed, so a recycled icon can stay gray.
        if (themeApp.isOneKeyGray) {
            ImageFilters.applyGrayscale(holder.iconView);
        }

        return convertView;
    }

    private class UserTabHolder {
        private ImageView iconView;
        private TextView titleView;
        private TextView badgeView;

    }
}
