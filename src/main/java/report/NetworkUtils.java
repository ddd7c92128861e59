/*
 * Provides two VPN checks. One scans java.net interface names; the other asks ConnectivityManager
 * whether the active network has a VPN transport. ReportUrlBuilder sends both results, as vpn and
 * vpn2.
 */
package report;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;

public final class NetworkUtils {
    

    /**
     * 检测 VPN 是否连接
     */
     public static boolean isVpnActive() {
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            if (networkInterfaces != null) {
                for (NetworkInterface intf : Collections.list(networkInterfaces)) {
                    String name = "";
                    if (intf.isUp()) {
                        name = intf.getName();
                    }
                    if (name.contains("tun") || name.contains("ppp") || name.contains("pptp")) {
                        return true;
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return false;
    }
    

    /**
     * 检测 VPN 是否连接
     */
    public static boolean isVpnConnected(Context context)
    {
        // getActiveNetwork needs API 23, so older versions report false, as does a missing
        // manager, network or capability set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            ConnectivityManager connectivityManager = (ConnectivityManager) androidx.appcompat.widget.h0_2.b(context);
            if (connectivityManager == null){
                return false;
            }

            Network activeNetwork = connectivityManager.getActiveNetwork();
            if (activeNetwork == null){
                return false;
            }

            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
            if (capabilities == null){
                return false;
            }

            return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);//NetworkCapabilities.TRANSPORT_VPN的值就是4
        }
        else
        {
            return false;
        }
    }
    
}
