package com.dordelix.Smart.TVRemote.roku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.wellevio.api.DeviceRequests;
import com.wellevio.api.QueryRequests;
import com.wellevio.core.JakuRequest;
import com.wellevio.core.KeypressKeyValues;
import com.wellevio.model.Channel;
import com.wellevio.model.Device;
import com.wellevio.request.DiscoveryRequest;
import com.wellevio.request.KeypressRequest;
import com.wellevio.request.LaunchAppRequest;

import org.junit.After;
import org.junit.Test;

import java.util.List;

import standin.roku.StandInRoku;

/** The com.wellevio client against the stand-in Roku, without Android. */
public class WellevioClientTest {

    private final StandInRoku roku;

    public WellevioClientTest() throws Exception {
        roku = StandInRoku.start(0, 0);
        System.setProperty(DiscoveryRequest.TARGET_PROPERTY, "http://127.0.0.1:" + roku.ssdpPort());
    }

    @After
    public void stop() {
        roku.stop();
        System.clearProperty(DiscoveryRequest.TARGET_PROPERTY);
    }

    @Test
    public void discoversQueriesAndCommandsTheStandIn() throws Exception {
        List<Device> found = DeviceRequests.discoverDevices();
        assertEquals(1, found.size());
        String host = found.get(0).getHost();
        assertEquals(roku.location(), host);

        assertEquals(StandInRoku.NAME, QueryRequests.queryDeviceInfo(host).getUserDeviceName());
        List<Channel> apps = QueryRequests.queryAppsRequest(host);
        assertEquals("Movie Channel", apps.get(1).getTitle());

        new JakuRequest<Void>(new KeypressRequest(host, KeypressKeyValues.UP.getValue()), null).send();
        new JakuRequest<Void>(new LaunchAppRequest(host, apps.get(1).getId()), null).send();
        assertTrue(roku.log().contains("POST /keypress/Up"));
        assertTrue(roku.log().contains("POST /launch/202"));
    }
}
