/*
 * Builds one GET address from the current user, the device and the clock, then fetches it through
 * GetResult. Each call sends a single request.
 */
package br.com.prinotra.biotrigo.set;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Build;

import br.com.prinotra.biotrigo.util.AppDelegate;
import br.com.prinotra.biotrigo.util.GetResult;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Records which screen or action the user opened (set/log.php); the reply is not read.
 */
public class SetLog {

	/**
	 * @param tipo code of the screen or action, e.g. "M_d"
	 * @param id   the item shown, or 0
	 */
	@SuppressLint("SimpleDateFormat")
	public void setLog(String tipo, int id) {

		AppDelegate appDelegate = AppDelegate.getInstance();

		// 0 stands for no user, used when AppDelegate holds none.
		int user = 0;
		if (appDelegate.getUsuario() != null) {
			user = appDelegate.getUsuario().getUsuarioId();
		}

		// The device name, the code and the time go through Uri.encode, so spaces or symbols
		// cannot break the query. The time comes from the device's own clock and default time
		// zone, in the form yyyy-MM-dd HH:mm:ss.
		String url = appDelegate.getGeneralUrl() + "/set/log.php?device=" + Uri.encode(Build.DEVICE)
				+ "&os=" + Build.VERSION.SDK_INT + "&user=" + user + "&tipo=" + Uri.encode(tipo)
				+ "&id=" + id + "&platform=Android"
				+ "&data_aparelho=" + Uri.encode(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()))
				+ "&version=2.6";

		new GetResult().getRESTFileContent(url);
	}
}
