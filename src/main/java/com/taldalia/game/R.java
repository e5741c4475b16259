package com.taldalia.game;

public final class R {
    public static final class anim {
        public static final int fade_in = 0x7f050000;
        public static final int fade_in_1000 = 0x7f050001;
        public static final int fade_out = 0x7f050002;
        public static final int fade_out_1000 = 0x7f050003;
        public static final int refresh = 0x7f050004;
        public static final int tip = 0x7f050005;
    }

    public static final class animator {
        public static final int fade_in = 0x7f060000;
    }

    public static final class attr {
    }

    public static final class color {
        public static final int activityBackgroundOrange = 0x7f07000d;
        public static final int activityBlueButton = 0x7f070009;
        public static final int activityBlueButtonPressed = 0x7f07000a;
        public static final int activityButtonTextColor = 0x7f07000b;
        public static final int activityText = 0x7f070005;
        public static final int activityTextLine = 0x7f070006;
        public static final int activityTextMainClor = 0x7f07000c;
        public static final int activityTextWhite = 0x7f07000e;
        public static final int activityTitle = 0x7f070004;
        public static final int activityYelloButton = 0x7f070007;
        public static final int activityYelloButtonPressed = 0x7f070008;
        public static final int blackBackground = 0x7f070003;
        public static final int colorAccent = 0x7f070002;
        public static final int colorPrimary = 0x7f070000;
        public static final int colorPrimaryDark = 0x7f070001;
        public static final int dialogbackgroundLightGray = 0x7f07000f;
        public static final int smsedittextcolor = 0x7f070010;
    }

    public static final class dimen {
        public static final int floating_ball_big = 0x7f080000;
        public static final int floatingwinoddw_wight = 0x7f080001;
        public static final int floatingwinodw_height = 0x7f080002;
        public static final int floatingwinodw_textsize = 0x7f080005;
        public static final int floatingwinodwimage_height = 0x7f080004;
        public static final int floatingwinodwimage_wight = 0x7f080003;
    }

    public static final class drawable {
        public static final int accept_useragreement_false = 0x7f020000;
        public static final int accept_useragreement_true = 0x7f020001;
        public static final int account = 0x7f020002;
        public static final int account_list = 0x7f020003;
        public static final int account_list_eye = 0x7f020004;
        public static final int account_password = 0x7f020005;
        public static final int activity_background_white = 0x7f020006;
        public static final int activity_bottom_background_gray = 0x7f020007;
        public static final int activity_head_background_gray = 0x7f020008;
        public static final int admin = 0x7f020009;
        public static final int animation = 0x7f02000a;
        public static final int background = 0x7f02000b;
        public static final int blue_button_style = 0x7f02000c;
        public static final int button_style = 0x7f02000d;
        public static final int close = 0x7f02000e;
        public static final int consult = 0x7f02000f;
        public static final int cutoffrule = 0x7f020010;
        public static final int delete_account = 0x7f020011;
        public static final int delete_image = 0x7f020012;
        public static final int floatingbackground = 0x7f020013;
        public static final int floatingball = 0x7f020014;
        public static final int floatingball_left = 0x7f020015;
        public static final int floatingball_right = 0x7f020016;
        public static final int floatinghelp = 0x7f020017;
        public static final int gamebackground = 0x7f020018;
        public static final int get_sms_button_style = 0x7f020019;
        public static final int giftbag = 0x7f02001a;
        public static final int goback = 0x7f02001b;
        public static final int grayclosed = 0x7f02001c;
        public static final int graygoback = 0x7f02001d;
        public static final int head_background_orange = 0x7f02001e;
        public static final int help = 0x7f02001f;
        public static final int ic_launcher_background = 0x7f020020;
        public static final int ic_launcher_foreground = 0x7f020021;
        public static final int identity_number = 0x7f020022;
        public static final int orange_button_style = 0x7f020023;
        public static final int orange_oval_button_style = 0x7f020024;
        public static final int phone_number = 0x7f020025;
        public static final int realname = 0x7f020026;
        public static final int refresh = 0x7f020027;
        public static final int refresh_black = 0x7f020028;
        public static final int refresh_gray = 0x7f020029;
        public static final int refresh_style = 0x7f02002a;
        public static final int shiyuelogo = 0x7f02002b;
        public static final int show = 0x7f02002c;
        public static final int sms_phone = 0x7f02002d;
        public static final int sms_safety = 0x7f02002e;
        public static final int switch_account_button_style = 0x7f02002f;
        public static final int up_account_list = 0x7f020030;
        public static final int user_image = 0x7f020031;
        public static final int vindicate = 0x7f020032;
        public static final int yello_button_style = 0x7f020033;
    }

