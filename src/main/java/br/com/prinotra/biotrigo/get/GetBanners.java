/*
 * Downloads the banner list from the server and turns each JSON entry into a Banner. Every banner
 * goes both into the returned list and into the list AppDelegate holds, and the first banner
 * becomes the selected one if none is selected yet. When AppDelegate reports a connection error,
 * nothing is parsed and the list comes back empty.
 */
package br.com.prinotra.biotrigo.get;

import android.util.Log;

import br.com.prinotra.biotrigo.model.Banner;
import br.com.prinotra.biotrigo.util.AppDelegate;
import br.com.prinotra.biotrigo.util.JSONParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetBanners {
    JSONArray jsonArray = null;

	Banner banner;

public ArrayList<Banner> get(String properties ){
	
		// Creating JSON Parser instance
	AppDelegate app = AppDelegate.getInstance();

		JSONParser jParser = new JSONParser();

		// Getting JSON from URL 	
		final String urlString= app.getGeneralUrl()+"/get/bannersnew.php";

		JSONObject json = jParser.getJSONFromUrl(urlString);

		// The shared banner list is reset before the connection check, so after a failed load it
		// is left empty, not stale.
		app.setArrayBanner(new ArrayList<Banner>());
		ArrayList<Banner> array = new ArrayList<>();
		
		if (!app.isErroConexao()){

			try {
				if (json != null) {
					jsonArray = json.getJSONArray("Banners");
		
					if (jsonArray == null) {Log.d("error", "error"); }
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject j = jsonArray
								.getJSONObject(i);
								banner = new Banner();
								banner.setImagensUrl(new ArrayList<String>());

							banner.setBannerId(j.getInt("id"));
							banner.setTitulo(j.getString("titulo"));
							banner.setDescription(j.getString("description"));
							banner.setLink(j.getString("link"));
							banner.setImagemUrl(j.getString("imagem"));

							// Only the first banner fills an empty selection; a selection made
							// earlier is kept.
							if(app.getBannerSelecionado() == null) { app.setBannerSelecionado(banner); }
	
							array.add(banner);
							// The same Banner object is placed in both lists, so a change made
							// through one list shows in the other.
							app.getArrayBanner().add(banner);
						// imagensUrl always ends up with exactly one entry, the single "imagem"
						// URL.
						banner.getImagensUrl().add(banner.getImagemUrl());
					}			
				} else {
					Log.d("error", "error");
				}
			} catch (JSONException e) {
				// A JSONException stops the loop, but banners added before it stay in both lists.
				e.printStackTrace();
			}
		}

		return array;
	}
}
