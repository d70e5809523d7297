/*
 * Handles the Facebook Graph "me" response by passing its JSON object to
 * RegisterActivity.handleFacebookData and then calling triggerFbLogin, both on the owning
 * callback's register activity.
 */
package com.vellaZa.Activity;

import com.facebook.GraphResponse;

import org.json.JSONObject;

// 实现Facebook GraphRequest回调接口
class GraphMeCallback implements
        com.facebook.GraphRequest.
                GraphJSONObjectCallback {

    public final FacebookLoginCallback owner;

    public GraphMeCallback(FacebookLoginCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted(final JSONObject object,
                            GraphResponse response) {
        // Data is handled before the login is triggered; the GraphResponse is ignored.
        RegisterActivity.handleFacebookData(owner.registerActivity, object);
        RegisterActivity.triggerFbLogin(owner.registerActivity);
    }

}
