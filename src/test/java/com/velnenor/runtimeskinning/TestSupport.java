package com.velnenor.runtimeskinning;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.function.Supplier;

/**
 * Reads private fields and waits, a bounded time, for the render loop's thread.
 */
public final class TestSupport {

    private TestSupport() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        try {
            // Only fields declared on the runtime class itself are found; a field inherited from a
            // superclass ends in an AssertionError.
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Polls until the value is the expected one, for at most two seconds.
     */
    public static void awaitValue(float expected, Supplier<Float> value) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 2000;
        // Polls every 5 ms. On timeout, the assert below reports the last value read.
        while (Math.abs(value.get() - expected) > 1e-4f && System.currentTimeMillis() < deadline) {
            Thread.sleep(5);
        }
        assertEquals(expected, value.get(), 1e-4f);
    }
}
