/*
 * Holds one enterprise's base record as plain mutable fields on top of SdkBaseEntity. The fields
 * cover identity, dates, contacts, location names with matching codes, review and recommendation
 * status, industry classifications, risk levels and values, grid assignments and inspection
 * counts. No method validates or derives anything: every setter stores its argument as given, null
 * included, and every getter returns the stored value. Numeric fields are Integer rather than int,
 * so like the String and Date fields they read null until set.
 */
package com.ay.jrds.biz.ent.entity;

import com.ay.jrds.sdkclient.entity.SdkBaseEntity;

import java.util.Date;

/**
 * The class declares no constructor, so the implicit no-argument one leaves every field declared
 * here null; anything SdkBaseEntity declares is inherited alongside them.
 */
public class EntBaseInfo extends SdkBaseEntity {
    /**
     * 企业名称
     */
    private String QYMC;
    /**
     * 企业编号
     */
    private String QYBH;
    /**
     * 运营时间
     */
    private Date YYSJ;
    /**
     * 成立时间
     */
    private Date CLSJ;
    /**
     * 注册日期
     */
    private Date Z;
    /**
     * 注册资金
     */
    private Integer ZCZB;
    /**
     * 法定代表人
     */
    private String FDDBR;
    /**
     * 联系电话
     */
    private String LXDH;
    /**
     * 主要负责人
     */
    private String ZYFZR;
    /**
     * 负责人联系电话
     */
    private String FZRLXDH;

    /**
     * Undocumented String, reached only through getS and setS.
     */
    private String S;
    /**
     * 所在市
     */
    private String SZS;
    /**
     * 所在县
     */
    private String SZX;
    /**
     * 所在街道
     */
    private String SZJD;
    /**
     * 具体位置
     */
    private String JTWZ;
    /**
     * 所在社区
     */
    private String SZSQ;
    /**
     * 所在市Code
     */
    private String SZSSC;

    /**
     * Undocumented String placed among the location codes. Only getSZSSCJY and setSZSSCJY touch
     * it, and nothing ties it to SZSSC.
     */
    private String SZSSCJY;
    /**
     * 所在县code
     */
    private String SZXSC;
    /**
     * 所在街道code
     */
    private String SZJDSC;
    /**
     * 所在社区code
     */
    private String SZSQSC;
    /**
     * 具体位置code
     */
    private String JTWZSC;
    /**
     * 审核结果
     */
    private String SHJG;
    /**
     * 审核意见
     */
    private String SHYJ;
    /**
     * 审核人
     */
    private String SHR;
    /**
     * 审核时间
     */
    private Date SHSJ;
    /**
     * 审核状态
     */
    private String SHZT;
    /**
     * 推荐状态
     */
    private String TJZT;

    /**
     * 行业大类
     */
    private String JGHYDL;
    /**
     * 行业种类
     */
    private String JGHYZL;
    /**
     * 行业小类
     */
    private String JGHYXL;
    /**
     * 邮政编码
     */
    private String YZBM;
    /**
     * 企业规模
     */
    private String QYGM;
    /**
     * 场地从业人员数量
     */
    private String CYRYSL;
    /**
     * 生产经营场所面积
     */
    private Integer SCJYCSMJ;

    /**
     * Undocumented Integer that reads null until setYYGM is called.
     */
    private Integer YYGM;
    /**
     * 经营范围
     */
    private String JYFW;
    /**
     * 国民经济行业门类
     */
    private String GMJJHYML;
    /**
     * 国民经济行业大类
     */
    private String GMJJHYDL;
    /**
     * 国民经济行业种类
     */
    private String GMJJHYZL;
    /**
     * 国民经济行业小类
     */
    private String GMJJHYXL;
    /**
     * 是否为危化行业
     */
    private String SFGWHY;
    /**
     * 重点监管危化物品
     */
    private String ZDJGFL;

    /**
     * From here to SJYYJSHGSBX the fields carry no comment. The first seven are String and the
     * last two Integer, and each is read and written only through its own accessors.
     */
    private String SFWGMYSQY;

