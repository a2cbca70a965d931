/*
 * Plain mutable data holder for one cultivar record: every attribute is a private field reached
 * only through a matching getter and setter, with no validation, defaults or derived values. Most
 * attributes are kept as String, so any numeric handling is left to the caller. The two ids are
 * int and read 0 until set. The list fields and the Boolean flags start out null, and setters
 * store the given reference directly, so a caller holding a list can still change what this object
 * returns.
 */
package br.com.prinotra.biotrigo.model;

import java.util.List;

public class Cultivar {

	/**
	 * Stays 0 until setCultivarId is called, so 0 is also what an unfilled record reports.
	 */
	private int cultivarId;
	private String nome;
	/**
	 * Held as text rather than a number, so no range or format is checked when it is set.
	 */
	private String ano; 
	private String classificacao;
	private String estabilidade;
	private String durezaGrao;
	private String coloracao;
	private String pesoMilSementes;
	private String germinacao;
	private String ciclo;
	private String alturaPlanta;
	private String espigamento;
	private String maturacao;
	private String comportamentoGeada;
	private String acamamento;
	private String debulha;
	private String crestamento;
	private String imagem;
	private String destaque;
	private String sugestoes;
	/**
	 * empresaId and empresaNome are set independently; nothing here keeps them consistent with
	 * each other.
	 */
	private int empresaId;
	private String empresaNome;
	private String regioesExt;
	/**
	 * The three list fields are null until their setter runs, so a record that never had diseases,
	 * regions or videos filled in returns null rather than an empty list.
	 */
	private List<Doenca> doencas;
	private List<RegiaoVcu> regioesvcu;
	private String imagemRegiao;
	private List<CultivarVideo> videos;
	/**
	 * Boxed Boolean, so the getter returns null when it was never set; assigning that result to a
	 * primitive boolean unboxes it and throws NullPointerException.
	 */
	private Boolean duplaImagem;
	private Boolean mostrarMapa;
	private String ppfDesejada;
	
	public int getCultivarId() {
		return cultivarId;
	}
	public void setCultivarId(int cultivarId) {
		this.cultivarId = cultivarId;
	}
	public String getNome() {
		return nome;
	}
	public void setNome(String nome) {
		this.nome = nome;
	}
	public String getAno() {
		return ano;
	}
	public void setAno(String ano) {
		this.ano = ano;
	}
	public String getClassificacao() {
		return classificacao;
	}
	public void setClassificacao(String classificacao) {
		this.classificacao = classificacao;
	}
	public String getEstabilidade() {
		return estabilidade;
	}
	public void setEstabilidade(String estabilidade) {
		this.estabilidade = estabilidade;
	}
	public String getDurezaGrao() {
		return durezaGrao;
	}
	public void setDurezaGrao(String durezaGrao) {
		this.durezaGrao = durezaGrao;
	}
	public String getColoracao() {
		return coloracao;
	}
	public void setColoracao(String coloracao) {
		this.coloracao = coloracao;
	}
	public String getPesoMilSementes() {
		return pesoMilSementes;
	}
	public void setPesoMilSementes(String pesoMilSementes) {
		this.pesoMilSementes = pesoMilSementes;
	}
	public String getGerminacao() {
		return germinacao;
	}
	public void setGerminacao(String germinacao) {
		this.germinacao = germinacao;
	}
	public String getCiclo() {
		return ciclo;
	}
	public void setCiclo(String ciclo) {
		this.ciclo = ciclo;
	}
	public String getAlturaPlanta() {
		return alturaPlanta;
	}
	public void setAlturaPlanta(String alturaPlanta) {
		this.alturaPlanta = alturaPlanta;
	}
	public String getEspigamento() {
		return espigamento;
	}
	public void setEspigamento(String espigamento) {
		this.espigamento = espigamento;
	}
	public String getMaturacao() {
		return maturacao;
	}
	public void setMaturacao(String maturacao) {
		this.maturacao = maturacao;
	}
	public String getComportamentoGeada() {
		return comportamentoGeada;
	}
	public void setComportamentoGeada(String comportamentoGeada) {
		this.comportamentoGeada = comportamentoGeada;
	}
	public String getAcamamento() {
		return acamamento;
	}
	public void setAcamamento(String acamamento) {
		this.acamamento = acamamento;
	}
	public String getDebulha() {
		return debulha;
	}
	public void setDebulha(String debulha) {
		this.debulha = debulha;
	}
	public String getCrestamento() {
		return crestamento;
	}
	public void setCrestamento(String crestamento) {
		this.crestamento = crestamento;
	}
	public String getImagem() {
		return imagem;
	}
	public void setImagem(String imagem) {
		this.imagem = imagem;
	}
	public String getDestaque() {
		return destaque;
	}
	public void setDestaque(String destaque) {
		this.destaque = destaque;
	}
	public String getSugestoes() {
		return sugestoes;
	}
	public void setSugestoes(String sugestoes) {
		this.sugestoes = sugestoes;
	}
	public int getEmpresaId() {
		return empresaId;
	}
	public void setEmpresaId(int empresaId) {
		this.empresaId = empresaId;
	}
	public String getEmpresaNome() {
		return empresaNome;
	}
	public void setEmpresaNome(String empresaNome) {
		this.empresaNome = empresaNome;
	}
	public String getRegioesExt() {
		return regioesExt;
	}
	public void setRegioesExt(String regioesExt) {
		this.regioesExt = regioesExt;
	}
	public List<Doenca> getDoencas() {
		return doencas;
	}
	/**
	 * Stores the caller's list itself without copying, so later additions to that list show up
	 * through getDoencas; setRegioesvcu and setVideos behave the same way.
	 */
	public void setDoencas(List<Doenca> doencas) {
		this.doencas = doencas;
	}
	public List<RegiaoVcu> getRegioesvcu() {
		return regioesvcu;
	}
	public void setRegioesvcu(List<RegiaoVcu> regioesvcu) {
		this.regioesvcu = regioesvcu;
	}
	public String getImagemRegiao() {
		return imagemRegiao;
	}
	public void setImagemRegiao(String imagemRegiao) {
		this.imagemRegiao = imagemRegiao;
	}
	public List<CultivarVideo> getVideos() {
		return videos;
	}
	public void setVideos(List<CultivarVideo> videos) {
		this.videos = videos;
	}
	public Boolean getDuplaImagem() {
		return duplaImagem;
	}
	public void setDuplaImagem(Boolean duplaImagem) {
		this.duplaImagem = duplaImagem;
	}
	public Boolean getMostrarMapa() {
		return mostrarMapa;
	}
	public void setMostrarMapa(Boolean mostrarMapa) {
		this.mostrarMapa = mostrarMapa;
	}
	public String getPpfDesejada() {
		return ppfDesejada;
	}
	public void setPpfDesejada(String ppfDesejada) {
		this.ppfDesejada = ppfDesejada;
	}
	
}
