/*
 * Maps two-digit weather icon codes to drawable resource ids for one of three icon sets chosen at
 * construction. The constructor fills a single HashMap once, and getIconId answers every lookup
 * from it, returning R.drawable.empty for any code the chosen set does not list. Each set covers
 * codes "00" to "58" except "21" and "39", so those two always resolve to the empty drawable.
 * Adding a code to one set and not the others makes it show blank only in the sets that lack it.
 */
package jmc.tennaviBrowser.model;

import java.util.HashMap;

import jmc.tennaviBrowser.Constant;
import jmc.tennaviBrowser.R;

public class IconDictionary {
    /**
     * Filled by exactly one init method in the constructor and not changed afterwards.
     */
    private HashMap<String, Integer> dicIcon;

    /**
     * Any iconSet equal to neither ICON_TYPE_TENAVIN nor ICON_TYPE_NORMAL_BORDER selects the
     * normal set, so an unknown or mistyped value still yields a full map.
     */
    public IconDictionary(String iconSet) {
        if (Constant.ICON_TYPE_TENAVIN.equals(iconSet)) {
            initDicTenavin();
        } else if (Constant.ICON_TYPE_NORMAL_BORDER.equals(iconSet)) {
            initDicNormalBorder();
        } else {
            initDicNormal();
        }
    }

    /**
     * Lookup is by exact string, so codes must be zero-padded: "05" finds an entry while "5" falls
     * through to R.drawable.empty, as does a null code.
     */
    public int getIconId(String code) {
        if (dicIcon.containsKey(code)) {
            // No entry maps to null, so after containsKey succeeds the unboxing here cannot meet a
            // null.
            return dicIcon.get(code);
        } else {
            return R.drawable.empty;
        }
    }

    /**
     * Normal set: each listed code maps to the w drawable with the same two digits, 57 entries in
     * all.
     */
    private void initDicNormal() {
        dicIcon = new HashMap<>();

        // Code "21" is skipped between "20" and "22", and "39" between "38" and "40" below; both
        // fall to the empty drawable.
        dicIcon.put("00", R.drawable.w00);
        dicIcon.put("01", R.drawable.w01);
        dicIcon.put("02", R.drawable.w02);
        dicIcon.put("03", R.drawable.w03);
        dicIcon.put("04", R.drawable.w04);
        dicIcon.put("05", R.drawable.w05);
        dicIcon.put("06", R.drawable.w06);
        dicIcon.put("07", R.drawable.w07);
        dicIcon.put("08", R.drawable.w08);
        dicIcon.put("09", R.drawable.w09);
        dicIcon.put("10", R.drawable.w10);
        dicIcon.put("11", R.drawable.w11);
        dicIcon.put("12", R.drawable.w12);
        dicIcon.put("13", R.drawable.w13);
        dicIcon.put("14", R.drawable.w14);
        dicIcon.put("15", R.drawable.w15);
        dicIcon.put("16", R.drawable.w16);
        dicIcon.put("17", R.drawable.w17);
        dicIcon.put("18", R.drawable.w18);
        dicIcon.put("19", R.drawable.w19);
        dicIcon.put("20", R.drawable.w20);
        dicIcon.put("22", R.drawable.w22);
        dicIcon.put("23", R.drawable.w23);
        dicIcon.put("24", R.drawable.w24);
        dicIcon.put("25", R.drawable.w25);
        dicIcon.put("26", R.drawable.w26);
        dicIcon.put("27", R.drawable.w27);
        dicIcon.put("28", R.drawable.w28);
        dicIcon.put("29", R.drawable.w29);
        dicIcon.put("30", R.drawable.w30);
        dicIcon.put("31", R.drawable.w31);
        dicIcon.put("32", R.drawable.w32);
        dicIcon.put("33", R.drawable.w33);
        dicIcon.put("34", R.drawable.w34);
        dicIcon.put("35", R.drawable.w35);
        dicIcon.put("36", R.drawable.w36);
        dicIcon.put("37", R.drawable.w37);
        dicIcon.put("38", R.drawable.w38);
        dicIcon.put("40", R.drawable.w40);
        dicIcon.put("41", R.drawable.w41);
        dicIcon.put("42", R.drawable.w42);
        dicIcon.put("43", R.drawable.w43);
        dicIcon.put("44", R.drawable.w44);
        dicIcon.put("45", R.drawable.w45);
        dicIcon.put("46", R.drawable.w46);
        dicIcon.put("47", R.drawable.w47);
        dicIcon.put("48", R.drawable.w48);
        dicIcon.put("49", R.drawable.w49);
        dicIcon.put("50", R.drawable.w50);
        dicIcon.put("51", R.drawable.w51);
        dicIcon.put("52", R.drawable.w52);
        dicIcon.put("53", R.drawable.w53);
        dicIcon.put("54", R.drawable.w54);
        dicIcon.put("55", R.drawable.w55);
        dicIcon.put("56", R.drawable.w56);
        dicIcon.put("57", R.drawable.w57);
        dicIcon.put("58", R.drawable.w58);

    }

