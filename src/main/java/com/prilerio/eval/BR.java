/*
 * Integer ids for data-binding variable names, with zero standing for all of them.
 */
package com.prilerio.eval;

public class BR {
  public static final int _all = 0;
  public static final int onlineClassDetails = 1;
  public static final int rtTest = 2;
  public static final int schoolInfo = 3;
  public static final int schoolPo = 4;
}
