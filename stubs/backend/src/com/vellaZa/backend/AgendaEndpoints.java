package com.vellaZa.backend;

/** The endpoints of the agenda screens. */
final class AgendaEndpoints {

    static void register(Backend backend) {
    }
}
