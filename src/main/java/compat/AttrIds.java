/*
 * Holds five constant int arrays of attribute ids grouped under names. Each array's meaning is its
 * element order, so entries keep their positions.
 */
package compat;

public final class AttrIds {
    public static final int[] attrsBase = new int[]{
            16843173,
            16843551,
            2130968630
    };
    public static final int[] attrsSpacing = new int[]{
            2130969046,
            2130969047,
            2130969048,
            2130969049,
            2130969050,
            2130969051,
            2130969052
    };
    public static final int[] attrsBorder = new int[]{
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130969044,
            2130969053,
            2130969054,
            2130969055,
            2130969718
    };

    public static final int[] attrsState = new int[]{
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,
            16844048,
            16844049,
            16844050,
            16844051
    };
    /**
     * Begins with the same id that also opens attrsBase.
     */
    public static final int[] attrsRipple = new int[]{
            16843173,
            16844052
    };
}
