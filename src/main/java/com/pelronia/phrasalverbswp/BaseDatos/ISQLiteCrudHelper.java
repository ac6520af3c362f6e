/*
 * Base for the per-table data helpers. Its constructor opens a writable handle to the "Base_Verbs"
 * database through SQLiteHelper and keeps it in db, which every subclass then uses for its own
 * table. Subclasses supply insert, bulk insert, listing and search. The shared queries here all
 * read PhrasalVerb, either counting rows or matching on verbo, and each closes its cursor before
 * returning.
 */
package com.pelronia.phrasalverbswp.BaseDatos;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelronia.phrasalverbswp.Model.PhrasalBusquedaResult;
import com.pelronia.phrasalverbswp.Model.PhrasalEntity;

import java.util.ArrayList;

public abstract  class  ISQLiteCrudHelper  {

    /**
     * Shared handle used by every query in this class and its subclasses; it is set once in the
     * constructor.
     */
    SQLiteDatabase db;

    public ISQLiteCrudHelper(Context context) {
        SQLiteHelper helper =
                new SQLiteHelper(context,
                        "Base_Verbs",
                        null, 1);
        // On first open of a new database file this runs SQLiteHelper.onCreate, so the tables
        // exist before any query below runs.
        db = helper.getWritableDatabase();
    }
    public abstract  boolean agregar(PhrasalEntity item);
    public abstract boolean agregarMultiple(ArrayList<PhrasalEntity> phrasal);
    public abstract ArrayList<String> getPhrasalVerbs();
    public abstract PhrasalBusquedaResult buscar(String phrasal);


    /**
     * verbo is UNIQUE, so at most one id can match; -1 when none does.
     */
    public int getIdVerbo(String phrasal){
        String sql="SELECT id_verbo as id FROM PhrasalVerb WHERE verbo=?";
        Cursor c= db.rawQuery(sql,new String[]{String.valueOf(phrasal)});
        int id = c.moveToFirst() ? c.getInt(c.getColumnIndex("id")) : -1;
        c.close();

        return id;

    }

    /**
     * COUNT(*) always returns exactly one row, so moveToFirst needs no check; the result is true
     * when at least one row has this verbo.
     */
    public boolean existPhrasal(String phrasal){
        String sql="SELECT COUNT(*) AS numeroTotal FROM PhrasalVerb WHERE verbo=?";
        Cursor c= db.rawQuery(sql,new String[]{String.valueOf(phrasal)});
        c.moveToFirst();
        boolean existe = c.getInt(c.getColumnIndex("numeroTotal"))>0;
        c.close();

        return existe;


    }

    /**
     * False while PhrasalVerb is empty and true once it holds any row, for example after a bulk
     * load through agregarMultiple.
     */
    public boolean baseCreada(){
        String sql="SELECT COUNT(*) AS numeroTotal FROM PhrasalVerb";
        Cursor c= db.rawQuery(sql,null);
        c.moveToFirst();
        boolean creada = c.getInt(c.getColumnIndex("numeroTotal"))>0;
        c.close();

        return creada;


    }

    /**
     * Number of rows in PhrasalVerb, or 0 when the table is empty.
     */
    public int getTotalPhrasal(){
        String sql="SELECT COUNT(*) AS numeroTotal FROM PhrasalVerb";
        Cursor c= db.rawQuery(sql,null);
        c.moveToFirst();
        int total = c.getInt(c.getColumnIndex("numeroTotal"));
        c.close();

        return total;


    }
}
