/*
 * Lays out one month as a seven-column grid of day cells and handles selection on it. setAttrsBean
 * must supply the style config before setMonthDays builds the cells. Each EPaperItemInfo becomes
 * one child: getCount() 0 means a padding day from the previous month, 1 a day of this month, 2 a
 * padding day from the next month. A this-month cell's tag holds its day number, or -1 if it
 * cannot be picked. findDayView, selectDays and setSelectedDay use that tag to restyle cells, and
 * clicks call back into the parent CalendarView.
 */
package com.galvovex.qujing.digital.epaper.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.epaper2.CalendarUtils;
import app.listener.EpaperItemClickListener;
import listener.ItemStyleListener;

import com.galvovex.qujing.R;
import com.galvovex.qujing.digital.epaper.bean.EPaperItemInfo;
import com.galvovex.qujing.digital.epaper.bean.EPaperStyleConfig;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MonthView extends ViewGroup {
  private Context context;
  /**
   * Read by every styling step, so a null value here makes setMonthDays or updateDayStyle throw.
   */
  private EPaperStyleConfig attrs;
  /**
   * Used only by findDayView's fallback index.
   */
  private int startOffset;
  private int itemStyle;
  /**
   * Number of leading padding cells. Together with nextMonthDays it limits findDayView to this
   * month's cells. This assumes count-0 items come first in the list and count-2 items come last.
   */
  private int previousMonthDays;
  private int nextMonthDays;
  /**
   * Filled by selectDays and by the multi-select pass, and emptied at the start of setMonthDays.
   */
  private Set<Integer> selectedDays = new HashSet<Integer>();
  /**
   * The cell that currently has the selected style, so the next selection can reset it.
   */
  private View selectedView;


  public MonthView(Context context) {
    this(context, null);
  }

  public MonthView(Context context, AttributeSet attrs) {
    super(context, attrs, 0);

    this.context = context;
  }

  /**
   * Scans only this month's cells and compares each tag, unboxed, with day. If no tag matches, it
   * falls back to a fixed cell. A cell tagged -1, meaning it cannot be picked, yields null.
   */
  private View findDayView(int day) {
    View view = null;
    for (int i = previousMonthDays; i < getChildCount() - nextMonthDays; i++) {
      if ((Integer) getChildAt(i).getTag() == day) {
        view = getChildAt(i);
        break;
      }
    }

    if (view == null) {
      // With previousMonthDays 3 and startOffset 5, the fallback is child 7.
      view = getChildAt(startOffset + previousMonthDays - 1);
    }

    // 不可点击的日期返回 null
    return ((Integer) view.getTag() == -1) ? null : view;
  }

  /**
   * The day argument is a mode, not a date: 0 resets a cell to unselected and 1 marks it selected.
   * Any other value only reapplies the text sizes.
   */
  private void updateDayStyle(View view, int day) {
    TextView solarDay = (TextView) view.findViewById(R.id.solar_day);
    TextView lunarDay = (TextView) view.findViewById(R.id.lunar_day);

    solarDay.setTextSize(attrs.getTextSize());
    lunarDay.setTextSize(attrs.getCornerRadius());

    if (day == 0) {
      // 清除上一选中项背景
      view.setBackgroundResource(0);
      solarDay.setTextColor(attrs.getTitleColor());

      // The "holiday" tag set by setHolidayText is how a reset restores the accent color to a
      // holiday label.
      if ("holiday".equals(lunarDay.getTag())) {
        lunarDay.setTextColor(attrs.getAccentColor());
      } else {
        lunarDay.setTextColor(attrs.getContentColor());
      }
    } else if (day == 1) {
      // Selected style: the config's background drawable, with both lines of text in
      // getBackgroundColor().
      view.setBackgroundDrawable(attrs.getBackground());
      solarDay.setTextColor(attrs.getBackgroundColor());
      lunarDay.setTextColor(attrs.getBackgroundColor());
    }
  }

  /**
   * The text turns accent-colored right away only for a this-month day (type 1). The tag is set
   * for every type.
   */
  private void setHolidayText(String holiday, TextView lunarDay, int type) {
    lunarDay.setText(holiday);
    if (type == 1) {
      lunarDay.setTextColor(attrs.getAccentColor());
    }
    lunarDay.setTag("holiday");
  }

  public void selectDays(HashSet<Integer> dayList) {
    // A day with no pickable cell is still added to selectedDays; only its styling is skipped.
    for (Integer day : dayList) {
      View child = findDayView(day);
      if (child != null) {
        updateDayStyle(child, 1);
      }
      selectedDays.add(day);
    }
    invalidate();
  }

  /**
   * The previous selection is reset even when show is false. If dataTime finds no pickable cell,
   * nothing ends up styled as selected.
   */
  public void setSelectedDay(int dataTime, boolean show) {

    if (selectedView != null) {
      updateDayStyle(selectedView, 0);
    }

    if (!show) {
      return;
    }
    View child = findDayView(dataTime);
    if (child == null) return;

    updateDayStyle(child, 1);
    selectedView = child;
    invalidate();
  }

  public void setMonthDays(List<EPaperItemInfo> dateList, int startOffset) {

    // Every call rebuilds all cells, so the selection state is cleared here too.
    if (getChildCount() > 0) {
      removeAllViews();
    }

    previousMonthDays = 0;
    nextMonthDays = 0;
    selectedDays.clear();
    this.startOffset = startOffset;

    boolean todayExist = false;

    // Cells are appended in list order, so index i always equals the current child count.
    for (int i = 0; i < dateList.size(); i++) {
      final EPaperItemInfo item = dateList.get(i);

      //上个月补的
      if (item.getCount() == 0) {
        previousMonthDays++;
        // Without a border, a padding day becomes an empty placeholder View with no tag. With a
        // border, it falls through and gets a full cell.
        if (!attrs.isShowBorder()) {
          View space = new View(context);
          addView(space, i);
          continue;
        }
      }

      //下个月补的
      if (item.getCount() == 2) {
        nextMonthDays++;
        if (!attrs.isShowBorder()) {
          View space = new View(context);
          addView(space, i);
          continue;
        }
      }
      final int mstyle = itemStyle;
      View view;
      view = LayoutInflater.from(context).inflate(R.layout.epaper_date_picker_item_month_layout, null);

      TextView solarDay = (TextView) view.findViewById(R.id.solar_day);
      TextView lunarDay = (TextView) view.findViewById(R.id.lunar_day);

      solarDay.setTextColor(attrs.getTitleColor());
      solarDay.setTextSize(attrs.getTextSize());
      lunarDay.setTextColor(attrs.getContentColor());
      lunarDay.setTextSize(attrs.getCornerRadius());

      //前后月字体使用浅色
      if (item.getCount() == 0 || item.getCount() == 2) {
        solarDay.setTextColor(attrs.getContentColor());
      }

      // Entry 2 of getDimensions() is the day of the month shown in the cell.
      solarDay.setText(String.valueOf(item.getDimensions()[2]));

      // The lunar line shows the first match in this order: the month name on "初一", then
      // getSummary(), getImageUrl(), getLabel(). Without a match, the line is hidden unless
      // tags[1] equals "fixedFlag", in which case that text is shown.
      if (attrs.isShowShadow()) {
        // 正月更换显示
        if ("初一".equals(item.getTags()[1])) {
          lunarDay.setText(item.getTags()[0]);
          if ("正月".equals(item.getTags()[0]) && attrs.isShowIcon()) {
            lunarDay.setTextColor(attrs.getAccentColor());
            lunarDay.setText("春节");
          }
        } else if (!TextUtils.isEmpty(item.getSummary()) && attrs.isShowIcon()) {
          setHolidayText(item.getSummary(), lunarDay, item.getCount());
        } else if (!TextUtils.isEmpty(item.getImageUrl()) && attrs.isShowIcon()) {
          setHolidayText(item.getImageUrl(), lunarDay, item.getCount());
        } else if (!TextUtils.isEmpty(item.getLabel()) && attrs.isClickable()) {
          setHolidayText(item.getLabel(), lunarDay, item.getCount());
        } else if (TextUtils.isEmpty(item.getTags()[1])) {
          lunarDay.setVisibility(View.GONE);
        } else if (!"fixedFlag".equals(item.getTags()[1])) {
          lunarDay.setVisibility(View.GONE);
        } else {
          lunarDay.setText(item.getTags()[1]);
        }
      } else {
        lunarDay.setVisibility(View.GONE);
      }
      // 默认选中
      if (attrs.getPadding() == 0 && attrs.getPressedColors() != null) {
        // Only the first this-month cell whose three dimension values equal getPressedColors() is
        // preselected. todayExist stops a second match.
        if (!todayExist && item.getCount() == 1) {
          if (attrs.getPressedColors()[0] == item.getDimensions()[0] && attrs.getPressedColors()[1] == item.getDimensions()[1] && attrs.getPressedColors()[2] == item.getDimensions()[2]) {
            todayExist = true;
            selectedView = view;
            updateDayStyle(view, 1);
          }
        }
      }

      // 多日选中
      if (attrs.getPadding() == 1 && attrs.getGradientColorList() != null) {
        // Each int[] in getGradientColorList() selects the this-month cell with the same three
        // values. Only its day, dimens[2], is recorded.
        for (int[] dimens : attrs.getGradientColorList()) {
          if (item.getCount() == 1 && dimens[0] == item.getDimensions()[0] && dimens[1] == item.getDimensions()[1] && dimens[2] == item.getDimensions()[2]) {
            updateDayStyle(view, 1);
            selectedDays.add(dimens[2]);
            break;
          }
        }
      }

      if (item.getCount() == 1) {
        view.setTag(item.getDimensions()[2]);
        // 不可点击的日期置灰
        if (!"fixedFlag".equals(item.getTags()[1]) || attrs.getSolidColors() != null && CalendarUtils.toMillis(attrs.getSolidColors()) > CalendarUtils.toMillis(item.getDimensions())) {
          solarDay.setTextColor(attrs.getContentColor());
          lunarDay.setTextColor(attrs.getContentColor());
          view.setTag(-1);
          addView(view, i);
          continue;
        }
        // getShadowColors(), when set, is the latest date that can still be picked.
        if (attrs.getShadowColors() != null && CalendarUtils.toMillis(attrs.getShadowColors()) < CalendarUtils.toMillis(item.getDimensions())) {
          solarDay.setTextColor(attrs.getContentColor());
          lunarDay.setTextColor(attrs.getContentColor());
          view.setTag(-1);
          addView(view, i);
          continue;
        }
      }

      view.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          int selectedDay = item.getDimensions()[2];
          // Throws ClassCastException unless this view's direct parent is a CalendarView.
          CalendarView calendarView = (CalendarView) getParent();
          EpaperItemClickListener singleListener = calendarView.getSingleChooseListener();
          calendarView.getMultiChooseListener();
          if (item.getCount() == 1) {
            attrs.getPadding();
            calendarView.setLastClickDay(selectedDay);
            // 清除上一选中项背景
            if (selectedView != null) {
              updateDayStyle(selectedView, 0);
            }
            updateDayStyle(v, 1);
            selectedView = v;
            if (singleListener != null) {
              singleListener.onItemClick(v, item);
            }
          }
          // 上个月补的
          else if (item.getCount() == 0) {
            // Padding days record the clicked day only when isShowDivider() is set. Either way
            // they switch the month.
            if (attrs.isShowDivider()) {
              calendarView.setLastClickDay(selectedDay);
            }
            calendarView.showPreviousMonth();
            if (singleListener != null) {
              singleListener.onItemClick(v, item);
            }
          }
          // 下个月补的
          else if (item.getCount() == 2) {
            if (attrs.isShowDivider()) {
              calendarView.setLastClickDay(selectedDay);
            }
            calendarView.showNextMonth();
            if (singleListener != null) {
              singleListener.onItemClick(v, item);
            }
          }
        }
      });

      addView(view, i);
    }
    requestLayout();
  }

  /**
   * Only style is kept; the listener is not stored.
   */
  public void setItemStyle(int style, ItemStyleListener listener) {
    itemStyle = style;
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    if (getChildCount() == 0) {
      return;
    }

    View child = getChildAt(0);

    int width = child.getMeasuredWidth();
    int height = child.getMeasuredHeight();

    // Horizontal slack is split into 14 equal margins, one on each side of every column. For width
    // 700 and cell 90, the margin is (700-630)/14=5, column 0 starts at 5 and column 1 at
    // 90+15=105.
    int paddingLeft = (getMeasuredWidth() - width * 7) / 14;
    int rows = 0;
    // Only a 35-child grid (five rows) gets an extra gap of height/5 per row. With cell 90 the gap
    // is 18, so row 4 starts at 4*108=432.
    if (getChildCount() == 35) {
      rows = height / 5;
    }

    for (int i = 0; i < getChildCount(); i++) {
      child = getChildAt(i);
      int left = i % 7 * width + (i % 7 * 2 + 1) * paddingLeft;

      int top = i / 7 * (height + rows);
      child.layout(left, top, left + width, top + height);
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The size from super.onMeasure is replaced below by the capped size.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    int width = MeasureSpec.getSize(widthMeasureSpec);
    int height = MeasureSpec.getSize(heightMeasureSpec);

    int cellWidth = width / 7;
    int h = cellWidth * 6;
    // Height is capped at six cell widths. For width 700 and height 1000, the cell width is 100
    // and height becomes 600.
    if (height > h) {
      height = h;
    }
    setMeasuredDimension(width, height);

    // Cells are square, sized to fit both seven columns and six rows. In the example above that is
    // min(100, 100)=100.
    int min = Math.min(cellWidth, height / 6);
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(min, MeasureSpec.EXACTLY);
      int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(min, MeasureSpec.EXACTLY);

      child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }
  }

  /**
   * Must be called before setMonthDays, since cell building and styling read this config.
   */
  public void setAttrsBean(EPaperStyleConfig attrs) {
    this.attrs = attrs;
  }

}
