/*
 * On each broadcast it asks ConnectivityManager for the active network and shows a short toast
 * when there is none or it is not connected. Regaining the network shows nothing.
 */
package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import ui.toast.ToastUtils;

/**
 * Tells the user when the network connection is lost.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and a missing active network both count as disconnected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            // Repeats on every broadcast received while the network is down.
            ToastUtils.showShortToast(context, "网络连接已断开");
        }
    }
}
