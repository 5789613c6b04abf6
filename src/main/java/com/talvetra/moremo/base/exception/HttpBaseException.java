/*
 * Checked I/O exception for HTTP failures that can carry a numeric error code and the raw response
 * body alongside the message.
 */
package com.talvetra.moremo.base.exception;

import java.io.IOException;

public class HttpBaseException
  extends IOException
{
  /**
   * Stays -1 unless a constructor that takes an error code sets it.
   */
  public int errorCode = -1;
  public String responseData;
  
  public HttpBaseException(String message)
  {
    super(message);
  }
  
  public HttpBaseException(String message, int errorCode)
  {
    super(message);
    this.errorCode = errorCode;
  }
  
  public HttpBaseException(String message, int errorCode, String responseData)
  {
    super(message);
    this.errorCode = errorCode;
    this.responseData = responseData;
  }
  
  public HttpBaseException(String message, Throwable cause)
  {
    super(message, cause);
  }
  
}
