/*
 * Loads a user account from the server on a background thread and reports the result to whichever
 * screens currently exist. get marks the current AppDelegate user as being fetched and starts the
 * task. doInBackground sends the credentials as query parameters and returns the raw response.
 * onPostExecute runs on the main thread: it parses the User array and stores the result in
 * AppDelegate. It then calls userLoaded, userNotFound or userLoadFailed on each screen whose
 * static instance is not null. AsyncTask runs once per instance, so each lookup needs a new
 * GetUsuario.
 */
package br.com.prinotra.biotrigo.get;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import br.com.prinotra.biotrigo.NoticiasViewController;
import br.com.prinotra.biotrigo.model.Cidade;
import br.com.prinotra.biotrigo.model.Usuario;
import br.com.prinotra.biotrigo.util.AppDelegate;
import br.com.prinotra.biotrigo.util.HTTPDataHandler;
import br.com.prinotra.biotrigo.view_controllers.AccountActivity;
import br.com.prinotra.biotrigo.view_controllers.LoginViewController;
import br.com.prinotra.biotrigo.view_controllers.MoreNavigationViewController;
import br.com.prinotra.biotrigo.view_controllers.RegisterViewController;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetUsuario extends AsyncTask<String, Integer, String> {
	
	AppDelegate appDelegate;
	SharedPreferences app_preferences;
	Context mContext;
	Usuario user;
	
	public GetUsuario(){
		appDelegate = AppDelegate.getInstance();
	}
	
	/**
	 * AppDelegate must already hold a user, since its flag is set before anything else. The given
	 * user supplies the email and password; the empty string passed to execute is never read.
	 */
	public void get(Context context, Usuario user){
		
		appDelegate.getUsuario().setTryingToGetUser(true);
		
		mContext = context;
		app_preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
		
		this.user = user;
		
		this.execute("");
	}
	
	@Override
	protected String doInBackground(String... params) {	
		
		String urlString;
		
		// Uri.encode escapes both values so characters such as & or spaces can't split or break
		// the query; for example a&b becomes a%26b.
		urlString = appDelegate.getGeneralUrl() + "/get/user.php?username=" + Uri.encode(user.getEmail()) + "&password="+Uri.encode(user.getPassword());
		
		HTTPDataHandler hh = new HTTPDataHandler();
		// Returns the raw response body; onPostExecute treats a null result as a failure.
		return hh.GetHTTPData(urlString);
	}
	
	@Override
	protected void onPostExecute(String stream) {
		if(stream!=null){
			try {
				JSONObject json = new JSONObject(stream);
				if(json!=null){
					
					Boolean achou = false;
					
					// The stored user is replaced with a blank one before parsing. A not-found
					// answer or a later exception leaves AppDelegate with an empty user, and its
					// earlier state is lost.
					appDelegate.setUsuario(new Usuario());
										
					JSONArray data = json.getJSONArray("User");
					if(data!=null){
						// Each row overwrites AppDelegate's user, so with several rows the last
						// one wins; zero rows leave achou false.
						for(int i = 0; i < data.length(); i++){
							achou = true;
							
							JSONObject j = data.getJSONObject(i);
							Usuario usuario = new Usuario();
							
							// set usuario
							usuario.setUsuarioId(j.getInt("id"));
							usuario.setNome(j.getString("name"));
							usuario.setNome(usuario.getNome().trim());
							usuario.setPassword(j.getString("pass"));
							usuario.setEmail(j.getString("login"));
							usuario.setDataCadastro(j.getString("data_cadastro"));
							
							if(!j.isNull("celular"))
								usuario.setPhone(j.getString("celular"));
														
							Cidade cidade = new Cidade();
							
							if(!j.isNull("cidade"))
								cidade.setCidadeId(Integer.parseInt(j.getString("cidade")));
							
							if(!j.isNull("cidadenome"))
								cidade.setNome(j.getString("cidadenome"));
							
							if(!j.isNull("paisnome"))
								cidade.setPais(j.getString("paisnome"));
							
							if(!j.isNull("estadouf"))
								cidade.setUf(j.getString("estadouf"));		
							
							// for country code 172 the state name is used as UF
							if(!j.isNull("paiscodigo") && !j.getString("paiscodigo").trim().isEmpty()){
								Integer paisCodigo = Integer.parseInt(j.getString("paiscodigo"));
								// In that case the UF set from estadouf just above is overwritten
								// by estadonome.
								if(paisCodigo == 172){
									cidade.setUf(j.getString("estadonome"));
								}
							}
							usuario.setCidade(cidade);
							
							usuario.setUserLoaded(true);

							appDelegate.setUsuario(usuario);
						}
					}
					
					// Success and not-found notify the same four screens. RegisterViewController
					// is told only about failures. MoreNavigationViewController gets
					// userLoadFailed for not-found, as it is sent no userNotFound call.
					if(achou){
						if(NoticiasViewController.getActivityInstance()!=null)
							NoticiasViewController.getActivityInstance().userLoaded();
						if(LoginViewController.getLoginViewController()!=null)
							LoginViewController.getLoginViewController().userLoaded();
						if(AccountActivity.getActivityInstance()!=null)
							AccountActivity.getActivityInstance().userLoaded();
						if(MoreNavigationViewController.getActivityInstance()!=null)
							MoreNavigationViewController.getActivityInstance().userLoaded();
					}
					else{
						if(NoticiasViewController.getActivityInstance()!=null)
							NoticiasViewController.getActivityInstance().userNotFound();
						if(LoginViewController.getLoginViewController()!=null)
							LoginViewController.getLoginViewController().userNotFound();
						if(AccountActivity.getActivityInstance()!=null)
							AccountActivity.getActivityInstance().userNotFound();
						if(MoreNavigationViewController.getActivityInstance()!=null)
							MoreNavigationViewController.getActivityInstance().userLoadFailed();
					}
				}
				else{
					if(NoticiasViewController.getActivityInstance()!=null)
						NoticiasViewController.getActivityInstance().userLoadFailed();
					if(LoginViewController.getLoginViewController()!=null)
						LoginViewController.getLoginViewController().userLoadFailed();
					if(RegisterViewController.getRegisterViewController()!=null)
						RegisterViewController.getRegisterViewController().userLoadFailed();			
					if(AccountActivity.getActivityInstance()!=null)
						AccountActivity.getActivityInstance().userLoadFailed();
					if(MoreNavigationViewController.getActivityInstance()!=null)
						MoreNavigationViewController.getActivityInstance().userLoadFailed();			
				}
		    	
			} catch (Exception e) {
				// Any exception while parsing, from JSON or number conversion, is reported as a
				// failure to all five screens.
				if(NoticiasViewController.getActivityInstance()!=null)
					NoticiasViewController.getActivityInstance().userLoadFailed();
				if(LoginViewController.getLoginViewController()!=null)
					LoginViewController.getLoginViewController().userLoadFailed();
				if(RegisterViewController.getRegisterViewController()!=null)
					RegisterViewController.getRegisterViewController().userLoadFailed();
				if(AccountActivity.getActivityInstance()!=null)
					AccountActivity.getActivityInstance().userLoadFailed();
				if(MoreNavigationViewController.getActivityInstance()!=null)
					MoreNavigationViewController.getActivityInstance().userLoadFailed();
				e.printStackTrace();
			}
		}
		else{
			// A null stream means the HTTP call gave no data; it is reported the same way as a
			// parse failure.
			if(NoticiasViewController.getActivityInstance()!=null)
				NoticiasViewController.getActivityInstance().userLoadFailed();
			if(LoginViewController.getLoginViewController()!=null)
				LoginViewController.getLoginViewController().userLoadFailed();
			if(RegisterViewController.getRegisterViewController()!=null)
				RegisterViewController.getRegisterViewController().userLoadFailed();
			if(AccountActivity.getActivityInstance()!=null)
				AccountActivity.getActivityInstance().userLoadFailed();
			if(MoreNavigationViewController.getActivityInstance()!=null)
				MoreNavigationViewController.getActivityInstance().userLoadFailed();			
		}		
	}
}
