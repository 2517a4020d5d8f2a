package com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.newsixdigit;

import static com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.newsixdigit.ATVRemote.bytes;
import static com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.newsixdigit.ATVRemote.concat;
import static com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.newsixdigit.ATVRemote.fields;
import static com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.newsixdigit.ATVRemote.string;
import static com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.newsixdigit.ATVRemote.varint;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * Pairs with an Android TV (remote protocol v2) and then opens its remote channel. Pairing runs on
 * the TV's pairing port over TLS with the client certificate: pairing request, options and
 * configuration (a 6-character hexadecimal code, the phone as input), after which the TV shows the
 * code. The secret sent back is SHA-256 over the client's and the TV's RSA modulus and exponent and
 * the last two bytes of the code; its first byte must equal the code's first byte. Addresses in
 * oldIps, written as "(ip)", are already paired: the remote channel is opened at once, and pairing
 * starts only if the TV refuses it. Network work runs on one background thread; the Presenter is
 * called on the main thread. Ports come from the system properties atv.pairing.port (6467) and
 * atv.remote.port (6466).
 */
public class PairingManager {
    private static final String TAG = "AtvRemote.PairingMngr";

    // PairingMessage fields.
    private static final int PROTOCOL_VERSION = 1;
    private static final int STATUS = 2;
    private static final int PAIRING_REQUEST = 10;
    private static final int PAIRING_REQUEST_ACK = 11;
    private static final int PAIRING_OPTION = 20;
    private static final int PAIRING_CONFIGURATION = 30;
    private static final int PAIRING_CONFIGURATION_ACK = 31;
    private static final int PAIRING_SECRET = 40;
    private static final int PAIRING_SECRET_ACK = 41;
    private static final int STATUS_OK = 200;
    // PairingEncoding: hexadecimal, 6 symbols; role input.
    private static final int ENCODING_HEXADECIMAL = 3;
    private static final int ROLE_INPUT = 1;

