/*
 * Plays Android network service discovery callbacks into BonjorManage through Robolectric's
 * NsdManager shadow. start() is expected to leave discovery listeners for the "_http._tcp." and
 * "_smart._tcp." types. The test calls those listeners, and the resolve listener for a service
 * without an address, by hand. It then checks each DeviceInfo that reaches the
 * DeviceDiscoveryListener, including the fields taken from the '&'-separated service name. Last,
 * it checks that stop() cuts off callbacks that arrive afterwards.
 */
package com.hikvision.wifi.configuration;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNsdManager;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * On API 16+ BonjorManage discovers through NsdManager (the jmdns branch only runs below API 16),
 * so the platform's discovery and resolve callbacks are played through Robolectric's NsdManager.
 */
@RunWith(RobolectricTestRunner.class)
public class BonjorManageTest {

    /**
     * Builds a service as a platform callback would deliver it. A null host and port 0 stand for a
     * service that has not been resolved yet.
     */
    private static NsdServiceInfo service(String name, String type, InetAddress host, int port) {
        NsdServiceInfo info = new NsdServiceInfo();
        info.setServiceName(name);
        info.setServiceType(type);
        info.setHost(host);
        info.setPort(port);
        return info;
    }

    @Test
    public void foundServicesReachListenerAsDeviceInfo() {
        final List<DeviceInfo> found = new ArrayList<>();
        Context context = RuntimeEnvironment.getApplication();
        BonjorManage manage = new BonjorManage(context, new DeviceDiscoveryListener() {
            @Override
            public void onDeviceFound(DeviceInfo deviceInfo) {
                found.add(deviceInfo);
            }

            @Override
            public void onDeviceLost(DeviceInfo deviceInfo) {
            }

            @Override
            public void onError(String msg, int errorCode) {
            }
        });
        assertTrue(manage.start());
        // Drains the main looper before the shadow is queried, so listeners set up by work that
        // start() queued are present as well.
        shadowOf(Looper.getMainLooper()).idle();
        // The shadow exposes the listeners registered with the manager, so the test can call them
        // directly.
        ShadowNsdManager nsd = Shadow.extract(context.getSystemService(Context.NSD_SERVICE));
        InetAddress loopback = InetAddress.getLoopbackAddress();

        // An announced service with an address is reported at once, parsed from its name.
        nsd.getDiscoveryListeners("_http._tcp.").get(0)
                .onServiceFound(service("Cam&DS-2CD2&C12345678&WIFI", "_http._tcp.", loopback, 8000));
        DeviceInfo cam = found.get(0);
        assertEquals("Cam&DS-2CD2&C12345678&WIFI", cam.getName());
        assertEquals("127.0.0.1", cam.getIp());
        assertEquals(8000, cam.getPort());
        // With the name "Cam&DS-2CD2&C12345678&WIFI", the second field gives the type, the third
        // the serial number and the fourth the state.
        assertEquals("DS-2CD2", cam.getType());
        assertEquals("C12345678", cam.getSerialNo());
        assertEquals(DeviceInfo.DevceState.WIFI, cam.getState());

        // One without an address is reported, then resolved and reported again with its address.
        NsdServiceInfo smart = service("Box&SMART&S99&PLAT", "_smart._tcp.", null, 0);
        nsd.getDiscoveryListeners("_smart._tcp.").get(0).onServiceFound(smart);
        assertEquals(2, found.size());
        // The unresolved service is still reported at once, just without an IP.
        assertNull(found.get(1).getIp());
        // The resolve listener is looked up by the very object passed to onServiceFound. Finding
        // one shows that BonjorManage asked the manager to resolve that service.
        nsd.getResolveListeners(smart).get(0)
                .onServiceResolved(service("Box&SMART&S99&PLAT", "_smart._tcp.", loopback, 9000));
        // The resolved service is a third report, added after the address-less one rather than
        // replacing it.
        assertEquals(3, found.size());
        assertEquals("127.0.0.1", found.get(2).getIp());
        assertEquals("S99", found.get(2).getSerialNo());
        assertEquals(DeviceInfo.DevceState.PLAT, found.get(2).getState());

        // After stop() late platform callbacks are no longer passed on.
        NsdManager.DiscoveryListener http = nsd.getDiscoveryListeners("_http._tcp.").get(0);
        assertTrue(manage.stop());
        http.onServiceFound(service("Late&T&S&NOTH", "_http._tcp.", loopback, 1));
        // The count stays at 3 because nothing reached the listener after stop().
        assertEquals(3, found.size());
    }
}
