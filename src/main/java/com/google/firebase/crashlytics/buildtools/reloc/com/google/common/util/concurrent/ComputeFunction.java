package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.util.concurrent;

import java.util.function.BiFunction;

/** A compute function for io.CollectionHelpers.compute. */
public interface ComputeFunction extends BiFunction {
}
