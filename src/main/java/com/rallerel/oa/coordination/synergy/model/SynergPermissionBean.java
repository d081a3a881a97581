/*
 * Describes one action option as a display name with an integer type code, and holds the fixed
 * codes and Chinese labels for flow actions and signing options. Codes and labels are separate
 * constants, and the constructor is where a name is paired with a type.
 */
package com.rallerel.oa.coordination.synergy.model;

public class SynergPermissionBean {

    public static final String TITLE_DEFAULT = "处理";

    /**
     * Each code from 1 to 15 is used by exactly one constant in this class, so a type value names
     * a single option.
     */
    public static final int RETURN = 1;
    public static final int END = 2;
    public static final int TRANSFER = 3;
    public static final int READ = 4;
    public static final int CLOSE = 5;
    public static final int WAIT = 6;
    public static final int COLLECT = 7;

    public static final String TITLE_RETURN = "取回";
    public static final String TITLE_END = "终止";
    public static final String TITLE_TRANSFER = "移交";
    public static final String TITLE_CLOSE = "撤回";
    public static final String TITLE_WAIT = "暂存代办";

    public String name;//名称
    public int type;//类型

    /**
     * Both values are stored as given, with no check that type is one of the listed codes.
     */
    public SynergPermissionBean(String name,int type){
        this.name = name;
        this.type=type;
    }

    //签章选项
    public static final int AUTOGRAPH = 11;
    public static final String ContractSeal= "合同骑缝章";
    public static final int CONTSEAL = 12;
    public static final String WATERNAME= "水印";
    public static final int WATER = 13;
    public static final String SIGNNAME = "公章签章";
    public static final int Seal = 14;
    public static final int ADDPEOPLE = 15;
    public static final String ADDPEOPLETEXT = "加签";

    /**
     * Codes 8 to 15 cover signing, watermark and seal options and do not overlap the action codes
     * 1 to 7.
     */
    public static final int SIGN = 8;
    public static final String ERWEIMA = "二维码";
    public static final int WATERMARK = 9;
    public static final String AUTOGRAPHNAME = "个人电子签名";
    public static final String CONTSEALNAME = "合同章";
    public static final String MUSEALNAME = "公章骑缝章";
    public static final int MUSEAL = 10;
}
