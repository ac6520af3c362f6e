/*
 * Looks up a single phrasal verb through an SQLite helper and shows its one result in a list, with
 * favourite, speech and share actions on that result. A search can start in three ways: picking an
 * autocomplete suggestion, pressing the search button, or arriving with intent extras. Every
 * search path ends in setAdapterListView, which replaces listResult with the one lookup result.
 * The menu actions all read listResult.get(0), and onOptionsItemSelected only reaches them while
 * listResult is non-empty. The activity also loads a banner ad and an interstitial ad; the
 * interstitial is shown on back press if it has finished loading.
 */
package com.pelronia.phrasalverbswp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.gc.materialdesign.views.ButtonFlat;
import com.gc.materialdesign.widgets.SnackBar;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.pelronia.phrasalverbswp.BaseDatos.ISQLiteCrudHelper;
import com.pelronia.phrasalverbswp.BaseDatos.SQLCrudHelperEnglish;
import com.pelronia.phrasalverbswp.BaseDatos.SQLCrudHelperFavoritos;
import com.pelronia.phrasalverbswp.Controler.PhrasalBusquedaItemAdapter;
import com.pelronia.phrasalverbswp.Controler.Settings;
import com.pelronia.phrasalverbswp.Model.PhrasalBusquedaResult;
import com.pelronia.phrasalverbswp.Model.PhrasalEntity;

import java.util.ArrayList;
import java.util.Locale;

public class Busqueda extends ActionBarActivity {
    /**
     * Settings key that gets the value true when the user accepts the rate-to-unlock dialog.
     */
    final String desbloqueadoKey = "desbloqueado";

