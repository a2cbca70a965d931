/*
 * Holds only its image URL list, created empty. Callers add to the list the getter returns.
 */
package br.com.prinotra.biotrigo.model;

import java.util.ArrayList;

/**
 * Article of a magazine issue.
 */
public class Materia {

	private ArrayList<String> imagensUrl = new ArrayList<>();

	public ArrayList<String> getImagensUrl() {
		return imagensUrl;
	}
}
