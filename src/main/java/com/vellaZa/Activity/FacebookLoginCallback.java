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
 * Facebook login result. Cancel and error both restore the login form and hide the loading view.
 */
class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    final LoginActivity loginActivity;

    FacebookLoginCallback(final LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onSuccess(LoginResult result) {
        AccessToken accessToken = result.getAccessToken();
        Profile profile = Profile.getCurrentProfile();
        // Login completes in ProfileRequestCallback once the "me" request returns.
        GraphRequest graphRequest = GraphRequest.newMeRequest(accessToken, new ProfileRequestCallback(this));
        Bundle data = new Bundle();
        // Limits the Graph response to these fields.
        data.putString("fields", "id, first_name, last_name,email,gender, birthday,location");
        graphRequest.setParameters(data);
        graphRequest.executeAsync();
    }

    @Override
    public void onCancel() {
        // login_Layout is static on LoginActivity, not taken from this instance.
        LoginActivity.login_Layout.setVisibility(View.VISIBLE);
        loginActivity.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onError(FacebookException exception) {
        exception.printStackTrace();
        LoginActivity.login_Layout.setVisibility(View.VISIBLE);
        loginActivity.loadingView.setVisibility(View.GONE);
    }
}
