/*
 * Holds one open remote session. The constructor runs the whole setup on the calling thread, so it
 * blocks and does network I/O. It then hands the socket to a daemon reader thread, while a
 * single-thread executor does every write. Keys from sendCommand and pongs from answerPing both go
 * through that one executor, so their frames never interleave on the stream. The static helpers
 * build and parse the hand-written protobuf bytes and the varint length framing. A session ends
 * when the socket closes: the reader then shuts the writer down, and after that sendCommand only
 * logs.
 */
package com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.newsixdigit;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * The remote channel of an Android TV (remote protocol v2): a TLS connection, presenting the paired
 * client certificate, on which both sides exchange RemoteMessages, each a protobuf message preceded
 * by its length as a varint. The TV opens with its configuration, the client answers with its own,
 * then both mark the session active; from then on the client injects keys and answers pings.
 */
public class ATVRemote {
    private static final String TAG = "AtvRemote.ATVRemote";

    // RemoteMessage fields.
    private static final int REMOTE_CONFIGURE = 1;
    private static final int REMOTE_SET_ACTIVE = 2;
    private static final int REMOTE_PING_REQUEST = 8;
    private static final int REMOTE_PING_RESPONSE = 9;
    private static final int REMOTE_KEY_INJECT = 10;
    // Features this client announces (ping, key, power, volume, app link); the TV echoes its own.
    private static final int FEATURES = 622;
    // RemoteDirection SHORT: one press and release.
    private static final int DIRECTION_SHORT = 3;

    private final SSLSocket mSocket;
    private final InputStream mIn;
    private final OutputStream mOut;
    /**
     * One thread, so writes go out in submission order and never overlap.
     */
    private final ExecutorService mWriter = Executors.newSingleThreadExecutor();

    /** Connects and configures; returns once the TV has marked the session active. */
    ATVRemote(SSLContext sslContext, String host, int port, String model, String vendor) throws IOException {
        // createSocket already connects; the handshake below then presents the key held by
        // sslContext.
        mSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(host, port);
        try {
            // Ten seconds bound each read during setup, so a TV that never sends set-active ends
            // in SocketTimeoutException instead of a hang.
            mSocket.setSoTimeout(10000);
            mSocket.startHandshake();
            mIn = mSocket.getInputStream();
            mOut = mSocket.getOutputStream();
            boolean active = false;
            // Messages other than configure, set-active and ping are read and dropped; setup ends
            // only when the TV sends set-active.
            while (!active) {
                Map<Integer, Object> message = fields(read(mIn));
                if (message.containsKey(REMOTE_CONFIGURE)) {
                    // Device info in fields 1 to 6: model, vendor, the number 1, the string "1",
                    // this app's package name and the string "1" again. A null model or vendor
                    // becomes an empty string.
                    byte[] deviceInfo = concat(string(1, model), string(2, vendor), varint(3, 1),
                            string(4, "1"), string(5, "com.dordelix.Smart.TVRemote"), string(6, "1"));
                    write(mOut, bytes(REMOTE_CONFIGURE, concat(varint(1, FEATURES), bytes(2, deviceInfo))));
                } else if (message.containsKey(REMOTE_SET_ACTIVE)) {
                    // Set-active echoes the same feature set; once it is written, the loop ends.
                    write(mOut, bytes(REMOTE_SET_ACTIVE, varint(1, FEATURES)));
                    active = true;
                } else if (message.containsKey(REMOTE_PING_REQUEST)) {
                    // Pings can arrive before activation, so they are answered here as well.
                    answerPing(message);
                }
            }
            // Zero means no timeout, so the reader can wait indefinitely between messages.
            mSocket.setSoTimeout(0);
        } catch (IOException e) {
            // A pong queued during setup may still be pending, so the writer is shut down and the
            // socket closed before the error reaches the caller.
            mWriter.shutdown();
            mSocket.close();
            throw e;
        }
        // Daemon, so this thread alone does not keep the process alive.
        Thread reader = new Thread(this::readLoop, "atv-remote-reader");
        reader.setDaemon(true);
        reader.start();
    }

    /** Sends one key press (an Android key code) to the TV; the write happens off the calling thread. */
    public void sendCommand(final int keyCode) {
        try {
            // Example: keyCode 24 gives 52 04 08 18 10 03, sent framed as 06 52 04 08 18 10 03.
            // Write failures are only logged, so the caller never learns whether the key reached
            // the TV.
            mWriter.execute(() -> {
                try {
                    write(mOut, bytes(REMOTE_KEY_INJECT, concat(varint(1, keyCode), varint(2, DIRECTION_SHORT))));
                } catch (IOException e) {
                    Log.e(TAG, "key " + keyCode + " not sent", e);
                }
            });
        } catch (RejectedExecutionException e) {
            // Execution is refused once readLoop has shut the writer down.
            Log.e(TAG, "key " + keyCode + " not sent: remote channel closed");
        }
    }

    /** Closes the channel; the reader then ends and shuts the writer down. */
    public void close() {
        try {
            // Closing the socket makes the reader's blocked read throw, which runs readLoop's
            // cleanup; closing again there has no effect.
            mSocket.close();
        } catch (IOException ignored) {
        }
    }

