/*
 * Registers a new user through a GET to the user endpoint and turns the JSON reply into a Usuario
 * with its Cidade. registerUser builds the URL with every text parameter passed through encode and
 * resets the valid flag in AppDelegate. It then copies fields from each entry of the User array
 * and stores that entry's valido value back into AppDelegate.
 */
package br.com.prinotra.biotrigo.set;

import android.util.Log;

import br.com.prinotra.biotrigo.model.Cidade;
import br.com.prinotra.biotrigo.model.Usuario;
import br.com.prinotra.biotrigo.util.AppDelegate;
import br.com.prinotra.biotrigo.util.JSONParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SetUsuario {
	
	JSONArray jsonArray = null;
	/**
	 * Kept between calls: if a later request fails or returns no entries, registerUser returns the
	 * Usuario from the previous call, or null on a new instance.
	 */
	Usuario user;
	
	public Usuario registerUser(String name, String lastname, String email, String password, String phone, int cidade, String nomeCidade, String estado, String pais){
	
		AppDelegate appDelegate = AppDelegate.getInstance();

		String url = appDelegate.getGeneralUrl()+"/set/user.php?email="+ encode(email)+"&password="+encode(password)+"&name="+encode(name)+"&lastname="+encode(lastname)+"&celular="+encode(phone)+"&cidade="+String.valueOf(cidade)+"&cidade_nome="+encode(nomeCidade)+"&estado="+encode(estado)+"&pais="+encode(pais);

		// Reset first so that a failed request leaves the flag at N.
		appDelegate.setUsuarioValido("N");
		
		// Creating JSON Parser instance
		JSONParser jParser = new JSONParser();
		
		// getting JSON from URL
		JSONObject json = jParser.getJSONFromUrl(url);
		
		try {
			if (json != null) {
				// Getting the user entries from JSON
				this.jsonArray = json.getJSONArray("User");

				if (this.jsonArray == null){
					Log.d("error", "error");					
				}
				
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject j = this.jsonArray.getJSONObject(i);
					user = new Usuario();
					
					user.setUsuarioId(j.getInt("id"));
					user.setNome(j.getString("name"));
					user.setNome(user.getNome().trim());
					user.setPassword(j.getString("pass"));
					user.setEmail(j.getString("login"));
					user.setDataCadastro(j.getString("data_cadastro"));
					
					if (!j.isNull("celular")) {
						user.setPhone(j.getString("celular"));
					}
					
					Cidade c = new Cidade();
					// The city id arrives as a string; a non-numeric value throws
					// NumberFormatException, which the JSONException handler does not catch.
					c.setCidadeId(Integer.parseInt(j.getString("cidade")));
					
					if (!j.isNull("cidadenome")){
						c.setNome(j.getString("cidadenome"));
					}
					
					if (!j.isNull("paisnome")){
						c.setPais(j.getString("paisnome"));
					}

					if (!j.isNull("estadouf")) {
						c.setUf(j.getString("estadouf"));
					}
					
					// For a non-blank paiscodigo equal to 172, uf is overwritten with estadonome
					// instead of estadouf.
					if (!j.isNull("paiscodigo")) {
                        if (!j.getString("paiscodigo").trim().isEmpty()) {
                            Integer paisCodigo = Integer.parseInt(j.getString("paiscodigo"));
                            if (paisCodigo == 172) {
                                c.setUf(j.getString("estadonome"));                            }
                        }
                    }

					user.setUserLoaded(true);
					user.setCidade(c);

					appDelegate.setUsuarioValido(j.getString("valido"));
				}

			} else {
				Log.d("error", "error");

			}

		} catch (JSONException e) {
			e.printStackTrace();

		}
		
		
		return user;
	}

	private static String encode(String value) {
		try {
			// String.valueOf turns a null argument into the text null, which is then sent
			// literally. UTF-8 is always supported, so the catch is not expected to run.
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

}
