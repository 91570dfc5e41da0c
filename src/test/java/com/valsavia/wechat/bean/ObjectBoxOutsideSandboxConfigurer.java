package com.valsavia.wechat.bean;

import org.robolectric.config.AndroidConfigurer;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Interceptors;
import org.robolectric.internal.bytecode.ShadowProviders;

/**
 * Test set-up, not a test: Robolectric's configurer (found through META-INF/services) plus io.objectbox
 * loaded once, outside the sandboxes. The Application opens the store in every test, and a JVM lets only one
 * class loader load ObjectBox's native library, so a second sandbox (a test with its own @Config) would fail.
 */
public class ObjectBoxOutsideSandboxConfigurer extends AndroidConfigurer {
    public ObjectBoxOutsideSandboxConfigurer(ShadowProviders shadowProviders) {
        super(shadowProviders);
    }

    @Override
    public void configure(InstrumentationConfiguration.Builder builder, Interceptors interceptors) {
        // The super call comes first so that Robolectric's own rules are kept.
        super.configure(builder, interceptors);
        // With the trailing dot, this matches the package and all its subpackages. Those classes
        // come from the parent loader, which every sandbox shares.
        builder.doNotAcquirePackage("io.objectbox.");
    }
}
