/*
 * Base adapter for XMarqueeView: subclasses create and bind item views, while the list and a
 * single change listener live here. setDatas replaces the list and calls notifyDataChanged, which
 * passes the change on to the listener if one is set.
 */
package com.galvovex.qujing.widget;

import android.view.View;

import java.util.List;

public abstract class MarqueeAdapter<T> {

    protected List<T> datas;
    private DataChangedListener dataChangedListener;

    public MarqueeAdapter(List<T> data) {
        this.datas = data;
        // The constructor rejects null, but setDatas later accepts it, and getCount then returns
        // 0.
        if (data == null)
            throw new RuntimeException("XMarqueeView datas is Null");
    }

    /**
     * 创建显示用的View
     */
    public abstract View createView(XMarqueeView parent);


    /**
     * 绑定View
     */
    public abstract void bindView(View view, View textView, int position);

    /**
     * 获取消息总数
     */
    public int getCount(){
        return datas ==null?0: datas.size();
    }


    public void notifyDataChanged(){

        // Does nothing until setDataChangedListener has been called.
        if(dataChangedListener!=null)
            dataChangedListener.onDataChanged();
    }


    public void setDatas(List<T> data){
        this.datas = data;
        notifyDataChanged();
    }

    public void setDataChangedListener(DataChangedListener dataChangedListener) {
        this.dataChangedListener = dataChangedListener;
    }

    public interface DataChangedListener{

        void onDataChanged();
    }


}
