/*
 * Reads and writes PhrasalVerb, the table of English verbs with their meaning and example, whose
 * id_verbo the Espaniol, Portuguese and Favorito rows point to. agregar inserts one row,
 * agregarMultiple inserts a list inside one transaction, and getPhrasalVerbs lists every verbo.
 * buscar joins PhrasalVerb with Espaniol and Portuguese on id_verbo and gathers the meanings and
 * examples in all three languages for one verb into a PhrasalBusquedaResult.
 */
package com.pelronia.phrasalverbswp.BaseDatos;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.pelronia.phrasalverbswp.Model.PhrasalBusquedaResult;
import com.pelronia.phrasalverbswp.Model.PhrasalEntity;

import java.util.ArrayList;

public class SQLCrudHelperEnglish extends ISQLiteCrudHelper {
    String tabla="PhrasalVerb";
    public SQLCrudHelperEnglish(Context ctx) {
        super(ctx);
    }

    @Override
    public boolean agregar(PhrasalEntity phrasal) {
        ContentValues nuevo=new ContentValues();
        nuevo.put("significado",phrasal.getSignificado());
        nuevo.put("ejemplo",phrasal.getEjemplo());
        nuevo.put("verbo",phrasal.getVerbo() );
        // insertOrThrow throws SQLException on a constraint failure, such as a repeated verbo
        // under UNIQUE or a missing column under NOT NULL, so true is returned only after a row
        // was stored.
        db.insertOrThrow(tabla,null,nuevo);
        return true;
    }

    @Override
    public boolean agregarMultiple(ArrayList<PhrasalEntity> phrasals) {
        // The whole list shares one transaction. If any execute throws, setTransactionSuccessful
        // is skipped and endTransaction rolls back every row, so a partial list is never
        // committed.
        db.beginTransaction();
        String sql="INSERT INTO PhrasalVerb(significado,ejemplo,verbo) VALUES (?,?,?)";
        // Compiled once and re-bound for each item. bindString rejects null, so every entity needs
        // a non-null meaning, example and verb.
        SQLiteStatement insert = db.compileStatement(sql);

        try {
            for(PhrasalEntity phrasal  : phrasals){
                insert.bindString(1,phrasal.getSignificado());
                insert.bindString(2,phrasal.getEjemplo());
                insert.bindString(3,phrasal.getVerbo());
                insert.execute();

            }
            db.setTransactionSuccessful();
        } finally {
            // Runs on both success and failure, closing the statement before the transaction is
            // ended.
            insert.close();
            db.endTransaction();
        }
        return true;
    }

    @Override
    public ArrayList<String> getPhrasalVerbs() {
        ArrayList<String> listPhrasal=new ArrayList<String>();
        // There is no ORDER BY, so the list comes back in whatever order SQLite returns the rows.
        Cursor c= db.rawQuery("SELECT verbo FROM PhrasalVerb", null);
        if (c.moveToFirst()) {

            //Recorremos el cursor hasta que no haya más registros
            do {
                listPhrasal.add(c.getString(c.getColumnIndex("verbo")));

            } while(c.moveToNext());
        }
        c.close();
        return listPhrasal;
    }
    /**
     * Logs the smallest id_verbo under the tag MINIMO. MIN returns a single row, so the loop body
     * runs once.
     */
    public void  getMinimo(){
        Cursor c= db.rawQuery("SELECT MIN(id_verbo) as minimo FROM PhrasalVerb", null);
        if (c.moveToFirst()) {

            //Recorremos el cursor hasta que no haya más registros
            do {
                Log.d("MINIMO", String.valueOf(c.getInt(c.getColumnIndex("minimo"))));

            } while(c.moveToNext());
        }
        c.close();

    }
    @Override
    public PhrasalBusquedaResult buscar(String verbo) {
        Log.i("BUSCANDO...",verbo);
        // The implicit inner join drops a verb that lacks either translation. A verb with a
        // Spanish row but no Portuguese row yields no rows, and the result comes back unfilled.
        String sql="SELECT " +
                " verbo " +
                ",PhrasalVerb.significado AS " +
                " sig_en, " +
                "PhrasalVerb.ejemplo AS ejem_en, " +
                "Espaniol.ejemplo AS ejem_es," +
                "Espaniol.significado AS sig_es, " +
                "Portuguese.ejemplo AS ejem_port, " +
                "Portuguese.significado as sig_port " +
                "FROM " +
                "PhrasalVerb,Espaniol,Portuguese " +
                "WHERE PhrasalVerb.id_verbo=Espaniol.id_verbo " +
                "AND " +
                "PhrasalVerb.id_verbo=Portuguese.id_verbo " +
                "AND PhrasalVerb.verbo=?";
        Log.i("SQL",sql);
        PhrasalBusquedaResult resultado=new PhrasalBusquedaResult();
        Cursor c= db.rawQuery(sql, new String[]{verbo});
        // Neither translation table is unique on id_verbo, so several rows can match. Each pass
        // overwrites every field, and the last row read is what the result holds.
        if (c.moveToFirst()) {
            //Recorremos el cursor hasta que no haya más registros
            do {
                resultado.setVerbo(c.getString(c.getColumnIndex("verbo")));
                resultado.setSig_english(c.getString(c.getColumnIndex("sig_en")));
                resultado.setSig_es(c.getString(c.getColumnIndex("sig_es")));
                resultado.setSig_port(c.getString(c.getColumnIndex("sig_port")));

                resultado.setEjem_es(c.getString(c.getColumnIndex("ejem_es")));
                resultado.setEjem_en(c.getString(c.getColumnIndex("ejem_en")));
                resultado.setEjem_port(c.getString(c.getColumnIndex("ejem_port")));


            } while(c.moveToNext());
        }
        c.close();
        return resultado;
    }
}
