/*
 * Holds one notification: a summary, a description, an optional video with its title, two date
 * strings, a colour and its images. The images are kept both as NotificacaoImagem objects and as a
 * list of URLs.
 */
package br.com.prinotra.biotrigo.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Notification (getNotifications.php); data is shown relative to today, dataExtenso keeps dd/MM/yyyy.
 */
public class Notificacao {

	private int notificacaoId;
	private String resumo;
	private String video;
	private String tituloVideo;
	/**
	 * data and dataExtenso are set separately. Nothing here derives one from the other.
	 */
	private String data;
	private String dataExtenso;
	private String descricao;
	/**
	 * Write-only: set from outside, with no getter.
	 */
	private int index;
	/**
	 * Both image lists start null and are replaced whole by their setters. Neither is built from
	 * the other.
	 */
	private ArrayList<String> imagensUrl;
	/**
	 * A plain int that stays 0 until setColor is called.
	 */
	private int color;
	private List<NotificacaoImagem> imagens;

	public int getNotificacaoId() {
		return notificacaoId;
	}

	public void setNotificacaoId(int notificacaoId) {
		this.notificacaoId = notificacaoId;
	}

	public String getResumo() {
		return resumo;
	}

	public void setResumo(String resumo) {
		this.resumo = resumo;
	}

	public String getVideo() {
		return video;
	}

	public void setVideo(String video) {
		this.video = video;
	}

	public String getTituloVideo() {
		return tituloVideo;
	}

	public void setTituloVideo(String tituloVideo) {
		this.tituloVideo = tituloVideo;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getDataExtenso() {
		return dataExtenso;
	}

	public void setDataExtenso(String dataExtenso) {
		this.dataExtenso = dataExtenso;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public ArrayList<String> getImagensUrl() {
		return imagensUrl;
	}

	public void setImagensUrl(ArrayList<String> imagensUrl) {
		this.imagensUrl = imagensUrl;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public List<NotificacaoImagem> getImagens() {
		return imagens;
	}

	public void setImagens(List<NotificacaoImagem> imagens) {
		this.imagens = imagens;
	}
}
