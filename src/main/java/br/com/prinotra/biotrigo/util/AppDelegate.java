/*
 * Keeps app-wide state in one Application subclass: base web addresses, the downloaded list for
 * each content kind, the item picked from each list, notification and login flags, image stores
 * and number format patterns. Other code reaches the shared object through getInstance, and
 * setInstance can replace it. Every field is read and written only through plain getter and setter
 * pairs that store or return the value as given, with no checks, copies or side effects. Nothing
 * here loads, resets or clears state, so the callers that set a value decide when it is valid and
 * when it is replaced.
 */
package br.com.prinotra.biotrigo.util;

import android.app.Application;
import android.graphics.Bitmap;
import android.media.MediaPlayer;

import br.com.prinotra.biotrigo.model.Banner;
import br.com.prinotra.biotrigo.model.Cidade;
import br.com.prinotra.biotrigo.model.Cultivar;
import br.com.prinotra.biotrigo.model.CultivarVideo;
import br.com.prinotra.biotrigo.model.Cultura;
import br.com.prinotra.biotrigo.model.Doenca;
import br.com.prinotra.biotrigo.model.DoencaItem;
import br.com.prinotra.biotrigo.model.Edicao;
import br.com.prinotra.biotrigo.model.Estado;
import br.com.prinotra.biotrigo.model.Evento;
import br.com.prinotra.biotrigo.model.Informativo;
import br.com.prinotra.biotrigo.model.Materia;
import br.com.prinotra.biotrigo.model.Meteorologia;
import br.com.prinotra.biotrigo.model.Noticia;
import br.com.prinotra.biotrigo.model.Notificacao;
import br.com.prinotra.biotrigo.model.Pais;
import br.com.prinotra.biotrigo.model.RegiaoVcu;
import br.com.prinotra.biotrigo.model.Resultado;
import br.com.prinotra.biotrigo.model.Seminario;
import br.com.prinotra.biotrigo.model.Topico;
import br.com.prinotra.biotrigo.model.TopicoVideo;
import br.com.prinotra.biotrigo.model.Usuario;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Fields without an access modifier are package-private, so code in this package can read or write
 * them directly and bypass the getters, which do no more than return them anyway.
 */
public class AppDelegate extends Application {

    /**
     * Shared object returned by getInstance. It stays null until getInstance builds one or
     * setInstance stores one.
     */
    private static AppDelegate instance;

    /**
     * Each "Selecionado" or "Selecionada" field holds one element picked from a list, so a later
     * screen can read it through its getter. All of them are null until their setter runs, and
     * nothing here clears them.
     */
    Banner bannerSelecionado;
    Cidade cidadeSelecionada;
    Cultivar cultivarSelecionada;
    /**
     * Separate from cultivarSelecionada, with its own getter and setter, so setting one never
     * changes the other.
     */
    Cultivar cultivarSelecionadaCalculadora;
    Cultura culturaSelecionada;
    /**
     * String fields without an initializer, such as deviceToken, typeNotification, lastUser,
     * propertiesFilter and usuarioValido, read as null until set.
     */
    String deviceToken;
    DoencaItem doencaItemSelecionado;
    Doenca doencaSelecionada;
    Edicao edicaoSelecionada;
    Estado estadoSelecionado;
    Evento eventoSelecionado;
    /**
     * Boolean flags without an initializer start false.
     */
    boolean fromNotification;
    Informativo informativoSelecionado;
    boolean isLoading;
    boolean isOpeningNotification;
    boolean isPlaying;
    private String lastUser;
    Materia materiaSelecionada;
    Meteorologia meteorologiaSelecionada;
    /**
     * Starts at 0 until setNavigationMenuItemSelected stores another index.
     */
    int navigationMenuItemSelected;
    /**
     * Coordinates start at 0.0, not null, so a reader cannot tell an unset latitude or longitude
     * from a real zero.
     */
    private double newPropertyLatitude;
    private double newPropertyLongitude;
    Noticia noticiaSelecionada;
    Notificacao notificacaoSelecionada;
    /**
     * Boxed Integer with no initializer, so it is null until set. Unboxing it into an int before
     * it is set throws NullPointerException.
     */
    Integer notificationId;
    /**
     * Holds a player reference only. isPlaying is a separate flag, and neither setter reads or
     * changes the player's real state.
     */
    MediaPlayer player;
    private String propertiesFilter;
    RegiaoVcu regiaoVcuSelecionada;
    RegiaoVcu regiaoVcuSelecionadaCad;
    Seminario seminarioSelecionado;
    boolean thereIsNotification;
    Topico topicoSelecionado;
    TopicoVideo topicoVideoSelecionado;
    String typeNotification;
    private String usuarioValido;
    CultivarVideo videoSelecionado;
    boolean viewNotificationIsOpen;

