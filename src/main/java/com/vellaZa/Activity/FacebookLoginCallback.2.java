package com.vellaZa.Activity;

import android.os.Bundle;
import android.view.View;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.Profile;
import com.facebook.login.LoginResult;

//  自定义Facebook调用回调类，
//  用于访问Facebook信息
class FacebookLoginCallback
        implements FacebookCallback<LoginResult> {

    public final RegisterActivity registerActivity;

    public FacebookLoginCallback(RegisterActivity registerActivity) {
        this.registerActivity = registerActivity;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {

        AccessToken accesstoken = loginResult.getAccessToken();
        Profile.getCurrentProfile();

        // The me request runs asynchronously with the new token, and its reply comes back through
        // GraphMeCallback on this instance.
        GraphRequest request =
                GraphRequest.newMeRequest(accesstoken,
                        new GraphMeCallback(this));
        Bundle parameter = new Bundle();
        // Comma-separated Graph field list; adding a field here changes what GraphMeCallback
        // receives.
        parameter.putString("fields",
                "id, first_name, last_name,email,gender, " +
                        "birthday,location");
        request.setParameters(parameter);
        request.executeAsync();
    }

    @Override
    public void onCancel() {
        // Cancel and error both restore the login layout and hide the Facebook one.
        registerActivity.loginLayout.setVisibility(View.VISIBLE);
        registerActivity.facebookLayout.setVisibility(View.GONE);
    }

    @Override
    public void onError(FacebookException error) {
        error.printStackTrace();
        registerActivity.loginLayout.setVisibility(View.VISIBLE);
        registerActivity.facebookLayout.setVisibility(View.GONE);
    }
}
