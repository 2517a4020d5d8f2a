// Stand-in for a Roku streaming device on the local network (the device the Roku remote talks to):
// answers Roku's External Control Protocol over HTTP and SSDP searches for roku:ecp, and logs what it received.
package standin.roku;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A Roku on 127.0.0.1. HTTP (ECP): GET /query/device-info and /query/apps answer XML, POST
 * /keypress/&lt;key&gt; and /launch/&lt;id&gt; are accepted. SSDP: an M-SEARCH datagram for
 * roku:ecp (or ssdp:all) is answered with LOCATION http://127.0.0.1:&lt;http port&gt;/.
 * Every request is kept in {@link #log()} ("GET /query/apps", "POST /keypress/Up", "SSDP M-SEARCH")
 * and printed to standard output.
 *
 * <p>Ports: system properties {@value #HTTP_PORT_PROPERTY} (default 8060) and
 * {@value #SSDP_PORT_PROPERTY} (default 1900); 0 picks a free port. The app finds it when
 * roku.discovery.target is http://127.0.0.1:&lt;ssdp port&gt;.
 */
public final class StandInRoku {

    public static final String HTTP_PORT_PROPERTY = "standin.roku.port";
    public static final String SSDP_PORT_PROPERTY = "standin.roku.ssdp.port";
    public static final String NAME = "Stand-in Roku";
    public static final String SERIAL = "SR0000000001";
    /** The channels it reports: id and title. */
    public static final String[][] APPS = {{"101", "News Channel"}, {"202", "Movie Channel"}, {"303", "Music Channel"}};

    private final HttpServer http;
    private final DatagramSocket ssdp;
    private final Thread ssdpThread;
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());

    private StandInRoku(int httpPort, int ssdpPort) throws IOException {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        http = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
        http.createContext("/", this::handle);
        http.start();
        ssdp = new DatagramSocket(new InetSocketAddress(loopback, ssdpPort));
        ssdpThread = new Thread(this::answerSearches, "standin-roku-ssdp");
        ssdpThread.setDaemon(true);
        ssdpThread.start();
    }

    /** Starts on the ports the system properties give (defaults 8060 and 1900). */
    public static StandInRoku start() throws IOException {
        return start(Integer.getInteger(HTTP_PORT_PROPERTY, 8060), Integer.getInteger(SSDP_PORT_PROPERTY, 1900));
    }

    public static StandInRoku start(int httpPort, int ssdpPort) throws IOException {
        return new StandInRoku(httpPort, ssdpPort);
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    public int ssdpPort() {
        return ssdp.getLocalPort();
    }

    /** The ECP base URL, as the SSDP reply announces it. */
    public String location() {
        return "http://127.0.0.1:" + httpPort() + "/";
    }

    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    public void stop() {
        http.stop(0);
        ssdp.close();
    }

    private void record(String line) {
        log.add(line);
        System.out.println("[stand-in Roku] " + line);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        record(method + " " + path);
        exchange.getRequestBody().readAllBytes();
        int status = 200;
        String body = "";
        if (method.equals("GET") && path.equals("/query/device-info")) {
            body = deviceInfo();
        } else if (method.equals("GET") && path.equals("/query/apps")) {
            body = apps();
        } else if (method.equals("POST") && (path.startsWith("/keypress/") || path.startsWith("/launch/"))) {
            body = "";
        } else {
            status = 404;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        if (!body.isEmpty()) {
            exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        }
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String deviceInfo() {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n<device-info>\n"
                + "<udn>00000000-0000-0000-0000-" + SERIAL + "</udn>\n"
                + "<serial-number>" + SERIAL + "</serial-number>\n"
                + "<device-id>SR0000000001ID</device-id>\n"
                + "<vendor-name>Stand-in</vendor-name>\n"
                + "<model-name>Stand-in Player</model-name>\n"
                + "<model-number>0000X</model-number>\n"
                + "<user-device-name>" + NAME + "</user-device-name>\n"
                + "<friendly-device-name>" + NAME + "</friendly-device-name>\n"
                + "<software-version>1.0.0</software-version>\n"
                + "<network-name>loopback</network-name>\n"
                + "<power-mode>PowerOn</power-mode>\n"
                + "</device-info>\n";
    }

    private static String apps() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n<apps>\n");
        for (String[] app : APPS) {
            xml.append("<app id=\"").append(app[0]).append("\" type=\"appl\" version=\"1.0.0\">")
                    .append(app[1]).append("</app>\n");
        }
        return xml.append("</apps>\n").toString();
    }

    private void answerSearches() {
        byte[] buffer = new byte[2048];
        while (!ssdp.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                ssdp.receive(packet);
                String request = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
                if (!request.startsWith("M-SEARCH")) {
                    continue;
                }
                record("SSDP M-SEARCH");
                String st = request.contains("roku:ecp") || request.contains("ssdp:all") ? "roku:ecp" : null;
                if (st == null) {
                    continue;
                }
                String reply = "HTTP/1.1 200 OK\r\n"
                        + "Cache-Control: max-age=3600\r\n"
                        + "ST: roku:ecp\r\n"
                        + "LOCATION: " + location() + "\r\n"
                        + "USN: uuid:roku:ecp:" + SERIAL + "\r\n"
                        + "\r\n";
                byte[] bytes = reply.getBytes(StandardCharsets.US_ASCII);
                ssdp.send(new DatagramPacket(bytes, bytes.length, packet.getSocketAddress()));
            } catch (SocketException closed) {
                return;
            } catch (IOException e) {
                System.out.println("[stand-in Roku] SSDP error: " + e);
            }
        }
    }

    /** Runs until killed: java standin.roku.StandInRoku (ports from the system properties). */
    public static void main(String[] args) throws Exception {
        StandInRoku roku = start();
        System.out.println("[stand-in Roku] ECP at " + roku.location() + ", SSDP on 127.0.0.1:" + roku.ssdpPort());
        Thread.currentThread().join();
    }
}
