/*
 * Stores an id, a caption and an image value. Only the image can be read back, because imagemId
 * and legenda have setters but no getters.
 */
package br.com.prinotra.biotrigo.model;

/**
 * Image of a news item, with its caption.
 */
public class Imagem {

	private int imagemId;
	private String legenda;
	private String imagem;

	public void setImagemId(int imagemId) {
		this.imagemId = imagemId;
	}

	public void setLegenda(String legenda) {
		this.legenda = legenda;
	}

	public String getImagem() {
		return imagem;
	}

	public void setImagem(String imagem) {
		this.imagem = imagem;
	}
}