    Toolbar toolbar;
    AutoCompleteTextView autoComplete;
    ButtonFlat btnBuscar;
    ISQLiteCrudHelper sqliteHelper;
    /**
     * Built again on each sound tap, and released in onDestroy.
     */
    TextToSpeech textSpeech;
    /**
     * Holds at most the latest lookup result. It stays empty until the first search, or when the
     * locked-content dialog is cancelled, and the menu handler checks for that.
     */
    ArrayList<PhrasalBusquedaResult> listResult;
    InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_busqeda);
        //AD
        AdView mAdView = (AdView) findViewById(R.id.adViewBusqueda);
        // The same request object is used to load both the banner and the interstitial.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //full
        interstitial = new InterstitialAd(getBaseContext());
        interstitial.setAdUnitId(getResources().getString(R.string.full_ad));
        interstitial.loadAd(adRequest);

        autoComplete = (AutoCompleteTextView)findViewById(R.id.txtAutoCompleteVerbo);
        sqliteHelper = new SQLCrudHelperEnglish(this);
        // The full verb list feeds the suggestions and is used again to resolve a tapped
        // suggestion.
        final ArrayList<String> list = sqliteHelper.getPhrasalVerbs();
         listResult = new ArrayList<>();

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.select_dialog_item, list);

        autoComplete.setAdapter(adapter);

        autoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position i counts within the filtered suggestions, not the full list, so the
                // full list is searched by the tapped text instead.
                int seleted = list.indexOf(((TextView)view).getText().toString());
                setAdapterListView(list.get(seleted), null);
                ocultarTeclado();
            }
        });

        btnBuscar = (ButtonFlat)findViewById(R.id.btnBuscar);
        btnBuscar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input only marks the field with an error and runs no query.
                if(autoComplete.getText().toString().equals("")){
                    autoComplete.setError(
                            getResources().getString(R.string.validadcionBusqueda));
                }
                else if(!sqliteHelper.existPhrasal(autoComplete.getText().toString())){
                    // An unknown verb only shows a snackbar, so the previous result stays on
                    // screen.
                    new SnackBar(Busqueda.this,
                            String.format("El phrasal verb " + " '%s' " + "no existe en nuestra base de datos",
                                    autoComplete.getText().toString()),
                            "Aceptar", null).show();
                }
                else{
                    // Only verbs that existPhrasal confirmed reach the lookup.
                    ocultarTeclado();
                    setAdapterListView(autoComplete.getText().toString(),null);
                }
            }
        });

        toolbar = (Toolbar) findViewById(R.id.activity_my_toolbar);
        setSupportActionBar(toolbar);

        // Extras are checked in a fixed order: "bloqueado", then "fecha", then "verbo". For
        // example, extras holding both "fecha" and "verbo" show that verb with the label "Añadido
        // <fecha>". With "bloqueado", nothing is shown until the dialog is accepted.
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if(extras.containsKey("bloqueado")){
                // Locked content: ask the user to rate the app to unlock it
                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                builder.setTitle("Desbloquea este phrasal verb");
                builder.setMessage("Califica está aplicación y desbloquea el contenido, no te tomará ni 5 segundos :)");
                builder.setPositiveButton(getResources().getString(R.string.aceptar),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Accepting opens the store page for this package, saves the
                                // unlocked flag, and then shows the verb passed in the extras.
                                Intent i2 =
                                        new Intent(Intent.ACTION_VIEW);
                                i2.setData(Uri.parse("market://details?id=com.pelronia.phrasalverbswp"));
                                startActivity(i2);
                                Settings settings = new Settings(Busqueda.this);
                                settings.add(desbloqueadoKey, true);
                                setAdapterListView(extras.getString("verbo"),null);
                            }
                        });
                // Cancelling leaves listResult empty, so the menu actions keep asking for a
                // search.
                builder.setNegativeButton(getResources().getString(R.string.cancelar), null);
                AlertDialog dialog =builder.create();
                dialog.show();
            }
            else if(extras.containsKey("fecha")){
                setAdapterListView(extras.getString("verbo"),
                        String.format("Añadido %s", extras.getString("fecha")));
            }
            else if(extras.containsKey("verbo")){
                setAdapterListView(extras.getString("verbo"), null);
            }
        }
    }

    /**
     * Clears listResult, adds the single result from buscar, and sets a fresh adapter on the list
     * view each time. A null fecha leaves the adapter's date unset.
     */
    private void setAdapterListView(String verbo, String fecha){
        listResult.clear();
        listResult.add(sqliteHelper.buscar(verbo));
        PhrasalBusquedaItemAdapter busquedaAdapter = new PhrasalBusquedaItemAdapter(this, R.layout.item_busqueda, listResult);
        if(fecha != null){
            busquedaAdapter.setFecha(fecha);
        }
        ListView listBusquedaResult = (ListView)findViewById(R.id.listBusquedaResult);
        listBusquedaResult.setAdapter(busquedaAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_busqeda, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The empty check comes before the item id is tested, so any menu item tapped before a
        // search only shows the prompt.
        if(listResult.isEmpty()){
            new SnackBar(this,
                    getResources().getString(R.string.realizaBusqueda),
                    "Aceptar", null).show();
        }
        else if(id == R.id.action_favorito){
            addFavorito();
        }
        else if(id == R.id.action_sound){
            iniciarSpeech();
        }
        else if(id == R.id.action_share){
            share();
        }

        // Reached for every item, including handled ones, so the result of the superclass method
        // is what gets returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The ad is shown only if it has already loaded; the superclass call then runs either way.
        if(interstitial.isLoaded()){
            interstitial.show();
        }
        super.onBackPressed();
    }

    private void share(){
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // The subject is the verb, and the body is the verb, two spaces, then its English meaning.
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, listResult.get(0).getVerbo());
        sendIntent.putExtra(Intent.EXTRA_TEXT,
                listResult.get(0).getVerbo() + "  " + listResult.get(0).getSig_english());

        startActivity(Intent.createChooser(sendIntent, "Compartir por"));
    }

    private void ocultarTeclado(){
        // With no focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void addFavorito(){
        if(listResult.size() > 0){
            // Favourites are keyed by the verb's id, which the English helper looks up from the
            // shown verb text.
            final int id_verbo = sqliteHelper.getIdVerbo(listResult.get(0).getVerbo());

            final SQLCrudHelperFavoritos sqlFavorito =
                    new SQLCrudHelperFavoritos(this);
            // An existing favourite triggers a confirmation, and accepting it deletes the
            // favourite. This makes the action a toggle.
            if(sqlFavorito.existsFavorito(id_verbo)){
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.detectadoTitle));
                builder.setMessage(getResources().getString(R.string.detectadoContent));
                builder.setPositiveButton(getResources().getString(R.string.aceptar),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                sqlFavorito.deleteUno(id_verbo);
                            }
                        });
                builder.setNegativeButton(getResources().getString(R.string.cancelar), null);
                builder.show();
            }
            else{
                // A new favourite is stored from an entity that has only its id set.
                PhrasalEntity entity = new PhrasalEntity();
                entity.setId(id_verbo);
                sqlFavorito.agregar(entity);
                new SnackBar(this,
                        getResources().getString(R.string.agregadoFavorito),
                        getResources().getString(R.string.aceptar), null).show();
            }

        }
    }

    @Override
    protected void onDestroy() {
        // Releases the last engine built by iniciarSpeech, if one was ever created.
        if(textSpeech != null){
            textSpeech.shutdown();
        }
        super.onDestroy();
    }

    private void iniciarSpeech(){
        // A new engine is built on each tap, and the previous one is shut down. The language and
        // the dialog wait for onInit, because the engine is not usable before it.
        if(textSpeech != null){
            textSpeech.shutdown();
        }
        textSpeech = new TextToSpeech(this,new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if(status == TextToSpeech.SUCCESS){
                    // A missing or unsupported US English voice ends with a snackbar, and no
                    // dialog is shown.
                    int result = textSpeech.setLanguage(Locale.US);

                    if(result == TextToSpeech.LANG_MISSING_DATA
                            || result == TextToSpeech.LANG_NOT_SUPPORTED){
                        new SnackBar(Busqueda.this,
                                getResources().getString(R.string.noTextSpeech),
                                getResources().getString(R.string.aceptar), null).show();
                    }
                    else{
                        // The item order (verb, meaning, example) must match cases 0 to 2 of the
                        // switch below.
                        if(listResult.size() > 0){

                            AlertDialog.Builder builder = new AlertDialog.Builder(Busqueda.this);
                            builder.setTitle(Busqueda.this.getResources().getString(R.string.escuchar));
                            builder.setItems(
                                    new String[]{Busqueda.this.getResources().getString(R.string.phrasal),
                                            Busqueda.this.getResources().getString(R.string.significado),
                                            Busqueda.this.getResources().getString(R.string.ejemplo)},
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            switch (i){
                                                case 0:
                                                    // QUEUE_FLUSH drops any speech already in progress,
                                                    // so a new choice interrupts the previous one.
                                                    textSpeech.speak(listResult.get(0).getVerbo(), TextToSpeech.QUEUE_FLUSH, null);
                                                    break;
                                                case 1:
                                                    textSpeech.speak(listResult.get(0).getSig_english(), TextToSpeech.QUEUE_FLUSH, null);
                                                    break;
                                                case 2:
                                                    textSpeech.speak(listResult.get(0).getEjem_en(), TextToSpeech.QUEUE_FLUSH, null);
                                                    break;
                                            }
                                        }
                                    });
                            builder.show();
                        }
                    }
                }
            }
        });
    }
}
