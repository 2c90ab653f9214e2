package com.google.inject.internal.aop;

/** Defines a class from bytecode in the host class's package. */
interface ClassDefiner {
  /**
   * The bytecode must name a class in hostClass's package; failures surface as exceptions.
   */
  Class<?> define(Class<?> hostClass, byte[] bytecode) throws Exception;
}
