package com.google.inject.internal.aop;

import java.lang.invoke.MethodHandles;

/** Defines named classes through a {@link MethodHandles.Lookup} with private access to the host. */
final class NamedClassDefiner implements ClassDefiner {

  @Override
  public Class<?> define(Class<?> hostClass, byte[] bytecode) throws Exception {
    // The private lookup gives hostClass's loader; defineClass rejects bytecode naming another
    // package.
    return MethodHandles.privateLookupIn(hostClass, MethodHandles.lookup()).defineClass(bytecode);
  }
}
