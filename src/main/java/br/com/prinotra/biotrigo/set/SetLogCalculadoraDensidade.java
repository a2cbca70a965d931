/*
 * Sends one density-calculator log entry to the server and keeps entries that could not be
 * delivered in a retry queue held by AppDelegate. setLog builds the request URL and hands it to
 * parseJSon. A failed or unparseable request goes to setaUrl, which queues it, while a successful
 * one makes setLogFailed replay the queue. The fields k and logFailed are shared by these methods
 * during a replay, so one instance must not run two sends at once.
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

public class SetLogCalculadoraDensidade {

	String data;
	int k = 0;
	boolean logFailed = false;
	AppDelegate appDelegate = AppDelegate.getInstance();
	JSONArray jsonArray = null;

	@SuppressLint("SimpleDateFormat")
	public void setLog(String cultura, int cultivar, int pms, int espacamento,
			int plantas, int germinacao, int sementes, Double resultadoHec,
			String cultivarDescricao, int correcao, Double resultadoLin) {

		AppDelegate appDelegate = AppDelegate.getInstance();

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
		// The space between date and time is later replaced by '+', so the device timestamp
		// travels as a single query value.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		//Chamada API
		String url = appDelegate.getGeneralUrl()
				+ "/set/log_calculadora_densidade.php?device=" + device + "&os="
				+ osversion + "&user=" + user + "&cultura=" + cultura + "&cultivar="
				+ cultivar + "&pms=" + pms + "&espacamento=" + espacamento
				+ "&pop_plantas=" + plantas + "&germinacao=" + germinacao
				+ "&sementes=" + sementes + "&correcao=" + correcao
				+ "&resultado_hec=" + decimal.format(resultadoHec) + "&resultado_lin="
				+ decimal.format(resultadoLin)
				+ "&cultivar_descricao=" + cultivarDescricao.replace(" ", "+")
				+ "&platform=Android" + "&atrasado=N"
				+ "&data_aparelho=" + formatter.format(novaData).replace(" ", "+")
				+ "&version=2.6";

		parseJSon(url);

	}

	public void setLogFailed(){

		logFailed = true;

            for (k=0; k < appDelegate.getArrayDensidadeLogFailed().size(); k++) {
                parseJSon(appDelegate.getArrayDensidadeLogFailed().get(k));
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
					this.jsonArray = json.getJSONArray("DensidadeLog");

					if (jsonArray == null) {
						Log.d("error", "error");
					}

					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject c = this.jsonArray.getJSONObject(i);
						data = c.getString("data");
					}

					// During a replay, a success at the last queued index clears the whole queue.
					// Entries that failed earlier in the replay were not re-added, because setaUrl
					// skips queuing while logFailed is true. Example: with three queued URLs, the
					// success at k == 2 empties the list.
					if (this.k == (appDelegate.getArrayDensidadeLogFailed().size()-1) && this.logFailed == true){
						appDelegate.getArrayDensidadeLogFailed().removeAll(appDelegate.getArrayDensidadeLogFailed());
						logFailed = false;
					}

					// Only a fresh send, not a replayed one, starts a replay, which keeps
					// setLogFailed from calling itself again.
					if (!this.logFailed){
						if (appDelegate.getArrayDensidadeLogFailed().size() > 0) {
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

		String urlRetorno = url;
		urlRetorno = urlRetorno.replace("atrasado=N", "atrasado=Y");

		if (!logFailed) {
			appDelegate.getArrayDensidadeLogFailed().add(urlRetorno);
		}
	}

}
