/*
 * Stand-in for the Estimote SDK's SystemRequirementsChecker (see BeaconManager.java): whether
 * Bluetooth is there and on, asking the user to turn it on when it is off.
 */
package com.estimote.sdk;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;

public class SystemRequirementsChecker {

    public static boolean checkWithDefaultDialogs(Activity activity) {
        BluetoothManager manager = (BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        if (adapter == null) {
            return false;
        }
        if (!adapter.isEnabled()) {
            activity.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
            return false;
        }
        return true;
    }
}
