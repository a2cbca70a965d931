/*
 * Holds one weather bulletin. Its scalar fields are set one by one, and its images are kept as a
 * list of MeteorologiaImagem, each pairing an image with its caption.
 */
package br.com.prinotra.biotrigo.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Weather bulletin (get/meteorologia.php); dataExt is dd/MM/yyyy, audio a path under the files address.
 */
public class Meteorologia {

	private int meteorologiaId;
	private String titulo;
	private String conteudo;
	private String audio;
	/**
	 * Kept as text and not parsed here. DateUtil reads this same form and gives an empty string or
	 * null for text that does not match.
	 */
	private String dataExt;
	private String imagemBanner;
	/**
	 * Starts empty, but setImagens replaces the list outright, so it becomes null if a caller
	 * passes null.
	 */
	private List<MeteorologiaImagem> imagens = new ArrayList<>();

	public int getMeteorologiaId() {
		return meteorologiaId;
	}

	public void setMeteorologiaId(int meteorologiaId) {
		this.meteorologiaId = meteorologiaId;
	}

	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	public String getConteudo() {
		return conteudo;
	}

	public void setConteudo(String conteudo) {
		this.conteudo = conteudo;
	}

	public String getAudio() {
		return audio;
	}

	public void setAudio(String audio) {
		this.audio = audio;
	}

	public String getDataExt() {
		return dataExt;
	}

	public void setDataExt(String dataExt) {
		this.dataExt = dataExt;
	}

	public String getImagemBanner() {
		return imagemBanner;
	}

	public void setImagemBanner(String imagemBanner) {
		this.imagemBanner = imagemBanner;
	}

	public List<MeteorologiaImagem> getImagens() {
		return imagens;
	}

	public void setImagens(List<MeteorologiaImagem> imagens) {
		this.imagens = imagens;
	}
}
