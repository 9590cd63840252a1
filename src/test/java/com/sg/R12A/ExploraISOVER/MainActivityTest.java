/*
 * Checks the main activity's login, menu, list and detail screens under Robolectric, and provides
 * the static helpers that JuegoActivityTest reuses. Each helper that clicks or reads the fragment
 * container first idles the main looper, so posted clicks and fragment transactions have finished
 * before anything is checked. State is read back from the app's SharedPreferences and, for the day
 * buttons, from the Cronometro records in Realm.
 */
package com.sg.R12A.ExploraISOVER;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.sg.R12A.ExploraISOVER.RealmObjects.Cronometro;
import com.sg.R12A.ExploraISOVER.fragments.LoginFragment;
import com.sg.R12A.ExploraISOVER.fragments.MenuPrincipalFragment;
import com.sg.R12A.ExploraISOVER.fragments.PlanFragment;
import com.sg.R12A.ExploraISOVER.fragments.TipsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static MainActivity start() {
        // setup() takes the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static Fragment screen(MainActivity activity) {
        // Idling first lets pending fragment transactions commit, so the container holds the
        // screen now showing.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.contenedor_principal);
    }

    static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void enterCode(MainActivity activity, String code) {
        ((TextInputLayout) activity.findViewById(R.id.til_clave)).getEditText().setText(code);
        click(activity, R.id.entrar_button);
    }

    /** The menu, reached through the login as a first user does. */
    static MainActivity menu() {
        MainActivity activity = start();
        // One of the codes the login accepts; after it, prefs "pass" holds "ok" and later starts
        // skip the login.
        enterCode(activity, "92837451");
        return activity;
    }

    static SharedPreferences prefs(String name) {
        // Reads the same private preference file the app writes, so tests see what the app stored.
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Test
    public void startShowsLoginUntilValidCodeWasOnceEntered() {
        assertTrue(screen(start()) instanceof LoginFragment);
        // Logging in once is remembered, so a fresh activity opens on the menu.
        menu();
        assertTrue(screen(start()) instanceof MenuPrincipalFragment);
    }

    @Test
    public void loginRejectsWrongOrEmptyCodeAndOpensMenuWithListedOne() {
        MainActivity activity = start();
        for (String code : new String[]{"12345678", ""}) {
            // Reset so the toast read below belongs to this attempt, not the previous one.
            ShadowToast.reset();
            enterCode(activity, code);
            assertEquals("Contraseña Incorrecta", ShadowToast.getTextOfLatestToast());
            assertTrue(screen(activity) instanceof LoginFragment);
            // A rejected code writes nothing under "pass".
            assertEquals("", prefs("pass").getString("pass", ""));
        }
        // A second accepted code, besides the one menu() uses.
        enterCode(activity, "05924412");
        assertTrue(screen(activity) instanceof MenuPrincipalFragment);
        assertEquals("ok", prefs("pass").getString("pass", ""));
    }

    @Test
    public void menuRowsAndIconsOpenTheirScreensAndBackReturns() {
        // Granted up front so the game row starts JuegoActivity directly instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity activity = menu();
        // Each row is paired with its icon, and both must open the same screen.
        int[][] rows = {{R.id.rl_tips, R.id.avion}, {R.id.rl_plan, R.id.calendario}};
        Class<?>[] screens = {TipsFragment.class, PlanFragment.class};
        for (int i = 0; i < rows.length; i++) {
            for (int id : rows[i]) {
                click(activity, id);
                assertTrue(screens[i].isInstance(screen(activity)));
                // Back pops the screen and returns to the menu, so every click starts from the
                // same state.
                activity.onBackPressed();
                assertTrue(screen(activity) instanceof MenuPrincipalFragment);
            }
        }
        for (int id : new int[]{R.id.rl_juego, R.id.juego}) {
            click(activity, id);
            assertEquals(JuegoActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void screenIsKeptWhenRecreatedAndAfterProcessDeath() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        enterCode(controller.get(), "92837451");
        click(controller.get(), R.id.rl_tips);
        // Recreating the activity keeps the open Tips screen on top, with the menu still under it
        // for back.
        controller.recreate();
        assertTrue(screen(controller.get()) instanceof TipsFragment);
        controller.get().onBackPressed();
        assertTrue(screen(controller.get()) instanceof MenuPrincipalFragment);

        Bundle estado = new Bundle();
        // The Bundle saved here is the only state handed to the new activity below; the login is
        // not entered again, yet the menu answers clicks.
        controller.pause().saveInstanceState(estado).stop();
        Realm.setDefaultConfiguration(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup(estado).get();
        click(activity, R.id.rl_plan);
        assertTrue(screen(activity) instanceof PlanFragment);
    }

    static List<String> groups(ExpandableListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            titles.add((String) list.getExpandableListAdapter().getGroup(i));
        }
        return titles;
    }

    /** Opens group g alone, clicks its child c and returns the intent that the click started. */
    static Intent clickChild(MainActivity activity, ExpandableListView list, int other, int g, int c) {
        // The list is expected to keep one group open, so opening g must collapse other.
        list.expandGroup(other);
        list.expandGroup(g);
        assertFalse(list.isGroupExpanded(other));
        assertTrue(list.isGroupExpanded(g));
        // Flat positions count every visible header and child, so the child's position is worked
        // out from its packed group/child pair; with only group 3 open, child 2 of group 3 sits at
        // 3 + 1 + 2 = 6.
        int position = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
        // Clicking by flat position triggers the list's child click handling, which starts the
        // detail activity read below.
        list.performItemClick(null, position, 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void tipsListFiveGroupsAndItemOpensItsOwnTip() {
        MainActivity activity = menu();
        click(activity, R.id.rl_tips);
        ExpandableListView list = activity.findViewById(R.id.lista_tips);
        assertEquals(Arrays.asList("GENERAL", "DOCUMENTACION", "SALUD", "COSTUMBRES", "EMERGENCIAS"), groups(list));
        // Group 3 is COSTUMBRES, with group 0 as the one to close; its child 2 is the Saludo tip.
        Intent intent = clickChild(activity, list, 0, 3, 2);
        assertEquals(DetalleTipsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Saludo", intent.getStringExtra("titulo"));
        assertEquals("De forma tradicional se juntan las manos sobre el pecho y se inclina ligeramente.",
                intent.getStringExtra("detalle"));
        click(activity, R.id.bt_volver);
        assertTrue(screen(activity) instanceof MenuPrincipalFragment);
    }

    @Test
    public void planListNineDaysAndItemOpensDayWithEntryText() {
        MainActivity activity = menu();
        click(activity, R.id.rl_plan);
        ExpandableListView list = activity.findViewById(R.id.lista_plan);
        List<String> days = groups(list);
        assertEquals(9, days.size());
        assertEquals("SÁBADO 08/04/2017", days.get(2));
        // Children are the plain Strings shown in the rows; the detail text sent on click is
        // longer, and only its start is checked.
        assertEquals("09:00h Visita a la ciudad de Hanoi", list.getExpandableListAdapter().getChild(2, 1));
        Intent intent = clickChild(activity, list, 0, 2, 1);
        assertEquals(DetallePlanActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("SÁBADO 08/04/2017", intent.getStringExtra("titulo"));
        assertTrue(intent.getStringExtra("detalle").startsWith("Salimos del hotel para visitar en la ciudad de Hanoi"));
        click(activity, R.id.bt_volver);
        assertTrue(screen(activity) instanceof MenuPrincipalFragment);
    }

    @Test
    public void detailScreensShowTituloAndDetalleAndVolverClosesThem() {
        // Both detail activities read the same two extras and the same view ids.
        for (Class<? extends Activity> detail : Arrays.asList(DetalleTipsActivity.class, DetallePlanActivity.class)) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), detail)
                    .putExtra("titulo", "Visado").putExtra("detalle", "Visado NO NECESARIO.");
            Activity activity = Robolectric.buildActivity(detail, intent).setup().get();
            assertEquals("Visado", ((TextView) activity.findViewById(R.id.tv_titulo)).getText().toString());
            assertEquals("Visado NO NECESARIO.", ((TextView) activity.findViewById(R.id.tv_detalle)).getText().toString());
            // Volver finishes the activity rather than opening another screen.
            activity.findViewById(R.id.bt_volver_detalle).performClick();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void juegoAsksForCameraAndStartsOnlyWhenGranted() {
        MainActivity activity = menu();
        click(activity, R.id.rl_juego);
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric records the permission request as a started activity, so that intent is
        // consumed here before the checks below.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        String[] camera = {Manifest.permission.CAMERA};
        // Results are delivered by hand, as no dialog is shown under Robolectric.
        activity.onRequestPermissionsResult(1, camera, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(screen(activity) instanceof MenuPrincipalFragment);
        activity.onRequestPermissionsResult(1, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(JuegoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dayButtonsResetShowAndAdvanceTheDay() {
        MainActivity activity = menu();
        Realm realm = Realm.getDefaultInstance();
        // A day-2 record holding 5000 ms, together with dia 2 in prefs, sets up the state that
        // button3 advances from.
        Cronometro dos = new Cronometro();
        dos.setDia(2);
        dos.setMilisegundos(5000);
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(dos);
        realm.commitTransaction();
        // commit() writes synchronously, so the activity reads 2 on the next click.
        prefs("registroDias").edit().putInt("dia", 2).commit();

        // button3 moves to day 3 and creates its record with day 2's time, marked as a first time
        // and not found.
        click(activity, R.id.button3);
        assertEquals(3, prefs("registroDias").getInt("dia", 0));
        Cronometro tres = realm.where(Cronometro.class).equalTo("dia", 3).findFirst();
        assertEquals(5000, tres.getMilisegundos());
        assertTrue(tres.isPrimeraVez());
        assertFalse(tres.isEncontrada());
        click(activity, R.id.button2);
        // button2 only reports the current day in a toast.
        assertEquals("Día: 3", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.button);
        assertEquals(0, prefs("registroDias").getInt("dia", 0));
        // button resets the day to 0 and reports it in a toast.
        assertEquals("Dia: 0", ShadowToast.getTextOfLatestToast());
    }
}
