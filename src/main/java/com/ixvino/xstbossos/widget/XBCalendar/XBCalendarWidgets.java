/*
 * Shows a swipeable strip of weeks: a ViewPager with 1000 virtual pages, starting at the middle
 * one, that reuses three XBCalendarWidgetsItem grids, each page showing the week (position - 500)
 * weeks away from the week of cusWeekStr. selectedDateIndex is one column index shared by all
 * pages. It is applied to the middle page when that page is first built, and to whichever page the
 * pager settles on after a swipe. Clicks update it and are forwarded to OnDateSelectedListener.
 * onSearchDateListener and onToDayClick change cusWeekStr, force every page to be rebuilt and jump
 * back to the middle page.
 */
package com.ixvino.xstbossos.widget.XBCalendar;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixvino.xstbossos.utils.DateUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * 日历选择控件，默认为星期
 */
public class XBCalendarWidgets extends LinearLayout implements XBCalendarWidgetsItem.OnDateClickListener, ISearchDateListener {
    private ViewPager vp;
    /**
     * 一个是itemview的个数，对应3个View组成的缓存方案
     * 一个是页码总数，设置大一点为了达到无限的假象
     */
    private final int PAGERITEMCOUNT = 3, PAGERCOUNT = 1000;
    /**
     * Page 500 shows the week of cusWeekStr itself, since setItemDates offsets by (position - 500)
     * weeks.
     */
    private final int CENTERPAGENUM = PAGERCOUNT / 2;
    /**
     * Position p is always drawn by datas.get(p % 3), so any three consecutive positions use three
     * different grids.
     */
    private List<XBCalendarWidgetsItem> datas;
    private String cusWeekStr;
    /**
     * firstLoad turns true once the middle page has had selectedDateIndex applied; pageChanged
     * marks a selected page until scrolling goes idle.
     */
    private boolean firstLoad, pageChanged;
    private MyPagerAdapter pagerAdapter;
    private OnDateSelectedListener onDateSelectedListener;
    /**
     * Column to highlight on the current page: either derived from a date by setSelectedDateIndex
     * or the last column clicked.
     */
    private int selectedDateIndex;

