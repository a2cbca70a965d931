/*
 * Downloads the magazine issue list from AppDelegate's general URL plus the edicoes path and maps
 * each object of its "Edicoes" array to an Edicao holding id, title and subtitle. Each call
 * returns a new list, which is empty when the connection flag is set or no JSON came back.
 */
package br.com.prinotra.biotrigo.get;

import android.util.Log;

import br.com.prinotra.biotrigo.model.Edicao;
import br.com.prinotra.biotrigo.util.AppDelegate;
import br.com.prinotra.biotrigo.util.JSONParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Issues of the magazine (get/edicoes.php).
 */
public class GetEdicoes {

	JSONArray jsonArray = null;

	public GetEdicoes() {}

	public ArrayList<Edicao> get(String urlString) {

		AppDelegate app = AppDelegate.getInstance();

		JSONParser jParser = new JSONParser();

		urlString = app.getGeneralUrl() + "/get/edicoes.php";
		JSONObject json = jParser.getJSONFromUrl(urlString);

		ArrayList<Edicao> array = new ArrayList<Edicao>();
		// The connection-error flag is read after the request, so when it is set the method
		// returns an empty list whatever the parser returned.
		if (!app.isErroConexao()) {
			try {
				if (json != null) {
					jsonArray = json.getJSONArray("Edicoes");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject j = jsonArray.getJSONObject(i);
						Edicao e = new Edicao();
						// getInt and getString throw JSONException on a missing or mistyped key,
						// and the catch below then ends the loop, so the list keeps only the
						// issues before the bad one. Example: if the third object lacks
						// "subtitulo", two issues are returned.
						e.setEdicaoId(j.getInt("id"));
						e.setTitulo(j.getString("titulo"));
						e.setSubtitulo(j.getString("subtitulo"));
						array.add(e);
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
