package br.com.prinotra.biotrigo;

public final class R
{
  private R()
  {
  }

  public static final class color
  {
    public static int background = 2131099682;
    public static int black = 2131099687;
    public static int ic_launcher_background = 2131100021;
    public static int primary = 2131100728;
    public static int purple_200 = 2131100737;
    public static int purple_500 = 2131100738;
    public static int purple_700 = 2131100739;
    public static int teal_200 = 2131101095;
    public static int teal_700 = 2131101096;
    public static int white = 2131101101;

    private color()
    {
    }
  }

  public static final class drawable
  {
    public static int icon_chat = 2131231137;
    public static int icon_keypad = 2131231138;
    public static int icon_wpp = 2131231139;
    public static int tab_icon_animal_nutrition = 2131231300;
    public static int tab_icon_bionews = 2131231301;
    public static int tab_icon_calculator = 2131231302;
    public static int tab_icon_cultivars = 2131231303;
    public static int tab_icon_diseases = 2131231304;
    public static int tab_icon_more = 2131231305;
    public static int tab_icon_special_wheats = 2131231306;

    private drawable()
    {
    }
  }

  public static final class font
  {
    public static int montserrat_medium = 2131296268;
    public static int montserrat_regular = 2131296269;

    private font()
    {
    }
  }

  public static final class mipmap
  {
    public static int austn_icon = 2131755008;
    public static int ic_icon = 2131755009;
    public static int ic_launcher = 2131755010;
    public static int ic_launcher_foreground = 2131755011;
    public static int ic_launcher_round = 2131755012;
    public static int ic_logo = 2131755013;
    public static int ic_notification_icon = 2131755014;

    private mipmap()
    {
    }
  }

