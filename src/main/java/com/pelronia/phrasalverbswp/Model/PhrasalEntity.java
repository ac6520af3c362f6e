package com.pelronia.phrasalverbswp.Model;

/**
 * One row to store: a verb with its meaning and example in one language. id is the verb's
 * PhrasalVerb.id_verbo for the translation and favourite tables; the English table assigns its own.
 */
public class PhrasalEntity {

	private int id;
	private String verbo;
	private String significado;
	private String ejemplo;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getVerbo() {
		return verbo;
	}

	public void setVerbo(String verbo) {
		this.verbo = verbo;
	}

	public String getSignificado() {
		return significado;
	}

	public void setSignificado(String significado) {
		this.significado = significado;
	}

	public String getEjemplo() {
		return ejemplo;
	}

	public void setEjemplo(String ejemplo) {
		this.ejemplo = ejemplo;
	}

}
