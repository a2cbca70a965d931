/*
 * Shows the signed-in user's account as a list and lets the user switch it into an edit mode,
 * check the changes and send them to the server. Edits go into the working copy usuario, which
 * initializeData copies from appDelegate's user. setupList rebuilds the rows and a new adapter on
 * every mode change, and text watchers on the rows write typed values back into usuario and
 * retypedPassword. The options menu drives the modes, saving runs PostTaskEditUser off the main
 * thread, and logout or a failed load clears the session and opens LoginViewController.
 */
package br.com.prinotra.biotrigo.view_controllers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ArrowKeyMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.prinotra.biotrigo.R;
import br.com.prinotra.biotrigo.edit.EditUsuario;
import br.com.prinotra.biotrigo.list_setup.ListItemAccount;
import br.com.prinotra.biotrigo.list_setup.ListItemAccountDetail;
import br.com.prinotra.biotrigo.list_setup.ListItemAccountEdit;
import br.com.prinotra.biotrigo.list_setup.ListItemBlankNew;
import br.com.prinotra.biotrigo.list_setup.ListItemInputDetail;
import br.com.prinotra.biotrigo.list_setup.ListItemLogout;
import br.com.prinotra.biotrigo.model.Cidade;
import br.com.prinotra.biotrigo.model.Usuario;
import br.com.prinotra.biotrigo.set.SetLog;
import br.com.prinotra.biotrigo.util.AlertMessages;
import br.com.prinotra.biotrigo.util.AppDelegate;
import br.com.prinotra.biotrigo.util.ConversionMethods;
import br.com.prinotra.biotrigo.util.DescriptionMethods;
import br.com.prinotra.biotrigo.util.SavePreferences;

import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Locale;

public class AccountActivity extends AppCompatActivity {

