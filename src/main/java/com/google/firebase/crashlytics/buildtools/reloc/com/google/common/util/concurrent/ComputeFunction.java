package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.util.concurrent;

import java.util.function.BiFunction;

/** A compute function for io.a_2.u. */
public interface d_2 extends BiFunction {
}
