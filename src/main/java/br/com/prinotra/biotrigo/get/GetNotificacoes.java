/*
 * Downloads notifications as JSON and builds Notificacao objects with images, optional video, a
 * colour taken from their type and a relative date label. get fetches from a fixed notifications
 * endpoint through getJSONFromUrlPBA instead of the general URL, and skips parsing when
 * AppDelegate reports a connection error. It walks the data array in server order. Each entry is
 * added only after its notificacaotipo object has been read, and AppDelegate's selected
 * notification is swapped for the fresh object with the same id. A JSONException stops parsing and
 * returns what was built so far.
 */
package br.com.prinotra.biotrigo.get;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import br.com.prinotra.biotrigo.model.Notificacao;
import br.com.prinotra.biotrigo.model.NotificacaoImagem;
import br.com.prinotra.biotrigo.model.NotificacaoTipo;
import br.com.prinotra.biotrigo.util.AppDelegate;
import br.com.prinotra.biotrigo.util.DateUtil;
import br.com.prinotra.biotrigo.util.JSONParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetNotificacoes {

	Notificacao notificacao;
	JSONArray jsonArray = null;
	JSONArray jsonArrayImagens = null;
	
	public GetNotificacoes(){
	}
	
	@SuppressLint("SimpleDateFormat")
	public ArrayList<Notificacao> get(String urlString, Context mContext){
				
		DateUtil dateUtil= new DateUtil(mContext);
		AppDelegate app = AppDelegate.getInstance();
		
		// Creating JSON Parser instance
		JSONParser jParser = new JSONParser();
	
		// getting JSON string from URL
		urlString = "http://notifications.example/api/getNotifications.php";
		JSONObject json = jParser.getJSONFromUrlPBA(urlString);
		
		ArrayList<Notificacao> array = new ArrayList<Notificacao>();
		if(!app.isErroConexao()){
			try {
				if(json!=null){
					jsonArray = json.getJSONArray("data");
					if(jsonArray == null){
						Log.d("error", "error");
					}
					else{
						ArrayList<String> imagensUrl;
						SimpleDateFormat dt = new SimpleDateFormat("dd/MM/yyyy");
						for(int i = 0; i < jsonArray.length(); i++){
							JSONObject j = jsonArray.getJSONObject(i);
							notificacao = new Notificacao();

							notificacao.setNotificacaoId(j.getInt("id"));

							notificacao.setResumo(j.getString("resumo"));
							
							if(!j.isNull("video"))
								notificacao.setVideo(j.getString("video"));
														
							if(!j.isNull("titulovideo"))
								notificacao.setTituloVideo(j.getString("titulovideo"));
							
							// dtnotificacao is a numeric timestamp that becomes a dd/MM/yyyy
							// string. That string is copied to dataExtenso and fed to
							// daysToCurrentDate before data is overwritten by the relative label,
							// so the order of these three steps matters.
							notificacao.setData(dateUtil.newDateToString(dateUtil.timeStampToDate(j.getLong("dtnotificacao")), "dd/MM/yyyy"));

							notificacao.setDataExtenso(notificacao.getData());
							Integer daysPassed = dateUtil.daysToCurrentDate(notificacao.getData());
							notificacao.setData(dateUtil.dateNameAccordingToTimePassed(daysPassed, notificacao.getData()));
							
							notificacao.setDescricao(j.getString("descricao"));
							notificacao.setIndex(i);

							List<NotificacaoImagem> imagens = new ArrayList<NotificacaoImagem>();
							// New lists for each notification, so images from one entry never
							// carry into the next.
							imagensUrl = new ArrayList<String>();
							
							// imagens is required here; a missing key throws and ends the whole
							// parse.
							jsonArrayImagens = j.getJSONArray("imagens");
							for(int y  = 0; y < jsonArrayImagens.length(); y++){
								JSONObject jImagem = jsonArrayImagens.getJSONObject(y);
								NotificacaoImagem imagem = new NotificacaoImagem();
								
								imagem.setNotificacaoImagemId(jImagem.getInt("id"));
								imagem.setCaminho(jImagem.getString("caminho"));
								imagem.setLegenda(jImagem.getString("legenda"));
								imagens.add(imagem);
								imagensUrl.add(imagem.getCaminho());
							}
							notificacao.setImagensUrl(imagensUrl);
							
							// Re-reads the same entry as j; a missing notificacaotipo throws
							// rather than returning null, so this entry and all later ones are
							// dropped.
							JSONObject jTipo = jsonArray.getJSONObject(i).getJSONObject("notificacaotipo");
							NotificacaoTipo notificacaoTipo = new NotificacaoTipo();
							
							if(jTipo!=null){
								notificacaoTipo.setNotificacaoTipoId(jTipo.getInt("id"));
								notificacaoTipo.setDescricao(jTipo.getString("descricao"));
								Integer red = jTipo.getInt("r");
								Integer green = jTipo.getInt("g");
								Integer blue = jTipo.getInt("b");
								
								// Color.rgb builds an opaque colour; r=255, g=0, b=0 gives
								// 0xFFFF0000.
								notificacao.setColor(Color.rgb(red, green, blue));
								
								// Images are attached only here, while their URLs were set above
								// for every entry.
								notificacao.setImagens(imagens);
									
								// Keeps AppDelegate's selection pointing at the newest object with
								// the same id.
								if(app.getNotificacaoSelecionada()!=null){
									if(notificacao.getNotificacaoId() == app.getNotificacaoSelecionada().getNotificacaoId()){
										app.setNotificacaoSelecionada(notificacao);
									}
								}
								
								array.add(notificacao);
							}
							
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
