package com.vellaZa.Activity;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;

// 访问标志相关
class AccessTokenChangeTracker extends AccessTokenTracker {

    /**
     * Token changes are ignored, and final stops subclasses from reacting.
     */
    @Override
    public final void onCurrentAccessTokenChanged(
            AccessToken oldAccessToken, AccessToken currentAccessToken) {
    }

}
