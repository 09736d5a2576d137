/*
 * Signs in with a phone number and a hashed password. The result arrives asynchronously as one of
 * two events from AuthenticateManager. login() validates the input, stores the submitted values in
 * fields and starts authentication. A success event leads to onLoggedIn, which saves those values
 * and loads role permissions before opening the main screen. Either failure path goes to
 * onLoginFailed, which re-enables the button. The listeners are attached in onCreate and detached
 * in onDestroy, so results are only handled while this screen exists.
 */
package com.ixvino.xstbossos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prileria.android.events.FilteredListener;
import com.prileria.android.security.AuthenticateManager;
import com.prileria.android.security.LoginEvent;
import com.prileria.android.security.LoginFailueEvent;
import com.prileria.android.utils.StringUtils;
import com.ixvino.xstbossos.R;
import com.ixvino.xstbossos.entity.CommonResponse;
import com.ixvino.xstbossos.entity.RoleList;
import com.ixvino.xstbossos.retrofit.http.ObserverImpl;
import com.ixvino.xstbossos.retrofit.http.RetrofitErrorType;
import com.ixvino.xstbossos.retrofit.http.RetrofitExcutor;
import com.ixvino.xstbossos.retrofit.http.Retrofitter;
import com.ixvino.xstbossos.security.AuthenticationUser;
import com.ixvino.xstbossos.security.RememberMe;
import com.ixvino.xstbossos.utils.AppHelper;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 登录：手机号和密码（发送密码的MD5）。成功后记住手机号、MD5和自动登录，取回并保存角色权限，
 * 再打开主界面；失败时提示登录失败。
 */
public class LoginActivity extends FragmentActivity {
    private EditText phone;
    private EditText password;
    private Button login;
    private TextView message;
    /**
     * Set in login() just before authenticating and read by onLoggedIn, so what gets remembered is
     * exactly what was submitted, even if the fields are edited meanwhile.
     */
    private String loginPhone;
    private String loginPasswordMd5;

    private final FilteredListener<LoginEvent> loginedListener = new FilteredListener<LoginEvent>() {
        @Override
        protected void handleTypedEvent(LoginEvent event) {
            // Posts to the UI thread so onLoggedIn and the screen change it triggers run there,
            // whatever thread delivers the event.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onLoggedIn();
                }
            });
        }
    };

    private final FilteredListener<LoginFailueEvent> loginFailureListener = new FilteredListener<LoginFailueEvent>() {
        @Override
        protected void handleTypedEvent(LoginFailueEvent event) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An authentication failure shows a fixed message; any reason carried by the
                    // event is not shown.
                    onLoginFailed(getString(R.string.login_failed));
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_login);
        phone = (EditText) findViewById(R.id.login_phone);
        password = (EditText) findViewById(R.id.login_password);
        login = (Button) findViewById(R.id.login_submit);
        message = (TextView) findViewById(R.id.login_message);
        // Prefills the phone number that onLoggedIn saved at the last successful login.
        phone.setText(RememberMe.get().getUsername());
        AuthenticateManager.get().attach(loginedListener);
        AuthenticateManager.get().attach(loginFailureListener);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        // The phone is trimmed but the password is not, so leading or trailing spaces become part
        // of the hashed password.
        String phoneText = phone.getText().toString().trim();
        String passwordText = password.getText().toString();
        // The phone is checked first, so with both fields empty only the phone message appears.
        if (StringUtils.isEmpty(phoneText)) {
            message.setText(R.string.login_phone_empty);
            return;
        }
        if (StringUtils.isEmpty(passwordText)) {
            message.setText(R.string.login_password_empty);
            return;
        }
        loginPhone = phoneText;
        loginPasswordMd5 = md5(passwordText);
        // Stays disabled until onLoginFailed re-enables it; on success the activity finishes
        // instead, so repeated taps cannot start a second authentication.
        login.setEnabled(false);
        message.setText(R.string.login_running);
        // Returns at once; the outcome comes back through one of the two listeners.
        AuthenticateManager.get().authenticate(new AuthenticationUser(loginPhone, loginPasswordMd5), this);
    }

    private void onLoggedIn() {
        // Credentials and auto-login are saved before the permissions request, so they stay saved
        // even if that request fails.
        RememberMe.get().setUsername(loginPhone);
        RememberMe.get().setPasswd(loginPasswordMd5);
        RememberMe.get().setIsAutoLogin(true);
        // Uses the token of the user that authentication just set up; the main screen opens only
        // after the permissions have been stored.
        RetrofitExcutor.get().excute(Retrofitter.getIns().getProxy().getRolePermission(AppHelper.getIUser().getToken()),
                new ObserverImpl<CommonResponse<RoleList>>() {
                    @Override
                    protected void onSuccess(CommonResponse<RoleList> response) {
                        // The RoleList is kept as JSON text.
                        RememberMe.get().setRolePermission(new Gson().toJson(response.getData()));
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        // NEW_TASK with CLEAR_TASK makes MainActivity the only activity of a fresh
                        // task, so back from it does not return to the login screen.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME
                                | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    protected void onFailed(RetrofitErrorType errorType, String errorMsg) {
                        // A permissions failure shows the server's message and re-enables the
                        // button, while the credentials saved above stay remembered.
                        onLoginFailed(errorMsg);
                    }
                });
    }

    private void onLoginFailed(String reason) {
        login.setEnabled(true);
        message.setText(reason);
    }

    /**
     * 密码的MD5，32位小写十六进制
     */
    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            // The UTF-8 bytes are hashed; b & 0xff turns each signed byte into 0–255 so %02x
            // prints exactly two digits, e.g. byte -1 becomes "ff", not "ffffffff".
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Every Java platform must support MD5 and UTF-8, so this is not expected in practice.
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void onDestroy() {
        // Asks AuthenticateManager to cancel a pending authentication before the listeners are
        // detached, so a login still running when the screen closes is stopped.
        AuthenticateManager.get().cancelAuthenticate();
        AuthenticateManager.get().detach(loginedListener);
        AuthenticateManager.get().detach(loginFailureListener);
        super.onDestroy();
    }
}
