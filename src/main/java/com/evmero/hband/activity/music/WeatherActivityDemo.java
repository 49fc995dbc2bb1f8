/*
 * Builds sample weather data, turns it into bytes through WeatherHandlerPackage, and shows each
 * encoding stage as hex in a TextView. initDemoData fills the daily and 3-hour lists, wraps them
 * with a shared timestamp in a WeatherBeanKt, and appends the bean text, its flat byte form and
 * its split packets to the screen text. The send button hands the stored bean to the handler to
 * deliver to the watch. sendWeather reads the weatherBeanKt field, which stays null until
 * initDemoData has assigned it.
 */
package com.evmero.hband.activity.music;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.handler.WeatherHandlerPackage;
import com.evmero.hband.modle.TimeBeanJson;
import com.evmero.hband.modle.WeatherBeanKt;
import com.evmero.hband.modle.WeatherEvery3Hour;
import com.evmero.hband.modle.WeatherEveryDay;
import com.evmero.hband.util.ConvertHelper;

import java.util.ArrayList;
import java.util.List;

public class WeatherActivityDemo extends BaseActivity {

    @BindView(R.id.weather_str)
    TextView mTextView;
    /**
     * Set when the activity is constructed and refers to the activity itself; the inflater in
     * initVew uses it.
     */
    Context mContext = this;
    String TAG = WeatherActivityDemo.class.getSimpleName();
    String mStrHeadTitle ="天气推送Demo";

    WeatherHandlerPackage weatherHandlerK = new WeatherHandlerPackage();
    /**
     * Read by sendWeather and assigned only in initDemoData.
     */
    WeatherBeanKt weatherBeanKt = null;

    @Override
    public View initVew() {
        // Inflated with a null parent, so the root's layout parameters are not resolved against
        // any container.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.activity_weather_demo, null);
        return inflate;
    }

    @Override
    public void initData() {
        initHeadView(mStrHeadTitle);
        initDemoData();
    }

    private void initDemoData(){
        StringBuffer stringBuffer = new StringBuffer();

        stringBuffer.append("\n");
        // One timestamp is shared by every sample entry and by the bean built below.
        TimeBeanJson timeBeanJson = new TimeBeanJson(2020,3,17,12,59,23);
        System.out.println("byteArrFormEveryDayList");
        // Two identical entries make the list encodings cover more than one element.
        WeatherEveryDay everyDay1 = new WeatherEveryDay(timeBeanJson,80,-80,60,-60,10,5,5,"4","3");
        WeatherEveryDay everyDay2 = new WeatherEveryDay(timeBeanJson,80,-80,60,-60,10,5,5,"4","3");
        List<WeatherEveryDay> everyDayList = new ArrayList<>();
        everyDayList.add(everyDay1);
        everyDayList.add(everyDay2);
        // The second argument is a tag byte passed to the encoder; this hex goes only to standard
        // output, not into the on-screen text.
        List<Byte> bytes = weatherHandlerK.getByteArrFormEveryDayList(everyDayList,(byte)0xA6);
        showBytes(bytes);

        System.out.println("weatherEvery3HourList");
        WeatherEvery3Hour everyHour1 = new WeatherEvery3Hour(timeBeanJson,80,-80,60,-60,"10","5");
        WeatherEvery3Hour everyHour2 = new WeatherEvery3Hour(timeBeanJson,80,-80,60,-60,"10","5");
        List<WeatherEvery3Hour> everyHourList = new ArrayList<>();
        everyHourList.add(everyHour1);
        everyHourList.add(everyHour2);
        // Same as the daily list, but with its own tag byte.
        List<Byte> bytesByteArrFormEvery3HourList = weatherHandlerK.getByteArrFormEvery3HourList(everyHourList,(byte)0xA5);
        showBytes(bytesByteArrFormEvery3HourList);
        System.out.println("WeatherBeanKt");
        // The bean bundles both lists built above, so its encodings include every entry.
        WeatherBeanKt weatherBeanKt = new WeatherBeanKt(100,"china",0,timeBeanJson,everyHourList,everyDayList,"","","","");
        // The local variable shadows the field, so this copy is what makes the bean reachable from
        // sendWeather.
        this.weatherBeanKt = weatherBeanKt;
        stringBuffer.append("\n\n下发的文本:\n").append(weatherBeanKt.toString());
        List<Byte> bytesWeather = weatherHandlerK.getByteArrFormWeather(weatherBeanKt);
        String strBytesText = showBytes(bytesWeather);
        stringBuffer.append("\n\n下发的byte:\n").append(strBytesText);
        // Each packet comes back as its own array, and showBytesArray puts each one on a new line.
        List<byte[]> byteArrList = weatherHandlerK.getWeatherSendList(weatherBeanKt);
        String s = showBytesArray(byteArrList);
        stringBuffer.append("\n\n下发的包:").append(s);
        mTextView.setText(stringBuffer.toString());
    }
    private String showBytesArray(List<byte[]> byteArrList){
        StringBuffer stringBuffer = new StringBuffer();

        for (byte[] bytes : byteArrList) {
            stringBuffer.append("\n"+ConvertHelper.byte2HexForShow(bytes));
        }
        return stringBuffer.toString();
    }

    private String showBytes(List<Byte> bytesWeather){
        // toArray gives boxed values, each unboxed by the cast; a null element would throw
        // NullPointerException.
        Object[] array = bytesWeather.toArray();
        byte[] zhangsan = new byte[array.length];
        for (int i = 0; i < array.length; i++) {
            zhangsan[i] = (byte) array[i];
        }
        String s = ConvertHelper.byte2HexForShow(zhangsan);
        System.out.println("showBytes:"+s);
        return s;
    }

    @OnClick(R.id.weather_send)
    public void sendWeather() {
        // The application context is passed rather than the activity.
        weatherHandlerK.tellTheWatch(weatherBeanKt,getApplicationContext());
    }

}
