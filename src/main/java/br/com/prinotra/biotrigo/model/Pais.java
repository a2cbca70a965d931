/*
 * Holds a country name and its states. The state list starts empty, and setEstados replaces it
 * whole instead of adding to it.
 */
package br.com.prinotra.biotrigo.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Country with its states (get/estados.php).
 */
public class Pais {

	private String nome;
	private List<Estado> estados = new ArrayList<>();

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public List<Estado> getEstados() {
		return estados;
	}

	public void setEstados(List<Estado> estados) {
		this.estados = estados;
	}
}
