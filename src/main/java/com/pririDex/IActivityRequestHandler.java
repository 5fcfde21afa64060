/*
 * Platform calls the game needs: a timed vibration and the ad action.
 */
package com.pririDex;

public interface IActivityRequestHandler {             

    public void vibrate(boolean allsize, long milliseconds);

    public void publicidad();
}
