/*
 * Hosts every screen as a fragment in one container. At launch it shows the login screen or, once
 * the "pass" preference holds "ok", the main menu. After that it turns the string flags the
 * fragments send into fragment swaps or a launch of the game activity. "login" replaces the screen
 * with no back-stack entry, so Back never returns to the login. "tips" and "plan" push onto the
 * back stack so Back returns to the menu. "juego" needs the camera permission: if it is missing, a
 * request with code 1 is made and onRequestPermissionsResult starts the game once it is granted.
 */
package com.sg.R12A.ExploraISOVER;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.sg.R12A.ExploraISOVER.fragments.LoginFragment;
import com.sg.R12A.ExploraISOVER.fragments.MenuPrincipalFragment;
import com.sg.R12A.ExploraISOVER.fragments.PlanFragment;
import com.sg.R12A.ExploraISOVER.fragments.TipsFragment;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class MainActivity extends AppCompatActivity implements LoginFragment.OnFragmentInteractionListener, MenuPrincipalFragment.OnFragmentInteractionListener, TipsFragment.OnFragmentInteractionListener, PlanFragment.OnFragmentInteractionListener {

    /**
     * Set on every path through onCreate and reused by onFragmentInteraction. ft only ever holds
     * the most recent transaction.
     */
    private FragmentManager fm;
    private FragmentTransaction ft;
    /**
     * The same preferences file that LoginFragment writes to after a valid code.
     */
    SharedPreferences pass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Realm's default configuration has to be set before any fragment calls
        // Realm.getDefaultInstance(), and MenuPrincipalFragment does so in its onCreate, which a
        // restored activity runs inside super.onCreate.
        Realm.init(this);
        // A builder with no options, so the default configuration uses Realm's standard file and
        // schema settings.
        RealmConfiguration realmConfiguration = new RealmConfiguration.Builder()
                .build();
        Realm.setDefaultConfiguration(realmConfiguration);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        pass = getSharedPreferences("pass", Context.MODE_PRIVATE);

        // LoginFragment saves "ok" after a valid code, so later launches skip the login. A missing
        // key reads as "" and shows the login. A recreated activity keeps the screen that
        // super.onCreate restored.
        if(savedInstanceState != null){
            fm = getSupportFragmentManager();
        }else if(pass.getString("pass", "")
                .equals("ok")){
            fm = getSupportFragmentManager();
            ft = fm.beginTransaction();
            ft.replace(R.id.contenedor_principal, new MenuPrincipalFragment()).commit();
        }else{
            fm = getSupportFragmentManager();
            ft = fm.beginTransaction();
            ft.replace(R.id.contenedor_principal, new LoginFragment()).commit();
        }



    }

    @Override
    public void onFragmentInteraction(String flag) {
        // Flags come from the fragments' onButtonPressed. A flag that matches no branch does
        // nothing.
        if(flag.equals("login")){
            ft = fm.beginTransaction();
            ft.replace(R.id.contenedor_principal, new MenuPrincipalFragment()).commit();
        }else if(flag.equals("tips")) {
            ft = fm.beginTransaction();
            // Recording the transaction lets Back undo the replace and bring the menu back.
            ft.addToBackStack("menu");
            ft.replace(R.id.contenedor_principal, new TipsFragment()).commit();
        }else if(flag.equals("plan")) {
            ft = fm.beginTransaction();
            ft.addToBackStack("menu");
            ft.replace(R.id.contenedor_principal, new PlanFragment()).commit();
        } else if(flag.equals("juego")) {

            if(ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){
                // The request code 1 must match case 1 in onRequestPermissionsResult, which is
                // where the game is started in this path.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
            }else{
                Intent intent = new Intent(this, JuegoActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * Left empty, so any call that carries a second text argument has no effect here.
     */
    @Override
    public void onFragmentInteraction(String flag, String textoCompleto) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode){
            case 1:
                // Android hands back empty arrays when the request is interrupted, so the length
                // check comes first. On a denial nothing happens, and the user can tap the game
                // again to ask once more.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    Intent intent = new Intent(this, JuegoActivity.class);
                    startActivity(intent);
                }
        }
    }
}
