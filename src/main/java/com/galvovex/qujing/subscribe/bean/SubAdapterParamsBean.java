/*
 * Carries in public fields, with no behaviour of its own, a context and fragment, row data and a
 * second list of rows as string maps, a Column, counts and style numbers, and display flags.
 */
package com.galvovex.qujing.subscribe.bean;

import androidx.fragment.app.Fragment;
import android.content.Context;
import com.galvovex.qujing.bean.Column;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class SubAdapterParamsBean implements Serializable {
    public Context mContext;
    public Fragment fragment;
    public ArrayList<HashMap<String,String>> dataList;
    public Column column;
    public int topArticleNum;
    public int listStyle;
    public int topStyle;
    public boolean unifyDivider;
    public ArrayList<HashMap<String,String>> subRecList;
    public boolean isSubList;
    public String columnFullName;
    public boolean showLabels;
    public boolean fromGlobalRecChildList;
}
