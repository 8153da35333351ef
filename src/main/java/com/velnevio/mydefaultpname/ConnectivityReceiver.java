/*
 * Broadcast receiver bound to a SlideDownloader. On each broadcast it uses the downloader as the
 * context to check for Wi-Fi, and shows the downloader's no-Wi-Fi error when Wi-Fi is not
 * connected.
 */
package com.velnevio.mydefaultpname;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velnevio.mydefaultpname.network.NetworkUtils;

final class ConnectivityReceiver extends BroadcastReceiver {
  final SlideDownloader downloader;

  ConnectivityReceiver(SlideDownloader downloader) {

    this.downloader = downloader;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    if (!NetworkUtils.isWifiConnected(downloader)) {
      downloader.showNoWifiError();
    }
  }
}
