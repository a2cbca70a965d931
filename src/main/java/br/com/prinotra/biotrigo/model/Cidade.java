/*
 * A mutable holder with a getter and setter for each field, except the region number, which has
 * only a setter.
 */
package br.com.prinotra.biotrigo.model;

/**
 * City of a user or of a VCU region; uf holds the state (or, abroad, its name) and pais the country.
 */
public class Cidade {

	private int cidadeId;
	private String nome;
	private String uf;
	private String pais;
	/**
	 * A plain int region number, left at 0 until setRegiaoVcu is called.
	 */
	private int regiaoVcu;

	public int getCidadeId() {
		return cidadeId;
	}

	public void setCidadeId(int cidadeId) {
		this.cidadeId = cidadeId;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getUf() {
		return uf;
	}

	public void setUf(String uf) {
		this.uf = uf;
	}

	public String getPais() {
		return pais;
	}

	public void setPais(String pais) {
		this.pais = pais;
	}

	public void setRegiaoVcu(int regiaoVcu) {
		this.regiaoVcu = regiaoVcu;
	}
}
