// Stand-in for an Android TV on the network (a device): it answers the remote-service mDNS question, pairs over TLS
// with the 6-character code it "shows" (printed and kept in getCode()), checks the pairing secret, then accepts the
// remote channel of a paired client and logs each key press. Written from the protocol's public description only.
package standin.androidtv;

import org.bouncycastle.x509.X509V1CertificateGenerator;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;
import javax.security.auth.x500.X500Principal;

/**
 * Start with {@link #start()} (or run {@link #main}). It listens on the host in the system property atv.host
 * (default 127.0.0.1) and on the ports in atv.pairing.port, atv.remote.port and atv.discovery ("host:port");
 * a port that is not set is chosen free and written back to its property, which the app's own classes read.
 */
public final class StandInAndroidTv {
    private static final String SERVICE = "_androidtvremote2._tcp.local";

    private final String name = System.getProperty("atv.name", "Stand-in Android TV");
    private final InetAddress host;
    private final SSLContext tls;
    private final RSAPublicKey ownKey;
    private final SSLServerSocket pairingServer, remoteServer;
    private final DatagramSocket discovery;
    /**
     * Pairings are kept only in memory, so after each new start every client is unknown again and
     * the remote channel refuses it until it pairs once more; a real TV keeps its pairings across
     * restarts.
     */
    private final Set<PublicKey> paired = Collections.synchronizedSet(new HashSet<>());
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private final List<Integer> keys = Collections.synchronizedList(new ArrayList<>());
    private volatile String code;
    private volatile boolean running = true;

    public static StandInAndroidTv start() throws Exception {
        return new StandInAndroidTv();
    }

    public static void main(String[] args) throws Exception {
        StandInAndroidTv tv = start();
        System.out.println("Stand-in Android TV: pairing " + System.getProperty("atv.pairing.port") + ", remote "
                + System.getProperty("atv.remote.port") + ", discovery " + System.getProperty("atv.discovery"));
        Thread.currentThread().join();
    }

