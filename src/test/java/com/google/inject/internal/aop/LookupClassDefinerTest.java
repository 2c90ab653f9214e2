/*
 * Checks that LookupClassDefiner turns the compiled bytes of a nested class back into a working
 * class in the host's loader, and that tryPrivileged returns null when its action throws.
 */
package com.google.inject.internal.aop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LookupClassDefinerTest {

  // Loaded only by the define test.
  static class Probe {
    @Override
    public String toString() {
      return "probe";
    }
  }

  @Test
  public void definesNamedClassInHostLoader() throws Exception {
    assertTrue(LookupClassDefiner.isAccessible());
    // The resource name is resolved relative to this test's package, so it picks up Probe's
    // compiled class file.
    byte[] bytecode =
        getClass().getResourceAsStream("LookupClassDefinerTest$Probe.class").readAllBytes();
    Class<?> c = new LookupClassDefiner().define(getClass(), bytecode);
    assertEquals(getClass().getName() + "$Probe", c.getName());
    // The defined class must share the host's loader, not a separate one.
    assertEquals(getClass().getClassLoader(), c.getClassLoader());
    assertEquals("probe", c.getDeclaredConstructor().newInstance().toString());
  }

  @Test
  public void tryPrivilegedGivesNullOnError() {
    // The action throws an AssertionError, which is an Error rather than an Exception.
    assertNull(LookupClassDefiner.tryPrivileged(() -> { throw new AssertionError(); }, "x"));
  }
}
