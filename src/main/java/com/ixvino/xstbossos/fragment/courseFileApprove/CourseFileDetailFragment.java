/*
 * Shows one course's teaching-plan files for either before-course or after-course approval, and
 * lets the user pass or reject them. onCreate reads the course id, the QR-entry flag and the
 * approval type from the host activity's intent, then onActivityCreated wires the buttons and
 * calls loadData. The course-detail response stores the course in entity, fills the view, shows
 * the matching file list and calls setPermission, which enables the action buttons by role and
 * plan status; campus directors first need a second request. Both audit requests read entity,
 * which only the course-detail response sets, and a successful audit returns RESULT_OK and closes
 * the activity.
 */
package com.ixvino.xstbossos.fragment.courseFileApprove;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;

import com.prileria.android.utils.CollectionUtils;
import com.prileria.android.utils.LifeUtils;
import com.prileria.android.utils.TaskUtils;
import com.prileria.layouts.refreshrecyclerview.BaseRecyclerViewAdapter;
import com.ixvino.xstbossos.R;
import com.ixvino.xstbossos.activity.EmptyActivity;
import com.ixvino.xstbossos.config.Constants;
import com.ixvino.xstbossos.datatype.One2oneOperationType;
import com.ixvino.xstbossos.datatype.RoleType;
import com.ixvino.xstbossos.datatype.TeachingPlanType;
import com.ixvino.xstbossos.entity.ApproveFile;
import com.ixvino.xstbossos.entity.CommonResponse;
import com.ixvino.xstbossos.entity.One2OneCourseEntity;
import com.ixvino.xstbossos.entity.One2OneCourseFileEntity;
import com.ixvino.xstbossos.fragment.PicPreViewFragment;
import com.ixvino.xstbossos.fragmentvu.courseFileApprove.CourseFileDetailFragmentVu;
import com.ixvino.xstbossos.mvp.LazyLoadingFragment;
import com.ixvino.xstbossos.retrofit.http.ObserverImpl;
import com.ixvino.xstbossos.retrofit.http.RetrofitErrorType;
import com.ixvino.xstbossos.retrofit.http.RetrofitExcutor;
import com.ixvino.xstbossos.retrofit.http.Retrofitter;
import com.ixvino.xstbossos.utils.AppHelper;
import com.ixvino.xstbossos.widget.CourseFileNotAgreeReasonDialog;
import com.ixvino.xstbossos.widget.XBAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscription;

public class CourseFileDetailFragment extends LazyLoadingFragment<CourseFileDetailFragmentVu> {

    /**
     * Taken from the intent extra in onCreate and stays null when that extra is absent; sent with
     * the detail, audit and director-check requests.
     */
    private String courseId;

    /**
     * Intent extra key under which the launching code puts the course id.
     */
    public static final String KEY_REQUESTCODE_COURSEID = "key_requestcode_courseid";  //课程id

    /**
     * Each request's subscription is kept so it can be stopped before the same request is sent
     * again and in onDestroy.
     */
    private Subscription courseDetailSub;
    private Subscription agreeSub, notAgreeSub;  //同意，不同意

    /**
     * Read once in onCreate; it selects the file list, the permission rules and the audit flag (1
     * for beforeCourseApprove, 0 otherwise), so if it stays null no list is shown and no button is
     * enabled.
     */
    private One2oneOperationType courseFileType;  //当前是课前还是课后审批

    /**
     * Set true only by a successful detail response; judgLoadingComplete reads it.
     */
    private boolean courseDetailLoaded;

    /**
     * Built on the first reject click and reused on later clicks.
     */
    private CourseFileNotAgreeReasonDialog reasonDialog;

    private Subscription isExistEducatHeadSub;

    /**
     * Loaded course detail; setPermission and both audit requests read its teaching plan status.
     */
    private One2OneCourseEntity entity;

    //判断是否由二维码进入
    private boolean isFromQrcode;

    //二维码进入
    public static final String KEY_REQUESTCODE_QRCODE = "key_requestcode_qrcode";

    /**
     * Passing files ends the screen: success reports RESULT_OK to the launching activity and
     * finishes, while failure runs the base error handling and restores the content so the user
     * can try again.
     */
    private ObserverImpl<CommonResponse> agreeResponse = new ObserverImpl<CommonResponse>() {
        @Override
        protected void onSuccess(CommonResponse commonResponse) {
            iProgressViewAware.showContent();
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }

        @Override
        protected void onFailed(RetrofitErrorType errorType, String errorMsg) {
            super.onFailed(errorType, errorMsg);
            iProgressViewAware.showContent();
        }
    };