    public static final class id {
        public static final int account_center = 0x7f0a0001;
        public static final int account_image = 0x7f0a0094;
        public static final int account_login_detete = 0x7f0a000a;
        public static final int account_login_psw = 0x7f0a0010;
        public static final int account_loginpsw_detete = 0x7f0a000f;
        public static final int account_password_findbtn = 0x7f0a0085;
        public static final int account_password_image = 0x7f0a0081;
        public static final int account_regester_imagelogo = 0x7f0a001a;
        public static final int account_regester_login_btn = 0x7f0a001d;
        public static final int account_regester_name_text = 0x7f0a001b;
        public static final int account_regester_psw_text = 0x7f0a001c;
        public static final int account_register_byphone = 0x7f0a002a;
        public static final int account_register_byphonerl = 0x7f0a0029;
        public static final int account_textview = 0x7f0a0095;
        public static final int account_useragreement = 0x7f0a0027;
        public static final int account_useragreement_ll = 0x7f0a0025;
        public static final int affirm = 0x7f0a0092;
        public static final int agree_image = 0x7f0a0026;
        public static final int agreement_image = 0x7f0a0059;
        public static final int agreement_ll = 0x7f0a0058;
        public static final int agreement_textview = 0x7f0a005a;
        public static final int agreement_webview = 0x7f0a0064;
        public static final int automatic_login_username = 0x7f0a0068;
        public static final int automaticlogin_image = 0x7f0a0012;
        public static final int automaticlogin_rl = 0x7f0a0011;
        public static final int btn_getsmscode = 0x7f0a007f;
        public static final int call_service = 0x7f0a0087;
        public static final int codenotreceived_confirm_rl = 0x7f0a006d;
        public static final int codenotreceived_confirm_text = 0x7f0a006e;
        public static final int codenotreceived_text = 0x7f0a006c;
        public static final int confirm_content_text = 0x7f0a006f;
        public static final int confirmrl = 0x7f0a0070;
        public static final int confirmtextview = 0x7f0a0071;
        public static final int delete_account_image = 0x7f0a0097;
        public static final int delete_account_rl = 0x7f0a0096;
        public static final int delete_image = 0x7f0a007c;
        public static final int deleteaccount_cancel = 0x7f0a0073;
        public static final int deleteaccount_confirm = 0x7f0a0074;
        public static final int deleteaccount_text = 0x7f0a0072;
        public static final int existing_account_rl = 0x7f0a002b;
        public static final int existing_account_text = 0x7f0a002c;
        public static final int existingaccount = 0x7f0a005f;
        public static final int existingaccount_rl = 0x7f0a005e;
        public static final int floataccredit_cancel = 0x7f0a0075;
        public static final int floataccredit_toset = 0x7f0a0076;
        public static final int floatpopup_image = 0x7f0a0077;
        public static final int floatpopup_text = 0x7f0a0078;
        public static final int floatpopup_view = 0x7f0a0000;
        public static final int forget_password_rl = 0x7f0a0013;
        public static final int forget_password_text = 0x7f0a0014;
        public static final int forgetpsw_textone = 0x7f0a0086;
        public static final int get_smscode_btn = 0x7f0a0056;
        public static final int gray_close = 0x7f0a003e;
        public static final int gray_close_rl = 0x7f0a003d;
        public static final int help_imageview = 0x7f0a0006;
        public static final int help_imageview_rl = 0x7f0a0005;
        public static final int helpwebview = 0x7f0a002e;
        public static final int identitynumber_ed = 0x7f0a0091;
        public static final int identitynumber_image = 0x7f0a008f;
        public static final int immediately_binding_btn = 0x7f0a0044;
        public static final int login_account_ed = 0x7f0a000b;
        public static final int login_account_headlinetext = 0x7f0a0003;
        public static final int login_account_imagelogo = 0x7f0a0004;
        public static final int login_account_kl = 0x7f0a0002;
        public static final int login_account_textview = 0x7f0a000c;
        public static final int look_psw_image = 0x7f0a000e;
        public static final int main_activity_account_center = 0x7f0a0038;
        public static final int main_activity_account_login = 0x7f0a0030;
        public static final int main_activity_activate = 0x7f0a003a;
        public static final int main_activity_exit = 0x7f0a003b;
        public static final int main_activity_forgetpassword = 0x7f0a0036;
        public static final int main_activity_pay = 0x7f0a0039;
        public static final int main_activity_phone_binding = 0x7f0a0033;
        public static final int main_activity_phone_register = 0x7f0a0032;
        public static final int main_activity_realname = 0x7f0a0035;
        public static final int main_activity_register = 0x7f0a002f;
        public static final int main_activity_register_success = 0x7f0a0034;
        public static final int main_activity_sms_login = 0x7f0a0031;
        public static final int main_activity_switch_account = 0x7f0a0037;
        public static final int mobile_phone_rl = 0x7f0a0016;
        public static final int mobile_phone_text = 0x7f0a0017;
        public static final int newpsw_ed = 0x7f0a0084;
        public static final int noreceive_getsmscode_text = 0x7f0a0043;
        public static final int phone_binding_kl = 0x7f0a003c;
        public static final int phone_ed = 0x7f0a007d;
        public static final int phone_register_btn = 0x7f0a004f;
        public static final int phone_register_ed = 0x7f0a0045;
        public static final int phone_register_password = 0x7f0a0046;
        public static final int phone_register_psw_ed = 0x7f0a0049;
        public static final int phone_register_pswlook = 0x7f0a0047;
        public static final int phone_register_smscode_ed = 0x7f0a004b;
        public static final int phone_register_smscode_getbtn = 0x7f0a004a;
        public static final int phone_register_tologin = 0x7f0a0053;
        public static final int phone_register_tologinrl = 0x7f0a0052;
        public static final int phone_register_tosmslogin = 0x7f0a0051;
        public static final int phone_register_tosmsloginrl = 0x7f0a0050;
        public static final int phone_useragreement_image = 0x7f0a004d;
        public static final int phone_useragreement_ll = 0x7f0a004c;
        public static final int phone_useragreement_text = 0x7f0a004e;
        public static final int phonebinding_deleteimage = 0x7f0a003f;
        public static final int phonebinding_getsmscode_btn = 0x7f0a0041;
        public static final int phonebinding_phone_ed = 0x7f0a0040;
        public static final int phonebinding_smscode_ed = 0x7f0a0042;
        public static final int promptly_login = 0x7f0a0015;
        public static final int promptly_registerbtn = 0x7f0a0028;
        public static final int pswdelete_image = 0x7f0a0083;
        public static final int pswlook_image = 0x7f0a0082;
        public static final int realname_close = 0x7f0a008a;
        public static final int realname_close_rl = 0x7f0a0089;
        public static final int realname_ed = 0x7f0a008e;
        public static final int realname_identitynumberdelete = 0x7f0a0090;
        public static final int realname_imageview = 0x7f0a008c;
        public static final int realname_kl = 0x7f0a0088;
        public static final int realname_namedelete = 0x7f0a008d;
        public static final int realname_textview = 0x7f0a008b;
        public static final int register_account = 0x7f0a0021;
        public static final int register_account_image = 0x7f0a0020;
        public static final int register_account_kl = 0x7f0a001e;
        public static final int register_lookpsw_image = 0x7f0a0022;
        public static final int register_password_image = 0x7f0a0048;
        public static final int register_psw = 0x7f0a0024;
        public static final int register_psw_image = 0x7f0a0023;
        public static final int register_refresh_image = 0x7f0a001f;
        public static final int register_rl = 0x7f0a0018;
        public static final int register_textview = 0x7f0a0019;
        public static final int select_listview = 0x7f0a0093;
        public static final int select_loginaccount_image = 0x7f0a0009;
        public static final int select_loginaccount_rl = 0x7f0a0008;
        public static final int sms_code_edittext = 0x7f0a0057;
        public static final int sms_phone_ed = 0x7f0a0055;
        public static final int sms_phone_image = 0x7f0a0054;
        public static final int sms_safety_image = 0x7f0a007e;
        public static final int smscode_ed = 0x7f0a0080;
        public static final int smscode_login_btn = 0x7f0a005b;
        public static final int smscodelogin_phoneregister = 0x7f0a005d;
        public static final int smscodelogin_phoneregister_rl = 0x7f0a005c;
        public static final int smsphone_goback = 0x7f0a007a;
        public static final int smsphone_image = 0x7f0a007b;
        public static final int smsphone_rl = 0x7f0a0079;
        public static final int status_view = 0x7f0a002d;
        public static final int switch_account_btn = 0x7f0a006b;
        public static final int switch_account_image = 0x7f0a006a;
        public static final int switch_account_text = 0x7f0a0069;
        public static final int system_closeimage = 0x7f0a0061;
        public static final int system_closerl = 0x7f0a0060;
        public static final int user_icon_image = 0x7f0a0007;
        public static final int user_password_image = 0x7f0a000d;
        public static final int useragereement_status = 0x7f0a0063;
        public static final int vindicate_time = 0x7f0a0062;
        public static final int web_pay = 0x7f0a0067;
        public static final int webpay_goback_image = 0x7f0a0066;
        public static final int webpay_goback_rl = 0x7f0a0065;
    }

