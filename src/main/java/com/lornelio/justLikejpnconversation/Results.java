/*
 * Holds one result record as seven string fields, each with a setter and getter. Setters store
 * what they are given, null included.
 */
package com.lornelio.justLikejpnconversation;

public class Results {

    /**
     * The only field with a non-empty default, so getrStarText returns this literal until
     * setrStarText is called.
     */
    private  String rStarText="\ufffd\ufffd";
    /**
     * Starts as "" so an unset field is returned as empty, not null.
     */
    private  String rStarTag="";
    private  String rno="";
    private  String rLovePos="";
    private  String rLoveData="";
    private  String rText1="";
    private  String rText2="";

    public void setrno(String rnoData) {
        rno = rnoData;
    }

    public String getrno() {
        return rno;
    }

    public void setrStarText(String rStarTextData) {
        rStarText = rStarTextData;
    }

    public String getrStarText() {
        return rStarText;
    }

    public void setrStarTag(String rStarTagData) {
        rStarTag = rStarTagData;
    }

    public String getrStarTag() {
        return rStarTag;
    }

    public void setrLovePos(String rLovePosData) {
        rLovePos = rLovePosData;
    }

    public String getrLovePos() {
        return rLovePos;
    }
    public void setrLoveData(String rLoveDataData) {
        rLoveData = rLoveDataData;
    }

    public String getrLoveData() {
        return rLoveData;
    }
    public void setrText1(String rText1Data) {
        rText1 = rText1Data;
    }

    public String getrText1() {
        return rText1;
    }

    public void setrText2(String rText2Data) {
        rText2 = rText2Data;
    }

    public String getrText2() {
        return rText2;
    }

    /**
     * Returns the same literal as rStarText's default and ignores every field and setter.
     */
    public String getrStarText1() {
        return  "\ufffd\ufffd";
    }

    /**
     * Returns that same constant.
     */
    public String getrStarText2() {
        return  "\ufffd\ufffd";
    }
}
