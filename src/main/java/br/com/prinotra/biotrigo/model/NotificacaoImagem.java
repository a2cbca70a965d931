/*
 * Holds one image of a notification by its path and caption. The id is write-only, and caminho is
 * kept as given, with no base address joined to it here.
 */
package br.com.prinotra.biotrigo.model;

/**
 * Image of a notification, with its caption.
 */
public class NotificacaoImagem {

	private int notificacaoImagemId;
	private String caminho;
	private String legenda;

	public void setNotificacaoImagemId(int notificacaoImagemId) {
		this.notificacaoImagemId = notificacaoImagemId;
	}

	public String getCaminho() {
		return caminho;
	}

	public void setCaminho(String caminho) {
		this.caminho = caminho;
	}

	public String getLegenda() {
		return legenda;
	}

	public void setLegenda(String legenda) {
		this.legenda = legenda;
	}
}
