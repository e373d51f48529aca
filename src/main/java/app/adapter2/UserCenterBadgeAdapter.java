/*
 * Builds the rows of the user centre's menu from PageState entries, using the page value as the
 * icon resource and the keyword as the title. The row whose keyword equals the configured
 * system-messages name gets a pill badge with the unread reply count from the interaction info;
 * setInteraction stores that info and redraws the list. The inherited dark-mode flag turns titles
 * white, and the one-key-gray flag greys the badge and filters the icons.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.ThemedBaseAdapter;
import com.galvovex.qujing.home.ui.PageState;
import com.galvovex.qujing.memberCenter.beans.AccountBaseInfo;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.DrawableUtils;

import java.util.List;

import app.gray.ImageFilters;

/**
 * 用户中心的功能列表: one row per visible menu entry (its icon and name). The system messages entry
 * (站内信) carries a badge with the unread count from the last interaction info.
 */
public class UserCenterBadgeAdapter extends ThemedBaseAdapter {

    private final List<PageState> items;
    private final Context context;
    /**
     * Null until setInteraction is called, or after logout; while it is null, no row shows a
     * badge.
     */
    private AccountBaseInfo.InteractionEntity interaction;

    /**
     * syVersion tells the "sy" site variant; its list shows the same rows.
     */
    public UserCenterBadgeAdapter(List<PageState> items, Context context, boolean syVersion) {
        this.items = items;
        this.context = context;
    }

    /** Null when logged out: no badge is shown. */
    public void setInteraction(AccountBaseInfo.InteractionEntity interaction) {
        this.interaction = interaction;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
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
        BadgeHolder holder;
        // A new row inflates the layout and keeps its views in a holder tag; a recycled row reuses
        // them, so every view below is set again on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.user_center_badge_item, parent, false);
            holder = new BadgeHolder();
            holder.iconView = convertView.findViewById(R.id.user_center_item_icon);
            holder.titleView = convertView.findViewById(R.id.user_center_item_title);
            holder.badgeView = convertView.findViewById(R.id.user_center_item_badge);
            convertView.setTag(holder);
        } else {
            holder = (BadgeHolder) convertView.getTag();
        }
        PageState item = items.get(position);
        holder.iconView.setImageResource(item.getPage());
        holder.titleView.setText(item.getKeyword());
        holder.titleView.setTextColor(isDarkMode ? Color.WHITE : Color.parseColor("#333333"));

        int unread = 0;
        // The messages row is found by comparing the row's title with the name in the app config,
        // which is read on each bind.
        String msgEntry = ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_zhanneixin;
        if (interaction != null && item.getKeyword() != null && item.getKeyword().equals(msgEntry)) {
            unread = interaction.getUnRedMsgReply();
        }
        if (unread > 0) {
            // Counts above 999 are capped in the text, so 1200 shows "999+"; a zero or negative
            // count hides the badge.
            holder.badgeView.setText(unread > 999 ? "999+" : String.valueOf(unread));
            // 4dp of side padding and a 10dp corner radius keep short counts such as "3" round and
            // let longer ones stretch into a pill.
            int padding = DensityUtils.dpToPx(context, 4f);
            holder.badgeView.setPadding(padding, 0, padding, 0);
            holder.badgeView.setBackground(DrawableUtils.createGradient(DensityUtils.dpToPx(context, 10),
                    isOneKeyGray ? Color.GRAY : Color.parseColor("#D93621"), true, Color.TRANSPARENT));
            holder.badgeView.setVisibility(View.VISIBLE);
        } else {
            holder.badgeView.setVisibility(View.GONE);
        }
        // The icon filter is applied on each bind while gray mode is on, because recycled rows get
        // a new image resource.
        if (isOneKeyGray) {
            ImageFilters.applyGrayscale(holder.iconView);
        }
        return convertView;
    }

    private static class BadgeHolder {
        ImageView iconView;
        TextView titleView;
        TextView badgeView;
    }
}
