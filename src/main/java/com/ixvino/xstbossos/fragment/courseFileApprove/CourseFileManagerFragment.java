/*
 * Shows one day's course files awaiting approval in a list driven by a calendar, and opens each
 * entry's detail screen. The role read from the host activity's intent in onCreate picks the
 * request type and is passed on to the detail screen. Picking a day, either in the calendar or
 * through the title's date picker, stores it in clickItemDateStr, rewrites the title and calls
 * loadList. loadList builds the paging LoadingHandler once and then asks it to load; its callbacks
 * replace the adapter data on refresh and append on load-more. Returning from the detail screen
 * with RESULT_OK reloads the current day, and onDestroy releases the handler.
 */
package com.ixvino.xstbossos.fragment.courseFileApprove;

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
import com.ixvino.xstbossos.fragmentvu.courseFileApprove.CourseFileManagerFragmentVu;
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

/**
 * 课程审批列表 Fragment
 */
public class CourseFileManagerFragment extends LazyLoadingFragment<CourseFileManagerFragmentVu> implements IOnParamChangedListener<String>,
        XBCalendarWidgets.OnDateSelectedListener, LoadingHandler.OnRefreshistener<CommonResponse<CommonListResponse<One2OneAttendanceListEntity>>> {

    /**
     * Read from the activity intent in onCreate; it stays null when the extra is absent, which
     * makes requests use type 0 and passes null to the detail screen.
     */
    private One2oneOperationType courseFileType;//role
    /**
     * Request code checked in onActivityResult to tell the detail screen's result apart from other
     * results.
     */
    private final int REQUEST_KEY_DETAIL = 8;//requestcode
    /**
     * Built on the first title tap and reused afterwards, so its settings come from that first
     * build.
     */
    private DatePickerDialog datePickerDialog;//选择日历
    private String defaultMon;//默认月份
    private double defaultMonth;//默认月份
    private static final String BOLINE = "-";
    private LoadingHandler<CommonResponse<CommonListResponse<One2OneAttendanceListEntity>>> handler;//请求数据Handler
    /**
     * Selected day as the dash-separated year-month-day string the calendar reports. It is sent as
     * both start and end date, so each request covers one day. It is empty until a date is picked,
     * so the first pick always counts as a change and triggers a load.
     */
    private String clickItemDateStr = ""; // 点击item日期

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The role extra is optional; without it courseFileType keeps its null default.
        if (getActivity().getIntent().hasExtra("KEY_extra_role")) {
            courseFileType = (One2oneOperationType) getActivity().getIntent().getSerializableExtra("KEY_extra_role");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        iProgressViewAware.showContent();

        // 设置点击监听
        vu.xbCalendarView.setOnDateSelectedListener(this);

        // 初始化title按钮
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

        // 设置日历组件
        setDatePicker();

        // 设置item点击监听
        vu.adatper.setOnItemClickLitener(new BaseRecyclerViewAdapter.OnItemClickLitener<One2OneAttendanceListEntity>() {
            @Override
            public void onItemCLick(int position, View view, One2OneAttendanceListEntity entity) {
                // The detail screen gets the role and the tapped entry's course id; starting it
                // for a result lets onActivityResult refresh the list afterwards.
                Intent intent = EmptyActivity.newIntent(getContext(), CourseFileDetailFragment.class);
                intent.putExtra("KEY_extra_role", courseFileType);
                intent.putExtra("key_requestcode_courseid", entity.getCourseId());
                startActivityForResult(intent, REQUEST_KEY_DETAIL);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the detail request reloads, re-querying the currently
        // selected day; other returns keep the list as it is.
        if (requestCode == REQUEST_KEY_DETAIL && resultCode == Activity.RESULT_OK) {
            loadList();
        }
    }

    @Override
    public void onDestroy() {
        // Hands the loading handler to TaskUtils for teardown before super.onDestroy; the handler
        // exists only if loadList ran at least once.
        TaskUtils.onDestroy(handler);
        super.onDestroy();
    }

    /**
     * 设置选择日期对话框
     */
    private void setDatePicker() {
        vu.ctbTitleLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The dialog is created on the first tap only; later taps reopen the same
                // instance, seeded with the date of that first build.
                if (datePickerDialog == null) {
                    Calendar interviewDate = Calendar.getInstance();
                    datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
                            // The picker uses Calendar's 0-based month, since it was seeded with
                            // Calendar.MONTH, so adding 1 gives the calendar month: month 2
                            // becomes 3.
                            if (defaultMonth != month + 1) {
                                defaultMonth = month + 1;
                            }
                            // Builds the date with unpadded parts, e.g. year 2020, month 2, day 5
                            // gives "2020-3-5".
                            String selectDate = year + BOLINE + (month + 1) + BOLINE + day;
                            // 选中日期; the calendar reports it back padded, which updates the title and loads
                            vu.xbCalendarView.onSearchDateListener(selectDate);
                        }
                    }, interviewDate.get(Calendar.YEAR), interviewDate.get(Calendar.MONTH), interviewDate.get(Calendar.DAY_OF_MONTH), false)
                            .initMainLayout(R.layout.date_picker_dialog).initAnimator(R.id.animator)
                            .initYearItemView(R.layout.date_picker_year_label_text_view).initYearTextView(R.id.date_picker_year)
                            .initMonthTextView(R.id.date_picker_month).initDayTextView(R.id.date_picker_day)
                            .initDayOfWeekTextView(R.id.date_picker_header);
                    datePickerDialog.setCloseOnSingleTapDay(true);
                    datePickerDialog.setVibrate(false);
                    datePickerDialog.setSuffixweek(1);
                    int year = interviewDate.get(Calendar.YEAR);
                    // Allows only the year before through the year after the first-open year;
                    // opened in year Y, the range is Y-1 to Y+1.
                    datePickerDialog.setYearRange(year - 1, year + 1);
                }
                datePickerDialog.show(getChildFragmentManager(), "GifHeaderParser");
            }
        });
    }


    private void loadList() {
        // The handler is built once; later calls reuse it and only trigger loadData.
        if (handler == null) {
            // init handler
            LoadingHandler.PageNumHolder pageNumHolder = new LoadingHandler.PageNumHolder(1);
            handler = new LoadingHandler.Builder<CommonResponse<CommonListResponse<One2OneAttendanceListEntity>>>()
                    .setIProgressTaget(vu.swipeRefreshCommon)
                    .setListview(vu.swipeRefreshCommon)
                    .setOnRefreshListener(this)
                    .setPageNumHolder(pageNumHolder)
                    .setIRetrofitCallServer(new IRetrofitCallServer<CommonResponse<CommonListResponse<One2OneAttendanceListEntity>>>() {
                        @Override
                        public Observable<CommonResponse<CommonListResponse<One2OneAttendanceListEntity>>> onCallServer() {
                            // Runs for each request, so it reads the token, role and
                            // clickItemDateStr as they are at that moment, not as they were at
                            // build time.
                            return Retrofitter.getIns().getProxy().getCourse4Auditing(
                                    AppHelper.getIUser().getToken(),//token
                                    courseFileType == One2oneOperationType.beforeCourseApprove ? 1 : 0,//type
                                    clickItemDateStr, //startDate
                                    clickItemDateStr, //endDate
                                    pageNumHolder.pageNum, // pageNum
                                    RememberMe.PAGESIZE //pageRow
                            );
                        }

                    }).build(this);
        }
        // load data
        handler.loadData();
    }

    @Override
    public void onParamChanged(String param) {
        // Expects a dash-separated year-month-day string; fewer than three parts makes the index
        // access below throw.
        clickItemDateStr = param;
        String mon = param.split(BOLINE)[1];
        String day = param.split(BOLINE)[2];
        String nowMon = "";
        // Only values starting with "0" are changed, so "2020-03-05" gives month "3", day "5" and
        // the title "3月5日", while "10" stays as it is.
        if (mon.startsWith("0")) {
            nowMon = mon.replace("0", "");
        } else {
            nowMon = mon;
        }
        String s = day.startsWith("0") ? day.replace("0", "") : day;
        // 点击日期
        if (!nowMon.equals(defaultMon)) {
            vu.ctbTitleLabel.setText(nowMon + "月" + s + "日");

        }
    }

    /**
     * 点击日期 更新标题 title 并加载列表
     */
    @Override
    public void OnDateSelected(String date) {
        // Picking the current day again does nothing, so the same list is not fetched twice; a new
        // day is stored, shown in the title and loaded.
        if (!clickItemDateStr.equals(date)) {
            this.clickItemDateStr = date;
            onParamChanged(date);
            loadList();
        }
    }

    /**
     * 第一次加载数据或刷新数据
     *
     * @param pData
     */
    @Override
    public void onRefreshComplete(CommonResponse<CommonListResponse<One2OneAttendanceListEntity>> pData) {
        // Refresh results replace the adapter contents, while load-more results in onLoadComplete
        // are appended.
        vu.adatper.setData(pData.getData().getDatas());
    }

    /**
     * 加载更多完成
     *
     * @param pData
     */
    @Override
    public void onLoadComplete(CommonResponse<CommonListResponse<One2OneAttendanceListEntity>> pData) {
        // Appends the next page after the rows already shown.
        vu.adatper.addData(pData.getData().getDatas());
    }
}
