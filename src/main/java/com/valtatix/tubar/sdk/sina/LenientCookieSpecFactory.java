/*
 * Creates a new LenientCookieSpec on every newInstance call, ignoring the HttpParams and passing
 * itself so each spec keeps a reference to this factory.
 */
package com.valtatix.tubar.sdk.sina;

import org.apache.http.cookie.CookieSpec;
import org.apache.http.cookie.CookieSpecFactory;
import org.apache.http.params.HttpParams;

class LenientCookieSpecFactory
  implements CookieSpecFactory
{
  final WeiboApi weiboApi;

  LenientCookieSpecFactory(WeiboApi weiboApi)
  {
    this.weiboApi = weiboApi;
  }

  public CookieSpec newInstance(HttpParams params)
  {
    return new LenientCookieSpec(this);
  }
}
