/*
 * Groups a list of THeartData samples with a data-type code; getDataType maps that code to an
 * interval value.
 */
package com.evmero.hband.httputil.bean;

import java.util.List;

//连续的心率信息
public class THearts {


    String dataType;
    List<THeartData> tHeartDataList;


    /**
     * "1" gives 30 and "2" gives 5; any other code gives 0. A null dataType throws
     * NullPointerException on equals. The setter takes the raw string, while the getter returns
     * the mapped int.
     */
    public int getDataType() {
        if (dataType.equals("1")) //默认为30分钟
            return 30;
        if (dataType.equals("2")) //默认五分钟
            return 5;

        return 0;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public List<THeartData> gettHeartDataList() {
        return tHeartDataList;
    }

    public void settHeartDataList(List<THeartData> tHeartDataList) {
        this.tHeartDataList = tHeartDataList;
    }

    @Override
    public String toString() {
        return "THearts{" +
                "dataType='" + dataType + '\'' +
                ", tHeartDataList=" + tHeartDataList +
                '}';
    }
}
