/*
 * Base for dictionaries: subclasses build and return a meaning map and an example map, and the
 * lookups below read them by exact key.
 */
package com.pelronia.phrasalverbswp.Dictionary;

import java.util.HashMap;

public abstract class Phrasalverbs{

	public abstract void crearDictionary();

	public abstract HashMap<String,String> getSignificado();

	public abstract HashMap<String,String> getEjemplos();

    /**
     * Returns null when the word is not a key or maps to null; no exception is thrown.
     */
    public String buscarEjemplo(String palabra){
        return getEjemplos().get(palabra);
    }

    public String buscarSignificado(String palabra){
        return getSignificado().get(palabra);
    }
	
}