    private StandInAndroidTv() throws Exception {
        host = InetAddress.getByName(System.getProperty("atv.host", "127.0.0.1"));
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        ownKey = (RSAPublicKey) pair.getPublic();
        X509V1CertificateGenerator certificates = new X509V1CertificateGenerator();
        X500Principal subject = new X500Principal("CN=" + name);
        certificates.setSerialNumber(BigInteger.ONE);
        certificates.setIssuerDN(subject);
        certificates.setSubjectDN(subject);
        certificates.setNotBefore(new java.util.Date(System.currentTimeMillis() - 86400000L));
        certificates.setNotAfter(new java.util.Date(System.currentTimeMillis() + 3650L * 86400000L));
        certificates.setPublicKey(pair.getPublic());
        certificates.setSignatureAlgorithm("SHA256withRSA");
        X509Certificate certificate = certificates.generate(pair.getPrivate());
        KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
        store.load(null, null);
        store.setKeyEntry("tv", pair.getPrivate(), new char[0], new X509Certificate[]{certificate});
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(store, new char[0]);
        tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), new TrustManager[]{new X509TrustManager() {
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        }}, null);
        pairingServer = server("atv.pairing.port");
        remoteServer = server("atv.remote.port");
        String discoveryAt = System.getProperty("atv.discovery");
        int discoveryPort = discoveryAt == null ? 0 : Integer.parseInt(discoveryAt.substring(discoveryAt.lastIndexOf(':') + 1));
        // This is a plain socket on atv.host at the configured port, not a member of the mDNS
        // multicast group as on a real TV, so the app finds it only by sending its question
        // straight to atv.discovery.
        discovery = new DatagramSocket(new InetSocketAddress(host, discoveryPort));
        System.setProperty("atv.discovery", host.getHostAddress() + ":" + discovery.getLocalPort());
        thread(this::answerDiscovery);
        thread(() -> acceptLoop(pairingServer, true));
        thread(() -> acceptLoop(remoteServer, false));
    }

    /** The code the TV shows while a pairing waits for its secret, else null. */
    public String getCode() {
        return code;
    }

    /** Everything the TV did, in order ("code shown …", "secret refused", "paired", "remote connected", "key 23" …). */
    public List<String> getLog() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    /** Key codes received on the remote channel, in order. */
    public List<Integer> getKeys() {
        synchronized (keys) {
            return new ArrayList<>(keys);
        }
    }

    public void stop() {
        running = false;
        discovery.close();
        try {
            pairingServer.close();
            remoteServer.close();
        } catch (IOException ignored) {
        }
    }

    private void record(String line) {
        log.add(line);
        System.out.println("[stand-in TV] " + line);
    }

    private SSLServerSocket server(String property) throws IOException {
        String configured = System.getProperty(property);
        SSLServerSocket server = (SSLServerSocket) tls.getServerSocketFactory()
                .createServerSocket(configured == null ? 0 : Integer.parseInt(configured), 8, host);
        server.setNeedClientAuth(true);
        System.setProperty(property, Integer.toString(server.getLocalPort()));
        return server;
    }

    private static void thread(Runnable body) {
        Thread thread = new Thread(body, "stand-in-tv");
        thread.setDaemon(true);
        thread.start();
    }

    private void acceptLoop(ServerSocket server, boolean pairing) {
        while (running) {
            try {
                final SSLSocket socket = (SSLSocket) server.accept();
                thread(() -> {
                    try (SSLSocket s = socket) {
                        s.startHandshake();
                        RSAPublicKey client = (RSAPublicKey) s.getSession().getPeerCertificates()[0].getPublicKey();
                        if (pairing) pair(s, client);
                        else remote(s, client);
                    } catch (IOException e) {
                        if (running) record("connection closed: " + e.getMessage());
                    }
                });
            } catch (IOException e) {
                return;
            }
        }
    }

    // ---- pairing: request -> ack, option -> option, configuration -> ack (code shown), secret -> ack ----

    private void pair(SSLSocket socket, RSAPublicKey client) throws IOException {
        InputStream in = socket.getInputStream();
        OutputStream out = socket.getOutputStream();
        byte[] expected = null;
        while (true) {
            Map<Integer, Object> message = fields(read(in));
            if (message.containsKey(10)) {
                write(out, pairingReply(11, string(1, name)));
            } else if (message.containsKey(20)) {
                // The client's option message is never read: the reply is always the same fixed
                // option, whatever the client offered, where a real TV answers from the options
                // the client proposes.
                write(out, pairingReply(20, concat(bytes(1, concat(varint(1, 3), varint(2, 6))), varint(3, 1))));
            } else if (message.containsKey(30)) {
                byte[] random = new byte[2];
                new SecureRandom().nextBytes(random);
                expected = hash(client, random);
                code = String.format("%02X%02X%02X", expected[0], random[0], random[1]);
                record("code shown " + code);
                write(out, pairingReply(31, new byte[0]));
            } else if (message.containsKey(40)) {
                byte[] secret = (byte[]) fields((byte[]) message.get(40)).get(1);
                if (expected != null && secret != null && MessageDigest.isEqual(expected, secret)) {
                    paired.add(client);
                    code = null;
                    record("paired");
                    write(out, pairingReply(41, bytes(1, secret)));
                } else {
                    record("secret refused");
                    code = null;
                    write(out, concat(varint(1, 2), varint(2, 402)));
                }
                return;
            }
        }
    }

    private byte[] hash(RSAPublicKey client, byte[] random) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            for (BigInteger part : new BigInteger[]{client.getModulus(), client.getPublicExponent(),
                    ownKey.getModulus(), ownKey.getPublicExponent()}) {
                byte[] raw = part.toByteArray();
                int skip = raw.length > 1 && raw[0] == 0 ? 1 : 0;
                digest.update(raw, skip, raw.length - skip);
            }
            digest.update(random);
            return digest.digest();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] pairingReply(int field, byte[] payload) {
        return concat(varint(1, 2), varint(2, 200), bytes(field, payload));
    }

    // ---- remote: configure both ways, set active, then key injects (and a ping to answer) ----

    private void remote(SSLSocket socket, RSAPublicKey client) throws IOException {
        if (!paired.contains(client)) {
            record("remote refused: client not paired");
            return;
        }
        InputStream in = socket.getInputStream();
        OutputStream out = socket.getOutputStream();
        byte[] info = concat(string(1, "StandIn"), string(2, "standin"), varint(3, 1), string(4, "1"),
                string(5, "standin.androidtv"), string(6, "1"));
        write(out, bytes(1, concat(varint(1, 622), bytes(2, info))));
        boolean active = false;
        while (true) {
            Map<Integer, Object> message = fields(read(in));
            if (message.containsKey(1) && !active) {
                write(out, bytes(2, varint(1, 622)));
            } else if (message.containsKey(2) && !active) {
                active = true;
                record("remote connected");
                // A single ping request goes out right after the channel turns active, and a pong
                // is only logged; a real TV keeps sending pings for as long as the remote stays
                // connected.
                write(out, bytes(8, concat(varint(1, 7), varint(2, 0))));
            } else if (message.containsKey(9)) {
                record("pong");
            } else if (message.containsKey(10)) {
                Map<Integer, Object> key = fields((byte[]) message.get(10));
                int keyCode = ((Long) key.getOrDefault(1, 0L)).intValue();
                // Key presses are only recorded and nothing acts on them; any message other than
                // configure, set-active, pong or key inject is read and dropped without a reply.
                keys.add(keyCode);
                record("key " + keyCode + " direction " + key.getOrDefault(2, 0L));
            }
        }
    }

    // ---- discovery: answer the PTR question with PTR, SRV and A records, straight back to the asker ----

    private void answerDiscovery() {
        byte[] buffer = new byte[9000];
        while (running) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                discovery.receive(packet);
                String question = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.ISO_8859_1);
                // The question is not parsed: any datagram whose bytes contain the service name
                // gets the full PTR, SRV and A answer, and only the asker's two id bytes are
                // copied into the reply header.
                if (!question.contains("_androidtvremote2")) continue;
                String instance = name + "." + SERVICE;
                String target = "standin-tv.local";
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] header = {packet.getData()[0], packet.getData()[1], (byte) 0x84, 0, 0, 0, 0, 1, 0, 0, 0, 2};
                out.write(header);
                dnsRecord(out, SERVICE, 12, dnsName(instance));
                dnsRecord(out, instance, 33, concat(new byte[]{0, 0, 0, 0, (byte) (remoteServer.getLocalPort() >> 8),
                        (byte) remoteServer.getLocalPort()}, dnsName(target)));
                dnsRecord(out, target, 1, host.getAddress());
                byte[] answer = out.toByteArray();
                discovery.send(new DatagramPacket(answer, answer.length, packet.getSocketAddress()));
                record("answered discovery from " + packet.getSocketAddress());
            } catch (IOException e) {
                return;
            }
        }
    }

    private static void dnsRecord(ByteArrayOutputStream out, String owner, int type, byte[] data) throws IOException {
        out.write(dnsName(owner));
        out.write(new byte[]{0, (byte) type, 0, 1, 0, 0, 0, 120, (byte) (data.length >> 8), (byte) data.length});
        out.write(data);
    }

    private static byte[] dnsName(String name) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (String label : name.split("\\.")) {
            byte[] bytes = label.getBytes(StandardCharsets.UTF_8);
            out.write(bytes.length);
            out.write(bytes, 0, bytes.length);
        }
        out.write(0);
        return out.toByteArray();
    }

    // ---- protobuf pieces and varint-length framing ----

    private static byte[] varint(int field, long value) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        rawVarint(out, (long) field << 3);
        rawVarint(out, value);
        return out.toByteArray();
    }

    private static byte[] bytes(int field, byte[] value) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        rawVarint(out, ((long) field << 3) | 2);
        rawVarint(out, value.length);
        out.write(value, 0, value.length);
        return out.toByteArray();
    }

    private static byte[] string(int field, String value) {
        return bytes(field, value.getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) out.write(part, 0, part.length);
        return out.toByteArray();
    }

    private static void rawVarint(ByteArrayOutputStream out, long value) {
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7f) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }

    private static Map<Integer, Object> fields(byte[] message) throws IOException {
        Map<Integer, Object> fields = new HashMap<>();
        int[] pos = {0};
        while (pos[0] < message.length) {
            long key = varintAt(message, pos);
            int type = (int) (key & 7);
            if (type == 0) {
                fields.put((int) (key >>> 3), varintAt(message, pos));
            } else if (type == 2) {
                int length = (int) varintAt(message, pos);
                byte[] value = new byte[length];
                System.arraycopy(message, pos[0], value, 0, length);
                pos[0] += length;
                fields.put((int) (key >>> 3), value);
            } else {
                throw new IOException("unexpected wire type " + type);
            }
        }
        return fields;
    }

    private static long varintAt(byte[] buf, int[] pos) throws IOException {
        long value = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            if (pos[0] >= buf.length) throw new EOFException();
            int b = buf[pos[0]++];
            value |= (long) (b & 0x7f) << shift;
            if ((b & 0x80) == 0) return value;
        }
        throw new IOException("varint too long");
    }

    private static void write(OutputStream out, byte[] message) throws IOException {
        ByteArrayOutputStream framed = new ByteArrayOutputStream();
        rawVarint(framed, message.length);
        framed.write(message, 0, message.length);
        out.write(framed.toByteArray());
        out.flush();
    }

    private static byte[] read(InputStream in) throws IOException {
        int length = 0;
        for (int shift = 0; ; shift += 7) {
            int b = in.read();
            if (b < 0) throw new EOFException();
            length |= (b & 0x7f) << shift;
            if ((b & 0x80) == 0) break;
        }
        byte[] message = new byte[length];
        int off = 0;
        while (off < length) {
            int n = in.read(message, off, length - off);
            if (n < 0) throw new EOFException();
            off += n;
        }
        return message;
    }
}
