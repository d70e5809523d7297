package com.vellaZa.backend;

/** The endpoints of the login screens. */
final class LoginEndpoints {

    static void register(Backend backend) {
    }
}
