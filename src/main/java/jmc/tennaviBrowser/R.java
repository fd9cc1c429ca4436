package jmc.tennaviBrowser;

public final class R {
  private R() {}

  public static final class array {
    public static int area_visible_code = 0x7f030000;

    public static int area_visible_name = 0x7f030001;

    public static int back_color_list_code = 0x7f030002;

    public static int back_color_list_name = 0x7f030003;

    public static int depth_list_code = 0x7f030004;

    public static int depth_list_name = 0x7f030005;

    public static int font_color_list_code = 0x7f030006;

    public static int font_color_list_name = 0x7f030007;

    public static int font_size_name = 0x7f030008;

    public static int font_size_sp = 0x7f030009;

    public static int icon_list_code = 0x7f03000a;

    public static int icon_list_name = 0x7f03000b;

    private array() {}
  }

  public static final class color {
    public static int back_black = 0x7f06001c;

    public static int back_blue = 0x7f06001d;

    public static int back_gray = 0x7f06001e;

    public static int back_light_gray = 0x7f06001f;

    public static int back_light_green = 0x7f060020;

    public static int back_navy = 0x7f060021;

    public static int back_orange = 0x7f060022;

    public static int back_pastel_blue = 0x7f060023;

    public static int back_pink = 0x7f060024;

    public static int back_red = 0x7f060025;

    public static int back_white = 0x7f060026;

    public static int back_yellow = 0x7f060027;

    public static int border_gray = 0x7f06002c;

    public static int font_black = 0x7f06003b;

    public static int font_blue = 0x7f06003c;

    public static int font_gray = 0x7f06003d;

    public static int font_light_gray = 0x7f06003e;

    public static int font_light_green = 0x7f06003f;

    public static int font_navy = 0x7f060040;

    public static int font_orange = 0x7f060041;

    public static int font_pastel_blue = 0x7f060042;

    public static int font_pink = 0x7f060043;

    public static int font_red = 0x7f060044;

    public static int font_white = 0x7f060045;

    public static int font_yellow = 0x7f060046;

    public static int ic_launcher_background = 0x7f06004b;

    private color() {}
  }

  public static final class dimen {
    public static int cmt_text = 0x7f07004e;

    public static int list_h = 0x7f070065;

    public static int list_pad_left = 0x7f070066;

    public static int list_pad_tb = 0x7f070067;

    public static int list_ts = 0x7f070068;

    private dimen() {}
  }

  public static final class drawable {
    public static int btn_applist = 0x7f080056;

    public static int btn_close = 0x7f08005b;

    public static int btn_config = 0x7f08005c;

    public static int btn_share = 0x7f080061;

    public static int btn_start = 0x7f080062;

    public static int dummy_frame = 0x7f080063;

    public static int empty = 0x7f080064;

    public static int frame = 0x7f080065;

    public static int frame_date = 0x7f080066;

    public static int header_bar = 0x7f080067;

    public static int ic_page1 = 0x7f080069;

    public static int ic_page2 = 0x7f08006a;

    public static int ic_page3 = 0x7f08006b;

    public static int ic_page4 = 0x7f08006c;

    public static int icon_w2 = 0x7f08006d;

    public static int img_tutorial1 = 0x7f08006e;

    public static int img_tutorial2 = 0x7f08006f;

    public static int img_tutorial3 = 0x7f080070;

    public static int img_tutorial4 = 0x7f080071;

    public static int pattern_black_black = 0x7f08007e;

    public static int pattern_default = 0x7f08007f;

    public static int pattern_lgreen_lgreen = 0x7f080080;

    public static int pattern_navy_pink = 0x7f080081;

    public static int pattern_pblue_navy = 0x7f080082;

    public static int pattern_pink_pink = 0x7f080083;

    public static int pattern_white_lgray = 0x7f080084;

    public static int pattern_white_lgreen = 0x7f080085;

    public static int pattern_white_navy = 0x7f080086;

    public static int pattern_white_pink = 0x7f080087;

    public static int pattern_white_red = 0x7f080088;

    public static int pattern_white_yellow = 0x7f080089;

    public static int preview_1_1_ori_portrait = 0x7f08008b;

    public static int preview_2_1_ori_portrait = 0x7f08008c;

    public static int preview_2_1_ori_portrait_radar = 0x7f08008d;

    public static int preview_3_1_ori_portrait = 0x7f08008e;

