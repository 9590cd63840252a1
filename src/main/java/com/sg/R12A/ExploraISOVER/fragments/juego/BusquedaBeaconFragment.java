/*
 * Guides the player toward the day's Eddystone beacon by showing a rounded distance. Once that
 * distance rounds to zero, it tells the host activity with the flag "busqueda". The current day is
 * the "dia" integer in the "registroDias" shared preferences, and it picks both the hint text and
 * which beacon instance counts. onCreateView builds the views and registers the scan listener,
 * onResume connects the BeaconManager and starts scanning, onPause stops that scan by its stored
 * id and onDestroy disconnects. Scan results therefore only arrive between resume and pause.
 */
package com.sg.R12A.ExploraISOVER.fragments.juego;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.estimote.sdk.BeaconManager;
import com.estimote.sdk.Region;
import com.estimote.sdk.Utils;
import com.estimote.sdk.eddystone.Eddystone;
import com.sg.R12A.ExploraISOVER.R;

import java.util.List;

/**
 * Proporciona la ayuda visual para localizar el beacon
 * Comprobación del día que es y a que eddystone tiene que buscar
 * Gestiona los métodos del beacon link a otra clase con el onFragmentInteraction
 */
public class BusquedaBeaconFragment extends Fragment {
    /**
     * Host activity, cast in onAttach and set to null in onDetach, which turns onButtonPressed
     * into a no-op.
     */
    private OnFragmentInteractionListener mListener;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    ImageView beacon;
    /**
     * Holds the beacon that matches the current day in the latest callback, or null when that
     * callback did not see it.
     */
    Eddystone eddystone;
    private BeaconManager beaconManager;
    /**
     * Id returned by startEddystoneScanning in onResume and handed back to stopEddystoneScanning
     * in onPause.
     */
    private String scanId;
    private TextView metros, piedra;
    private SharedPreferences registrodias;
    private Region region;


    public BusquedaBeaconFragment() {
        // Required empty public constructor
    }

    /**
     * Packs both strings into the arguments bundle, which the framework keeps across recreation;
     * onCreate reads them back under the same keys.
     */
    public static BusquedaBeaconFragment newInstance(String param1, String param2) {
        BusquedaBeaconFragment fragment = new BusquedaBeaconFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_busqueda_beacon, container, false);
        // Same preferences file and "dia" key that the scan callback re-reads on every result, so
        // the beacon choice follows the stored day while the hint text below is set only once.
        registrodias = getActivity().getSharedPreferences("registroDias", Context.MODE_PRIVATE);
        metros = v.findViewById(R.id.tv_donde_esta_beacon);
        piedra = v.findViewById(R.id.tv_encuentra_esmeralda);
        // With no stored day the default 0 falls into the final else of textoPiedra.
        piedra.setText(textoPiedra(registrodias.getInt("dia",0)));
        beacon= v.findViewById(R.id.imageView);
        beaconManager = new BeaconManager(getActivity());

