package com.example.rudraking;

public final class R
{
    private R() {
    }
    
    public static final class color
    {
        public static int background = 2131034141;
        public static int bcg = 2131034146;
        public static int betting_hint = 2131034147;
        public static int betting_txt = 2131034148;
        public static int bg = 2131034149;
        public static int black = 2131034150;
        public static int blue = 2131034151;
        public static int btn = 2131034162;
        public static int button_color = 2131034163;
        public static int button_txt = 2131034166;
        public static int green_color = 2131034230;
        public static int hint_color = 2131034233;
        public static int ic_launcher_2_background = 2131034234;
        public static int ic_launcher_3_background = 2131034235;
        public static int login_field = 2131034236;
        public static int login_hint = 2131034237;
        public static int login_txt = 2131034238;
        public static int navigation_color = 2131034890;
        public static int pin_txt = 2131034893;
        public static int red = 2131034902;
        public static int teal_200 = 2131034915;
        public static int teal_201 = 2131034916;
        public static int text = 2131034917;
        public static int text_color = 2131034918;
        public static int text_color_other = 2131034919;
        public static int toolbar = 2131034920;
        public static int txt_color_other = 2131034923;
        public static int white = 2131034924;
        public static int yellow = 2131034925;

        private color() {
        }
    }

    public static final class id
    {
        public static int Commision = 2131230724;
        public static int Game = 2131230726;
        public static int GameRv = 2131230727;
        public static int aHTextView = 2131230737;
        public static int accountll = 2131230772;
        public static int add = 2131230795;
        public static int addmoney = 2131230796;
        public static int amount = 2131230804;
        public static int amountll = 2131230805;
        public static int amt = 2131230806;
        public static int amtTextView = 2131230807;
        public static int bHTextView = 2131230819;
        public static int bank = 2131230820;
        public static int bottom_app_bar = 2131230828;
        public static int buttonSubmit = 2131230839;
        public static int cancel = 2131230842;
        public static int cardview = 2131230844;
        public static int contact = 2131230867;
        public static int crossing = 2131230877;
        public static int crossing_rv = 2131230878;
        public static int date = 2131230884;
        public static int delete = 2131230890;
        public static int description = 2131230893;
        public static int drawerlayout = 2131230915;
        public static int editTextAccNo = 2131230922;
        public static int editTextAmount = 2131230923;
        public static int editTextBank = 2131230924;
        public static int editTextHolderName = 2131230925;
        public static int editTextIfsc = 2131230926;
        public static int editTextMobile = 2131230927;
        public static int editTextUPI = 2131230928;
        public static int fiestll = 2131230940;
        public static int firstnumber = 2131230945;
        public static int fragment_container = 2131230955;
        public static int framelayout = 2131230957;
        public static int fullName = 2131230959;
        public static int fullname = 2131230960;
        public static int gameTextView = 2131230962;
        public static int gamename = 2131230963;
        public static int googlepay = 2131230967;
        public static int home = 2131230975;
        public static int imgLogo = 2131230986;
        public static int item_date = 2131230994;
        public static int item_result = 2131230995;
        public static int iv1 = 2131230997;
        public static int iv2 = 2131230998;
        public static int iv3 = 2131230999;
        public static int jan_enumber = 2131231000;
        public static int jantri = 2131231001;
        public static int jodicut = 2131231002;
        public static int listCounting = 2131231015;
        public static int ll = 2131231018;
        public static int ll1 = 2131231019;
        public static int loginll = 2131231020;
        public static int market_name = 2131231022;
        public static int market_result = 2131231023;
        public static int market_time = 2131231024;
        public static int marketname = 2131231025;
        public static int marketresult = 2131231026;
        public static int marketresulttime = 2131231027;
        public static int menu = 2131231053;
        public static int mobile = 2131231057;
        public static int mobile_number = 2131231058;
        public static int mobile_number_otp = 2131231059;
        public static int my_play_game = 2131231091;
        public static int my_profile = 2131231092;
        public static int name = 2131231093;
        public static int nav_Transaction_Details = 2131231094;
        public static int nav_help = 2131231095;
        public static int nav_logout = 2131231096;
        public static int nav_result = 2131231097;
        public static int nav_share = 2131231098;
        public static int nav_terms = 2131231099;
        public static int nav_view = 2131231100;
        public static int next_number = 2131231111;
        public static int noTextView = 2131231114;
        public static int notice = 2131231118;
        public static int notono = 2131231122;
        public static int number = 2131231123;
        public static int otpll = 2131231141;
        public static int otpllmain = 2131231142;
        public static int paytm = 2131231155;
        public static int phonepe = 2131231158;
        public static int pinview = 2131231160;
        public static int play = 2131231161;
        public static int playGame = 2131231162;
        public static int play_button = 2131231163;
        public static int progrssbar = 2131231169;
        public static int rcv1 = 2131231172;
        public static int rcv2 = 2131231173;
        public static int rcv3 = 2131231174;
        public static int refer = 2131231177;
        public static int referall = 2131231178;
        public static int resultChart = 2131231180;
        public static int rl1 = 2131231186;
        public static int rv_game_rv = 2131231189;
        public static int rv_today_result = 2131231190;
        public static int search = 2131231201;
        public static int secondlltll = 2131231212;
        public static int secondnumber = 2131231213;
        public static int share = 2131231217;
        public static int text = 2131231270;
        public static int time = 2131231286;
        public static int title = 2131231287;
        public static int titleText = 2131231289;
        public static int toolbar = 2131231292;
        public static int tv1 = 2131231304;
        public static int tv2 = 2131231305;
        public static int upi = 2131231310;
        public static int upill = 2131231311;
        public static int upirg = 2131231312;
        public static int user_mobile = 2131231314;
        public static int user_name = 2131231315;
        public static int username = 2131231316;
        public static int verifyOtp = 2131231317;
        public static int verifyll = 2131231318;
        public static int wallet = 2131231328;
        public static int wallet_bal = 2131231329;
        public static int wallet_balanceToolbar = 2131231330;
        public static int wallet_history = 2131231331;
        public static int wallet_icon = 2131231332;
        public static int whatsappNumber = 2131231334;
        public static int whatsapp_fab = 2131231335;
        public static int whatsapp_help = 2131231336;
        public static int whatsapp_notice = 2131231337;
        public static int winAmtTextView = 2131231339;
        public static int withmoney = 2131231343;

