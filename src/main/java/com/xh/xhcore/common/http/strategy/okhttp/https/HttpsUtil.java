/*
 * Builds a TLS socket factory from optional trusted X.509 certificates and an optional client key
 * store. Trust comes either from the platform defaults or from an in-memory key store holding only
 * the given certificates. Key managers come from the client store, or stay null when there is
 * none. Every configuration failure is wrapped in IllegalStateException.
 */
package com.xh.xhcore.common.http.strategy.okhttp.https;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * HTTPS 设置
 */
public class HttpsUtil {

    /**
     * @param certificates 信任的证书（X.509），为空时信任系统证书
     * @param bksFile      客户端证书库（无密码），为空时不使用客户端证书
     */
    public static SSLSocketFactory getSSLSocketFactory(InputStream[] certificates, InputStream bksFile) {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            if (certificates == null || certificates.length == 0) {
                // A null KeyStore makes the factory use the platform's default trust anchors.
                trustManagerFactory.init((KeyStore) null);
            } else {
                KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // Loading with a null stream creates an empty store, which must happen before
                // entries can be set.
                trustStore.load(null, null);
                CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                int index = 0;
                for (InputStream certificate : certificates) {
                    Certificate cert = certificateFactory.generateCertificate(certificate);
                    // Aliases are numbered by position (xh_cert_0, xh_cert_1, and so on), so no
                    // certificate overwrites another.
                    trustStore.setCertificateEntry("xh_cert_" + index++, cert);
                    // Each stream is closed here once it is parsed, so the caller gives up
                    // ownership of it.
                    close(certificate);
                }
                trustManagerFactory.init(trustStore);
            }
            KeyManager[] keyManagers = null;
            if (bksFile != null) {
                KeyStore clientStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // The client store is loaded without a password.
                clientStore.load(bksFile, null);
                close(bksFile);
                KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                // The key password is null as well, so the store's keys must not need one.
                keyManagerFactory.init(clientStore, null);
                keyManagers = keyManagerFactory.getKeyManagers();
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered; a null SecureRandom selects
            // the default source.
            sslContext.init(keyManagers, trustManagerFactory.getTrustManagers(), null);
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            throw new IllegalStateException("https config failed", e);
        }
    }

    /**
     * Closes a stream and ignores any IOException, so cleanup never interrupts the SSL setup.
     */
    private static void close(InputStream in) {
        try {
            in.close();
        } catch (IOException ignored) {
        }
    }
}