    private static final String TAG = "AccountActivity";
    /**
     * Static handle to the live activity. configureView sets it, and every path where the activity
     * finishes itself sets it back to null. userNotFound and userLoadFailed read it back through
     * getActivityInstance.
     */
    private static AccountActivity activityInstance;
    /**
     * Shared app state. The signed-in user, the selected city and the loginFromMoreOption flag are
     * all read and written through it across this class.
     */
    AppDelegate appDelegate = AppDelegate.getInstance();
    Context mContext;
    ListView listView;
    TextView centerText;
    ArrayAdapter adapter;
    /**
     * Rows shown by the list. setupList replaces it with a new list on every rebuild, and both
     * getView and the item-click listener index into this field, so they always read the latest
     * rows.
     */
    ArrayList<br.com.prinotra.biotrigo.model.ListItem> items = new ArrayList<>();
    DescriptionMethods descriptionMethods;
    RelativeLayout relativeLayout;
    ProgressBar progressBar;
    ConversionMethods conversionMethods;
    /**
     * True while the list is in edit mode. setupList reads it to choose between read-only rows and
     * input rows, and the cancel, back and post-save paths set it back to false.
     */
    Boolean editing = false;
    /**
     * Null until onCreateOptionsMenu runs, which is why the menu helpers and setupList check it
     * before touching any menu item.
     */
    Menu mainMenu;
    SavePreferences savePreferences = new SavePreferences();
    /**
     * Second password entry, held only in memory. The retype row shows and updates it, and
     * validateUserAndCallEditUser compares it with usuario's password.
     */
    String retypedPassword;
    /**
     * Working copy that the edit rows write into. After initializeData it is separate from
     * appDelegate's user, so cancelling can discard changes by copying the delegate's values
     * again.
     */
    Usuario usuario = new Usuario();
    AlertMessages alertMessages;
    SetLog log = new SetLog();
    /**
     * Type code sent with the log entry on each onResume.
     */
    String logTipo = "Co";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, so turning the device does not change the orientation
        // while unsaved edits live only in fields.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.view_account);
        // The list is not built here; setupList first runs from onCreateOptionsMenu, once mainMenu
        // exists.
        configureView();
    }

    public void configureView() {
        //Get reference of widgets from XML layout
        mContext = this;
        // Registers this instance first so the static getter returns it while the activity lives.
        setActivityInstance(this);
        this.centerText = findViewById(R.id.center_text);
        this.listView = findViewById(R.id.list);
        this.progressBar = findViewById(R.id.progressBar);

        this.centerText.setVisibility(View.GONE);
        this.progressBar.setVisibility(View.GONE);

        changeTitle(mContext.getString(R.string.account_title));

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The light status bar flag and setStatusBarColor need API 23, so older devices keep their
        // default status bar. On newer ones the flag makes the icons dark so they stay visible on
        // the white bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(ContextCompat.getColor(mContext, R.color.White));
        }
        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.White)));

        this.alertMessages = new AlertMessages(mContext);
        this.descriptionMethods = new DescriptionMethods(mContext);
        this.conversionMethods = new ConversionMethods(mContext);
        this.relativeLayout = findViewById(R.id.container);

        // Both initializers dereference appDelegate's user, so they run only when one exists. With
        // no user, setupList later falls into its loading state instead.
        if(appDelegate.getUsuario() != null) {
            initializeData();
            initializeCity();
        }
    }

    /**
     * Rebuilds items for the current mode and installs a fresh adapter and click listener. With no
     * user, or a user not yet loaded, it only shows the progress bar and hides the list and menu.
     * Otherwise edit mode yields header, city, email, phone, password, retype, blank, sign-out and
     * blank rows. View mode yields header, city, email, phone, blank, sign-out and blank rows. Row
     * tags pick the behaviour in getView; for example, a detail row with tag 2 gets phone
     * formatting.
     */
    public void setupList() {
        items = new ArrayList<>();

        // Created before the branch because the adapter's list_item_account case reads this local
        // directly rather than the row's stored item.
        ListItemAccount listItemAccount = new ListItemAccount();
        ListItemAccountEdit listItemAccountEdit = new ListItemAccountEdit();

        // Loading state: the list stays invisible and the menu hidden until userLoaded shows them
        // again.
        if(appDelegate.getUsuario() == null || !appDelegate.getUsuario().getUserLoaded()) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            changeTitle(mContext.getString(R.string.Loading));
            listView.setVisibility(View.INVISIBLE);
            disableMenuButtons();
            progressBar.setVisibility(View.VISIBLE);
            // bringToFront keeps the spinner drawn above the list inside the layout.
            progressBar.bringToFront();
        } else {
            if(mainMenu != null) {
                enableMenuButtons();
            }
            if (editing) {
                changeTitle(mContext.getString(R.string.account_editing_title));
                listItemAccountEdit.setFirstText(usuario.getNome());
                listItemAccountEdit.setSecondText(mContext.getString(R.string.account_details));
                listItemAccountEdit.setTag(0);
                listItemAccountEdit.setTextIcon(descriptionMethods.getFirstLetters(usuario.getNome()));
                listItemAccountEdit.setTextColor(Color.WHITE);
                items.add(new br.com.prinotra.biotrigo.model.ListItem(listItemAccountEdit, listItemAccountEdit.getType()));

                ListItemAccountDetail listItemAccountCity = new ListItemAccountDetail();
                if(appDelegate.getCidadeSelecionada() != null) {
                    listItemAccountCity.setFirstText(appDelegate.getCidadeSelecionada().getNome() + ", " + appDelegate.getCidadeSelecionada().getUf());
                }
                // Tag 1 makes getView show appDelegate's selected city each time the row is drawn,
                // so a city chosen elsewhere appears without changing this row's own text.
                listItemAccountCity.setTag(1);
                listItemAccountCity.setImage(BitmapFactory.decodeResource(getResources(), R.drawable.ic_marker));
                items.add(new br.com.prinotra.biotrigo.model.ListItem(listItemAccountCity, listItemAccountCity.getType()));

                ListItemInputDetail listItemInputDetailEmail = new ListItemInputDetail();
                listItemInputDetailEmail.setFirstText(mContext.getString(R.string.email));
                listItemInputDetailEmail.setSecondText(usuario.getEmail());
                listItemInputDetailEmail.setImage(BitmapFactory.decodeResource(getResources(), R.drawable.ic_mail));
                // Input row tags are 0 for email, 1 for phone, 2 for password and 3 for retype.
                // getView and its text watchers switch on them to pick the input type and the
                // usuario field each row fills.
                listItemInputDetailEmail.setTag(0);
                items.add(new br.com.prinotra.biotrigo.model.ListItem(listItemInputDetailEmail, listItemInputDetailEmail.getType()));

                ListItemInputDetail listItemInputDetailPhone = new ListItemInputDetail();
                listItemInputDetailPhone.setFirstText(mContext.getString(R.string.phone));
                listItemInputDetailPhone.setSecondText(usuario.getPhone());
                listItemInputDetailPhone.setImage(BitmapFactory.decodeResource(getResources(), R.drawable.ic_phone));
                listItemInputDetailPhone.setTag(1);
                items.add(new br.com.prinotra.biotrigo.model.ListItem(listItemInputDetailPhone, listItemInputDetailPhone.getType()));

                ListItemInputDetail listItemInputDetailPassword = new ListItemInputDetail();
                listItemInputDetailPassword.setFirstText(mContext.getString(R.string.password));
                // The same string goes into both texts; getView uses only the first one, as the
                // field hint.
                listItemInputDetailPassword.setSecondText(mContext.getString(R.string.password));
                listItemInputDetailPassword.setImage(BitmapFactory.decodeResource(getResources(), R.drawable.ic_locker));
                listItemInputDetailPassword.setTag(2);
                items.add(new br.com.prinotra.biotrigo.model.ListItem(listItemInputDetailPassword, listItemInputDetailPassword.getType()));

                ListItemInputDetail listItemInputDetailConfirmPassword = new ListItemInputDetail();
                listItemInputDetailConfirmPassword.setFirstText(mContext.getString(R.string.retypePassword));
                listItemInputDetailConfirmPassword.setSecondText(mContext.getString(R.string.retypePassword));
                listItemInputDetailConfirmPassword.setImage(BitmapFactory.decodeResource(getResources(), R.drawable.ic_locker));
                listItemInputDetailConfirmPassword.setTag(3);
                items.add(new br.com.prinotra.biotrigo.model.ListItem(listItemInputDetailConfirmPassword, listItemInputDetailConfirmPassword.getType()));

                ListItemBlankNew listItemBlankNew = new ListItemBlankNew();
                items.add(new br.com.prinotra.biotrigo.model.ListItem(listItemBlankNew, listItemBlankNew.getType()));

                ListItemLogout listItemLogout = new ListItemLogout();
                listItemLogout.setFirstText(mContext.getString(R.string.sign_out));
                items.add(new br.com.prinotra.biotrigo.model.ListItem(listItemLogout, listItemLogout.getType()));

                ListItemBlankNew listItemBlankNew2 = new ListItemBlankNew();
                items.add(new br.com.prinotra.biotrigo.model.ListItem(listItemBlankNew2, listItemBlankNew2.getType()));
            } else {
                // Hides the menu item at index 0, the one enableMenuButtons shows first, leaving
                // the other item visible in view mode.
                if(mainMenu != null) {
                    disableCancelMenuButton();
                }
                changeTitle(mContext.getString(R.string.account_title));
                listItemAccount.setFirstText(usuario.getNome());
                listItemAccount.setSecondText(mContext.getString(R.string.account_details));
                listItemAccount.setTextIcon(descriptionMethods.getFirstLetters(usuario.getNome()));
                listItemAccount.setTextColor(Color.WHITE);
                // Each read-only row sets hideTapEffect, and getView turns that into
                // setClickable(true). A clickable row view takes the tap itself, so the list
                // neither highlights it nor reports an item click for it.
                listItemAccount.setHideTapEffect(true);
                items.add(new br.com.prinotra.biotrigo.model.ListItem(listItemAccount, listItemAccount.getType()));

                ListItemAccountDetail listItemAccountCity = new ListItemAccountDetail();
                // View mode reads the city from the working copy, not the selected city used while
                // editing.
                if(usuario.getCidade() != null) {
                    listItemAccountCity.setFirstText(usuario.getCidade().getNome() + ", " + usuario.getCidade().getUf());
                }
                listItemAccountCity.setImage(BitmapFactory.decodeResource(getResources(), R.drawable.ic_marker));
                listItemAccountCity.setHideTapEffect(true);
                // Tag 0 has no case in getView's detail switch, so the city and email rows keep
                // the text set here. Tag 2 on the phone row selects the formatting case.
                listItemAccountCity.setTag(0);
                items.add(new br.com.prinotra.biotrigo.model.ListItem(listItemAccountCity, listItemAccountCity.getType()));

                ListItemAccountDetail listItemAccountEmail = new ListItemAccountDetail();
                listItemAccountEmail.setFirstText(usuario.getEmail());
                listItemAccountEmail.setImage(BitmapFactory.decodeResource(getResources(), R.drawable.ic_mail));
                listItemAccountEmail.setHideTapEffect(true);
                listItemAccountEmail.setTag(0);
                items.add(new br.com.prinotra.biotrigo.model.ListItem(listItemAccountEmail, listItemAccountEmail.getType()));

                ListItemAccountDetail listItemAccountPhone = new ListItemAccountDetail();
                listItemAccountPhone.setFirstText(usuario.getPhone());
                listItemAccountPhone.setImage(BitmapFactory.decodeResource(getResources(), R.drawable.ic_phone));
                listItemAccountPhone.setHideTapEffect(true);
                listItemAccountPhone.setTag(2);
                items.add(new br.com.prinotra.biotrigo.model.ListItem(listItemAccountPhone, listItemAccountPhone.getType()));

                ListItemBlankNew listItemBlankNew = new ListItemBlankNew();
                items.add(new br.com.prinotra.biotrigo.model.ListItem(listItemBlankNew, listItemBlankNew.getType()));

                ListItemLogout listItemLogout = new ListItemLogout();
                listItemLogout.setFirstText(mContext.getString(R.string.sign_out));
                items.add(new br.com.prinotra.biotrigo.model.ListItem(listItemLogout, listItemLogout.getType()));

                ListItemBlankNew listItemBlankNew2 = new ListItemBlankNew();
                items.add(new br.com.prinotra.biotrigo.model.ListItem(listItemBlankNew2, listItemBlankNew2.getType()));
            }
        }


        //Defining Adapter
        adapter =
                new ArrayAdapter(mContext, R.layout.list_item_account, R.id.text1, items) {
                    @NonNull
                    @Override
                    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                        LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View v;
                        br.com.prinotra.biotrigo.model.ListItem item = items.get(position);
                        switch (item.getType()){
                            case R.integer.list_item_account:
                                v = vi.inflate(R.layout.list_item_account, null);

                                // initialize the views in list_item_account.xml
                                TextView text1 = v.findViewById(R.id.text1);
                                TextView text2 = v.findViewById(R.id.text2);
                                TextView leftViewText = v.findViewById(R.id.leftViewText);
                                RelativeLayout clinicIconView = v.findViewById(R.id.userIconView);
                                RelativeLayout leftView = v.findViewById(R.id.leftView);
                                ImageView imageView = v.findViewById(R.id.userIcon);


                                // Reads the captured listItemAccount from setupList. A set icon is
                                // shown as a rounded bitmap; otherwise the initials sit on a grey
                                // rounded rectangle.
                                if (listItemAccount.getIcon() != null) {
                                    leftView.setVisibility(View.GONE);
                                    leftViewText.setVisibility(View.GONE);
                                    clinicIconView.setVisibility(View.VISIBLE);

                                    RoundedBitmapDrawable RBD = RoundedBitmapDrawableFactory.create(getResources(), listItemAccount.getIcon());
                                    RBD.setCornerRadius(90);
                                    RBD.setAntiAlias(true);
                                    imageView.setImageDrawable(RBD);

                                    // The unused centre text is hidden again whenever a row is
                                    // drawn.
                                    centerText.setVisibility(View.GONE);
                                } else {
                                    leftViewText.setVisibility(View.VISIBLE);
                                    leftView.setVisibility(View.VISIBLE);
                                    clinicIconView.setVisibility(View.GONE);
                                    centerText.setVisibility(View.GONE);

                                    GradientDrawable gd = new GradientDrawable();
                                    gd.setShape(GradientDrawable.RECTANGLE);
                                    // The same radius figure of 90 is given in dp here but in raw
                                    // pixels for the bitmap branch above.
                                    gd.setCornerRadius(conversionMethods.convertDiptoPixel(90).intValue());
                                    gd.setColor(mContext.getResources().getColor(R.color.iOSLtGray));
                                    leftView.setBackground(gd);

                                    leftViewText.setTextColor(listItemAccount.getTextColor());
                                    leftViewText.setText(listItemAccount.getTextIcon());
                                }

                                text1.setText(listItemAccount.getFirstText());
                                text1.setMovementMethod(ArrowKeyMovementMethod.getInstance());
                                // While a finger is on the name text, the parent is asked not to
                                // intercept touches, and that request is dropped on ACTION_UP.
                                // Returning false leaves the event to the TextView, so its
                                // arrow-key movement method still receives it.
                                text1.setOnTouchListener(new View.OnTouchListener() {
                                    @Override
                                    public boolean onTouch(View view, MotionEvent event) {
                                        if(view.getId() == R.id.text1){
                                            view.getParent().requestDisallowInterceptTouchEvent(true);
                                            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                                                case MotionEvent.ACTION_UP:
                                                    view.getParent().requestDisallowInterceptTouchEvent(false);
                                                    break;
                                            }
                                        }
                                        return false;
                                    }
                                });
                                text2.setText(listItemAccount.getSecondText());

                                // Only a true flag makes the row view clickable; false leaves taps
                                // to the list's item-click listener.
                                v.setClickable(listItemAccount.getHideTapEffect());
                                break;

                            case R.integer.list_item_account_detail:
                                final ListItemAccountDetail listItemAccountDetail = (ListItemAccountDetail) item.getItem();
                                v = vi.inflate(R.layout.list_item_account_detail, null);

                                TextView mainText = v.findViewById(R.id.main_text);
                                ImageView image = v.findViewById(R.id.image);
                                ImageView imageView2 = v.findViewById(R.id.imageView);

                                imageView2.setVisibility(View.GONE);

                                mainText.setText(listItemAccountDetail.getFirstText());

                                // Tag 1 appears only in edit mode and shows appDelegate's selected
                                // city. If the city, its name or its state is missing, a
                                // hint-coloured placeholder is shown instead. The trailing
                                // imageView is made visible only for this tag.
                                switch (listItemAccountDetail.getTag()){
                                    case 1:
                                        if(appDelegate.getCidadeSelecionada() == null || appDelegate.getCidadeSelecionada().getNome() == null || appDelegate.getCidadeSelecionada().getUf() == null) {
                                            mainText.setText(mContext.getString(R.string.cidade_nao_cadastrada));
                                            mainText.setTextColor(ContextCompat.getColor(mContext,R.color.hintColor));
                                        } else {
                                            mainText.setText(appDelegate.getCidadeSelecionada().getNome() + ", " + appDelegate.getCidadeSelecionada().getUf());
                                        }
                                        imageView2.setVisibility(View.VISIBLE);
                                        break;
                                    case 2:
                                        // A stored phone that is null, empty or the literal text
                                        // null gets the hint-coloured placeholder.
                                        if(listItemAccountDetail.getFirstText() == null || listItemAccountDetail.getFirstText().length() <= 0 || listItemAccountDetail.getFirstText().equals("null")){
                                            mainText.setText(mContext.getString(R.string.telefone_celular_nao_cadastrado));
                                            mainText.setTextColor(ContextCompat.getColor(mContext,R.color.hintColor));
                                        } else {
                                            PhoneNumberUtil phoneUtil = PhoneNumberUtil.createInstance(mContext);
                                            Phonenumber.PhoneNumber phoneNumber = new Phonenumber.PhoneNumber();
                                            try {
                                                // A plus is prefixed so the stored digits are read
                                                // as an international number. For example,
                                                // 5511912345678 becomes +5511912345678, and its
                                                // leading 55 is taken as the calling code; the
                                                // region argument matters only for numbers without a
                                                // plus. If parsing throws, the empty PhoneNumber
                                                // made above is formatted instead.
                                                phoneNumber = phoneUtil.parse("+" + usuario.getPhone(), Locale.getDefault().getCountry());
                                            } catch (NumberParseException e) {
                                                System.err.println("NumberParseException was thrown: " + e.toString());
                                            }
                                            String phoneNumberString = phoneUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
                                            mainText.setText(phoneNumberString);
                                        }
                                        break;
                                }

                                image.setImageBitmap(listItemAccountDetail.getImage());
                                centerText.setVisibility(View.GONE);

                                v.setClickable(listItemAccountDetail.getHideTapEffect());
                                break;

                            case R.integer.list_item_account_edit:
                                // Edit header: the name field starts from appDelegate's user
                                // rather than the working copy, and only tag 0, the one setupList
                                // sets, gets the name and the touch handling.
                                final ListItemAccountEdit listItemAccountEdit = (ListItemAccountEdit) item.getItem();
                                v = vi.inflate(R.layout.list_item_account_edit, null);

                                // initialize the views in list_item_account_edit.xml
                                TextView text1_1 = v.findViewById(R.id.text1);
                                TextView text2_2 = v.findViewById(R.id.text2);
                                TextView leftViewText_1 = v.findViewById(R.id.leftViewText);
                                RelativeLayout clinicIconView_1 = v.findViewById(R.id.userIconView);
                                RelativeLayout leftView_1 = v.findViewById(R.id.leftView);
                                ImageView imageView_1 = v.findViewById(R.id.userIcon);


                                if(listItemAccountEdit.getIcon()!=null) {
                                    leftView_1.setVisibility(View.GONE);
                                    leftViewText_1.setVisibility(View.GONE);
                                    clinicIconView_1.setVisibility(View.VISIBLE);

                                    RoundedBitmapDrawable RBD = RoundedBitmapDrawableFactory.create(getResources(), listItemAccountEdit.getIcon());
                                    RBD.setCornerRadius(90);
                                    RBD.setAntiAlias(true);
                                    imageView_1.setImageDrawable(RBD);

                                    centerText.setVisibility(View.GONE);
                                }else{
                                    leftViewText_1.setVisibility(View.VISIBLE);
                                    leftView_1.setVisibility(View.VISIBLE);
                                    clinicIconView_1.setVisibility(View.GONE);
                                    centerText.setVisibility(View.GONE);

                                    GradientDrawable gd = new GradientDrawable();
                                    gd.setShape(GradientDrawable.RECTANGLE);
                                    gd.setCornerRadius(conversionMethods.convertDiptoPixel(90).intValue());
                                    gd.setColor(mContext.getResources().getColor(R.color.iOSLtGray));
                                    leftView_1.setBackground(gd);

                                    leftViewText_1.setTextColor(listItemAccountEdit.getTextColor());
                                    leftViewText_1.setText(listItemAccountEdit.getTextIcon());
                                }

                                text2_2.setText(listItemAccountEdit.getSecondText());

                                v.setClickable(listItemAccountEdit.getHideTapEffect());

                                switch (listItemAccountEdit.getTag()){
                                    case 0:
                                        text1_1.setText(appDelegate.getUsuario().getNome());
                                        text1_1.setOnTouchListener(new View.OnTouchListener() {
                                            @Override
                                            public boolean onTouch(View view, MotionEvent event) {
                                                if(view.getId() == R.id.text1){
                                                    view.getParent().requestDisallowInterceptTouchEvent(true);
                                                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                                                        case MotionEvent.ACTION_UP:
                                                            view.getParent().requestDisallowInterceptTouchEvent(false);
                                                            break;
                                                    }
                                                }
                                                return false;
                                            }
                                        });
                                        break;
                                }
                                // Added after the initial setText, so filling the field does not
                                // fire it. Each change recomputes the initials badge from the
                                // upper-cased text and stores the name in usuario.
                                text1_1.addTextChangedListener(new TextWatcher(){
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after){
                                    }
                                    public void onTextChanged(CharSequence s, int start, int before, int count){
                                        String leftViewTextValue = s.toString();
                                        leftViewText_1.setText(descriptionMethods.getFirstLetters(leftViewTextValue.toUpperCase()));

                                    }
                                    public void afterTextChanged(Editable e){
                                        switch (listItemAccountEdit.getTag()){
                                            case 0:
                                                usuario.setNome(text1_1.getText().toString());
                                                break;
                                        }
                                    }

                                });
                                // Gives the name field focus each time this row is drawn.
                                text1_1.requestFocus();
                                break;

                            case R.integer.list_item_input_detail:
                                final ListItemInputDetail listItemInputDetail = (ListItemInputDetail) item.getItem();
                                v = vi.inflate(R.layout.list_item_input_detail, null);

                                EditText text1_3 = v.findViewById(R.id.main_text);
                                ImageView image_3 = v.findViewById(R.id.image);

                                // The row's first text is used only as the hint; the field's value
                                // comes from usuario or retypedPassword, chosen by tag.
                                text1_3.setHint(listItemInputDetail.getFirstText());
                                image_3.setImageBitmap(listItemInputDetail.getImage());

                                switch (listItemInputDetail.getTag()){
                                    case 0:
                                        text1_3.setText(usuario.getEmail());
                                        text1_3.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS);
                                        break;
                                    case 1:
                                        // Edit mode parses the stored phone as it is, using the
                                        // default-locale country as the region for numbers without
                                        // a leading plus. On a parse error, the empty PhoneNumber
                                        // created above is formatted.
                                        final PhoneNumberUtil phoneUtil = PhoneNumberUtil.createInstance(mContext);
                                        Phonenumber.PhoneNumber phoneNumber = new Phonenumber.PhoneNumber();
                                        try {
                                            phoneNumber = phoneUtil.parse(usuario.getPhone(), Locale.getDefault().getCountry());
                                        } catch (NumberParseException e) {
                                            System.err.println("NumberParseException was thrown: " + e.toString());
                                        }
                                        String phoneNumberString = phoneUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
                                        text1_3.setText(phoneNumberString);
                                        text1_3.setInputType(InputType.TYPE_CLASS_PHONE);
                                        text1_3.setTypeface(Typeface.DEFAULT);
                                        break;
                                    case 2:
                                        text1_3.setText(usuario.getPassword());
                                        // Password fields use the password variation so input is
                                        // masked. The typeface is set afterwards because switching
                                        // to a password input type can change the field's font.
                                        text1_3.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                                        text1_3.setTypeface(Typeface.DEFAULT);
                                        break;
                                    // Default covers tag 3, the retype row. Any editor action on
                                    // it, such as the keyboard's done key, shows the save-changes
                                    // message, and returning false still lets the default action
                                    // run.
                                    default:
                                        text1_3.setText(retypedPassword);
                                        text1_3.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                                        text1_3.setTypeface(Typeface.DEFAULT);
                                        text1_3.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                            @Override
                                            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                                AlertMessages.showSaveChangesMessage(mContext);

                                                return false;
                                            }
                                        });
                                        break;
                                }
                                // A second switch picks the watcher. The phone row uses
                                // PhoneNumberFormattingTextWatcher, which reformats the digits
                                // while typing, and then stores the resulting text, formatting
                                // included, in usuario.
                                switch (listItemInputDetail.getTag()){
                                    case 1:
                                        text1_3.addTextChangedListener(new PhoneNumberFormattingTextWatcher() {
                                            @Override
                                            public synchronized void afterTextChanged(Editable s) {
                                                super.afterTextChanged(s);
                                                usuario.setPhone(s.toString());
                                            }
                                        });
                                        break;
                                    default:
                                        // The other rows copy their text on every change into the
                                        // usuario field chosen by tag, or into retypedPassword for
                                        // tag 3. getView reads those same fields back, so typed
                                        // values survive later rebuilds.
                                        text1_3.addTextChangedListener(new TextWatcher() {
                                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                            }
                                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                            }
                                            public void afterTextChanged(Editable e) {
                                                switch (listItemInputDetail.getTag()) {
                                                    case 0:
                                                        usuario.setEmail(text1_3.getText().toString());
                                                        break;
                                                    case 1:
                                                        usuario.setPhone(text1_3.getText().toString());
                                                        break;
                                                    case 2:
                                                        usuario.setPassword(text1_3.getText().toString());
                                                        break;
                                                    default:
                                                        retypedPassword = text1_3.getText().toString();
                                                        break;
                                                }
                                            }
                                        });
                                        break;
                                }
                                break;

                            case R.integer.list_item_logout:
                                final ListItemLogout listItemLogout = (ListItemLogout) item.getItem();
                                v = vi.inflate(R.layout.list_item_logout, null);

                                TextView button = v.findViewById(R.id.logout);
                                button.setText(listItemLogout.getFirstText());
                                centerText.setVisibility(View.GONE);

                                v.setClickable(listItemLogout.getHideTapEffect());

                                break;
                            // Blank spacer rows, and any other type, fall back to the empty
                            // layout.
                            default:
                                v = vi.inflate(R.layout.list_item_blank, null);
                        }

                        return v;

                    }

                };
        listView.setAdapter(adapter);

        // A tap on any account-detail row that passes taps to the list opens the state selection
        // screen. A tap on the sign-out row calls AlertMessages.showMessageLogout, and other rows
        // ignore taps.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
                br.com.prinotra.biotrigo.model.ListItem item = items.get(position);

                switch (item.getType()){
                    case R.integer.list_item_account_detail:
                        Intent intent = new Intent(mContext, SelectEstadoViewController.class);
                        mContext.startActivity(intent);
                        break;
                    case R.integer.list_item_logout:
                        AlertMessages.showMessageLogout(mContext);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        getMenuInflater().inflate(R.menu.menu_account, menu);
        this.mainMenu = menu;
        // setupList runs here rather than in onCreate because it shows and hides menu items, which
        // exist only after inflation; returning true shows the menu.
        setupList();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        boolean result = true;
        switch (item.getItemId()) {
            case R.id.action_editar:
                editing = true;

                // The edit item doubles as save. While its title is not the save string, a tap
                // renames it, rebuilds the rows in edit mode, forces the keyboard open and reveals
                // cancel. Once it reads save, a tap shows the save-changes message instead.
                // TextUtils.equals also copes with a null title.
                if(!TextUtils.equals(mainMenu.findItem(R.id.action_editar).getTitle(), mContext.getString(R.string.save))) {
                    item.setTitle(mContext.getString(R.string.save));
                    setupList();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    mainMenu.findItem(R.id.action_cancelar).setVisible(true);
                } else {
                    AlertMessages.showSaveChangesMessage(mContext);
                }

                break;
            // Cancel discards edits by copying the delegate's user again and clears both password
            // values. It then restores the edit title, hides cancel and the keyboard, and resets
            // the selected city to the user's own before rebuilding in view mode.
            case R.id.action_cancelar:
                initializeData();
                usuario.setPassword("");
                retypedPassword = "";

                editing = false;
                mainMenu.findItem(R.id.action_editar).setTitle(mContext.getString(R.string.edit));
                mainMenu.findItem(R.id.action_cancelar).setVisible(false);
                // getCurrentFocus is null when no view has focus, and hiding the keyboard needs a
                // window token taken from a view.
                if (getCurrentFocus() != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }

                initializeCity();
                setupList();
                break;
            case android.R.id.home:
                // Up navigation closes the activity and drops the static instance, so
                // getActivityInstance no longer returns a finished activity.
                finish();
                setActivityInstance(null);
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    /**
     * Copies id, name, email, city and phone from the delegate into a new working copy. The
     * password is not copied, so it must be typed again before validation passes. If the
     * delegate's user is loaded but a fetch is flagged as in progress, the loading state is shown
     * first. appDelegate's user must be non-null.
     */
    public void initializeData() {
        if(appDelegate.getUsuario().getUserLoaded() && appDelegate.getUsuario().getTryingToGetUser()) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            changeTitle(mContext.getString(R.string.Loading));
            listView.setVisibility(View.INVISIBLE);
            disableMenuButtons();
            progressBar.setVisibility(View.VISIBLE);
            progressBar.bringToFront();
        }

        usuario = new Usuario();
        usuario.setUsuarioId(appDelegate.getUsuario().getUsuarioId());
        usuario.setNome(appDelegate.getUsuario().getNome());
        usuario.setEmail(appDelegate.getUsuario().getEmail());
        usuario.setCidade(appDelegate.getUsuario().getCidade());
        usuario.setPhone(appDelegate.getUsuario().getPhone());
    }

    /**
     * Runs the same validation and upload as validateUserAndCallEditUser.
     */
    public void save() {
        validateUserAndCallEditUser();
    }

    /**
     * Index-based, so these helpers depend on the item order in menu_account; they do nothing
     * before onCreateOptionsMenu.
     */
    public void enableMenuButtons() {
        if(mainMenu != null) {
            mainMenu.getItem(0).setVisible(true);
            mainMenu.getItem(1).setVisible(true);
        }
    }


    public void disableCancelMenuButton() {
        if(mainMenu != null) {
            mainMenu.getItem(0).setVisible(false);
        }
    }

    public void disableMenuButtons() {
        if(mainMenu != null) {
            mainMenu.getItem(0).setVisible(false);
            mainMenu.getItem(1).setVisible(false);
        }
    }

    /**
     * Seeds the selected city from the user's saved city; the edit-mode city row and the save task
     * both read the selected city.
     */
    public void initializeCity() {
        appDelegate.setCidadeSelecionada(appDelegate.getUsuario().getCidade());
    }

    /**
     * Clears the session in memory and in preferences and shows the loading state. After 2000 ms
     * it opens LoginViewController with the LoginFromMoreOption extra and finishes.
     */
    public void logout() {
        appDelegate.setLogout(true);
        appDelegate.setUsuario(new Usuario());
        appDelegate.setLogged(false);
        SharedPreferences appPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The stored username is read before the calls below write null under that same key name,
        // so it can be kept as the last user.
        appDelegate.setLastUser(appPreferences.getString("username", null));
        savePreferences.SavePreferencesBoolean("hasLoginKey", false, mContext);
        appDelegate.setCidadeSelecionada(new Cidade());
        savePreferences.SavePreferencesString("userid", null, mContext);
        savePreferences.SavePreferencesString("username", null, mContext);
        savePreferences.SavePreferencesString("password", null, mContext);
        // Set before the delay, so onBackPressed ignores the back key while the loading screen is
        // up.
        appDelegate.setLoginFromMoreOption(true);

        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        changeTitle(mContext.getString(R.string.Loading));
        listView.setVisibility(View.INVISIBLE);
        disableMenuButtons();
        progressBar.setVisibility(View.VISIBLE);
        progressBar.bringToFront();

        // new Handler() binds to the calling thread's looper, so the delayed block runs on that
        // same thread after 2000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // This method will be executed once the timer is over
                appDelegate.setLoginFromMoreOption(true);
                Intent intent = new Intent(mContext, LoginViewController.class);
                intent.putExtra("LoginFromMoreOption", "yes");
                mContext.startActivity(intent);

                finish();
                setActivityInstance(null);
            }
        }, 2000);
    }

    /**
     * Returns the lowercase hex MD5 of the input's bytes in the platform default charset, or null
     * if the algorithm is unavailable. The input must be non-null.
     */
    private String md5(String input) {

        String md5 = null;

        try {
            //Create MessageDigest object for MD5
            MessageDigest digest = MessageDigest.getInstance("MD5");

            //Update input string in message digest
            digest.reset();
            digest.update(input.getBytes());

            //Converts message digest value in base 16 (hex)
            byte[] a = digest.digest();
            int len = a.length;
            // Two hex digits per byte, so a 16-byte digest gives a 32-character string; len << 1
            // is len times two.
            StringBuilder sb = new StringBuilder(len << 1);
            for (byte b : a) {
                // High nibble first, then low: the byte 0x3A gives '3' then 'a', because
                // Character.forDigit returns lowercase letters for 10 to 15. Masking before the
                // shift keeps a negative byte's sign bits out of the digit.
                sb.append(Character.forDigit((b & 0xf0) >> 4, 16));
                sb.append(Character.forDigit(b & 0x0f, 16));
            }
            md5 = sb.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return md5;
    }

    /**
     * Checks the fields in a fixed order and shows only the first failure: name, email present,
     * email format, phone, selected city, password present, password length, then matching retype.
     * PostTaskEditUser starts only when all pass. Name, email, phone and password count as missing
     * when null or blank after trimming.
     */
    public void validateUserAndCallEditUser() {
        AlertMessages message = new AlertMessages(mContext);

        if (usuario.getNome() != null && !usuario.getNome().trim().isEmpty()) {
            if (usuario.getEmail() != null && !usuario.getEmail().trim().isEmpty()) {
                if (!usuario.getEmail().contains("@") || !usuario.getEmail().contains(".") || usuario.getEmail().contains(" ")) {
                    AlertMessages.errorMessage(mContext, message.getUserEmailValidError());
                } else {
                    if (usuario.getPhone() != null && !usuario.getPhone().trim().isEmpty()) {
                        if (appDelegate.getCidadeSelecionada() != null) {
                            if (usuario.getPassword() != null && !usuario.getPassword().trim().isEmpty()) {
                                // Length counts untrimmed characters, so abc (3) is rejected and
                                // abcd (4) passes.
                                if (usuario.getPassword().length() <= 3) {
                                    AlertMessages.errorMessage(mContext, message.getUserPasswordSizeError());
                                } else {
                                    // equals also rejects a null retypedPassword, as on a fresh
                                    // edit where the retype row was never typed in.
                                    if (usuario.getPassword().equals(retypedPassword)) {
                                        new PostTaskEditUser().execute("");
                                    } else {
                                        AlertMessages.errorMessage(mContext, message.getUserReTypedPasswordError());
                                    }
                                }
                            } else {
                                AlertMessages.errorMessage(mContext, message.getUserPasswordError());
                            }
                        } else {
                            AlertMessages.errorMessage(mContext, message.getSelectCityMessage());
                        }
                    } else {
                        AlertMessages.errorMessage(mContext, message.getUserPhoneError());
                    }
                }
            } else {
                AlertMessages.errorMessage(mContext, message.getUserEmailError());
            }
        } else {
            AlertMessages.errorMessage(mContext, message.getUserNameError());
        }
    }

    @Override
    public void onBackPressed() {
        // While loginFromMoreOption is set, as during the post-save or logout delay, back is
        // ignored entirely.
        if(!appDelegate.isLoginFromMoreOption()) {
            // In edit mode, back leaves edit mode like cancel and reloads the delegate's values,
            // but it does not reset the selected city or retypedPassword.
            if (editing) {
                initializeData();

                editing = false;
                mainMenu.findItem(R.id.action_editar).setTitle(mContext.getString(R.string.edit));
                mainMenu.findItem(R.id.action_cancelar).setVisible(false);
                if (getCurrentFocus() != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }

                setupList();
            } else {
                // Outside edit mode, back closes the activity and clears the static instance.
                super.onBackPressed();
                finish();
                setActivityInstance(null);
            }
        }
    }

    /**
     * Runs the server update off the main thread, then applies the result on it. Its
     * doInBackground replaces usuario with whatever editUser returns.
     */
    private class PostTaskEditUser extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(final String... params) {
            final EditUsuario editUsuario = new EditUsuario();

            // The selected city is copied into the working copy first because the lines below read
            // name, state, id and country from usuario's city. That city, its name and state, and
            // the phone must be non-null here.
            if(appDelegate.getCidadeSelecionada() != null) {
                usuario.setCidade(appDelegate.getCidadeSelecionada());
            }

            // Spaces in the name, city and state become plus signs, so Ana Maria becomes
            // Ana+Maria.
            String nome = usuario.getNome().replace(" ", "+");
            final String cidadeNome = usuario.getCidade().getNome().replace(" ", "+");
            final String cidadeEstado = usuario.getCidade().getUf().replace(" ", "+");
            // The plus becomes PLUS and spaces and dashes are removed, so +55 11 91234-5678
            // becomes PLUS5511912345678.
            final String telefone = usuario.getPhone().replace("+", "PLUS").replace(" ", "").replace("-", "");

            // The password is sent as its md5 hex string, and the empty third argument is passed
            // as it is.
            usuario = editUsuario.editUser(String.valueOf(usuario.getUsuarioId()), nome.trim(), "", usuario.getEmail(), md5(usuario.getPassword()), telefone.trim(), String.valueOf(usuario.getCidade().getCidadeId()), cidadeNome, cidadeEstado, usuario.getCidade().getPais());

            return "finished";

        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Back on the main thread, the returned user becomes appDelegate's user, and its id,
            // email and password are written to preferences before the loading state is shown.
            appDelegate.setUsuario(usuario);
            appDelegate.setLogged(true);
            savePreferences.SavePreferencesString("userid",""+appDelegate.getUsuario().getUsuarioId(), mContext);
            savePreferences.SavePreferencesString("username",appDelegate.getUsuario().getEmail(), mContext);
            savePreferences.SavePreferencesString("password",appDelegate.getUsuario().getPassword(), mContext);

            // Blocks the back key until the delayed block below clears the flag.
            appDelegate.setLoginFromMoreOption(true);

            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            changeTitle(mContext.getString(R.string.Loading));
            listView.setVisibility(View.INVISIBLE);
            disableMenuButtons();
            progressBar.setVisibility(View.VISIBLE);
            progressBar.bringToFront();

            // After 2000 ms the screen leaves edit mode and restores the menu. It then reloads the
            // working copy and selected city from the saved user, lifts the back-key block and
            // rebuilds the list in view mode.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // This method will be executed once the timer is over
                    editing = false;

                    editing = false;
                    mainMenu.findItem(R.id.action_editar).setTitle(mContext.getString(R.string.edit));
                    mainMenu.findItem(R.id.action_cancelar).setVisible(false);

                    initializeData();

                    initializeCity();

                    appDelegate.setLoginFromMoreOption(false);
                    progressBar.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    setupList();
                }
            }, 2000);

        }

    }


    /**
     * Runs once the user has loaded and restores navigation and the menu. It makes usuario the
     * delegate's own user object rather than a copy, so until initializeData runs again, typed
     * edits write straight into that object. The selected city is cleared to null, which the
     * edit-mode city row shows as its placeholder.
     */
    public void userLoaded() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        enableMenuButtons();

        usuario = appDelegate.getUsuario();
        appDelegate.setCidadeSelecionada(null);

        progressBar.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        setupList();
    }

    /**
     * Clears the stored session as logout does, starts LoginViewController at once, and finishes.
     * It shows the incorrect-credentials message only while this activity's window is still shown.
     * getActivityInstance must be non-null when it runs.
     */
    public void userNotFound() {

        appDelegate.setUsuario(new Usuario());
        appDelegate.setLogged(false);
        SharedPreferences appPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        appDelegate.setLastUser(appPreferences.getString("username", null));
        savePreferences.SavePreferencesBoolean("hasLoginKey", false, mContext);
        appDelegate.setCidadeSelecionada(new Cidade());
        savePreferences.SavePreferencesString("userid", null, mContext);
        savePreferences.SavePreferencesString("username", null, mContext);
        savePreferences.SavePreferencesString("password", null, mContext);
        appDelegate.setLoginFromMoreOption(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        changeTitle(mContext.getString(R.string.Loading));
        listView.setVisibility(View.INVISIBLE);
        disableMenuButtons();
        progressBar.setVisibility(View.VISIBLE);
        progressBar.bringToFront();

        appDelegate.setLoginFromMoreOption(true);
        Intent intent = new Intent(mContext, LoginViewController.class);
        intent.putExtra("LoginFromMoreOption", "yes");
        mContext.startActivity(intent);

        if(AccountActivity.getActivityInstance().getWindow().getDecorView().getRootView().isShown()){
            AlertMessages message = new AlertMessages(mContext);
            AlertMessages.errorMessage(mContext, mContext.getString(R.string.username_password_incorrect));
        }

        finish();
        setActivityInstance(null);
    }

    /**
     * Same sequence as userNotFound, differing only in the message, which is the connection error
     * from AlertMessages.
     */
    public void userLoadFailed() {
        appDelegate.setUsuario(new Usuario());
        appDelegate.setLogged(false);
        SharedPreferences appPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        appDelegate.setLastUser(appPreferences.getString("username", null));
        savePreferences.SavePreferencesBoolean("hasLoginKey", false, mContext);
        appDelegate.setCidadeSelecionada(new Cidade());
        savePreferences.SavePreferencesString("userid", null, mContext);
        savePreferences.SavePreferencesString("username", null, mContext);
        savePreferences.SavePreferencesString("password", null, mContext);
        appDelegate.setLoginFromMoreOption(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        changeTitle(mContext.getString(R.string.Loading));
        listView.setVisibility(View.INVISIBLE);
        disableMenuButtons();
        progressBar.setVisibility(View.VISIBLE);
        progressBar.bringToFront();

        appDelegate.setLoginFromMoreOption(true);
        Intent intent = new Intent(mContext, LoginViewController.class);
        intent.putExtra("LoginFromMoreOption", "yes");
        mContext.startActivity(intent);

        if(AccountActivity.getActivityInstance().getWindow().getDecorView().getRootView().isShown()){
            AlertMessages message = new AlertMessages(mContext);
            AlertMessages.errorMessage(mContext, message.getConnectionError());
        }

        finish();
        setActivityInstance(null);
    }

    @Override
    protected void onResume() {
        // Starts a log task on every resume, including the first one after onCreate, before the
        // superclass call.
        new PostTaskSetLog().execute("");
        super.onResume();
    }

    /**
     * Sends one log entry off the main thread with logTipo and 0; the returned string is not used.
     */
    private class PostTaskSetLog extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(final String... params) {

            log.setLog(logTipo,0);

            return "finished";

        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

        }
    }

    public void changeTitle(String title) {
        // Assumes the support action bar exists, as configureView does.
        getSupportActionBar().setTitle(title);
    }

    /**
     * Null before configureView runs and after any path that finishes the activity.
     */
    public static AccountActivity getActivityInstance() {
        return activityInstance;
    }

    public static void setActivityInstance(AccountActivity activityInstance) {
        AccountActivity.activityInstance = activityInstance;
    }

}
