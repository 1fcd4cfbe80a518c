/*
 * Lets a WebView load a page whose certificate the system rejected when the given trust manager
 * accepts it. The first X509TrustManager of the factory is kept at construction, and each SSL
 * error converts the page's certificate to X509Certificate and checks it.
 */
package ru.garnetix.common.data.network.ssl

import android.net.http.SslCertificate
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import java.security.GeneralSecurityException
import java.security.KeyStoreException
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * A page whose certificate the system does not trust is still shown when the certificate is
 * trusted by the given factory (the bundled root certificates); otherwise it is cancelled.
 */
open class CheckServerTrustedWebViewClient @Throws(GeneralSecurityException::class) constructor(
    trustManagerFactory: TrustManagerFactory
) : WebViewClient() {

    /**
     * Construction fails with KeyStoreException when the factory offers no X509TrustManager.
     */
    private val trustManager: X509TrustManager = trustManagerFactory.trustManagers
        .filterIsInstance<X509TrustManager>()
        .firstOrNull() ?: throw KeyStoreException("No X509TrustManager")

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        // A host name mismatch cancels the page whatever else the certificate passes, even
        // alongside other errors.
        if (error.hasError(SslError.SSL_IDMISMATCH)) {
            handler.cancel()
            return
        }
        try {
            // The chain handed over holds only the page's own certificate.
            trustManager.checkServerTrusted(arrayOf(toX509(error.certificate)), "UNKNOWN")
            handler.proceed()
        } catch (e: CertificateException) {
            handler.cancel()
        }
    }

    @Throws(CertificateException::class)
    private fun toX509(certificate: SslCertificate): X509Certificate {
        // saveState's bundle carries the encoded certificate under this key; when it is absent,
        // the resulting CertificateException cancels the page.
        val bytes = SslCertificate.saveState(certificate).getByteArray("x509-certificate")
            ?: throw CertificateException("No certificate")
        return CertificateFactory.getInstance("X.509").generateCertificate(bytes.inputStream()) as X509Certificate
    }
}
