/*
 * Holds one news item: its texts, the credits and photo caption, two date strings, and its media.
 * The media are kept twice, as Imagem and Video objects and as plain URL lists. Every field has a
 * setter. Every field except index also has a getter.
 */
package br.com.prinotra.biotrigo.model;

import java.util.ArrayList;

/**
 * News item (get/noticias.php); data is shown relative to today, dataExt keeps dd/MM/yyyy.
 */
public class Noticia {

	private int noticiaId;
	private String titulo;
	private String subtitulo;
	private String conteudo;
	private String imagemUrl;
	private String imagemCredito;
	private String legendaFoto;
	private String conteudoCredito;
	/**
	 * Set from outside and never read here, because it has no getter.
	 */
	private int index;
	/**
	 * Just a string. The model neither computes nor checks it, so code that needs the actual date
	 * should read dataExt, the form DateUtil can parse.
	 */
	private String data;
	private String dataExt;
	/**
	 * Unlike Doenca's lists, these four lists start null until their setters run, so readers must
	 * check for null. Each getter returns the stored list itself, not a copy.
	 */
	private ArrayList<Imagem> imagens;
	/**
	 * Nothing here keeps imagensUrl in step with imagens, or videosUrl with videos. Each list of a
	 * pair is set separately.
	 */
	private ArrayList<String> imagensUrl;
	private ArrayList<Video> videos;
	private ArrayList<String> videosUrl;

	public int getNoticiaId() {
		return noticiaId;
	}

	public void setNoticiaId(int noticiaId) {
		this.noticiaId = noticiaId;
	}

	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	public String getSubtitulo() {
		return subtitulo;
	}

	public void setSubtitulo(String subtitulo) {
		this.subtitulo = subtitulo;
	}

	public String getConteudo() {
		return conteudo;
	}

	public void setConteudo(String conteudo) {
		this.conteudo = conteudo;
	}

	public String getImagemUrl() {
		return imagemUrl;
	}

	public void setImagemUrl(String imagemUrl) {
		this.imagemUrl = imagemUrl;
	}

	public String getImagemCredito() {
		return imagemCredito;
	}

	public void setImagemCredito(String imagemCredito) {
		this.imagemCredito = imagemCredito;
	}

	public String getLegendaFoto() {
		return legendaFoto;
	}

	public void setLegendaFoto(String legendaFoto) {
		this.legendaFoto = legendaFoto;
	}

	public String getConteudoCredito() {
		return conteudoCredito;
	}

	public void setConteudoCredito(String conteudoCredito) {
		this.conteudoCredito = conteudoCredito;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getDataExt() {
		return dataExt;
	}

	public void setDataExt(String dataExt) {
		this.dataExt = dataExt;
	}

	public ArrayList<Imagem> getImagens() {
		return imagens;
	}

	public void setImagens(ArrayList<Imagem> imagens) {
		this.imagens = imagens;
	}

	public ArrayList<String> getImagensUrl() {
		return imagensUrl;
	}

	public void setImagensUrl(ArrayList<String> imagensUrl) {
		this.imagensUrl = imagensUrl;
	}

	public ArrayList<Video> getVideos() {
		return videos;
	}

	public void setVideos(ArrayList<Video> videos) {
		this.videos = videos;
	}

	public ArrayList<String> getVideosUrl() {
		return videosUrl;
	}

	public void setVideosUrl(ArrayList<String> videosUrl) {
		this.videosUrl = videosUrl;
	}
}
