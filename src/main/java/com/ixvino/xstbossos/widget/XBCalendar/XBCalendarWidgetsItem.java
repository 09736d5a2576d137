/*
 * Draws one row of dates as a seven-column grid with at most one highlighted cell. setDates copies
 * dates into the dates list, which the adapter reads when binding each cell; the adapter's curItem
 * decides which cell is drawn highlighted. A tap, or a call to setCurrentItem, sets curItem,
 * redraws the grid and, for any index but -1, reports that cell's date and index to the
 * OnDateClickListener. The setDates methods set curItem without reporting anything.
 */
package com.ixvino.xstbossos.widget.XBCalendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.prileria.android.commonsuperclass.MyBaseAdapter;
import com.prileria.android.commonsuperclass.MyBaseViewHolder;
import com.ixvino.xstbossos.R;
import com.ixvino.xstbossos.utils.DateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * XBCalendarWidgets的item
 * 周item是一个包含七列一行GridView
 */
public class XBCalendarWidgetsItem extends GridView {

    private OnDateClickListener onDateClickListener;
    /**
     * Taps go through setCurrentItem, so a tap and a selection made in code behave the same.
     */
    private OnItemClickListener itemClickListener = new OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            //把选择的position传送出去，如果被选中则回去设置其他的为空
            setCurrentItem(position);
        }
    };
    /**
     * setEntity reads this list directly; setDates refills it in place instead of replacing it.
     */
    private List<String> dates;
    private MyAdapter adapter;

    public XBCalendarWidgetsItem(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public XBCalendarWidgetsItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);

    }

    public XBCalendarWidgetsItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    // 核心位置进行初始化
    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // 设置7列
        setNumColumns(7);
        //背景色
        setBackgroundColor(getContext().getResources().getColor(R.color.base_color));
        //点击时背景
        setSelector(context.getResources().getDrawable(R.drawable.bg_calender_selector));
        dates = new ArrayList<>();
        adapter = new MyAdapter(dates);
        setAdapter(adapter);
        setOnItemClickListener(itemClickListener);
    }

    /**
     * Highlights today's cell if the list contains today as yyyy-MM-dd text, for example today at
     * index 3 gives curItem 3, otherwise none; unlike setCurrentItem this reports nothing.
     */
    public void setDates(List<String> dates) {
        String nowDay = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        //传过来的日期数据中包含当天，则设置当天为初始显示日期
        if (dates.contains(nowDay)) {
            setDates(dates, dates.indexOf(nowDay));
        } else {
            setDates(dates, -1);
        }
    }

    /**
     * 设置日期
     *
     * @param dates   日期列表
     * @param curItem 当前item
     */
    public void setDates(List<String> dates, int curItem) {
        this.dates.clear();
        this.dates.addAll(dates);
        adapter.setCurItem(curItem);
        adapter.notifyDataSetChanged();
    }

    /**
     * 完成颜色覆盖，并且将点击日期回调出去
     *
     * @param curItem 选中的item，-1表示不选中
     */
    public void setCurrentItem(int curItem) {
        // curItem must be -1 or a valid index into dates, or dates.get throws below; the highlight
        // is drawn before the listener runs.
        adapter.setCurItem(curItem);
        adapter.notifyDataSetChanged();
        if (curItem != -1 && onDateClickListener != null) {
            onDateClickListener.onDateClick(dates.get(curItem), this, curItem);
        }
    }

    public void setOnDateClickListener(OnDateClickListener onDateClickListener) {
        this.onDateClickListener = onDateClickListener;
    }

    public interface OnDateClickListener {
        void onDateClick(String date, XBCalendarWidgetsItem xbCalendarWidgetsItem, int clickItem);
    }

    public class MyViewHolder extends MyBaseViewHolder{
        TextView weekDateItemTv, calendarDayItemTv;
        View weekDayLayout;
    }

    public class MyAdapter extends MyBaseAdapter<String,MyViewHolder> {
        /**
         * Weekday labels starting with Sunday, indexed by DateUtil.getWeekOfDate, so its result
         * must lie in 0..6.
         */
        private final String[] weekDateStrs = new String[]{"日", "一", "二", "三", "四", "五", "六"};
        private final String STR_01 = "01", BOLINE = "-";
        /**
         * Defaults to 0 until setCurItem is called; -1 matches no cell, so nothing is highlighted.
         */
        private int curItem;

        public MyAdapter(List<String> mData) {
            super(mData);
        }

        public void setCurItem(int curItem) {
            this.curItem = curItem;
        }

        @Override
        protected MyViewHolder getViewHolder() {
            return new MyViewHolder();
        }

        @Override
        protected View initView(MyViewHolder myViewHolder, int position, ViewGroup parent) {
            // Inflated against the grid without being attached, so the layout's own parameters
            // apply and the adapter returns the view.
            View initView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calender, parent,false);
            //view相关填充
            myViewHolder.weekDateItemTv = (TextView) initView.findViewById(R.id.weekDay);
            myViewHolder.calendarDayItemTv = (TextView) initView.findViewById(R.id.calenderDay);
            myViewHolder.weekDayLayout = initView.findViewById(R.id.weekDayLayout);
            return initView;
        }

        @Override
        protected void setEntity(MyViewHolder myViewHolder, int position, View convertView, String item) {
            //设置选中与未选中的背景和文字颜色
            if (curItem == position) {
                myViewHolder.weekDayLayout.setBackgroundResource(R.drawable.bg_date);
                setTextColor(myViewHolder,Color.rgb(21, 188, 255));
            } else {
                myViewHolder.weekDayLayout.setBackgroundColor(XBCalendarWidgetsItem.this.getContext().getResources().getColor(R.color.base_color));
                setTextColor(myViewHolder,Color.rgb(183, 231, 255));
            }
            //数据处理
            myViewHolder.calendarDayItemTv.setText(dates.get(position));
            myViewHolder.weekDateItemTv.setText(weekDateStrs[DateUtil.getWeekOfDate(dates.get(position))]);

            //每月第一天显示月份
            if (STR_01.equalsIgnoreCase(dates.get(position).split(BOLINE)[2])) {
                String mon = dates.get(position).split(BOLINE)[1];
                myViewHolder.calendarDayItemTv.setText(new StringBuilder().append(mon.startsWith("0") ? mon.replace("0", "") : mon).append("月").toString());
            } else {
                myViewHolder.calendarDayItemTv.setText(dates.get(position).split(BOLINE)[2]);
            }
        }

        private void setTextColor(MyViewHolder myViewHolder,int textColor){
            myViewHolder.weekDateItemTv.setTextColor(textColor);
            myViewHolder.calendarDayItemTv.setTextColor(textColor);
        }
    }
}