    public XBCalendarWidgets(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public XBCalendarWidgets(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public XBCalendarWidgets(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    /**
     * initDate runs first so cusWeekStr and selectedDateIndex are ready before the adapter starts
     * building pages.
     */
    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        initDate();
        vp = new ViewPager(context);
        addView(vp);
        vp.addOnPageChangeListener(onPageChangeListener);
        datas = new ArrayList<>();
        for (int i = 0; i < PAGERITEMCOUNT; i++) {
            datas.add(new XBCalendarWidgetsItem(context));
            datas.get(i).setOnDateClickListener(this);
        }
        pagerAdapter = new MyPagerAdapter();
        vp.setAdapter(pagerAdapter);
        // Starting in the middle leaves room for 500 weeks back and 499 forward.
        vp.setCurrentItem(CENTERPAGENUM);
    }

    private void initDate() {
        //初始化
        setSelectedDateIndex(new Date());
        cusWeekStr = DateUtil.getDate();
    }

    /**
     * 根据日期计算其在一周中的下标，周一为0，周日为6（Calendar.DAY_OF_WEEK从周日的1开始）
     */
    private void setSelectedDateIndex(Date date) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        // For a Wednesday DAY_OF_WEEK is 4, giving 3 here and 2 after the decrement; for a Sunday
        // it is 1, giving 0, which the branch maps to 6.
        selectedDateIndex = instance.get(Calendar.DAY_OF_WEEK) - 1;
        //周日返回index 6
        if (selectedDateIndex == 0) {
            selectedDateIndex = 6;
        } else {
            selectedDateIndex--;
        }
    }

    @Override
    public void onDateClick(String date, XBCalendarWidgetsItem view, int clickItem) {
        //回调选择事件
        if (onDateSelectedListener != null) {
            onDateSelectedListener.OnDateSelected(date);
        }
        //记录当前点击的item的index
        selectedDateIndex = clickItem;
    }

    @Override
    public void onSearchDateListener(String startDate) {
        this.cusWeekStr = startDate;
        notifyDataSetChanged();
    }

    @Override
    public void onToDayClick() {
        this.cusWeekStr = DateUtil.getDate();
        notifyDataSetChanged();
    }

    /**
     * firstLoad is cleared so the rebuilt middle page gets the new index highlighted, and the
     * adapter reload makes the pager re-instantiate its pages before jumping to the middle without
     * animation.
     */
    private void notifyDataSetChanged() {
        try {
            setSelectedDateIndex(DateUtil.convertStringToDate("yyyy-MM-dd", cusWeekStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        firstLoad = false;
        pagerAdapter.notifyDataSetChanged();
        //跳转到中间位置
        vp.setCurrentItem(CENTERPAGENUM, false);
    }

    private class MyPagerAdapter extends PagerAdapter {
        private int mChildCount;
        private XBCalendarWidgetsItem childView;

        @Override
        public int getCount() {
            return PAGERCOUNT;
        }

        @Override
        public void notifyDataSetChanged() {
            // Arms getItemPosition so the next 1000 calls answer POSITION_NONE; during the reload
            // ViewPager asks about each page it holds, so every page is rebuilt with new dates.
            mChildCount = getCount();
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            // Once the countdown reaches 0, PagerAdapter's default answer is used, which keeps
            // pages in place.
            int itemPosition = POSITION_NONE;
            if (mChildCount > 0) {
                mChildCount--;
            } else {
                itemPosition = super.getItemPosition(object);
            }
            return itemPosition;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // The reused grid may still sit in a container from an earlier position, so it is
            // detached before being added.
            childView = datas.get(position % PAGERITEMCOUNT);
            if (childView.getParent() != null) {
                ((ViewGroup) childView.getParent()).removeView(childView);
            }
            // The scroll listener compares this tag with the pager's current item to find the grid
            // to select.
            childView.setTag(position);
            //position控制向前或向后
            setItemDates(position, childView);
            container.addView(childView);
            return childView;
        }

        private String searchStartDate, searchEndDate;
        private void setItemDates(int position, XBCalendarWidgetsItem xbCalendarWidgetsItem) {
            // Day offset from the week of cusWeekStr: position 501 gives 7, 499 gives -7, 500
            // gives 0.
            int index = (position - CENTERPAGENUM) * 7;
            searchStartDate = DateUtil.addDay(DateUtil.findWeekStartDate(cusWeekStr), index);
            searchEndDate = DateUtil.addDay(DateUtil.findWeekEndDate(cusWeekStr), index);
            String startDate = searchStartDate;
            String endDate = searchEndDate;

            List<String> listDateStr = new LinkedList<>();
            //从startDate开始循环到endDate
            while (startDate.compareTo(endDate) <= 0) {
                listDateStr.add(startDate);
                startDate = DateUtil.addDay(startDate, 1);
            }
            //子类处理增加日期
            xbCalendarWidgetsItem.setDates(listDateStr,-1);
            // Only the middle page, once per load, is selected here; setCurrentItem also fires
            // onDateClick, reporting that date.
            if (!firstLoad && position == CENTERPAGENUM) {
                //设置需要显示的标签
                xbCalendarWidgetsItem.setCurrentItem(selectedDateIndex);
                firstLoad = true;
            }
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

    }

    /**
     * Field initializers run after the LinearLayout constructor and before initView, so this is
     * set when initView registers it.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            pageChanged = true;
            Log.d("calendar", "onPageSelected==" + position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            Log.d("calendar", "onPageScrollStateChanged==" + state);
            // Selection is redrawn only once a page change has settled: the grid whose tag matches
            // the current item gets selectedDateIndex, untagged and other grids are cleared.
            if (pageChanged && state == ViewPager.SCROLL_STATE_IDLE) {
                for (XBCalendarWidgetsItem item : datas) {
                    if (item.getTag() != null && (int) item.getTag() == vp
                            .getCurrentItem()) {
                        //选中当前时间的控件
                        item.setCurrentItem(selectedDateIndex);
                    } else {
                        //清空其他不在当前时间的控件
                        item.setCurrentItem(-1);
                    }

                }
                pageChanged = false;
            }
        }
    };

    public void setOnDateSelectedListener(OnDateSelectedListener onDateSelectedListener) {
        this.onDateSelectedListener = onDateSelectedListener;
    }

    public interface OnDateSelectedListener {
        void OnDateSelected(String date);
    }
}
