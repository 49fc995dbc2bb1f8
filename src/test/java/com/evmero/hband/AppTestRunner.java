package com.evmero.hband;

import org.junit.runners.model.InitializationError;
import org.robolectric.DefaultTestLifecycle;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.TestLifecycle;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Robolectric with one more step before each test: the singletons that keep the first
 * Application they saw (the app's SqlHelperUtil, androidx LocalBroadcastManager) are made anew with
 * this test's Application, since each test runs with a new one (in the app there is one per
 * process) and a thread left from an earlier test must not make them with its old one.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected Class<? extends TestLifecycle> getTestLifecycleClass() {
        return Lifecycle.class;
    }

    public static class Lifecycle extends DefaultTestLifecycle {
        @Override
        public void beforeTest(Method method) {
            super.beforeTest(method);
            renew("com.evmero.hband.sql.SqlHelperUtil", "instance");
            renew("androidx.localbroadcastmanager.content.LocalBroadcastManager", "mInstance");
        }

        private static void renew(String className, String fieldName) {
            try {
                Class<?> singleton = Class.forName(className);
                Field field = singleton.getDeclaredField(fieldName);
                field.setAccessible(true);
                field.set(null, null);
                singleton.getMethod("getInstance", Class.forName("android.content.Context"))
                        .invoke(null, RuntimeEnvironment.getApplication());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