    public static int preview_4_1_ori_portrait = 0x7f08008f;

    public static int preview_4_2_ori_portrait = 0x7f080090;

    public static int preview_5 = 0x7f080091;

    public static int share_black = 0x7f080092;

    public static int share_white = 0x7f080093;

    public static int t00 = 0x7f080094;

    public static int t01 = 0x7f080095;

    public static int t02 = 0x7f080096;

    public static int t03 = 0x7f080097;

    public static int t04 = 0x7f080098;

    public static int t05 = 0x7f080099;

    public static int t06 = 0x7f08009a;

    public static int t07 = 0x7f08009b;

    public static int t08 = 0x7f08009c;

    public static int t09 = 0x7f08009d;

    public static int t10 = 0x7f08009e;

    public static int t11 = 0x7f08009f;

    public static int t12 = 0x7f0800a0;

    public static int t13 = 0x7f0800a1;

    public static int t14 = 0x7f0800a2;

    public static int t15 = 0x7f0800a3;

    public static int t16 = 0x7f0800a4;

    public static int t17 = 0x7f0800a5;

    public static int t18 = 0x7f0800a6;

    public static int t19 = 0x7f0800a7;

    public static int t20 = 0x7f0800a8;

    public static int t22 = 0x7f0800a9;

    public static int t23 = 0x7f0800aa;

    public static int t24 = 0x7f0800ab;

    public static int t25 = 0x7f0800ac;

    public static int t26 = 0x7f0800ad;

    public static int t27 = 0x7f0800ae;

    public static int t28 = 0x7f0800af;

    public static int t29 = 0x7f0800b0;

    public static int t30 = 0x7f0800b1;

    public static int t31 = 0x7f0800b2;

    public static int t32 = 0x7f0800b3;

    public static int t33 = 0x7f0800b4;

    public static int t34 = 0x7f0800b5;

    public static int t35 = 0x7f0800b6;

    public static int t36 = 0x7f0800b7;

    public static int t37 = 0x7f0800b8;

    public static int t38 = 0x7f0800b9;

    public static int t40 = 0x7f0800ba;

    public static int t41 = 0x7f0800bb;

    public static int tennabi_cloud = 0x7f0800bc;

    public static int w00 = 0x7f0800bf;

    public static int w01 = 0x7f0800c0;

    public static int w02 = 0x7f0800c1;

    public static int w03 = 0x7f0800c2;

    public static int w04 = 0x7f0800c3;

    public static int w05 = 0x7f0800c4;

    public static int w06 = 0x7f0800c5;

    public static int w07 = 0x7f0800c6;

    public static int w08 = 0x7f0800c7;

    public static int w09 = 0x7f0800c8;

    public static int w10 = 0x7f0800c9;

    public static int w11 = 0x7f0800ca;

    public static int w12 = 0x7f0800cb;

    public static int w13 = 0x7f0800cc;

    public static int w14 = 0x7f0800cd;

    public static int w15 = 0x7f0800ce;

    public static int w16 = 0x7f0800cf;

    public static int w17 = 0x7f0800d0;

    public static int w18 = 0x7f0800d1;

    public static int w19 = 0x7f0800d2;

    public static int w20 = 0x7f0800d3;

    public static int w22 = 0x7f0800d4;

    public static int w23 = 0x7f0800d5;

    public static int w24 = 0x7f0800d6;

    public static int w25 = 0x7f0800d7;

    public static int w26 = 0x7f0800d8;

    public static int w27 = 0x7f0800d9;

    public static int w28 = 0x7f0800da;

    public static int w29 = 0x7f0800db;

    public static int w30 = 0x7f0800dc;

    public static int w31 = 0x7f0800dd;

    public static int w32 = 0x7f0800de;

    public static int w33 = 0x7f0800df;

    public static int w34 = 0x7f0800e0;

    public static int w35 = 0x7f0800e1;

    public static int w36 = 0x7f0800e2;

    public static int w37 = 0x7f0800e3;

    public static int w38 = 0x7f0800e4;

    public static int w40 = 0x7f0800e5;

    public static int w41 = 0x7f0800e6;

    public static int w42 = 0x7f0800e7;

    public static int w43 = 0x7f0800e8;

    public static int w44 = 0x7f0800e9;

    public static int w45 = 0x7f0800ea;

    public static int w46 = 0x7f0800eb;

    public static int w47 = 0x7f0800ec;

    public static int w48 = 0x7f0800ed;

