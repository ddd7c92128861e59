/*
 * Reports a VPN as active when an up network interface has a name containing "tun", "ppp" or
 * "pptp", such as "tun0". A SocketException or a null interface list gives false.
 */
package com.norronia.report.sdk;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;

public abstract class VpnDetector {

    public static boolean isVpnActive() {
        try {
            Enumeration<NetworkInterface> allNetInterfaces = NetworkInterface.getNetworkInterfaces();
            if (allNetInterfaces != null) {
                String iface = "";
                for (NetworkInterface nInet : Collections.list(allNetInterfaces)) {
                    if (nInet.isUp()) {
                        // A down interface leaves iface at the last up interface's name, so only
                        // names of up interfaces, or the empty start value, are ever tested.
                        iface = nInet.getName();
                    }
                    if (iface.contains("tun") || iface.contains("ppp") || iface.contains("pptp")) {
                        return true;
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return false;
    }
}