    /**
     * Same success and failure handling as agreeResponse, for rejections.
     */
    private ObserverImpl<CommonResponse> notAgreeResponse = new ObserverImpl<CommonResponse>() {
        @Override
        protected void onSuccess(CommonResponse commonResponse) {
            iProgressViewAware.showContent();
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }

        @Override
        protected void onFailed(RetrofitErrorType errorType, String errorMsg) {
            super.onFailed(errorType, errorMsg);
            iProgressViewAware.showContent();
        }
    };

    /**
     * Called by the reason dialog with the two entered texts; it cancels any pending reject
     * request before sending a new one.
     */
    private CourseFileNotAgreeReasonDialog.NotAgreeResponseListener notAgreeListener = new CourseFileNotAgreeReasonDialog.NotAgreeResponseListener() {
        @Override
        public void onNotAgreeResponse(String rejectReasons, String modifyAdvise) {
            TaskUtils.stop(notAgreeSub);
            iProgressViewAware.showLoading2("正在提交");
            // True only when the user's role codes are non-empty and include the study-manager
            // key; this reads getRoleCode, while setPermission reads getUserRoleCode.
            boolean isStudyManager = false;
            if (!CollectionUtils.isEmpty(AppHelper.getIUser().getRoleCode())) {
                isStudyManager = AppHelper.getIUser().getRoleCode().contains(RoleType.STUDY_MANAGER.key);
            }
            // Sends the plan status last loaded into entity and 1 for before-course approval, 0
            // otherwise.
            notAgreeSub = RetrofitExcutor.get().excute(Retrofitter.getIns().getProxy().auditCourseFileNotPassed(AppHelper.getIUser().getToken(), courseId, entity.getTeachingPlanStatus(), courseFileType == One2oneOperationType.beforeCourseApprove ? 1 : 0, rejectReasons, modifyAdvise, isStudyManager), notAgreeResponse);
        }
    };

    /**
     * Finds the list holding the clicked file so the preview can page through that list; the
     * before-course list is checked first, and a file in neither list does nothing.
     */
    private BaseRecyclerViewAdapter.OnItemClickLitener onFileClickListener = new BaseRecyclerViewAdapter.OnItemClickLitener() {
        @Override
        public void onItemCLick(int position, View view, Object o) {
            if (o instanceof ApproveFile) {
                ApproveFile approveFile = (ApproveFile) o;
                if (vu.courseBeforeAdapter != null && vu.courseBeforeAdapter.getDatas() != null && vu.courseBeforeAdapter.getDatas().contains(approveFile)) {
                    startPreViewOrDowload(approveFile, vu.courseBeforeAdapter.getDatas());
                } else if (vu.courseAfterAdapter != null && vu.courseAfterAdapter.getDatas() != null && vu.courseAfterAdapter.getDatas().contains(approveFile)) {
                    startPreViewOrDowload(approveFile, vu.courseAfterAdapter.getDatas());
                }
            }
        }
    };