    public static int w49 = 0x7f0800ee;

    public static int w50 = 0x7f0800ef;

    public static int w51 = 0x7f0800f0;

    public static int w52 = 0x7f0800f1;

    public static int w53 = 0x7f0800f2;

    public static int w54 = 0x7f0800f3;

    public static int w55 = 0x7f0800f4;

    public static int w56 = 0x7f0800f5;

    public static int w57 = 0x7f0800f6;

    public static int w58 = 0x7f0800f7;

    public static int w_error_radar = 0x7f0800f8;

    public static int wb00 = 0x7f0800f9;

    public static int wb01 = 0x7f0800fa;

    public static int wb02 = 0x7f0800fb;

    public static int wb03 = 0x7f0800fc;

    public static int wb04 = 0x7f0800fd;

    public static int wb05 = 0x7f0800fe;

    public static int wb06 = 0x7f0800ff;

    public static int wb07 = 0x7f080100;

    public static int wb08 = 0x7f080101;

    public static int wb09 = 0x7f080102;

    public static int wb10 = 0x7f080103;

    public static int wb11 = 0x7f080104;

    public static int wb12 = 0x7f080105;

    public static int wb13 = 0x7f080106;

    public static int wb14 = 0x7f080107;

    public static int wb15 = 0x7f080108;

    public static int wb16 = 0x7f080109;

    public static int wb17 = 0x7f08010a;

    public static int wb18 = 0x7f08010b;

    public static int wb19 = 0x7f08010c;

    public static int wb20 = 0x7f08010d;

    public static int wb22 = 0x7f08010e;

    public static int wb23 = 0x7f08010f;

    public static int wb24 = 0x7f080110;

    public static int wb25 = 0x7f080111;

    public static int wb26 = 0x7f080112;

    public static int wb27 = 0x7f080113;

    public static int wb28 = 0x7f080114;

    public static int wb29 = 0x7f080115;

    public static int wb30 = 0x7f080116;

    public static int wb31 = 0x7f080117;

    public static int wb32 = 0x7f080118;

    public static int wb33 = 0x7f080119;

    public static int wb34 = 0x7f08011a;

    public static int wb35 = 0x7f08011b;

    public static int wb36 = 0x7f08011c;

    public static int wb37 = 0x7f08011d;

    public static int wb38 = 0x7f08011e;

    public static int wb40 = 0x7f08011f;

    public static int wb41 = 0x7f080120;

    public static int wb42 = 0x7f080121;

    public static int wb43 = 0x7f080122;

    public static int wb44 = 0x7f080123;

    public static int wb45 = 0x7f080124;

    public static int wb46 = 0x7f080125;

    public static int wb47 = 0x7f080126;

    public static int wb48 = 0x7f080127;

    public static int wb49 = 0x7f080128;

    public static int wb50 = 0x7f080129;

    public static int wb51 = 0x7f08012a;

    public static int wb52 = 0x7f08012b;

    public static int wb53 = 0x7f08012c;

    public static int wb54 = 0x7f08012d;

    public static int wb55 = 0x7f08012e;

    public static int wb56 = 0x7f08012f;

    public static int wb57 = 0x7f080130;

    public static int wb58 = 0x7f080131;

    private drawable() {}
  }

  public static final class id {
    public static int bottom_page_cloud = 0x7f090043;

    public static int bottom_page_ctrl_img = 0x7f090044;

    public static int btnBlackBlack = 0x7f090045;

    public static int btnDefault = 0x7f090046;

    public static int btnLGreenLGreen = 0x7f090047;

    public static int btnNavyPink = 0x7f090048;

    public static int btnPBlueNavy = 0x7f090049;

    public static int btnPinkPink = 0x7f09004a;

    public static int btnWhiteLGray = 0x7f09004b;

    public static int btnWhiteLGreen = 0x7f09004c;

    public static int btnWhiteNavy = 0x7f09004d;

    public static int btnWhitePink = 0x7f09004e;

    public static int btnWhiteRed = 0x7f09004f;

    public static int btnWhiteYellow = 0x7f090050;

    public static int btn_create = 0x7f090051;

    public static int btn_save_custom = 0x7f090052;

    public static int close_button = 0x7f09005c;

    public static int custom = 0x7f090060;

    public static int frame = 0x7f09006f;

    public static int img_date_back_1 = 0x7f09007b;

    public static int img_date_back_2 = 0x7f09007c;

