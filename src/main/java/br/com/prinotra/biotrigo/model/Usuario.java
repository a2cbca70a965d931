/*
 * Holds the user's account data, the city the user belongs to, and two flags about loading. Every
 * field is readable and writable except the sign-up date, which has only a setter.
 */
package br.com.prinotra.biotrigo.model;

/**
 * App user; userLoaded and tryingToGetUser follow the login request.
 */
public class Usuario {

	private int usuarioId;
	private String nome;
	private String email;
	private String password;
	private String phone;
	/**
	 * Set only; no getter reads it back.
	 */
	private String dataCadastro;
	/**
	 * Held by reference, so changes made to the Cidade returned by getCidade show in this user.
	 */
	private Cidade cidade;
	/**
	 * Both flags start false. Nothing here ties them together, so callers must keep them
	 * consistent.
	 */
	private boolean userLoaded;
	private boolean tryingToGetUser;

	public int getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(int usuarioId) {
		this.usuarioId = usuarioId;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setDataCadastro(String dataCadastro) {
		this.dataCadastro = dataCadastro;
	}

	public Cidade getCidade() {
		return cidade;
	}

	public void setCidade(Cidade cidade) {
		this.cidade = cidade;
	}

	public boolean getUserLoaded() {
		return userLoaded;
	}

	public void setUserLoaded(boolean userLoaded) {
		this.userLoaded = userLoaded;
	}

	public boolean getTryingToGetUser() {
		return tryingToGetUser;
	}

	public void setTryingToGetUser(boolean tryingToGetUser) {
		this.tryingToGetUser = tryingToGetUser;
	}
}