  public static final class string
  {
    public static int NEWS = 2131951616;
    public static int about = 2131951644;
    public static int access = 2131951645;
    public static int account = 2131951646;
    public static int account_details = 2131951647;
    public static int advisory_delete = 2131951648;
    public static int advisory_logout = 2131951649;
    public static int agronomic = 2131951650;
    public static int alert = 2131951651;
    public static int alqueire = 2131951652;
    public static int android = 2131951653;
    public static int animal = 2131951655;
    public static int app_name = 2131951656;
    public static int articles = 2131951658;
    public static int austn = 2131951659;
    public static int back = 2131951665;
    public static int bags_per_hectare_abbrv = 2131951666;
    public static int bio = 2131951667;
    public static int bionews = 2131951668;
    public static int biotrigo = 2131951669;
    public static int biotrigo_genetica = 2131951670;
    public static int blank_text = 2131951671;
    public static int bottom_bar_icon = 2131951672;
    public static int calculate = 2131951679;
    public static int calculator = 2131951680;
    public static int cancel = 2131951688;
    public static int causal_agent = 2131951741;
    public static int centimeters = 2131951742;
    public static int centimeters_abbrv = 2131951743;
    public static int channel_description = 2131951744;
    public static int channel_name = 2131951745;
    public static int characteristics = 2131951749;
    public static int cities = 2131951750;
    public static int close = 2131951752;
    public static int close_parentesi_syboml = 2131951754;
    public static int cobs = 2131951756;
    public static int colon = 2131951757;
    public static int comma = 2131951758;
    public static int connection_error = 2131951777;
    public static int connection_error_message = 2131951778;
    public static int connection_error_pull_to_refresh = 2131951779;
    public static int contact = 2131951780;
    public static int contact_email = 2131951781;
    public static int content_detail = 2131951782;
    public static int create_account_title_action = 2131951783;
    public static int cultivar = 2131951784;
    public static int cultivars = 2131951785;
    public static int default_web_client_id = 2131951788;
    public static int delete = 2131951789;
    public static int delete_account = 2131951790;
    public static int delete_request = 2131951791;
    public static int deleting = 2131951792;
    public static int desired_plant_population = 2131951793;
    public static int development = 2131951794;
    public static int disease = 2131951795;
    public static int disease_reaction = 2131951796;
    public static int diseases = 2131951797;
    public static int done = 2131951798;
    public static int double_line_break = 2131951799;
    public static int download = 2131951800;
    public static int edit = 2131951802;
    public static int ellipsis = 2131951803;
    public static int email = 2131951804;
    public static int empty = 2131951805;
    public static int estimated_yield = 2131951808;
    public static int events = 2131951809;
    public static int firebase_database_url = 2131951814;
    public static int first_name = 2131951815;
    public static int forAndroid = 2131951816;
    public static int forgot_password_email = 2131951817;
    public static int forgot_password_email_dont_match = 2131951818;
    public static int forgot_password_email_send = 2131951819;
    public static int forgot_password_message = 2131951820;
    public static int forgot_password_send_message = 2131951821;
    public static int forgot_password_title_action = 2131951822;
    public static int gcm_defaultSenderId = 2131951823;
    public static int germination = 2131951824;
    public static int google_api_key = 2131951825;
    public static int google_app_id = 2131951826;
    public static int google_crash_reporting_api_key = 2131951827;
    public static int google_storage_bucket = 2131951830;
    public static int grains = 2131951831;
    public static int grams = 2131951832;
    public static int grams_abbrv = 2131951833;
    public static int hectare = 2131951834;
    public static int highlights = 2131951836;
    public static int hyfen = 2131951837;
    public static int i = 2131951838;
    public static int importance = 2131951840;
    public static int industrial = 2131951843;
    public static int info = 2131951844;
    public static int inform_cobs_per_linear_meter = 2131951845;
    public static int inform_desired_plant_population = 2131951846;
    public static int inform_germination_percent = 2131951847;
    public static int inform_grains_per_spike = 2131951848;
    public static int inform_planter_spacing = 2131951849;
    public static int inform_planting_correction_percent = 2131951850;
    public static int inform_pods_per_linear_meter = 2131951851;
    public static int inform_pure_seeds_percent = 2131951852;
    public static int inform_spacing_between_lines = 2131951853;
    public static int inform_spikes_per_linear_meter = 2131951854;
    public static int inform_thousand_kernel_weight = 2131951855;
    public static int inform_yield_losses_percent = 2131951856;
    public static int information = 2131951857;
    public static int ins_desired_plant_population = 2131951858;
    public static int ins_desired_plant_population_desc = 2131951859;
    public static int ins_factors_consideration = 2131951860;
    public static int ins_factors_consideration_desc = 2131951861;
    public static int ins_germination = 2131951862;
    public static int ins_germination_desc = 2131951863;
    public static int ins_planter_spacing = 2131951864;
    public static int ins_planter_spacing_desc = 2131951865;
    public static int ins_planting_correction = 2131951866;
    public static int ins_planting_correction_desc = 2131951867;
    public static int ins_pure_seeds = 2131951868;
    public static int ins_pure_seeds_desc = 2131951869;
    public static int ins_thousand_kernel_weight = 2131951870;
    public static int ins_thousand_kernel_weight_desc = 2131951871;
    public static int instructions = 2131951872;
    public static int kilogram_of_seeds_per = 2131951874;
    public static int kilogram_of_seeds_per_alqueire = 2131951875;
    public static int kilogram_of_seeds_per_hectare = 2131951876;
    public static int last_name = 2131951877;
    public static int latest_articles = 2131951878;
    public static int latest_editions = 2131951879;
    public static int latest_events = 2131951880;
    public static int latest_news = 2131951881;
    public static int latest_podcasts = 2131951882;
    public static int latest_videos = 2131951883;
    public static int line_break = 2131951885;
    public static int linkDownload = 2131951886;
    public static int listenPodcast = 2131951887;
    public static int listen_the_podcast = 2131951888;
    public static int loading = 2131951889;
    public static int location_not_selected = 2131951890;
    public static int logout = 2131951891;
    public static int magazine = 2131951965;
    public static int maize = 2131951966;
    public static int message = 2131951991;
    public static int minus = 2131951992;
    public static int more = 2131951993;
    public static int name = 2131952081;
    public static int nematodes = 2131952083;
    public static int nematodes_note = 2131952084;
    public static int news = 2131952085;
    public static int no_city_found = 2131952086;
    public static int no_cultivar_found = 2131952087;
    public static int no_notifications_found = 2131952088;
    public static int no_posts_found = 2131952089;
    public static int no_publications_found = 2131952090;
    public static int no_results = 2131952091;
    public static int notice = 2131952093;
    public static int notification = 2131952094;
    public static int notifications = 2131952095;
    public static int nutricional = 2131952096;
    public static int nutrition = 2131952097;
    public static int ok = 2131952098;
    public static int open_parentesi_syboml = 2131952099;
    public static int other_country = 2131952100;
    public static int password = 2131952101;
    public static int password_confirmation = 2131952102;
    public static int password_confirmation_does_not_match_password = 2131952103;
    public static int password_recovery = 2131952104;
    public static int per_cob = 2131952110;
    public static int per_linear_meter = 2131952111;
    public static int per_pod = 2131952112;
    public static int per_spike = 2131952113;
    public static int per_squared_meter = 2131952114;
    public static int per_squared_meter_abbrv = 2131952115;
    public static int per_squared_meter_ext = 2131952116;
    public static int percent_abbrv = 2131952117;
    public static int percentage = 2131952118;
    public static int personal_information = 2131952119;
    public static int phone = 2131952120;
    public static int planter_spacing = 2131952166;
    public static int planting_correction = 2131952167;
    public static int planting_suggestions = 2131952168;
    public static int play = 2131952169;
    public static int plus = 2131952170;
    public static int podcast = 2131952171;
    public static int podcasts = 2131952172;
    public static int pods = 2131952173;
    public static int portfolio = 2131952174;
    public static int project_id = 2131952175;
    public static int pure_seeds = 2131952176;
    public static int quality = 2131952177;
    public static int recent_notifications = 2131952180;
    public static int registration = 2131952181;
    public static int related_cultivars = 2131952182;
    public static int result = 2131952183;
    public static int results = 2131952184;
    public static int s = 2131952188;
    public static int save = 2131952189;
    public static int saving = 2131952190;
    public static int search = 2131952191;
    public static int search_city = 2131952192;
    public static int see = 2131952197;
    public static int see_map = 2131952198;
    public static int seeding_density_determination = 2131952199;
    public static int seeding_density_determination_short = 2131952200;
    public static int seeds_per_linear_meter = 2131952201;
    public static int select = 2131952202;
    public static int select_cultivar = 2131952203;
    public static int select_location = 2131952204;
    public static int select_state = 2131952205;
    public static int selected = 2131952206;
    public static int send = 2131952207;
    public static int set = 2131952208;
    public static int share = 2131952209;
    public static int sign_in = 2131952212;
    public static int signing_in = 2131952213;
    public static int sixty_kilogram_bags_per_alqueire = 2131952214;
    public static int sixty_kilogram_bags_per_hectare = 2131952215;
    public static int source = 2131952217;
    public static int soybean = 2131952218;
    public static int space_text = 2131952219;
    public static int spacing_between_lines = 2131952220;
    public static int specials = 2131952221;
    public static int spikes = 2131952222;
    public static int string_about_paragraph_1 = 2131952227;
    public static int string_about_paragraph_2 = 2131952228;
    public static int string_about_paragraph_3 = 2131952229;
    public static int string_about_title = 2131952230;
    public static int string_copyright = 2131952231;
    public static int string_position_city_selected = 2131952232;
    public static int string_preference_log_calculator = 2131952233;
    public static int string_preference_user_email = 2131952234;
    public static int string_preference_user_password = 2131952235;
    public static int thousand_kernel_weight = 2131952239;
    public static int try_other_search = 2131952242;
    public static int type = 2131952243;
    public static int type_email = 2131952244;
    public static int type_name_lastname = 2131952245;
    public static int type_password = 2131952246;
    public static int type_password_confirmation = 2131952247;
    public static int type_phone_number = 2131952248;
    public static int type_valid_email = 2131952249;
    public static int type_valid_password = 2131952250;
    public static int type_valid_phone_number = 2131952251;
    public static int type_your_password = 2131952252;
    public static int user_already_registered = 2131952253;
    public static int vcu_regions = 2131952254;
    public static int videos = 2131952255;
    public static int warning = 2131952257;
    public static int website_austn = 2131952258;
    public static int website_biotrigo = 2131952259;
    public static int wheat = 2131952260;
    public static int wheat_diseases = 2131952261;
    public static int wheats = 2131952262;
    public static int yield_estimate = 2131952263;
    public static int yield_estimate_short = 2131952264;
    public static int yield_losses = 2131952265;
    public static int yield_results = 2131952266;

    private string()
    {
    }
  }

  public static final class style
  {
    public static int Theme_Biotrigo = 2132017760;

    private style()
    {
    }
  }

  public static final class xml
  {
    public static int backup_rules = 2132148224;
    public static int data_extraction_rules = 2132148225;

    private xml()
    {
    }
  }
}