    public static int img_frame = 0x7f09007d;

    public static int img_radar = 0x7f09007e;

    public static int img_sep_2 = 0x7f09007f;

    public static int img_sep_3 = 0x7f090080;

    public static int img_sep_4 = 0x7f090081;

    public static int img_sep_6 = 0x7f090082;

    public static int img_sep_7 = 0x7f090083;

    public static int img_sep_8 = 0x7f090084;

    public static int img_weather_1 = 0x7f090085;

    public static int img_weather_2 = 0x7f090086;

    public static int img_weather_3 = 0x7f090087;

    public static int img_weather_4 = 0x7f090088;

    public static int img_weather_5 = 0x7f090089;

    public static int img_weather_6 = 0x7f09008a;

    public static int img_weather_7 = 0x7f09008b;

    public static int img_weather_8 = 0x7f09008c;

    public static int lay_base = 0x7f090090;

    public static int lay_config = 0x7f090091;

    public static int lay_frame = 0x7f090092;

    public static int lay_master = 0x7f090093;

    public static int lay_radar = 0x7f090094;

    public static int linearLayout = 0x7f090098;

    public static int listView = 0x7f09009a;

    public static int list_text = 0x7f09009c;

    public static int list_time = 0x7f09009d;

    public static int msg_error = 0x7f0900a2;

    public static int pager_img = 0x7f0900ac;

    public static int settings = 0x7f0900cd;

    public static int start_btn = 0x7f0900da;

    public static int tutorial_pager = 0x7f0900fb;

    public static int txt_app_version = 0x7f0900fc;

    public static int txt_area_name = 0x7f0900fd;

    public static int txt_date_1 = 0x7f0900fe;

    public static int txt_date_2 = 0x7f0900ff;

    public static int txt_date_3 = 0x7f090100;

    public static int txt_date_4 = 0x7f090101;

    public static int txt_date_5 = 0x7f090102;

    public static int txt_date_6 = 0x7f090103;

    public static int txt_date_7 = 0x7f090104;

    public static int txt_date_8 = 0x7f090105;

    public static int txt_header_title = 0x7f090106;

    public static int txt_kion_max_1 = 0x7f090107;

    public static int txt_kion_max_2 = 0x7f090108;

    public static int txt_kion_max_3 = 0x7f090109;

    public static int txt_kion_max_4 = 0x7f09010a;

    public static int txt_kion_max_5 = 0x7f09010b;

    public static int txt_kion_max_6 = 0x7f09010c;

    public static int txt_kion_max_7 = 0x7f09010d;

    public static int txt_kion_max_8 = 0x7f09010e;

    public static int txt_kion_min_1 = 0x7f09010f;

    public static int txt_kion_min_2 = 0x7f090110;

    public static int txt_kion_min_3 = 0x7f090111;

    public static int txt_kion_min_4 = 0x7f090112;

    public static int txt_kion_min_5 = 0x7f090113;

    public static int txt_kion_min_6 = 0x7f090114;

    public static int txt_kion_min_7 = 0x7f090115;

    public static int txt_kion_min_8 = 0x7f090116;

    public static int txt_kion_sep_1 = 0x7f090117;

    public static int txt_kion_sep_2 = 0x7f090118;

    public static int txt_radar_update_time = 0x7f090119;

    public static int txt_rain_per_1 = 0x7f09011a;

    public static int txt_rain_per_2 = 0x7f09011b;

    public static int txt_rain_per_3 = 0x7f09011c;

    public static int txt_rain_per_4 = 0x7f09011d;

    public static int txt_rain_per_5 = 0x7f09011e;

    public static int txt_rain_per_6 = 0x7f09011f;

    public static int txt_rain_per_7 = 0x7f090120;

    public static int txt_rain_per_8 = 0x7f090121;

    public static int txt_update_time = 0x7f090122;

    private id() {}
  }

  public static final class layout {
    public static int activity_tutorial = 0x7f0c001c;

    public static int contents_w01a_1_1 = 0x7f0c001d;

    public static int contents_w01a_2_1 = 0x7f0c001e;

    public static int contents_w01a_4_1 = 0x7f0c001f;

    public static int contents_w01a_4_2 = 0x7f0c0020;

    public static int contents_w02a_2_1 = 0x7f0c0021;

    public static int contents_w02a_2_2 = 0x7f0c0022;

    public static int contents_w02a_3_1 = 0x7f0c0023;