    private String SFWZGS;

    private String MGSMC;

    private String MGSDZ;

    private String SFCBGCS;

    private String SFSXCS;

    private String SXCSLX;

    private Integer YYJSHGSBXRS;

    private Integer SJYYJSHGSBX;
    /**
     * 省级以上安全标准化试点单位
     */
    private String SFQDAQBZHZS;
    /**
     * 标准化等级
     */
    private String BZHDJ;
    /**
     * 联系人
     */
    private String XTLXR;
    /**
     * 机构代码类型
     */
    private String JGDMLX;
    /**
     * 电话
     */
    private String DH;
    /**
     * 企业类型
     */
    private String JJLX;
    /**
     * 机构代码编号
     */
    private String JGDMBH;
    /**
     * 填报时间
     */
    private Date TBSJ;
    /**
     * 固有风险等级
     */
    private String guyoufengxiandengji;
    /**
     * 现实风险等级
     */
    private String xianshifengxiandengj;
    /**
     * 固有风险值
     */
    private Integer guyoufengxianzhi;
    /**
     * 网格状态
     */
    private String WGZT;
    /**
     * 辅助网格1
     */
    private String FPWG1;
    /**
     * 辅助网格2
     */
    private String FPWG2;
    /**
     * 辅助网格3
     */
    private String FPWG3;
    /**
     * 辅助网格4
     */
    private String FPWG4;
    /**
     * 辅助网格5
     */
    private String FPWG5;
    /**
     * 网格员
     */
    private String WGY;
    /**
     * 动态风险值
     */
    private Integer dongtaifengxianzhi;
    /**
     * 动态风险等级
     */
    private String dongtaifengxiandengj;
    /**
     * 隶属关系
     */
    private String LSGX;
    /**
     *单位编号
     */
    private String DWBH;
    /**
     * 企业负责人电话
     */
    private String QYFZRDH;
    /**
     *法人高管电话
     */
    private String FRGDDH;
    /**
     * 场地从业人员数量（人）
     */
    private Integer CYRYSLR;

    /**
     * Undocumented String, stored and returned unchanged by its accessors like every other field.
     */
    private String JZHFXDJ;
    /**
     * 被检查次数
     */
    private Integer BJCCS;
    /**
     * 被检查次数
     */
    private String beijianchacishu;
    /**
     * 是否有污水
     */
    private String SFYWS;
    /**
     * 来源
     */
    private String ly;
    /**
     * 风险辅助图
     */
    private String FXFBT;

    /**
     * Undocumented Date; its setter keeps the caller's Date object rather than a copy.
     */
    private Date ZHDLSJ;
    /**
     * 建议检查次数
     */
    private String jianyijianchacishu;

    /**
     * Under the JavaBeans naming rule, a name whose first two letters are capitals keeps its case,
     * so getQYMC exposes the property QYMC rather than qYMC.
     */
    public String getQYMC() {
        return QYMC;
    }

    public void setQYMC(String QYMC) {
        this.QYMC = QYMC;
    }

    public String getQYBH() {
        return QYBH;
    }

    public void setQYBH(String QYBH) {
        this.QYBH = QYBH;
    }

    /**
     * Returns the stored Date object itself, so changing it through the returned reference changes
     * this record too. The same holds for every Date getter here.
     */
    public Date getYYSJ() {
        return YYSJ;
    }

    /**
     * Keeps the caller's Date, so later changes the caller makes to that object show up in this
     * record.
     */
    public void setYYSJ(Date YYSJ) {
        this.YYSJ = YYSJ;
    }

    public Date getCLSJ() {
        return CLSJ;
    }

    public void setCLSJ(Date CLSJ) {
        this.CLSJ = CLSJ;
    }

    /**
     * A single-capital name is lowercased under the JavaBeans naming rule, so tools following it
     * see this pair as the property z.
     */
    public Date getZ() {
        return Z;
    }

    /**
     * The lower-case parameter z differs from the field Z, which is why the assignment needs no
     * this.
     */
    public void setZ(Date z) {
        Z = z;
    }