    private final Presenter mPresenter;
    private final SSLContext mSslContext;
    private final String mIp;
    private final String mOldIps;
    // One worker, in order; it ends when idle, so a manager left behind keeps no thread.
    private final ExecutorService mExecutor = new ThreadPoolExecutor(0, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    private X509Certificate mClientCertificate;
    private SSLSocket mPairingSocket;
    private volatile ATVRemote mRemote;

    public PairingManager(Presenter presenter, SSLContext sslContext, String ip, String oldIps) {
        mPresenter = presenter;
        mSslContext = sslContext;
        mIp = ip;
        mOldIps = oldIps;
    }

    /** Starts in the background with the client's certificate (the one the SSLContext presents). */
    public void execute(X509Certificate... clientCertificate) {
        mClientCertificate = clientCertificate[0];
        mExecutor.execute(() -> {
            post(mPresenter::operationStarted);
            if (mOldIps != null && mOldIps.contains("(" + mIp + ")") && openRemote()) {
                return;
            }
            if (setUpPairing(Build.MODEL)) {
                post(mPresenter::PairingMangerSetupFinished);
            }
        });
    }

    /**
     * Sends the secret for the code the user typed. A code that does not match asks for the code
     * again; a secret the TV refuses starts a new pairing, so the TV shows a new code.
     */
    public void finishPairing(final String code) {
        mExecutor.execute(() -> {
            int result = sendSecret(code);
            if (result > 0) {
                post(() -> mPresenter.pairingFinished(mIp));
                openRemote();
            } else if (result == 0 || setUpPairing(Build.MODEL)) {
                post(mPresenter::PairingMangerSetupFinished);
            }
        });
    }

    /** The remote channel, or null until it is configured. */
    public ATVRemote getRemote() {
        return mRemote;
    }

    /** Pairing request, options and configuration; true once the TV shows its code. */
    boolean setUpPairing(String clientName) {
        closePairing();
        try {
            mPairingSocket = (SSLSocket) mSslContext.getSocketFactory().createSocket(mIp, port("atv.pairing.port", 6467));
            mPairingSocket.setSoTimeout(60000);
            mPairingSocket.startHandshake();
            byte[] encoding = concat(varint(1, ENCODING_HEXADECIMAL), varint(2, 6));
            exchange(PAIRING_REQUEST, concat(string(1, "atvremote"), string(2, clientName)), PAIRING_REQUEST_ACK);
            exchange(PAIRING_OPTION, concat(bytes(1, encoding), varint(3, ROLE_INPUT)), PAIRING_OPTION);
            exchange(PAIRING_CONFIGURATION, concat(bytes(1, encoding), varint(2, ROLE_INPUT)), PAIRING_CONFIGURATION_ACK);
            return true;
        } catch (IOException e) {
            Log.e(TAG, "pairing with " + mIp + " failed", e);
            closePairing();
            return false;
        }
    }

    /** 1: paired; 0: the code does not fit (nothing sent); -1: the TV refused or the session is gone. */
    int sendSecret(String code) {
        if (mPairingSocket == null) {
            return -1;
        }
        byte[] codeBytes;
        try {
            codeBytes = new BigInteger("1" + code, 16).toByteArray();
        } catch (NumberFormatException e) {
            return 0;
        }
        try {
            if (code.length() != 6) {
                return 0;
            }
            Certificate[] server = mPairingSocket.getSession().getPeerCertificates();
            byte[] secret = secret((RSAPublicKey) mClientCertificate.getPublicKey(),
                    (RSAPublicKey) server[0].getPublicKey(), codeBytes);
            if (secret[0] != codeBytes[1]) {
                return 0;
            }
            exchange(PAIRING_SECRET, bytes(1, secret), PAIRING_SECRET_ACK);
            closePairing();
            return 1;
        } catch (IOException e) {
            Log.e(TAG, "secret refused by " + mIp, e);
            closePairing();
            return -1;
        }
    }

    /** codeBytes: 0x01 followed by the 3 bytes of the code. */
    static byte[] secret(RSAPublicKey client, RSAPublicKey server, byte[] codeBytes) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(unsigned(client.getModulus()));
            digest.update(unsigned(client.getPublicExponent()));
            digest.update(unsigned(server.getModulus()));
            digest.update(unsigned(server.getPublicExponent()));
            digest.update(codeBytes, 2, 2);
            return digest.digest();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] unsigned(BigInteger value) {
        byte[] bytes = value.toByteArray();
        int skip = 0;
        while (skip < bytes.length - 1 && bytes[skip] == 0) skip++;
        byte[] out = new byte[bytes.length - skip];
        System.arraycopy(bytes, skip, out, 0, out.length);
        return out;
    }

    boolean openRemote() {
        try {
            mRemote = new ATVRemote(mSslContext, mIp, port("atv.remote.port", 6466), Build.MODEL, Build.MANUFACTURER);
            final ATVRemote remote = mRemote;
            post(() -> mPresenter.ATVRemoteFinished(remote));
            return true;
        } catch (IOException e) {
            Log.w(TAG, "remote channel of " + mIp + " refused", e);
            return false;
        }
    }

    private void exchange(int field, byte[] payload, int expected) throws IOException {
        ATVRemote.write(mPairingSocket.getOutputStream(),
                concat(varint(PROTOCOL_VERSION, 2), varint(STATUS, STATUS_OK), bytes(field, payload)));
        Map<Integer, Object> reply = fields(ATVRemote.read(mPairingSocket.getInputStream()));
        Object status = reply.get(STATUS);
        if (status == null || (Long) status != STATUS_OK || !reply.containsKey(expected)) {
            throw new IOException("TV answered status " + status);
        }
    }

    private void closePairing() {
        if (mPairingSocket != null) {
            try {
                mPairingSocket.close();
            } catch (IOException ignored) {
            }
            mPairingSocket = null;
        }
    }

    static int port(String property, int defaultPort) {
        return Integer.parseInt(System.getProperty(property, Integer.toString(defaultPort)));
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
