/*
 * Shows the signed-in user's profile page and lets the user replace their avatar. When the
 * activity is created, it loads the avatar from the server, fills the view with the user entity,
 * and wires the settings item, the avatar item and the head image. The avatar item opens a
 * gallery-or-camera dialog through EasyImage, and the picked file comes back through
 * onFragmentActivityResult. commitOtmPic then reads that file into bytes and posts them as a
 * multipart form with OkHttp. The running call and its progress dialog are kept in fields so that
 * onDestroy can cancel and dismiss them.
 */
package com.ixvino.xstbossos.fragment.usercenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.prileria.android.standart.IFragmentOnActivityResult;
import com.prileria.android.utils.LifeUtils;
import com.prileria.layouts.widgets.ProgressDialog;
import com.ixvino.xstbossos.R;
import com.ixvino.xstbossos.activity.EmptyActivity;
import com.ixvino.xstbossos.activity.PicRotateActivity;
import com.ixvino.xstbossos.fragmentvu.usercenter.UserCenterVu;
import com.ixvino.xstbossos.inter.IViewPagerIndexCallback;
import com.ixvino.xstbossos.inter.OnUpdateListener;
import com.ixvino.xstbossos.inter.SubscriberImpl;
import com.ixvino.xstbossos.mvp.BaseBannerOnePagePresenterFragment;
import com.ixvino.xstbossos.utils.AccessServer;
import com.ixvino.xstbossos.utils.AppHelper;
import com.ixvino.xstbossos.utils.CommonUtil;
import com.ixvino.xstbossos.utils.ToastUtil;
import com.ixvino.xstbossos.widget.SelectPhotowayDialog;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import pl.aprilapps.easyphotopicker.EasyImage;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的信息
 */
