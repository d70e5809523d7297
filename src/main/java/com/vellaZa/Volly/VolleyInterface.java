package com.vellaZa.Volly;

/**
 * Receives the answer of a {@link VolleyRequest}; the request code tells the caller's requests apart.
 */
public interface VolleyInterface {
    void getVolleyRequestResponse(VolleyRequestResponse volleyRequestResponse);
}
