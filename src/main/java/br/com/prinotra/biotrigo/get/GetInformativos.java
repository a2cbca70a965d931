/*
 * Downloads newsletters from the informativos path and maps each entry of its "Informativos" array
 * to an Informativo with id, title, subtitle and optional link. A connection error or missing JSON
 * yields an empty list.
 */
package br.com.prinotra.biotrigo.get;

import android.util.Log;

import br.com.prinotra.biotrigo.model.Informativo;
import br.com.prinotra.biotrigo.util.AppDelegate;
import br.com.prinotra.biotrigo.util.JSONParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Newsletters (get/informativos.php).
 */
public class GetInformativos {

	JSONArray jsonArray = null;

	public GetInformativos() {}

	public ArrayList<Informativo> get(String urlString) {

		AppDelegate app = AppDelegate.getInstance();

		JSONParser jParser = new JSONParser();

		urlString = app.getGeneralUrl() + "/get/informativos.php";
		JSONObject json = jParser.getJSONFromUrl(urlString);

		ArrayList<Informativo> array = new ArrayList<Informativo>();
		if (!app.isErroConexao()) {
			try {
				if (json != null) {
					jsonArray = json.getJSONArray("Informativos");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject j = jsonArray.getJSONObject(i);
						Informativo info = new Informativo();
						// A missing id, titulo or subtitulo throws and ends parsing, so the list
						// returns only the newsletters read before it.
						info.setInformativoId(j.getInt("id"));
						info.setTitulo(j.getString("titulo"));
						info.setSubtitulo(j.getString("subtitulo"));
						// A JSON null link becomes null rather than the text "null", so callers
						// must handle a null link, unlike Meteorologia's audio, which becomes an
						// empty string.
						info.setLink(j.isNull("link") ? null : j.getString("link"));
						array.add(info);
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