    /**
     * The only address that starts empty. The others below have defaults, and every one can be
     * replaced through its setter.
     */
    private String weatherUrl = "";
    private String generalUrl = "https://seeds.example/services/webservices";
    private String generalPBAUrl = "https://api.example/rest/";
    private String defaultUrlArq = "https://seeds.example/arq/";
    private String testConnection = "https://seeds.example";
    private String generalImage = "https://seeds.example/img/";
    private String defaultUrlImgCultivares = "https://seeds.example/imagens/cul_imagens/";

    /**
     * Starts as an empty string rather than null, so string methods can be called on it before
     * setLastUpdate runs.
     */
    private String lastUpdate = "";
    private boolean isLogged = false;
    private boolean needToReloadFields = false;
    private boolean isNewProperty = false;
    private boolean deletePropertyAsWell = false;
    private boolean editingLocation = false;
    private boolean erroConexao = false;

    /**
     * Starts as a fresh Usuario, so getUsuario returns a non-null object until setUsuario stores
     * something else, null included.
     */
    private Usuario usuario = new Usuario();

    /**
     * HashMap does no locking, so if several threads read and write it at once, the callers must
     * coordinate. Putting a second bitmap under an existing key replaces the first one.
     */
    Map<String, Bitmap> imageCache = new HashMap<>();
    ArrayList<Bitmap> images = new ArrayList<>();
    ArrayList<Bitmap> imagesBanner = new ArrayList<>();

    /**
     * Boxed and starting at 0, unlike notificationId, so unboxing it is only a problem after
     * setNotificationAmount(null).
     */
    Integer notificationAmount = 0;
    boolean notificationClicked = false;
    boolean loginAppeared = false;
    boolean loginFromMoreOption = false;

    /**
     * All lists start empty and non-null, so callers can iterate or add to them without a null
     * check. A setter called with null would undo that.
     */
    ArrayList<Resultado> arrayResultado = new ArrayList<>();
    ArrayList<Noticia> arrayNoticia = new ArrayList<>();
    ArrayList<Evento> arrayEvento = new ArrayList<>();
    ArrayList<Banner> arrayBanner = new ArrayList<>();
    ArrayList<Cultivar> arrayCultivar = new ArrayList<>();
    ArrayList<Notificacao> arrayNotificacoes = new ArrayList<>();
    ArrayList<Edicao> arrayEdicoes = new ArrayList<>();
    ArrayList<Seminario> arraySeminarios = new ArrayList<>();
    ArrayList<Informativo> arrayInformativos = new ArrayList<>();
    ArrayList<Cultura> arrayCultura = new ArrayList<>();
    ArrayList<RegiaoVcu> arrayRegioes = new ArrayList<>();
    ArrayList<Cidade> arrayCidade = new ArrayList<>();
    ArrayList<Pais> arrayPaises = new ArrayList<>();
    ArrayList<Estado> arrayTodosEstados = new ArrayList<>();
    ArrayList<Doenca> arrayDoencas = new ArrayList<>();
    ArrayList<Meteorologia> arrayMeteorologia = new ArrayList<>();
    /**
     * Lists of plain strings, separate from the model lists. They are only stored and returned
     * here.
     */
    ArrayList<String> arrayRendimentoLogFailed = new ArrayList<>();
    ArrayList<String> arrayDensidadeLogFailed = new ArrayList<>();
    ArrayList<String> arrayNoticiasSections = new ArrayList<>();

