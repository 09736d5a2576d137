/*
 * Lists one-to-one attendance records for a single day picked in a calendar, and opens either the
 * sign detail or the teaching-plan screen for a tapped record. Which screen opens depends on the
 * operation type in the intent. A day can be chosen in the calendar widget or in a date picker
 * opened from the title, which passes its date on to the calendar. OnDateSelected stores the new
 * date, updates the title and loads the list. One LoadingHandler serves every date because its
 * server call reads the stored date and page number when it runs. A refresh replaces the adapter
 * data, a further page is appended, and RESULT_OK from a detail screen reloads the list.
 */
package com.ixvino.xstbossos.fragment.one2one;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.prileria.android.utils.TaskUtils;
import com.prileria.layouts.refreshrecyclerview.BaseRecyclerViewAdapter;
import com.ixvino.xstbossos.R;
import com.ixvino.xstbossos.activity.EmptyActivity;
import com.ixvino.xstbossos.datatype.One2oneOperationType;
import com.ixvino.xstbossos.entity.CommonListResponse;
import com.ixvino.xstbossos.entity.CommonResponse;
import com.ixvino.xstbossos.entity.One2OneAttendanceListEntity;
import com.ixvino.xstbossos.fragmentvu.one2one.One2OneManagerFragmentVu;
import com.ixvino.xstbossos.inter.IOnParamChangedListener;
import com.ixvino.xstbossos.inter.IRetrofitCallServer;
import com.ixvino.xstbossos.mvp.LazyLoadingFragment;
import com.ixvino.xstbossos.retrofit.http.Retrofitter;
import com.ixvino.xstbossos.security.RememberMe;
import com.ixvino.xstbossos.utils.AppHelper;
import com.ixvino.xstbossos.utils.LoadingHandler;
import com.ixvino.xstbossos.widget.XBCalendar.XBCalendarWidgets;
import com.ixvino.xstbossos.widget.datetime.DatePickerDialog;

import java.util.Calendar;

import rx.Observable;

