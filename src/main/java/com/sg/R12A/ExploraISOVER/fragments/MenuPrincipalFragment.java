/*
 * Main menu with three destinations. Each has both a tile layout and an image button that send the
 * same flag ("tips", "plan" or "juego") to the host activity. Three extra buttons manage a day
 * counter stored under "dia" in the "registroDias" preferences: one resets it to 0, one shows it,
 * and one advances it. Advancing copies the current day's Cronometro milliseconds into a fresh
 * record for the next day. A Realm instance is opened in onCreate and held until onDestroy, and
 * the button listeners use it in between.
 */
package com.sg.R12A.ExploraISOVER.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.sg.R12A.ExploraISOVER.R;
import com.sg.R12A.ExploraISOVER.RealmObjects.Cronometro;

import io.realm.Realm;
import io.realm.RealmQuery;

public class MenuPrincipalFragment extends Fragment{

    RelativeLayout rl_tips, rl_plan, rl_juego;

    SharedPreferences registrodias;


    ImageButton avion, calendario, juego;

    private OnFragmentInteractionListener mListener;
    /**
     * Argument keys used only by newInstance. MainActivity builds this fragment with the
     * no-argument constructor, so in that path mParam1 and mParam2 stay null.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    private Realm realm;

    Button bt_reiniciar, bt_ver_dia, bt_siguiente;

    public static MenuPrincipalFragment newInstance(String param1, String param2) {
        MenuPrincipalFragment fragment = new MenuPrincipalFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public MenuPrincipalFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);

        }
        // Realm.getDefaultInstance uses the default configuration that MainActivity sets before
        // this fragment can be created.
        Realm.init(getContext());
        realm = Realm.getDefaultInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_menu_principal, container, false);

        // Fetched before the listeners below are created, since the reset, show and advance
        // buttons all read it. A missing "dia" reads as 0.
        registrodias = getActivity().getSharedPreferences("registroDias", Context.MODE_PRIVATE);


        rl_tips = v.findViewById(R.id.rl_tips);
        rl_plan = v.findViewById(R.id.rl_plan);
        rl_juego = v.findViewById(R.id.rl_juego);
        avion = v.findViewById(R.id.avion);
        calendario = v.findViewById(R.id.calendario);
        juego = v.findViewById(R.id.juego);

        // Each destination is reachable from both its tile and its icon, and both views send the
        // same flag.
        rl_tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonPressed("tips");
            }
        });
        avion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonPressed("tips");
            }
        });

        rl_plan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonPressed("plan");
            }
        });
        calendario.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonPressed("plan");
            }
        });

        rl_juego.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonPressed("juego");
            }
        });
        juego.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonPressed("juego");
            }
        });

        bt_reiniciar = v.findViewById(R.id.button);
        bt_reiniciar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit writes synchronously, so the toast reads back the stored 0.
                SharedPreferences.Editor editor = registrodias.edit();
                editor.putInt("dia", 0);
                editor.commit();
                Toast.makeText(getContext(), "Dia: " + registrodias.getInt("dia", 0), Toast.LENGTH_SHORT).show();
            }
        });

        bt_ver_dia = v.findViewById(R.id.button2);
        bt_ver_dia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            Toast.makeText(getContext(), "Día: " + registrodias.getInt("dia", 0), Toast.LENGTH_SHORT).show();

            }
        });

        bt_siguiente = v.findViewById(R.id.button3);
        bt_siguiente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the record for the current day by its primary key before the counter
                // moves. For example, with dia = 2 it reads record 2.
                RealmQuery<Cronometro> query = realm.where(Cronometro.class);
                query.equalTo("dia", registrodias.getInt("dia", 0));
                Cronometro result = query.findFirst();

                SharedPreferences.Editor editor = registrodias.edit();
                // Continuing the example, this stores 3.
                editor.putInt("dia", (registrodias.getInt("dia", 0) + 1));
                editor.commit();
                Toast.makeText(getContext(), "Día: " + registrodias.getInt("dia", 0), Toast.LENGTH_SHORT).show();

                Cronometro cronoNew = new Cronometro();
                cronoNew.setEncontrada(false);
                cronoNew.setMilisegundos(result.getMilisegundos());
                // Reads the counter again after the increment, so the new record is for day 3 and
                // carries day 2's milliseconds.
                cronoNew.setDia(registrodias.getInt("dia", 0));
                cronoNew.setPrimeraVez(true);

                // Realm only accepts writes inside a transaction on this instance.
                realm.beginTransaction();

                // If day 3 already has a record, all of its fields are replaced. That includes
                // resetting encontrada to false and tiempoMax to its default of false.
                realm.copyToRealmOrUpdate(cronoNew);

                realm.commitTransaction();

            }
        });

        return v;
    }


    /**
     * Forwards the flag to the host. If no listener is attached, for example after onDetach, the
     * flag is ignored.
     */
    public void onButtonPressed(String flag) {
        if (mListener != null) {
            mListener.onFragmentInteraction(flag);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the instance opened in onCreate.
        realm.close();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that late clicks cannot reach a detached activity.
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(String flag);
    }
}
