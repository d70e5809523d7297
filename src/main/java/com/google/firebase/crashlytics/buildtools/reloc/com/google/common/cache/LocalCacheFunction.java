package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.cache;

import java.util.function.BiFunction;
import java.util.function.Function;

/** Forwards {@link #apply} to one of two LocalCache helpers, chosen by {@link #kind}. */
public final class LocalCacheFunction implements BiFunction {
  /**
   * This is 0 when built with a Function and 1 when built with a BiFunction. It fixes how
   * delegate is cast in apply.
   */
  public final int kind;
  public final Object argument;
  public final Object delegate;

  /**
   * The argument comes first here and second in the Function overload. That order is what selects
   * the overload.
   */
  public LocalCacheFunction(Object argument, BiFunction delegate) {
    this.kind = 1;
    this.argument = argument;
    this.delegate = delegate;
  }

  public LocalCacheFunction(Function delegate, Object argument) {
    this.kind = 0;
    this.delegate = delegate;
    this.argument = argument;
  }

  /**
   * The casts cannot fail, because kind and the type of delegate are always set together.
   */
  @Override
  public final Object apply(Object key, Object value) {
    switch (kind) {
      case 0:
        return LocalCache.computeIfAbsent(
            (Function) delegate, argument, key, value);
      default:
        return LocalCache.merge(argument, (BiFunction) delegate, key, value);
    }
  }
}
