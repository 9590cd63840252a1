/*
 * Stand-in for the Estimote SDK's Region (see BeaconManager.java): the app only declares a field
 * of it.
 */
package com.estimote.sdk;

public class Region {
}
