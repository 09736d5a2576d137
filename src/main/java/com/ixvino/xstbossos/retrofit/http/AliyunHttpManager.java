/*
 * Lazily created singleton that uploads image bytes to Alibaba Cloud OSS using temporary STS
 * credentials fetched from the app backend. One credential response carries a list of object keys,
 * and each upload takes the next key by index and appends .jpg. When the keys run out or none are
 * held, a new credential batch is requested for fileCount files before uploading. Credentials and
 * the key index are shared mutable state across calls and are cleared by reset. resetAndDelete can
 * remove already uploaded objects using the same credentials.
 */
package com.ixvino.xstbossos.retrofit.http;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.DeleteObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.prileria.android.utils.CollectionUtils;
import com.ixvino.xstbossos.ManagerApplication;
import com.ixvino.xstbossos.config.Constants;
import com.ixvino.xstbossos.entity.AliyunOssEntity;
import com.ixvino.xstbossos.entity.CommonResponse;
import com.ixvino.xstbossos.utils.AppHelper;

import java.util.Map;

public class AliyunHttpManager {
    private static AliyunHttpManager manager;
    private static String ENDPOINT=Constants.getPicUrlEndpoint();
    /**
     * Position of the next unused key in the held key list; it advances once per upload.
     */
    private int index;
    private AliyunOssEntity ossEntity;

    private AliyunHttpManager() {
    }

    public static AliyunHttpManager get() {
        // The second null check inside the class lock ensures that only the first caller to get
        // the lock creates the instance.
        if (manager == null) {
            synchronized (AliyunHttpManager.class) {
                if (manager == null) {
                    manager = new AliyunHttpManager();
                }
            }
        }
        return manager;
    }

    public void asyncPutObject(final byte[] content,
                               final OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback,
                               final int fileCount) {
        // Example: with three keys, calls at index 0, 1 and 2 reuse the held credentials. The
        // fourth call finds index 3 greater than 2 and fetches a new batch.
        if (ossEntity != null && !CollectionUtils.isEmpty(ossEntity.getObjectKeys()) && index <= ossEntity.getObjectKeys().size() - 1) {
            asyncPutObject(content, callback);
        } else {
            // Clearing first restarts the index at 0 for the new key list.
            reset();
            RetrofitExcutor.get().excute(
                    Retrofitter.getIns().getProxy().getAppFileStsAuth(AppHelper.getIUser().getToken(), "APP", fileCount),
                    new ObserverImpl<CommonResponse<AliyunOssEntity>>() {
                        @Override
                        protected void onSuccess(CommonResponse<AliyunOssEntity> response) {
                            // A missing body or missing data is reported as a failure with
                            // all-null arguments, so the callback must accept nulls.
                            if (response == null || response.getData() == null) {
                                callback.onFailure(null, null, null);
                                return;
                            }
                            ossEntity = response.getData();
                            // Continues the upload with the fresh batch, whose index is 0 after
                            // reset.
                            asyncPutObject(content, callback);
                        }

                        @Override
                        protected void onFailed(RetrofitErrorType errorType, String errorMsg) {
                            super.onFailed(errorType, errorMsg);
                            callback.onFailure(null, null, null);
                        }
                    });
        }
    }

    private void asyncPutObject(byte[] content, OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        if (ossEntity != null && !CollectionUtils.isEmpty(ossEntity.getObjectKeys())) {
            // A new credential provider and OSS client are built for every upload from the held
            // token fields.
            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossEntity.getAccessKeyId(),
                    ossEntity.getAccessKeySecret(), ossEntity.getSecurityToken());
            OSS oss = new OSSClient(ManagerApplication.getContext(), ENDPOINT, credentialProvider);
            // 构造上传请求。
            PutObjectRequest put = new PutObjectRequest(ossEntity.getBucketName(),
                    ossEntity.getObjectKeys().get(index).concat(".jpg"), content);
            // The index is incremented before the asynchronous call, so an upload that later fails
            // still uses up its key.
            index++;
            oss.asyncPutObject(put, callback);
        } else {
            // Without any held keys the upload is not attempted, and failure is reported with null
            // arguments.
            callback.onFailure(null, null, null);
        }
    }

    /**
     * 重置上传状态
     */
    public void reset() {
        index = 0;
        ossEntity = null;
    }

    /**
     * 删除已上传的文件并重置
     */
    public void resetAndDelete(Map<String, String> upLoaded) {
        if (upLoaded != null && upLoaded.size() != 0) {
            if (ossEntity != null) {
                // The map keys are used directly as object names; the map values are not read.
                for (String entry : upLoaded.keySet()) {
                    OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossEntity.getAccessKeyId(),
                            ossEntity.getAccessKeySecret(), ossEntity.getSecurityToken());
                    DeleteObjectRequest delete = new DeleteObjectRequest(ossEntity.getBucketName(), entry);
                    OSS oss = new OSSClient(ManagerApplication.getContext(), ENDPOINT, credentialProvider);
                    oss.asyncDeleteObject(delete, new OSSCompletedCallback<DeleteObjectRequest, DeleteObjectResult>() {
                        @Override
                        public void onSuccess(DeleteObjectRequest request, DeleteObjectResult result) {
                            Log.d("asyncCopyAndDelObject", "success!");
                        }

                        @Override
                        public void onFailure(DeleteObjectRequest request, ClientException clientExcepion,
                                              ServiceException serviceException) {
                            // 请求异常。
                            Log.d("asyncCopyAndDelObject", "onFailure!");
                        }
                    });
                }
                // Reset runs right after the deletes are queued, not when they finish. The delete
                // callbacks only log.
                reset();
            }
        } else {
            // With nothing to delete, only the local upload state is cleared.
            reset();
        }
    }
}
