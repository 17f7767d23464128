package com.quarevik.listbuy;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int buying_adding = 2130771992;
        public static final int changing = 2130771993;
        public static final int delete_main_obj = 2130771994;
        public static final int delete_rzd = 2130771995;
        public static final int list_back = 2130772005;

        private anim() {
        }
    }

    public static final class array {
        public static final int change_list = 2130903040;
        public static final int helper = 2130903041;
        public static final int time = 2130903042;

        private array() {
        }
    }

    public static final class color {
        public static final int green1 = 2131099771;
        public static final int green2 = 2131099772;
        public static final int non_true_white = 2131100458;
        public static final int true_white = 2131100483;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165265;
        public static final int activity_vertical_margin = 2131165266;
        public static final int nav_header_vertical_spacing = 2131166175;
        public static final int widget_margin = 2131166207;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int _back = 2131230760;
        public static final int _fift_return = 2131230761;
        public static final int _like = 2131230762;
        public static final int _return = 2131230763;
        public static final int _tr = 2131230764;
        public static final int add = 2131230844;
        public static final int add_subtr_money = 2131230845;
        public static final int background_splash = 2131230848;
        public static final int dialog_style = 2131230894;
        public static final int edit_style = 2131230897;
        public static final int foreg = 2131230899;
        public static final int grad = 2131230902;
        public static final int ic_launcher_background = 2131230913;
        public static final int nuller = 2131231095;
        public static final int prod = 2131231097;
        public static final int round = 2131231098;
        public static final int round_dark = 2131231099;
        public static final int view_style = 2131231104;

        private drawable() {
        }
    }

    public static final class id {
        public static final int appwidget_text = 2131361881;
        public static final int banner_view = 2131361889;
        public static final int button = 2131361905;
        public static final int button2 = 2131361906;
        public static final int button3 = 2131361907;
        public static final int button4 = 2131361908;
        public static final int divider = 2131361990;
        public static final int drawer_layout = 2131362001;
        public static final int editNumberActive = 2131362008;
        public static final int editText = 2131362009;
        public static final int editText10 = 2131362010;
        public static final int editText11 = 2131362011;
        public static final int editText2 = 2131362012;
        public static final int editText3 = 2131362013;
        public static final int editText4 = 2131362014;
        public static final int editText5 = 2131362015;
        public static final int editText6 = 2131362016;
        public static final int editText7 = 2131362017;
        public static final int editText8 = 2131362018;
        public static final int editText9 = 2131362019;
        public static final int imageView = 2131362077;
        public static final int imageView11 = 2131362078;
        public static final int imageView12 = 2131362079;
        public static final int imageView13 = 2131362080;
        public static final int imageView14 = 2131362081;
        public static final int imageView15 = 2131362082;
        public static final int imageView2 = 2131362083;
        public static final int imageView3 = 2131362084;
        public static final int imageView4 = 2131362085;
        public static final int imageView5 = 2131362086;
        public static final int imageView6 = 2131362087;
        public static final int imageView7 = 2131362088;
        public static final int imageView8 = 2131362089;
        public static final int imageView9 = 2131362090;

        public static final int lv = 2131362137;
        public static final int multi = 2131362199;
        public static final int nav_about = 2131362201;
        public static final int nav_category = 2131362202;
        public static final int nav_exit = 2131362203;
        public static final int nav_help = 2131362204;
        public static final int nav_obr_calling = 2131362205;
        public static final int nav_police = 2131362206;
        public static final int nav_projects = 2131362207;
        public static final int nav_rate = 2131362208;
        public static final int nav_settings = 2131362209;
        public static final int nav_view = 2131362210;
        public static final int progressBar = 2131362268;
        public static final int rls = 2131362288;
        public static final int spinner = 2131362332;
        public static final int spinner2 = 2131362333;
        public static final int switch1 = 2131362359;
        public static final int switch10 = 2131362360;
        public static final int switch2 = 2131362361;
        public static final int switch3 = 2131362362;
        public static final int switch4 = 2131362363;
        public static final int switch5 = 2131362364;
        public static final int switch6 = 2131362365;
        public static final int switch7 = 2131362366;
        public static final int switch8 = 2131362367;
        public static final int switch9 = 2131362368;
        public static final int switchp1 = 2131362369;
        public static final int switchp2 = 2131362370;
        public static final int textView = 2131362394;
        public static final int textView10 = 2131362395;
        public static final int textView11 = 2131362396;
        public static final int textView12 = 2131362397;
        public static final int textView13 = 2131362398;
        public static final int textView14 = 2131362399;
        public static final int textView15 = 2131362400;
        public static final int textView16 = 2131362401;
        public static final int textView17 = 2131362402;
        public static final int textView18 = 2131362403;
        public static final int textView19 = 2131362404;
        public static final int textView2 = 2131362405;
        public static final int textView20 = 2131362406;
        public static final int textView21 = 2131362407;
        public static final int textView22 = 2131362408;
        public static final int textView23 = 2131362409;
        public static final int textView24 = 2131362410;
        public static final int textView25 = 2131362411;
        public static final int textView26 = 2131362412;
        public static final int textView27 = 2131362413;
        public static final int textView28 = 2131362414;
        public static final int textView29 = 2131362415;
        public static final int textView3 = 2131362416;
        public static final int textView30 = 2131362417;
        public static final int textView31 = 2131362418;
        public static final int textView32 = 2131362419;
        public static final int textView33 = 2131362420;
        public static final int textView34 = 2131362421;
        public static final int textView35 = 2131362422;
        public static final int textView36 = 2131362423;
        public static final int textView37 = 2131362424;
        public static final int textView38 = 2131362425;
        public static final int textView39 = 2131362426;
        public static final int textView4 = 2131362427;
        public static final int textView40 = 2131362428;
        public static final int textView5 = 2131362429;
        public static final int textView6 = 2131362430;
        public static final int textView7 = 2131362431;
        public static final int textView8 = 2131362432;
        public static final int textView9 = 2131362433;
        public static final int toolbar = 2131362450;
        public static final int toolbar4 = 2131362451;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_add_change_category = 2131558428;
        public static final int activity_add_change_position = 2131558429;
        public static final int activity_add_subtraction_summ = 2131558430;
        public static final int activity_buying = 2131558431;
        public static final int activity_main = 2131558433;
        public static final int activity_trasher = 2131558434;
        public static final int app_bar_main = 2131558435;
        public static final int content_main = 2131558436;
        public static final int custom_list = 2131558438;
        public static final int nav_header_main = 2131558536;
        public static final int settings = 2131558546;
        public static final int widgets = 2131558548;

        private layout() {
        }
    }

    public static final class menu {
        public static final int activity_main_drawer = 2131689472;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131755008;
        public static final int ic_launcher_foreground = 2131755009;
        public static final int ic_launcher_round = 2131755010;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int Non_bayed = 2131951616;
        public static final int about = 2131951644;
        public static final int activity_add_position = 2131951645;
        public static final int activity_balance = 2131951646;
        public static final int activity_buying = 2131951647;
        public static final int activity_category = 2131951648;
        public static final int activity_change_position = 2131951649;
        public static final int actual = 2131951650;
        public static final int add = 2131951652;
        public static final int add_sum = 2131951653;
        public static final int adding = 2131951654;
        public static final int adsfailed = 2131951656;
        public static final int alone = 2131951659;
        public static final int another = 2131951661;
        public static final int answer_number = 2131951662;
        public static final int app_name = 2131951664;
        public static final int auto_balance = 2131951669;
        public static final int auto_plus = 2131951670;
        public static final int balance_now = 2131951671;
        public static final int bannerOff = 2131951672;
        public static final int bayed = 2131951673;
        public static final int baying = 2131951674;
        public static final int bing = 2131951675;
        public static final int bingi = 2131951676;
        public static final int bingy = 2131951677;
        public static final int cash = 2131951691;
        public static final int cat1 = 2131951692;
        public static final int cat2 = 2131951693;
        public static final int cat_dell = 2131951694;
        public static final int cat_dell_all = 2131951695;
        public static final int category = 2131951696;
        public static final int caters = 2131951697;
        public static final int change = 2131951698;
        public static final int change_title = 2131951699;
        public static final int changed = 2131951700;
        public static final int changeing = 2131951701;
        public static final int changing = 2131951702;
        public static final int clining_all = 2131951707;
        public static final int comments = 2131951708;
        public static final int completeExt = 2131951727;
        public static final int complited = 2131951729;
        public static final int cost_now = 2131951730;
        public static final int costs = 2131951731;
        public static final int days = 2131951732;
        public static final int del = 2131951735;
        public static final int deleted = 2131951736;
        public static final int deleting = 2131951737;
        public static final int delitingin = 2131951738;
        public static final int easy_warrior = 2131951743;
        public static final int exit = 2131951747;
        public static final int exports = 2131951748;
        public static final int forSkip = 2131951753;
        public static final int forSkipLike = 2131951754;
        public static final int fors = 2131951755;
        public static final int fullSkip = 2131951756;
        public static final int go_global = 2131951757;
        public static final int help = 2131951760;
        public static final int hideADS = 2131951761;
        public static final int hideProgressBar = 2131951762;
        public static final int imp = 2131951765;
        public static final int imports = 2131951766;
        public static final int in_cash = 2131951767;
        public static final int in_days = 2131951768;
        public static final int lightning = 2131951774;
        public static final int link = 2131951775;
        public static final int list = 2131951776;
        public static final int main = 2131951795;
        public static final int max = 2131951818;
        public static final int mes1 = 2131951819;
        public static final int mes11 = 2131951820;
        public static final int mes111 = 2131951821;
        public static final int mes1111 = 2131951822;
        public static final int mes2 = 2131951823;
        public static final int mes3 = 2131951824;
        public static final int mes4 = 2131951825;
        public static final int mes5 = 2131951826;
        public static final int minum = 2131951827;
        public static final int minus = 2131951828;
        public static final int name = 2131951923;
        public static final int nav_header_desc = 2131951924;
        public static final int navigation_drawer_close = 2131951925;
        public static final int navigation_drawer_open = 2131951926;
        public static final int next_move = 2131951927;
        public static final int no = 2131951928;
        public static final int no_cost = 2131951929;
        public static final int non_buy = 2131951931;
        public static final int normal = 2131951932;
        public static final int num_ret = 2131951934;
        public static final int number = 2131951935;
        public static final int obr_calling = 2131951936;
        public static final int ogr_ret = 2131951937;
        public static final int okey = 2131951939;
        public static final int otmena = 2131951940;
        public static final int patriot1 = 2131951946;
        public static final int patriot2 = 2131951947;
        public static final int per = 2131951948;
        public static final int plumbum = 2131951949;
        public static final int police = 2131951950;
        public static final int positive_upd = 2131951951;
        public static final int primenit = 2131951952;
        public static final int rate = 2131951954;
        public static final int raz = 2131951955;
        public static final int raza = 2131951956;
        public static final int re = 2131951957;
        public static final int ressurecting = 2131951958;
        public static final int ret = 2131951959;
        public static final int settings = 2131951967;
        public static final int spasibo = 2131951970;
        public static final int spasibo1 = 2131951971;
        public static final int sqrt = 2131951972;
        public static final int sqrt_lite = 2131951973;
        public static final int startWidget = 2131951974;
        public static final int status = 2131951975;
        public static final int status_bar = 2131951976;
        public static final int stels = 2131951978;
        public static final int stels_cat = 2131951979;
        public static final int sthis = 2131951980;
        public static final int sync = 2131951981;
        public static final int thanks = 2131951984;
        public static final int thanksSimple = 2131951985;
        public static final int title = 2131951986;
        public static final int title_full = 2131951987;
        public static final int title_full2 = 2131951988;
        public static final int total = 2131951989;
        public static final int total_costs = 2131951990;
        public static final int total_full = 2131951991;
        public static final int trialProjects = 2131951992;
        public static final int usu = 2131951994;
        public static final int welcome = 2131951995;
        public static final int yeara = 2131952003;
        public static final int yearing = 2131952004;
        public static final int years = 2131952005;
        public static final int yes = 2131952006;
        public static final int zerofy = 2131952007;
        public static final int zerofy1 = 2131952008;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme = 2132017163;
        public static final int AppTheme_NoActionBar = 2132017164;
        public static final int MySwitch = 2132017495;
        public static final int SpinnerDropDownItem = 2132017589;
        public static final int popupMenuStyleAdd = 2132018314;
        public static final int popupMenuStyleMain = 2132018315;

        private style() {
        }
    }

    public static final class xml {
        public static final int widgets_info = 2132148225;

        private xml() {
        }
    }

}
