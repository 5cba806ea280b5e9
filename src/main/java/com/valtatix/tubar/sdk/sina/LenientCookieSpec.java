/*
 * A BrowserCompatSpec whose validate has an empty body, so it throws for no cookie and origin,
 * while parsing and matching stay as inherited.
 */
package com.valtatix.tubar.sdk.sina;

import org.apache.http.cookie.Cookie;
import org.apache.http.cookie.CookieOrigin;
import org.apache.http.impl.cookie.BrowserCompatSpec;

class LenientCookieSpec extends BrowserCompatSpec
{
  final LenientCookieSpecFactory factory;

  LenientCookieSpec(LenientCookieSpecFactory factory)
  {
    this.factory = factory;
  }

  public void validate(Cookie cookie, CookieOrigin origin)
  {
  }
}
