/*
 * Shows the reward screen after the day's beacon is found. The "dia" value in "registroDias"
 * selects both a message and a gem image, and the save button reports "encontrado" to the host
 * activity through OnFragmentInteractionListener. The host must implement that interface or
 * onAttach throws.
 */
package com.sg.R12A.ExploraISOVER.fragments.juego;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sg.R12A.ExploraISOVER.R;

/**
 * Componentes del layout
 * Lee del registro el día y muestra con que gema se ha recompensado
 */
public class EncontradoBeaconFragment extends Fragment {

    private OnFragmentInteractionListener mListener;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private ImageView beacon;
    private TextView encontrado;
    private SharedPreferences registrodias;
    private Button bt_guardar;

    public EncontradoBeaconFragment() {
        // Required empty public constructor
    }
    /**
     * Packs both strings into the arguments bundle that onCreate unpacks under the same keys.
     */
    public static EncontradoBeaconFragment newInstance(String param1, String param2) {
        EncontradoBeaconFragment fragment = new EncontradoBeaconFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_encontrado_beacon, container, false);
        encontrado = v.findViewById(R.id.textView);
        beacon = v.findViewById(R.id.beacon_img);
        registrodias = getActivity().getSharedPreferences("registroDias", Context.MODE_PRIVATE);
        // Read once when the view is built; with no stored day it is 0, which selects the amatista
        // text and the blueberry image.
        int dia = registrodias.getInt("dia",0);
        encontrado.setText(textoPiedra(dia));
        //Metemos la imagen correspondiente al beacon encontrado
        if(dia==1 || dia ==4){
            beacon.setImageResource(R.drawable.green);
        }
        else if(dia==2||dia==5){
            beacon.setImageResource(R.drawable.cyan);
        }
        else{
            beacon.setImageResource(R.drawable.blueberry);
        }
        //Botón de guardar la gema
        bt_guardar = v.findViewById(R.id.bt_guardar);
        bt_guardar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only reports the flag; whatever follows, including storing the gem, is decided
                // by the host's onFragmentInteraction.
                onButtonPressed("encontrado");
            }
        });
        return v;
    }
    public void onButtonPressed(String flag) {
        if (mListener != null) {
            mListener.onFragmentInteraction(flag);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time with a RuntimeException rather than later, when the button would be
        // pressed.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, button presses are ignored by onButtonPressed.
        mListener = null;
    }
    /**
     * Returns the found-gem message for the day: 1 and 4 use encontrado, 2 and 5 use
     * encontrado_turquesa, and all others use encontrado_amatista. Needs an attached activity for
     * getActivity.
     */
    public String textoPiedra(int dia){
        String mensaje;
        if(dia==4 || dia==1){
            mensaje = getActivity().getResources().getString(R.string.encontrado);
        }
        else if(dia==2|| dia==5){
            mensaje = getActivity().getResources().getString(R.string.encontrado_turquesa);
        }
        else{
            mensaje = getActivity().getResources().getString(R.string.encontrado_amatista);
        }
        return mensaje;
    }
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(String flag);
    }

}
