package com.vellaZa.Activity;

import android.os.Bundle;
import android.view.View;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.Profile;
import com.facebook.login.LoginResult;

/**
 * Facebook login result, for the login screen or the registration screen. Cancel and error both
 * restore the login form and hide the loading view (on the registration screen, the Facebook one).
 */
class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    final LoginActivity loginActivity;

    public final RegisterActivity registerActivity;

    FacebookLoginCallback(final LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
        this.registerActivity = null;
    }

    public FacebookLoginCallback(RegisterActivity registerActivity) {
        this.registerActivity = registerActivity;
        this.loginActivity = null;
    }

    @Override
    public void onSuccess(LoginResult result) {
        AccessToken accessToken = result.getAccessToken();
        Profile profile = Profile.getCurrentProfile();
        // Login completes in ProfileRequestCallback once the "me" request returns. For the
        // registration screen, the reply comes back through GraphMeCallback on this instance.
        GraphRequest graphRequest = GraphRequest.newMeRequest(accessToken, registerActivity != null
                ? new GraphMeCallback(this) : new ProfileRequestCallback(this));
        Bundle data = new Bundle();
        // Limits the Graph response to these fields.
        data.putString("fields", "id, first_name, last_name,email,gender, birthday,location");
        graphRequest.setParameters(data);
        graphRequest.executeAsync();
    }

    @Override
    public void onCancel() {
        restoreLoginForm();
    }

    @Override
    public void onError(FacebookException exception) {
        exception.printStackTrace();
        restoreLoginForm();
    }

    private void restoreLoginForm() {
        if (registerActivity != null) {
            registerActivity.loginLayout.setVisibility(View.VISIBLE);
            registerActivity.facebookLayout.setVisibility(View.GONE);
            return;
        }
        // login_Layout is static on LoginActivity, not taken from this instance.
        LoginActivity.login_Layout.setVisibility(View.VISIBLE);
        loginActivity.loadingView.setVisibility(View.GONE);
    }
}
