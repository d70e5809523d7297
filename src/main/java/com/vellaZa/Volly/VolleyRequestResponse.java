package com.vellaZa.Volly;

/**
 * The server's answer to one request: its body and the request code the caller gave.
 */
public class VolleyRequestResponse {
    public String output;
    public int type;

    public VolleyRequestResponse(String output, int type) {
        this.output = output;
        this.type = type;
    }
}
