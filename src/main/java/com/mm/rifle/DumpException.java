package com.mm.rifle;

/**
 * Checked exception used to wrap any failure while writing a crash dump.
 */
public class DumpException extends Exception {
  public DumpException(String message, Throwable cause) {
    super(message, cause);
  }

  public DumpException(Throwable cause) {
    super(cause);
  }
}
