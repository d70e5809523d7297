package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.cache;

import java.util.function.BiFunction;
import java.util.function.Function;

/** Forwards {@link #apply} to one of two LocalCache helpers, chosen by {@link #a}. */
public final class b implements BiFunction {
  /**
   * This is 0 when built with a Function and 1 when built with a BiFunction. It fixes how c is
   * cast in apply.
   */
  public final int a;
  public final Object b;
  public final Object c;

  /**
   * The argument comes first here and second in the Function overload. That order is what selects
   * the overload.
   */
  public b(Object argument, BiFunction delegate) {
    this.a = 1;
    this.b = argument;
    this.c = delegate;
  }

  public b(Function delegate, Object argument) {
    this.a = 0;
    this.c = delegate;
    this.b = argument;
  }

  /**
   * The casts cannot fail, because a and the type of c are always set together.
   */
  @Override
  public final Object apply(Object key, Object value) {
    switch (a) {
      case 0:
        return LocalCache.b(
            (Function) c, b, key, value);
      default:
        return LocalCache.c(b, (BiFunction) c, key, value);
    }
  }
}
