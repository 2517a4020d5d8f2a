/*
 * startScanning runs scan on a daemon thread and posts the result to the listener on the
 * activity's main thread, even when the list is empty. scan sends the one query built by query,
 * then receives datagrams until SCAN_MS has passed. It turns each datagram, through parse, into
 * AndroidTV entries keyed by IP. parse reads the DNS message format, and name follows compressed
 * names. Nothing is kept between scans; each call starts with an empty result.
 */
package com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.newsixdigit;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Finds Android TVs the way they announce themselves: an mDNS question for the remote service
 * "_androidtvremote2._tcp.local", asked from a plain UDP socket so the TVs answer straight back
 * (mDNS one-shot query). The query goes to the address in the system property atv.discovery
 * ("host:port", default the mDNS group 224.0.0.251:5353); answers are collected for a moment and
 * handed to the listener on the main thread.
 */
public class DevicesScanner {
    private static final String TAG = "AtvRemote.DevcsScnnr";
    private static final String SERVICE = "_androidtvremote2._tcp.local";
    /**
     * DNS record type numbers for address, pointer and service records.
     */
    private static final int TYPE_A = 1, TYPE_PTR = 12, TYPE_SRV = 33;
    /**
     * Total time scan listens for answers after sending the query.
     */
    private static final int SCAN_MS = 1500;

    public interface OnDevicesScanListener {
        void onDevicesScanned(ArrayList<AndroidTV> deviceList);
    }

    private final OnDevicesScanListener mListener;

    public DevicesScanner(OnDevicesScanListener listener) {
        mListener = listener;
    }

    public void startScanning(final FragmentActivity activity) {
        // A null activity returns at once and the listener is never called.
        if (activity == null) {
            return;
        }
        Thread thread = new Thread(() -> {
            final ArrayList<AndroidTV> devices = scan();
            activity.runOnUiThread(() -> mListener.onDevicesScanned(devices));
        }, "atv-scan");
        thread.setDaemon(true);
        thread.start();
    }

    private static ArrayList<AndroidTV> scan() {
        // Keyed by IP, so a TV that answers twice appears once; a later answer replaces the entry
        // but keeps its first position.
        Map<String, AndroidTV> found = new LinkedHashMap<>();
        String target = System.getProperty("atv.discovery", "224.0.0.251:5353");
        // The last colon splits host from port.
        int colon = target.lastIndexOf(':');
        // The socket is closed when the try block ends, whatever ends the scan.
        try (DatagramSocket socket = new DatagramSocket()) {
            byte[] query = query();
            socket.send(new DatagramPacket(query, query.length,
                    InetAddress.getByName(target.substring(0, colon)), Integer.parseInt(target.substring(colon + 1))));
            long end = System.currentTimeMillis() + SCAN_MS;
            // One 9000-byte buffer is reused for each datagram, and each datagram is parsed before
            // the next receive; a larger datagram is cut to this size.
            byte[] buffer = new byte[9000];
            while (System.currentTimeMillis() < end) {
                // Each wait is the time left, at least 1 ms, because a timeout of 0 would mean
                // waiting forever. A timeout ends the loop.
                socket.setSoTimeout((int) Math.max(1, end - System.currentTimeMillis()));
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                try {
                    socket.receive(packet);
                } catch (SocketTimeoutException e) {
                    break;
                }
                try {
                    for (AndroidTV tv : parse(packet.getData(), packet.getLength(), packet.getAddress())) {
                        found.put(tv.getIp(), tv);
                    }
                } catch (RuntimeException e) {
                    // One malformed answer is logged and skipped; the scan goes on.
                    Log.w(TAG, "unreadable answer from " + packet.getAddress());
                }
            }
        } catch (IOException e) {
            // A send or receive failure ends the scan but keeps the TVs found so far.
            Log.e(TAG, "scan failed", e);
        }
        return new ArrayList<>(found.values());
    }