    /**
     * Bordered set: same codes as the normal set, each mapped to the wb drawable with the same
     * digits.
     */
    private void initDicNormalBorder() {
        dicIcon = new HashMap<>();

        dicIcon.put("00", R.drawable.wb00);
        dicIcon.put("01", R.drawable.wb01);
        dicIcon.put("02", R.drawable.wb02);
        dicIcon.put("03", R.drawable.wb03);
        dicIcon.put("04", R.drawable.wb04);
        dicIcon.put("05", R.drawable.wb05);
        dicIcon.put("06", R.drawable.wb06);
        dicIcon.put("07", R.drawable.wb07);
        dicIcon.put("08", R.drawable.wb08);
        dicIcon.put("09", R.drawable.wb09);
        dicIcon.put("10", R.drawable.wb10);
        dicIcon.put("11", R.drawable.wb11);
        dicIcon.put("12", R.drawable.wb12);
        dicIcon.put("13", R.drawable.wb13);
        dicIcon.put("14", R.drawable.wb14);
        dicIcon.put("15", R.drawable.wb15);
        dicIcon.put("16", R.drawable.wb16);
        dicIcon.put("17", R.drawable.wb17);
        dicIcon.put("18", R.drawable.wb18);
        dicIcon.put("19", R.drawable.wb19);
        dicIcon.put("20", R.drawable.wb20);
        dicIcon.put("22", R.drawable.wb22);
        dicIcon.put("23", R.drawable.wb23);
        dicIcon.put("24", R.drawable.wb24);
        dicIcon.put("25", R.drawable.wb25);
        dicIcon.put("26", R.drawable.wb26);
        dicIcon.put("27", R.drawable.wb27);
        dicIcon.put("28", R.drawable.wb28);
        dicIcon.put("29", R.drawable.wb29);
        dicIcon.put("30", R.drawable.wb30);
        dicIcon.put("31", R.drawable.wb31);
        dicIcon.put("32", R.drawable.wb32);
        dicIcon.put("33", R.drawable.wb33);
        dicIcon.put("34", R.drawable.wb34);
        dicIcon.put("35", R.drawable.wb35);
        dicIcon.put("36", R.drawable.wb36);
        dicIcon.put("37", R.drawable.wb37);
        dicIcon.put("38", R.drawable.wb38);
        dicIcon.put("40", R.drawable.wb40);
        dicIcon.put("41", R.drawable.wb41);
        dicIcon.put("42", R.drawable.wb42);
        dicIcon.put("43", R.drawable.wb43);
        dicIcon.put("44", R.drawable.wb44);
        dicIcon.put("45", R.drawable.wb45);
        dicIcon.put("46", R.drawable.wb46);
        dicIcon.put("47", R.drawable.wb47);
        dicIcon.put("48", R.drawable.wb48);
        dicIcon.put("49", R.drawable.wb49);
        dicIcon.put("50", R.drawable.wb50);
        dicIcon.put("51", R.drawable.wb51);
        dicIcon.put("52", R.drawable.wb52);
        dicIcon.put("53", R.drawable.wb53);
        dicIcon.put("54", R.drawable.wb54);
        dicIcon.put("55", R.drawable.wb55);
        dicIcon.put("56", R.drawable.wb56);
        dicIcon.put("57", R.drawable.wb57);
        dicIcon.put("58", R.drawable.wb58);

    }

