/*
 * Completes a Facebook login for the login screen once the Graph "me" request returns: the profile
 * JSON is handled first, then login success is signalled, both on the callback's login activity.
 */
package com.vellaZa.Activity;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

class ProfileRequestCallback  implements GraphRequest.GraphJSONObjectCallback {
    final FacebookLoginCallback callback;

    ProfileRequestCallback(final FacebookLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        LoginActivity.handleProfile(callback.loginActivity, object);
        LoginActivity.onLoginSuccess(callback.loginActivity);

    }
}
