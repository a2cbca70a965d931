/*
 * Asks the server to send a password-change email for the given address, URI-encoding it, and
 * reports success only when the reply begins with the expected marker text.
 */
package br.com.prinotra.biotrigo.set;

import android.net.Uri;

import br.com.prinotra.biotrigo.util.AppDelegate;
import br.com.prinotra.biotrigo.util.GetResult;

public class SetPasswordChangeRequest {
	
	boolean result;
		
	public boolean setPasswordChangeRequest(String email){
		
		AppDelegate app = AppDelegate.getInstance();
		GetResult gr = new GetResult();		
		String content;
				
		String url = app.getGeneralUrl()+"/passwordchangerequest/password_change_request.php?email="+Uri.encode(email);		
		content = gr.getRESTFileContent(url);
		
		if (content.startsWith("-->ChangePasswordEmailSent<--")){
			result = true;
		}else{
			result = false;
		}
		
		return result;
	}
}
