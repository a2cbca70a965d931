/*
 * Downloads the news feed as JSON and turns each entry into a Noticia with its main picture,
 * gallery images, optional videos and a relative date label. get fetches from AppDelegate's
 * general URL and reads AppDelegate's connection-error flag; when it is set, nothing is parsed.
 * Otherwise it walks the Noticias array in order and appends one object per entry. Along the way
 * it resets AppDelegate's news section list and swaps AppDelegate's selected news for the fresh
 * object with the same id. Any JSONException stops parsing and returns the entries built so far,
 * so callers may get a partial or empty list.
 */
package br.com.prinotra.biotrigo.get;

import android.content.Context;
import android.util.Log;

import br.com.prinotra.biotrigo.model.Imagem;
import br.com.prinotra.biotrigo.model.Noticia;
import br.com.prinotra.biotrigo.model.Video;
import br.com.prinotra.biotrigo.util.AppDelegate;
import br.com.prinotra.biotrigo.util.DateUtil;
import br.com.prinotra.biotrigo.util.JSONParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetNoticias{

	/**
	 * Reassigned for every entry in get, so after a call it refers to the last news item parsed.
	 */
	Noticia noticia;
	JSONArray jsonArray = null;
	DateUtil dateUtil;
	Context mContext;
	
	public GetNoticias() {}
	
	/**
	 * The urlString argument is replaced before use, so the address always comes from
	 * AppDelegate's general URL.
	 */
	public ArrayList<Noticia> get(String urlString, Context context){
		
		this.mContext = context;

		dateUtil= new DateUtil(mContext);
		
		AppDelegate app = AppDelegate.getInstance();
		
		// Creating JSON Parser instance
		JSONParser jParser = new JSONParser();
	
		// getting JSON string from URL
		urlString = app.getGeneralUrl() + "/get/noticias.php";
		JSONObject json = jParser.getJSONFromUrl(urlString);
		
		ArrayList<Noticia> array = new ArrayList<Noticia>();
		// Clears the shared section list on every call; nothing in this method fills it again.
		app.setArrayNoticiasSections(new ArrayList<String>());

		// The error flag is read after the fetch, so when it is set no parsing happens and an
		// empty list is returned.
		if(!app.isErroConexao()){
			try {
				if(json!=null){
					// With org.json a missing Noticias key throws JSONException rather than
					// returning null, which ends in the catch below with an empty list.
					jsonArray = json.getJSONArray("Noticias");
					if(jsonArray == null){
						Log.d("error", "error");
					}
					else{
						for(int i = 0; i < jsonArray.length(); i++){
							JSONObject j = jsonArray.getJSONObject(i);
							noticia = new Noticia();
							
							// The four lists start empty for each item so the adds further down
							// always have a list to add to.
							noticia.setImagens(new ArrayList<Imagem>());
							noticia.setImagensUrl(new ArrayList<String>());
							noticia.setVideos(new ArrayList<Video>());
							noticia.setVideosUrl(new ArrayList<String>());

							Imagem imagem = new Imagem();
							
							noticia.setNoticiaId(j.getInt("id"));
							noticia.setTitulo(j.getString("titulo"));
							
							// isNull is true both for a missing key and for a JSON null, so either
							// leaves the subtitle unset.
							if(!j.isNull("subtitulo"))
								noticia.setSubtitulo(j.getString("subtitulo"));
							
							noticia.setConteudo(j.getString("conteudo"));

							// The blank check uses the trimmed text but the untrimmed value is
							// stored; for example "  " is skipped while " a.jpg" is kept with its
							// leading space.
							String imagemUrl = j.getString("imagem").trim();
							if(imagemUrl.length()>0 && !imagemUrl.isEmpty())
								noticia.setImagemUrl(j.getString("imagem"));
							
							if(!j.isNull("imagemCredito"))
								noticia.setImagemCredito(j.getString("imagemCredito"));

							noticia.setLegendaFoto(j.getString("legenda_foto"));
							
							if(!j.isNull("conteudoCredito"))
								noticia.setConteudoCredito(j.getString("conteudoCredito"));
							
							noticia.setIndex(i);
							
							// The raw date goes into dataExt first, and daysToCurrentDate must
							// read it before data is overwritten with a relative label; swapping
							// the order would feed that label into the date math.
							noticia.setData(j.getString("data"));
							noticia.setDataExt(noticia.getData());
														
							// The main picture always becomes entry 0 of both image lists, even
							// when imagem was blank and no URL was set above.
							imagem.setLegenda(noticia.getLegendaFoto());
							imagem.setImagem(noticia.getImagemUrl());
							noticia.getImagens().add(imagem);
							noticia.getImagensUrl().add(noticia.getImagemUrl());
							
							Integer daysPassed = dateUtil.daysToCurrentDate(noticia.getData());
							noticia.setData(dateUtil.dateNameAccordingToTimePassed(daysPassed, noticia.getData()));
							
							// imagens is required: a missing key throws and stops the whole parse,
							// keeping only the earlier news items.
							JSONArray imagens = j.getJSONArray("imagens");
							
							if(imagens!=null){
								for(int imagemIndex = 0;imagemIndex<imagens.length();imagemIndex++){
									JSONObject image = imagens.getJSONObject(imagemIndex);
									
									Imagem img = new Imagem();
									
									img.setImagemId(image.getInt("congal_id"));
									img.setLegenda(image.getString("congal_titulo"));
									img.setImagem(image.getString("congal_imagem"));
									
									noticia.getImagens().add(img);
									noticia.getImagensUrl().add(img.getImagem());
								}
							}
							
							JSONArray videos;
							// videos is optional, unlike imagens; a missing key or JSON null just
							// leaves the video lists empty.
							if(!j.isNull("videos")) {
								videos = j.getJSONArray("videos");
								if(videos!=null){
									for(int videoIndex = 0;videoIndex<videos.length();videoIndex++){
										JSONObject objVideo = videos.getJSONObject(videoIndex);
											
										Video video = new Video();
										
										video.setVideoId(objVideo.getInt("id"));
										video.setUrl(objVideo.getString("url"));
										
										// strip the share suffix from YouTube links
										if(video.getUrl().contains("&feature=youtu.be"))
											video.setUrl(video.getUrl().replace("&feature=youtu.be", ""));
	
										video.setTitulo(objVideo.getString("titulo"));
											
										noticia.getVideos().add(video);
										noticia.getVideosUrl().add(video.getUrl());
									}
								}
							}	
							
							// Replaces AppDelegate's selected news with the freshly parsed object
							// of the same id, so a screen showing that item reads the new data.
							if(app.getNoticiaSelecionada()!=null){
								if(noticia.getNoticiaId() == app.getNoticiaSelecionada().getNoticiaId()){
									app.setNoticiaSelecionada(noticia);
								}
							}
								
							array.add(noticia);
						}
					}
				}
				else{
					Log.d("error", "error");
				}
			} catch (JSONException e) {
				// Any bad or missing field lands here; items appended before the failure are still
				// returned.
				e.printStackTrace();
			}
		}
		return array;
	}
}
