/*
 * Builds the phrasal-verb database on first run and then fills the verb list screen. The caller
 * must call setContext and setActivity before execute, because onPreExecute opens a progress
 * dialog on the context and the click handler reads the Settings created in setActivity.
 * doInBackground checks only the English table. If that table is not yet created, it loads the
 * English, Spanish and Portuguese dictionaries into their own tables in one pass. onPostExecute
 * runs on the UI thread: it closes the dialog, loads and sorts the English verbs, and binds them
 * to the list through a swing-in animation adapter, and tapping a row opens Busqueda.
 */
package com.pelronia.phrasalverbswp.Controler;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.nhaarman.listviewanimations.appearance.simple.SwingBottomInAnimationAdapter;
import com.pelronia.phrasalverbswp.BaseDatos.ISQLiteCrudHelper;
import com.pelronia.phrasalverbswp.BaseDatos.SQLCrudHelperEnglish;
import com.pelronia.phrasalverbswp.BaseDatos.SQLCrudHelperPortuguese;
import com.pelronia.phrasalverbswp.BaseDatos.SQLCrudHelperSpanish;
import com.pelronia.phrasalverbswp.Busqueda;
import com.pelronia.phrasalverbswp.Dictionary.English;
import com.pelronia.phrasalverbswp.Dictionary.Phrasalverbs;
import com.pelronia.phrasalverbswp.Dictionary.Portuguese;
import com.pelronia.phrasalverbswp.Dictionary.Spanish;
import com.pelronia.phrasalverbswp.Model.PhrasalEntity;
import com.pelronia.phrasalverbswp.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public class CrearBaseAsync extends AsyncTask<Void,String,Void> {
    ProgressDialog progressDialog;
    /**
     * Stays null until onPostExecute builds it, so callers can read it only after the task has
     * finished.
     */
    public   PhrasalVerItemAdapter adapter;
    Context context;
    Activity activity;
    Settings settings;

    /**
     * Settings key that unlocks every entry; while it reads false, some list positions open in
     * locked mode.
     */
    final String desbloqueadoKey = "desbloqueado";

    public CrearBaseAsync() {

    }

    public void setActivity(Activity activity) {
        this.activity = activity;
        // The click handler in onPostExecute reads this Settings, so setActivity has to run before
        // the list can be tapped.
        this.settings = new Settings(activity);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Uses the context passed to setContext, so that call must come before execute. The dialog
        // cannot be cancelled, which holds the user on this screen until the build finishes.
        progressDialog=new ProgressDialog(context);
        progressDialog.setMessage(context.getResources().getString(R.string.creandoEspaniol));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected Void doInBackground(Void... params) {
        ISQLiteCrudHelper sqlHelperEnglish = new SQLCrudHelperEnglish(context);

        // Only the English table is checked. The Spanish and Portuguese tables are filled in the
        // same branch, so all three tables are created together or none are.
        if(!sqlHelperEnglish.baseCreada()){
            ArrayList<PhrasalEntity> arrayListPhrasal = new ArrayList<PhrasalEntity>();

            Phrasalverbs english = new English();
            english.crearDictionary();
            // Each meaning key is the verb itself. The example is looked up with the same key, so
            // a verb that has no example gets a null example. English entries are given no id.
            for(Map.Entry<String, String> verb : english.getSignificado().entrySet()) {
                PhrasalEntity phrasalVerb = new PhrasalEntity();
                phrasalVerb.setVerbo(verb.getKey());
                phrasalVerb.setSignificado(verb.getValue());
                phrasalVerb.setEjemplo(english.getEjemplos().get(verb.getKey()));
                arrayListPhrasal.add(phrasalVerb);
            }
            sqlHelperEnglish.agregarMultiple(arrayListPhrasal);
            // Emptied so the Spanish pass starts with an empty list.
            arrayListPhrasal.clear();
            // ESPAÑOL
            ISQLiteCrudHelper sqlHelperSpanish = new SQLCrudHelperSpanish(context);
            Phrasalverbs spanish = new Spanish();
            spanish.crearDictionary();
            // Spanish ids run from 1 in the map's iteration order. For example, three entries get
            // the ids 1, 2 and 3.
            int cont=1;
            for(Map.Entry<String, String> verb : spanish.getSignificado().entrySet()) {
                PhrasalEntity phrasalVerb = new PhrasalEntity();
                phrasalVerb.setVerbo(verb.getKey());
                phrasalVerb.setSignificado(verb.getValue());
                phrasalVerb.setEjemplo(spanish.getEjemplos().get(verb.getKey()));
                phrasalVerb.setId(cont);
                arrayListPhrasal.add(phrasalVerb);
                cont++;
            }
            sqlHelperSpanish.agregarMultiple(arrayListPhrasal);
            arrayListPhrasal.clear();

            ISQLiteCrudHelper sqlHelperPortuguese = new SQLCrudHelperPortuguese(context);
            Phrasalverbs portuguese = new Portuguese();
            portuguese.crearDictionary();
            // Set back to 1 so the Portuguese ids also start at 1, whatever the Spanish count was.
            cont=1;
            for(Map.Entry<String, String> verb : portuguese.getSignificado().entrySet()) {
                PhrasalEntity phrasalVerb = new PhrasalEntity();
                phrasalVerb.setVerbo(verb.getKey());
                phrasalVerb.setSignificado(verb.getValue());
                phrasalVerb.setEjemplo(portuguese.getEjemplos().get(verb.getKey()));
                phrasalVerb.setId(cont);
                arrayListPhrasal.add(phrasalVerb);
                cont++;
            }
            sqlHelperPortuguese.agregarMultiple(arrayListPhrasal);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // Dismissed only while showing, so the call is skipped if the dialog has already closed.
        if(progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        ISQLiteCrudHelper sqliteHelper = new SQLCrudHelperEnglish(context);
        final ListView listViewVerbs = (ListView) activity.findViewById(R.id.listViewVerbs);
        final ArrayList<String> list = sqliteHelper.getPhrasalVerbs();
        // Natural String order, which is case-sensitive, so uppercase initials come before
        // lowercase ones. The adapter builds its letter index from this order.
        Collections.sort(list);
        adapter = new PhrasalVerItemAdapter(context, R.layout.item_list_phrasal, list);
        SwingBottomInAnimationAdapter animationAdapter = new SwingBottomInAnimationAdapter(adapter);
        // The animation adapter is given the ListView before it is set as the list's adapter.
        animationAdapter.setAbsListView(listViewVerbs);
        listViewVerbs.setAdapter(animationAdapter);

        listViewVerbs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                final Intent i = new Intent(context, Busqueda.class);
                // The position indexes this sorted list, which is the same list the adapter shows.
                i.putExtra("verbo", list.get(position));
                if(!settings.get(desbloqueadoKey)) {
                    // Locking applies only while the app is not unlocked. Position 202 is locked,
                    // while 201 (odd) and 200 (not above 200) are not.
                    if(position%2==0 && position>200) {
                        i.putExtra("bloqueado", true);
                    }
                }
                activity.startActivity(i);
            }
        });
    }



    @Override
    protected void onProgressUpdate(String... msg) {
        // Only the first message is shown, replacing the dialog text.
        progressDialog.setMessage(msg[0]);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        // Closes the dialog if the task is cancelled; in that case onPostExecute does not run, so
        // the list is not filled.
        progressDialog.dismiss();
    }
}
