/*
 * Stand-in for the Estimote SDK's BeaconManager (com.estimote.sdk), which no registry here serves.
 * It scans through Android's own Bluetooth LE API and hands every Eddystone-UID frame it sees to
 * the listener: service data under the 16-bit UUID 0xFEAA, byte 0 the frame type 0x00, byte 1 the
 * calibrated power at 0 m, bytes 2 to 11 the namespace and bytes 12 to 17 the instance.
 */
package com.estimote.sdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.ParcelUuid;

import com.estimote.sdk.eddystone.Eddystone;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BeaconManager {

    private static final ParcelUuid EDDYSTONE = ParcelUuid.fromString("0000FEAA-0000-1000-8000-00805F9B34FB");

    private final BluetoothAdapter adapter;
    private final Map<String, ScanCallback> scans = new HashMap<>();
    private EddystoneListener eddystoneListener;
    private int scanCount;

    public BeaconManager(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager == null ? null : manager.getAdapter();
    }

    public void setEddystoneListener(EddystoneListener listener) {
        eddystoneListener = listener;
    }

    public void connect(ServiceReadyCallback callback) {
        callback.onServiceReady();
    }

    /** Returns the new scan's id, or null when there is no Bluetooth or it is off. */
    public String startEddystoneScanning() {
        if (adapter == null || !adapter.isEnabled()) {
            return null;
        }
        ScanCallback callback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                ScanRecord record = result.getScanRecord();
                byte[] data = record == null ? null : record.getServiceData(EDDYSTONE);
                if (data != null && data.length >= 18 && data[0] == 0x00 && eddystoneListener != null) {
                    StringBuilder instance = new StringBuilder();
                    for (int i = 12; i < 18; i++) {
                        instance.append(String.format("%02x", data[i]));
                    }
                    List<Eddystone> found = Collections.singletonList(new Eddystone(instance.toString(), data[1], result.getRssi()));
                    eddystoneListener.onEddystonesFound(found);
                }
            }
        };
        String scanId = "scan" + (++scanCount);
        scans.put(scanId, callback);
        adapter.getBluetoothLeScanner().startScan(callback);
        return scanId;
    }

    public void stopEddystoneScanning(String scanId) {
        ScanCallback callback = scans.remove(scanId);
        if (callback != null && adapter.getBluetoothLeScanner() != null) {
            adapter.getBluetoothLeScanner().stopScan(callback);
        }
    }

    public void disconnect() {
        for (String scanId : scans.keySet().toArray(new String[0])) {
            stopEddystoneScanning(scanId);
        }
    }

    public interface ServiceReadyCallback {
        void onServiceReady();
    }

    public interface EddystoneListener {
        void onEddystonesFound(List<Eddystone> eddystones);
    }
}
