/*
 * Holds a state's name, code, position and cities, all readable and writable.
 */
package br.com.prinotra.biotrigo.model;

import java.util.ArrayList;
import java.util.List;

/**
 * State of a country, with its cities; index is its place in AppDelegate's list of all states.
 */
public class Estado {

	private String nome;
	private String uf;
	/**
	 * Stays 0 until setIndex is called. Nothing here checks it against the list it points into.
	 */
	private int index;
	/**
	 * Starts as an empty list, but setCidades replaces it with whatever is passed, null included.
	 */
	private List<Cidade> cidades = new ArrayList<>();

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getUf() {
		return uf;
	}

	public void setUf(String uf) {
		this.uf = uf;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public List<Cidade> getCidades() {
		return cidades;
	}

	public void setCidades(List<Cidade> cidades) {
		this.cidades = cidades;
	}
}