    private void readLoop() {
        try {
            while (true) {
                // After setup only pings get an answer; every other message is read and dropped.
                Map<Integer, Object> message = fields(read(mIn));
                if (message.containsKey(REMOTE_PING_REQUEST)) {
                    answerPing(message);
                }
            }
        } catch (IOException e) {
            Log.i(TAG, "remote channel closed: " + e);
        } finally {
            // Whatever ends the loop, the writer is shut down, so later sendCommand calls are
            // rejected instead of queued.
            mWriter.shutdown();
            try {
                mSocket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void answerPing(Map<Integer, Object> message) throws IOException {
        // The pong carries field 1 of the ping back, or 0 when that field is missing. Example: a
        // ping with field 1 = 5 gives 4A 02 08 05, sent as 04 4A 02 08 05 once framed.
        Object value = fields((byte[]) message.get(REMOTE_PING_REQUEST)).get(1);
        final byte[] pong = bytes(REMOTE_PING_RESPONSE, varint(1, value == null ? 0 : (Long) value));
        // Queued on the same writer as key presses, so a pong cannot land inside a key frame.
        mWriter.execute(() -> {
            try {
                write(mOut, pong);
            } catch (IOException e) {
                Log.e(TAG, "ping not answered", e);
            }
        });
    }

    // ---- The few protobuf pieces both channels need, encoded by hand ----

    static byte[] varint(int field, long value) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The key is field << 3 with wire type 0, shifted as a long. Example: varint(1, 300) gives
        // 08 AC 02.
        rawVarint(out, (long) field << 3);
        rawVarint(out, value);
        return out.toByteArray();
    }

    static byte[] bytes(int field, byte[] value) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Wire type 2: key, then byte count, then the bytes themselves.
        rawVarint(out, ((long) field << 3) | 2);
        rawVarint(out, value.length);
        out.write(value, 0, value.length);
        return out.toByteArray();
    }

    static byte[] string(int field, String value) {
        // A null value still writes the field, with length 0.
        return bytes(field, value == null ? new byte[0] : value.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    /** Top-level fields of a message: varints as Long, length-delimited values as byte[]. */
    static Map<Integer, Object> fields(byte[] message) throws IOException {
        Map<Integer, Object> fields = new HashMap<>();
        int[] pos = {0};
        // A repeated field keeps only its last value, since each put replaces the one before.
        while (pos[0] < message.length) {
            long key = rawVarint(message, pos);
            int field = (int) (key >>> 3);
            switch ((int) (key & 7)) {
                case 0:
                    fields.put(field, rawVarint(message, pos));
                    break;
                case 2:
                    int length = (int) rawVarint(message, pos);
                    // A length past the end of the message makes arraycopy throw
                    // IndexOutOfBoundsException rather than IOException.
                    byte[] value = new byte[length];
                    System.arraycopy(message, pos[0], value, 0, length);
                    pos[0] += length;
                    fields.put(field, value);
                    break;
                // Fixed 64-bit and 32-bit values are skipped and never appear in the map. Group
                // types 3 and 4 and unknown types reach the default branch and fail.
                case 1:
                    pos[0] += 8;
                    break;
                case 5:
                    pos[0] += 4;
                    break;
                default:
                    throw new IOException("bad wire type in field " + field);
            }
        }
        return fields;
    }

    static void write(OutputStream out, byte[] message) throws IOException {
        ByteArrayOutputStream framed = new ByteArrayOutputStream();
        // The varint byte count comes first; the frame goes out in one write and is flushed, so
        // nothing stays buffered.
        rawVarint(framed, message.length);
        framed.write(message, 0, message.length);
        out.write(framed.toByteArray());
        out.flush();
    }

    static byte[] read(InputStream in) throws IOException {
        long length = 0;
        // The length is read byte by byte, low 7 bits first, until a byte without the 0x80 bit.
        // End of stream inside it throws EOFException.
        for (int shift = 0; ; shift += 7) {
            int b = in.read();
            if (b < 0) throw new EOFException();
            length |= (long) (b & 0x7f) << shift;
            if ((b & 0x80) == 0) break;
        }
        byte[] message = new byte[(int) length];
        int off = 0;
        // read may return fewer bytes than asked, so this loops until the frame is complete. A
        // length of 0 gives an empty message, which fields turns into an empty map.
        while (off < message.length) {
            int n = in.read(message, off, message.length - off);
            if (n < 0) throw new EOFException();
            off += n;
        }
        return message;
    }

    private static void rawVarint(ByteArrayOutputStream out, long value) {
        // Seven bits per byte, lowest first, with 0x80 set on every byte but the last. Example:
        // 300 gives 0xAC (44 | 0x80), then 0x02.
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7f) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }

    private static long rawVarint(byte[] buf, int[] pos) throws IOException {
        long value = 0;
        // At most ten bytes, enough for 64 bits. pos is shared through the array, so the caller
        // continues just after the varint.
        for (int shift = 0; shift < 64; shift += 7) {
            if (pos[0] >= buf.length) throw new EOFException();
            int b = buf[pos[0]++];
            value |= (long) (b & 0x7f) << shift;
            if ((b & 0x80) == 0) return value;
        }
        throw new IOException("varint too long");
    }
}
