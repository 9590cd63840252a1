/*
 * Inflates the fixed end-of-game layout; the fragment reads no arguments and holds no state.
 */
package com.sg.R12A.ExploraISOVER.fragments.juego;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sg.R12A.ExploraISOVER.R;

/**
 * Pantalla final del juego, una vez conseguidas las gemas
 */
public class FinalJuegoFragment extends Fragment {

    public FinalJuegoFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_final_juego, container, false);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(String flag);
    }
}
