package com.valtatix.tubar.sdk.sina;

public class WeiboException  extends Exception
{
  /**
   * Stays -1 unless the (String, int) constructor sets it.
   */
  private int errorCode = -1;

  public WeiboException()
  {
  }

  public WeiboException(Exception paramException)
  {
    super(paramException);
  }

  public WeiboException(String paramString)
  {
    super(paramString);
  }

  public WeiboException(String paramString, int paramInt)
  {
    super(paramString);
    this.errorCode = paramInt;
  }

  public WeiboException(String paramString, Exception paramException)
  {
    super(paramString, paramException);
  }

  public int getErrorCode()
  {
    return this.errorCode;
  }
}
