// Stand-in for the phone's backlight (Nokia UI API, com.nokia.mid.ui), which the host lacks.
// The game calls it every frame, so it does nothing and prints nothing.
package com.nokia.mid.ui;

public class DeviceControl {

    public static void setLights(int num, int level) {
    }
}
