/*
 * Shows a HomeServiceBookCaseFragment in R.id.topic and hands it the column id and the NewColumn
 * from the launch extras. getBundleExtras must run before initData, because initData only copies
 * the fields it has already read into the fragment's arguments. The screen title is the parent
 * column name.
 */
package com.galvovex.qujing.home.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.galvovex.qujing.R;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.bookcase.ui.HomeServiceBookCaseFragment;
import com.galvovex.qujing.util.NetworkUtils;

public class HomeServiceBookCaseActivity extends BaseActivity {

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

    // This runs on each initData call and replaces whatever fragment is in R.id.topic.
    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    Bundle bundle = new Bundle();
    currentFragment = new HomeServiceBookCaseFragment();
    //传递内容到查看详情
    Bundle data = new Bundle();
    data.putInt("thisAttID", attId);

    // The column is read from the extra "column" but passed on under the key "NewColumn". It is
    // put even when null, so the key is always present in the arguments.
    data.putSerializable("NewColumn", column);
    currentFragment.setArguments(data);
    ft.replace(R.id.topic, currentFragment);
    // commit throws IllegalStateException if it is called after the activity has saved its state.
    ft.commit();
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
    // column is read first. If it is not a NewColumn, the ClassCastException is caught before
    // attId and parentColumnName are read, leaving them at 0 and null. Null extras likewise end in
    // a caught NullPointerException with all three fields at their defaults.
    try {
      column = (NewColumn) extras.getSerializable("column");
      attId = extras.getInt("thisAttID");
      parentColumnName = extras.getString("theParentColumnName");

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

}
