/*
 * Shows a code field and checks its text when the button is pressed. The text is accepted only if
 * it equals one of six fixed codes, ignoring case. On a match it tells the host activity "login"
 * and stores "ok" under the key "pass" in the "pass" preferences, which MainActivity reads at
 * launch to skip this screen. Any other input, including an empty field, only shows a toast. The
 * host must implement OnFragmentInteractionListener or onAttach throws.
 */
package com.sg.R12A.ExploraISOVER.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.sg.R12A.ExploraISOVER.R;

public class LoginFragment extends Fragment{

    TextInputLayout et_clave;
    Button bt_entrar;

    SharedPreferences pass;
    SharedPreferences.Editor editor;

    private OnFragmentInteractionListener mListener;

    public LoginFragment() {
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // In onCreate the fragment is already attached, so getActivity returns the host here.
        pass = getActivity().getSharedPreferences("pass", Context.MODE_PRIVATE);
        editor = pass.edit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_login, container, false);

        et_clave = v.findViewById(R.id.til_clave);
        bt_entrar = v.findViewById(R.id.entrar_button);
        bt_entrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonPressed("login");

            }
        });

        return v;
    }

    public void onButtonPressed(String flag) {

        // mListener is null after onDetach. A press in that state is ignored, with no toast and no
        // write.
        if (mListener != null) {

            // The field text is read again for each comparison. Input that matches none of the six
            // codes falls into the toast branch.
            if (!et_clave.getEditText().getText().toString().equalsIgnoreCase("92837451") &&
                    !et_clave.getEditText().getText().toString().equalsIgnoreCase("99623101") &&
                    !et_clave.getEditText().getText().toString().equalsIgnoreCase("05924412") &&
                    !et_clave.getEditText().getText().toString().equalsIgnoreCase("77335193") &&
                    !et_clave.getEditText().getText().toString().equalsIgnoreCase("33901492") &&
                    !et_clave.getEditText().getText().toString().equalsIgnoreCase("19003652")) {
                Toast.makeText(getActivity(), "Contraseña Incorrecta", Toast.LENGTH_LONG).show();
            }else {
                // The host swaps in the menu before the flag is saved. commit writes
                // synchronously, so "ok" is on disk when this method returns.
                mListener.onFragmentInteraction(flag);
                editor.putString("pass", "ok");
                editor.commit();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time rather than later at the first button press.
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
