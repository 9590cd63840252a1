/*
 * Runs a six-day beacon hunt with a timer and a camera preview, swapping game fragments into one
 * container. Progress is kept in step in two stores: the "registroDias" preferences (day, saved
 * milliseconds, and the found, first-time, time-limit and full flags) and one Cronometro record
 * per day in Realm. onCreate seeds both on the first run, onResume picks the screen and clock
 * state from the flags, and onFragmentInteraction steps through the screens as fragments report
 * flags. onPause and onBackPressed save the clock, and a back press after a day is found moves on
 * to the next day.
 */
package com.sg.R12A.ExploraISOVER;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.estimote.sdk.SystemRequirementsChecker;
import com.sg.R12A.ExploraISOVER.RealmObjects.Cronometro;
import com.sg.R12A.ExploraISOVER.fragments.juego.BusquedaBeaconFragment;
import com.sg.R12A.ExploraISOVER.fragments.juego.ComenzarJuegoFragment;
import com.sg.R12A.ExploraISOVER.fragments.juego.ConseguidoBeaconFragment;
import com.sg.R12A.ExploraISOVER.fragments.juego.EncontradoBeaconFragment;
import com.sg.R12A.ExploraISOVER.fragments.juego.FinalJuegoFragment;
import com.sg.R12A.ExploraISOVER.fragments.juego.PreguntasFragment;
import com.sg.R12A.ExploraISOVER.utils.CameraPreview;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import library.minimize.com.chronometerpersist.ChronometerPersist;

