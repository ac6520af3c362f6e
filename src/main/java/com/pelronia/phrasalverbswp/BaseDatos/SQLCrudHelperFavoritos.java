/*
 * Manages Favorito, which marks verbs as favourites by their id_verbo together with a creation
 * time. agregar stores the id with the current local time from obtenerFecha. Because SQLiteHelper
 * declares id_verbo UNIQUE ON CONFLICT REPLACE, adding a favourite that already exists replaces
 * its row and refreshes creado instead of throwing. getPhrasalVerbs joins back to PhrasalVerb to
 * turn the stored ids into verb text, and the other methods find rows by id_verbo.
 */
package com.pelronia.phrasalverbswp.BaseDatos;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.pelronia.phrasalverbswp.Model.PhrasalBusquedaResult;
import com.pelronia.phrasalverbswp.Model.PhrasalEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class SQLCrudHelperFavoritos extends ISQLiteCrudHelper {
    String tabla = "Favorito";
    public SQLCrudHelperFavoritos(Context ctx) {
        super(ctx);
    }

    @Override
    public boolean agregar(PhrasalEntity phrasal) {

        ContentValues nuevo=new ContentValues();
        // Only the id is read from the entity; it must be the PhrasalVerb id_verbo, for example
        // one returned by getIdVerbo.
        nuevo.put("id_verbo",phrasal.getId());
        nuevo.put("creado",obtenerFecha());
        db.insertOrThrow(tabla,null,nuevo);
        return true;
    }

    /**
     * Looks up by the verb's id_verbo; when nothing matches, the initial value of fecha is returned.
     */
    public String getfechaFavorito(int id) {
        String fecha="";
        // The int is written into a quoted literal, so id 7 becomes id_verbo='7'. The column's
        // INTEGER affinity converts that text back to a number before comparing.
        String sql=String.format("SELECT creado FROM %s WHERE id_verbo='%s'",tabla,id);
        Cursor c= db.rawQuery(sql,null);
        c.moveToFirst();

        // The count check covers the case where moveToFirst found no row, which leaves fecha
        // empty.
        if(c.getCount() > 0)
            fecha = c.getString(c.getColumnIndex("creado"));
        c.close();

        return  fecha;

    }


    /**
     * Removes every favourite and leaves PhrasalVerb untouched.
     */
    public boolean deleteTodos(){
        String sql=String.format("DELETE FROM %s",tabla);
        db.execSQL(sql);
        return true;
    }

    public boolean deleteUno(int id_verbo){
        String sql=String.format("DELETE FROM %s WHERE id_verbo='%s'",tabla,id_verbo);
        db.execSQL(sql);
        return true;
    }


    /**
     * COUNT(*) always yields one row. The UNIQUE constraint on id_verbo keeps the count at 0 or 1.
     */
    public boolean existsFavorito(int id_verbo){
        String sql=String.format("SELECT COUNT(*) AS numeroTotal FROM Favorito WHERE id_verbo='%s'",id_verbo);
        Cursor c= db.rawQuery(sql,null);
        c.moveToFirst();
        boolean existe = c.getInt(c.getColumnIndex("numeroTotal"))>0;
        c.close();

        return existe;
    }


    @Override
    public boolean agregarMultiple(ArrayList<PhrasalEntity> phrasal) {
        return false;
    }

    @Override
    public ArrayList<String> getPhrasalVerbs() {
        ArrayList<String> listPhrasal=new ArrayList<String>();
        // Inner join, so a Favorito id with no matching PhrasalVerb row is left out of the list.
        Cursor c= db.rawQuery("SELECT verbo FROM PhrasalVerb,Favorito WHERE PhrasalVerb.id_verbo=Favorito.id_verbo", null);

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

    /*Obtener Fecha Actual en el formato que se desea*/
    private String obtenerFecha(){
        // Fixed-width fields run from year down to second, so the stored strings sort in time
        // order. The time is the device's default time zone.
        SimpleDateFormat fechaFormato = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = new Date();
        return  fechaFormato.format(date);
    }

}
