/*
 * Builds the registration form as a list of typed rows; the typed values live in
 * ListAdapterRegister and are read back through its getters. A tap on the city row opens the city
 * picker, which leaves its choice in AppDelegate, and onResume refreshes the adapter so the row
 * shows it. A tap on the button row runs register(), which checks fields in a fixed order and
 * stops at the first failure. When every check passes, a background task sends the data with the
 * password as an MD5 hex string. onPostExecute then reports a connection error or the
 * already-registered message, or else signs the new user in, stores the credentials, closes the
 * login screen and finishes.
 */
package br.com.prinotra.biotrigo.view_controllers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import br.com.prinotra.biotrigo.R;
import br.com.prinotra.biotrigo.list_setup.Item;
import br.com.prinotra.biotrigo.list_setup.ListAdapterRegister;
import br.com.prinotra.biotrigo.list_setup.ListItemBlank;
import br.com.prinotra.biotrigo.list_setup.ListItemButton;
import br.com.prinotra.biotrigo.list_setup.ListItemCultivarDetalheRegioes;
import br.com.prinotra.biotrigo.list_setup.ListItemTextInput;
import br.com.prinotra.biotrigo.list_setup.ListItemTextInputEmail;
import br.com.prinotra.biotrigo.list_setup.ListItemTextInputPassword;
import br.com.prinotra.biotrigo.list_setup.ListItemTextInputPhone;
import br.com.prinotra.biotrigo.list_setup.SectionItemAbout;
import br.com.prinotra.biotrigo.list_setup.SectionItemDetalhe;
import br.com.prinotra.biotrigo.model.Cidade;
import br.com.prinotra.biotrigo.model.Usuario;
import br.com.prinotra.biotrigo.set.SetLog;
import br.com.prinotra.biotrigo.set.SetUsuario;
import br.com.prinotra.biotrigo.util.AlertMessages;
import br.com.prinotra.biotrigo.util.AppDelegate;
import br.com.prinotra.biotrigo.util.ConnectionDetector;
import br.com.prinotra.biotrigo.util.SavePreferences;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

/**
 * Registration form, opened from the login screen ("LoginFromMoreOption" extra): name, last name,
 * e-mail, phone, password twice and the city (picked in SelectEstadoViewController). The register
 * row sends it through SetUsuario; a new user is signed in as the login screen does.
 */
public class RegisterViewController extends AppCompatActivity {

    /**
     * Assigned in each onCreate, so getRegisterViewController returns the most recently created
     * instance.
     */
    private static RegisterViewController registerViewController;

    AppDelegate appDelegate = AppDelegate.getInstance();
    Context context;
    ArrayList<Item> items = new ArrayList<>();
    ListAdapterRegister adapter;
    ProgressBar progressBar;
    /**
     * Holds the caller's extra as given, and is null when the extra is missing. Only the exact
     * value "yes" opens the account screen after sign-up.
     */
    String loginFromMoreOption;
    /**
     * Written in doInBackground on the background thread and read only in onPostExecute on the UI
     * thread, after the task has finished.
     */
    Usuario novoUsuario;
    SetLog log = new SetLog();
    String logTipo = "Co_c";

