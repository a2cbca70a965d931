/*
 * Reports a login to the server by issuing a GET to the last-login endpoint, sending user id 0
 * when no user is logged in, and ignoring the reply.
 */
package br.com.prinotra.biotrigo.set;

import br.com.prinotra.biotrigo.util.AppDelegate;
import br.com.prinotra.biotrigo.util.GetResult;

public class SetLastLogin {
	
	public void setLastLogin() {
		AppDelegate appDelegate = AppDelegate.getInstance();
		GetResult gr = new GetResult();
				
		int user = 0;		
		if (appDelegate.getUsuario() != null){
			user = appDelegate.getUsuario().getUsuarioId();
		}
		String url = appDelegate.getGeneralUrl()+"/edit/last_login.php?user="+user;			
		gr.getRESTFileContent(url);
	}
}
