/*
 * Holds the app's Android string resource IDs as int constants, one per resource name, and its
 * private constructor keeps the class a pure namespace. Every field is a static final int with a
 * literal value, so it is a compile-time constant: Java copies the number into each class that
 * reads it when that class compiles. Editing a value here therefore affects only code that is
 * recompiled afterwards. The values rise in the same order as the sorted names but have gaps, so
 * no ID can be worked out from another by adding an offset.
 */
package com.telrifen.app;

public final class R$string {
    
    /**
     * The first run, from a up to a_u_a_u, is dense: 2131886091 through 2131886152 gives 62
     * adjacent values for 62 names, with each line one higher than the line before.
     */
    public static final int a = 2131886091;
    public static final int a_a = 2131886092;
    public static final int a_a_c = 2131886093;
    public static final int a_a_c_d = 2131886094;
    public static final int a_a_t = 2131886095;
    public static final int a_a_u = 2131886096;
    public static final int a_c = 2131886097;
    public static final int a_c_c_s = 2131886098;
    public static final int a_c_f = 2131886099;
    public static final int a_c_l = 2131886100;
    public static final int a_c_n = 2131886101;
    public static final int a_c_u = 2131886102;
    public static final int a_d = 2131886103;
    public static final int a_d_c = 2131886104;
    public static final int a_d_c_d = 2131886105;
    public static final int a_f_c = 2131886106;
    public static final int a_f_c_d = 2131886107;
    public static final int a_f_o = 2131886108;
    public static final int a_h = 2131886109;
    public static final int a_h_d_d = 2131886110;
    public static final int a_h_d_t = 2131886111;
    public static final int a_i_i = 2131886112;
    public static final int a_m_c = 2131886113;
    public static final int a_m_c_d = 2131886114;
    public static final int a_m_c_t = 2131886115;
    public static final int a_m_t = 2131886116;
    public static final int a_n = 2131886117;
    public static final int a_n_d = 2131886118;
    public static final int a_n_e = 2131886119;
    public static final int a_n_l_o = 2131886120;
    public static final int a_n_p_d = 2131886121;
    public static final int a_n_s = 2131886122;
    public static final int a_o = 2131886123;
    public static final int a_o_c = 2131886124;
    public static final int a_o_c_d = 2131886125;
    public static final int a_o_r = 2131886126;
    public static final int a_o_r_d = 2131886127;
    public static final int a_p = 2131886128;
    public static final int a_p_c = 2131886129;
    public static final int a_p_c_d = 2131886130;
    public static final int a_p_c_d_p = 2131886131;
    public static final int a_p_c_t = 2131886132;
    public static final int a_p_d = 2131886133;
    public static final int a_p_h = 2131886134;
    public static final int a_p_h_d = 2131886135;
    public static final int a_p_m = 2131886136;
    public static final int a_p_p_u = 2131886137;
    public static final int a_p_r = 2131886138;
    public static final int a_p_u = 2131886139;
    public static final int a_r_o_h = 2131886140;
    public static final int a_r_o_r_h = 2131886141;
    public static final int a_r_p = 2131886142;
    public static final int a_r_r_t = 2131886143;
    public static final int a_r_r_t_r = 2131886144;
    public static final int a_r_s = 2131886145;
    /**
     * a_r_t_1, a_r_t_2 and a_r_t_3 differ only in their trailing digit and take three consecutive
     * values, 2131886146 to 2131886148.
     */
    public static final int a_r_t_1 = 2131886146;
    public static final int a_r_t_2 = 2131886147;
    public static final int a_r_t_3 = 2131886148;
    public static final int a_s = 2131886149;
    public static final int a_s_i = 2131886150;
    public static final int a_u_a_p_p = 2131886151;
    public static final int a_u_a_u = 2131886152;
    /**
     * After a_u_a_u at 2131886152 the next value is 2131886184, so the 31 numbers in between are
     * not declared in this class. The agc_ names must be referenced exactly as written.
     */
    public static final int agc_02CAC09AC82718922B7A47188A3EF7CB928CA8D0EBE456FE3A763223DC25E33E = 2131886184;
    /**
     * The agc_ run is dense: 59 names run from 2131886184 to 2131886242 in ascending name order,
     * one number per name.
     */
    public static final int agc_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = 2131886185;
    public static final int agc_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034 = 2131886186;
    public static final int agc_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9 = 2131886187;
    public static final int agc_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 2131886188;
    public static final int agc_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 2131886189;
    public static final int agc_1F79ACBA9BD8A7666759524C3052C88689CBB5873811854517CBBE65DC268EAA = 2131886190;
    public static final int agc_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 2131886191;
    public static final int agc_346F273384FE025F17324187A93E7E3BFB08DD081290E00F942EE066625A31DD = 2131886192;
    public static final int agc_35623988AD86DCDA34F1257D6E93F34177702C6302115D897E60D38E0816CD35 = 2131886193;
    public static final int agc_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 2131886194;
    public static final int agc_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = 2131886195;
    public static final int agc_3FC6CD8093B4922272D7E36E11F6576A13C3767B8DFE7E7C806E0B096B233E18 = 2131886196;
    public static final int agc_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 2131886197;
    public static final int agc_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 2131886198;
    public static final int agc_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = 2131886199;
    public static final int agc_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = 2131886200;
    public static final int agc_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 2131886201;
    public static final int agc_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 2131886202;
    public static final int agc_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B = 2131886203;
    public static final int agc_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F = 2131886204;
    public static final int agc_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B = 2131886205;
    public static final int agc_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 2131886206;
    public static final int agc_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 2131886207;
    public static final int agc_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 2131886208;
    public static final int agc_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 2131886209;
    public static final int agc_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 2131886210;
    public static final int agc_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 2131886211;
    public static final int agc_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = 2131886212;
    public static final int agc_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952 = 2131886213;
    public static final int agc_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD = 2131886214;
    public static final int agc_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 = 2131886215;
    public static final int agc_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 2131886216;
    public static final int agc_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 2131886217;
    public static final int agc_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 2131886218;
    public static final int agc_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA = 2131886219;
    public static final int agc_921057513A7C8EA60A9AB168E9BE65F5A2A40F47A2725FF4CDDC8793353BD4D3 = 2131886220;
    public static final int agc_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 2131886221;
    public static final int agc_9DC49C8F80976A4BBF66BAEB9E45411D48B9FF330496D999644E7835EBBC949C = 2131886222;
    public static final int agc_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19 = 2131886223;
    public static final int agc_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 2131886224;
    public static final int agc_B27AF20A9C5C1AF5C9321B038A090D4201968080E00BC532C796B6B908962865 = 2131886225;
    public static final int agc_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 2131886226;
    public static final int agc_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = 2131886227;
    public static final int agc_B9EAB77AB7FDFB9A9577EEAC5B15C13D00CD198883FD8D2BCF6CD048B1DB8EAC = 2131886228;
    public static final int agc_BBDF9F0726A01601D4E4BF9E72773A433618FB3F7514B54A33FF474E7DAB506D = 2131886229;
    public static final int agc_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004 = 2131886230;
    public static final int agc_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 2131886231;
    public static final int agc_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E = 2131886232;
    public static final int agc_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5 = 2131886233;
    public static final int agc_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = 2131886234;
    public static final int agc_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = 2131886235;
    public static final int agc_D96112F0F656550C8068DE16CF313478D253DDAF4E18EEE01F6D94CA6DD5013F = 2131886236;
    public static final int agc_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168 = 2131886237;
    public static final int agc_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 2131886238;
    public static final int agc_EE001E9D3CDF6CA23C0A5C2EBFBC2CBC03C17F2BF79DC1B5241B449FE461874D = 2131886239;
    public static final int agc_F56D9E20C47154729D3F411FD73FA2BDDF0330EB0A9873ACC352CC371FC5A767 = 2131886240;
    public static final int agc_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862 = 2131886241;
    public static final int agc_FD0DD1D94F57432D9B43A79F2E139F3DEFAF32FD2DEAB955F17285863E78F8A5 = 2131886242;
    /**
     * c at 2131886266 follows the last agc_ value, 2131886242, leaving 23 numbers between them
     * undeclared here.
     */
    public static final int c = 2131886266;
    public static final int c_a = 2131886267;
    /**
     * c_a is 2131886267 and c_p is 2131886269, so 2131886268 has no name in this class even though
     * these two neighbours sort next to each other.
     */
    public static final int c_p = 2131886269;
    public static final int c_s_a_i = 2131886270;
    /**
     * e_a at 2131886277 follows c_s_a_i at 2131886270, so six values in between are skipped.
     */
    public static final int e_a = 2131886277;
    /**
     * f is 2131886281 and f_m is 2131886283, so 2131886282 is skipped between them, while f_m, f_n
     * and f_t are consecutive.
     */
    public static final int f = 2131886281;
    public static final int f_m = 2131886283;
    public static final int f_n = 2131886284;
    public static final int f_t = 2131886285;
    /**
     * The jump from f_t at 2131886285 to l_o at 2131886329 leaves 43 numbers undeclared. l_o
     * through l_p then run densely from 2131886329 to 2131886333.
     */
    public static final int l_o = 2131886329;
    public static final int l_o_c = 2131886330;
    public static final int l_o_f = 2131886331;
    public static final int l_o_s = 2131886332;
    public static final int l_p = 2131886333;
    /**
     * n_h_c at 2131886438 is 105 above l_p at 2131886333, which is the largest gap in this class.
     */
    public static final int n_h_c = 2131886438;
    public static final int n_l_a = 2131886439;
    /**
     * o_a_e at 2131886445 is six above n_l_a, and p_p at 2131886448 is three above o_a_e, so small
     * gaps also separate names that sort next to each other.
     */
    public static final int o_a_e = 2131886445;
    public static final int p_p = 2131886448;
    public static final int p_p_u = 2131886449;
    /**
     * s at 2131886526 follows p_p_u at 2131886449 after a gap of 76 undeclared values, and s_m at
     * 2131886532 sits six above s.
     */
    public static final int s = 2131886526;
    public static final int s_m = 2131886532;
    public static final int s_m_t = 2131886533;
    /**
     * u_a_u at 2131886575 is the largest value here. It is below Integer.MAX_VALUE, 2147483647, so
     * every ID in this class fits in a positive int without overflow.
     */
    public static final int u_a_u = 2131886575;

    /**
     * Only this class can call the private constructor, so no instance is ever created and the
     * fields are read statically.
     */
    private R$string() {
    }
}
