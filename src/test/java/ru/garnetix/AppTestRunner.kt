package ru.garnetix

import java.lang.reflect.Method
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox

/**
 * Robolectric runner that installs the manifest's content providers before Application.onCreate, as the
 * system does (Firebase, androidx.startup and Facebook start from their providers).
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", java.lang.Boolean.TYPE).invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