        private id() {
        }
    }

    public static final class layout
    {
        public static int activity_game = 2131427356;
        public static int activity_login = 2131427357;
        public static int activity_main = 2131427358;
        public static int activity_register = 2131427359;
        public static int activity_shareand_earn = 2131427360;
        public static int activity_termsandcond = 2131427361;
        public static int activity_withdraw_activuty = 2131427363;
        public static int addmoney_dialog = 2131427364;
        public static int crossingitem = 2131427367;
        public static int custom_notification = 2131427369;
        public static int fragment_add_withdraw_history = 2131427385;
        public static int fragment_commision__history = 2131427386;
        public static int fragment_crossing = 2131427387;
        public static int fragment_home = 2131427388;
        public static int fragment_jantri_fragemt = 2131427389;
        public static int fragment_my_play_game = 2131427390;
        public static int fragment_nototnofragment = 2131427391;
        public static int fragment_play_game = 2131427392;
        public static int fragment_profile = 2131427393;
        public static int fragment_result_chart = 2131427394;
        public static int fragment_wallet = 2131427395;
        public static int jantari_counting_row = 2131427396;
        public static int myplaygame = 2131427448;
        public static int nav_header = 2131427449;
        public static int playgameitem = 2131427456;
        public static int result_chart_item = 2131427457;
        public static int result_history = 2131427458;
        public static int today_result_item = 2131427463;
        public static int wallet_history_item = 2131427464;
        public static int withdrawdialog = 2131427465;

        private layout() {
        }
    }

    public static final class menu
    {
        public static int bottom_app_menu = 2131558400;
        public static int main_app_drawer = 2131558401;

        private menu() {
        }
    }

