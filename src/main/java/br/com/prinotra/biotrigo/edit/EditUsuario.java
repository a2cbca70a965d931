/*
 * Sends a profile edit to the server as URL query parameters, then reads the "User" array in the
 * JSON reply into a Usuario with its Cidade. Each parsed user and city is also stored in
 * AppDelegate as the current user and the selected city, so the rest of the app sees the change
 * without reloading it. The method returns the user built from the reply.
 */
package br.com.prinotra.biotrigo.edit;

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

public class EditUsuario {
    JSONArray jsonArray = null;
    Usuario user;


    /**
     * Returns the last user parsed from the reply; if the reply is null or has no users, it
     * returns whatever the user field already held, which is null on a new instance.
     */
    public Usuario editUser (String id, String name, String lastname, String email, String password, String celular, String cidade, String cidade_nome, String estado, String pais){
		// Creating JSON Parser instance

    	AppDelegate appDelegate = AppDelegate.getInstance();

		// Every value goes through encode first, so spaces and symbols cannot break the query; a
		// null argument is sent as the text "null".
		String url = appDelegate.getGeneralUrl() +"/set/change_user.php?id="+encode(id)+"&name="+encode(name)+"&lastname="+encode(lastname)+"&email="+encode(email)+"&password="+encode(password)+"&celular="+encode(celular)+"&cidade="+encode(cidade)+"&cidade_nome="+encode(cidade_nome)+"&estado="+encode(estado)+"&pais="+encode(pais);
		// usuarioValido is set to "N" before the request, whatever the result turns out to be.
		appDelegate.setUsuarioValido("N");
		JSONParser jParser = new JSONParser();
	
		JSONObject json = jParser.getJSONFromUrl(url);


        try {
            if (json != null) {
                // getJSONArray throws JSONException when "User" is missing, and the catch below
                // handles it.
                jsonArray = json.getJSONArray("User");

                if (jsonArray == null) {
                    Log.d("error", "error");
                }

                // Each element replaces user and the AppDelegate entries, so when there are
                // several, the last one wins.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject j = jsonArray
                            .getJSONObject(i);
                    user = new Usuario();
                    user.setUsuarioId(Integer.parseInt(j
                            .getString("id")));
                    user.setNome(j
                            .getString("name"));
                    user.setNome(user.getNome().trim());
                    user.setPassword(j
                            .getString("pass"));
                    user.setEmail(j
                            .getString("login"));
                    user.setDataCadastro(j
                            .getString("data_cadastro"));
                    user.setPhone(j
                            .getString("celular"));

                    Cidade c =new Cidade();
                    // "cidade" arrives as a string and is parsed with Integer.parseInt, so a
                    // non-numeric value throws NumberFormatException, which the JSONException
                    // catch does not handle.
                    c.setCidadeId(Integer.parseInt(j.getString("cidade")));
                    c.setNome(j.getString("cidadenome"));
                    c.setPais(j.getString("paisnome"));
                    c.setUf(j.getString("estadouf"));
                    
                    // for country code 172 the state name is used instead of the abbreviation
                    if(!j.isNull("paiscodigo") && !j.getString("paiscodigo").trim().isEmpty()) {
                    	// Runs only when "paiscodigo" is present and not blank; otherwise the
                    	// abbreviation from "estadouf" stays.
                    	Integer paisCodigo = Integer.parseInt(j.getString("paiscodigo"));
			if(paisCodigo == 172){
				c.setUf(j.getString("estadonome"));
			}
		    }
                    user.setUserLoaded(true);
                    user.setCidade(c);
                    appDelegate.setCidadeSelecionada(c);
                    appDelegate.setUsuario(user);
                }

            } else {
                Log.d("error", "error");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

			return user;

	}

    /**
     * Percent-encodes with UTF-8, for example "a b&c" becomes "a+b%26c"; UTF-8 is always
     * supported, so the checked exception is only rethrown unchecked.
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

}
