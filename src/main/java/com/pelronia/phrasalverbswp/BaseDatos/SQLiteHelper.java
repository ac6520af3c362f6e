/*
 * Defines the database schema. onCreate runs when the database file is first created and builds
 * PhrasalVerb, then Espaniol, Portuguese and Favorito. Each of the last three points at
 * PhrasalVerb through id_verbo.
 */
package com.pelronia.phrasalverbswp.BaseDatos;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class SQLiteHelper extends SQLiteOpenHelper {
    /**
     * AUTOINCREMENT never reuses a deleted id. UNIQUE on verbo is what lets getIdVerbo expect at
     * most one match.
     */
    final String tablaPhrasalVerb = "CREATE TABLE IF NOT EXISTS "
            + "PhrasalVerb(id_verbo  INTEGER PRIMARY KEY AUTOINCREMENT,"
            +"verbo TEXT NOT NULL UNIQUE, " +
            "significado TEXT NOT NULL ," +
            "ejemplo TEXT NOT NULL)";

    /**
     * id_verbo is not unique here, so one verb may have several Spanish rows. The Portuguese table
     * below follows the same rule.
     */
    final String tablaEspaniol="CREATE TABLE IF NOT EXISTS Espaniol(_id INTEGER PRIMARY KEY," +
            "significado TEXT NOT NULL, ejemplo TEXT NOT NULL," +
            "id_verbo INTEGER, FOREIGN KEY('id_verbo') REFERENCES PhrasalVerb('id_verbo'))";


    final String tablaPortuguese="CREATE TABLE IF NOT EXISTS Portuguese(_id INTEGER PRIMARY KEY," +
            "significado TEXT NOT NULL, ejemplo TEXT NOT NULL," +
            "id_verbo INTEGER, FOREIGN KEY('id_verbo') REFERENCES PhrasalVerb('id_verbo'))";

    /**
     * ON CONFLICT REPLACE makes an insert with an existing id_verbo delete the old row and store
     * the new one, which keeps one favourite per verb.
     */
    final String tablaFavoritos = "CREATE TABLE IF NOT EXISTS Favorito(_id INTEGER PRIMARY KEY," +
            "creado DATETIME, " +
            "id_verbo INTEGER, " +
            "FOREIGN KEY('id_verbo') REFERENCES PhrasalVerb('id_verbo')," +
            " UNIQUE('id_verbo') ON CONFLICT REPLACE" +
            ")";
    public SQLiteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // PhrasalVerb is created first, as the parent table that the other three reference.
        db.execSQL(tablaPhrasalVerb);
        db.execSQL(tablaEspaniol);
        db.execSQL(tablaPortuguese);
        db.execSQL(tablaFavoritos);

        Log.i("BASE DE DATOS CREADA!!","BASE CREADA!!");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