        // Registered here, before onResume connects and starts scanning, so the listener is
        // already in place when results arrive; the callback writes into the views inflated above.
        beaconManager.setEddystoneListener(new BeaconManager.EddystoneListener() {
            @Override
            public void onEddystonesFound(List<Eddystone> eddystones) {
                // Cleared on every callback so a beacon that drops out of the list stops updating
                // the distance text, which then keeps its last value.
                eddystone = null;
                if (eddystones.size() > 0) {
                    for (int i = 0; i < eddystones.size(); i++) {
                        // Beacons without an instance id are skipped here, because the equals
                        // calls below are made on the instance itself.
                        if (eddystones.get(i).instance != null) {
                            // Each day from 1 to 6 accepts exactly one instance id; with day 0 or
                            // above 6 nothing matches and the distance text never changes. If the
                            // matching beacon appears more than once in the list, the last entry
                            // wins.
                            if (registrodias.getInt("dia", 0) == 1 && eddystones.get(i).instance.equals("ddbce9d32880")) {
                                Log.d("Nearby", "Nearby Eddystone beacons: " + eddystones.get(i).instance);
                                eddystone = eddystones.get(i);
                            } else if (registrodias.getInt("dia", 0) == 2 && eddystones.get(i).instance.equals("df84c3838351")) {
                                Log.d("Nearby", "Nearby Eddystone beacons: " + eddystones.get(i).instance);
                                eddystone = eddystones.get(i);
                            } else if (registrodias.getInt("dia", 0) == 3 && eddystones.get(i).instance.equals("a4f8ada67d55")) {
                                Log.d("Nearby", "Nearby Eddystone beacons: " + eddystones.get(i).instance);
                                eddystone = eddystones.get(i);
                            } else if (registrodias.getInt("dia", 0) == 4 && eddystones.get(i).instance.equals("f68fe3dd3ac0")) {
                                Log.d("Nearby", "Nearby Eddystone beacons: " + eddystones.get(i).instance);
                                eddystone = eddystones.get(i);
                            } else if (registrodias.getInt("dia", 0) == 5 && eddystones.get(i).instance.equals("b95cdcc0e1fc")) {
                                Log.d("Nearby", "Nearby Eddystone beacons: " + eddystones.get(i).instance);
                                eddystone = eddystones.get(i);
                            } else if (registrodias.getInt("dia", 0) == 6 && eddystones.get(i).instance.equals("0346ccbbeb8e")) {
                                Log.d("Nearby", "Nearby Eddystone beacons: " + eddystones.get(i).instance);
                                eddystone = eddystones.get(i);
                            }
                        }
                    }
                    if (eddystone != null) {
                        // Example: an estimate of 3.2 shows "Estás aprox. a 3 metros." and 1.7
                        // shows 2.
                        metros.setText("Estás aprox. a " + distancia(Utils.computeAccuracy(eddystone)) + " metros.");
                        // Below 1 m the flag goes to the host; this repeats on every scan callback
                        // while the estimate stays under 1 m and the fragment is attached.
                        if (distancia(Utils.computeAccuracy(eddystone)) == 0) {
                            onButtonPressed("busqueda");
                        }
                    }
                }
            }
        });
        return v;
    }

    /**
     * Forwards the flag to the host only while attached; called from the scan callback with
     * "busqueda".
     */
    public void onButtonPressed(String flag) {
        if (mListener != null) {
            mListener.onFragmentInteraction(flag);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the interface, otherwise attaching fails immediately
        // with a RuntimeException naming the context.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(String flag);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        beaconManager.stopEddystoneScanning(scanId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scanning starts asynchronously once the service reports ready; the returned id is kept
        // for onPause.
        beaconManager.connect(new BeaconManager.ServiceReadyCallback() {
            @Override
            public void onServiceReady() {
                scanId = beaconManager.startEddystoneScanning();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the connect call made in onResume.
        beaconManager.disconnect();
    }
    /**
     * Groups days into three hint strings: 1 and 4 use encuentra, 2 and 5 use turquesa, and every
     * other value, including 3, 6 and the default 0, uses amatista. Calls getActivity, so it needs
     * the fragment to be attached.
     */
    public String textoPiedra(int dia){
        String mensaje;
        if(dia==4 || dia==1){
            mensaje = getActivity().getResources().getString(R.string.encuentra);
        }
        else if(dia==2|| dia==5){
            mensaje = getActivity().getResources().getString(R.string.turquesa);
        }
        else{
            mensaje = getActivity().getResources().getString(R.string.amatista);
        }
        return mensaje;
    }
    //Método para igualar la medida de beacon a metros comprensibles
    public int distancia(double distancia){
        int num;
        if(distancia>0 && distancia<1){
            num=0;
        }
        else if(distancia>=1 && distancia<2.5){
            num=2;
        }
        else if(distancia>=2.5 && distancia<3.5){
            num=3;
        }
        else if(distancia>=3.5 && distancia<4.5){
            num=4;
        }
        else if(distancia>=4.5 && distancia<5.5){
            num=5;
        }
        else if(distancia>=5.5 && distancia<6.5){
            num=6;
        }
        else if(distancia>=6.5 && distancia<7.5){
            num=7;
        }
        else if(distancia>=7.5 && distancia<8.5){
            num=8;
        }
        else if(distancia>=8.5 && distancia<9.5){
            num=9;
        }
        else if(distancia>=9.5 && distancia<10.5){
            num=10;
        }
        else if(distancia>=10.5 && distancia<11.5){
            num=11;
        }
        else if(distancia>=11.5 && distancia<12.5){
            num=12;
        }
        else if(distancia>=12.5 && distancia<13.5){
            num=13;
        }
        else if(distancia>=13.5 && distancia<14.5){
            num=14;
        }
        else if(distancia>=14.5 && distancia<15.5){
            num=15;
        }
        else{
            num=16;
        }
        return num;
    }


}
