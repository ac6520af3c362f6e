package com.pelronia.phrasalverbswp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.pelronia.phrasalverbswp.BaseDatos.SQLCrudHelperFavoritos;

/**
 * Lists the favourite verbs; a tapped one opens in Busqueda with the date it was added.
 */
public class Favoritos extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favoritos);

        final SQLCrudHelperFavoritos sqlFavorito = new SQLCrudHelperFavoritos(this);
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                R.layout.item_list_phrasal, R.id.tvIPhrasal, sqlFavorito.getPhrasalVerbs());
        ListView listFavoritos = (ListView) findViewById(R.id.listFavoritos);
        listFavoritos.setAdapter(adapter);
        listFavoritos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String verbo = adapter.getItem(position);
                Intent i = new Intent(Favoritos.this, Busqueda.class);
                i.putExtra("verbo", verbo);
                i.putExtra("fecha", sqlFavorito.getfechaFavorito(sqlFavorito.getIdVerbo(verbo)));
                startActivity(i);
            }
        });

        findViewById(R.id.btnBorrarTodos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sqlFavorito.deleteTodos();
                adapter.clear();
            }
        });
    }
}
