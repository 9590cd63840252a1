/*
 * Shows the gem won for the day, chosen by a color string that newInstance stores in the
 * fragment's arguments, and reports a click on its button to the host activity. The color is read
 * back from the arguments in onCreate and turned into an image and a message in onCreateView. The
 * host is bound as the listener in onAttach and released in onDetach.
 */
package com.sg.R12A.ExploraISOVER.fragments.juego;

import android.content.Context;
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
 * Muestra la gema conseguida según su color: "verde" esmeralda, "azul" turquesa y "morado" amatista
 * Su botón avisa con "conseguido"
 */
public class ConseguidoBeaconFragment extends Fragment {

    private OnFragmentInteractionListener mListener;
    private static final String ARG_COLOR = "param1";
    private String mColor;
    private ImageView gema;
    private TextView texto;
    private Button bt_conseguido;

    public ConseguidoBeaconFragment() {
        // Required empty public constructor
    }

    /**
     * Use this instead of the constructor: the arguments Bundle is restored when the framework
     * recreates the fragment, while a field set directly would come back null.
     */
    public static ConseguidoBeaconFragment newInstance(String color) {
        ConseguidoBeaconFragment fragment = new ConseguidoBeaconFragment();
        Bundle args = new Bundle();
        args.putString(ARG_COLOR, color);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, mColor stays null and the view falls through to the last branch.
        if (getArguments() != null) {
            mColor = getArguments().getString(ARG_COLOR);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_conseguido_beacon, container, false);
        gema = v.findViewById(R.id.iv_gema);
        texto = v.findViewById(R.id.tv_gema);
        // Calling equals on the literal keeps a null mColor from throwing.
        if("verde".equals(mColor)){
            gema.setImageResource(R.drawable.green);
            texto.setText("¡Has conseguido la esmeralda!");
        }
        else if("azul".equals(mColor)){
            gema.setImageResource(R.drawable.cyan);
            texto.setText("¡Has conseguido la turquesa!");
        }
        else{
            // Every value other than "verde" or "azul" lands here, so null or an unknown color
            // such as "rojo" also shows the amatista.
            gema.setImageResource(R.drawable.blueberry);
            texto.setText("¡Has conseguido la amatista!");
        }
        bt_conseguido = v.findViewById(R.id.bt_conseguido);
        bt_conseguido.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonPressed("conseguido");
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
        // A host that does not implement the listener stops the fragment from attaching with a
        // RuntimeException.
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