    /** One question, PTR for the service, with the unicast-response bit set. */
    private static byte[] query() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Header: ID 0, flags 0, one question, and no answer, authority or additional records.
        out.write(new byte[]{0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0}, 0, 12);
        // The name is written as length-prefixed labels: _androidtvremote2, _tcp, local.
        for (String label : SERVICE.split("\\.")) {
            byte[] bytes = label.getBytes(StandardCharsets.UTF_8);
            out.write(bytes.length);
            out.write(bytes, 0, bytes.length);
        }
        // A zero byte ends the name, then type PTR (0x000C), then class IN (1) with its top bit,
        // 0x80, set.
        out.write(new byte[]{0, 0, TYPE_PTR, (byte) 0x80, 1}, 0, 5);
        return out.toByteArray();
    }

    /** TVs named by the PTR records of one answer; each address from the A record of its SRV target. */
    private static ArrayList<AndroidTV> parse(byte[] data, int length, InetAddress sender) {
        // Records start after the 12-byte header; the four counts sit at offsets 4, 6, 8 and 10.
        int[] pos = {12};
        // Answer, authority and additional records are all read alike, so an address in any
        // section is used.
        int questions = u16(data, 4), records = u16(data, 6) + u16(data, 8) + u16(data, 10);
        for (int i = 0; i < questions; i++) {
            name(data, pos);
            // Skips the question's type and class, 2 bytes each.
            pos[0] += 4;
        }
        ArrayList<String> instances = new ArrayList<>();
        Map<String, String> targets = new HashMap<>();
        Map<String, String> addresses = new HashMap<>();
        for (int i = 0; i < records && pos[0] < length; i++) {
            String owner = name(data, pos);
            // After its name, each record holds type, class, a 4-byte TTL, then rdLength at offset
            // 8 and rdata at offset 10.
            int type = u16(data, pos[0]);
            int rdLength = u16(data, pos[0] + 8);
            int rdata = pos[0] + 10;
            // Only PTR records are matched case-insensitively; SRV and A owners are later looked
            // up by exact string.
            if (type == TYPE_PTR && owner.equalsIgnoreCase(SERVICE)) {
                instances.add(name(data, new int[]{rdata}));
            } else if (type == TYPE_SRV) {
                // SRV rdata starts with priority, weight and port, 2 bytes each; the target name
                // follows, and the port is not kept.
                targets.put(owner, name(data, new int[]{rdata + 6}));
            } else if (type == TYPE_A && rdLength == 4) {
                addresses.put(owner, (data[rdata] & 0xff) + "." + (data[rdata + 1] & 0xff) + "."
                        + (data[rdata + 2] & 0xff) + "." + (data[rdata + 3] & 0xff));
            }
            // Moves on by rdLength rather than by what was parsed, so records of other types are
            // stepped over.
            pos[0] = rdata + rdLength;
        }
        ArrayList<AndroidTV> tvs = new ArrayList<>();
        for (String instance : instances) {
            // A missing SRV gives a null target, and a null key finds nothing in a HashMap, so the
            // TV falls back to the sender's address.
            String ip = addresses.get(targets.get(instance));
            // Strips "." plus the service name: "Den._androidtvremote2._tcp.local" gives "Den". A
            // name shorter than that suffix gives an empty string instead of an exception.
            String name = instance.substring(0, Math.max(0, instance.length() - SERVICE.length() - 1));
            tvs.add(new AndroidTV(name, ip != null ? ip : sender.getHostAddress()));
        }
        return tvs;
    }

    private static String name(byte[] data, int[] pos) {
        StringBuilder name = new StringBuilder();
        int p = pos[0];
        boolean jumped = false;
        // At most 64 steps, counting both labels and jumps, so a pointer loop cannot run forever.
        for (int hops = 0; hops < 64; hops++) {
            int len = data[p] & 0xff;
            // Top two bits set marks a pointer with a 14-bit offset. Example: C0 0C points back to
            // byte 12, the first question's name.
            if ((len & 0xc0) == 0xc0) {
                // Only the first jump moves the caller's position, to just after the 2-byte
                // pointer; labels read at the target do not move it.
                if (!jumped) pos[0] = p + 2;
                jumped = true;
                p = ((len & 0x3f) << 8) | (data[p + 1] & 0xff);
                continue;
            }
            if (len == 0) {
                if (!jumped) pos[0] = p + 1;
                break;
            }
            if (name.length() > 0) name.append('.');
            name.append(new String(data, p + 1, len, StandardCharsets.UTF_8));
            p += 1 + len;
        }
        return name.toString();
    }

    private static int u16(byte[] data, int at) {
        // Big-endian 16-bit value at the given offset.
        return ((data[at] & 0xff) << 8) | (data[at + 1] & 0xff);
    }
}
