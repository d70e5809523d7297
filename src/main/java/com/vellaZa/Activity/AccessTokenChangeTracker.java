/*
 * Receives Facebook access token change events and takes no action on either token.
 */
package com.vellaZa.Activity;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;

class AccessTokenChangeTracker  extends AccessTokenTracker {
    @Override
    public final void onCurrentAccessTokenChanged(AccessToken oldToken, AccessToken newToken) {

    }
}