    /**
     * Read as java.text.DecimalFormat patterns, '0' always prints a digit and '#' prints one only
     * when needed. For 3.456: "##" gives 3, "0.0" gives 3.5, "0.0#" gives 3.46, "0.00" gives 3.46
     * and "##.###" gives 3.456. For 3.4, "0.0#" gives 3.4 but "0.00" gives 3.40.
     */
    String precisionFormatZero = "##";
    String precisionFormatOne = "0.0";
    String precisionFormatTwo = "0.0#";
    String precisionFormatThree = "0.00";
    /**
     * Keeps up to six decimals, e.g. -29.1234567 becomes -29.123457.
     */
    String precisionFormatCoordinate = "0.######";
    /**
     * Temp, rain and GDD base share the same pattern but have separate fields and setters, so one
     * can change without affecting the others.
     */
    String precisionFormatTemp = "#.#";
    String precisionFormatRain = "#.#";
    String precisionFormatGddBase = "#.#";
    String precisionFormatGeneral = "##.###";

    /**
     * Text kept for showing a missing value. It is only stored and returned here.
     */
    String nullValueDescription = "_";

    /**
     * Boxed Boolean, so setLogout(null) stores null, and a caller that unboxes the result of
     * getLogout would then throw NullPointerException.
     */
    Boolean logout = false;

    /**
     * Only calls the superclass. It does not assign instance, so the shared object is whichever
     * one getInstance creates or setInstance stores.
     */
    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Returns the stored object. When none is stored, it builds one with new, keeps it and returns
     * it, so later calls get that same object until setInstance replaces it.
     */
    public static AppDelegate getInstance() {
        if (instance == null) {
            instance = new AppDelegate();
        }
        return instance;
    }

    /**
     * Returns the boxed value as stored, possibly null.
     */
    public Boolean getLogout() {
        return logout;
    }

    public void setLogout(Boolean logout) {
        this.logout = logout;
    }

    /**
     * May return the empty initial value if setWeatherUrl has not run.
     */
    public String getWeatherUrl() {
        return weatherUrl;
    }

    public void setWeatherUrl(String weatherUrl) {
        this.weatherUrl = weatherUrl;
    }

    /**
     * Returns whatever was last stored, starting with the default above. Callers that join paths
     * must add their own separator.
     */
    public String getGeneralUrl() {
        return generalUrl;
    }

    public void setGeneralUrl(String generalUrl) {
        this.generalUrl = generalUrl;
    }

    public String getDefaultUrlArq() {
        return defaultUrlArq;
    }

    public void setDefaultUrlArq(String defaultUrlArq) {
        this.defaultUrlArq = defaultUrlArq;
    }

    public String getTestConnection() {
        return testConnection;
    }

    public void setTestConnection(String testConnection) {
        this.testConnection = testConnection;
    }

    /**
     * Returns the empty string until setLastUpdate runs. Any format is decided by the caller that
     * sets it.
     */
    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    /**
     * Only reflects the last setLogged call. Nothing here ties it to usuario or usuarioValido.
     */
    public boolean isLogged() {
        return isLogged;
    }

    public void setLogged(boolean isLogged) {
        this.isLogged = isLogged;
    }

    public boolean isNeedToReloadFields() {
        return needToReloadFields;
    }

    public void setNeedToReloadFields(boolean needToReloadFields) {
        this.needToReloadFields = needToReloadFields;
    }

    /**
     * Null until setPropertiesFilter runs.
     */
    public String getPropertiesFilter() {
        return propertiesFilter;
    }

    public void setPropertiesFilter(String propertiesFilter) {
        this.propertiesFilter = propertiesFilter;
    }

