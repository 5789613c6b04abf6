/*
 * Holds one mutable, process-wide static int that starts at zero.
 */
package com.welnotec;

final public class CpuType {
  public static int type = 0;
}
