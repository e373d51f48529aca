/*
 * Reads the InteractionEntity passed in the "interaction" extra and turns it into six Row entries,
 * each holding a title, an unread reply count, the activity to open and the extras that activity
 * receives. The rows are shown in a RecyclerView. initData rebuilds the shared rows list and then
 * notifies the adapter that initView attached, so initView must run before initData. A tap goes
 * through open. open drops rapid repeat taps and starts the login helper for a signed-out reader.
 * Otherwise it starts the row's target with that row's extras.
 */
package com.galvovex.qujing.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.activites.ui.MyActivitesContainerActivity;
import com.galvovex.qujing.baoliao.ui.MySourceReplyListActivity;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.memberCenter.beans.AccountBaseInfo;
import com.galvovex.qujing.memberCenter.ui.MyMemberCenterActivity;
import com.galvovex.qujing.political.ui.MyPoliticalListActivity;
import com.galvovex.qujing.quanerioPlus.ui.MyQuaneRioPlusActivity;
import com.galvovex.qujing.topicPlus.ui.MyTopicPlusActivity;
import com.galvovex.qujing.util.NetworkUtils;

import java.util.ArrayList;

import account3.UserSession;
import app.util3.ClickGuard;
import login.OneKeyLoginHelper;

/**
 * The reader's interactions (the drawer's navigation_left_active entry): one row per kind that
 * the "interaction" extra counts replies for, with the unread count; a row opens that kind's list.
 */
public class MyInteractionActivity extends BaseActivity {

    /**
     * initView dereferences both views, so they must be set before it runs.
     */
    Toolbar toolbar;
    RecyclerView rcViewMyInteraction;

    /**
     * Stays null when the extra is missing or holds another class; initData then takes its counts
     * from a freshly constructed entity instead.
     */
    private AccountBaseInfo.InteractionEntity interaction;
    /**
     * initData rebuilds this list and RowAdapter reads it by position, so the order of the adds in
     * initData is the order on screen.
     */
    private final ArrayList<Row> rows = new ArrayList<>();

    /** One kind of interaction: its title, its unread count and the screen that lists it. */
    static class Row {
        final String title;
        /**
         * A count of 0 or below hides the badge; anything above 99 is shown as "99+".
         */
        final int count;
        final Class<?> target;
        /**
         * open passes this to Intent.putExtras as it is, so each row built in initData gets its
         * own Bundle, even an empty one.
         */
        final Bundle extras;

