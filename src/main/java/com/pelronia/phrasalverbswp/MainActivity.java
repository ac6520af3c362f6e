package com.pelronia.phrasalverbswp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.pelronia.phrasalverbswp.Controler.CrearBaseAsync;
import com.pelronia.phrasalverbswp.io.TraductorImplentation;

/**
 * The launcher: fills the database on the first start and shows the verb list, which the text
 * field filters, opens the favourites and translates between Spanish and English.
 */
public class MainActivity extends ActionBarActivity {
    CrearBaseAsync crearBase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        crearBase = new CrearBaseAsync();
        crearBase.setContext(this);
        crearBase.setActivity(this);
        crearBase.execute();

        EditText txtBuscar = (EditText) findViewById(R.id.txtBuscar);
        txtBuscar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The adapter exists once CrearBaseAsync has loaded the list.
                if (crearBase.adapter != null) {
                    crearBase.adapter.buscar(s.toString());
                }
            }
        });

        findViewById(R.id.btnFavoritos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, Favoritos.class));
            }
        });

        final EditText txtFrom = (EditText) findViewById(R.id.txtFrom);
        // Position 0 translates Spanish to English, 1 English to Spanish.
        final Spinner spinnerIdioma = (Spinner) findViewById(R.id.spinnerIdioma);
        findViewById(R.id.btnTraducir).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new TraductorImplentation(MainActivity.this).getText(txtFrom.getText().toString(),
                        spinnerIdioma.getSelectedItemPosition());
            }
        });
    }
}