public class UserCenterFragment extends BaseBannerOnePagePresenterFragment<UserCenterVu>
        implements IFragmentOnActivityResult, IViewPagerIndexCallback, OnUpdateListener {

    /**
     * The upload request in flight. Each new upload replaces it, and onDestroy cancels it if it
     * has not been cancelled already.
     */
    private Call call;
    /**
     * Stays null until the first upload reaches onNext in commitOtmPic. It is dismissed by either
     * response callback on the main thread or by onDestroy.
     */
    private ProgressDialog progressDialog;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both memory and disk caching are skipped so that an avatar replaced on the server is
        // fetched again rather than shown from a stale copy; if loading fails, the default avatar
        // drawable is shown.
        Glide.with(this).load(AccessServer.picMIDAppend(AppHelper.getIUser().getUserId()))
                .error(R.drawable.ic_avator_default)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(vu.getUserCenterVuListenerImpl().getHeadImageView());
        vu.getUserCenterVuListenerImpl().setEntity(AppHelper.getIUser());
        vu.getUserCenterVuListenerImpl().setSettingOnclickListener(settingClickListener);
        vu.getUserCenterVuListenerImpl().setHeadItemClickListener(userAvatarClickListener);
        // Tapping the head image itself only opens the large picture for viewing; replacing the
        // avatar goes through the head item listener instead.
        vu.getUserCenterVuListenerImpl().getHeadImageView().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), PicRotateActivity.class);
                        intent.putExtra("key_picurl", AccessServer.picBigAppend(AppHelper.getIUser()
                                .getUserId()));
                        startActivity(intent);
                    }
                });
    }

    @Override
    public int inViewPagerIndex() {
        // Fixed index reported through IViewPagerIndexCallback.
        return 3;
    }

    /**
     * Offers gallery or camera in a dialog. Either choice returns its image later through
     * onFragmentActivityResult, not here.
     */
    private View.OnClickListener userAvatarClickListener = new View.OnClickListener() {
        // Kept in a field of the listener, so every dialog it shows reuses the same callbacks.
        private SelectPhotowayDialog.ISelectPhotowayListener selectPhotowayListener =
                new SelectPhotowayDialog.ISelectPhotowayListener() {
                    @Override
                    public void onSelectUsePhotoClickListener() {
                        EasyImage.openChooser(getActivity(), "请选择照片!");
                    }

                    @Override
                    public void onSelectUseCameraClickListener() {
                        EasyImage.openCamera(getActivity());
                    }
                };

        @Override
        public void onClick(View v) {
            SelectPhotowayDialog dialog = new SelectPhotowayDialog(getActivity(),
                    selectPhotowayListener);
            dialog.show();
        }
    };

    /**
     * Settings is shown inside EmptyActivity, which receives the fragment to host by class name
     * under the "cls" extra.
     */
    private View.OnClickListener settingClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), EmptyActivity.class);
            intent.putExtra("cls", SettingFragment.class.getName());
            startActivity(intent);
        }
    };

    /**
     * Hands the result to EasyImage, which reports the outcome through one of the three callbacks
     * below.
     */
    @Override
    public void onFragmentActivityResult(final int requestCode, int resultCode, Intent data) {
        EasyImage.handleActivityResult(requestCode, resultCode, data, getActivity(),
                new EasyImage.Callbacks() {
                    @Override
                    public void onImagePickerError(Exception e, EasyImage.ImageSource source) {
                        ToastUtil.showMessage("图片选择失败,请重试!");
                    }

                    @Override
                    public void onImagePicked(final File imageFile, EasyImage.ImageSource source) {

                        // OkHttp runs these on a background thread. Each one therefore moves its
                        // UI work to the main thread and does nothing if the activity or fragment
                        // has died in the meantime.
                        Callback callback = new Callback() {
                            @Override
                            public void onFailure(Call call, final IOException e) {
                                // Posted to the main looper, not through getActivity(), which is
                                // null once the user has left; nothing is shown then.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (LifeUtils.isDead(getActivity(), UserCenterFragment.this)) {
                                            return;
                                        }
                                        if (progressDialog != null) {
                                            progressDialog.dismiss();
                                        }
                                        Toast.makeText(getContext(), "上传图片失败", Toast.LENGTH_SHORT)
                                                .show();
                                    }
                                });

                            }

                            @Override
                            public void onResponse(Call call, final Response response) throws IOException {
                                // Only a 2xx status counts as success. The new avatar is then
                                // shown from the local file rather than downloaded again, with
                                // caching off so an older cached image cannot replace it.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!LifeUtils.isDead(getActivity(), UserCenterFragment.this)) {
                                            if (progressDialog != null) {
                                                progressDialog.dismiss();
                                            }
                                            if (response.isSuccessful()) {
                                                Toast.makeText(getContext(), "上传图片成功",
                                                        Toast.LENGTH_SHORT).show();
                                                Glide.with(getActivity())
                                                        .load(Uri.fromFile(imageFile))
                                                        .skipMemoryCache(true)
                                                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(vu.getUserCenterVuListenerImpl().getHeadImageView());
                                            } else {
                                                Toast.makeText(getContext(), "上传图片失败", Toast.LENGTH_SHORT)
                                                        .show();
                                            }
                                        }
                                    }
                                });

                            }
                        };
                        //Handle the image
                        commitOtmPic(imageFile.getAbsolutePath(), callback);
                    }

                    @Override
                    public void onCanceled(EasyImage.ImageSource source) {
                        // Remove the taken photo if the camera was canceled
                        if (source == EasyImage.ImageSource.CAMERA) {
                            // Null when no such file exists, hence the check before deleting.
                            File photoFile = EasyImage.lastlyTakenButCanceledPhoto(getActivity());
                            if (photoFile != null) photoFile.delete();
                        }
                    }
                });
    }

    /**
     * Reads the file into bytes on a new thread, then builds and sends the upload on the main
     * thread. If the bytes come back null, it shows a toast and sends no request. Every call
     * creates a new progress dialog and replaces the call field.
     */
    public void commitOtmPic(String fileAbs, final Callback callback) {
        CommonUtil.getPicByteArray(fileAbs).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new SubscriberImpl<byte[]>() {
                    @Override
                    public void onNext(byte[] content) {
                        if (content == null) {
                            ToastUtil.showMessage("获取图片失败,请重试!");
                            return;
                        }

                        // Created only after the bytes are read, so a failed read never leaves a
                        // dialog open.
                        progressDialog = new ProgressDialog(getContext(), R.string.progress_submit);
                        progressDialog.show();

                        // The form carries the user's token and mobileUserId next to the image
                        // bytes, which go in part image1 with the fixed file name "sss".
                        MultipartBody.Builder builder = new MultipartBody.Builder();
                        builder.setType(MultipartBody.FORM);
                        builder.addFormDataPart("token", AppHelper.getIUser().getToken());
                        builder.addFormDataPart("mobileUserId", AppHelper.getIUser().getUserId());
                        RequestBody photoRequestBody = RequestBody.create(MultipartBody.FORM,
                                content);
                        builder.addFormDataPart("image1", "sss", photoRequestBody);
                        RequestBody body = builder.build();
                        //创建一个请求对象

                        Request request = new Request.Builder()
                                .url(AccessServer.append("/eduboss/MobileInterface/saveHeaderImgFile.do"))
                                .post(body)
                                .build();
                        //发送请求获取响应

                        OkHttpClient mOkHttpClient = new OkHttpClient();

                        // Connect and read time out after 10 s each, while writing gets 50 s to
                        // allow for the image body. The call is stored so that onDestroy can
                        // cancel it.
                        call = mOkHttpClient.newBuilder()
                                .readTimeout(10L, TimeUnit.SECONDS) // 设置读取超时时间
                                .connectTimeout(10L, TimeUnit.SECONDS) //设置连接超时时间
                                .writeTimeout(50L, TimeUnit.SECONDS) //设置写的超时时间
                                .build().newCall(request);
                        call.enqueue(callback);
                    }
                });
    }

    @Override
    public void setUpdateNoticePoint() {
        // vu can be null here, in which case the update notice is dropped.
        if (vu != null) vu.setUpdateNoticePoint();
    }

    @Override
    public void onDestroy() {
        // Cancelling makes OkHttp report onFailure, and the isDead check there then skips the
        // toast for the destroyed fragment.
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }

        // Dismissed here so the dialog does not outlive the fragment.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        super.onDestroy();
    }
}
