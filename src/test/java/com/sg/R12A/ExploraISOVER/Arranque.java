package com.sg.R12A.ExploraISOVER;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its launcher does, under Robolectric (its host on this machine): prints what
 * the first screen shows and saves a picture of it as target/pantalla.png. With -Dclave=CODE it
 * enters that code at the login, then starts the app again and shows the screen that opens now
 * (target/pantalla-2.png). Not part of the test run: mvn -q test -Dtest=Arranque [-Dclave=CODE]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Arranque {

    @Test
    public void arrancar() throws IOException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        mostrar(activity, "target/pantalla.png");
        String clave = System.getProperty("clave");
        if (clave != null) {
            ((TextInputLayout) activity.findViewById(R.id.til_clave)).getEditText().setText(clave);
            activity.findViewById(R.id.entrar_button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowToast.getTextOfLatestToast() != null) {
                System.out.println("Aviso: " + ShadowToast.getTextOfLatestToast());
            }
            mostrar(Robolectric.buildActivity(MainActivity.class).setup().get(), "target/pantalla-2.png");
        }
    }

    private static void mostrar(Activity activity, String png) throws IOException {
        shadowOf(Looper.getMainLooper()).idle();
        View pantalla = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName());
        imprimir(pantalla);
        Bitmap bitmap = Bitmap.createBitmap(pantalla.getWidth(), pantalla.getHeight(), Bitmap.Config.ARGB_8888);
        pantalla.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Imagen: " + png);
    }

    /** Prints the text, or else the hint, of every visible view that shows one, in screen order. */
    private static void imprimir(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        CharSequence linea = null;
        if (view instanceof TextView) {
            TextView texto = (TextView) view;
            linea = texto.getText().length() > 0 ? texto.getText() : texto.getHint();
        } else if (view instanceof TextInputLayout) {
            linea = ((TextInputLayout) view).getHint();
        }
        if (linea != null && linea.length() > 0) {
            System.out.println(linea);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                imprimir(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