    public static int custom_progress_dialog = 0x7f0c0025;

    public static int layout_img_applist = 0x7f0c0028;

    public static int list = 0x7f0c0029;

    public static int list_ex = 0x7f0c002a;

    public static int list_text = 0x7f0c002b;

    public static int list_text_ex = 0x7f0c002c;

    public static int pager_tutorial = 0x7f0c0033;

    public static int settings_activity = 0x7f0c0047;

    public static int w_config = 0x7f0c0049;

    public static int w_custom = 0x7f0c004a;

    public static int w_error_1_1 = 0x7f0c004b;

    public static int w_frame = 0x7f0c004c;

    public static int w_pattern = 0x7f0c004d;

    private layout() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 0x7f0d0000;

    public static int ic_launcher_foreground = 0x7f0d0001;

    private mipmap() {}
  }

  public static final class string {
    public static int aichi = 0x7f0e001b;

    public static int akita = 0x7f0e001c;

    public static int aomori = 0x7f0e001e;

    public static int app_name = 0x7f0e001f;

    public static int btn_app_list = 0x7f0e0020;

    public static int btn_create = 0x7f0e0021;

    public static int btn_ok = 0x7f0e0022;

    public static int chiba = 0x7f0e0023;

    public static int chugoku = 0x7f0e0024;

    public static int dialog_message_play_store = 0x7f0e0026;

    public static int dialog_ng = 0x7f0e0027;

    public static int dialog_ok = 0x7f0e0028;

    public static int dialog_title_confirm = 0x7f0e0029;

    public static int ehime = 0x7f0e002a;

    public static int explain_config = 0x7f0e002c;

    public static int explain_pattern = 0x7f0e002d;

    public static int fukui = 0x7f0e002e;

    public static int fukuoka = 0x7f0e002f;

    public static int fukushima = 0x7f0e0030;

    public static int gifu = 0x7f0e0031;

    public static int gunma = 0x7f0e0032;

    public static int hiroshima = 0x7f0e0033;

    public static int hokkaido = 0x7f0e0034;

    public static int hokuriku = 0x7f0e0035;

    public static int hyogo = 0x7f0e0036;

    public static int ibaraki = 0x7f0e0037;

    public static int ishikawa = 0x7f0e0038;

    public static int iwate = 0x7f0e0039;

    public static int kagawa = 0x7f0e003a;

    public static int kagoshima = 0x7f0e003b;

    public static int kanagawa = 0x7f0e003c;

    public static int kantou = 0x7f0e003d;

    public static int kinki = 0x7f0e003e;

    public static int kouchi = 0x7f0e003f;

    public static int kumamoto = 0x7f0e0040;

    public static int kyoto = 0x7f0e0041;

    public static int kyuoki = 0x7f0e0042;

    public static int mie = 0x7f0e0043;

    public static int miyagi = 0x7f0e0044;

    public static int miyazaki = 0x7f0e0045;

    public static int my_area_code = 0x7f0e0046;

    public static int my_area_name = 0x7f0e0047;

    public static int my_area_visible = 0x7f0e0048;

    public static int my_back_color = 0x7f0e0049;

    public static int my_back_depth = 0x7f0e004a;

    public static int my_date_color = 0x7f0e004b;

    public static int my_date_text_color = 0x7f0e004c;

    public static int my_font_size = 0x7f0e004d;

    public static int my_icon_type = 0x7f0e004e;

    public static int my_kion_max_color = 0x7f0e004f;

    public static int my_kion_min_color = 0x7f0e0050;

    public static int my_pattern_name = 0x7f0e0051;

    public static int my_text_color = 0x7f0e0052;

    public static int nagano = 0x7f0e0053;

    public static int nagasaki = 0x7f0e0054;

    public static int nara = 0x7f0e0055;

    public static int niigata = 0x7f0e0056;

    public static int oita = 0x7f0e0058;

    public static int okayama = 0x7f0e0059;

    public static int okinawa = 0x7f0e005a;

    public static int osaka = 0x7f0e005b;

    public static int pre_data = 0x7f0e005c;

    public static int preference_category_view = 0x7f0e005d;

    public static int preferences = 0x7f0e005f;

    public static int resize_message = 0x7f0e0060;

    public static int saga = 0x7f0e0061;

    public static int saitama = 0x7f0e0062;

    public static int settings_area = 0x7f0e0064;

