/*
 * Shows a one-to-one course's teaching-plan files in two galleries, before class and after class,
 * and lets the course's teacher add or delete images and open any file. loadData fetches the
 * course through a LoadingHandler, and onRefreshComplete stores courseEntity, fills both galleries
 * and sets the button states through the permission checks, which read courseEntity. An add button
 * first asks the server whether the time window allows an upload, then opens the image selector.
 * The picked paths are uploaded one by one through commitOtmPic and ossCallback, which share
 * currentUploadIndex, imagesPath and upLoadedfileInfo; when all succeed, the collected keys are
 * saved in one request. Any failure along the way goes through dealWithError, which resets the
 * batch and reloads.
 */
package com.ixvino.xstbossos.fragment.one2one;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.prileria.android.utils.CollectionUtils;
import com.prileria.android.utils.LifeUtils;
import com.prileria.android.utils.TaskUtils;
import com.prileria.layouts.refreshrecyclerview.BaseRecyclerViewAdapter;
import com.prileria.layouts.widgets.ProgressDialog;
import com.ixvino.xstbossos.R;
import com.ixvino.xstbossos.activity.EmptyActivity;
import com.ixvino.xstbossos.config.Constants;
import com.ixvino.xstbossos.datatype.TeachingPlanType;
import com.ixvino.xstbossos.entity.ApproveFile;
import com.ixvino.xstbossos.entity.CommonResponse;
import com.ixvino.xstbossos.entity.One2OneCourseEntity;
import com.ixvino.xstbossos.entity.One2OneCourseFileEntity;
import com.ixvino.xstbossos.entity.SaveUploadFileEntity;
import com.ixvino.xstbossos.fragment.PicPreViewFragment;
import com.ixvino.xstbossos.fragmentvu.one2one.One2OneCourseJiaoanFragmentVu;
import com.ixvino.xstbossos.inter.IRetrofitCallServer;
import com.ixvino.xstbossos.inter.SubscriberImpl;
import com.ixvino.xstbossos.mvp.LazyLoadingFragment;
import com.ixvino.xstbossos.retrofit.http.AliyunHttpManager;
import com.ixvino.xstbossos.retrofit.http.ObserverImpl;
import com.ixvino.xstbossos.retrofit.http.RetrofitErrorType;
import com.ixvino.xstbossos.retrofit.http.RetrofitExcutor;
import com.ixvino.xstbossos.retrofit.http.Retrofitter;
import com.ixvino.xstbossos.utils.AppHelper;
import com.ixvino.xstbossos.utils.CommonUtil;
import com.ixvino.xstbossos.utils.LoadingHandler;
import com.ixvino.xstbossos.utils.ToastUtil;
import com.ixvino.xstbossos.widget.XBCommonModalDialog;

import io.github.lijunguan.imgselector.ImageSelector;
import io.github.lijunguan.imgselector.OnImageSelectorListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 课程教案
 */
public class One2OneCourseJiaoanFragment extends LazyLoadingFragment<One2OneCourseJiaoanFragmentVu> implements LoadingHandler.OnRefreshistener<CommonResponse<One2OneCourseEntity>> {

    /**
     * Extra read from the host Activity's intent in onCreate; the course id it carries is sent
     * with every server call made here.
     */
    public static final String KEY_REQUESTCODE_COURSEID = "key_requestcode_courseid";

    private ProgressDialog progressDialog;
    /**
     * Position in imagesPath of the image being uploaded. ossCallback advances it, and it is set
     * back to 0 when a batch is saved or fails, so the next batch starts at its first image.
     */
    private int currentUploadIndex;
    /**
     * Paths from the latest selection. Its size is the batch length and also appears in the
     * progress text.
     */
    private ArrayList<String> imagesPath;
    private Subscription submitSubscription;
    private Subscription loadTimeLimitSub;

    private Subscription delete;

    /**
     * Assigned only in onRefreshComplete, and every permission check reads it.
     */
    private One2OneCourseEntity courseEntity;

