/*
 * Checks a remote endpoint for a newer app build and, when one is found, shows a modal dialog that
 * offers to open its download page. A check is sent only when the configured build type is
 * "release". The answer is handled on the main thread, where the last entry of its data list is
 * compared with the installed version name. The result goes to the optional IUpdateState listener
 * and is broadcast through XBEventBuss.UpdateSubject. Declining stores the current time through
 * RememberMe, so a later check made with considerUpdateTime stays silent for a day, while
 * accepting clears that time.
 */
package com.ixvino.xstbossos.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.prileria.android.net.os.JoyeEnvironment;
import com.prileria.android.standart.IDestroy;
import com.prileria.android.utils.CollectionUtils;
import com.prileria.android.utils.StringUtils;
import com.prileria.android.utils.TaskUtils;
import com.ixvino.xstbossos.R;
import com.ixvino.xstbossos.XBEventBuss;
import com.ixvino.xstbossos.config.Constants;
import com.ixvino.xstbossos.entity.UpdateEntity;
import com.ixvino.xstbossos.retrofit.http.ObserverImpl;
import com.ixvino.xstbossos.retrofit.http.Retrofitter;
import com.ixvino.xstbossos.security.RememberMe;

import java.util.Date;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpdateDelegate implements IDestroy {
    private String TAG = UpdateDelegate.class.getSimpleName();
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000, the quiet period after the user
     * declines.
     */
    private final long UPDATETIME = 24 * 60 * 60 * 1000;
    private AlertDialog dialog;
    private Context context;
    /**
     * Latest offered version from the last check. The dialog text, both buttons and the download
     * address read it, so it must be set before showUpdateDialog runs.
     */
    private UpdateEntity.Entity entity;
    /**
     * When true, a declined update is not offered again until UPDATETIME has passed. Every
     * checkWithDialog overload sets it before the request starts.
     */
    private boolean considerUpdateTime;
    private Subscription subscription;


    /**
     * Shows the dialog whenever a newer version exists, ignoring any stored decline time.
     */
    public void checkWithDialog() {
        considerUpdateTime = false;
        checkWithDialog(null);
    }

    public void checkWithDialog(boolean considerUpdateTime) {
        this.considerUpdateTime = considerUpdateTime;
        checkWithDialog(null);
    }

    public void checkWithDialog(boolean considerUpdateTime, IUpdateState updateStateListener) {
        this.considerUpdateTime = considerUpdateTime;
        checkWithDialog(updateStateListener);
    }

    /**
     * Non-release builds send nothing, so neither the listener nor the event bus hears anything
     * there. The listener is stored before the request so the response can reach it, and the
     * subscription is kept so onDestroy can stop it.
     */
    public void checkWithDialog(IUpdateState updateStateListener) {
        if ("release".equalsIgnoreCase(Constants.IpServerce.RELEASE.buildType)) {
            this.updateStateListener = updateStateListener;
            // 蒲公英
            subscription = Retrofitter.getIns().get().getUpdateInfo(Constants.getUpdateInfoUrl(), "PGYER_APP_ID_PLACEHOLDER", "PGYER_API_KEY_PLACEHOLDER")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new ObserverImpl<UpdateEntity>() {
                        @Override
                        protected void onSuccess(UpdateEntity result) {
                            handleCheckAppVersion(result);
                        }
                    });
        }
    }

    private void handleCheckAppVersion(UpdateEntity result) {
        if (result == null) {
            return;
        }

        // Only a code of "0" with a non-empty data list is acted on; any other answer returns
        // without notifying anyone.
        if ("0".equals(result.getCode())) {
            if (!CollectionUtils.isEmpty(result.getData())) {
                // The last list element is taken as the newest release.
                entity = result.getData().get(result.getData().size() - 1);
                // A negative result means the installed version is older. For example, installed
                // 1.2.5 against offered 1.10.0 compares 2 with 10, so an update is offered.
                if (compareVersion(JoyeEnvironment.Instance.getVersionName(), entity.getAppVersion()) < 0) {
                    needUpdate();
                    XBEventBuss.UpdateSubject.sendAll(true);
                    // 考虑更新时间时，距上次取消更新不足一天则不再弹框
                    Long updateTime = RememberMe.get().getUpdateTime();
                    // The dialog shows when time is ignored, when no decline is stored (-1), or
                    // when at least a day has passed. Declining at 10:00 and checking at 09:00 the
                    // next day leaves 23 h, which is under 24 h, so nothing shows.
                    if (!considerUpdateTime || updateTime == -1 || new Date().getTime() - updateTime >= UPDATETIME) {
                        showUpdateDialog();
                    }
                } else {
                    up2date();
                    XBEventBuss.UpdateSubject.sendAll(false);
                }
            }
        }
    }

    /**
     * Compares dotted versions part by part, as numbers where both parts are numbers, so 1.10.0
     * is newer than 1.2.5; a missing part counts as 0.
     */
    private static int compareVersion(String installed, String offered) {
        String[] a = installed.split("\\."), b = offered.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            String x = i < a.length ? a[i] : "0", y = i < b.length ? b[i] : "0";
            // Parts are compared as numbers only when both are all digits. Otherwise
            // String.compareTo orders them character by character, so "rc" sorts after "beta".
            int result = x.matches("\\d+") && y.matches("\\d+") ? Long.compare(Long.parseLong(x), Long.parseLong(y)) : x.compareTo(y);
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    /**
     * Rebuilds the message on each call from new_version_name, the version and the optional
     * description on its own line. It then rebinds both buttons to updateListener and shows the
     * dialog created in the constructor.
     */
    private void showUpdateDialog() {
        StringBuilder builder = new StringBuilder();
        builder.append(context.getResources().getString(R.string.new_version_name));
        builder.append(entity.getAppVersion());
        if (!StringUtils.isEmpty(entity.getAppUpdateDescription())) {
            builder.append("\n");
            builder.append(entity.getAppUpdateDescription());
        }
        /**
         * set not update button
         */
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getResources().getString(R.string.dont_update), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                updateListener.onUpdateCancel(entity.getAppVersion());
            }
        });

        /** set update message */
        dialog.setMessage(builder.toString());
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getResources().getString(R.string.update_now), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                updateListener.onUpdateClick(entity.getAppVersion(), true);
            }
        });
        dialog.show();
    }

    /**
     * Handles the two dialog buttons. The dialog's update button always passes dismissDialog as
     * true.
     */
    private IUpdateListener updateListener = new IUpdateListener() {

        @Override
        public void onUpdateClick(String version, boolean dismissDialog) {
            if (dismissDialog) {
                dialog.dismiss();
            }
            // 更新按钮按下时，清除记录的时间
            RememberMe.get().removeUpdateTime();
            // Opening the page is also limited to release builds. The address is a fixed host
            // followed by the entity's shortcut path.
            if ("release".equalsIgnoreCase(Constants.IpServerce.RELEASE.buildType)) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("https://www.pgyer.com/".concat(entity.getAppShortcutUrl()));
                intent.setData(content_url);
                context.startActivity(intent);
            }
        }

        @Override
        public void onUpdateCancel(String version) {
            // 把时间记录下来，下次再参与升级
            RememberMe.get().setUpdateTime(new Date());
            dialog.dismiss();
        }
    };

    public interface IUpdateListener {
        void onUpdateCancel(String version);

        void onUpdateClick(String version, boolean dismissDialog);
    }

    private void needUpdate() {
        if (updateStateListener != null) {
            updateStateListener.needUpdate();
        }
    }

    private void up2date() {
        if (updateStateListener != null) {
            updateStateListener.up2date();
        }
    }

    /**
     * Builds the dialog once with the update_tips title. It cannot be closed by the back key or an
     * outside touch, so only its two buttons close it.
     */
    public UpdateDelegate(Context context) {
        this.context = context;
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.update_tips)
                .create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Stops a check still running, so its answer does not open the dialog on a screen that is gone.
     */
    @Override
    public void onDestroy() {
        TaskUtils.stop(subscription);
    }

    /**
     * Null unless one of the checkWithDialog overloads supplies it; needUpdate and up2date check
     * for null before calling it.
     */
    private IUpdateState updateStateListener;

    public interface IUpdateState {
        void needUpdate();

        void up2date();
    }
}
