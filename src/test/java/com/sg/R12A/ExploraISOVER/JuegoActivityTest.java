/*
 * Drives the game screen under Robolectric. Each test reaches the menu through the login, opens
 * JuegoActivity from the intent that the menu's game row starts, and steps through the fragments
 * in contenedor_juego. Time only moves when the main looper is idled, so idleFor advances the
 * chronometer and timers by exact amounts. Beacons are faked by handing scan results straight to
 * the registered Bluetooth LE callbacks. Results are checked in the fragment shown, in the
 * registroDias preferences and in each day's Cronometro record in Realm.
 */
package com.sg.R12A.ExploraISOVER;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import com.sg.R12A.ExploraISOVER.RealmObjects.Cronometro;
import com.sg.R12A.ExploraISOVER.fragments.juego.BusquedaBeaconFragment;
import com.sg.R12A.ExploraISOVER.fragments.juego.ComenzarJuegoFragment;
import com.sg.R12A.ExploraISOVER.fragments.juego.ConseguidoBeaconFragment;
import com.sg.R12A.ExploraISOVER.fragments.juego.EncontradoBeaconFragment;
import com.sg.R12A.ExploraISOVER.fragments.juego.FinalJuegoFragment;
import com.sg.R12A.ExploraISOVER.fragments.juego.PreguntasFragment;
import com.sg.R12A.ExploraISOVER.utils.CameraPreview;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import io.realm.Realm;

