/*
 * Settings screen that connects the about, update-check, logout, change-password and back buttons
 * of SettingFragmentVu to its listeners. Logout asks for confirmation and then clears
 * authentication, the remembered record and the Glide caches before starting LoginActivity in a
 * fresh task. The update check subscribes to an event-bus channel keyed by TAG, stores the Boolean
 * result in JoyeEnvironment and refreshes the notice dot through setUpdateNoticePoint. onDestroy
 * removes that subscription and releases the UpdateDelegate.
 */
package com.ixvino.xstbossos.fragment.usercenter;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.prileria.android.net.os.JoyeEnvironment;
import com.prileria.android.security.AuthenticateManager;
import com.prileria.android.utils.TaskUtils;
import com.ixvino.xstbossos.XBEventBuss;
import com.ixvino.xstbossos.activity.EmptyActivity;
import com.ixvino.xstbossos.activity.LoginActivity;
import com.ixvino.xstbossos.fragmentvu.usercenter.SettingFragmentVu;
import com.ixvino.xstbossos.inter.OnUpdateListener;
import com.ixvino.xstbossos.mvp.BaseBannerOnePagePresenterFragment;
import com.ixvino.xstbossos.security.RememberMe;
import com.ixvino.xstbossos.utils.UpdateDelegate;
import com.ixvino.xstbossos.widget.XBCommonModalDialog;

import rx.functions.Action1;

/**
 * 描述：程序设置
 **/
public class SettingFragment extends BaseBannerOnePagePresenterFragment<SettingFragmentVu> implements OnUpdateListener {


    /**
     * Full class name, used as the event-bus key for subscribing on each update click and
     * unsubscribing in onDestroy.
     */
    public static final String TAG = SettingFragment.class.getName();

    /**
     * The confirmation dialog is created on the first logout tap and reused on later taps.
     */
    private XBCommonModalDialog logout;
    private UpdateDelegate updateDelegate;

    private View.OnClickListener logouClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (logout == null) {
                logout = new XBCommonModalDialog(getActivity(), "确定退出登陆吗？", "取消", "确定", new XBCommonModalDialog.ILogoutListener() {
                    @Override
                    public void onLogoutClickListener() {
                        // Any exception during logout is only printed, and the current activity
                        // stays open.
                        try {
                            AuthenticateManager.get().unAuthenticate(getContext());
                            RememberMe.get().destroyRecord();
                            //释放glide缓存
                            clearGlide();
                            //退出登陆
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            // GINGERBREAD_MR1 is API 10, so these flags are added on API 11 and
                            // later, where they exist. With NEW_TASK, CLEAR_TASK empties the
                            // existing task so Back cannot return to screens of the old session.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME);
                            }
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // NEW_TASK and CLEAR_TOP are added on every version and are the only
                            // clearing flags before API 11.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            getActivity().finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
            logout.show();
        }
    };

    /**
     * Glide requires clearDiskCache to run off the main thread and clearMemory to run on it, so
     * the disk clear goes to a new thread while the memory clear runs on the caller's thread.
     */
    private void clearGlide() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(getContext()).clearDiskCache();
            }
        }).start();
        Glide.get(getContext()).clearMemory();
    }

    private View.OnClickListener aboutClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), EmptyActivity.class);
            // EmptyActivity receives the fragment class name under the "cls" extra.
            intent.putExtra("cls", AboutUsFragment.class.getName());
            startActivity(intent);

        }
    };

    private View.OnClickListener updateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Subscribes on each click. Null and non-Boolean events are ignored; true marks that
            // an update is needed, and false clears the mark and shows an up-to-date toast. Both
            // then refresh the notice dot.
            XBEventBuss.UpdateSubject.toObserverable(TAG).subscribe(new Action1<Object>() {
                @Override
                public void call(Object o) {
                    if (o != null && o instanceof Boolean) {
                        if ((boolean) o) {
                            JoyeEnvironment.Instance.setNeedUpdate(true);
                        } else {
                            JoyeEnvironment.Instance.setNeedUpdate(false);
                            Toast.makeText(getActivity(), "已经是最新版本啦", Toast.LENGTH_SHORT).show();
                        }
                        setUpdateNoticePoint();
                    }
                }
            });
            // The delegate is created on the first check and reused, and onDestroy releases it.
            if (updateDelegate == null)
                updateDelegate = new UpdateDelegate(getActivity());
            updateDelegate.checkWithDialog();
        }
    };
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getActivity().finish();
        }
    };
    private View.OnClickListener revicePdClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //TODO:修改密码
        }
    };


    @Override
    protected Class<SettingFragmentVu> getVuClass() {
        return SettingFragmentVu.class;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        vu.setAboutOnclickListener(aboutClickListener);
        vu.setUpdateOnclickListener(updateClickListener);
        vu.setLogoutClickListener(logouClickListener);
        vu.setRevisePdOnclickListener(revicePdClickListener);
        vu.setBackBtnClickListener(backClickListener);
    }

    @Override
    public void onDestroy() {
        XBEventBuss.UpdateSubject.removeObserverable(TAG);
        TaskUtils.onDestroy(updateDelegate);
        super.onDestroy();
    }

    @Override
    public void setUpdateNoticePoint() {
        // Returns without effect when vu or its uiproxy is null, so a result arriving without a
        // view changes nothing.
        if (vu == null)
            return;
        if (vu.uiproxy != null)
            vu.uiproxy.setUpdatePoint();
    }
}
