/*
 * Stand-in for the Estimote SDK's Utils (see BeaconManager.java): the distance to a beacon.
 */
package com.estimote.sdk;

import com.estimote.sdk.eddystone.Eddystone;

public class Utils {

    /**
     * Metres by the log-distance path-loss model with exponent 2: the power at 1 m is the
     * calibrated power at 0 m less 41 dB.
     */
    public static double computeAccuracy(Eddystone eddystone) {
        return Math.pow(10, (eddystone.calibratedPower - 41 - eddystone.rssi) / 20.0);
    }
}