    /**
     * Returns null when unset, so unboxing the result into an int throws NullPointerException; the
     * same applies to every Integer getter here.
     */
    public Integer getZCZB() {
        return ZCZB;
    }

    public void setZCZB(Integer ZCZB) {
        this.ZCZB = ZCZB;
    }

    public String getFDDBR() {
        return FDDBR;
    }

    public void setFDDBR(String FDDBR) {
        this.FDDBR = FDDBR;
    }

    public String getLXDH() {
        return LXDH;
    }

    public void setLXDH(String LXDH) {
        this.LXDH = LXDH;
    }

    public String getZYFZR() {
        return ZYFZR;
    }

    public void setZYFZR(String ZYFZR) {
        this.ZYFZR = ZYFZR;
    }

    public String getFZRLXDH() {
        return FZRLXDH;
    }

    public void setFZRLXDH(String FZRLXDH) {
        this.FZRLXDH = FZRLXDH;
    }

    /**
     * As with getZ, JavaBeans-style tools see this pair as the property s.
     */
    public String getS() {
        return S;
    }

    public void setS(String s) {
        S = s;
    }

    /**
     * Each location level is stored twice: as a name here and as a code in the SC-suffixed fields
     * such as SZSSC. The setters write only their own field, so keeping name and code matched is
     * up to the caller.
     */
    public String getSZS() {
        return SZS;
    }

    public void setSZS(String SZS) {
        this.SZS = SZS;
    }

    public String getSZX() {
        return SZX;
    }

    public void setSZX(String SZX) {
        this.SZX = SZX;
    }

    public String getSZJD() {
        return SZJD;
    }

    public void setSZJD(String SZJD) {
        this.SZJD = SZJD;
    }

    public String getJTWZ() {
        return JTWZ;
    }

    public void setJTWZ(String JTWZ) {
        this.JTWZ = JTWZ;
    }

    public String getSZSQ() {
        return SZSQ;
    }

    public void setSZSQ(String SZSQ) {
        this.SZSQ = SZSQ;
    }

    public String getSZSSC() {
        return SZSSC;
    }

    public void setSZSSC(String SZSSC) {
        this.SZSSC = SZSSC;
    }

    public String getSZSSCJY() {
        return SZSSCJY;
    }

    public void setSZSSCJY(String SZSSCJY) {
        this.SZSSCJY = SZSSCJY;
    }

    public String getSZXSC() {
        return SZXSC;
    }

    public void setSZXSC(String SZXSC) {
        this.SZXSC = SZXSC;
    }

    public String getSZJDSC() {
        return SZJDSC;
    }

    public void setSZJDSC(String SZJDSC) {
        this.SZJDSC = SZJDSC;
    }

    public String getSZSQSC() {
        return SZSQSC;
    }

    public void setSZSQSC(String SZSQSC) {
        this.SZSQSC = SZSQSC;
    }

    public String getJTWZSC() {
        return JTWZSC;
    }

    public void setJTWZSC(String JTWZSC) {
        this.JTWZSC = JTWZSC;
    }

    /**
     * The review result, opinion, reviewer, time and state are five independent fields. Setting
     * one leaves the others untouched, so a caller recording a review must set each one it needs.
     */
    public String getSHJG() {
        return SHJG;
    }

    public void setSHJG(String SHJG) {
        this.SHJG = SHJG;
    }

    public String getSHYJ() {
        return SHYJ;
    }

    public void setSHYJ(String SHYJ) {
        this.SHYJ = SHYJ;
    }

    public String getSHR() {
        return SHR;
    }

    public void setSHR(String SHR) {
        this.SHR = SHR;
    }

    public Date getSHSJ() {
        return SHSJ;
    }

    public void setSHSJ(Date SHSJ) {
        this.SHSJ = SHSJ;
    }

    public String getSHZT() {
        return SHZT;
    }

    public void setSHZT(String SHZT) {
        this.SHZT = SHZT;
    }

