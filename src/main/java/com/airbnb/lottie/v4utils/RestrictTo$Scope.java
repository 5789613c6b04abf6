package com.airbnb.lottie.v4utils;

/**
 * Scope values for RestrictTo.
 */
@SuppressWarnings("unused")
public enum RestrictTo$Scope {
  /**
   * Restrict to the exact same library.
   */
  LIBRARY,
  /**
   * Restrict to the same library group only.
   */
  LIBRARY_GROUP,
  /**
   * Restrict to the same artifact group only.
   *
   * @deprecated
   */
  @SuppressWarnings("DeprecatedIsStillUsed")
  @Deprecated
  GROUP_ID,
  /**
   * Restrict to tests only.
   */
  TESTS,
  /**
   * Restrict to classes derived from the annotated element.
   */
  SUBCLASSES
}
