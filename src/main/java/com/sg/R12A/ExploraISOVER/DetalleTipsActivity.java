/*
 * Shows a tip's detail screen, filling its title and body views from the "titulo" and "detalle"
 * intent extras; its back button calls onBackPressed to leave.
 */
package com.sg.R12A.ExploraISOVER;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class DetalleTipsActivity extends AppCompatActivity{

    TextView tv_detalle, tv_titulo;
    Button bt_volver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalle_tips);

        // A missing extra yields null, which setText shows as empty text.
        String detalle = getIntent().getStringExtra("detalle");
        String titulo = getIntent().getStringExtra("titulo");

        tv_detalle = findViewById(R.id.tv_detalle);
        tv_titulo = findViewById(R.id.tv_titulo);

        tv_detalle.setText(detalle);
        tv_titulo.setText(titulo);

        bt_volver = findViewById(R.id.bt_volver_detalle);
        // The on-screen button goes through onBackPressed, so it finishes the screen exactly as
        // the system back key does.
        bt_volver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
