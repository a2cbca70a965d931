/*
 * Fetches the disease guide JSON through JSONParser and maps each entry of its Doencas array to a
 * Doenca with its image URLs and DoencaItem list. Any failure returns what was built so far: an
 * empty list on a connection error or missing JSON, or the diseases parsed before a JSONException.
 */
package br.com.prinotra.biotrigo.get;

import android.util.Log;

import br.com.prinotra.biotrigo.model.Doenca;
import br.com.prinotra.biotrigo.model.DoencaItem;
import br.com.prinotra.biotrigo.util.AppDelegate;
import br.com.prinotra.biotrigo.util.JSONParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Disease guides (get/doencas.php): description, PDF file, images and items of each disease.
 */
public class GetDoencas {

	JSONArray jsonArray = null;

	public GetDoencas() {}

	public ArrayList<Doenca> get(String urlString) {

		AppDelegate app = AppDelegate.getInstance();

		JSONParser jParser = new JSONParser();

		urlString = app.getGeneralUrl() + "/get/doencas.php";
		JSONObject json = jParser.getJSONFromUrl(urlString);

		ArrayList<Doenca> array = new ArrayList<Doenca>();
		if (!app.isErroConexao()) {
			try {
				if (json != null) {
					jsonArray = json.getJSONArray("Doencas");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject j = jsonArray.getJSONObject(i);
						Doenca d = new Doenca();
						d.setDoencaId(j.getInt("id"));
						d.setNome(j.getString("nome"));
						// A null descricao becomes "" but a null arquivo stays null, so callers
						// test the file for null.
						d.setDescricao(j.isNull("descricao") ? "" : j.getString("descricao"));
						d.setArquivo(j.isNull("arquivo") ? null : j.getString("arquivo"));

						// imagens and itens, and each item's nome, descricao and imagens, are
						// required: a missing key throws and stops the loop.
						JSONArray imagens = j.getJSONArray("imagens");
						for (int y = 0; y < imagens.length(); y++) {
							d.getImagens().add(imagens.getString(y));
						}
						JSONArray itens = j.getJSONArray("itens");
						for (int y = 0; y < itens.length(); y++) {
							JSONObject jItem = itens.getJSONObject(y);
							DoencaItem item = new DoencaItem();
							item.setNome(jItem.getString("nome"));
							item.setDescricao(jItem.getString("descricao"));
							JSONArray imagensItem = jItem.getJSONArray("imagens");
							for (int z = 0; z < imagensItem.length(); z++) {
								item.getImagens().add(imagensItem.getString(z));
							}
							d.getItens().add(item);
						}
						// A disease is added only after all its items are read, so the list never
						// holds a half-filled one.
						array.add(d);
					}
				} else {
					Log.d("error", "error");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return array;
	}
}