    public static final class string
    {
        public static int addmoney_notice = 2131820571;
        public static int app_name = 2131820573;
        public static int close = 2131820592;
        public static int front = 2131820621;
        public static int front2 = 2131820622;
        public static int gcm_defaultSenderId = 2131820623;
        public static int google_api_key = 2131820624;
        public static int google_app_id = 2131820625;
        public static int google_crash_reporting_api_key = 2131820626;
        public static int google_storage_bucket = 2131820627;
        public static int hello_blank_fragment = 2131820628;
        public static int jaruri = 2131820632;
        public static int logintext = 2131820633;
        public static int open = 2131820734;
        public static int project_id = 2131820740;
        public static int refernessage = 2131820741;
        public static int shareearn = 2131820746;
        public static int termscond = 2131820750;
        public static int wallet_add = 2131820751;
        public static int withdraw = 2131820752;

        private string() {
        }
    }

    public static final class style
    {
        public static int App_Custom_Indicator = 2131886091;
        public static int Base_Theme_BetAppG2 = 2131886170;
        public static int ThemeOverlay_App_BottomNavigationView = 2131886710;
        public static int Theme_BetAppG2 = 2131886629;
        public static int Widget_App_BottomNavigationView = 2131886825;

        private style() {
        }
    }

    public static final class drawable
    {
        public static int back_jantari_edit = 2131165306;
        public static int baseline_access_time_24 = 2131165307;
        public static int baseline_add_24 = 2131165308;
        public static int bell = 2131165309;
        public static int bottom_navigation_pill_background = 2131165310;
        public static int box_background = 2131165311;
        public static int cancel_svgrepo_com = 2131165320;
        public static int game_svgrepo_com = 2131165345;
        public static int google_docs_svgrepo_com = 2131165346;
        public static int handshake_svgrepo_com = 2131165349;
        public static int history_svgrepo_com = 2131165350;
        public static int home_alt_3_svgrepo_com = 2131165351;
        public static int ic_history = 2131165361;
        public static int ic_launcher_background = 2131165363;
        public static int ic_launcher_foreground = 2131165364;
        public static int ic_logout = 2131165365;
        public static int ic_share = 2131165374;
        public static int ic_whatsapp = 2131165375;
        public static int kogbg = 2131165376;
        public static int logout_3_svgrepo_com = 2131165377;
        public static int menu_svgrepo_com = 2131165399;
        public static int minus_svgrepo_com = 2131165400;
        public static int phone_alt_svgrepo_com = 2131165451;
        public static int search_svgrepo_com = 2131165453;
        public static int share_svgrepo_com = 2131165454;
        public static int user = 2131165458;
        public static int user_svgrepo_com = 2131165459;
        public static int wallet = 2131165460;
        public static int whatsapp = 2131165461;

        private drawable() {
        }
    }

    public static final class dimen
    {
        public static int activity_margin = 2131099729;
        public static int activity_vertical_margin = 2131099730;
        public static int batting_number_txt = 2131099732;
        public static int chart = 2131099738;
        public static int contact_txt = 2131099747;
        public static int fields_txt = 2131099802;
        public static int five = 2131099803;
        public static int height_view = 2131099804;
        public static int marginTopTen = 2131100197;
        public static int margin_fifteen = 2131100198;
        public static int padding_twenty = 2131100448;
        public static int textSize25 = 2131100454;
        public static int text_pin = 2131100455;
        public static int text_size = 2131100456;
        public static int text_title = 2131100457;
        public static int time = 2131100458;
        public static int toolbar_title = 2131100459;
        public static int txt_details = 2131100468;
        public static int txt_info = 2131100469;
        public static int wallet_menu = 2131100470;

        private dimen() {
        }
    }

    public static final class xml
    {
        public static int backup_rules = 2132017152;
        public static int data_extraction_rules = 2132017153;

        private xml() {
        }
    }

    public static final class mipmap
    {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_2 = 2131623937;
        public static int ic_launcher_2_foreground = 2131623938;
        public static int ic_launcher_2_round = 2131623939;
        public static int ic_launcher_3 = 2131623940;
        public static int ic_launcher_3_foreground = 2131623941;
        public static int ic_launcher_3_round = 2131623942;
        public static int ic_launcher_round = 2131623943;

        private mipmap() {
        }
    }
}
