/*
 * Authenticates a username and password by calling staffPhoneLogin through Retrofitter, doing the
 * work on the io scheduler and delivering the result on the Android main thread. On success the
 * returned ManagerUser's role codes are added to the authentication object, the user is set as its
 * principal, a copy is handed to populateUserInfo, and the user is saved through RememberMe. On
 * failure loginFailure receives the error message wrapped in an Exception. The incoming
 * authentication must be an AuthenticationRole, because it is cast. The live subscription is kept
 * so that cancelAuthenticate can stop it.
 */
package com.ixvino.xstbossos.security;

import com.prileria.android.security.AuthenticateProvider;
import com.prileria.android.security.IAuthentication;
import com.ixvino.xstbossos.entity.ManagerUser;
import com.ixvino.xstbossos.retrofit.http.ObserverImpl;
import com.ixvino.xstbossos.retrofit.http.RetrofitErrorType;
import com.ixvino.xstbossos.retrofit.http.Retrofitter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 认证凭证provider
 */
public class AuthenticateManagerProvider extends AuthenticateProvider {

    /**
     * Replaced on every authenticateInternal call; only the latest login can be cancelled.
     */
    private Subscription loginSubscription;

    @Override
    protected final void authenticateInternal(final IAuthentication<?, ?> iAuthentication) {
        loginSubscription = Retrofitter.getIns().get().staffPhoneLogin(iAuthentication.getUsername().toString(), iAuthentication.getPasswd()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new ObserverImpl<ManagerUser>() {
                    @Override
                    protected void onSuccess(ManagerUser managerUser) {
                        // Roles and principal are set before populate, so the copy it makes
                        // already carries both; the user is persisted last.
                        addRoles(managerUser.getUserRoleCode(), iAuthentication);
                        populate(iAuthentication, managerUser);
                        RememberMe.get().setUserInfo(managerUser);
                    }

                    @Override
                    protected void onFailed(RetrofitErrorType errorType, String errorMsg) {
                        loginFailure(new Exception(errorMsg));
                    }

                });

    }

    /**
     * AuthenticationRole is abstract, so an empty anonymous subclass is used to copy it; the copy
     * holds the username, password, principal and roles as they are at this moment.
     */
    private void populate(AuthenticationRole<ManagerUser> authentication) {
        populateUserInfo(new AuthenticationRole(authentication) {
        });
    }

    @Override
    public boolean isAppreciate(IAuthentication<?, ?> iAuthentication) {
        // Accepts every authentication type.
        return true;
    }

    @Override
    protected void unAuthenticateInternal() {
        // No server call is made; logging out reports success at once.
        unAuthenticateSuccess();
    }

    @Override
    protected void cancelAuthenticate() {
        if (loginSubscription != null) {
            loginSubscription.unsubscribe();
        }
    }


    private void populate(IAuthentication<?, ?> authentication, ManagerUser managerUser) {
        // Throws ClassCastException if the authentication is not an AuthenticationRole.
        AuthenticationRole<ManagerUser> authrole = (AuthenticationRole) authentication;
        authrole.userInfo = managerUser;
        populate(authrole);

    }

    private void addRoles(String[] roles, IAuthentication<?, ?> authentication) {
        // A null role array adds nothing; each call appends the roles again, without removing
        // duplicates.
        if (roles != null) {
            AuthenticationRole authuser = (AuthenticationRole) authentication;
            for (String role : roles) {
                authuser.addRolename(role);
            }
        }
    }
}
