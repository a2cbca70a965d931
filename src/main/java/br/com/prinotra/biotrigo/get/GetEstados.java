/*
 * Downloads the country tree from the estados path and builds Pais objects, each holding its
 * Estado objects, which in turn hold their Cidade objects. While walking the tree it also gathers
 * every state, across all countries and in document order, into one flat list. That list is handed
 * to AppDelegate at the end, whether or not parsing succeeded.
 */
package br.com.prinotra.biotrigo.get;

import android.util.Log;

import br.com.prinotra.biotrigo.model.Cidade;
import br.com.prinotra.biotrigo.model.Estado;
import br.com.prinotra.biotrigo.model.Pais;
import br.com.prinotra.biotrigo.util.AppDelegate;
import br.com.prinotra.biotrigo.util.JSONParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Countries with their states and cities (get/estados.php). Every state also goes, in order, into
 * AppDelegate's list of all states, and its index is its place there.
 */
public class GetEstados {

	JSONArray jsonArray = null;

	public GetEstados() {}

	public ArrayList<Pais> get(String urlString) {

		AppDelegate app = AppDelegate.getInstance();

		JSONParser jParser = new JSONParser();

		urlString = app.getGeneralUrl() + "/get/estados.php";
		JSONObject json = jParser.getJSONFromUrl(urlString);

		ArrayList<Pais> array = new ArrayList<Pais>();
		ArrayList<Estado> todos = new ArrayList<Estado>();
		if (!app.isErroConexao()) {
			try {
				if (json != null) {
					jsonArray = json.getJSONArray("Paises");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject j = jsonArray.getJSONObject(i);
						Pais pais = new Pais();
						pais.setNome(j.getString("nome"));
						// A JSON null sigla becomes a Java null instead of the text "null" that
						// getString would give, and that value is then copied into every city of
						// this country.
						String sigla = j.isNull("sigla") ? null : j.getString("sigla");

						JSONArray estados = j.getJSONArray("estados");
						for (int e = 0; e < estados.length(); e++) {
							JSONObject jEstado = estados.getJSONObject(e);
							Estado estado = new Estado();
							estado.setNome(jEstado.getString("nome"));
							estado.setUf(jEstado.getString("uf"));
							estado.setIndex(todos.size());

							JSONArray cidades = jEstado.getJSONArray("cidades");
							for (int c = 0; c < cidades.length(); c++) {
								JSONObject jCidade = cidades.getJSONObject(c);
								Cidade cidade = new Cidade();
								cidade.setCidadeId(jCidade.getInt("id"));
								cidade.setNome(jCidade.getString("nome"));
								cidade.setUf(estado.getUf());
								cidade.setPais(sigla);
								estado.getCidades().add(cidade);
							}
							pais.getEstados().add(estado);
							todos.add(estado);
						}
						array.add(pais);
					}
				} else {
					Log.d("error", "error");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Runs on every path, so AppDelegate's list is replaced even on a connection error (with
		// an empty list) or on a parse failure (with the states read so far).
		app.setArrayTodosEstados(todos);
		return array;
	}
}
