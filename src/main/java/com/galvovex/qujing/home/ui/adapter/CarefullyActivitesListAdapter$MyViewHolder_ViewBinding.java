package com.galvovex.qujing.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

/**
 * CarefullyActivitesListAdapter.MyViewHolder_ViewBinding 类是 `CarefullyActivitesListAdapter.MyViewHolder` 的视图绑定辅助类。
 * 它是由 ButterKnife 库自动生成的，用于简化视图绑定的过程。
 */
public class CarefullyActivitesListAdapter$MyViewHolder_ViewBinding implements Unbinder {

    // 目标 ViewHolder 实例
    private CarefullyActivitesListAdapter.MyViewHolder target;

    /**
     * 构造函数，用于创建 ViewHolder 绑定器的实例。
     * @param target ViewHolder 实例，需要绑定的视图对象。
     * @param source 包含待绑定子视图的根视图。
     */
    public CarefullyActivitesListAdapter$MyViewHolder_ViewBinding(CarefullyActivitesListAdapter.MyViewHolder target, View source) {
        // 初始化目标 ViewHolder 实例
        this.target = target;

        // 绑定视图到 ViewHolder 中的 imageview 字段
        target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
    }

    /**
     * 解除视图绑定的方法，将 ViewHolder 中的字段设置为 null 以帮助垃圾回收。
     * 这个方法在视图不再需要绑定的时候调用。
     */
    @Override
    public void unbind() {
        // 检查目标 ViewHolder 实例是否已经为 null
        CarefullyActivitesListAdapter.MyViewHolder target = this.target;
        // Unbinding is one-shot: target is cleared below, so a second call throws here. Afterwards
        // the holder's imageview is null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // 将目标 ViewHolder 实例设置为 null
        this.target = null;

        // 将 ViewHolder 中的字段设置为 null
        target.imageview = null;
    }
}
