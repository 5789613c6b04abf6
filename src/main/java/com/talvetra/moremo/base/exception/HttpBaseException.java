package com.talvetra.moremo.base.exception;

import java.io.IOException;

public class HttpBaseException
  extends IOException
{
  /**
   * Stays -1 when a constructor without a code is used, so -1 means no error code was supplied.
   */
  public int errorCode = -1;
  public String responseData;
  
  public HttpBaseException(String paramString)
  {
    super(paramString);
  }
  
  public HttpBaseException(String paramString, int paramInt)
  {
    super(paramString);
    errorCode = paramInt;
  }
  
  public HttpBaseException(String paramString, int paramInt, String paramString1)
  {
    super(paramString);
    errorCode = paramInt;
    responseData = paramString1;
  }
  
  public HttpBaseException(String paramString, Throwable paramThrowable)
  {
    super(paramString, paramThrowable);
  }
  
}
