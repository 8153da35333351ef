/*
 * WebView client for SocialActivity that returns false for every URL, so the WebView loads each
 * link itself.
 */
package com.velnevio.mydefaultpname;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class SocialWebViewClient extends WebViewClient {
  final SocialActivity activity;
  SocialWebViewClient(SocialActivity socialActivity) {
    activity = socialActivity;
  }


  @Override
  public final boolean shouldOverrideUrlLoading(WebView view, String url) {
    return false;
  }
}