    public static final class layout {
        public static final int activity_account_center = 0x7f040000;
        public static final int activity_account_login = 0x7f040001;
        public static final int activity_account_regester_success = 0x7f040002;
        public static final int activity_account_register = 0x7f040003;
        public static final int activity_help = 0x7f040004;
        public static final int activity_mains = 0x7f040005;
        public static final int activity_phone_binding = 0x7f040006;
        public static final int activity_phone_register = 0x7f040007;
        public static final int activity_smsregister = 0x7f040008;
        public static final int activity_systemmaintenance = 0x7f040009;
        public static final int activity_useragreement = 0x7f04000a;
        public static final int activity_web_pay = 0x7f04000b;
        public static final int automatic_login = 0x7f04000c;
        public static final int codenotreceived_dialog = 0x7f04000d;
        public static final int contact_service = 0x7f04000e;
        public static final int deleteaccount_dialog = 0x7f04000f;
        public static final int floataccredit_dialog = 0x7f040010;
        public static final int floatpopup_item = 0x7f040011;
        public static final int forget_dialog = 0x7f040012;
        public static final int realnamedialog = 0x7f040013;
        public static final int select_phonedialog = 0x7f040014;
        public static final int selectphone_item = 0x7f040015;
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f030000;
        public static final int ic_launcher_round = 0x7f030001;
    }