public class One2OneManagerFragment extends LazyLoadingFragment<One2OneManagerFragmentVu> implements
        IOnParamChangedListener<String>, XBCalendarWidgets.OnDateSelectedListener,
        LoadingHandler.OnRefreshistener<CommonResponse<CommonListResponse<One2OneAttendanceListEntity>>> {

    private DatePickerDialog datePickerDialog;
    /**
     * Request code for both detail screens; onActivityResult reloads the list only for this code
     * with RESULT_OK.
     */
    private static final int REQUESTCODE_DETAIL = 8;
    private static final String TAG = One2OneManagerFragment.class.getName();
    private static final String BOLINE = "-";
    private LoadingHandler<CommonResponse<CommonListResponse<One2OneAttendanceListEntity>>> handler;
    private String defaultMon;
    /**
     * Holds the 1-based month last chosen in the date picker.
     */
    private double defaultMonth;
    private One2oneOperationType one2oneOperationType;
    /**
     * Starts empty, so the first OnDateSelected always differs from it and triggers a load; it is
     * sent as both the start and end date of the query.
     */
    private String clickItemDateStr = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this extra the type stays null, and tapping an item opens nothing because
        // neither branch in the click listener matches.
        if (getActivity().getIntent().hasExtra("KEY_extra_role")) {
            one2oneOperationType = (One2oneOperationType) getActivity().getIntent().getSerializableExtra("KEY_extra_role");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Content is shown at once; progress while the list loads appears on the swipe-refresh
        // view that the handler is given.
        iProgressViewAware.showContent();
        vu.xbCalendarView.setOnDateSelectedListener(this);
        vu.ctbBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        vu.ctbBtnFunc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vu.xbCalendarView.onToDayClick();
            }
        });
        vu.ctbBtnFunc.setText(R.string.today);
        setDatePicker();
        vu.adatper.setOnItemClickLitener(new BaseRecyclerViewAdapter.OnItemClickLitener<One2OneAttendanceListEntity>() {
            @Override
            public void onItemCLick(int position, View view, One2OneAttendanceListEntity entity) {
                Intent intent = null;
                // A sign type opens the course detail and a jiaoan type opens the teaching-plan
                // fragment; any other type leaves intent null and the tap is ignored.
                if (One2oneOperationType.one2oneSign == one2oneOperationType) {
                    intent = EmptyActivity.newIntent(getContext(), One2OneCourseDetailFragment.class);
                } else if (One2oneOperationType.one2oneJiaoan == one2oneOperationType) {
                    intent = EmptyActivity.newIntent(getContext(), One2OneCourseJiaoanFragment.class);
                }
                if (intent != null) {
                    // Both screens receive the course id under the detail fragment's key.
                    intent.putExtra(One2OneCourseDetailFragment.KEY_REQUESTCODE_COURSEID, entity.getCourseId());
                    startActivityForResult(intent, REQUESTCODE_DETAIL);
                }
            }
        });
    }

    private void setDatePicker() {
        vu.ctbTitleLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is created once and reused, so its starting day and year range are
                // fixed from the date at first creation.
                if (datePickerDialog == null) {
                    Calendar interviewDate = Calendar.getInstance();
                    datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
                            // The picker month is 0-based, as the initial Calendar.MONTH passed to
                            // it is; adding 1 gives the calendar month, e.g. index 2 becomes 3.
                            if (defaultMonth != month + 1) {
                                defaultMonth = month + 1;
                            }
                            // Builds an unpadded year-month-day string, e.g. month index 2 and day
                            // 5 give "<year>-3-5".
                            String selectDate = year + BOLINE + (month + 1) + BOLINE + day;
                            // The calendar reports the date back padded through OnDateSelected,
                            // which sets the title and reloads the list.
                            vu.xbCalendarView.onSearchDateListener(selectDate);
                        }
                    }, interviewDate.get(Calendar.YEAR), interviewDate.get(Calendar.MONTH), interviewDate.get(Calendar.DAY_OF_MONTH), false)
                            .initMainLayout(R.layout.date_picker_dialog)      // 设置总布局
                            .initAnimator(R.id.animator)                     // animator布局
                            .initYearItemView(R.layout.date_picker_year_label_text_view) // year的itemView
                            .initYearTextView(R.id.date_picker_year)         // 设置Year的TextView id
                            .initMonthTextView(R.id.date_picker_month)       // 设置Month的TextView id
                            .initDayTextView(R.id.date_picker_day)           // 设置Day的TextView id
                            .initDayOfWeekTextView(R.id.date_picker_header); // 设置星期的TextView id

                    datePickerDialog.setCloseOnSingleTapDay(true);
                    datePickerDialog.setVibrate(false);
                    datePickerDialog.setSuffixweek(1);
                    int year = interviewDate.get(Calendar.YEAR);
                    // Limits selection to one year either side of the current year.
                    datePickerDialog.setYearRange(year - 1, year + 1);                   //设置年份显示范围
                }
                datePickerDialog.show(getChildFragmentManager(), TAG);
            }
        });
    }

    private void loadList() {
        // Built once; pageNumHolder lets the handler move pages while the callback sends the
        // current page number.
        if (handler == null) {
            LoadingHandler.PageNumHolder pageNumHolder = new LoadingHandler.PageNumHolder(1);
            handler = new LoadingHandler.Builder<CommonResponse<CommonListResponse<One2OneAttendanceListEntity>>>()
                    .setIProgressTaget(vu.swipeRefreshCommon)
                    .setListview(vu.swipeRefreshCommon)
                    .setOnRefreshListener(this)
                    .setPageNumHolder(pageNumHolder)
                    .setIRetrofitCallServer(new IRetrofitCallServer<CommonResponse<CommonListResponse<One2OneAttendanceListEntity>>>() {
                        @Override
                        public Observable<CommonResponse<CommonListResponse<One2OneAttendanceListEntity>>> onCallServer() {
                            // The same date is passed as start and end, so each query covers one
                            // day, RememberMe.PAGESIZE records per page.
                            return Retrofitter.getIns().getProxy().getOneOnOneBatchAttendanceListXST(AppHelper.getIUser().getToken(), clickItemDateStr, clickItemDateStr, pageNumHolder.pageNum, RememberMe.PAGESIZE);
                        }
                    })
                    .build(this);
        }
        handler.loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUESTCODE_DETAIL) {
                // Reloads after a detail screen reports success so the list shows the changed
                // record.
                loadList();
            }
        }
    }

    @Override
    public void onDestroy() {
        TaskUtils.onDestroy(handler);
        super.onDestroy();
    }

    @Override
    public void onParamChanged(String param) {
        // The param must have at least three "-"-separated parts, or the index-2 lookup below
        // throws.
        clickItemDateStr = param;
        String mon = param.split(BOLINE)[1];
        String day = param.split(BOLINE)[2];
        // Drops a leading zero, e.g. "03" becomes "3"; a value starting with another digit, such
        // as "10", is left as is.
        if (mon.startsWith("0")) {
            mon = mon.replace("0", "");
        }
        if (day.startsWith("0")) {
            day = day.replace("0", "");
        }
        if (!mon.equals(defaultMon)) {
            // The title is the month and day, each followed by a unicode-escaped suffix character,
            // e.g. "...-03-05" gives month 3 and day 5.
            vu.ctbTitleLabel.setText(mon + "\u6708" + day + "\u65e5");
        }
    }

    @Override
    public void OnDateSelected(String date) {
        // Choosing the day already shown does nothing, so repeated taps do not reload the list.
        if (!clickItemDateStr.equals(date)) {
            clickItemDateStr = date;
            onParamChanged(date);
            loadList();
        }
    }

    @Override
    public void onRefreshComplete(CommonResponse<CommonListResponse<One2OneAttendanceListEntity>> response) {
        // A refresh replaces the whole adapter list with the first page.
        vu.adatper.setData(response.getData().getDatas());
    }

    @Override
    public void onLoadComplete(CommonResponse<CommonListResponse<One2OneAttendanceListEntity>> response) {
        // Each further page is appended after the rows already loaded.
        vu.adatper.addData(response.getData().getDatas());
    }

}
