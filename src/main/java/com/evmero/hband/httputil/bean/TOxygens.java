/*
 * Holds one oxygen record for a time slot: oxygen value, apnea result, hypoxia flag and time,
 * hypopnea, HRV, heart, sport, step, respiration rate, cardiac load, surface temperature and a
 * protocol type, each a public String. Every getter and setter reads or stores its field directly,
 * so values keep whatever text they arrive with. Codes such as ApneaResult or IsHypoxia are not
 * decoded or checked here.
 */
package com.evmero.hband.httputil.bean;

public class TOxygens {

    /**
     * Time:1分钟  23：20
     * ApneaResult : --呼吸暂停报警 00:呼吸正常 01呼吸暂停轻征，10中精 11重征
     * HeartValue : 心率
     * HRV : 心率变异度
     * Hypopnea : --呼吸暂停指数
     * HypoxiaTime:血氧饱和度时间
     * IsHypoxia : --低氧 0 正常 1报警
     * OxygenValue : --血氧值
     * RespirationRate：：--呼吸率
     * SportValue:  运动强度
     * StepValue:步数
     * Temp1--体表温度
     */
    public String HypoxiaTime;
    public String Time;
    public String ApneaResult; //呼吸暂停
    public String HRV;
    public String Hypopnea;

    public String IsHypoxia;

    public String OxygenValue;//血氧值

    public String HeartValue;  //心率
    public String SportValue;  //运动强度
    public String RespirationRate;//呼吸率
    /**
     * protocolType is the only field named in lower camel case; it is reached through
     * getProtocolType and setProtocolType.
     */
    public String protocolType;
    public String CardiacLoad;//心脏负荷

    public String StepValue;  //步数

    public String Temp1;
    /**
     * No constructor is declared, so a new instance starts with every field null until it is set.
     */
    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        this.Time = time;
    }

    public String getOxygenValue() {
        return OxygenValue;
    }

    public void setOxygenValue(String oxygenValue) {
        this.OxygenValue = oxygenValue;
    }

    public String getApneaResult() {
        return ApneaResult;
    }

    public void setApneaResult(String apneaResult) {
        this.ApneaResult = apneaResult;
    }

    public String getIsHypoxia() {
        return IsHypoxia;
    }

    public void setIsHypoxia(String isHypoxia) {
        this.IsHypoxia = isHypoxia;
    }

    public String getHypoxiaTime() {
        return HypoxiaTime;
    }

    public void  setHypoxiaTime(String hypoxiaTime) {
        this.HypoxiaTime = hypoxiaTime;
    }

    public String getHypopnea() {
        return Hypopnea;
    }

    public void setHypopnea(String Hypopnea) {
        this.Hypopnea = Hypopnea;
    }

    public String getCardiacLoad() {
        return CardiacLoad;
    }

    public void setCardiacLoad(String CardiacLoad) {
        this.CardiacLoad = CardiacLoad;
    }

    public String getHRV() {
        return HRV;
    }

    public void setHRV(String HRV) {
        this.HRV = HRV;
    }

    public String getSportValue() {
        return SportValue;
    }

    /**
     * The parameter spelling Sportvalue does not matter, because it is assigned to SportValue.
     * Likewise rr feeds RespirationRate and type feeds protocolType.
     */
    public void setSportValue(String Sportvalue) {
        this.SportValue = Sportvalue;
    }

    public String getHeartValue() {
        return HeartValue;
    }

    public void setHeartValue(String HeartValue) {
        this.HeartValue = HeartValue;
    }

    public String getStepValue() {
        return StepValue;
    }

    public void setStepValue(String StepValue) {
        this.StepValue = StepValue;
    }

    public String getRespirationRate() {
        return RespirationRate;
    }

    public void setRespirationRate(String rr) {
        this.RespirationRate = rr;
    }

    public String getTemp1() {
        return Temp1;
    }

    public void setTemp1(String temp1) {
        this.Temp1 = temp1;
    }

    public String getProtocolType() {
        return protocolType;
    }


    public void setProtocolType(String type) {
        protocolType = type;
    }
}
