package com.vellaZa;

import com.facebook.GraphRequest;
import com.facebook.GraphRequestAsyncTask;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Facebook's Graph API can't be reached from the tests: the requests the app sends asynchronously
 * are kept here instead, and a test answers the last one through its callback. Set for every test
 * in robolectric.properties, so that all tests share one sandbox (and one server stand-in).
 */
@Implements(GraphRequest.class)
public class ShadowGraphRequest {
    public static GraphRequest last;

    @RealObject
    private GraphRequest request;

    @Implementation
    protected GraphRequestAsyncTask executeAsync() {
        last = request;
        return null;
    }
}