    public String getTJZT() {
        return TJZT;
    }

    public void setTJZT(String TJZT) {
        this.TJZT = TJZT;
    }

    /**
     * The three industry levels are separate strings; nothing here checks that the smaller class
     * falls under the larger one.
     */
    public String getJGHYDL() {
        return JGHYDL;
    }

    public void setJGHYDL(String JGHYDL) {
        this.JGHYDL = JGHYDL;
    }

    public String getJGHYZL() {
        return JGHYZL;
    }

    public void setJGHYZL(String JGHYZL) {
        this.JGHYZL = JGHYZL;
    }

    public String getJGHYXL() {
        return JGHYXL;
    }

    public void setJGHYXL(String JGHYXL) {
        this.JGHYXL = JGHYXL;
    }

    public String getYZBM() {
        return YZBM;
    }

    public void setYZBM(String YZBM) {
        this.YZBM = YZBM;
    }

    public String getQYGM() {
        return QYGM;
    }

    public void setQYGM(String QYGM) {
        this.QYGM = QYGM;
    }

    /**
     * CYRYSL holds the site staff count as a String, while CYRYSLR further down holds a count with
     * a near-identical description as an Integer. The two are set independently and nothing keeps
     * them equal.
     */
    public String getCYRYSL() {
        return CYRYSL;
    }

    public void setCYRYSL(String CYRYSL) {
        this.CYRYSL = CYRYSL;
    }

    public Integer getSCJYCSMJ() {
        return SCJYCSMJ;
    }

    public void setSCJYCSMJ(Integer SCJYCSMJ) {
        this.SCJYCSMJ = SCJYCSMJ;
    }

    public Integer getYYGM() {
        return YYGM;
    }

    public void setYYGM(Integer YYGM) {
        this.YYGM = YYGM;
    }

    public String getJYFW() {
        return JYFW;
    }

    public void setJYFW(String JYFW) {
        this.JYFW = JYFW;
    }

    /**
     * The four national economy classification levels, like the industry levels above, are stored
     * independently with no cross-check.
     */
    public String getGMJJHYML() {
        return GMJJHYML;
    }

    public void setGMJJHYML(String GMJJHYML) {
        this.GMJJHYML = GMJJHYML;
    }

    public String getGMJJHYDL() {
        return GMJJHYDL;
    }

    public void setGMJJHYDL(String GMJJHYDL) {
        this.GMJJHYDL = GMJJHYDL;
    }

    public String getGMJJHYZL() {
        return GMJJHYZL;
    }

    public void setGMJJHYZL(String GMJJHYZL) {
        this.GMJJHYZL = GMJJHYZL;
    }

    public String getGMJJHYXL() {
        return GMJJHYXL;
    }

    public void setGMJJHYXL(String GMJJHYXL) {
        this.GMJJHYXL = GMJJHYXL;
    }

    /**
     * Yes-or-no answers such as this one are kept as String rather than boolean, so the setter
     * accepts any text.
     */
    public String getSFGWHY() {
        return SFGWHY;
    }

    public void setSFGWHY(String SFGWHY) {
        this.SFGWHY = SFGWHY;
    }

    public String getZDJGFL() {
        return ZDJGFL;
    }

    public void setZDJGFL(String ZDJGFL) {
        this.ZDJGFL = ZDJGFL;
    }

    public String getSFWGMYSQY() {
        return SFWGMYSQY;
    }

    public void setSFWGMYSQY(String SFWGMYSQY) {
        this.SFWGMYSQY = SFWGMYSQY;
    }

    public String getSFWZGS() {
        return SFWZGS;
    }

    public void setSFWZGS(String SFWZGS) {
        this.SFWZGS = SFWZGS;
    }

    public String getMGSMC() {
        return MGSMC;
    }

    public void setMGSMC(String MGSMC) {
        this.MGSMC = MGSMC;
    }

    public String getMGSDZ() {
        return MGSDZ;
    }

    public void setMGSDZ(String MGSDZ) {
        this.MGSDZ = MGSDZ;
    }