        Row(String title, int count, Class<?> target, Bundle extras) {
            this.title = title;
            this.count = count;
            this.target = target;
            this.extras = extras;
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The instanceof test also covers a missing key (null is never an instance). A value of
        // another type is ignored instead of failing the cast below.
        if (extras != null && extras.getSerializable("interaction") instanceof AccountBaseInfo.InteractionEntity) {
            interaction = (AccountBaseInfo.InteractionEntity) extras.getSerializable("interaction");
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_interaction;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void initView() {
        setStatusBar();
        toolbar.setTitle(ActivityTitle());
        // The back arrow comes from AppCompat's own resources, and pressing it only finishes this
        // screen.
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter is attached while rows is still empty; initData fills the list afterwards
        // and notifies this same adapter.
        rcViewMyInteraction.setLayoutManager(new LinearLayoutManager(this));
        rcViewMyInteraction.setAdapter(new RowAdapter());
    }

    @Override
    protected void initData() {
        // With no entity passed in, every row is still listed, with counts from a new empty
        // entity.
        AccountBaseInfo.InteractionEntity counts = interaction != null ? interaction : new AccountBaseInfo.InteractionEntity();
        // Clearing first keeps a repeated initData call from listing each kind twice.
        rows.clear();
        // This target needs no extras, but an empty Bundle keeps Row.extras non-null for open.
        rows.add(new Row(getString(R.string.my_activity), counts.getActivityReply(), MyActivitesContainerActivity.class, new Bundle()));
        Bundle comment = new Bundle();
        // The member-center screen is told through "mctype" which of its lists to show; here it is
        // the comment list.
        comment.putInt("mctype", MyMemberCenterActivity.MEMBER_CENTER_TYPE_COMMENT);
        rows.add(new Row(getString(R.string.my_comment), counts.getCommentReply(), MyMemberCenterActivity.class, comment));
        rows.add(new Row(getString(R.string.my_tipoffs), counts.getTipOffReply(), MySourceReplyListActivity.class, named(getString(R.string.my_tipoffs))));
        Bundle political = named(getString(R.string.my_political));
        // named() returns a fresh Bundle, so the flag and column added here do not leak into the
        // other rows.
        political.putBoolean("isMyPolitical", true);
        // the list reads its column (HomeUserCenterFragment hands one in the same way)
        NewColumn myPolitical = new NewColumn();
        myPolitical.columnName = getString(R.string.my_political);
        myPolitical.columnID = -1;
        // The column carries the same title as the row, with a columnID of -1.
        political.putSerializable("column", myPolitical);
        rows.add(new Row(getString(R.string.my_political), counts.getPoliticsReply(), MyPoliticalListActivity.class, political));
        // These last two rows use literal titles rather than string resources, and the same text
        // is passed on as the target's columnName.
        rows.add(new Row("我的话题", counts.getTopicPlusReply(), MyTopicPlusActivity.class, named("我的话题")));
        rows.add(new Row("我的问答", counts.getAskPlusReply(), MyQuaneRioPlusActivity.class, named("我的问答")));
        // getAdapter() is non-null only because initView set it; calling initData earlier would
        // fail here.
        rcViewMyInteraction.getAdapter().notifyDataSetChanged();
    }

    private static Bundle named(String columnName) {
        // Holds only "columnName"; callers may add more keys to the returned Bundle.
        Bundle bundle = new Bundle();
        bundle.putString("columnName", columnName);
        return bundle;
    }

    private void open(Row row) {
        // A second tap that follows too quickly is dropped, so one row cannot start its screen
        // twice.
        if (ClickGuard.isFastClick()) {
            return;
        }
        // Both the session flag and the account info must be present. Otherwise the one-key login
        // helper is created and the row's screen is not opened on this tap.
        if (!UserSession.loggedIn || getAccountInfo() == null) {
            new OneKeyLoginHelper(this, this, null);
            return;
        }
        Intent intent = new Intent(this, row.target);
        intent.putExtras(row.extras);
        startActivity(intent);
    }

    private class RowAdapter extends RecyclerView.Adapter<RowHolder> {
        @Override
        public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the row view itself; the
            // parent is passed only for layout params.
            return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_interaction_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RowHolder holder, int position) {
            final Row row = rows.get(position);
            holder.title.setText(row.title);
            // For example, a count of 7 shows "7", 150 shows "99+", and 0 hides the badge with
            // GONE so it takes no space.
            if (row.count > 0) {
                holder.count.setText(row.count > 99 ? "99+" : String.valueOf(row.count));
                holder.count.setVisibility(View.VISIBLE);
            } else {
                holder.count.setVisibility(View.GONE);
            }
            // The listener is set on every bind and captures this bind's row, so a recycled holder
            // opens the row it now shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    open(row);
                }
            });
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView count;

        RowHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_interaction_title);
            // Both ids must exist in my_interaction_item, or the setText calls in onBindViewHolder
            // fail on null.
            count = itemView.findViewById(R.id.tv_interaction_count);
        }
    }

    @Override
    protected String ActivityTitle() {
        // The toolbar title set in initView comes from here.
        return getString(R.string.my_activity);
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark;
    }

    /**
     * Network changes need no handling on this screen, so both callbacks are empty.
     */
    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {
    }

    @Override
    public void onNetDisConnect() {
    }
}
