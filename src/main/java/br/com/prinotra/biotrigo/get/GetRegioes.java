/*
 * Downloads the list of VCU regions as JSON and builds RegiaoVcu objects, each with a colour and
 * the cities that belong to it. get fetches from AppDelegate's general URL and skips parsing when
 * AppDelegate reports a connection error. It returns whatever regions were completed before any
 * JSONException.
 */
package br.com.prinotra.biotrigo.get;

import android.graphics.Color;

import br.com.prinotra.biotrigo.model.Cidade;
import br.com.prinotra.biotrigo.model.RegiaoVcu;
import br.com.prinotra.biotrigo.util.AppDelegate;
import br.com.prinotra.biotrigo.util.JSONParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetRegioes {
	
	RegiaoVcu regiaoVcu;
	JSONArray jsonArray = null;
	JSONArray jsonArrayCidades = null;
	
	public GetRegioes(){}

	/**
	 * The urlString argument is replaced; no Context is taken since no dates are converted.
	 */
	public ArrayList<RegiaoVcu> get(String urlString){
		
		AppDelegate app = AppDelegate.getInstance();
		
		// Creating JSON Parser instance
		JSONParser jParser = new JSONParser();
	
		// getting JSON string from URL
		urlString = app.getGeneralUrl() + "/get/regioes_vcu.php";
		JSONObject json = jParser.getJSONFromUrl(urlString);
		
		ArrayList<RegiaoVcu> array = new ArrayList<RegiaoVcu>();
		if(!app.isErroConexao()){
			try {
				if(json!=null){
					// A missing RegioesVCU key throws here and yields an empty list.
					jsonArray = json.getJSONArray("RegioesVCU");
					if(jsonArray == null){}
					
					for(int i = 0; i < jsonArray.length(); i++){
						JSONObject j = jsonArray.getJSONObject(i);
						regiaoVcu = new RegiaoVcu();
						
						regiaoVcu.setRegionId(j.getInt("id"));
						regiaoVcu.setName(j.getString("nome"));
						regiaoVcu.setDescription(j.getString("descricao"));
						
						Integer red = j.getInt("color_r");
						Integer green = j.getInt("color_g");
						Integer blue = j.getInt("color_b");
						
						// For example color_r 0, color_g 128, color_b 0 gives the opaque colour
						// 0xFF008000.
						regiaoVcu.setColor(Color.rgb(red, green, blue));
						
						List<Cidade> cidades = new ArrayList<Cidade>();

						// cidades is required; a missing key ends the parse and drops this region
						// and all later ones.
						jsonArrayCidades = j.getJSONArray("cidades");
						
						for(int y = 0;y<jsonArrayCidades.length();y++){
							JSONObject jCidade = jsonArrayCidades.getJSONObject(y);
							Cidade cidade = new Cidade();
							
							cidade.setCidadeId(jCidade.getInt("id"));
							cidade.setNome(jCidade.getString("nome"));
							cidade.setUf(jCidade.getString("uf"));
							// Each city stores its region's id, so a city can be traced back to
							// its region without the parent object.
							cidade.setRegiaoVcu(regiaoVcu.getRegionId());
							
							cidades.add(cidade);
						}
						regiaoVcu.setCidades(cidades);
						array.add(regiaoVcu);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return array;
	}
}
