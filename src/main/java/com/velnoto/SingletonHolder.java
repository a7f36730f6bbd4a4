/*
 * Keeps one instance, created when the class loads and holding no state, reachable only through
 * getInstance because the constructor is private.
 */
package com.velnoto;

public final class SingletonHolder {
  private static final SingletonHolder INSTANCE = new SingletonHolder();

  private SingletonHolder() {
    // Exists only to defeat instantiation.
  }

  public static SingletonHolder getInstance() {
    return INSTANCE;
  }
}
