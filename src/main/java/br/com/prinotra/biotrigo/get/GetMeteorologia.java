/*
 * Downloads weather bulletins from the meteorologia path. Each entry becomes a Meteorologia with
 * its text fields, optional audio and a list of MeteorologiaImagem built from its "imagens" array.
 * A connection error or missing JSON yields an empty list, and a parse error returns only the
 * bulletins completed before it.
 */
package br.com.prinotra.biotrigo.get;

import android.content.Context;
import android.util.Log;

import br.com.prinotra.biotrigo.model.Meteorologia;
import br.com.prinotra.biotrigo.model.MeteorologiaImagem;
import br.com.prinotra.biotrigo.util.AppDelegate;
import br.com.prinotra.biotrigo.util.JSONParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Weather bulletins (get/meteorologia.php); the first image of each is its banner.
 */
public class GetMeteorologia {

	JSONArray jsonArray = null;

	public GetMeteorologia() {}

	public ArrayList<Meteorologia> get(String urlString, Context context) {

		AppDelegate app = AppDelegate.getInstance();

		JSONParser jParser = new JSONParser();

		urlString = app.getGeneralUrl() + "/get/meteorologia.php";
		JSONObject json = jParser.getJSONFromUrl(urlString);

		ArrayList<Meteorologia> array = new ArrayList<Meteorologia>();
		if (!app.isErroConexao()) {
			try {
				if (json != null) {
					jsonArray = json.getJSONArray("Meteorologia");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject j = jsonArray.getJSONObject(i);
						Meteorologia m = new Meteorologia();
						m.setMeteorologiaId(j.getInt("id"));
						m.setTitulo(j.getString("titulo"));
						m.setConteudo(j.getString("conteudo"));
						m.setDataExt(j.getString("data"));
						// Null audio becomes an empty string, so callers test for emptiness, not
						// for null.
						m.setAudio(j.isNull("audio") ? "" : j.getString("audio"));

						// "imagens" must be present, though it may be empty; without it
						// getJSONArray throws, and this bulletin and every one after it are lost.
						JSONArray imagens = j.getJSONArray("imagens");
						for (int y = 0; y < imagens.length(); y++) {
							JSONObject jImagem = imagens.getJSONObject(y);
							MeteorologiaImagem imagem = new MeteorologiaImagem();
							imagem.setImagem(jImagem.getString("imagem"));
							// The caption follows the same rule: a JSON null becomes an empty
							// string.
							imagem.setLegenda(jImagem.isNull("legenda") ? "" : jImagem.getString("legenda"));
							m.getImagens().add(imagem);
						}
						// With no images the banner is left unset; with images [a, b] it takes a's
						// imagem value.
						if (m.getImagens().size() > 0) {
							m.setImagemBanner(m.getImagens().get(0).getImagem());
						}
						array.add(m);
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
