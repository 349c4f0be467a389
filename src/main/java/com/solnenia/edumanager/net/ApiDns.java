/*
 * Resolves host names for OkHttp through the system resolver, then puts IPv4 addresses ahead of
 * IPv6 ones so they are tried first.
 */
package com.solnenia.edumanager.net;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

/**
 * Provides IPv4 hosts before IPv6.
 */
public class ApiDns implements Dns {
    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        if (hostname == null) {
            throw new UnknownHostException("hostname == null");
        }

        try {
            List<InetAddress> addresses = new ArrayList<>();
            // Inserting at index 0 reverses the IPv4 order: [v4a, v6a, v4b] becomes [v4b, v4a,
            // v6a], while IPv6 keeps its order.
            for (InetAddress address : InetAddress.getAllByName(hostname)) {
                if (address instanceof Inet4Address) {
                    addresses.add(0, address);
                } else {
                    addresses.add(address);
                }
            }
            return addresses;
        } catch (NullPointerException e) {
            // A NullPointerException from the lookup becomes the declared UnknownHostException,
            // with the original as its cause.
            UnknownHostException unknownHostException =
                    new UnknownHostException("Broken system behaviour");
            unknownHostException.initCause(e);
            throw unknownHostException;
        }
    }
}