    /**
     * Tenavin set: codes "00" to "41" map to the t drawable with the same digits, but codes "42"
     * and above reuse earlier drawables instead of having their own.
     */
    private void initDicTenavin() {
        dicIcon = new HashMap<>();

        dicIcon.put("00", R.drawable.t00);
        dicIcon.put("01", R.drawable.t01);
        dicIcon.put("02", R.drawable.t02);
        dicIcon.put("03", R.drawable.t03);
        dicIcon.put("04", R.drawable.t04);
        dicIcon.put("05", R.drawable.t05);
        dicIcon.put("06", R.drawable.t06);
        dicIcon.put("07", R.drawable.t07);
        dicIcon.put("08", R.drawable.t08);
        dicIcon.put("09", R.drawable.t09);
        dicIcon.put("10", R.drawable.t10);
        dicIcon.put("11", R.drawable.t11);
        dicIcon.put("12", R.drawable.t12);
        dicIcon.put("13", R.drawable.t13);
        dicIcon.put("14", R.drawable.t14);
        dicIcon.put("15", R.drawable.t15);
        dicIcon.put("16", R.drawable.t16);
        dicIcon.put("17", R.drawable.t17);
        dicIcon.put("18", R.drawable.t18);
        dicIcon.put("19", R.drawable.t19);
        dicIcon.put("20", R.drawable.t20);
        dicIcon.put("22", R.drawable.t22);
        dicIcon.put("23", R.drawable.t23);
        dicIcon.put("24", R.drawable.t24);
        dicIcon.put("25", R.drawable.t25);
        dicIcon.put("26", R.drawable.t26);
        dicIcon.put("27", R.drawable.t27);
        dicIcon.put("28", R.drawable.t28);
        dicIcon.put("29", R.drawable.t29);
        dicIcon.put("30", R.drawable.t30);
        dicIcon.put("31", R.drawable.t31);
        dicIcon.put("32", R.drawable.t32);
        dicIcon.put("33", R.drawable.t33);
        dicIcon.put("34", R.drawable.t34);
        dicIcon.put("35", R.drawable.t35);
        dicIcon.put("36", R.drawable.t36);
        dicIcon.put("37", R.drawable.t37);
        dicIcon.put("38", R.drawable.t38);
        dicIcon.put("40", R.drawable.t40);
        dicIcon.put("41", R.drawable.t41);
        // Codes "42" to "52" map in order onto t00 to t10, an offset of 42: for example "47" minus
        // 42 gives 5, so t05.
        dicIcon.put("42", R.drawable.t00);
        dicIcon.put("43", R.drawable.t01);
        dicIcon.put("44", R.drawable.t02);
        dicIcon.put("45", R.drawable.t03);
        dicIcon.put("46", R.drawable.t04);
        dicIcon.put("47", R.drawable.t05);
        dicIcon.put("48", R.drawable.t06);
        dicIcon.put("49", R.drawable.t07);
        dicIcon.put("50", R.drawable.t08);
        dicIcon.put("51", R.drawable.t09);
        dicIcon.put("52", R.drawable.t10);
        // Codes "53" to "58" do not follow that offset; each points to a chosen earlier drawable,
        // t12, t18, t25, t28, t33 and t36 in turn.
        dicIcon.put("53", R.drawable.t12);
        dicIcon.put("54", R.drawable.t18);
        dicIcon.put("55", R.drawable.t25);
        dicIcon.put("56", R.drawable.t28);
        dicIcon.put("57", R.drawable.t33);
        dicIcon.put("58", R.drawable.t36);

    }
}
