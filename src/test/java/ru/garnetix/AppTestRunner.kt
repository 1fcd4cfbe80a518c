package ru.garnetix

import java.lang.reflect.Method
import javax.net.ssl.SSLContext
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox

/**
 * Robolectric runner that installs the manifest's content providers before Application.onCreate, as the
 * system does (Firebase, androidx.startup and Facebook start from their providers).
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    /**
     * Loaded once per JVM, when the runner class is first loaded and before any test's sandbox
     * exists, so this TLS setup precedes Robolectric's provider change.
     */
    companion object {
        init {
            // The server stand-in runs in this JVM on the JDK's TLS; its EC groups are set up once per JVM and
            // must be, before Robolectric puts Conscrypt first among the security providers.
            SSLContext.getInstance("TLS").apply { init(null, null, null) }.createSSLEngine()
        }
    }

    /**
     * The setter is looked up by name through reflection; a Robolectric without it fails every
     * test here with NoSuchMethodException.
     */
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", java.lang.Boolean.TYPE).invoke(environment, true)
        // Replaced before every test so uncaught exceptions on background threads are printed,
        // with the thread's name, rather than lost.
        Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("UNCAUGHT in " + t.name); e.printStackTrace() }
        // Called last so the provider flag is already set when the base class creates the
        // application.
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
