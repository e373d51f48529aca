/*
 * Hosts a single column list fragment. It reads a column object, three ids, a title and two
 * display flags from the launch extras, then copies them into a new argument bundle and puts the
 * fragment into the R.id.topic container. The toolbar title uses the column name when a column was
 * passed, and the shortened title extra otherwise. initData reads the fields that getBundleExtras
 * fills, so the extras must be parsed first.
 */
package com.galvovex.qujing.quanerioPlus.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.galvovex.qujing.R;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.bean.ExchangeColumnBean;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;

public class QuaneRioPlusColumnListActivity extends BaseActivity {

    /**
     * Set only when the extras hold a serializable under "column". When it is non-null, its name
     * takes priority over the title extra.
     */
    private NewColumn column;

    private boolean addTopImage = true;
    private boolean fromMyQuanerio = true;

    private String title;
    private int quanerioId;
    private int columnId;
    private int itemId;

    private QuaneRioPlusColumnListFragment fragment;

    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected String ActivityTitle() {
        if (column != null) {
            return column.columnName;
        }
        if (!StringUtils.isEmpty(title)) {
            return title;
        }
        return "";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_topic_plus_column_detail;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Any exception is printed and swallowed, including a null extras bundle or a cid string
        // too large for an int. Fields read before the failure keep their new values, and the rest
        // keep their defaults.
        try {
            column = (NewColumn) extras.getSerializable("column");
            addTopImage = extras.getBoolean("isAddTopImage", true);
            fromMyQuanerio = extras.getBoolean("isFromMyQuanerio", true);
            itemId = extras.getInt("id");
            title = extras.getString("title", "");
            // A title longer than eight characters is cut to eight plus an ellipsis, so
            // "ABCDEFGHIJ" becomes "ABCDEFGH...". A title of exactly eight characters stays as it
            // is.
            if (!StringUtils.isEmpty(title) && title.length() > 8) {
                title = title.substring(0, 8) + "...";
            }
            quanerioId = extras.getInt("aid");

            // Bundle.getInt returns 0 when the key is absent or holds a String, which is what lets
            // the string fallback below take over.
            columnId = extras.getInt("cid");
            // the column id may also arrive as a numeric string
            String cid = extras.getString("cid", "");
            if (columnId == 0 && !StringUtils.isEmpty(cid) && StringUtils.isNumeric(cid)) {
                columnId = Integer.valueOf(cid);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    protected void initData() {
        setStatusBar();
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        fragment = new QuaneRioPlusColumnListFragment();

        if (column != null) {
            // The fragment receives whatever exchangeNewColumn returns, not the NewColumn itself.
            bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
        }
        bundle.putInt("cid", columnId);
        bundle.putInt("id", itemId);
        bundle.putInt("aid",quanerioId);
        // Passes both flags as carried in the extras, true when the extras did not set them.
        bundle.putBoolean("isAddTopImage", addTopImage);
        bundle.putBoolean("isFromMyQuanerio", fromMyQuanerio);

        fragment.setArguments(bundle);
        // replace removes any fragment already in the topic container, and commit schedules the
        // change rather than running it immediately.
        fm.replace(R.id.topic, fragment);
        fm.commit();
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }
}
