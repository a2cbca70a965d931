/*
 * A write-only holder. Both the id and the description can be set, but this class gives no way to
 * read them.
 */
package br.com.prinotra.biotrigo.model;

/**
 * Kind of a notification.
 */
public class NotificacaoTipo {

	private int notificacaoTipoId;
	private String descricao;

	public void setNotificacaoTipoId(int notificacaoTipoId) {
		this.notificacaoTipoId = notificacaoTipoId;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
}
