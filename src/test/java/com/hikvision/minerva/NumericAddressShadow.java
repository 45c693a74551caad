package com.hikvision.minerva;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Robolectric's own shadow takes any host name that resolves, such as "localhost", for a numeric
 * address; Android takes only IP literals. The Aliyun OSS SDK asks this to choose how it addresses
 * the endpoint, so the uploads to the replacement server's "localhost" endpoint need Android's
 * answer. Registered in robolectric.properties.
 */
@Implements(className = "libcore.net.InetAddressUtils", isInAndroidSdk = false, minSdk = 29)
public class NumericAddressShadow {

    @Implementation
    protected static InetAddress parseNumericAddressNoThrow(String address) {
        try {
            return address.matches("[0-9.]+|.*:.*") ? InetAddress.getByName(address) : null;
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
