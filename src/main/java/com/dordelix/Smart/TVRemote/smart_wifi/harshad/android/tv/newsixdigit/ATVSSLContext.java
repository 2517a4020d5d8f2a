/*
 * Builds one process-wide SSLContext. getInstance loads the key and certificate from preferences,
 * or makes and stores new ones, and passes them to create. Both static fields are set only inside
 * the synchronized getInstance, so getCertificate returns null until the first successful call.
 * Key and certificate are stored and read as a pair. If either is missing, both are made afresh,
 * which gives this phone a new identity.
 */
package com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.newsixdigit;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import org.bouncycastle.x509.X509V1CertificateGenerator;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Date;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;
import javax.security.auth.x500.X500Principal;

/**
 * The client identity an Android TV pairs with: an RSA key pair and a self-signed certificate,
 * made on first use and kept in the app's preferences, so a TV paired once knows this phone on
 * every later run. The SSLContext presents that certificate and accepts the TV's own self-signed
 * one (the pairing secret is what ties the two together).
 */
public class ATVSSLContext {
    private static final String PREFS = "atv_client_identity";
    /**
     * Cached after the first success; a failed attempt leaves it null, so the next call tries
     * again.
     */
    private static SSLContext sContext;
    private static X509Certificate sCertificate;

    public static synchronized SSLContext getInstance(Context context) {
        // Only the first successful call uses context; later calls return the cached context
        // whatever context they pass.
        if (sContext == null) {
            try {
                SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
                String key = prefs.getString("key", null);
                String cert = prefs.getString("cert", null);
                PrivateKey privateKey;
                // Either entry missing means a new pair; an existing certificate is never kept
                // with a new key.
                if (key == null || cert == null) {
                    KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                    generator.initialize(2048);
                    KeyPair pair = generator.generateKeyPair();
                    privateKey = pair.getPrivate();
                    sCertificate = selfSigned(pair, "atvremote");
                    // commit writes synchronously, so the identity is stored before the context is
                    // built and returned.
                    prefs.edit()
                            .putString("key", Base64.encodeToString(privateKey.getEncoded(), Base64.NO_WRAP))
                            .putString("cert", Base64.encodeToString(sCertificate.getEncoded(), Base64.NO_WRAP))
                            .commit();
                } else {
                    // The key is read as PKCS#8 and the certificate as X.509, both Base64 without
                    // line breaks, matching how the branch above wrote them.
                    privateKey = KeyFactory.getInstance("RSA")
                            .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(key, Base64.NO_WRAP)));
                    sCertificate = (X509Certificate) CertificateFactory.getInstance("X.509")
                            .generateCertificate(new ByteArrayInputStream(Base64.decode(cert, Base64.NO_WRAP)));
                }
                sContext = create(privateKey, sCertificate);
            } catch (GeneralSecurityException e) {
                // Security failures become an unchecked exception, so callers see
                // IllegalStateException rather than a checked error.
                throw new IllegalStateException("no client identity", e);
            }
        }
        return sContext;
    }

    /** The certificate the SSLContext presents; set by getInstance. */
    public static X509Certificate getCertificate() {
        return sCertificate;
    }

    static X509Certificate selfSigned(KeyPair pair, String commonName) throws GeneralSecurityException {
        X509V1CertificateGenerator generator = new X509V1CertificateGenerator();
        X500Principal name = new X500Principal("CN=" + commonName);
        // The current time in milliseconds serves as the serial number and as the base of the
        // validity window.
        long now = System.currentTimeMillis();
        generator.setSerialNumber(BigInteger.valueOf(now));
        generator.setIssuerDN(name);
        generator.setSubjectDN(name);
        // Valid from one day (86400000 ms) before now, so a peer whose clock is up to a day behind
        // still sees it as valid, until 20 years of 365 days later.
        generator.setNotBefore(new Date(now - 86400000L));
        generator.setNotAfter(new Date(now + 20L * 365 * 86400000L));
        generator.setPublicKey(pair.getPublic());
        generator.setSignatureAlgorithm("SHA256withRSA");
        // Signed with its own private key, with issuer and subject both CN=commonName, so the
        // certificate is self-signed.
        return generator.generate(pair.getPrivate());
    }

    static SSLContext create(PrivateKey key, X509Certificate certificate) throws GeneralSecurityException {
        try {
            // An in-memory key store: load(null, null) only initialises it empty, and nothing is
            // read from or written to a file.
            KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
            store.load(null, null);
            // The entry and the key manager use the same empty password; init needs the password
            // the entry was stored with to unlock the key.
            store.setKeyEntry("atvremote", key, new char[0], new X509Certificate[]{certificate});
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(store, new char[0]);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keyManagers.getKeyManagers(), new TrustManager[]{new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            }}, null);
            return context;
        } catch (java.io.IOException e) {
            // Wraps the IOException that load may throw, so callers handle a single exception
            // type.
            throw new GeneralSecurityException(e);
        }
    }
}