    public String getSFCBGCS() {
        return SFCBGCS;
    }

    public void setSFCBGCS(String SFCBGCS) {
        this.SFCBGCS = SFCBGCS;
    }

    public String getSFSXCS() {
        return SFSXCS;
    }

    public void setSFSXCS(String SFSXCS) {
        this.SFSXCS = SFSXCS;
    }

    public String getSXCSLX() {
        return SXCSLX;
    }

    public void setSXCSLX(String SXCSLX) {
        this.SXCSLX = SXCSLX;
    }

    public Integer getYYJSHGSBXRS() {
        return YYJSHGSBXRS;
    }

    public void setYYJSHGSBXRS(Integer YYJSHGSBXRS) {
        this.YYJSHGSBXRS = YYJSHGSBXRS;
    }

    public Integer getSJYYJSHGSBX() {
        return SJYYJSHGSBX;
    }

    public void setSJYYJSHGSBX(Integer SJYYJSHGSBX) {
        this.SJYYJSHGSBX = SJYYJSHGSBX;
    }

    public String getSFQDAQBZHZS() {
        return SFQDAQBZHZS;
    }

    public void setSFQDAQBZHZS(String SFQDAQBZHZS) {
        this.SFQDAQBZHZS = SFQDAQBZHZS;
    }

    public String getBZHDJ() {
        return BZHDJ;
    }

    public void setBZHDJ(String BZHDJ) {
        this.BZHDJ = BZHDJ;
    }

    public String getXTLXR() {
        return XTLXR;
    }

    public void setXTLXR(String XTLXR) {
        this.XTLXR = XTLXR;
    }

    public String getJGDMLX() {
        return JGDMLX;
    }

    public void setJGDMLX(String JGDMLX) {
        this.JGDMLX = JGDMLX;
    }

    public String getDH() {
        return DH;
    }

    public void setDH(String DH) {
        this.DH = DH;
    }

    public String getJJLX() {
        return JJLX;
    }

    public void setJJLX(String JJLX) {
        this.JJLX = JJLX;
    }

    public String getJGDMBH() {
        return JGDMBH;
    }

    public void setJGDMBH(String JGDMBH) {
        this.JGDMBH = JGDMBH;
    }

    /**
     * Like the other Date fields, the fill-in time is shared by reference with whoever set or read
     * it.
     */
    public Date getTBSJ() {
        return TBSJ;
    }

    public void setTBSJ(Date TBSJ) {
        this.TBSJ = TBSJ;
    }

    /**
     * The inherent risk level is a String and the inherent risk value below is an Integer; no code
     * here derives one from the other.
     */
    public String getGuyoufengxiandengji() {
        return guyoufengxiandengji;
    }

    public void setGuyoufengxiandengji(String guyoufengxiandengji) {
        this.guyoufengxiandengji = guyoufengxiandengji;
    }

    public String getXianshifengxiandengj() {
        return xianshifengxiandengj;
    }

    public void setXianshifengxiandengj(String xianshifengxiandengj) {
        this.xianshifengxiandengj = xianshifengxiandengj;
    }

    /**
     * An unset value reads null, which stays distinct from a stored zero.
     */
    public Integer getGuyoufengxianzhi() {
        return guyoufengxianzhi;
    }

    public void setGuyoufengxianzhi(Integer guyoufengxianzhi) {
        this.guyoufengxianzhi = guyoufengxianzhi;
    }

    /**
     * The grid state is a String separate from the grid staff field WGY and the five grid slots;
     * nothing here updates it when they change.
     */
    public String getWGZT() {
        return WGZT;
    }

    public void setWGZT(String WGZT) {
        this.WGZT = WGZT;
    }

    /**
     * The five auxiliary grid slots are separate fields rather than a list. Code handling all of
     * them must go through each numbered accessor, and an empty slot reads null.
     */
    public String getFPWG1() {
        return FPWG1;
    }

    public void setFPWG1(String FPWG1) {
        this.FPWG1 = FPWG1;
    }

