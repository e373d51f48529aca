/*
 * Switches a two-dot page indicator when a ViewPager changes page. The dot for the selected page
 * gets firstDrawable and a wider 9x4 dp size, and the other dot gets secondDrawable at 4x4 dp. The
 * views and drawables arrive wrapped in Ref.ObjectRef, so each page change reads whatever their
 * element holds at that moment. The host fragment supplies the context used for dp conversion.
 */
package com.galvovex.qujing.home.ui

import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.galvovex.qujing.util.DensityUtils
import kotlin.jvm.internal.Ref

/**
 * Both indicator elements must be set before the first page change, because each branch
 * dereferences the views with !!.
 */
class TabIndicatorPageListener(private val indicator1: Ref.ObjectRef<ImageView?>, private val firstDrawable: Ref.ObjectRef<GradientDrawable?>,
                          private val indicator2: Ref.ObjectRef<ImageView?>, private val secondDrawable: Ref.ObjectRef<GradientDrawable?>, host: HomeUserCenterFragment) : ViewPager.OnPageChangeListener {
    private var host: HomeUserCenterFragment = host
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        // Only positions 0 and 1 are handled; any other position leaves the indicators unchanged.
        when (position) {
            0 -> {
                indicator1?.element!!.setBackground(firstDrawable.element)
                indicator2?.element!!.setBackground(secondDrawable.element)
                val layoutparam: ViewGroup.LayoutParams = indicator1?.element!!.getLayoutParams()
                layoutparam.width = DensityUtils.dpToPx(host.context, 9f)
                layoutparam.height = DensityUtils.dpToPx(host.context, 4f)
                indicator1?.element!!.setLayoutParams(layoutparam)
                // The view's existing LayoutParams object is edited and then set back, so the view
                // lays out again at its new size.
                val layoutparam1: ViewGroup.LayoutParams = indicator2?.element!!.getLayoutParams()
                layoutparam1.width = DensityUtils.dpToPx(host.context, 4f)
                layoutparam1.height = DensityUtils.dpToPx(host.context, 4f)
                indicator2?.element!!.setLayoutParams(layoutparam1)
            }
            1 -> {
                // Page 1 mirrors page 0, with the roles of the two indicator views swapped.
                indicator2?.element!!.setBackground(firstDrawable.element)
                indicator1?.element!!.setBackground(secondDrawable.element)
                val layoutparam: ViewGroup.LayoutParams = indicator2?.element!!.getLayoutParams()
                layoutparam.width = DensityUtils.dpToPx(host.context, 9f)
                layoutparam.height = DensityUtils.dpToPx(host.context, 4f)
                indicator2?.element!!.setLayoutParams(layoutparam)
                val layoutparam1: ViewGroup.LayoutParams = indicator1?.element!!.getLayoutParams()
                layoutparam1.width = DensityUtils.dpToPx(host.context, 4f)
                layoutparam1.height = DensityUtils.dpToPx(host.context, 4f)
                indicator1?.element!!.setLayoutParams(layoutparam1)
            }
        }
    }

}