    /**
     * Returns 0.0 when never set. See the note on the coordinate fields.
     */
    public double getNewPropertyLatitude() {
        return newPropertyLatitude;
    }

    public void setNewPropertyLatitude(double newPropertyLatitude) {
        this.newPropertyLatitude = newPropertyLatitude;
    }

    public double getNewPropertyLongitude() {
        return newPropertyLongitude;
    }

    public void setNewPropertyLongitude(double newPropertyLongitude) {
        this.newPropertyLongitude = newPropertyLongitude;
    }

    public boolean isNewProperty() {
        return isNewProperty;
    }

    /**
     * Stores the flag under a name that differs from the field: the field is isNewProperty, the
     * setter is setNewProperty.
     */
    public void setNewProperty(boolean newProperty) {
        isNewProperty = newProperty;
    }

    public boolean isDeletePropertyAsWell() {
        return deletePropertyAsWell;
    }

    public void setDeletePropertyAsWell(boolean deletePropertyAsWell) {
        this.deletePropertyAsWell = deletePropertyAsWell;
    }

    public boolean isEditingLocation() {
        return editingLocation;
    }

    public void setEditingLocation(boolean editingLocation) {
        this.editingLocation = editingLocation;
    }

    /**
     * Returns the stored list itself, not a copy, so an element a caller adds is seen by every
     * later caller. The matching setter stores the given list object the same way. The other list
     * getters and setters work alike.
     */
    public ArrayList<Noticia> getArrayNoticia() {
        return arrayNoticia;
    }

    public void setArrayNoticia(ArrayList<Noticia> arrayNoticia) {
        this.arrayNoticia = arrayNoticia;
    }

    public Noticia getNoticiaSelecionada() {
        return noticiaSelecionada;
    }

