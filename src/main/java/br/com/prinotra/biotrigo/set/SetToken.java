/*
 * Registers a token against a user id by sending both as query parameters to the token endpoint,
 * discarding whatever the server replies.
 */
package br.com.prinotra.biotrigo.set;

import br.com.prinotra.biotrigo.util.AppDelegate;
import br.com.prinotra.biotrigo.util.GetResult;

public class SetToken{

	AppDelegate appDelegate;

	public void set(String token, int user){

		String urlString;
		appDelegate = AppDelegate.getInstance();

		urlString = appDelegate.getGeneralUrl()+"/set/token.php?token="+token+"&user="+user;

		GetResult gr = new GetResult();
		gr.getRESTFileContent(urlString);

	}

}
