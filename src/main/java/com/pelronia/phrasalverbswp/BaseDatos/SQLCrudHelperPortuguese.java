/*
 * Writes and lists rows of the Portuguese table, which holds a Portuguese meaning and example for
 * a verb keyed by its PhrasalVerb id_verbo. agregar inserts one row. agregarMultiple inserts a
 * whole list in one transaction, reusing a single compiled statement re-bound for each item.
 * getPhrasalVerbs joins back to PhrasalVerb to return the English text of every verb that has a
 * Portuguese row.
 */
package com.pelronia.phrasalverbswp.BaseDatos;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelronia.phrasalverbswp.Model.PhrasalBusquedaResult;
import com.pelronia.phrasalverbswp.Model.PhrasalEntity;

import java.util.ArrayList;

public class SQLCrudHelperPortuguese extends ISQLiteCrudHelper {
    String tabla = "Portuguese";
    public SQLCrudHelperPortuguese(Context ctx) {
        super(ctx);
    }

    @Override
    public boolean agregar(PhrasalEntity phrasal) {
        ContentValues nuevo = new ContentValues();
        nuevo.put("significado",phrasal.getSignificado());
        nuevo.put("ejemplo",phrasal.getEjemplo());
        // The id must be the PhrasalVerb id_verbo of the verb, for example from getIdVerbo, so the
        // joins in getPhrasalVerbs and the English buscar can find this row.
        nuevo.put("id_verbo",phrasal.getId());
        db.insertOrThrow(tabla,null,nuevo);
        return true;
    }

    @Override
    public boolean agregarMultiple(ArrayList<PhrasalEntity> phrasals) {
        // All or nothing: an exception in the loop skips setTransactionSuccessful, and
        // endTransaction then rolls back every insert already made.
        db.beginTransaction();
        String sql = "INSERT INTO Portuguese(significado,ejemplo,id_verbo) VALUES (?,?,?)";
        SQLiteStatement insert = db.compileStatement(sql);

        try {
            for(PhrasalEntity phrasal : phrasals){
                insert.bindString(1,phrasal.getSignificado());
                insert.bindString(2,phrasal.getEjemplo());
                // The key is bound as an integer. The text columns use bindString, which does not
                // accept null.
                insert.bindLong(3,phrasal.getId());
                insert.execute();
            }

            db.setTransactionSuccessful();
        } finally {
            insert.close();
            db.endTransaction();
        }

        return true;
    }

    @Override
    public ArrayList<String> getPhrasalVerbs() {
        ArrayList<String> listPhrasal=new ArrayList<String>();
        // A verb with two Portuguese rows appears twice in the list. PhrasalVerb.id_verbo is
        // selected, but only verbo is read.
        Cursor c= db.rawQuery("SELECT verbo,PhrasalVerb.id_verbo " +
                "FROM  Portuguese,PhrasalVerb " +
                "WHERE PhrasalVerb.id_verbo=Portuguese.id_verbo", null);
        if (c.moveToFirst()) {

            //Recorremos el cursor hasta que no haya más registros
            do {
                listPhrasal.add(c.getString(c.getColumnIndex("verbo")));

            } while(c.moveToNext());
        }
        c.close();
        return listPhrasal;
    }

    @Override
    public PhrasalBusquedaResult buscar(String phrasal) {
        return null;
    }


}
