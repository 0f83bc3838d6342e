package com.renvevel.Logos;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
