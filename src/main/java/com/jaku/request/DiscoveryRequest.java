package com.jaku.request;

import com.jaku.core.JakuRequestData;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.nio.charset.StandardCharsets;

/**
 * SSDP search for Roku ECP devices: one M-SEARCH datagram (ST roku:ecp) to the target, then every
 * reply that arrives within the listening window. The replies are returned one after another, each
 * ending with its blank line, for {@link com.jaku.parser.DeviceDiscoveryParser}.
 *
 * <p>The target is the URL given to the constructor (the SSDP multicast group) unless the system
 * property {@value #TARGET_PROPERTY} names another one, e.g. "http://127.0.0.1:1900".
 */
public final class DiscoveryRequest extends JakuRequestData {

    public static final String TARGET_PROPERTY = "roku.discovery.target";
    public static final String SEARCH_TARGET = "roku:ecp";
    private static final int WAIT_SECONDS = 2;
    private static final int LISTEN_MS = 2500;

    public DiscoveryRequest(String url) {
        super(System.getProperty(TARGET_PROPERTY, url));
    }

    @Override
    public String send() throws IOException {
        URI target = URI.create(url);
        String host = target.getHost();
        int port = target.getPort() == -1 ? 1900 : target.getPort();
        String search = "M-SEARCH * HTTP/1.1\r\n"
                + "HOST: " + host + ":" + port + "\r\n"
                + "MAN: \"ssdp:discover\"\r\n"
                + "MX: " + WAIT_SECONDS + "\r\n"
                + "ST: " + SEARCH_TARGET + "\r\n"
                + "\r\n";
        byte[] data = search.getBytes(StandardCharsets.US_ASCII);

        StringBuilder replies = new StringBuilder();
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.send(new DatagramPacket(data, data.length, InetAddress.getByName(host), port));
            long end = System.currentTimeMillis() + LISTEN_MS;
            byte[] buffer = new byte[2048];
            while (true) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    break;
                }
                socket.setSoTimeout((int) left);
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                try {
                    socket.receive(packet);
                } catch (SocketTimeoutException e) {
                    break;
                }
                String reply = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
                replies.append(reply.trim()).append("\r\n\r\n");
            }
        }
        return replies.toString();
    }
}
