/*
 * WebView client for WebviewActivity. When a page finishes, it shows the WebView and hides the
 * loading view. Web URLs are opened through Navigator rather than inside this WebView.
 */
package com.velnevio.mydefaultpname;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.UrlUtils;

final class WebviewPageClient extends WebViewClient {
  final WebviewActivity activity;

  WebviewPageClient(WebviewActivity webviewActivity) {

    activity = webviewActivity;
  }

  @Override
  public final void onPageFinished(WebView view, String url) {
    view.setVisibility(View.VISIBLE);
    activity.findViewById(R.id.loading).setVisibility(View.GONE);
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView view, String url) {

    // Returning true stops the WebView from loading the URL itself; non-web URLs return false and
    // load in place.
    if (UrlUtils.isWebUrl(url)) {
      Navigator.openUrl(activity, url);
      return true;
    }
    return false;
  }
}
