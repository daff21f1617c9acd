/*
 * Checks two engine helpers that need no Android: ARGB packing and the object pool.
 */
package com.jaltanix.Maayakkattam.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class EngineTest {

    @Test
    public void colorPackerPutsAlphaFirstAndKeepsOnlyTheLowEightBitsOfEachChannel() {
        assertEquals(0xFFFF8000, ColorPacker.packArgb(255, 128, 0, 255));
        assertEquals(0x7F7CD9D6, ColorPacker.packArgb(124, 217, 214, 127));
        // The arguments go red, green, blue, alpha, and each is masked to its low byte, so 0x102,
        // 0x203, 0x304 and alpha 0x101 pack to 0x01020304.
        assertEquals(0x01020304, ColorPacker.packArgb(0x102, 0x203, 0x304, 0x101));
    }

    @Test
    public void poolReusesTheLastFreedObjectAndKeepsNoMoreThanItsMaxSize() {
        Pool<Object> pool = new Pool<Object>(new Pool.Factory<Object>() {
            public Object create() {
                return new Object();
            }
        }, 1);
        // With a max size of 1, the pool keeps only the first object freed and hands it back
        // before creating a new one.
        Object first = pool.obtain();
        Object second = pool.obtain();
        assertNotSame(first, second);
        pool.free(first);
        pool.free(second); // past maxSize: dropped
        assertSame(first, pool.obtain());
        Object fresh = pool.obtain();
        assertNotSame(first, fresh);
        assertNotSame(second, fresh);
    }
}