    public static RegisterViewController getRegisterViewController() {
        return registerViewController;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.view_register);
        context = this;
        registerViewController = this;
        loginFromMoreOption = getIntent().getStringExtra("LoginFromMoreOption");

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(ContextCompat.getColor(context, R.color.White));
        }
        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.White)));
        setTitle(getResources().getString(R.string.Cadastro));

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Stays hidden until a valid form is sent.
        progressBar.setVisibility(View.GONE);

        // a city picked before belongs to another form
        appDelegate.setCidadeSelecionada(null);

        items.add(new SectionItemAbout(getString(R.string.Cadastro_sobre)));
        items.add(new SectionItemDetalhe(getString(R.string.Dados_pessoais)));
        // Rows are added in on-screen order. The trailing number tells apart rows of one type:
        // name 0 and last name 1 here, and the two password rows 0 and 1 below.
        items.add(new ListItemTextInput("", getString(R.string.Nome), 0));
        items.add(new ListItemTextInput("", getString(R.string.Sobrenome), 1));
        items.add(new ListItemTextInputEmail("", getString(R.string.email)));
        items.add(new ListItemTextInputPhone("", getString(R.string.Telefone), 2));
        items.add(new ListItemTextInputPassword("", getString(R.string.password), 0));
        items.add(new ListItemTextInputPassword("", getString(R.string.retypePassword), 1));
        items.add(new SectionItemDetalhe(getString(R.string.Cidade)));
        // This is the only row that opens the city picker. Its text is the prompt, while the
        // chosen city itself is read from AppDelegate.
        items.add(new ListItemCultivarDetalheRegioes(getString(R.string.Selecione_Cidade)));
        items.add(new ListItemBlank());
        items.add(new ListItemButton(getString(R.string.Cadastrar)));

        adapter = new ListAdapterRegister(context, items);
        ListView listView = (ListView) findViewById(R.id.listRegister);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row kinds are checked through the item's own flags, so taps on any other row do
                // nothing.
                if (items.get(position).isItemCultivarDetalheRegiao()) {
                    startActivity(new Intent(context, SelectEstadoViewController.class));
                }
                if (items.get(position).isItemButton()) {
                    register();
                }
            }
        });
    }

    /**
     * Checks the form in the order of the account screen and sends it.
     */
    public void register() {
        AlertMessages message = new AlertMessages(context);
        // The e-mail is trimmed once here, and the checks below use the trimmed value. Leading and
        // trailing spaces therefore pass, but an inner space fails.
        String email = adapter.getUsername().trim();
        // Checks run in this order: name, last name, e-mail present, e-mail shape, phone, city,
        // password present, password length, password match, then connection. Only the message of
        // the first failing check is shown.
        if (adapter.getName().trim().isEmpty()) {
            AlertMessages.errorMessage(context, message.getUserNameError());
        } else if (adapter.getLastname().trim().isEmpty()) {
            AlertMessages.errorMessage(context, message.getUserLastNameError());
        } else if (email.isEmpty()) {
            AlertMessages.errorMessage(context, message.getUserEmailError());
        } else if (!email.contains("@") || !email.contains(".") || email.contains(" ")) {
            AlertMessages.errorMessage(context, message.getUserEmailValidError());
        } else if (adapter.getPhone().trim().isEmpty()) {
            AlertMessages.errorMessage(context, message.getUserPhoneError());
        } else if (appDelegate.getCidadeSelecionada() == null) {
            AlertMessages.errorMessage(context, message.getSelectCityMessage());
        } else if (adapter.getPassword().isEmpty()) {
            AlertMessages.errorMessage(context, message.getUserPasswordError());
        } else if (adapter.getPassword().length() <= 3) {
            AlertMessages.errorMessage(context, message.getUserPasswordSizeError());
        } else if (!adapter.getPassword().equals(adapter.getRetypedPassword())) {
            AlertMessages.errorMessage(context, message.getUserReTypedPasswordError());
        } else if (!new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
            AlertMessages.errorMessage(context, message.getConnectionError());
        } else {
            progressBar.setVisibility(View.VISIBLE);
            // The spinner stays visible until onPostExecute hides it.
            new PostTaskSetUsuario().execute("");
        }
    }

    /**
     * GetUsuario reports a failed request here.
     */
    public void userLoadFailed() {
        // Hides the spinner that register() showed, then shows the connection error; onPostExecute
        // calls this after a connection error.
        progressBar.setVisibility(View.GONE);
        AlertMessages message = new AlertMessages(context);
        AlertMessages.errorMessage(context, message.getConnectionError());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // shows the city picked meanwhile
        adapter.notifyDataSetChanged();
        // Logs on every resume, including each return from the city picker.
        new PostTaskSetLog().execute("");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Hashes the string's bytes in the platform default charset, which is UTF-8 on Android. Each
     * of the 16 digest bytes becomes two lowercase hex digits, high nibble first, giving 32
     * characters. Returns null if MD5 is unavailable.
     */
    private String md5(String in) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest(in.getBytes())) {
                // Masking before the shift keeps a negative byte's sign bits out. For byte 0xAB,
                // (0xAB & 0xf0) >> 4 = 10 gives 'a', then 0xAB & 0x0f = 11 gives 'b'.
                sb.append(Character.forDigit((b & 0xf0) >> 4, 16));
                sb.append(Character.forDigit(b & 0x0f, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    private class PostTaskSetUsuario extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            // The city is read from AppDelegate when the request is sent; register() has already
            // checked that it is not null.
            Cidade c = appDelegate.getCidadeSelecionada();
            // The adapter getters are read on the background thread. Only the password is hashed;
            // the other text fields are sent trimmed.
            novoUsuario = new SetUsuario().registerUser(adapter.getName().trim(), adapter.getLastname().trim(),
                    adapter.getUsername().trim(), md5(adapter.getPassword()), adapter.getPhone().trim(),
                    c.getCidadeId(), c.getNome(), c.getUf(), c.getPais());
            return "finished";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);
            // The connection-error flag is cleared before reporting, so later requests start
            // without it.
            if (appDelegate.isErroConexao()) {
                appDelegate.setErroConexao(false);
                userLoadFailed();
            } else if (!"S".equals(appDelegate.getUsuarioValido())) {
                AlertMessages message = new AlertMessages(context);
                AlertMessages.errorMessage(context, message.getUserAlreadyRegistered());
            } else {
                // signed in as after a login
                appDelegate.setUsuario(novoUsuario);
                appDelegate.setLogged(true);
                SavePreferences savePreferences = new SavePreferences();
                // The user id, e-mail and password are saved as preferences with hasLoginKey set.
                // The password stored is whatever the returned Usuario holds.
                savePreferences.SavePreferencesString("userid", "" + novoUsuario.getUsuarioId(), context);
                savePreferences.SavePreferencesString("username", novoUsuario.getEmail(), context);
                savePreferences.SavePreferencesString("password", novoUsuario.getPassword(), context);
                savePreferences.SavePreferencesBoolean("hasLoginKey", true, context);

                // The login screen that opened this form is finished as well. The null check
                // covers the case where no login screen instance exists.
                if (LoginViewController.getLoginViewController() != null) {
                    LoginViewController.getLoginViewController().finish();
                }
                // Only the exact "yes" extra opens the account screen, and AppDelegate's matching
                // flag is cleared first.
                if ("yes".equals(loginFromMoreOption)) {
                    appDelegate.setLoginFromMoreOption(false);
                    startActivity(new Intent(context, AccountActivity.class));
                }
                // Finishes only on success; after an error the form stays open with its input.
                finish();
            }
        }
    }

    private class PostTaskSetLog extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            // Runs on the background thread; the result is never used.
            log.setLog(logTipo, 0);
            return "finished";
        }
    }
}
