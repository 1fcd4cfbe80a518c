/*
 * Builds a TrustManagerFactory whose trust anchors are sixteen X.509 certificates bundled as raw
 * app resources. trustManagerFactoryForCertificates asks the private builder for a key store and
 * hands that store to the factory. The builder opens each resource through the application
 * context, parses it and stores it under its own alias. A missing resource, an unparsable
 * certificate or a key store failure ends in an exception, so the caller never gets a partly
 * filled store.
 */
package ru.garnetix.common.data.network.ssl

import java.io.IOException
import java.io.InputStream
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.security.cert.CertificateFactory

import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.TrustManagerFactory

import ru.garnetix.common.Garnetix
import ru.garnetix.common.R

/**
 * Класс, реализующий загрузку сертификатов.
 */
object TrustedManagerFactory {

    /**
     * Метод, позволяющий получить `TrustManagerFactory` из загруженного хранилища.
     */
    @Throws(GeneralSecurityException::class)
    fun trustManagerFactoryForCertificates(): TrustManagerFactory {
        val keyStorePassword = "mysecret".toCharArray()
        val defaultTrustedKeyStore = newEmptyKeyStore(keyStorePassword)

        val defaultKmFactory: KeyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        defaultKmFactory.init(defaultTrustedKeyStore, keyStorePassword)

        // Initialised with a KeyStore, the trust managers treat each trusted certificate entry in
        // it as an anchor. The platform's own CA list is not added, so a server chain must lead to
        // one of the sixteen bundled certificates to be accepted.
        val defaultTmFactory: TrustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        defaultTmFactory.init(defaultTrustedKeyStore)

        return defaultTmFactory
    }

    /**
     * Метод, создающий `KeyStore` с сертификатами из папки `raw`.
     */
    @Throws(GeneralSecurityException::class)
    private fun newEmptyKeyStore(password: CharArray): KeyStore {
        try {
            // load(null, null) initialises an empty store of the platform's default type.
            // setCertificateEntry on an unloaded store throws KeyStoreException, so this call must
            // come first.
            val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
            keyStore.load(null, null)


            // All sixteen streams are opened before any parsing starts. A missing resource id
            // therefore throws Resources.NotFoundException before any entry is added. That
            // exception is unchecked and is not caught by the IOException handler below.
            val r3: InputStream = Garnetix.getAppContext().resources.openRawResource(R.raw.r3)
            val isrgRootX1: InputStream = Garnetix.getAppContext().resources.openRawResource(R.raw.isrg_root_x1)
            val securityCommunicationRootCa1: InputStream =
                Garnetix.getAppContext().resources.openRawResource(R.raw.security_communication_root_ca1)
            val securityCommunicationRootCa2: InputStream =
                Garnetix.getAppContext().resources.openRawResource(R.raw.security_communication_root_ca2)
            val baltimoreCybertrustRoot: InputStream =
                Garnetix.getAppContext().resources.openRawResource(R.raw.baltimore_cybertrust_root)
            val entrustRootCertificationAuthority: InputStream =
                Garnetix.getAppContext().resources.openRawResource(R.raw.entrust_root_certification_authority)
            val centumCa: InputStream = Garnetix.getAppContext().resources.openRawResource(R.raw.centum_ca)
            val globalSignCa: InputStream = Garnetix.getAppContext().resources.openRawResource(R.raw.global_sign_ca)
            val globalSign: InputStream = Garnetix.getAppContext().resources.openRawResource(R.raw.global_sign)
            val aaaCertificateServices: InputStream =
                Garnetix.getAppContext().resources.openRawResource(R.raw.aaa_certificate_services)
            val russianTrustedRootCa: InputStream =
                Garnetix.getAppContext().resources.openRawResource(R.raw.russian_trusted_root_ca)
            val russianTrustedCaSub: InputStream =
                Garnetix.getAppContext().resources.openRawResource(R.raw.russian_trusted_ca_sub)
            val cetrumTrustedNetworkCa: InputStream =
                Garnetix.getAppContext().resources.openRawResource(R.raw.cetrum_trusted_network_ca)
            val comodoRsaCertificationAuthority: InputStream =
                Garnetix.getAppContext().resources.openRawResource(R.raw.comodo_rsa_certification_authority)
            val entrustNetCertificationAuthority2048: InputStream =
                Garnetix.getAppContext().resources.openRawResource(R.raw.entrust_net_certification_authority_2048)
            val cloudflareIncEcCa3: InputStream =
                Garnetix.getAppContext().resources.openRawResource(R.raw.cloudflare_inc_ec_ca_3)

            // generateCertificate reads one certificate from each stream in DER or PEM form. A
            // malformed resource throws CertificateException, a GeneralSecurityException that
            // propagates to the caller.
            val certificateFactory: CertificateFactory = CertificateFactory.getInstance("X.509")
            // Each alias here is distinct. setCertificateEntry replaces an existing entry with the
            // same alias, so reusing a name would silently drop the earlier certificate.
            keyStore.setCertificateEntry("r3", certificateFactory.generateCertificate(r3))
            keyStore.setCertificateEntry("isrg_root_x1", certificateFactory.generateCertificate(isrgRootX1))
            keyStore.setCertificateEntry(
                "security_communication_root_ca1",
                certificateFactory.generateCertificate(securityCommunicationRootCa1)
            )
            keyStore.setCertificateEntry(
                "security_communication_root_ca2",
                certificateFactory.generateCertificate(securityCommunicationRootCa2)
            )
            keyStore.setCertificateEntry(
                "baltimore_cybertrust_root",
                certificateFactory.generateCertificate(baltimoreCybertrustRoot)
            )
            keyStore.setCertificateEntry(
                "entrust_root_certification_authority",
                certificateFactory.generateCertificate(entrustRootCertificationAuthority)
            )
            keyStore.setCertificateEntry("centum_ca", certificateFactory.generateCertificate(centumCa))
            keyStore.setCertificateEntry("global_sign_ca", certificateFactory.generateCertificate(globalSignCa))
            keyStore.setCertificateEntry("global_sign", certificateFactory.generateCertificate(globalSign))
            keyStore.setCertificateEntry(
                "aaa_certificate_services",
                certificateFactory.generateCertificate(aaaCertificateServices)
            )
            keyStore.setCertificateEntry(
                "russian_trusted_root_ca",
                certificateFactory.generateCertificate(russianTrustedRootCa)
            )
            keyStore.setCertificateEntry(
                "russian_trusted_ca_sub",
                certificateFactory.generateCertificate(russianTrustedCaSub)
            )
            keyStore.setCertificateEntry(
                "cetrum_trusted_network_ca",
                certificateFactory.generateCertificate(cetrumTrustedNetworkCa)
            )
            keyStore.setCertificateEntry(
                "comodo_rsa_certification_authority",
                certificateFactory.generateCertificate(comodoRsaCertificationAuthority)
            )
            keyStore.setCertificateEntry(
                "entrust_net_certification_authority_2048",
                certificateFactory.generateCertificate(entrustNetCertificationAuthority2048)
            )
            keyStore.setCertificateEntry(
                "cloudflare_inc_ec_ca_3",
                certificateFactory.generateCertificate(cloudflareIncEcCa3)
            )

            // The returned store holds exactly sixteen trusted certificate entries and no private
            // keys.
            return keyStore
        } catch (e: IOException) {
            // Here only keyStore.load declares IOException. It is rethrown as an AssertionError,
            // which is an Error, so callers that catch GeneralSecurityException or Exception will
            // not handle it.
            throw AssertionError(e)
        }
    }
}
