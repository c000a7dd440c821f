package com.ralsavex.fusion;

final class FusionManager2 {
  boolean initialized;

  private FusionManager2() {
  }

  public static FusionManager2 getInstance() {
    return instance;
  }

  private static FusionManager2 instance = new FusionManager2();
  int initResult;
}