    public static final class string {
        public static final int account_input_tips = 0x7f09000e;
        public static final int account_login = 0x7f09000b;
        public static final int account_register = 0x7f090007;
        public static final int app_name = 0x7f090000;
        public static final int enter_game = 0x7f09000d;
        public static final int find_password = 0x7f09001b;
        public static final int forget_password = 0x7f090010;
        public static final int get_message_code = 0x7f090015;
        public static final int had_account = 0x7f090011;
        public static final int main_activity_login = 0x7f090008;
        public static final int main_activity_register = 0x7f090003;
        public static final int message_register = 0x7f090009;
        public static final int now_binding = 0x7f090017;
        public static final int now_login = 0x7f09000a;
        public static final int now_register = 0x7f090004;
        public static final int password_input_tips = 0x7f09000f;
        public static final int phone_binding = 0x7f090016;
        public static final int phone_login = 0x7f09000c;
        public static final int phone_register = 0x7f090006;
        public static final int real_name = 0x7f09001a;
        public static final int register_success = 0x7f090019;
        public static final int sms_register = 0x7f090005;
        public static final int sms_register_input_tips = 0x7f090012;
        public static final int sms_register_verify_miss_tips = 0x7f090014;
        public static final int sms_register_verify_tips = 0x7f090013;
        public static final int title_activity_account_register = 0x7f090002;
        public static final int title_activity_login = 0x7f090001;
        public static final int user_agreement = 0x7f090018;
    }
}