    ObserverImpl<CommonResponse<One2OneCourseEntity>> courseDetailResponse = new ObserverImpl<CommonResponse<One2OneCourseEntity>>() {

        @Override
        protected void onSuccess(CommonResponse<One2OneCourseEntity> response) {
            // Stored before setPermission runs, because the permission checks read its status and
            // course.
            entity = response.getData();
            vu.setEntity(response.getData().getCourseVo());
            courseDetailLoaded = true;
            // Always shows the content here, since the flag was just set.
            judgLoadingComplete();
            // Runs before the file lists are filled; for a campus director it starts another
            // request that shows the loading view again.
            setPermission();
            // A list container is shown only for the chosen type and only when its file list is
            // non-empty; otherwise both stay hidden.
            if (courseFileType == One2oneOperationType.beforeCourseApprove) {
                vu.courseAfterContainer.setVisibility(View.GONE);
                vu.courseBeforeContainer.setVisibility(View.VISIBLE);
                List<One2OneCourseFileEntity> beforeFiles = response.getData().getBeforeCourseFiles();
                if (!CollectionUtils.isEmpty(beforeFiles)) {
                    vu.setBeforGalleryView(beforeFiles, onFileClickListener);
                } else {
                    vu.courseBeforeContainer.setVisibility(View.GONE);
                }

            } else if (courseFileType == One2oneOperationType.afterCourseApprove) {
                vu.courseBeforeContainer.setVisibility(View.GONE);
                vu.courseAfterContainer.setVisibility(View.VISIBLE);
                List<One2OneCourseFileEntity> afterFiles = response.getData().getAfterCourseFiles();
                if (!CollectionUtils.isEmpty(afterFiles)) {
                    vu.setAfterGalleryView(afterFiles, onFileClickListener);
                } else {
                    vu.courseAfterContainer.setVisibility(View.GONE);
                }
            }
        }

        @Override
        protected void onFailed(RetrofitErrorType errorType, String errorMsg) {
            // A failed load shows the error and closes the screen after 1000 ms.
            iProgressViewAware.showError(null, errorMsg, null, null);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Skipped when the activity has already died during the delay.
                    if (!LifeUtils.isDead(getActivity())) {
                        getActivity().finish();
                    }
                }
            }, 1000);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each extra is read only when present, so missing ones leave the field defaults (null,
        // false, null).
        if (getActivity().getIntent().hasExtra(KEY_REQUESTCODE_COURSEID)) {
            courseId = getActivity().getIntent().getStringExtra(KEY_REQUESTCODE_COURSEID);
        }
        if (getActivity().getIntent().hasExtra(KEY_REQUESTCODE_QRCODE)) {
            isFromQrcode = getActivity().getIntent().getBooleanExtra(KEY_REQUESTCODE_QRCODE, false);
        }

        if (getActivity().getIntent().hasExtra("KEY_extra_role")) {
            // The approval type arrives as a serializable extra under a literal key and is cast
            // directly.
            courseFileType = (One2oneOperationType)getActivity().getIntent().getSerializableExtra("KEY_extra_role");
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        vu.ctbBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // Despite its name, this button opens the pass confirmation; the tip text depends on the
        // approval type.
        vu.courseAfterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XBAlertDialog.buildAlert(getContext(), R.string.courseFilePass, courseFileType == One2oneOperationType.beforeCourseApprove ? R.string.courseBeforeFileAgreeTips : R.string.courseAfterFileAgreeTips, R.string.dialog_btn_cancel, R.string.dialog_btn_confim, null, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming cancels any pending pass request, shows the submitting state,
                        // then sends the pass request.
                        TaskUtils.stop(agreeSub);
                        iProgressViewAware.showLoading2("正在提交");
                        boolean isStudyManager = false;
                        if (!CollectionUtils.isEmpty(AppHelper.getIUser().getRoleCode())) {
                            isStudyManager = AppHelper.getIUser().getRoleCode().contains(RoleType.STUDY_MANAGER.key);
                        }
                        agreeSub = RetrofitExcutor.get().excute(Retrofitter.getIns().getProxy().auditCourseFilePassed(AppHelper.getIUser().getToken(), courseId, entity.getTeachingPlanStatus(), courseFileType == One2oneOperationType.beforeCourseApprove ? 1 : 0, isStudyManager), agreeResponse);
                    }
                }).show();
            }
        });

        // This button opens the reject-reason dialog, built with the approval type read in
        // onCreate.
        vu.courseBeforeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reasonDialog == null) {
                    reasonDialog = new CourseFileNotAgreeReasonDialog(getContext(), courseFileType);
                    reasonDialog.setNotAgreeResponseListener(notAgreeListener);
                }
                reasonDialog.show();
            }
        });

        // The detail load starts only after every listener is set.
        loadData();
    }

    //预览或下载
    private void startPreViewOrDowload(ApproveFile file, List<ApproveFile> datas) {
        if (file != null && datas != null) {
            Intent intent;
            String url = Constants.getPicUrl().concat(file.getAliName());

            if (file.getAliName().endsWith(".png") || file.getAliName().endsWith(".jpg")) {
                ArrayList<String> files = new ArrayList<>();
                for (ApproveFile approveFile : datas) {
                    if (approveFile.getAliName().endsWith(".png") || approveFile.getAliName().endsWith(".jpg")) {
                        files.add(Constants.getPicUrl().concat(approveFile.getAliName()));
                    }
                }
                intent = EmptyActivity.newIntent(getContext(), PicPreViewFragment.class);
                intent.putExtra("key_pics", files);
                intent.putExtra("EXTRA_STATUS_COLOR", getResources().getColor(R.color.black));
                // Position is found by URL, so with a repeated URL the first match is used.
                intent.putExtra("key_pos", files.indexOf(url));
            } else {
                intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
            }
            startActivity(intent);

        }
    }

    /**
     * Any pending detail request is stopped before a new one is sent.
     */
    private void loadData() {
        TaskUtils.stop(courseDetailSub);
        courseDetailSub = RetrofitExcutor.get().excute(Retrofitter.getIns().getProxy().getCourseById(AppHelper.getIUser().getToken(), courseId, isFromQrcode), courseDetailResponse);
    }

    /**
     * Switches the progress view between content and the loading state based on the detail flag.
     */
    private void judgLoadingComplete() {
        if (courseDetailLoaded) {
            iProgressViewAware.showContent();
        } else {
            iProgressViewAware.showLoading();
        }
    }

    @Override
    public void onDestroy() {
        TaskUtils.stop(courseDetailSub);
        TaskUtils.stop(isExistEducatHeadSub);
        TaskUtils.stop(notAgreeSub);
        TaskUtils.stop(agreeSub);
        super.onDestroy();
    }


    //根据权限设置状态
    private void setPermission() {

        // Both buttons start disabled, so each branch below only has to enable them.
        vu.setCourseBtnEnable(false);

        List<String> roles = Arrays.asList(AppHelper.getIUser().getUserRoleCode());
        if (courseFileType == One2oneOperationType.beforeCourseApprove) {
            // For before-course approval only the study-manager head may act, and only at the
            // before-upload, before-head-not-pass or before-head-pass statuses.
            if (!CollectionUtils.isEmpty(roles) && roles.contains(RoleType.STUDY_MANAGER_HEAD.key) && (TeachingPlanType.BEFOREUPLOAD.value.equals(entity.getTeachingPlanStatus()) || TeachingPlanType.BEFOREHEADNOTPASS.value.equals(entity.getTeachingPlanStatus()) || TeachingPlanType.BEFOREHEADPASS.value.equals(entity.getTeachingPlanStatus()))) {
                vu.setCourseBtnEnable(true);
            }
        } else if (courseFileType == One2oneOperationType.afterCourseApprove) {
            // With no roles the buttons stay disabled.
            if (CollectionUtils.isEmpty(roles)) {
                return;
            }
            // Roles are tried in order and the first matching branch wins; the study manager also
            // needs to be the course's own study manager. For example, a user holding both manager
            // roles who is not this course's manager falls through to the head check.
            if (roles.contains(RoleType.STUDY_MANAGER.key) && (TeachingPlanType.AFTERUPLOAD.value.equals(entity.getTeachingPlanStatus()) || TeachingPlanType.AFTERMANAGERNOPASS.value.equals(entity.getTeachingPlanStatus()) || TeachingPlanType.AFTERMANAGERPASS.value.equals(entity.getTeachingPlanStatus())) && AppHelper.getIUser().getUserId().equals(entity.getCourseVo().getStudyManagerId())) {
                vu.setCourseBtnEnable(true);
            } else if (roles.contains(RoleType.STUDY_MANAGER_HEAD.key) && (TeachingPlanType.AFTERMANAGERPASS.value.equals(entity.getTeachingPlanStatus()) || TeachingPlanType.AFTERHEADNOPASS.value.equals(entity.getTeachingPlanStatus()) || TeachingPlanType.AFTERHEADPASS.value.equals(entity.getTeachingPlanStatus()))) {
                // The study-manager head acts once the manager has passed, or after the head's own
                // pass or rejection.
                vu.setCourseBtnEnable(true);
            } else if (roles.contains(RoleType.EDUCAT_HEAD.key) && (TeachingPlanType.AFTERHEADPASS.value.equals(entity.getTeachingPlanStatus()) || TeachingPlanType.AFTEREDUCATNOPASS.value.equals(entity.getTeachingPlanStatus()) || TeachingPlanType.AFTEREDUCATPASS.value.equals(entity.getTeachingPlanStatus()))) {
                // The education head acts from head-pass through the education head's own pass or
                // rejection; a campus director who matched none of these waits for the director
                // check.
                vu.setCourseBtnEnable(true);
            } else if (roles.contains(RoleType.CAMPUS_DIRECTOR.key)) {
                //校区总监需要判断该校区是否有教务总监
                loadIsExistEducatHead();

            }

        }
    }

    /**
     * Handles the director check: if the campus has an education head the director may act only at
     * the education-pass status, otherwise only at the head-pass status.
     */
    private ObserverImpl<CommonResponse<Boolean>> isExistEducatHead = new ObserverImpl<CommonResponse<Boolean>>() {
        @Override
        protected void onSuccess(CommonResponse<Boolean> result) {
            // Clears the loading view that loadIsExistEducatHead showed.
            iProgressViewAware.showContent();
            if (result.getData()) {
                //该校区有教务总监
                if (TeachingPlanType.AFTEREDUCATPASS.value.equals(entity.getTeachingPlanStatus())) {
                    vu.setCourseBtnEnable(true);
                }
            } else {
                if (TeachingPlanType.AFTERHEADPASS.value.equals(entity.getTeachingPlanStatus())) {
                    vu.setCourseBtnEnable(true);
                }
            }
        }

        @Override
        protected void onFailed(RetrofitErrorType errorType, String errorMsg) {
            super.onFailed(errorType, errorMsg);
            // On failure the error view offers a retry that sends the check again.
            iProgressViewAware.showError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadIsExistEducatHead();
                }
            });
        }
    };

    /**
     * Shows loading, stops any pending check, then asks whether this course's campus has an
     * education head by passing the role key as a literal.
     */
    private void loadIsExistEducatHead() {
        iProgressViewAware.showLoading();
        TaskUtils.stop(isExistEducatHeadSub);
        isExistEducatHeadSub = RetrofitExcutor.get().excute(Retrofitter.getIns().getProxy().isExistEducatHead(AppHelper.getIUser().getToken(), courseId, "EDUCAT_HEAD"), isExistEducatHead);
    }
}