    public static int settings_back_color = 0x7f0e0065;

    public static int settings_back_depth = 0x7f0e0066;

    public static int settings_custom = 0x7f0e0067;

    public static int settings_date_color = 0x7f0e0068;

    public static int settings_date_text_color = 0x7f0e0069;

    public static int settings_icon_type = 0x7f0e006a;

    public static int settings_kion_max_color = 0x7f0e006b;

    public static int settings_kion_min_color = 0x7f0e006c;

    public static int settings_pattern = 0x7f0e006d;

    public static int settings_text_color = 0x7f0e006e;

    public static int settings_title_view = 0x7f0e006f;

    public static int shiga = 0x7f0e0070;

    public static int shikoku = 0x7f0e0071;

    public static int shimane = 0x7f0e0072;

    public static int shizuoka = 0x7f0e0073;

    public static int title_setup = 0x7f0e0076;

    public static int tochigi = 0x7f0e0077;

    public static int tokushima = 0x7f0e0078;

    public static int tokyo = 0x7f0e0079;

    public static int tottori = 0x7f0e007a;

    public static int touhoku = 0x7f0e007b;

    public static int toukai = 0x7f0e007c;

    public static int toyama = 0x7f0e007d;

    public static int w01a_1_1_name = 0x7f0e0080;

    public static int w01a_2_1_name = 0x7f0e0081;

    public static int w01a_4_1_name = 0x7f0e0082;

    public static int w01a_4_2_name = 0x7f0e0083;

    public static int w02a_2_1_name = 0x7f0e0084;

    public static int w02a_2_2_name = 0x7f0e0085;

    public static int w02a_3_1_name = 0x7f0e0086;

    public static int wakayama = 0x7f0e0087;

    public static int yamagata = 0x7f0e0088;

    public static int yamaguchi = 0x7f0e0089;

    public static int yamanashi = 0x7f0e008a;

    private string() {}
  }

  public static final class style {
    public static int Theme_CustomProgressDialog = 0x7f0f0129;

    public static int Theme_Transparent = 0x7f0f012a;

    public static int btn_ok = 0x7f0f0180;

    public static int frame_date = 0x7f0f0181;

    public static int frame_master = 0x7f0f0182;

    public static int icon = 0x7f0f0183;

    public static int icon_big = 0x7f0f0184;

    public static int icon_small = 0x7f0f0185;

    public static int img_applist = 0x7f0f0186;

    public static int img_config = 0x7f0f0187;

    public static int img_date_back = 0x7f0f0188;

    public static int img_radar = 0x7f0f0189;

    public static int img_sep = 0x7f0f018a;

    public static int img_share = 0x7f0f018b;

    public static int imgbtn_pattern = 0x7f0f018c;

    public static int lay_column = 0x7f0f018d;

    public static int lay_column_forecast = 0x7f0f018e;

    public static int lay_column_weight1 = 0x7f0f018f;

    public static int lay_config = 0x7f0f0190;

    public static int lay_config_low = 0x7f0f0191;

    public static int lay_config_title = 0x7f0f0192;

    public static int lay_config_title_button = 0x7f0f0193;

    public static int lay_fill_horizontal = 0x7f0f0194;

    public static int lay_fill_vertical = 0x7f0f0195;

    public static int lay_pattern_row = 0x7f0f0196;

    public static int lay_row = 0x7f0f0197;

    public static int lay_row_bottom = 0x7f0f0198;

    public static int lay_row_kion = 0x7f0f0199;

    public static int rain_per = 0x7f0f019a;

    public static int txt = 0x7f0f019b;

    public static int txt_bottom = 0x7f0f019c;

    public static int txt_config_title = 0x7f0f019d;

    public static int txt_date = 0x7f0f019e;

    public static int txt_explain = 0x7f0f019f;

    private style() {}
  }

  public static final class xml {
    public static int custom_list = 0x7f110000;

    public static int network_security_config = 0x7f110001;

    public static int res_w01a_1_1 = 0x7f110002;

    public static int res_w01a_2_1 = 0x7f110003;

    public static int res_w01a_4_1 = 0x7f110004;

    public static int res_w01a_4_2 = 0x7f110005;

    public static int res_w02a_2_1 = 0x7f110006;

    public static int res_w02a_2_2 = 0x7f110007;

    public static int res_w02a_3_1 = 0x7f110008;

    public static int settings_list = 0x7f110009;

    private xml() {}
  }
}
