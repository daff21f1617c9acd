/*
 * Before returning a LoadingScreen as the first screen, stores the application context and this
 * activity in Settings2 for other code to read.
 */
package com.jaltanix.Maayakkattam;

import com.jaltanix.Maayakkattam.engine.Screen;
import com.jaltanix.Maayakkattam.platform.GameActivity;

public class Maayakkattam extends GameActivity {
	
    @Override
    public Screen createInitialScreen ()
    {
			Settings2.context = getApplicationContext();
			Settings2.activity = this;
			return new LoadingScreen(this);
			
    }
    
}
