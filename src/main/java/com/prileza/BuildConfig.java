package com.prileza;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
