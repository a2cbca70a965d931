/*
 * A plain holder filled through its setters. Of its fields, only imagemUrl and imagensUrl have
 * getters, so the id, title, description and link can be set but never read back from outside.
 */
package br.com.prinotra.biotrigo.model;

import java.util.ArrayList;

/**
 * Banner shown on the news screen, read from get/bannersnew.php.
 */
public class Banner {

	private int bannerId;
	private String titulo;
	private String description;
	private String link;
	private String imagemUrl;
	/**
	 * Starts null, unlike the lists other models create up front, until setImagensUrl is called.
	 * The getter hands out the stored list itself, so changes made through it show in the banner.
	 */
	private ArrayList<String> imagensUrl;

	public void setBannerId(int bannerId) {
		this.bannerId = bannerId;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getImagemUrl() {
		return imagemUrl;
	}

	public void setImagemUrl(String imagemUrl) {
		this.imagemUrl = imagemUrl;
	}

	public ArrayList<String> getImagensUrl() {
		return imagensUrl;
	}

	public void setImagensUrl(ArrayList<String> imagensUrl) {
		this.imagensUrl = imagensUrl;
	}
}
