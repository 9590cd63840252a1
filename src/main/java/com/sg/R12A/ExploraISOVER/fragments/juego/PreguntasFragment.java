/*
 * Presents one multiple-choice quiz question chosen by the "dia" value in the "registroDias"
 * shared preferences and wires each of the three answer views to its outcome. A wrong answer
 * writes the fallo string into the error view and leaves the player on the question to try again.
 * The right answer sends "preguntas" to the host activity through OnFragmentInteractionListener.
 * The day is read once in onCreateView, and only days 1 to 6 set any text or click handler.
 */
package com.sg.R12A.ExploraISOVER.fragments.juego;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sg.R12A.ExploraISOVER.R;

/**
 * Fragmento de preguntas
 * Comprobación del día
 * Control sobre los textview para mostrar las preguntas y saber cuales son las respuestas correctas
 */
public class PreguntasFragment extends Fragment {

    /**
     * Set in onAttach from the host and set to null in onDetach, which turns onButtonPressed into
     * a no-op.
     */
    private OnFragmentInteractionListener mListener;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * Views from the fragment_preguntas layout; error shows the wrong-answer message and is only
     * ever written here, never cleared.
     */
    TextView pregunta, respuesta1,respuesta2,respuesta3,error;
    SharedPreferences registrodias;

    public PreguntasFragment() {
        // Required empty public constructor
    }
    /**
     * Packs both strings into the arguments bundle that onCreate unpacks under the same keys.
     */
    public static PreguntasFragment newInstance(String param1, String param2) {
        PreguntasFragment fragment = new PreguntasFragment();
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
        View v = inflater.inflate(R.layout.fragment_preguntas, container, false);
        registrodias = getActivity().getSharedPreferences("registroDias", Context.MODE_PRIVATE);
        respuesta1 = v.findViewById(R.id.tv_respuesta1);
        respuesta2 = v.findViewById(R.id.tv_respuesta2);
        respuesta3 = v.findViewById(R.id.tv_respuesta3);
        pregunta = v.findViewById(R.id.pregunta);
        error = v.findViewById(R.id.tv_error);
        // With 0 or any value above 6, none of the branches below runs, so the layout's own texts
        // stay and the answers have no click handlers.
        int dia = registrodias.getInt("dia",0);
        // Day 1: the third answer is the correct one.
        if(dia==1){
            pregunta.setText("¿Cuál es el origen del nombre Vietnam?");
            respuesta1.setText("a. Palabra francesa VIE (vida) y de NAM (rio del sur)");
            respuesta2.setText("b. Deriva del chino “vie mecooh”  que significa “lluvioso”");
            respuesta3.setText("c. Viet Nam significa “gente tranquila del sur” que es como les llamaban los chinos");
            respuesta1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Wrong answer: only the message changes, and tapping again rewrites the same
                    // text.
                    error.setText(R.string.fallo);
                }
            });
            respuesta2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    error.setText(R.string.fallo);
                }
            });
            respuesta3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The only way past the question: the host receives "preguntas" and decides
                    // what follows.
                    onButtonPressed("preguntas");
                }
            });

        }
        else if (dia==3){
            pregunta.setText("Según la cultura vietnamita, ¿Qué animales formaron a base de Jade los islotes de la Bahía de Ha Long?");
            respuesta1.setText("a. Dragones");
            respuesta2.setText("b. Tortugas");
            respuesta3.setText("c. Ballenas");
            respuesta1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onButtonPressed("preguntas");
                }
            });
            respuesta3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    error.setText(R.string.fallo);
                }
            });
            respuesta2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    error.setText(R.string.fallo);
                }
            });
        }
        else if(dia==2){
            pregunta.setText("¿Cuál es el origen del nombre de ISOVER?");
            respuesta1.setText("a. ISO procede de la normativa legal del vidrio de origen francés");
            respuesta2.setText("b. Es el nombre del pueblo donde se fundó la fábrica");
            respuesta3.setText("c. Proviene de ISO (aislamiento en francés) y VER (vidrio)");
            respuesta1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    error.setText(R.string.fallo);
                }
            });
            respuesta2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    error.setText(R.string.fallo);
                }
            });
            respuesta3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onButtonPressed("preguntas");
                }
            });
        }
        else if(dia==5){
            pregunta.setText("¿Qué es un Nón Lá?");
            respuesta1.setText("a. Sopa típica con fideos de arroz y hierbas aromáticas");
            respuesta2.setText("b. Barrio antiguo de Hoian ");
            respuesta3.setText("c. Sombrero cónico típico vietnamita");
            respuesta1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    error.setText(R.string.fallo);
                }
            });
            respuesta2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    error.setText(R.string.fallo);
                }
            });
            respuesta3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onButtonPressed("preguntas");
                }
            });
        }
        else if(dia==4){
            pregunta.setText("¿Dónde comenzó ISOVER España en  1942 la fabricación de Lana Mineral?");
            respuesta1.setText("a. La Granja ");
            respuesta2.setText("b. Avilés");
            respuesta3.setText("c. Azuqueca de Henares");
            respuesta1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onButtonPressed("preguntas");
                }
            });
            respuesta3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    error.setText(R.string.fallo);
                }
            });
            respuesta2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    error.setText(R.string.fallo);
                }
            });
        }
        else if(dia==6){
            pregunta.setText("El Mekong es el rio más importante de Vietnam pero, ¿dónde nace?");
            respuesta1.setText("a. Camboya");
            respuesta2.setText("b. Himalaya");
            respuesta3.setText("c. Laos");
            respuesta1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    error.setText(R.string.fallo);
                }
            });
            respuesta2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onButtonPressed("preguntas");
                }
            });
            respuesta3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    error.setText(R.string.fallo);
                }
            });
        }
        return v;
    }
    /**
     * Forwards the flag only while attached; called from each day's correct-answer listener.
     */
    public void onButtonPressed(String flag) {
        if (mListener != null) {
            mListener.onFragmentInteraction(flag);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the interface, otherwise attaching fails with a
        // RuntimeException naming the context.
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

    /**
     * Callback implemented by the host activity; this fragment only ever passes "preguntas".
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(String flag);
    }

}
