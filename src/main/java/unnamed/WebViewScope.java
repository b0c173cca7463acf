/*
 * Names three web view scopes: the primary navigator, an independent web view or the current one.
 */
package unnamed;

public enum WebViewScope {
  PRIMARY_NAVIGATOR,
  INDEPENDENT_WEB_VIEW,
  CURRENT_WEB_VIEW;
}
