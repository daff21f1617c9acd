package com.jaltanix.Maayakkattam.engine;

import java.util.List;

/**
 * Touch input for screens; AndroidInput hands out each batch of events once.
 */
public abstract interface Input
{
    /**
     * type is 0 for a press, 1 for a release and 2 for a drag; x and y are frame-buffer pixels.
     */
    public static class TouchEvent
    {
        public int type;
        public int x, y;
    }

    public abstract List<TouchEvent> getTouchEvents();
}
