/*
 * Stand-in for the Estimote SDK's Eddystone (see com/estimote/sdk/BeaconManager.java): one
 * Eddystone-UID beacon as a scan saw it.
 */
package com.estimote.sdk.eddystone;

public class Eddystone {

    /** The 6 instance bytes as 12 lowercase hex digits. */
    public final String instance;
    /** Calibrated power at 0 m, in dBm, as the beacon sends it. */
    public final int calibratedPower;
    /** Received signal strength, in dBm. */
    public final int rssi;

    public Eddystone(String instance, int calibratedPower, int rssi) {
        this.instance = instance;
        this.calibratedPower = calibratedPower;
        this.rssi = rssi;
    }
}
