package com.jaltanix.Maayakkattam;

import com.jaltanix.Maayakkattam.engine.Input;

/**
 * Defines a listener for touch events triggered on {@link com.jaltanix.Maayakkattam.Button}s.
 * Contract is similar to a click listener.
 *
 */
public interface TouchListener {

    /**
     * Called when a button was successfully "touched" (or clicked).
     */
    void onTouch(Input.TouchEvent event);

}