import static com.sg.R12A.ExploraISOVER.MainActivityTest.click;
import static com.sg.R12A.ExploraISOVER.MainActivityTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JuegoActivityTest {

    private MainActivity menu;
    /**
     * startGame replaces this controller, so a test that starts a second game first pauses, stops
     * and destroys the old one.
     */
    private ActivityController<JuegoActivity> game;
    /**
     * Clock reading taken just before Comenzar; it is the zero for jugado().
     */
    private long comienzo;

    @Before
    public void setUp() {
        // With the permission already granted, the game row starts JuegoActivity at once instead
        // of asking for it first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Bluetooth is switched on before each test; beacon() feeds the scan callbacks registered
        // on this same default adapter.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        menu = MainActivityTest.menu();
    }

    /** Starts the game from the menu's Juego row. */
    private JuegoActivity startGame() {
        click(menu, R.id.rl_juego);
        // The intent is taken from the menu's shadow, so the game gets exactly the extras the menu
        // put on it.
        game = Robolectric.buildActivity(JuegoActivity.class, shadowOf(menu).getNextStartedActivity()).setup();
        return game.get();
    }

    private Fragment screen() {
        // Running due tasks without moving the clock lets pending fragment transactions commit
        // before the container is read.
        idle(Duration.ZERO);
        return game.get().getSupportFragmentManager().findFragmentById(R.id.contenedor_juego);
    }

    private static void idle(Duration time) {
        // In Robolectric's paused looper mode this both runs due tasks and moves SystemClock
        // forward by the given time.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    private void press(int id) {
        game.get().findViewById(id).performClick();
        idle(Duration.ZERO);
    }

    private String text(int id) {
        return ((TextView) game.get().findViewById(id)).getText().toString();
    }

    private static Cronometro record(int dia) {
        return Realm.getDefaultInstance().where(Cronometro.class).equalTo("dia", dia).findFirst();
    }

    private static long elapsed(Chronometer crono) {
        return SystemClock.elapsedRealtime() - crono.getBase();
    }

    /** An Eddystone-UID advertisement with the given instance, calibrated at -21 dBm at 0 m. */
    private static void beacon(String instance, int rssi) {
        // The record is a fixed 31-byte array: the head goes first, and every byte not written
        // below stays zero.
        byte[] bytes = new byte[31];
        byte[] head = {2, 1, 6, 3, 3, (byte) 0xAA, (byte) 0xFE, 23, 0x16, (byte) 0xAA, (byte) 0xFE, 0x00, -21};
        System.arraycopy(head, 0, bytes, 0, head.length);
        for (int i = 0; i < 6; i++) {
            // Each pair of hex digits becomes one byte placed after the head; with its 13 bytes,
            // "ddbce9d32880" fills indexes 23 to 28, starting with 0xDD.
            bytes[head.length + 10 + i] = (byte) Integer.parseInt(instance.substring(2 * i, 2 * i + 2), 16);
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        ScanResult result = new ScanResult(adapter.getRemoteDevice("00:11:22:33:44:55"),
                ScanRecord.parseFromBytes(bytes), rssi, SystemClock.elapsedRealtimeNanos());
        for (ScanCallback callback : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
        idle(Duration.ZERO);
    }

    /** Presses Comenzar, noting when the day's clock started. */
    private void comenzar() {
        // Read before pressing, and since the clock moves only when the looper is idled, jugado()
        // matches the game's clock to the millisecond.
        comienzo = SystemClock.elapsedRealtime();
        press(R.id.bt_comenzar);
    }

    /** The time played since Comenzar. */
    private long jugado() {
        return SystemClock.elapsedRealtime() - comienzo;
    }

    /** Day 1 from the welcome to its question, with the clock moved on by the given time. */
    private void playDayOneToQuestion(Duration time) {
        startGame();
        comenzar();
        idle(time);
        // Day one's instance at -60 dBm opens the found screen, whose guardar button then leads to
        // the question.
        beacon("ddbce9d32880", -60);
        press(R.id.bt_guardar);
    }

    private int imageOf(int id) {
        // The shadow keeps the resource id the drawable was loaded from, which is what the
        // comparisons with R.drawable values rely on.
        return shadowOf(((ImageView) game.get().findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void firstStartSeedsDayOneShowsWelcomeAndComenzarStartsSearch() {
        JuegoActivity activity = startGame();
        // Each default is the opposite of the expected value, so an assertion fails if the key was
        // never written.
        assertEquals(1, prefs("registroDias").getInt("dia", 0));
        assertTrue(prefs("registroDias").getBoolean("1vez", false));
        assertFalse(prefs("registroDias").getBoolean("encontrada", true));
        assertTrue(record(1).isPrimeraVez());
        assertTrue(screen() instanceof ComenzarJuegoFragment);
        assertTrue(((ViewGroup) activity.findViewById(R.id.camera_preview)).getChildAt(0) instanceof CameraPreview);

        comenzar();
        assertTrue(screen() instanceof BusquedaBeaconFragment);
        Chronometer crono = activity.findViewById(R.id.cronometro);
        assertEquals(Color.RED, crono.getCurrentTextColor());
        idle(Duration.ofSeconds(5));
        assertEquals(jugado(), elapsed(crono));
        assertFalse(prefs("registroDias").getBoolean("1vez", true));
        assertFalse(record(1).isPrimeraVez());
        assertEquals(1, shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks().size());
    }

    @Test
    public void searchShowsDistanceToTodaysBeaconAndFindsItUnderOneMetre() {
        startGame();
        comenzar();
        String searching = text(R.id.tv_donde_esta_beacon);
        assertEquals("Encuentra la esmeralda", text(R.id.tv_encuentra_esmeralda));
        beacon("df84c3838351", -30);
        // A beacon with another instance leaves the distance text as it was and keeps the search
        // open.
        assertEquals(searching, text(R.id.tv_donde_esta_beacon));
        assertTrue(screen() instanceof BusquedaBeaconFragment);
        // At -72 dBm the text reports about 3 metres and the search stays open; -60 dBm then opens
        // the found screen.
        beacon("ddbce9d32880", -72);
        assertEquals("Estás aprox. a 3 metros.", text(R.id.tv_donde_esta_beacon));
        assertTrue(screen() instanceof BusquedaBeaconFragment);
        beacon("ddbce9d32880", -60);
        assertTrue(screen() instanceof EncontradoBeaconFragment);
    }

    @Test
    public void distanceRoundsToWholeMetresWithNoGap() {
        BusquedaBeaconFragment busqueda = new BusquedaBeaconFragment();
        // Pairs on either side of a half metre (2.4/2.5, 9.4/9.5, 10.4/10.5, 15.4/15.5) check that
        // each value rounds up at exactly .5.
        double[] metres = {0.5, 1, 2.4, 2.5, 9.4, 9.5, 10.4, 10.5, 11.5, 15.4, 15.5, 0};
        int[] shown = {0, 2, 2, 3, 9, 10, 10, 11, 12, 15, 16, 16};
        for (int i = 0; i < metres.length; i++) {
            assertEquals("at " + metres[i] + " m", shown[i], busqueda.distancia(metres[i]));
        }
    }

    @Test
    public void foundScreenShowsTheDaysGemAndGuardarOpensQuestion() {
        startGame();
        comenzar();
        beacon("ddbce9d32880", -60);
        assertEquals("¡Has encontrado la esmeralda!", text(R.id.textView));
        assertEquals(R.drawable.green, imageOf(R.id.beacon_img));
        press(R.id.bt_guardar);
        assertTrue(screen() instanceof PreguntasFragment);
        assertEquals("¿Cuál es el origen del nombre Vietnam?", text(R.id.pregunta));
    }

    @Test
    public void wrongAnswerShowsFalloAndRightOneStoresTimeAndLightsBeacon() {
        playDayOneToQuestion(Duration.ofSeconds(42));
        // Answer 1 is wrong for day one: the error shows, the question stays and nothing is marked
        // found.
        press(R.id.tv_respuesta1);
        assertEquals("Respuesta incorrecta, inténtalo de nuevo", text(R.id.tv_error));
        assertTrue(screen() instanceof PreguntasFragment);
        assertFalse(prefs("registroDias").getBoolean("encontrada", true));

        // Taken before the right answer; with 42 s idled after Comenzar it is exactly 42000 ms,
        // which both stores must then hold.
        long jugado = jugado();
        press(R.id.tv_respuesta3);
        assertTrue(screen() instanceof ConseguidoBeaconFragment);
        assertEquals("¡Has conseguido la esmeralda!", text(R.id.tv_gema));
        assertEquals(jugado, prefs("registroDias").getLong("milis", 0));
        assertTrue(prefs("registroDias").getBoolean("encontrada", false));
        assertEquals(jugado, record(1).getMilisegundos());
        assertTrue(record(1).isEncontrada());
        // Day 1's beacon is the ImageView with the id beacon5.
        assertEquals(R.drawable.green, imageOf(R.id.beacon5));
    }

    @Test
    public void backAfterFoundDayStartsNextDayWithTimeCarriedOver() {
        playDayOneToQuestion(Duration.ofSeconds(42));
        long jugado = jugado();
        press(R.id.tv_respuesta3);
        // Back on the gem screen closes the day; the activity is then torn down so the next
        // startGame builds a fresh one.
        game.get().onBackPressed();
        game.pause().stop().destroy();
        assertEquals(2, prefs("registroDias").getInt("dia", 0));
        assertEquals(jugado, prefs("registroDias").getLong("milis", 0));
        assertEquals(jugado, record(2).getMilisegundos());
        assertFalse(record(2).isEncontrada());

        JuegoActivity activity = startGame();
        assertTrue(screen() instanceof ComenzarJuegoFragment);
        // The welcome shows the carried time before any play: 42000 ms becomes 42 s, which
        // formatElapsedTime renders as "00:42".
        assertEquals(DateUtils.formatElapsedTime(jugado / 1000), ((Chronometer) activity.findViewById(R.id.cronometro)).getText().toString());
        assertEquals(R.drawable.green, imageOf(R.id.beacon5));
        press(R.id.bt_comenzar);
        assertEquals("Encuentra la turquesa", text(R.id.tv_encuentra_esmeralda));
    }

    @Test
    public void pauseSavesTheTimeAndResumeGoesOnFromIt() {
        JuegoActivity activity = startGame();
        comenzar();
        idle(Duration.ofSeconds(30));
        long antes = jugado();
        // The saved value must fall between the readings taken just before and just after the
        // pause.
        game.pause();
        long guardado = prefs("registroDias").getLong("milis", 0);
        assertTrue(guardado >= antes && guardado <= jugado());
        assertEquals(guardado, record(1).getMilisegundos());
        idle(Duration.ofSeconds(10));
        long reanudado = SystemClock.elapsedRealtime();
        game.resume();
        assertTrue(screen() instanceof BusquedaBeaconFragment);
        idle(Duration.ofSeconds(5));
        long reloj = elapsed(activity.findViewById(R.id.cronometro));
        // After 30 s played, 10 s paused and 5 s resumed, the clock reads about 35000 ms, not
        // 45000: the paused time is skipped and play goes on from the saved time.
        assertTrue(reloj >= guardado + 5000 && reloj <= guardado + SystemClock.elapsedRealtime() - reanudado);
    }

    @Test
    public void clockStopsAtFifteenMinutesAndQuestionKeepsThatTime() {
        JuegoActivity activity = startGame();
        comenzar();
        // One second past the 15-minute limit opens the question on its own and freezes the clock
        // at "15:00".
        idle(Duration.ofMinutes(15).plusSeconds(1));
        assertTrue(screen() instanceof PreguntasFragment);
        assertEquals("15:00", ((Chronometer) activity.findViewById(R.id.cronometro)).getText().toString());
        assertTrue(prefs("registroDias").getBoolean("tiempoMax", false));
        assertTrue(record(1).isTiempoMax());
        long limite = prefs("registroDias").getLong("milis", 0);
        // The stored time is the 900000 ms limit plus less than one second of overshoot.
        assertTrue(limite >= 900000 && limite < 901000);
        idle(Duration.ofMinutes(1));
        press(R.id.tv_respuesta3);
        // A minute spent on the question, then the right answer, leaves that time unchanged.
        assertEquals(limite, record(1).getMilisegundos());
        assertEquals(limite, prefs("registroDias").getLong("milis", 0));
    }

    @Test
    public void dayAfterTimeLimitResumesItsSearchWithItsTime() {
        startGame();
        comenzar();
        idle(Duration.ofMinutes(15).plusSeconds(1));
        press(R.id.tv_respuesta3);
        long limite = prefs("registroDias").getLong("milis", 0);
        game.get().onBackPressed();
        game.pause().stop().destroy();

        startGame();
        comenzar();
        idle(Duration.ofMinutes(2));
        game.pause();
        long guardado = prefs("registroDias").getLong("milis", 0);
        // Day two adds to the carried limit: after 2 minutes the stored time is at least limite +
        // 120000 ms.
        assertTrue(guardado >= limite + 120000 && guardado <= limite + jugado());
        assertEquals(guardado, record(2).getMilisegundos());
        game.resume();
        // Although the stored total is past 15 minutes, resuming reopens the search, not the
        // question.
        assertTrue(screen() instanceof BusquedaBeaconFragment);
        idle(Duration.ofMinutes(13).plusSeconds(1));
        // 2 minutes before the pause plus 13 minutes 1 second after it make 15 minutes 1 second of
        // day-two play, and by then the question shows.
        assertTrue(screen() instanceof PreguntasFragment);
    }

    @Test
    public void foundDayKeepsItsTimeThroughPauseAndProcessDeath() {
        playDayOneToQuestion(Duration.ofSeconds(42));
        long jugado = jugado();
        press(R.id.tv_respuesta3);
        idle(Duration.ofMinutes(1));
        Bundle estado = new Bundle();
        game.pause().saveInstanceState(estado).stop();
        assertEquals(jugado, prefs("registroDias").getLong("milis", 0));
        assertEquals(jugado, record(1).getMilisegundos());

        Realm.setDefaultConfiguration(null);
        // The activity is rebuilt only from the saved Bundle, after the test has cleared the
        // default Realm configuration, and it still opens on the gem screen.
        game = Robolectric.buildActivity(JuegoActivity.class).setup(estado);
        assertTrue(screen() instanceof ConseguidoBeaconFragment);
        game.get().onBackPressed();
        game.pause().stop().destroy();
        assertEquals(jugado, prefs("registroDias").getLong("milis", 0));
        assertEquals(jugado, record(2).getMilisegundos());
    }

    /**
     * Checks shared by the two ways of reaching the end of the game.
     */
    private void assertEndScreen() {
        assertTrue(screen() instanceof FinalJuegoFragment);
        for (int id : new int[]{R.id.beacon1, R.id.beacon2, R.id.beacon3, R.id.beacon4, R.id.beacon5, R.id.beacon6, R.id.linea}) {
            assertEquals(View.INVISIBLE, game.get().findViewById(id).getVisibility());
        }
        assertEquals(View.VISIBLE, game.get().findViewById(R.id.tv_contenedor_beacons).getVisibility());
        assertEquals(game.get().getResources().getColor(R.color.rojo),
                ((ColorDrawable) game.get().findViewById(R.id.contenedor_beacons).getBackground()).getColor());
        assertTrue(prefs("registroDias").getBoolean("full", false));
    }

    @Test
    public void gemScreenButtonShowsEndScreen() {
        playDayOneToQuestion(Duration.ZERO);
        press(R.id.tv_respuesta3);
        press(R.id.bt_conseguido);
        assertEndScreen();
    }

    @Test
    public void daySixAnsweredShowsEndScreen() {
        startGame();
        // Back on the day-one welcome closes the game so the menu's day buttons can be used.
        game.get().onBackPressed();
        game.pause().stop().destroy();
        for (int i = 0; i < 5; i++) {
            // Each click of button3 advances the day by one, so five clicks move from day 1 to day
            // 6.
            click(menu, R.id.button3);
        }
        startGame();
        comenzar();
        beacon("0346ccbbeb8e", -60);
        press(R.id.bt_guardar);
        // Day six's right answer is the second one, and it goes straight to the end screen.
        press(R.id.tv_respuesta2);
        assertEndScreen();
    }

    @Test
    public void newGameAfterReiniciarDiaMovesToDayTwoOnBack() {
        playDayOneToQuestion(Duration.ZERO);
        press(R.id.tv_respuesta3);
        press(R.id.bt_conseguido);
        game.get().onBackPressed();
        game.pause().stop().destroy();
        // The menu's button resets the day to 0.
        click(menu, R.id.button);

        // After the reset, the game again plays as day one, with day one's beacon and answer.
        playDayOneToQuestion(Duration.ZERO);
        press(R.id.tv_respuesta3);
        game.get().onBackPressed();
        game.pause().stop().destroy();
        assertEquals(2, prefs("registroDias").getInt("dia", 0));
        startGame();
        assertTrue(screen() instanceof ComenzarJuegoFragment);
    }
}
