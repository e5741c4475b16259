package com.taldalia.game;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
