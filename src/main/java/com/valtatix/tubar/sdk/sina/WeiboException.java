/*
 * An exception carrying an int error code; only the (String, int) constructor sets it, so
 * getErrorCode returns -1 after any other constructor.
 */
package com.valtatix.tubar.sdk.sina;

public class WeiboException  extends Exception
{
  private int errorCode = -1;

  public WeiboException()
  {
  }

  public WeiboException(Exception cause)
  {
    super(cause);
  }

  public WeiboException(String message)
  {
    super(message);
  }

  public WeiboException(String message, int errorCode)
  {
    super(message);
    this.errorCode = errorCode;
  }

  public WeiboException(String message, Exception cause)
  {
    super(message, cause);
  }

  public int getErrorCode()
  {
    return this.errorCode;
  }
}
