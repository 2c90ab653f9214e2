/*
 * Builds one NamedClassDefiner when this class is initialized, inside a privileged action, and
 * routes every define call to it. Any failure while building it is logged at FINE and leaves the
 * delegate null. isAccessible reports that state, so callers can check it before define, which
 * throws IllegalStateException in that case.
 */
package com.google.inject.internal.aop;

import java.security.AccessController;
import java.security.PrivilegedExceptionAction;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Defines classes through a shared {@link NamedClassDefiner} created with privileges.
 */
final class LookupClassDefiner implements ClassDefiner {

  private static final Logger logger = Logger.getLogger(LookupClassDefiner.class.getName());

  // Null when the delegate definer could not be created.
  private static final ClassDefiner LOOKUP_DEFINER = tryPrivileged(
      NamedClassDefiner::new,
      "Cannot bind Lookup-based ClassDefiner");

  public static boolean isAccessible() {
    return LOOKUP_DEFINER != null;
  }

  @Override
  public Class<?> define(Class<?> hostClass, byte[] bytecode) throws Exception {
    if (LOOKUP_DEFINER == null) {
      throw new IllegalStateException("Lookup-based ClassDefiner could not be initialized");
    }
    return LOOKUP_DEFINER.define(hostClass, bytecode);
  }

  /**
   * Catches every Throwable and returns null instead, so a failed build never makes this class's
   * static initialization fail.
   */
  static <T> T tryPrivileged(
      PrivilegedExceptionAction<T> action, String errorMessage) {
    try {
      return AccessController.doPrivileged(action);
    } catch (Throwable e) {
      logger.log(Level.FINE, errorMessage, e);
    }
    return null;
  }
}