    private LoadingHandler<CommonResponse<One2OneCourseEntity>> handler;

    private String courseId;

    private boolean courseDetailLoaded;

    /**
     * Maps each uploaded object key to the numbered file name sent to the server. The
     * LinkedHashMap keeps upload order, and ossCallback creates the map on the first successful
     * upload.
     */
    private Map<String, String> upLoadedfileInfo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the extra is absent, courseId stays null.
        if (getActivity().getIntent().hasExtra(KEY_REQUESTCODE_COURSEID)) {
            courseId = getActivity().getIntent().getStringExtra(KEY_REQUESTCODE_COURSEID);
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

        // The local status and teacher check runs with toasts before the server is asked about the
        // time window.
        vu.courseBeforeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasBeforeCoursePermission(true)) {
                    loadTimeLimit("1");
                }
            }
        });
        vu.courseAfterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasAfterCoursePermission(true)) {
                    loadTimeLimit("0");
                }
            }
        });

        loadData();
    }

    /**
     * Handles the before-class time-window answer; a true value means an upload is still allowed.
     */
    ObserverImpl<CommonResponse<Boolean>> beforeCourse = new ObserverImpl<CommonResponse<Boolean>>() {
        @Override
        protected void onSuccess(CommonResponse<Boolean> commonResponse) {
            iProgressViewAware.showContent();
            if (commonResponse.getData()) {
                // Records which gallery the batch belongs to. When saving, ossCallback sends "1"
                // for 0 and "0" otherwise.
                currentBtnClick = 0;
                // Each gallery holds at most ten images. For example, with 3 files already present
                // the selector allows 7 more.
                openImageSelector(10 - (vu.courseBeforeAdapter == null ? 0 : vu.courseBeforeAdapter.getItemCount()));
            } else {
                ToastUtil.showMessage("已超过上课结束时间，不可上传课前教案");
            }
        }

        @Override
        protected void onFailed(RetrofitErrorType errorType, String errorMsg) {
            super.onFailed(errorType, errorMsg);
            // The error view's retry repeats the same before-class check.
            iProgressViewAware.showError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadTimeLimit("1");
                }
            });
        }
    };
    /**
     * Handles the after-class time-window answer. It mirrors beforeCourse but sets currentBtnClick
     * to 1 and counts the after-class gallery.
     */
    ObserverImpl<CommonResponse<Boolean>> afterCourse = new ObserverImpl<CommonResponse<Boolean>>() {
        @Override
        protected void onSuccess(CommonResponse<Boolean> commonResponse) {
            iProgressViewAware.showContent();
            if (commonResponse.getData()) {
                currentBtnClick = 1;
                openImageSelector(10 - (vu.courseAfterAdapter == null ? 0 : vu.courseAfterAdapter.getItemCount()));
            } else {
                ToastUtil.showMessage("尚未到上课结束时间或已超过规定上传教案时间段，不可上传课后教案");
            }
        }

        @Override
        protected void onFailed(RetrofitErrorType errorType, String errorMsg) {
            super.onFailed(errorType, errorMsg);
            iProgressViewAware.showError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadTimeLimit("0");
                }
            });
        }
    };

    /**
     * Only "1" (before class) and "0" (after class) do anything; other values are ignored. The
     * earlier check is passed to TaskUtils.stop before a new one starts, so a stale answer does
     * not open the selector twice.
     */
    private void loadTimeLimit(String type) {
        if ("0".equals(type) || "1".equals(type)) {
            iProgressViewAware.showLoading2();
            TaskUtils.stop(loadTimeLimitSub);
            loadTimeLimitSub = RetrofitExcutor.get().excute(Retrofitter.getIns().getProxy().isValidateDate(AppHelper.getIUser().getToken(), courseId, type), "1".equals(type) ? beforeCourse : afterCourse);
        }
    }

    private void openImageSelector(int count) {
        // startSelect(this) sends the picked images back through this fragment's onActivityResult.
        // The count sets the selector's maximum.
        ImageSelector.getInstance()
                .setSelectModel(1)
                .setMaxCount(count)
                .setGridColumns(3)
                .setShowCamera(true)
                .setToolbarColor(getResources().getColor(R.color.base_color))
                .startSelect(this);
    }

    private boolean hasBeforeCoursePermission() {
        return hasBeforeCoursePermission(false);
    }

    /**
     * Enables the add button, then disables it and returns false when the status is not NEW,
     * BEFOREUPLOAD or BEFOREHEADNOTPASS, or when the current user is not the course's teacher.
     * With isNeedTip false, the only effect is the button state.
     */
    private boolean hasBeforeCoursePermission(boolean isNeedTip) {
        vu.setCourseBeforeBtnEnable(true);
        if ((TeachingPlanType.NEW.value.equals(courseEntity.getTeachingPlanStatus())
                || TeachingPlanType.BEFOREUPLOAD.value.equals(courseEntity.getTeachingPlanStatus())
                || TeachingPlanType.BEFOREHEADNOTPASS.value.equals(courseEntity.getTeachingPlanStatus()))) {
            if (!AppHelper.getIUser().getUserId().equals(courseEntity.getCourseVo().getTeacherId())) {
                if (isNeedTip) ToastUtil.showMessage("您不是该课程的老师,不能上传教案");
                vu.setCourseBeforeBtnEnable(false);
                return false;
            }
        } else {
            if (isNeedTip) ToastUtil.showMessage("当前教案状态下不能上传课前教案");
            vu.setCourseBeforeBtnEnable(false);
            return false;
        }
        return true;
    }

    private boolean hasDeleteBeforeCoursePermission() {
        return hasDeleteBeforeCoursePermission(false);
    }

    /**
     * Applies the same status and teacher rule as the before-class upload check, but to the
     * before-class close controls.
     */
    private boolean hasDeleteBeforeCoursePermission(boolean isNeedTip) {
        vu.setCourseBeforeCloseEnable(true);
        if ((TeachingPlanType.NEW.value.equals(courseEntity.getTeachingPlanStatus())
                || TeachingPlanType.BEFOREUPLOAD.value.equals(courseEntity.getTeachingPlanStatus())
                || TeachingPlanType.BEFOREHEADNOTPASS.value.equals(courseEntity.getTeachingPlanStatus()))) {
            if (!AppHelper.getIUser().getUserId().equals(courseEntity.getCourseVo().getTeacherId())) {
                if (isNeedTip) ToastUtil.showMessage("您不是该课程的老师,不能删除教案");
                vu.setCourseBeforeCloseEnable(false);
                return false;
            }
        } else {
            if (isNeedTip) ToastUtil.showMessage("当前教案状态下不能删除课前教案");
            vu.setCourseBeforeCloseEnable(false);
            return false;
        }
        return true;
    }

    /**
     * After-class uploads need status BEFOREHEADPASS or AFTERUPLOAD, and the user must be the
     * course's teacher. Otherwise the add button is disabled.
     */
    private boolean hasAfterCoursePermission(boolean isNeedTip) {
        vu.setCourseAfterBtnEnable(true);
        if ((TeachingPlanType.BEFOREHEADPASS.value.equals(courseEntity.getTeachingPlanStatus())
                || TeachingPlanType.AFTERUPLOAD.value.equals(courseEntity.getTeachingPlanStatus()))) {
            if (!AppHelper.getIUser().getUserId().equals(courseEntity.getCourseVo().getTeacherId())) {
                if (isNeedTip) ToastUtil.showMessage("您不是该课程的老师,不能上传教案");
                vu.setCourseAfterBtnEnable(false);
                return false;
            }
        } else {
            if (isNeedTip) ToastUtil.showMessage("当前教案状态下不能上传课后教案");
            vu.setCourseAfterBtnEnable(false);
            return false;
        }
        return true;
    }

    private boolean hasAfterCoursePermission() {
        return hasAfterCoursePermission(false);
    }

    private boolean hasDeleteAfterCoursePermission() {
        hasDeleteAfterCoursePermission(false);
        return true;
    }

    /**
     * Deleting an after-class file needs status AFTERUPLOAD, the course's teacher, and more than
     * one file in the gallery, so the last file cannot be removed. With 2 files it returns true;
     * with 1 file it disables the close controls and returns false.
     */
    private boolean hasDeleteAfterCoursePermission(boolean isNeedTip) {
        vu.setCourseAfterCloseEnable(true);
        if ((TeachingPlanType.AFTERUPLOAD.value.equals(courseEntity.getTeachingPlanStatus()))) {
            if (!AppHelper.getIUser().getUserId().equals(courseEntity.getCourseVo().getTeacherId())) {
                if (isNeedTip) ToastUtil.showMessage("您不是该课程的老师,不能删除教案");
                vu.setCourseAfterCloseEnable(false);
                return false;
            } else {
                if (vu.courseAfterAdapter != null && vu.courseAfterAdapter.getDatas() != null && vu.courseAfterAdapter.getDatas().size() > 1) {
                    return true;
                }
                if (isNeedTip) ToastUtil.showMessage("不能删除所有的课后教案");
                vu.setCourseAfterCloseEnable(false);
                return false;
            }
        } else {
            if (isNeedTip) ToastUtil.showMessage("当前教案状态下不能删除课后教案");
            vu.setCourseAfterCloseEnable(false);
            return false;
        }
    }

    /**
     * Each close control carries its ApproveFile as the view tag. "1" marks the file as
     * before-class for the delete call.
     */
    private View.OnClickListener closeBeforeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (hasDeleteBeforeCoursePermission(true)) {
                ApproveFile file = (ApproveFile) v.getTag();
                deleteJiaoan(file, "1");
            }
        }
    };

    /**
     * Same as closeBeforeListener, but for after-class files, which are sent with type "0".
     */
    private View.OnClickListener closeAfterListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (hasDeleteAfterCoursePermission(true)) {
                ApproveFile file = (ApproveFile) v.getTag();
                deleteJiaoan(file, "0");
            }
        }
    };

    /**
     * Finds the gallery that holds the clicked file, so image preview pages only through that
     * gallery's files.
     */
    private BaseRecyclerViewAdapter.OnItemClickLitener onFileClickListener = new BaseRecyclerViewAdapter.OnItemClickLitener() {
        @Override
        public void onItemCLick(int position, View view, Object data) {
            if (data instanceof ApproveFile) {
                ApproveFile file = (ApproveFile) data;
                if (vu.courseBeforeAdapter != null && vu.courseBeforeAdapter.getDatas() != null && vu.courseBeforeAdapter.getDatas().contains(file)) {
                    startPreViewOrDowload(file, vu.courseBeforeAdapter.getDatas());
                } else if (vu.courseAfterAdapter != null && vu.courseAfterAdapter.getDatas() != null && vu.courseAfterAdapter.getDatas().contains(file)) {
                    startPreViewOrDowload(file, vu.courseAfterAdapter.getDatas());
                }
            }
        }
    };

    /**
     * Files ending in .png or .jpg open in the in-app picture pager together with the gallery's
     * other images. Any other file gets an ACTION_VIEW intent on its URL.
     */
    private void startPreViewOrDowload(ApproveFile file, List<ApproveFile> files) {
        if (file == null || files == null) return;

        String filePath = Constants.getPicUrl().concat(file.getAliName());
        Intent intent = null;
        if (file.getAliName().endsWith(".png") || file.getAliName().endsWith(".jpg")) {
            ArrayList<String> paths = new ArrayList<>();
            for (ApproveFile file2 : files) {
                if (file2.getAliName().endsWith(".png") || file2.getAliName().endsWith(".jpg")) {
                    paths.add(Constants.getPicUrl().concat(file2.getAliName()));
                }
            }
            intent = EmptyActivity.newIntent(getContext(), PicPreViewFragment.class);
            intent.putExtra("key_pics", paths);
            intent.putExtra("EXTRA_STATUS_COLOR", getResources().getColor(R.color.black));
            // The start page is the clicked image's place among the gallery's images only. For
            // example, with files [a.pdf, b.jpg, c.png], clicking c.png gives paths [b, c] and
            // position 1.
            intent.putExtra("key_pos", paths.indexOf(filePath));
        } else {
            intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(filePath);
            intent.setData(content_url);
        }
        startActivity(intent);
    }

    /**
     * The delete request is sent only after the confirm button is pressed. It is keyed by the
     * file's courseFileId, with fileType naming the gallery.
     */
    private void deleteJiaoan(final ApproveFile file, final String fileType) {
        XBCommonModalDialog confirmDialog = new XBCommonModalDialog(getContext(),
                "确定删除教案" + file.getFileName() + "吗?", "返回", "确定", new XBCommonModalDialog.ILogoutListener() {
            @Override
            public void onLogoutClickListener() {
                iProgressViewAware.showLoading2();
                TaskUtils.stop(delete);
                delete = RetrofitExcutor.get().excute(Retrofitter.getIns().getProxy().deleteUploadFile4New(AppHelper.getIUser().getToken(), file.getCourseFileId(), fileType), delteResponse);
            }
        });
        confirmDialog.show();
    }

    /**
     * Both a success and a failed call reload the course, so the galleries match the server. A
     * response that is not isSuccess only restores the content view.
     */
    private ObserverImpl<CommonResponse> delteResponse = new ObserverImpl<CommonResponse>() {
        @Override
        protected void onSuccess(CommonResponse baseResponseEntity) {
            iProgressViewAware.showContent();
            if (baseResponseEntity.isSuccess()) {
                ToastUtil.showMessage("删除教案成功!");
                loadData();
            }
        }

        @Override
        protected void onFailed(RetrofitErrorType errorType, String errorMsg) {
            super.onFailed(errorType, errorMsg);
            iProgressViewAware.showContent();
            ToastUtil.showMessage("删除教案失败!");
            loadData();
        }
    };

    /**
     * The handler is built once, on page 1, and reused. Each call refetches the course details,
     * which arrive in onRefreshComplete.
     */
    private void loadData() {
        if (handler == null) {
            LoadingHandler.PageNumHolder holder = new LoadingHandler.PageNumHolder(1);
            handler = new LoadingHandler.Builder<CommonResponse<One2OneCourseEntity>>()
                    .setIProgressListener(iProgressViewAware)
                    .setOnRefreshListener(this)
                    .setPageNumHolder(holder)
                    .setIRetrofitCallServer(new IRetrofitCallServer<CommonResponse<One2OneCourseEntity>>() {
                        @Override
                        public Observable<CommonResponse<One2OneCourseEntity>> onCallServer() {
                            return Retrofitter.getIns().getProxy().getCourseById(AppHelper.getIUser().getToken(), courseId, false);
                        }
                    }).build(this);
        }
        handler.loadData();
    }

    /**
     * Called after a load. It shows the content once the course detail has arrived and the loading
     * view before that.
     */
    private void judgLoadingComplete() {
        if (courseDetailLoaded) {
            iProgressViewAware.showContent();
        } else {
            iProgressViewAware.showLoading();
        }
    }

    @Override
    public void onLoadComplete(CommonResponse<One2OneCourseEntity> baseResponseEntity) {

    }

    /**
     * Result of saving the uploaded keys. On success the map is cleared so the next batch starts
     * empty. A response that is not isSuccess goes through dealWithError like a network failure.
     */
    private ObserverImpl<CommonResponse> submitResponse = new ObserverImpl<CommonResponse>() {
        @Override
        protected void onSuccess(CommonResponse baseResponseEntity) {
            if (!LifeUtils.isDead(getActivity(), One2OneCourseJiaoanFragment.this)) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                if (baseResponseEntity.isSuccess()) {
                    upLoadedfileInfo.clear();
                    ToastUtil.showMessage("上传图片成功!");
                    loadData();
                } else {
                    dealWithError();
                }
            }
        }

        @Override
        protected void onFailed(RetrofitErrorType errorType, String errorMsg) {
            super.onFailed(errorType, errorMsg);
            dealWithError();
        }
    };

    /**
     * OSS may call back off the UI thread. That is why success work goes through runOnUiThread and
     * failure work is posted to the main looper before any dialog, field or list is touched.
     */
    OSSCompletedCallback<PutObjectRequest, PutObjectResult> ossCallback = new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
        @Override
        public void onSuccess(final PutObjectRequest request, final PutObjectResult result) {
            if (!LifeUtils.isDead(getActivity(), One2OneCourseJiaoanFragment.this)) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (upLoadedfileInfo == null) {
                            upLoadedfileInfo = new LinkedHashMap<>();
                        }

                        // 文件名按上传顺序编号
                        upLoadedfileInfo.put(request.getObjectKey(), (currentUploadIndex + 1) + ".jpg");
                        currentUploadIndex++;

                        // Decides whether to upload the next image or save the batch. For example,
                        // with 3 images, after the first success the index is 1 and 1 <= 2, so the
                        // second image uploads. After the third success the index is 3, so the
                        // batch is saved.
                        if (currentUploadIndex <= imagesPath.size() - 1) {
                            // The finished image's dialog is closed before commitOtmPic opens a
                            // new one with the next count.
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            commitOtmPic(imagesPath.get(currentUploadIndex), ossCallback);
                        } else {
                            // Reset before saving so the next selection starts at its first path.
                            currentUploadIndex = 0;
                            submitSubscription = RetrofitExcutor.get().excute(
                                    Retrofitter.getIns().getProxy().saveUploadFileInfo4Course(new SaveUploadFileEntity(AppHelper.getIUser().getToken(), currentBtnClick == 0 ? "1" : "0", courseId, upLoadedfileInfo))
                                    , submitResponse);
                        }
                    }
                });
            }
        }

        @Override
        public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
            if (serviceException != null) {
                // 服务异常
                serviceException.printStackTrace();
            }

            if (clientExcepion != null) {
                // 本地异常如网络异常等
                clientExcepion.printStackTrace();
            }

            // dealWithError shows dialogs and toasts, so it is run on the main thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    dealWithError();
                }
            });

        }
    };

    /**
     * Shared failure path for reading, uploading and saving. Nothing happens if LifeUtils reports
     * the activity or fragment dead. The map of keys uploaded so far goes to
     * AliyunHttpManager.resetAndDelete before it is cleared; then the course reloads so the
     * galleries show the server's state.
     */
    private void dealWithError() {
        if (!LifeUtils.isDead(getActivity(), One2OneCourseJiaoanFragment.this)) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            currentUploadIndex = 0;
            AliyunHttpManager.get().resetAndDelete(upLoadedfileInfo);
            if (upLoadedfileInfo != null) {
                upLoadedfileInfo.clear();
            }
            loadData();
            Toast.makeText(getContext(), "上传图片失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The loader and every pending subscription are passed to TaskUtils before the fragment goes
     * away, so late results do not reach a destroyed view.
     */
    @Override
    public void onDestroy() {
        TaskUtils.onDestroy(handler);

        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        TaskUtils.stop(delete);
        TaskUtils.stop(submitSubscription);
        TaskUtils.stop(loadTimeLimitSub);
        super.onDestroy();
    }

    /**
     * Stays -1 until a time-window check succeeds; after that it is 0 for before class and 1 for
     * after class.
     */
    private int currentBtnClick = -1;

    /**
     * courseEntity must be assigned before the permission checks below, since each check reads it.
     */
    @Override
    public void onRefreshComplete(CommonResponse<One2OneCourseEntity> baseResponseEntity) {
        vu.setEntity(baseResponseEntity.getData().getCourseVo());
        courseEntity = baseResponseEntity.getData();
        courseDetailLoaded = true;
        judgLoadingComplete();

        vu.courseBeforeContainer.setVisibility(View.VISIBLE);
        List<One2OneCourseFileEntity> files = baseResponseEntity.getData().getBeforeCourseFiles();
        if (!CollectionUtils.isEmpty(files)) {
            vu.setBeforGalleryView(files, onFileClickListener, closeBeforeListener);
        } else {
            // An empty list still resets the gallery, so the last deleted file disappears and the
            // section is hidden.
            vu.setBeforGalleryView(new ArrayList<One2OneCourseFileEntity>(), onFileClickListener, closeBeforeListener);
            vu.courseBeforeContainer.setVisibility(View.GONE);
        }

        // The permission check sets the button first; at 10 or more files it is then disabled,
        // matching the 10-file cap used when opening the selector.
        hasBeforeCoursePermission();
        if (files != null && files.size() >= 10) {
            vu.setCourseBeforeBtnEnable(false);
        }

        vu.courseAfterContainer.setVisibility(View.VISIBLE);
        List<One2OneCourseFileEntity> files2 = baseResponseEntity.getData().getAfterCourseFiles();
        if (!CollectionUtils.isEmpty(files2)) {
            vu.setAfterGalleryView(files2, onFileClickListener, closeAfterListener);
        } else {
            vu.setAfterGalleryView(new ArrayList<One2OneCourseFileEntity>(), onFileClickListener, closeAfterListener);
            vu.courseAfterContainer.setVisibility(View.GONE);
        }

        // Same order and same ten-file cap as the before-class button.
        hasAfterCoursePermission();
        if (files2 != null && files2.size() >= 10) {
            vu.setCourseAfterBtnEnable(false);
        }

        //按钮的可用状态判断
        hasDeleteBeforeCoursePermission();
        hasDeleteAfterCoursePermission();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Uploading starts at currentUploadIndex, which is 0 unless a batch is still running. An
        // empty selection starts nothing.
        ImageSelector.getInstance().handleResultPic(requestCode, resultCode, data, new OnImageSelectorListener() {
            @Override
            public void onImageSelect(ArrayList<String> imagesPath) {
                if (imagesPath.size() > 0) {
                    One2OneCourseJiaoanFragment.this.imagesPath = imagesPath;
                    commitOtmPic(imagesPath.get(currentUploadIndex), ossCallback);
                }
            }

            @Override
            public void onSelectError() {
                ToastUtil.showMessage("获取图片失败");
            }
        });
    }

    /**
     * Reads the image bytes on a new thread and continues on the main thread. Each image gets its
     * own progress dialog showing its one-based place, for example "2/3" for the second of three,
     * and then starts the OSS upload with aliCallback.
     */
    public void commitOtmPic(String imageAbsPath, final OSSCompletedCallback<PutObjectRequest, PutObjectResult> aliCallback) {
        CommonUtil.getPicByteArray(imageAbsPath).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new SubscriberImpl<byte[]>() {
            @Override
            public void onNext(byte[] bytes) {
                // A null result ends the batch through dealWithError, which resets the index and
                // removes what this batch has already uploaded.
                if (bytes == null) {
                    dealWithError();
                    ToastUtil.showMessage("获取图片失败,请重试!");
                } else {
                    progressDialog = new ProgressDialog(getContext(), "正在上传教案 " + (currentUploadIndex + 1) + "/" + imagesPath.size());
                    progressDialog.show();
                    AliyunHttpManager.get().asyncPutObject(bytes, aliCallback, imagesPath.size());
                }
            }
        });
    }
}
