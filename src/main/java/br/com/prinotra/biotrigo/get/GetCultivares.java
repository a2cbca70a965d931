/*
 * Downloads the cultivar catalogue and maps each JSON entry to a Cultivar, including its nested
 * disease ratings, videos and VCU regions. Scalar fields are optional: each one is copied only
 * when it is present, not JSON null and not blank, so missing values leave the Cultivar's defaults
 * in place. Nested arrays are read only when their key is present and not null, and the items
 * inside them have required fields. When AppDelegate reports a connection error, nothing is parsed
 * and an empty list is returned.
 */
package br.com.prinotra.biotrigo.get;

import android.graphics.Color;
import android.util.Log;

import br.com.prinotra.biotrigo.model.Cultivar;
import br.com.prinotra.biotrigo.model.CultivarVideo;
import br.com.prinotra.biotrigo.model.Doenca;
import br.com.prinotra.biotrigo.model.RegiaoVcu;
import br.com.prinotra.biotrigo.util.AppDelegate;
import br.com.prinotra.biotrigo.util.JSONParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCultivares {
    JSONArray jsonArray = null;
    JSONArray jsonArrayDoencas = null;
    JSONArray jsonArrayVideos = null;
    JSONArray jsonArrayRegioes = null;

	Cultivar cultivar;
public ArrayList<Cultivar> get(String properties ){
	
		// Creating JSON Parser instance
	AppDelegate app = AppDelegate.getInstance();

		JSONParser jParser = new JSONParser();

		// Getting JSON from URL 	
		final String urlString= app.getGeneralUrl()+"/get/cultivaresn.php";

		JSONObject json = jParser.getJSONFromUrl(urlString);



		// Stays empty when there is a connection error or a null reply.
		ArrayList<Cultivar> array = new ArrayList<>();
		Doenca doenca;
		
		if (!app.isErroConexao()){

			try {
				if (json != null) {

					jsonArray = json.getJSONArray("Cultivares");

				if (jsonArray == null) {Log.d("error", "error"); }

				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject j = jsonArray
							.getJSONObject(i);
					cultivar = new Cultivar();

					// isNull is true both for a missing key and for JSON null, and the trim check
					// also skips blank strings such as "  ".
					if(!j.isNull("id") && !j.getString("id").trim().isEmpty()) {
						// getInt also accepts numeric strings, so "12" gives 12; a non-numeric
						// value throws JSONException and ends the whole parse.
						cultivar.setCultivarId(j.getInt("id"));
					}
					if(!j.isNull("nome") && !j.getString("nome").trim().isEmpty()) {
						cultivar.setNome(j.getString("nome"));
					}
					if(!j.isNull("ano") && !j.getString("ano").trim().isEmpty()) {
						cultivar.setAno(j.getString("ano"));
					}

					if(!j.isNull("classificacao") && !j.getString("classificacao").trim().isEmpty()) {
						cultivar.setClassificacao(j.getString("classificacao"));
					}
					if(!j.isNull("estabilidade") && !j.getString("estabilidade").trim().isEmpty()) {
						cultivar.setEstabilidade(j.getString("estabilidade"));
					}
					if(!j.isNull("dureza_grao") && !j.getString("dureza_grao").trim().isEmpty()) {
						cultivar.setDurezaGrao(j.getString("dureza_grao"));
					}
					if(!j.isNull("coloracao") && !j.getString("coloracao").trim().isEmpty()) {
						cultivar.setColoracao(j.getString("coloracao"));
					}
					if(!j.isNull("pms") && !j.getString("pms").trim().isEmpty()) {
						cultivar.setPesoMilSementes(j.getString("pms"));
					}
					if(!j.isNull("germinacao") && !j.getString("germinacao").trim().isEmpty()) {
						cultivar.setGerminacao(j.getString("germinacao"));
					}
					if(!j.isNull("ciclo") && !j.getString("ciclo").trim().isEmpty()) {
						cultivar.setCiclo(j.getString("ciclo"));
					}
					if(!j.isNull("altura_planta") && !j.getString("altura_planta").trim().isEmpty()) {
						cultivar.setAlturaPlanta(j.getString("altura_planta"));
					}
					if(!j.isNull("espigamento") && !j.getString("espigamento").trim().isEmpty()) {
						cultivar.setEspigamento(j.getString("espigamento"));
					}
					if(!j.isNull("maturacao") && !j.getString("maturacao").trim().isEmpty()) {
						cultivar.setMaturacao(j.getString("maturacao"));
					}
					if(!j.isNull("comportamento_geada") && !j.getString("comportamento_geada").trim().isEmpty()) {
						cultivar.setComportamentoGeada(j.getString("comportamento_geada"));
					}
					if(!j.isNull("acamamento") && !j.getString("acamamento").trim().isEmpty()) {
						cultivar.setAcamamento(j.getString("acamamento"));
					}
					if(!j.isNull("debulha") && !j.getString("debulha").trim().isEmpty()) {
						cultivar.setDebulha(j.getString("debulha"));
					}
					if(!j.isNull("crestamento") && !j.getString("crestamento").trim().isEmpty()) {
						cultivar.setCrestamento(j.getString("crestamento"));
					}
					if(!j.isNull("destaques") && !j.getString("destaques").trim().isEmpty()) {
						cultivar.setDestaque(j.getString("destaques"));
					}
					if(!j.isNull("sugestoes") && !j.getString("sugestoes").trim().isEmpty()) {
						cultivar.setSugestoes(j.getString("sugestoes"));
					}
					if(!j.isNull("imagem") && !j.getString("imagem").trim().isEmpty()) {
						cultivar.setImagem(j.getString("imagem"));
					}
					if(!j.isNull("empresa_id") && !j.getString("empresa_id").trim().isEmpty()) {
						cultivar.setEmpresaId(j.getInt("empresa_id"));
					}
					if(!j.isNull("empresa_nome") && !j.getString("empresa_nome").trim().isEmpty()) {
						cultivar.setEmpresaNome(j.getString("empresa_nome"));
					}
					if(!j.isNull("regioes_ext") && !j.getString("regioes_ext").trim().isEmpty()) {
						cultivar.setRegioesExt(j.getString("regioes_ext"));
					}
					if(!j.isNull("regiao_imagem") && !j.getString("regiao_imagem").trim().isEmpty()) {
						cultivar.setImagemRegiao(j.getString("regiao_imagem"));
					}
					if(!j.isNull("mapa") && !j.getString("mapa").trim().isEmpty()) { // mostrar mapa
						// getBoolean accepts true and false, or the strings "true" and "false" in
						// any case; a value such as "1" throws JSONException.
						cultivar.setMostrarMapa(j.getBoolean("mapa"));
					}
					if(!j.isNull("dupla_imagem") && !j.getString("dupla_imagem").trim().isEmpty()) {
						cultivar.setDuplaImagem(j.getBoolean("dupla_imagem"));
					}

					if(!j.isNull("ppf_desejada") && !j.getString("ppf_desejada").trim().isEmpty()) {
						cultivar.setPpfDesejada(j.getString("ppf_desejada"));
					}

					if (!j.isNull("doencas")) {
						List<Doenca> doencas = new ArrayList<Doenca>();
						jsonArrayDoencas = j.getJSONArray("doencas");
						for(int k = 0; k < jsonArrayDoencas.length(); k++){
							JSONObject jDoenca = jsonArrayDoencas.getJSONObject(k);

							doenca = new Doenca();
							// Disease items have no presence checks, so one missing id, name or
							// level throws and stops parsing the rest of the catalogue.
							doenca.setDoencaId(jDoenca.getInt("doenca_id"));
							doenca.setNome(jDoenca.getString("doenca_nome"));
							doenca.setNivel(jDoenca.getInt("doenca_nivel"));

							// Zero and negative levels pass this test too; only values above 9,
							// such as 10, are dropped.
							if(doenca.getNivel() <= 9) { // only levels up to 9 are kept
								doencas.add(doenca);
							}
						}
						// setDoencas gets a list even when every item was dropped, so it can be
						// empty rather than null.
						cultivar.setDoencas(doencas);
					}

					if (!j.isNull("videos")) {
						CultivarVideo video;
						List<CultivarVideo> videos = new ArrayList<>();
						jsonArrayVideos = j.getJSONArray("videos");
						for(int k = 0; k < jsonArrayVideos.length(); k++){
							JSONObject jVideo = jsonArrayVideos.getJSONObject(k);

							video = new CultivarVideo();
							video.setCultivarVideoId(jVideo.getInt("video_id"));
							video.setTitulo(jVideo.getString("titulo"));
							video.setDescricao(jVideo.getString("descricao"));
							video.setUrl(jVideo.getString("url"));

							videos.add(video);
						}
						cultivar.setVideos(videos);
					}

					if (!j.isNull("regioes_vcu")) {
						RegiaoVcu regiao;
						List<RegiaoVcu> regioes = new ArrayList<>();
						jsonArrayRegioes = j.getJSONArray("regioes_vcu");
						for(int k = 0; k < jsonArrayRegioes.length(); k++){
							JSONObject jRegiaoVcu = jsonArrayRegioes.getJSONObject(k);
							regiao = new RegiaoVcu();
							regiao.setRegionId(jRegiaoVcu.getInt("regiaovcu_id"));
							regiao.setName(jRegiaoVcu.getString("nome"));
							regiao.setDescription(jRegiaoVcu.getString("descricao"));
							// Each channel is expected in 0–255; Color.rgb packs the three into an
							// opaque color, for example 255, 0, 0 gives 0xFFFF0000.
							Integer red = jRegiaoVcu.getInt("color_r");
							Integer green = jRegiaoVcu.getInt("color_g");
							Integer blue = jRegiaoVcu.getInt("color_b");
							regiao.setColor(Color.rgb(red,green,blue));
							regioes.add(regiao);
						}
						cultivar.setRegioesvcu(regioes);
					}

					array.add(cultivar);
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
