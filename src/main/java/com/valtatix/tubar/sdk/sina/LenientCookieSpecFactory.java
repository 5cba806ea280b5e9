package com.valtatix.tubar.sdk.sina;

import org.apache.http.cookie.CookieSpec;
import org.apache.http.cookie.CookieSpecFactory;
import org.apache.http.params.HttpParams;

/**
 * Hands out a new LenientCookieSpec for every request and ignores the HttpParams.
 */
class LenientCookieSpecFactory
  implements CookieSpecFactory
{
  final WeiboApi auth;

  LenientCookieSpecFactory(WeiboApi paramWeiboApi)
  {
    this.auth = paramWeiboApi;
  }

  public CookieSpec newInstance(HttpParams paramHttpParams)
  {
    return new LenientCookieSpec(this);
  }
}
