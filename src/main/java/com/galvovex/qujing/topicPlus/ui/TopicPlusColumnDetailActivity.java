/*
 * Hosts a column detail list fragment, passing it the column from the launch extras.
 * getBundleExtras reads the detail type, the column and a topic id parsed from the column's
 * keyword JSON. initData then places a TopicPlusColumnDetailRvFragment in the topic container. It
 * gives the fragment the converted column, the column's id and the detail type.
 */
package com.galvovex.qujing.topicPlus.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galvovex.qujing.R;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.bean.ExchangeColumnBean;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;

import org.json.JSONObject;

public class TopicPlusColumnDetailActivity extends BaseActivity {

    private NewColumn column;

    /**
     * Defaults to 2 when the extra is absent, and is handed to the fragment unchanged.
     */
    int detailType = 2;
    private String topicId;
    private TopicPlusColumnDetailRvFragment detailFragment;

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return "";
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        detailType = bundle.getInt("topicDetailType",2);
        // The default "0" is always replaced below. A non-empty keyword supplies its
        // topicDetailID; otherwise topicId becomes null, as it also does if the cast or the JSON
        // parse throws. optString yields an empty string when the key is absent.
        topicId = bundle.getString("topicID","0");
        try {
            column = (NewColumn) bundle.getSerializable("column");
            if(column !=null){
                String keyword = column.keyword;
                if(!StringUtils.isEmpty(keyword)) {
                    JSONObject jsonObject = new JSONObject(keyword);
                    topicId = jsonObject.optString("topicDetailID");
                }else {
                    topicId = null;
                }

            }else {
                topicId = null;
            }
        }catch (Exception e){
            topicId = null;
        }
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeDark;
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
    protected void initData() {
        setStatusBar();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        detailFragment = new TopicPlusColumnDetailRvFragment();
        // column must not be null here, since its columnID is read directly. The topicID given to
        // the fragment comes from that id, not from the parsed topicId.
        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
        bundle.putString("topicID", column.columnID+"");
        bundle.putInt("topicDetailType", detailType);
        detailFragment.setArguments(bundle);
        // replace swaps out any fragment already in the topic container.
        fragmentTransaction
                .replace(R.id.topic, detailFragment);
        fragmentTransaction.commit();
    }

    @Override
    protected void initView() {
        tv_title.setText("");

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType mNetType) {

    }

    @Override
    public void onNetDisConnect() {

    }
}
