/*
 * Same send-and-retry flow as the density logger, but for yield-calculator entries, with its own
 * queue in AppDelegate and its own k and logFailed state. setLog formats the inputs into a URL
 * flagged atrasado=N. parseJSon sends it and routes any connection error, null reply or
 * JSONException to setaUrl; on success it replays the pending queue through setLogFailed.
 */
package br.com.prinotra.biotrigo.set;

import android.annotation.SuppressLint;
import android.os.Build;
import android.util.Log;

import br.com.prinotra.biotrigo.util.AppDelegate;
import br.com.prinotra.biotrigo.util.JSONParser;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SetLogCalculadoraRendimento {
	String data;
	int k = 0;
	boolean logFailed = false;
	AppDelegate appDelegate = AppDelegate.getInstance();
	JSONArray jsonArray = null;

	@SuppressLint("SimpleDateFormat")
	public void setLog(String cultura, int cultivar, int pms, int espacamento,
			int espigas, int graos, int perda, double resultado,
			String cultivarDescricao) {

		String device = "" + Build.DEVICE;
		String osversion = "" + Build.VERSION.SDK;

		int user = 0;
		if (appDelegate.getUsuario() != null) {
			user = appDelegate.getUsuario().getUsuarioId();
		}

		// Decimal separator
		Locale.setDefault(Locale.US);
		DecimalFormat decimal = new DecimalFormat("0.00");

		// Local tempo aparelho
		Date novaData = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		//Chamada API
		String url = appDelegate.getGeneralUrl()
				+ "/set/log_calculadora_rendimento.php?device=" + device + "&os="
				+ osversion + "&user=" + user + "&cultura=" + cultura + "&cultivar="
				+ cultivar + "&pms=" + pms + "&espacamento=" + espacamento
				+ "&espigas=" + espigas + "&graos=" + graos + "&perda=" + perda
				+ "&resultado=" + decimal.format(resultado)
				+ "&cultivar_descricao=" + cultivarDescricao.replace(" ", "+")
				+ "&platform=Android" + "&atrasado=N" + "&data_aparelho="
				+ formatter.format(novaData).replace(" ", "+") + "&version=2.6";

		parseJSon(url);

	}

	public void setLogFailed(){

		logFailed = true;

		// Replays each queued URL in order, with k as the shared index that parseJSon reads to
		// detect the last entry.
		for (k=0; k < appDelegate.getArrayRendimentoLogFailed().size(); k++) {
			Log.d("URL", ""+appDelegate.getArrayRendimentoLogFailed().get(k));
			parseJSon(appDelegate.getArrayRendimentoLogFailed().get(k));
		}

		logFailed = false;
	}

	public void parseJSon(String url) {

		// Creating JSON Parser instance
		JSONParser jParser = new JSONParser();

		// getting JSON from URL
		JSONObject json = jParser.getJSONFromUrl(url);

		if (!appDelegate.isErroConexao()) {
			try {
				if (json != null) {
					// Getting the log entries from JSON
					this.jsonArray = json.getJSONArray("RendimentoLog");

					if (jsonArray == null) {
						Log.d("error", "error");

					}

					// Only the data value of the last array entry remains in the field after the
					// loop.
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject c = this.jsonArray.getJSONObject(i);
						data = c.getString("data");

					}

					// The whole queue is dropped only when the last queued URL succeeds during a
					// replay; if that last one fails, every queued entry stays for the next
					// successful send.
					if (this.k == (appDelegate.getArrayRendimentoLogFailed().size()-1) && this.logFailed == true){
						appDelegate.getArrayRendimentoLogFailed().removeAll(appDelegate.getArrayRendimentoLogFailed());
						logFailed = false;
					}

					if (!this.logFailed){
						if (appDelegate.getArrayRendimentoLogFailed().size() > 0) {
							setLogFailed();
						}
					}

				} else {
					Log.d("error", "error");
					setaUrl(url);
				}

			} catch (JSONException e) {
				e.printStackTrace();
				setaUrl(url);
			}

		} else {
			setaUrl(url);
		}

	}

	public void setaUrl(String url) {
		Log.d("SETOU", url);
		String urlRetorno = url;
		// Switches the flag to atrasado=Y before queuing. During a replay nothing is added, so a
		// replayed URL is never queued twice.
		urlRetorno = urlRetorno.replace("atrasado=N", "atrasado=Y");

		if (!logFailed) {
			appDelegate.getArrayRendimentoLogFailed().add(urlRetorno);
		}
	}

}
