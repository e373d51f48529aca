/*
 * Picks one of two service fragments from the launch extra columnStyle and places it in
 * R.id.topic, with the column id as its only argument. getBundleExtras stores attId, the title and
 * the style, and initData reads them, so the extras must be read first.
 */
package com.galvovex.qujing.home.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.galvovex.qujing.R;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.home.ui.service.HomeServiceFragment;
import com.galvovex.qujing.util.NetworkUtils;

import app.callback2.HomeServiceFragment2;

/**
 * 服务
 */
public class HomeServiceActivity extends BaseActivity {

  Fragment currentFragment = null;
  int attId;
  String parentColumnName;
  String columnStyle;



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
    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    Bundle bundle = new Bundle();
    // Calling equals on the literal keeps a null columnStyle from throwing. A missing extra yields
    // null and selects HomeServiceFragment2, as does any string other than "服务".
    if ("服务".equals(columnStyle)){
      currentFragment = new HomeServiceFragment();
      //传递内容到查看详情
      Bundle data = new Bundle();
      data.putInt("thisAttID", attId);
      currentFragment.setArguments(data);
    }else {
      currentFragment = new HomeServiceFragment2();
      //传递内容到查看详情
      Bundle data = new Bundle();
      data.putInt("thisAttID", attId);
      currentFragment.setArguments(data);
    }

    ft.replace(R.id.topic, currentFragment);
    // Unlike commitAllowingStateLoss, commit throws IllegalStateException if it runs after the
    // activity's state has been saved.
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
    // There is no try/catch here, so null extras make the first call throw NullPointerException.
    // Missing keys give 0 for attId and null for both strings.
    attId = extras.getInt("thisAttID");
    parentColumnName = extras.getString("theParentColumnName");
    columnStyle = extras.getString("columnStyle");
  }

}
