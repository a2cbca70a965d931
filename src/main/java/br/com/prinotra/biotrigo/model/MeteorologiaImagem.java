/*
 * Pairs an image value with its caption. Both are plain mutable strings that stay null until set.
 */
package br.com.prinotra.biotrigo.model;

/**
 * Image of a weather bulletin, with its caption.
 */
public class MeteorologiaImagem {

	private String imagem;
	private String legenda;

	public String getImagem() {
		return imagem;
	}

	public void setImagem(String imagem) {
		this.imagem = imagem;
	}

	public String getLegenda() {
		return legenda;
	}

	public void setLegenda(String legenda) {
		this.legenda = legenda;
	}
}
