/*
 * Forwards the start button's click to the hosting activity, which must implement the nested
 * listener. The host is bound in onAttach and released in onDetach, so a click only reaches it
 * while the fragment is attached.
 */
package com.sg.R12A.ExploraISOVER.fragments.juego;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.sg.R12A.ExploraISOVER.R;

/**
 * Bienvenida del día: explica el juego y su botón avisa con "comenzar" para empezar la búsqueda
 */
public class ComenzarJuegoFragment extends Fragment {

    private OnFragmentInteractionListener mListener;
    private Button bt_comenzar;

    /**
     * The framework recreates fragments through this no-argument constructor, so it must stay
     * public and empty.
     */
    public ComenzarJuegoFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_comenzar_juego, container, false);
        bt_comenzar = v.findViewById(R.id.bt_comenzar);
        bt_comenzar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonPressed("comenzar");
            }
        });
        return v;
    }

    public void onButtonPressed(String flag) {
        // The listener is null between onDetach and the next onAttach, and a click is then dropped
        // rather than failing.
        if (mListener != null) {
            mListener.onFragmentInteraction(flag);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener makes attaching fail at once with a
        // RuntimeException, instead of clicks failing later.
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
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(String flag);
    }
}