    public void setNoticiaSelecionada(Noticia noticiaSelecionada) {
        this.noticiaSelecionada = noticiaSelecionada;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    /**
     * Replaces the shared object for all later getInstance calls. Passing null makes the next
     * getInstance build a new, empty object, dropping the lists and selections held by the old
     * one.
     */
    public static void setInstance(AppDelegate instance) {
        AppDelegate.instance = instance;
    }

    public String getGeneralImage() {
        return generalImage;
    }

    public void setGeneralImage(String generalImage) {
        this.generalImage = generalImage;
    }

    /**
     * Live reference to the banner list. imagesBanner is a separate list, and nothing here keeps
     * the two in step.
     */
    public ArrayList<Banner> getArrayBanner() {
        return arrayBanner;
    }

    public void setArrayBanner(ArrayList<Banner> arrayBanner) {
        this.arrayBanner = arrayBanner;
    }

    public Banner getBannerSelecionado() {
        return bannerSelecionado;
    }

    public void setBannerSelecionado(Banner bannerSelecionado) {
        this.bannerSelecionado = bannerSelecionado;
    }

    public ArrayList<Cultivar> getArrayCultivar() {
        return arrayCultivar;
    }

    public void setArrayCultivar(ArrayList<Cultivar> arrayCultivar) {
        this.arrayCultivar = arrayCultivar;
    }

    public Cultivar getCultivarSelecionada() {
        return cultivarSelecionada;
    }

    public void setCultivarSelecionada(Cultivar cultivarSelecionada) {
        this.cultivarSelecionada = cultivarSelecionada;
    }

    /**
     * Live list of results, starting empty.
     */
    public ArrayList<Resultado> getArrayResultado() {
        return arrayResultado;
    }

    public void setArrayResultado(ArrayList<Resultado> arrayResultado) {
        this.arrayResultado = arrayResultado;
    }

    /**
     * Only stores the flag. No connection test is made here.
     */
    public boolean isErroConexao() {
        return erroConexao;
    }

    public void setErroConexao(boolean erroConexao) {
        this.erroConexao = erroConexao;
    }

    public RegiaoVcu getRegiaoVcuSelecionada() {
        return regiaoVcuSelecionada;
    }

    public void setRegiaoVcuSelecionada(RegiaoVcu regiaoVcuSelecionada) {
        this.regiaoVcuSelecionada = regiaoVcuSelecionada;
    }

    /**
     * Returns the pick kept apart from cultivarSelecionada.
     */
    public Cultivar getCultivarSelecionadaCalculadora() {
        return cultivarSelecionadaCalculadora;
    }

    public void setCultivarSelecionadaCalculadora(Cultivar cultivarSelecionadaCalculadora) {
        this.cultivarSelecionadaCalculadora = cultivarSelecionadaCalculadora;
    }

    public ArrayList<Evento> getArrayEvento() {
        return arrayEvento;
    }

    public void setArrayEvento(ArrayList<Evento> arrayEvento) {
        this.arrayEvento = arrayEvento;
    }

    public Evento getEventoSelecionado() {
        return eventoSelecionado;
    }

    public void setEventoSelecionado(Evento eventoSelecionado) {
        this.eventoSelecionado = eventoSelecionado;
    }

    public ArrayList<Cultura> getArrayCultura() {
        return arrayCultura;
    }

    public void setArrayCultura(ArrayList<Cultura> arrayCultura) {
        this.arrayCultura = arrayCultura;
    }

    public Cultura getCulturaSelecionada() {
        return culturaSelecionada;
    }

    public void setCulturaSelecionada(Cultura culturaSelecionada) {
        this.culturaSelecionada = culturaSelecionada;
    }

    /**
     * Non-null by default, but null if setUsuario(null) was called.
     */
    public Usuario getUsuario() {
        return usuario;
    }

    /**
     * Stores the reference as given, so later edits to that Usuario through another reference also
     * show here.
     */
    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public ArrayList<RegiaoVcu> getArrayRegioes() {
        return arrayRegioes;
    }

    public void setArrayRegioes(ArrayList<RegiaoVcu> arrayRegioes) {
        this.arrayRegioes = arrayRegioes;
    }

    /**
     * Separate from regiaoVcuSelecionada, with its own getter and setter.
     */
    public RegiaoVcu getRegiaoVcuSelecionadaCad() {
        return regiaoVcuSelecionadaCad;
    }

    public void setRegiaoVcuSelecionadaCad(RegiaoVcu regiaoVcuSelecionadaCad) {
        this.regiaoVcuSelecionadaCad = regiaoVcuSelecionadaCad;
    }

    public Cidade getCidadeSelecionada() {
        return cidadeSelecionada;
    }

    public void setCidadeSelecionada(Cidade cidadeSelecionada) {
        this.cidadeSelecionada = cidadeSelecionada;
    }

    public ArrayList<Cidade> getArrayCidade() {
        return arrayCidade;
    }

    public void setArrayCidade(ArrayList<Cidade> arrayCidade) {
        this.arrayCidade = arrayCidade;
    }

    /**
     * A plain string, null until set. Nothing here checks or derives it.
     */
    public String getUsuarioValido() {
        return usuarioValido;
    }

    public void setUsuarioValido(String usuarioValido) {
        this.usuarioValido = usuarioValido;
    }

    public ArrayList<Pais> getArrayPaises() {
        return arrayPaises;
    }

    public void setArrayPaises(ArrayList<Pais> arrayPaises) {
        this.arrayPaises = arrayPaises;
    }

    public Estado getEstadoSelecionado() {
        return estadoSelecionado;
    }

    public void setEstadoSelecionado(Estado estadoSelecionado) {
        this.estadoSelecionado = estadoSelecionado;
    }

    /**
     * Live list. Strings added through this reference stay until a caller removes them or swaps
     * the list.
     */
    public ArrayList<String> getArrayRendimentoLogFailed() {
        return arrayRendimentoLogFailed;
    }

    public void setArrayRendimentoLogFailed(ArrayList<String> arrayRendimentoLogFailed) {
        this.arrayRendimentoLogFailed = arrayRendimentoLogFailed;
    }

    public ArrayList<String> getArrayDensidadeLogFailed() {
        return arrayDensidadeLogFailed;
    }

    public void setArrayDensidadeLogFailed(ArrayList<String> arrayDensidadeLogFailed) {
        this.arrayDensidadeLogFailed = arrayDensidadeLogFailed;
    }

    public ArrayList<Edicao> getArrayEdicoes() {
        return arrayEdicoes;
    }

    public void setArrayEdicoes(ArrayList<Edicao> arrayEdicoes) {
        this.arrayEdicoes = arrayEdicoes;
    }

    public Edicao getEdicaoSelecionada() {
        return edicaoSelecionada;
    }

    public void setEdicaoSelecionada(Edicao edicaoSelecionada) {
        this.edicaoSelecionada = edicaoSelecionada;
    }

    public ArrayList<Informativo> getArrayInformativos() {
        return arrayInformativos;
    }

    public void setArrayInformativos(ArrayList<Informativo> arrayInformativos) {
        this.arrayInformativos = arrayInformativos;
    }

    public Informativo getInformativoSelecionado() {
        return informativoSelecionado;
    }

    public void setInformativoSelecionado(Informativo informativoSelecionado) {
        this.informativoSelecionado = informativoSelecionado;
    }

    public ArrayList<Seminario> getArraySeminarios() {
        return arraySeminarios;
    }

    public void setArraySeminarios(ArrayList<Seminario> arraySeminarios) {
        this.arraySeminarios = arraySeminarios;
    }

    public Seminario getSeminarioSelecionado() {
        return seminarioSelecionado;
    }

    public void setSeminarioSelecionado(Seminario seminarioSelecionado) {
        this.seminarioSelecionado = seminarioSelecionado;
    }

    public Materia getMateriaSelecionada() {
        return materiaSelecionada;
    }

    public void setMateriaSelecionada(Materia materiaSelecionada) {
        this.materiaSelecionada = materiaSelecionada;
    }

    public CultivarVideo getVideoSelecionado() {
        return videoSelecionado;
    }

    public void setVideoSelecionado(CultivarVideo videoSelecionado) {
        this.videoSelecionado = videoSelecionado;
    }

    public Topico getTopicoSelecionado() {
        return topicoSelecionado;
    }

    public void setTopicoSelecionado(Topico topicoSelecionado) {
        this.topicoSelecionado = topicoSelecionado;
    }

    public TopicoVideo getTopicoVideoSelecionado() {
        return topicoVideoSelecionado;
    }

    public void setTopicoVideoSelecionado(TopicoVideo topicoVideoSelecionado) {
        this.topicoVideoSelecionado = topicoVideoSelecionado;
    }

    public String getGeneralPBAUrl() {
        return generalPBAUrl;
    }

    public void setGeneralPBAUrl(String generalPBAUrl) {
        this.generalPBAUrl = generalPBAUrl;
    }

    /**
     * Live reference to the notification list. notificationAmount is stored separately and does
     * not follow this list's size.
     */
    public ArrayList<Notificacao> getArrayNotificacoes() {
        return arrayNotificacoes;
    }

    public void setArrayNotificacoes(ArrayList<Notificacao> arrayNotificacoes) {
        this.arrayNotificacoes = arrayNotificacoes;
    }

    public Notificacao getNotificacaoSelecionada() {
        return notificacaoSelecionada;
    }

    public void setNotificacaoSelecionada(Notificacao notificacaoSelecionada) {
        this.notificacaoSelecionada = notificacaoSelecionada;
    }

    /**
     * The notification flags here, fromNotification, isOpeningNotification,
     * viewNotificationIsOpen, thereIsNotification and notificationClicked, are independent
     * booleans. Setting one never changes another.
     */
    public boolean isFromNotification() {
        return fromNotification;
    }

    public void setFromNotification(boolean fromNotification) {
        this.fromNotification = fromNotification;
    }

    public String getTypeNotification() {
        return typeNotification;
    }

    public void setTypeNotification(String typeNotification) {
        this.typeNotification = typeNotification;
    }

    public boolean isViewNotificationIsOpen() {
        return viewNotificationIsOpen;
    }

    public void setViewNotificationIsOpen(boolean viewNotificationIsOpen) {
        this.viewNotificationIsOpen = viewNotificationIsOpen;
    }

    public ArrayList<Doenca> getArrayDoencas() {
        return arrayDoencas;
    }

    public void setArrayDoencas(ArrayList<Doenca> arrayDoencas) {
        this.arrayDoencas = arrayDoencas;
    }

    public Doenca getDoencaSelecionada() {
        return doencaSelecionada;
    }

    public void setDoencaSelecionada(Doenca doencaSelecionada) {
        this.doencaSelecionada = doencaSelecionada;
    }

    public ArrayList<Meteorologia> getArrayMeteorologia() {
        return arrayMeteorologia;
    }

    public void setArrayMeteorologia(ArrayList<Meteorologia> arrayMeteorologia) {
        this.arrayMeteorologia = arrayMeteorologia;
    }

    public Meteorologia getMeteorologiaSelecionada() {
        return meteorologiaSelecionada;
    }

    public void setMeteorologiaSelecionada(Meteorologia meteorologiaSelecionada) {
        this.meteorologiaSelecionada = meteorologiaSelecionada;
    }

    public DoencaItem getDoencaItemSelecionado() {
        return doencaItemSelecionado;
    }

    public void setDoencaItemSelecionado(DoencaItem doencaItemSelecionado) {
        this.doencaItemSelecionado = doencaItemSelecionado;
    }

    public boolean isLoading() {
        return isLoading;
    }

    /**
     * The setter's parameter is named loading while the field is isLoading, so it assigns without
     * this.
     */
    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * Only records the flag. It does not start, stop or query the player.
     */
    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    /**
     * Null until setPlayer runs. The reference is returned as stored.
     */
    public MediaPlayer getPlayer() {
        return player;
    }

    public void setPlayer(MediaPlayer player) {
        this.player = player;
    }

    public ArrayList<Estado> getArrayTodosEstados() {
        return arrayTodosEstados;
    }

    public void setArrayTodosEstados(ArrayList<Estado> arrayTodosEstados) {
        this.arrayTodosEstados = arrayTodosEstados;
    }

    /**
     * May return null. See the note on the field.
     */
    public Integer getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(Integer notificationId) {
        this.notificationId = notificationId;
    }

    public boolean isOpeningNotification() {
        return isOpeningNotification;
    }

    public void setOpeningNotification(boolean openingNotification) {
        isOpeningNotification = openingNotification;
    }

    public int getNavigationMenuItemSelected() {
        return navigationMenuItemSelected;
    }

    public void setNavigationMenuItemSelected(int navigationMenuItemSelected) {
        this.navigationMenuItemSelected = navigationMenuItemSelected;
    }

    /**
     * Returns the map itself, so entries a caller puts are shared. setImageCache swaps in a whole
     * new map.
     */
    public Map<String, Bitmap> getImageCache() {
        return imageCache;
    }

    public void setImageCache(Map<String, Bitmap> imageCache) {
        this.imageCache = imageCache;
    }

    /**
     * Live bitmap list, separate from imagesBanner and imageCache.
     */
    public ArrayList<Bitmap> getImages() {
        return images;
    }

    public void setImages(ArrayList<Bitmap> images) {
        this.images = images;
    }

    public boolean isThereIsNotification() {
        return thereIsNotification;
    }

    public void setThereIsNotification(boolean thereIsNotification) {
        this.thereIsNotification = thereIsNotification;
    }

    public Integer getNotificationAmount() {
        return notificationAmount;
    }

    /**
     * Accepts null, after which unboxing the getter's result throws NullPointerException.
     */
    public void setNotificationAmount(Integer notificationAmount) {
        this.notificationAmount = notificationAmount;
    }

    public ArrayList<Bitmap> getImagesBanner() {
        return imagesBanner;
    }

    public void setImagesBanner(ArrayList<Bitmap> imagesBanner) {
        this.imagesBanner = imagesBanner;
    }

    public boolean isNotificationClicked() {
        return notificationClicked;
    }

    public void setNotificationClicked(boolean notificationClicked) {
        this.notificationClicked = notificationClicked;
    }

    /**
     * Live list of section names, starting empty.
     */
    public ArrayList<String> getArrayNoticiasSections() {
        return arrayNoticiasSections;
    }

    public void setArrayNoticiasSections(ArrayList<String> arrayNoticiasSections) {
        this.arrayNoticiasSections = arrayNoticiasSections;
    }

    public boolean isLoginAppeared() {
        return loginAppeared;
    }

    public void setLoginAppeared(boolean loginAppeared) {
        this.loginAppeared = loginAppeared;
    }

    public boolean isLoginFromMoreOption() {
        return loginFromMoreOption;
    }

    public void setLoginFromMoreOption(boolean loginFromMoreOption) {
        this.loginFromMoreOption = loginFromMoreOption;
    }

    /**
     * Null until setLastUser runs.
     */
    public String getLastUser() {
        return lastUser;
    }

    public void setLastUser(String lastUser) {
        this.lastUser = lastUser;
    }

    /**
     * Each precision getter returns the pattern text only. Formatting is left to the caller.
     */
    public String getPrecisionFormatZero() {
        return precisionFormatZero;
    }

    public void setPrecisionFormatZero(String precisionFormatZero) {
        this.precisionFormatZero = precisionFormatZero;
    }

    public String getPrecisionFormatOne() {
        return precisionFormatOne;
    }

    public void setPrecisionFormatOne(String precisionFormatOne) {
        this.precisionFormatOne = precisionFormatOne;
    }

    public String getPrecisionFormatTwo() {
        return precisionFormatTwo;
    }

    public void setPrecisionFormatTwo(String precisionFormatTwo) {
        this.precisionFormatTwo = precisionFormatTwo;
    }

    public String getPrecisionFormatThree() {
        return precisionFormatThree;
    }

    public void setPrecisionFormatThree(String precisionFormatThree) {
        this.precisionFormatThree = precisionFormatThree;
    }

    /**
     * Default keeps up to six decimals. See the example at the field.
     */
    public String getPrecisionFormatCoordinate() {
        return precisionFormatCoordinate;
    }

    public void setPrecisionFormatCoordinate(String precisionFormatCoordinate) {
        this.precisionFormatCoordinate = precisionFormatCoordinate;
    }

    public String getPrecisionFormatTemp() {
        return precisionFormatTemp;
    }

    public void setPrecisionFormatTemp(String precisionFormatTemp) {
        this.precisionFormatTemp = precisionFormatTemp;
    }

    public String getPrecisionFormatRain() {
        return precisionFormatRain;
    }

    public void setPrecisionFormatRain(String precisionFormatRain) {
        this.precisionFormatRain = precisionFormatRain;
    }

    public String getPrecisionFormatGddBase() {
        return precisionFormatGddBase;
    }

    public void setPrecisionFormatGddBase(String precisionFormatGddBase) {
        this.precisionFormatGddBase = precisionFormatGddBase;
    }

    public String getPrecisionFormatGeneral() {
        return precisionFormatGeneral;
    }

    public void setPrecisionFormatGeneral(String precisionFormatGeneral) {
        this.precisionFormatGeneral = precisionFormatGeneral;
    }

    /**
     * Returns "_" unless setNullValueDescription stored another text.
     */
    public String getNullValueDescription() {
        return nullValueDescription;
    }

    public void setNullValueDescription(String nullValueDescription) {
        this.nullValueDescription = nullValueDescription;
    }

    /**
     * Default ends with a slash, so a file name can be appended directly.
     */
    public String getDefaultUrlImgCultivares() {
        return defaultUrlImgCultivares;
    }

    public void setDefaultUrlImgCultivares(String defaultUrlImgCultivares) {
        this.defaultUrlImgCultivares = defaultUrlImgCultivares;
    }
}
