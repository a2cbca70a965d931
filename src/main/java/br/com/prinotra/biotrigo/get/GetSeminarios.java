/*
 * Downloads seminars as JSON and builds a three-level tree: each Seminario holds its Topico list
 * and each Topico its TopicoVideo list. get fetches from AppDelegate's general URL, skips parsing
 * when AppDelegate reports a connection error, and walks seminars, topics and videos in server
 * order. Every field read here is required. One missing key throws, stops the parse and returns
 * only the seminars finished before it.
 */
package br.com.prinotra.biotrigo.get;

import android.util.Log;

import br.com.prinotra.biotrigo.model.Seminario;
import br.com.prinotra.biotrigo.model.Topico;
import br.com.prinotra.biotrigo.model.TopicoVideo;
import br.com.prinotra.biotrigo.util.AppDelegate;
import br.com.prinotra.biotrigo.util.JSONParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetSeminarios {

	Seminario seminario;
	JSONArray jsonArray = null;
	/**
	 * These array fields are overwritten for every seminar and topic, so after a call they hold
	 * only the last inner arrays read.
	 */
	JSONArray jsonArrayTopicos = null;
	JSONArray jsonArrayVideos = null;
	
	public GetSeminarios(){}

	public ArrayList<Seminario> get(String urlString){
		
		AppDelegate app = AppDelegate.getInstance();
		
		// Creating JSON Parser instance
		JSONParser jParser = new JSONParser();
	
		// getting JSON string from URL
		urlString = app.getGeneralUrl() + "/get/seminarios.php";
		// The urlString argument is replaced before this fetch, so the caller's value is not used.
		JSONObject json = jParser.getJSONFromUrl(urlString);
		
		ArrayList<Seminario> array = new ArrayList<Seminario>();
		if(!app.isErroConexao()){
			try {
				if(json!=null){
					jsonArray = json.getJSONArray("Seminarios");
					if(jsonArray == null){
						Log.d("error", "error");
					}
					else{
						for(int i = 0; i < jsonArray.length(); i++){
							JSONObject j = jsonArray.getJSONObject(i);
							seminario = new Seminario();
							
							seminario.setSeminarioId(j.getInt("id"));
							seminario.setTitulo(j.getString("titulo"));
							seminario.setDescricao(j.getString("descricao"));
							// Start and end dates are kept as the raw strings sent by the server;
							// no DateUtil conversion is applied.
							seminario.setDatainicio(j.getString("datainicio"));
							seminario.setDatafim(j.getString("datafim"));
							seminario.setLocal(j.getString("local"));
							seminario.setSite(j.getString("site"));
							
							List<Topico> topicos = new ArrayList<Topico>();

							// A seminar with no topics must still send an empty topicos array, or
							// the parse stops here.
							jsonArrayTopicos = j.getJSONArray("topicos");
							
							for(int y = 0;y<jsonArrayTopicos.length();y++){
								JSONObject jTopico = jsonArrayTopicos.getJSONObject(y);
								Topico topico = new Topico();
									
								topico.setTopicoId(jTopico.getInt("id"));
								topico.setTitulo(jTopico.getString("titulo"));
								topico.setDescricao(jTopico.getString("descricao"));

								List<TopicoVideo> videos = new ArrayList<TopicoVideo>();
								
								// Likewise each topic needs a videos array, even an empty one.
								jsonArrayVideos = jTopico.getJSONArray("videos");
								
								for(int z = 0;z<jsonArrayVideos.length();z++){
									JSONObject jVideo = jsonArrayVideos.getJSONObject(z);
										
									TopicoVideo video = new TopicoVideo();
									
									video.setTopicovideoId(jVideo.getInt("id"));
									video.setTitulo(jVideo.getString("titulo"));
									video.setDescricao(jVideo.getString("descricao"));
									video.setUrl(jVideo.getString("url"));
									
									videos.add(video);
								}
								// Videos are attached before the topic is added, and topics before
								// the seminar, so every object added to the result is complete.
								topico.setVideos(videos);
								topicos.add(topico);
							}
							seminario.setTopicos(topicos);
							array.add(seminario);
						}
					}
				}
				else{
					Log.d("error", "error");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return array;
	}
}