    public String getFPWG2() {
        return FPWG2;
    }

    public void setFPWG2(String FPWG2) {
        this.FPWG2 = FPWG2;
    }

    public String getFPWG3() {
        return FPWG3;
    }

    public void setFPWG3(String FPWG3) {
        this.FPWG3 = FPWG3;
    }

    public String getFPWG4() {
        return FPWG4;
    }

    public void setFPWG4(String FPWG4) {
        this.FPWG4 = FPWG4;
    }

    public String getFPWG5() {
        return FPWG5;
    }

    public void setFPWG5(String FPWG5) {
        this.FPWG5 = FPWG5;
    }

    public String getWGY() {
        return WGY;
    }

    public void setWGY(String WGY) {
        this.WGY = WGY;
    }

    /**
     * As with the inherent risk pair, the dynamic value and dynamic level are set separately and
     * are not kept consistent here.
     */
    public Integer getDongtaifengxianzhi() {
        return dongtaifengxianzhi;
    }

    public void setDongtaifengxianzhi(Integer dongtaifengxianzhi) {
        this.dongtaifengxianzhi = dongtaifengxianzhi;
    }

    public String getDongtaifengxiandengj() {
        return dongtaifengxiandengj;
    }

    public void setDongtaifengxiandengj(String dongtaifengxiandengj) {
        this.dongtaifengxiandengj = dongtaifengxiandengj;
    }

    public String getLSGX() {
        return LSGX;
    }

    public void setLSGX(String LSGX) {
        this.LSGX = LSGX;
    }

    public String getDWBH() {
        return DWBH;
    }

    public void setDWBH(String DWBH) {
        this.DWBH = DWBH;
    }

    public String getQYFZRDH() {
        return QYFZRDH;
    }

    public void setQYFZRDH(String QYFZRDH) {
        this.QYFZRDH = QYFZRDH;
    }

    public String getFRGDDH() {
        return FRGDDH;
    }

    public void setFRGDDH(String FRGDDH) {
        this.FRGDDH = FRGDDH;
    }

    public Integer getCYRYSLR() {
        return CYRYSLR;
    }

    public void setCYRYSLR(Integer CYRYSLR) {
        this.CYRYSLR = CYRYSLR;
    }

    public String getJZHFXDJ() {
        return JZHFXDJ;
    }

    public void setJZHFXDJ(String JZHFXDJ) {
        this.JZHFXDJ = JZHFXDJ;
    }

    /**
     * BJCCS and beijianchacishu carry the same description, one as Integer and one as String;
     * writing either leaves the other unchanged.
     */
    public Integer getBJCCS() {
        return BJCCS;
    }

    public void setBJCCS(Integer BJCCS) {
        this.BJCCS = BJCCS;
    }

    public String getBeijianchacishu() {
        return beijianchacishu;
    }

    public void setBeijianchacishu(String beijianchacishu) {
        this.beijianchacishu = beijianchacishu;
    }

    public String getSFYWS() {
        return SFYWS;
    }

    public void setSFYWS(String SFYWS) {
        this.SFYWS = SFYWS;
    }

    /**
     * The property name follows the lower-case field, so JavaBeans-style tools see ly.
     */
    public String getLy() {
        return ly;
    }

    public void setLy(String ly) {
        this.ly = ly;
    }

    public String getFXFBT() {
        return FXFBT;
    }

    public void setFXFBT(String FXFBT) {
        this.FXFBT = FXFBT;
    }

    public Date getZHDLSJ() {
        return ZHDLSJ;
    }

    public void setZHDLSJ(Date ZHDLSJ) {
        this.ZHDLSJ = ZHDLSJ;
    }

    /**
     * The suggested inspection count is kept as a String, unlike the Integer BJCCS, so any
     * arithmetic on it needs parsing first.
     */
    public String getJianyijianchacishu() {
        return jianyijianchacishu;
    }

    public void setJianyijianchacishu(String jianyijianchacishu) {
        this.jianyijianchacishu = jianyijianchacishu;
    }
}
