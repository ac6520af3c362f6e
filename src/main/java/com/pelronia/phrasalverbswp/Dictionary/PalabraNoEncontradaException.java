/*
 * Checked exception whose only content is the message passed to Exception.
 */
package com.pelronia.phrasalverbswp.Dictionary;

public class PalabraNoEncontradaException extends Exception{
	public PalabraNoEncontradaException(String mensaje){
		super(mensaje);
	}
}
