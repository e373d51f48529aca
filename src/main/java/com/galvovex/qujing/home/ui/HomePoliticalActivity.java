/*
 * Hosts a HomePoliticalTabFragment in R.id.topic of the shared column-detail layout. The fragment
 * receives the column id, the parent column name and an optional NewColumn read from the launch
 * extras. getBundleExtras fills the fields and initData copies them into the fragment's arguments,
 * so the extras must be read before initData for the fragment to see them. The screen title is the
 * parent column name.
 */
package com.galvovex.qujing.home.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.galvovex.qujing.R;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.home.ui.political.HomePoliticalTabFragment;
import com.galvovex.qujing.util.NetworkUtils;

public class HomePoliticalActivity extends BaseActivity {

  /**
   * currentFragment holds the fragment most recently created by initData. attId, parentColumnName
   * and column stay 0, null and null when the extras lack them.
   */
  Fragment currentFragment = null;
  int attId;
  String parentColumnName;
  NewColumn column;



  @Override
  protected int setDarkModeTheme() {
    return R.style.MyAppThemeDark;
  }


  @Override
  protected int setNormalModeTheme() {
    return R.style.MyAppTheme;
  }



  @Override
  protected void initView() {

  }

  @Override
  protected void initData() {
    setStatusBar();

    // The transaction is built on every initData call. If initData runs again, the fragment
    // already in R.id.topic is replaced by a new one.
    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    Bundle bundle = new Bundle();
    currentFragment = new HomePoliticalTabFragment();
    //传递内容到查看详情
    Bundle data = new Bundle();
    // The fragment's argument keys match the extras read in getBundleExtras. isLv1Column is true
    // on every launch from this screen.
    data.putInt("thisAttID", attId);
    data.putString("theParentColumnName", parentColumnName);
    data.putBoolean("isLv1Column", true);//是否是一级栏目

    // column is added only when present, so the fragment finds no "column" entry at all rather
    // than a null one.
    if (column!=null){
      data.putSerializable("column",column);
    }
    currentFragment.setArguments(data);

    ft.replace(R.id.topic, currentFragment);
    // commitAllowingStateLoss does not throw if the activity's state was already saved; in that
    // case the replacement can be lost when the activity is restored.
    ft.commitAllowingStateLoss();
  }

  @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }


  @Override
  public void onNetDisConnect() {
  }


  @Override
  public void onNetConnected(NetworkUtils.NetType networkType) {
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }


  @Override
  protected boolean ActivityIsBackUp() {
    return true;
  }

  @Override
  protected String ActivityTitle() {
    return parentColumnName;
  }

  @Override
  protected int getContentViewLayoutID() {
    return R.layout.activity_topic_plus_column_detail;
  }

  @Override
  protected void getBundleExtras(Bundle extras) {
    // Any exception is printed and swallowed, for example a NullPointerException on null extras or
    // a ClassCastException if "column" holds another Serializable type. Fields assigned before the
    // failure keep their values and the rest stay at their defaults.
    try {
      attId = extras.getInt("thisAttID");
      parentColumnName = extras.getString("theParentColumnName");
      column = (NewColumn) extras.getSerializable("column");

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

}
