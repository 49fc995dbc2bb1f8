package com.evmero.hband.modle;

/**
 * 经期模式下某一天所处的阶段
 */
public enum WomenMenseDetailStatus {
    NONE,//未知
    MENSEPERIOD,//经期
    NEXTMENSEPERIOD,//下次经期（预测）
    SECURITYPERIOD,//安全期
    OVULATIIONPERIOD,//排卵期
    OVULATIONDAY//排卵日
}