public class JuegoActivity extends AppCompatActivity implements ComenzarJuegoFragment.OnFragmentInteractionListener,
        BusquedaBeaconFragment.OnFragmentInteractionListener, EncontradoBeaconFragment.OnFragmentInteractionListener, PreguntasFragment.OnFragmentInteractionListener, ConseguidoBeaconFragment.OnFragmentInteractionListener, FinalJuegoFragment.OnFragmentInteractionListener {


    /**
     * Opened in onCreate from the default configuration and closed in onDestroy; every query and
     * write in this class goes through it.
     */
    private Realm realm;
    private FragmentTransaction ft;
    private FragmentManager fm;
    /**
     * onback turns true once back is pressed, and from then on it keeps onPause from saving the
     * running clock over what onBackPressed stored.
     */
    boolean tiempoMax, full, onback;
    /**
     * Frozen game time in milliseconds for the current day: set when the limit is hit, when the
     * questions are answered, or from the saved "milis" when a found or timed-out day is restored.
     */
    long timeElapsed;
    /**
     * Holds "dia" (1 to 6, or 0 before the first run), "milis", "encontrada", "1vez", "tiempoMax"
     * and "full"; the screen that onResume shows depends on these keys.
     */
    SharedPreferences registrodias;
    private ChronometerPersist chronometerPersist;
    private ImageView beacon1, beacon2, beacon3, beacon4, beacon5, beacon6;
    SharedPreferences.Editor editor;


    private Chronometer crono;
    private View linea;
    private FrameLayout framelayout;
    private Camera mCamera;
    private CameraPreview mpreview;
    private ConstraintLayout contenedor_beacons;
    private TextView tv_final_juego;
    private FrameLayout contenedor_juego;
    /**
     * Today's record, loaded in onResume; the "comenzar" flag and the tick listener read it, so
     * neither can run before onResume.
     */
    Cronometro result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_juego);

        // Lets the Estimote SDK check the device requirements for beacon scanning and show its
        // default dialogs when one is not met.
        SystemRequirementsChecker.checkWithDefaultDialogs(this);

        // Set here too, as MainActivity does, for a game restored without MainActivity.
        Realm.init(this);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().build());
        realm = Realm.getDefaultInstance();

        // The editor taken here is reused for every write in the class, and each write ends with
        // commit, which is synchronous, so later reads see the new values.
        registrodias = getSharedPreferences("registroDias", Context.MODE_PRIVATE);
        editor = registrodias.edit();

        // Fields follow day order while the view ids do not: day 1's marker is view beacon5 and
        // day 2's is beacon1, and so on; later code sets images by field, so this pairing decides
        // which spot lights up.
        beacon1 = findViewById(R.id.beacon5);
        beacon2 = findViewById(R.id.beacon1);
        beacon3 = findViewById(R.id.beacon3);
        beacon4 = findViewById(R.id.beacon6);
        beacon5 = findViewById(R.id.beacon2);
        beacon6 = findViewById(R.id.beacon4);
        contenedor_beacons = findViewById(R.id.contenedor_beacons);
        tv_final_juego = findViewById(R.id.tv_contenedor_beacons);
        linea = findViewById(R.id.linea);

        fm = getSupportFragmentManager();
        framelayout = findViewById(R.id.camera_preview);
        contenedor_juego = findViewById(R.id.contenedor_juego);
        crono = findViewById(R.id.cronometro);
        tiempoMax = false;
        onback = false;

        // A value of 0 means the preferences have never been written, so this is the first launch
        // of the game.
        int dia = registrodias.getInt("dia", 0);

        // First run: day 1 starts at zero milliseconds, not found, with the welcome screen pending
        // ("1vez") and no limit reached.
        if (dia == 0) {
            editor.putInt("dia", 1);
            editor.putLong("milis", 0);
            editor.putBoolean("encontrada", false);
            editor.putBoolean("1vez", true);
            editor.putBoolean("tiempoMax", false);
            editor.putBoolean("full", false);
            editor.commit();

            // The matching Realm record for day 1, marked first time so that "comenzar" can clear
            // it.
            Cronometro cronoNew = new Cronometro();
            cronoNew.setDia(1);
            cronoNew.setMilisegundos(0);
            cronoNew.setEncontrada(false);
            cronoNew.setPrimeraVez(true);
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(cronoNew);
            realm.commitTransaction();

            // Resets found, time and limit on any records for days 1 to 6 that are already stored,
            // so the marker loop in onResume shows no finds from an earlier game.
            RealmQuery<Cronometro> query = realm.where(Cronometro.class);
            RealmResults<Cronometro> r = query.greaterThan("dia", 0).lessThan("dia", 7).findAll();


            for (int i = 0; i < r.size(); i++) {
                realm.beginTransaction();
                r.get(i).setEncontrada(false);
                r.get(i).setMilisegundos(0);
                r.get(i).setTiempoMax(false);

                realm.copyToRealmOrUpdate(r);
                realm.commitTransaction();
            }
        }

    }


    /**
     * Returns the camera from Camera.open, or null if opening throws; the caller passes the result
     * on without a check.
     */
    public static Camera getCameraInstance(){
        Camera c = null;
        try {
            c = Camera.open();
        } catch (Exception e){

        }
        return c;
    }
    @Override
    protected void onResume() {
        super.onResume();

        //Opening the camera
        mCamera = getCameraInstance();
        // Each resume opens the camera and adds a fresh preview; releaseCamera in onPause removes
        // the old view, so previews do not pile up in the frame.
        mpreview = new CameraPreview(this, mCamera);
        framelayout.addView(mpreview);

        SharedPreferences sharedPreferences = getSharedPreferences("Crono", Context.MODE_PRIVATE);
        // Binds the persisting chronometer helper to the same clock view, backed by the "Crono"
        // preferences; onBackPressed asks it whether the clock is paused.
        chronometerPersist = ChronometerPersist.getInstance(crono, sharedPreferences);

        RealmQuery<Cronometro> query2 = realm.where(Cronometro.class);
        query2.equalTo("dia", registrodias.getInt("dia", 0));
        // Today's record. Its milisegundos hold the latest saved time.
        result = query2.findFirst();
        // The day started from the time that the day before ended with, kept in that day's record.
        // The tick listener adds 15 minutes to it for the limit.
        final Cronometro anterior = realm.where(Cronometro.class).equalTo("dia", registrodias.getInt("dia", 0) - 1).findFirst();

        // Ends the day when time runs out. Both branches freeze the clock, store the elapsed
        // milliseconds with the limit flag in the day's record and in the preferences, and then
        // jump to the questions through "encontrado".
        crono.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // On day 1 there is no earlier record, and the clock also stops as soon as the
                // display reads 15:00.
                if(result.getDia() == 1 && chronometer.getText().toString().equalsIgnoreCase("15:00")){
                    crono.stop();

                    timeElapsed = SystemClock.elapsedRealtime() - crono.getBase();

                    RealmQuery<Cronometro> query = realm.where(Cronometro.class);
                    query.equalTo("dia", registrodias.getInt("dia", 0));
                    Cronometro result = query.findFirst();

                    realm.beginTransaction();
                    result.setMilisegundos(timeElapsed);
                    result.setTiempoMax(true);
                    realm.copyToRealmOrUpdate(result);
                    realm.commitTransaction();

                    editor.putLong("milis", timeElapsed);
                    editor.putBoolean("tiempoMax", true);
                    editor.commit();
                    // The "tiempoMax" value just committed makes the "encontrado" handler stop the
                    // clock as well.
                    onFragmentInteraction("encontrado");
                }else if(SystemClock.elapsedRealtime() - ((anterior == null ? 0 : anterior.getMilisegundos()) + 900000) > chronometer.getBase()){
                    crono.stop();

                    timeElapsed = SystemClock.elapsedRealtime() - crono.getBase();

                    RealmQuery<Cronometro> query = realm.where(Cronometro.class);
                    query.equalTo("dia", registrodias.getInt("dia", 0));
                    Cronometro result = query.findFirst();

                    realm.beginTransaction();
                    result.setMilisegundos(timeElapsed);
                    result.setTiempoMax(true);
                    realm.copyToRealmOrUpdate(result);
                    realm.commitTransaction();

                    editor.putLong("milis", timeElapsed);
                    editor.putBoolean("tiempoMax", true);
                    editor.commit();
                    onFragmentInteraction("encontrado");
                }
            }
        });

        //Si es true el dia es el día que ha llegado hasta aquí.
        if(registrodias.getBoolean("encontrada", true)) {

            // Branch order matters: a found day wins over the welcome screen, which wins over a
            // timed-out day, and otherwise the search resumes. Here the clock shows the frozen
            // time but is not started, and the result screen for the day's colour comes back.
            crono.setBase(SystemClock.elapsedRealtime() - registrodias.getLong("milis", 0));
            timeElapsed = registrodias.getLong("milis", 0);

            ft = fm.beginTransaction();
            int dia = registrodias.getInt("dia", 0);

            // Colours repeat every three days: days 1 and 4 are "verde", days 2 and 5 "azul", and
            // days 3 and 6 "morado".
            if(dia == 1 || dia == 4){
                ft.replace(R.id.contenedor_juego, ConseguidoBeaconFragment.newInstance("verde")).commit();
            }else if(dia == 2 || dia == 5){
                ft.replace(R.id.contenedor_juego, ConseguidoBeaconFragment.newInstance("azul")).commit();
            }else if(dia == 3 || dia == 6){
                ft.replace(R.id.contenedor_juego, ConseguidoBeaconFragment.newInstance("morado")).commit();
                // Day 6 is the last: the final screen replaces the result screen at once, the
                // markers are hidden behind the red end banner, and "full" is set so that later
                // pauses save nothing.
                if (dia == 6){
                    ft = fm.beginTransaction();
                    ft.replace(R.id.contenedor_juego, new FinalJuegoFragment()).commit();

                    beacon1.setVisibility(View.INVISIBLE);
                    beacon2.setVisibility(View.INVISIBLE);
                    beacon3.setVisibility(View.INVISIBLE);
                    beacon4.setVisibility(View.INVISIBLE);
                    beacon5.setVisibility(View.INVISIBLE);
                    beacon6.setVisibility(View.INVISIBLE);
                    linea.setVisibility(View.INVISIBLE);
                    contenedor_beacons.setBackgroundColor(getResources().getColor(R.color.rojo));
                    tv_final_juego.setVisibility(View.VISIBLE);

                    editor.putBoolean("full", true);
                    editor.commit();
                }
            }


        }else if(registrodias.getBoolean("1vez",false)){
            // Welcome screen pending: the clock shows the saved start time but waits for
            // "comenzar" before it starts.
            crono.setBase(SystemClock.elapsedRealtime() - registrodias.getLong("milis", 0));

            ft = fm.beginTransaction();
            ft.replace(R.id.contenedor_juego, new ComenzarJuegoFragment()).commit();

        }else if(registrodias.getBoolean("tiempoMax", false)){
            // Limit reached but questions not yet answered: the clock stays frozen at the saved
            // time and the questions come back.
            crono.setBase(SystemClock.elapsedRealtime() - registrodias.getLong("milis", 0));
            crono.stop();
            timeElapsed = registrodias.getLong("milis", 0);
            ft = fm.beginTransaction();
            ft.replace(R.id.contenedor_juego, new PreguntasFragment()).commit();
        }else{

            // Search in progress: the clock resumes from the saved time, so time spent away from
            // the screen is not counted.
            ft = fm.beginTransaction();
            ft.replace(R.id.contenedor_juego, new BusquedaBeaconFragment()).commit();

            crono.setBase(SystemClock.elapsedRealtime() - registrodias.getLong("milis", 0));

            crono.start();
            crono.setTextColor(Color.RED);

        }

        // Colours the marker of each found day from the Realm records, using the same colours that
        // "preguntas" applies.
        RealmQuery<Cronometro> query = realm.where(Cronometro.class);
        RealmResults<Cronometro> r = query.greaterThan("dia", 0).lessThan("dia", 7).findAll();

        for(int i = 0; i < r.size(); i++){
            if(r.get(i).isEncontrada() && r.get(i).getDia() == 1){
                beacon1.setImageResource(R.drawable.green);
            }else if(r.get(i).isEncontrada() && r.get(i).getDia() == 2){
                beacon2.setImageResource(R.drawable.cyan);
            }else if(r.get(i).isEncontrada() && r.get(i).getDia() == 3){
                beacon3.setImageResource(R.drawable.blueberry);
            }else if(r.get(i).isEncontrada() && r.get(i).getDia() == 4){
                beacon4.setImageResource(R.drawable.green);
            }else if(r.get(i).isEncontrada() && r.get(i).getDia() == 5){
                beacon5.setImageResource(R.drawable.cyan);
            }else if(r.get(i).isEncontrada() && r.get(i).getDia() == 6){

            }
        }
    }

    /**
     * Removes the preview view, so that onResume adds a new one, and releases the camera if there is
     * one.
     */
    private void releaseCamera(){
        framelayout.removeAllViews();
        if(mCamera != null){
            mpreview.stopPreview();
            mCamera.lock();
            mCamera.release();
            // Clearing both references lets the next onResume open and wrap a new camera.
            mCamera = null;
            mpreview = null;
        }
    }

    /**
     * Moves the game on from a fragment's flag: "comenzar" starts the clock and the search,
     * "busqueda" shows the found screen, "encontrado" the questions, "preguntas" records the day's
     * result, and "conseguido" the final screen. Any other flag does nothing.
     */
    @Override
    public void onFragmentInteraction(String flag) {

        //Cuando el usuario acepta el mensaje de bienvenida sobre el juego
        if(flag.equals("comenzar")){

            // Clears the first-time flag in both stores, so onResume no longer shows the welcome
            // screen.
            realm.beginTransaction();
            result.setPrimeraVez(false);
            realm.copyToRealmOrUpdate(result);
            realm.commitTransaction();

            editor.putBoolean("1vez", false);
            editor.commit();

                // Counting starts from the saved time: 0 on day 1, and the previous day's end time
                // after that.
                crono.setBase(SystemClock.elapsedRealtime() - registrodias.getLong("milis", 0));

            crono.setTextColor(Color.RED);
            crono.start();
            ft = fm.beginTransaction();
            ft.replace(R.id.contenedor_juego, new BusquedaBeaconFragment()).commit();
        }else if(flag.equals("busqueda")){
            ft = fm.beginTransaction();
            ft.replace(R.id.contenedor_juego, new EncontradoBeaconFragment()).commit();
        }
        else if(flag.equals("encontrado")){

            // Only a timed-out day stops the clock here; a finished search keeps it running
            // through the questions.
            if(registrodias.getBoolean("tiempoMax",false)){
                crono.stop();
            }

            ft = fm.beginTransaction();
            ft.replace(R.id.contenedor_juego, new PreguntasFragment()).commit();
        }else if(flag.equals("preguntas")){

            crono.stop();
            long time = SystemClock.elapsedRealtime() - crono.getBase();
            RealmQuery<Cronometro> query = realm.where(Cronometro.class);
            query.equalTo("dia", registrodias.getInt("dia", 0));
            Cronometro result = query.findFirst();

            // With no limit hit, the result is the time right now. After a limit, timeElapsed
            // keeps the frozen time set by the tick listener or by onResume, so time spent on the
            // questions is not added. Example: limit at 900000 ms and questions answered at 960000
            // ms, so 900000 is stored.
            if (!result.isTiempoMax()) {
                crono.stop();
                crono.setTextColor(Color.WHITE);
                timeElapsed = time;
            }else{
                crono.stop();
                crono.setTextColor(Color.WHITE);
            }


            // Marks the day found in both stores; onResume then shows the result screen, and
            // onBackPressed moves to the next day.
            realm.beginTransaction();
            result.setMilisegundos(timeElapsed);
            result.setEncontrada(true);
            realm.copyToRealmOrUpdate(result);
            realm.commitTransaction();

            editor.putLong("milis", timeElapsed);
            editor.putBoolean("encontrada", true);
            editor.commit();

            int dia = registrodias.getInt("dia", 0);

            // The same colour cycle as in onResume, and the day's marker takes its colour at once.
            if(dia == 1 || dia == 4){
                ft = fm.beginTransaction();
                ft.replace(R.id.contenedor_juego, ConseguidoBeaconFragment.newInstance("verde")).commit();
                if (dia == 1){
                    beacon1.setImageResource(R.drawable.green);
                }else{
                    beacon4.setImageResource(R.drawable.green);
                }
            }else if(dia == 2 || dia == 5){
                ft = fm.beginTransaction();
                ft.replace(R.id.contenedor_juego, ConseguidoBeaconFragment.newInstance("azul")).commit();
                if (dia == 2){
                    beacon2.setImageResource(R.drawable.cyan);
                }else{
                    beacon5.setImageResource(R.drawable.cyan);
                }
            }else if(dia == 3 || dia == 6){

                ft = fm.beginTransaction();
                ft.replace(R.id.contenedor_juego, ConseguidoBeaconFragment.newInstance("morado")).commit();
                if (dia == 3){
                    beacon3.setImageResource(R.drawable.blueberry);
                }else{
                    // Day 6 goes straight on to the final screen, as it does in onResume.
                    ft = fm.beginTransaction();
                    ft.replace(R.id.contenedor_juego, new FinalJuegoFragment()).commit();

                    beacon1.setVisibility(View.INVISIBLE);
                    beacon2.setVisibility(View.INVISIBLE);
                    beacon3.setVisibility(View.INVISIBLE);
                    beacon4.setVisibility(View.INVISIBLE);
                    beacon5.setVisibility(View.INVISIBLE);
                    beacon6.setVisibility(View.INVISIBLE);
                    linea.setVisibility(View.INVISIBLE);
                    contenedor_beacons.setBackgroundColor(getResources().getColor(R.color.rojo));
                    tv_final_juego.setVisibility(View.VISIBLE);

                    editor.putBoolean("full", true);
                    editor.commit();
                }

            }

        }else if(flag.equals("conseguido")){
            // Shows the final screen and the end banner, and sets "full".
            ft = fm.beginTransaction();
            ft.replace(R.id.contenedor_juego, new FinalJuegoFragment()).commit();

            beacon1.setVisibility(View.INVISIBLE);
            beacon2.setVisibility(View.INVISIBLE);
            beacon3.setVisibility(View.INVISIBLE);
            beacon4.setVisibility(View.INVISIBLE);
            beacon5.setVisibility(View.INVISIBLE);
            beacon6.setVisibility(View.INVISIBLE);
            linea.setVisibility(View.INVISIBLE);
            contenedor_beacons.setBackgroundColor(getResources().getColor(R.color.rojo));
            tv_final_juego.setVisibility(View.VISIBLE);

            editor.putBoolean("full", true);
            editor.commit();
        }
    }


    @Override
    protected void onPause() {
            super.onPause();
            // Frees the camera on every pause; onResume opens it again.
            releaseCamera();
            crono.stop();
            // Measured before the branches, so the running-search case can store it.
            long time = SystemClock.elapsedRealtime() - crono.getBase();

            RealmQuery<Cronometro> query2 = realm.where(Cronometro.class);
            query2.equalTo("dia", registrodias.getInt("dia", 0));
            Cronometro result2 = query2.findFirst();

            // Nothing is saved while the welcome screen is pending, or once the game is complete
            // ("full"); in that case logging is the only action.
            if (!registrodias.getBoolean("1vez", true )) {
                if (registrodias.getBoolean("full", false)) {
                    Log.i("full", "Hola");
                }else if (registrodias.getBoolean("tiempoMax", false) || registrodias.getBoolean("encontrada", false))
                {
                    // After the limit, or once the day is found, the frozen time is stored, not the
                    // clock's reading.
                    editor.putLong("milis" , timeElapsed);
                    editor.commit();
                }
                else if (!onback) {
                    realm.beginTransaction();
                    result2.setMilisegundos(time);
                    realm.copyToRealmOrUpdate(result2);
                    realm.commitTransaction();

                    editor.putLong("milis", time);
                    editor.commit();
                }
            }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the instance opened in onCreate.
        realm.close();
    }

    @Override
    public void onBackPressed() {
        // Runs the default back handling first and then saves progress; onback is set so that the
        // onPause that follows does not store the clock again.
        super.onBackPressed();
        onback = true;
        // The time before stopping, used only when the search is still running.
        long time = SystemClock.elapsedRealtime() - crono.getBase();
        crono.stop();

        RealmQuery<Cronometro> query2 = realm.where(Cronometro.class);
        query2.equalTo("dia", registrodias.getInt("dia", 0));
        Cronometro result2 = query2.findFirst();

        // Game complete: only timeElapsed is refreshed from the preferences, and nothing is
        // stored.
        if (registrodias.getBoolean("full", false)) {
            timeElapsed = registrodias.getLong("milis", 0);
        } else {
            // Found day: advance. Example: on day 2, "dia" becomes 3, a day-3 record starts at day
            // 2's time with the welcome screen pending, and the preferences are reset to not found
            // with no limit.
            if (registrodias.getBoolean("encontrada", false)) {
                int dia = registrodias.getInt("dia", 0);
                // Day 6 does not advance; its record and "encontrada" are set to found again, so
                // onResume keeps showing the final screen.
                if (dia < 6) {
                    editor.putInt("dia", dia + 1);
                    editor.commit();
                }
                Cronometro cronoNew = new Cronometro();
                cronoNew.setEncontrada(false);
                // The finished day's frozen time becomes the next day's starting time on the
                // clock.
                cronoNew.setMilisegundos(timeElapsed);
                cronoNew.setDia(registrodias.getInt("dia", 0));

                editor.putBoolean("encontrada", false);
                editor.putBoolean("tiempoMax", false);
                editor.putLong("milis", timeElapsed);
                editor.commit();

                if (dia < 6) {
                    cronoNew.setPrimeraVez(true);
                    editor.putBoolean("1vez", true);
                    editor.commit();
                } else {
                    cronoNew.setEncontrada(true);
                    editor.putBoolean("encontrada", true);
                    editor.commit();
                }

                realm.beginTransaction();
                realm.copyToRealmOrUpdate(cronoNew);
                realm.commitTransaction();

            } else if (result2.isTiempoMax()) {
                // Timed out before answering: the record is written back as it is, and the frozen
                // time is saved.
                realm.beginTransaction();
                realm.copyToRealmOrUpdate(result2);
                realm.commitTransaction();
                editor.putLong("milis", timeElapsed);
                editor.commit();
            } else {
                // Search running: the live time is saved only after the welcome screen, and only
                // if the persisting helper does not report a pause.
                if (!registrodias.getBoolean("1vez", true)) {
                    if (!chronometerPersist.isPaused()) {
                        realm.beginTransaction();
                        result2.setMilisegundos(time);
                        realm.copyToRealmOrUpdate(result2);
                        realm.commitTransaction();

                        editor.putLong("milis", time);
                        editor.commit();
                    }
                }
            }
        }
    }

}
