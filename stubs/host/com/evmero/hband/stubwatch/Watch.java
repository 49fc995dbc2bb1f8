// Stand-in for the smartwatch (a device, not to be had here): under Robolectric's Bluetooth shadows it offers the watch's GATT services and answers each command frame the app writes.
package com.evmero.hband.stubwatch;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import com.evmero.hband.util.AlarmCrcUtil;
import com.velrivia.hband.ble.BleProfile;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * A plain watch. start() switches the phone's Bluetooth on and puts the watch in range; the
 * app's next connectGatt to ADDRESS reaches it. Every frame the app writes is kept in received
 * and answered on the main looper, as notifications on the read characteristic of the service it
 * was written to: password check (0xA1, then the device-function packets 0xA7), battery (0xA0), live steps (0xA8),
 * stored sleep, HRV and drink records (0xE0, 0xD9, 0xD7: today's sleep and hrv, and drinks, below),
 * stored original data by day (0xD1, one record an hour), low power (0x03), big-data transfer
 * info (0x50), watch-face blocks (0xCC: kept in watchFace, each full block confirmed), camera
 * mode (0xB6: open confirmed with B6 01 01, close not answered); any other frame is echoed
 * back, the way the watch confirms a setting.
 * Five-minute data by day (0xDF): one CRC-checked block an hour, then an end packet.
 * Battery records (EF 01 FE: batteryRecords, below), then the day marker EF 01 01 FE.
 * Measure now (D0 01 heart rate, 90 01 BP, 80/81/82 01 SpO2, fatigue, breathing: heartRate and the rest, below), its stop echoed.
 * push() sends a frame of the watch's own, such as a key pressed on it.
 * bluetooth3 is its classic (3.0) link state; 71 01 xx sets it and is answered 71 01 01 state 00 address.
 */
public class Watch {
    public static final String ADDRESS = "F0:0B:A1:00:00:01";
    public static final String NAME = "Watch";

    public String password = "0000";
    public int batteryLevel = 4;
    /** Today's steps, the answer to a live step read (0xA8). */
    public int steps = 0;
    /** Frames the app wrote, in order. */
    public final List<byte[]> received = new ArrayList<>();
    /**
     * Today's sleep (0xE0 day 0), a segment each: fall-asleep month, day, hour, minute, length in
     * 5-minute points (up to 248), deep points among them, quality.
     */
    public final List<int[]> sleep = new ArrayList<>();
    /** Segment count the sleep packets report; -1 means sleep.size(). */
    public int sleepCount = -1;
    /** Today's HRV (0xD9 day 0), a record each: hour, minute, HRV, heart rate. */
    public final List<int[]> hrv = new ArrayList<>();
    /** Drink records (0xD7): start month, day, hour, minute, end month, day, hour, minute, level, allergy (0/1). */
    public final List<int[]> drinks = new ArrayList<>();
    /**
     * Battery records (EF 01 FE): days ago, bright times, bright duration, motor times, motor
     * duration, BLE connect duration, charge, resets.
     */
    public final List<int[]> batteryRecords = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothDevice device;
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private final byte[] heartWarning = {(byte) 200, 30, 0};
    private byte screenLightTime = 6;
    private final byte[] bpModel = {0, 120, 80};
    private final byte[] weather = {0, 0};
    private final byte[] countDown = {1, 60, 0, 0, 0};
    private byte screenStyle = 0;
    private final byte[] screenLight = {22, 0, 8, 0, 2, 4, 1};
    private final byte[] breathBreak = {22, 0, 8, 0, 10, 10, 85, 10, 2};
    private final byte[] alarms = {7, 30, 0, 12, 0, 0, 18, 0, 0};
    /** Multi alarms by id: id hour minute repeat scene open year month day. */
    public final Map<Byte, byte[]> multiAlarms = new TreeMap<>();
    private byte[] lowPower = {0x02, 5, 5, 5, 3, 1, 3, 2};
    private BluetoothGattCharacteristic batteryRead;
    /** When set, the watch refuses each watch-face block (state 0). */
    public boolean refuseWatchFace;
    /** Watch-face content received (block heads removed). */
    public final ByteArrayOutputStream watchFace = new ByteArrayOutputStream();
    private int uiBlock;
    private int uiLeft;

    public BluetoothDevice start() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setName(NAME);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
        return device;
    }

    /** Advertisement as the scan screen filters it: 16-bit service list 0x0001, then the name. */
    public byte[] scanRecord() {
        byte[] name = NAME.getBytes(Charset.forName("UTF-8"));
        byte[] record = new byte[31];
        record[0] = 3;
        record[1] = 0x03;
        record[2] = 0x01;
        record[3] = 0x00;
        record[4] = (byte) (name.length + 1);
        record[5] = 0x09;
        System.arraycopy(name, 0, record, 6, name.length);
        return record;
    }

    /** Shows the watch to every running legacy LE scan (BleScanActivity uses startLeScan). */
    public void advertise() {
        for (BluetoothAdapter.LeScanCallback callback
                : new ArrayList<>(shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks())) {
            callback.onLeScan(device, -50, scanRecord());
        }
    }

    private void accept(BluetoothGatt newGatt) {
        gatt = newGatt;
        ShadowBluetoothGatt shadow = shadowOf(newGatt);
        BluetoothGattService battery = service(shadow, BleProfile.BATTERY_SERVICE_UUID,
                BleProfile.BATTERY_READ_UUID, BleProfile.BATTERY_CONFIG_UUID);
        batteryRead = battery.getCharacteristic(BleProfile.BATTERY_READ_UUID);
        shadow.addDiscoverableService(battery);
        shadow.addDiscoverableService(service(shadow, BleProfile.BP_SERVICE_UUID,
                BleProfile.BP_READ_UUID, BleProfile.BP_CONFIG_UUID));
        app = shadow.getGattCallback();
        shadow.setGattCallback(new Link());
        handler.post(() -> shadow.notifyConnection(ADDRESS));
    }

    /** A frame the watch sends of its own (a key pressed on it, a record it pushes), padded to 20 bytes. */
    public void push(int... frame) {
        byte[] data = new byte[Math.max(20, frame.length)];
        for (int i = 0; i < frame.length; i++) {
            data[i] = (byte) frame[i];
        }
        send(batteryRead, data);
    }

    private BluetoothGattService service(ShadowBluetoothGatt shadow, UUID uuid, UUID read, UUID config) {
        BluetoothGattService service = new BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(read,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(BleProfile.DEC_2,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        service.addCharacteristic(new BluetoothGattCharacteristic(config,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadow.allowCharacteristicNotification(notify);
        return service;
    }

    /** Sits between the shadow and the app's callback, so the watch sees each write. */
    private class Link extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            app.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            app.onCharacteristicWrite(g, characteristic, status);
            byte[] frame = characteristic.getValue().clone();
            received.add(frame);
            UUID read = characteristic.getService().getUuid().equals(BleProfile.BP_SERVICE_UUID)
                    ? BleProfile.BP_READ_UUID : BleProfile.BATTERY_READ_UUID;
            answer(frame, characteristic.getService().getCharacteristic(read));
        }
    }

    /** What the live measurements report: heart rate, BP high and low, SpO2, fatigue level (1-4), breaths a minute. */
    public int heartRate = 72;
    public int bpHigh = 121;
    public int bpLow = 79;
    public int spo2 = 97;
    public int fatigue = 2;
    public int breathRate = 18;
    /** Busy with another measurement (each answers watch state 1); worn wrong (the heart rate answers 1). */
    public boolean busy;
    public boolean wornWrong;

    /** Its classic (3.0) link: 0 open, 1 closed. */
    public int bluetooth3 = 1;

    private void answer(byte[] frame, BluetoothGattCharacteristic out) {
        byte head = frame[0];
        if (uiLeft > 0) {
            takeWatchFace(out, frame, 0);
        } else if (head == BleProfile.HEAD_BLUETOOTH3 && frame[1] == 1) { // 3.0 set: 71 01 01 state 00 and its classic address
            bluetooth3 = frame[2];
            byte[] reply = reply(head);
            reply[1] = 1;
            reply[2] = 1;
            reply[3] = (byte) bluetooth3;
            String[] address = ADDRESS.split(":");
            for (int i = 0; i < 6; i++) {
                reply[5 + i] = (byte) Integer.parseInt(address[i], 16);
            }
            send(out, reply);
        } else if (head == BleProfile.HEAD_BIG_DATA_CONTENT && frame[1] == 0x06) {
            uiBlock = (frame[2] & 0xff) | (frame[3] & 0xff) << 8;
            uiLeft = (frame[6] & 0xff) | (frame[7] & 0xff) << 8;
            takeWatchFace(out, frame, 8);
        } else if (head == BleProfile.HEAD_BIG_DATA_TRAN) {
            byte[] reply = reply(head);
            reply[1] = frame[1];
            reply[2] = frame[2];
            reply[3] = 1;
            if (frame[1] == 0x02) { // read: address 0x1000, up to 64 KB, bin type 1, round dial, current face 1001
                reply[5] = 0x10;
                reply[10] = 0x01;
                reply[12] = 1;
                reply[14] = 1;
                reply[16] = (byte) 1001;
                reply[17] = (byte) (1001 >> 8);
                reply[19] = 1;
            }
            send(out, reply);
        } else if (head == BleProfile.HEAD_TAKE_PHOTO) {
            if (frame[1] == 0x00) {
                return; // photo mode closed by the app: nothing to confirm
            }
            byte[] reply = reply(head);
            reply[1] = 1;
            reply[2] = frame[1];
            send(out, reply);
        } else if (head == BleProfile.HEAD_PWD) {
            int pwd = (frame[1] & 0xff) | (frame[2] & 0xff) << 8;
            byte[] reply = reply(head);
            reply[1] = frame[1];
            reply[2] = frame[2];
            reply[11] = 2; // no turn-wrist
            if (frame[3] == 1) {
                password = String.format("%04d", pwd);
                reply[3] = 3;
                send(out, reply);
            } else if (pwd == Integer.parseInt(password)) {
                reply[3] = 1;
                send(out, reply);
                send(out, functions(0x00));
                send(out, functions(0x02));
            } else {
                send(out, reply);
            }
        } else if (head == BleProfile.HEAD_READ_BATTERY) {
            byte[] reply = reply(head);
            reply[4] = (byte) batteryLevel;
            send(out, reply);
        } else if (head == BleProfile.HEAD_SPORT_CURRENT_READ) {
            byte[] reply = reply(head);
            reply[1] = (byte) (steps >> 24);
            reply[2] = (byte) (steps >> 16);
            reply[3] = (byte) (steps >> 8);
            reply[4] = (byte) steps;
            send(out, reply);
        } else if (head == BleProfile.HEAD_ORIGAL) {
            original(out, frame[3] & 0xff, (frame[1] & 0xff) | (frame[2] & 0xff) << 8);
        } else if (head == BleProfile.HEAD_ORIGAL_DF && frame.length > 3) {
            fiveMinuteDay(out, frame[3] & 0xff, (frame[1] & 0xff) | (frame[2] & 0xff) << 8);
        } else if (head == BleProfile.HEAD_SLEEP) {
            sleep(out, frame[1] & 0xff);
        } else if (head == BleProfile.HEAD_HRV) {
            hrv(out, frame[3] & 0xff, (frame[1] & 0xff) | (frame[2] & 0xff) << 8);
        } else if (head == BleProfile.HEAD_DRINK) {
            drinks(out);
        } else if (head == BleProfile.HEAD_BATTERY_LOWPOWER && frame.length > 10) {
            byte[] reply = reply(head);
            reply[1] = frame[1];
            reply[2] = frame[2];
            if (frame[2] == 0x01) {
                System.arraycopy(frame, 3, lowPower, 0, lowPower.length);
            }
            System.arraycopy(lowPower, 0, reply, 3, lowPower.length);
            send(out, reply);
        } else if (head == BleProfile.HEAD_ALARM_MULTI && frame.length > 10 && frame[1] == 3) {
            readAlarms(out);
        } else if (head == BleProfile.HEAD_BATTERY_MANAGER && frame[1] == 1 && frame[2] == (byte) 0xFE) {
            batteryRecords(out);
        } else if (head == BleProfile.HEAD_RATE_CURRENT_READ && frame[1] == 1) {
            byte[] reply = reply(head);
            reply[1] = (byte) (wornWrong ? 1 : heartRate);
            reply[5] = (byte) (busy ? 1 : 0);
            send(out, reply);
        } else if (head == BleProfile.HEAD_BP && frame[1] == 1) {
            bloodPressure(out);
        } else if ((head == BleProfile.HEAD_SP_READ || head == BleProfile.HEAD_FTG_READ
                || head == BleProfile.HEAD_BREATH_READ) && frame[1] == 1) {
            measure(out, head);
        } else if (setting(frame) != null) {
            send(out, setting(frame));
        } else {
            byte[] echo = new byte[Math.max(20, frame.length)];
            System.arraycopy(frame, 0, echo, 0, frame.length);
            send(out, echo);
        }
    }

    /**
     * Replies to setting frames that say result (1 = done) and operation instead of echoing:
     * long seat (E1 .. op), heart-rate alarm (AC high low op), night turn (AA op times level),
     * BP mode (91 mode high low), screen-on time (B4 op seconds), weather switch and unit (C8 03),
     * countdown (B2 op id seconds ui), brightness (B1, result first, op, window, levels, mode, max 8), watch-face style (C7 op style), alarms (AB, result first,
     * then the three alarms and the operation), breath-pause reminder (86, result, op, its fields), multi-alarm set and delete (B9 op 01); null for
     * other frames.
     */
    private byte[] setting(byte[] frame) {
        byte head = frame[0];
        byte[] reply = reply(head);
        reply[1] = 1;
        if (head == BleProfile.HEAD_LONG_SEAT && frame.length > 6) {
            reply[2] = frame[6];
        } else if (head == BleProfile.HEAD_HEART_WARING && frame.length > 3) {
            if (frame[3] != 2) {
                System.arraycopy(frame, 1, heartWarning, 0, 3);
            }
            reply[2] = frame[3];
            System.arraycopy(heartWarning, 0, reply, 3, 3);
        } else if (head == BleProfile.HEAD_SCREEN_LIGTH_TIME && frame.length > 2) {
            if (frame[1] == 1) {
                screenLightTime = frame[2];
            }
            reply[2] = frame[1];
            reply[3] = screenLightTime;
            reply[4] = 6;
            reply[5] = 20;
            reply[6] = 4;
        } else if (head == BleProfile.HEAD_NIGHT_TURN && frame.length > 6) {
            reply[2] = frame[1];
            System.arraycopy(frame, 2, reply, 3, 4);
            reply[7] = (byte) (frame[1] == 1 ? 1 : 2);
            reply[8] = 1;
            reply[9] = frame[6];
        } else if (head == BleProfile.HEAD_BP_MODEL && frame.length > 3) {
            if (frame[1] == 0 || frame[1] == 1) {
                System.arraycopy(frame, 1, bpModel, 0, 3);
            }
            reply[2] = bpModel[1];
            reply[3] = bpModel[2];
            reply[4] = bpModel[0];
            reply[5] = frame[1];
        } else if (head == BleProfile.HEAD_WEATHER && frame.length > 3 && frame[1] != 1) {
            if (frame[1] == 3) {
                weather[0] = frame[2];
                weather[1] = frame[3];
            }
            reply[1] = frame[1];
            reply[2] = 1;
            reply[5] = weather[0];
            reply[6] = weather[1];
        } else if (head == BleProfile.HEAD_COUNT_DOWN && frame.length > 6) {
            if (frame[1] == 1) {
                System.arraycopy(frame, 2, countDown, 0, 5);
            } else if (frame[1] == 0) {
                countDown[4] = 0;
            }
            reply[1] = frame[1];
            reply[2] = 1;
            reply[3] = countDown[0];
            System.arraycopy(countDown, 1, reply, 4, 3);
            reply[7] = countDown[4] == 1 ? (byte) 1 : 0;
            System.arraycopy(countDown, 1, reply, 8, 3);
            reply[11] = 1;
        } else if (head == BleProfile.HEAD_SCREEN_LIGTH && frame.length > 8) {
            if (frame[1] == 1) {
                System.arraycopy(frame, 2, screenLight, 0, 7);
            }
            reply[2] = frame[1];
            System.arraycopy(screenLight, 0, reply, 3, 7);
            reply[10] = 8;
        } else if (head == BleProfile.HEAD_SPO2H_BREATH_BREAK_REMIND && frame.length > 10) {
            if (frame[1] == 1) {
                System.arraycopy(frame, 2, breathBreak, 0, 9);
            }
            reply[2] = frame[1];
            System.arraycopy(breathBreak, 0, reply, 3, 9);
        } else if (head == BleProfile.HEAD_ALARM && frame.length > 10) {
            if (frame[10] == 1) {
                System.arraycopy(frame, 1, alarms, 0, 9);
            }
            System.arraycopy(alarms, 0, reply, 2, 9);
            reply[11] = frame[10];
        } else if (head == BleProfile.HEAD_ALARM_MULTI && frame.length > 10) {
            multiAlarms.remove(frame[2]);
            if (frame[1] == 1) {
                multiAlarms.put(frame[2], Arrays.copyOfRange(frame, 2, 11));
            }
            reply[1] = frame[1];
            reply[2] = 1;
        } else if (head == BleProfile.HEAD_READ_SCREEN_STYLE && frame.length > 2) {
            if (frame[1] == 1) {
                screenStyle = frame[2];
            }
            reply[1] = frame[1];
            reply[2] = 1;
            reply[3] = screenStyle;
        } else {
            return null;
        }
        return reply;
    }

    /** BP reading (90 high low progress state has-progress): halfway, then the result at 100 (state 1 when busy). */
    private void bloodPressure(BluetoothGattCharacteristic out) {
        byte[] reply = reply(BleProfile.HEAD_BP);
        reply[3] = 50;
        reply[4] = (byte) (busy ? 1 : 0);
        reply[5] = 1;
        send(out, reply.clone());
        reply[1] = (byte) bpHigh;
        reply[2] = (byte) bpLow;
        reply[3] = 100;
        send(out, reply);
    }

    /**
     * SpO2 (80 open watch-state value checking progress), fatigue and breathing (81 / 82 open
     * watch-state progress value): halfway, then the value; watch state 1 when busy.
     */
    private void measure(BluetoothGattCharacteristic out, byte head) {
        byte[] reply = reply(head);
        reply[1] = 1;
        reply[2] = (byte) (busy ? 1 : 0);
        if (head == BleProfile.HEAD_SP_READ) {
            reply[4] = 1;
            reply[5] = 50;
            send(out, reply.clone());
            reply[3] = (byte) spo2;
            reply[4] = 0;
            reply[5] = 0;
        } else {
            reply[3] = 50;
            send(out, reply.clone());
            reply[3] = 100;
            reply[4] = (byte) (head == BleProfile.HEAD_FTG_READ ? fatigue : breathRate);
        }
        send(out, reply);
    }

    /** Multi-alarm read (B9 03): one packet per alarm, B9 03 01 count index and the alarm as set; an empty list is count 0. */
    private void readAlarms(BluetoothGattCharacteristic out) {
        byte[] empty = reply(BleProfile.HEAD_ALARM_MULTI);
        empty[1] = 3;
        empty[2] = 1;
        if (multiAlarms.isEmpty()) {
            send(out, empty);
        }
        int index = 1;
        for (byte[] alarm : multiAlarms.values()) {
            byte[] p = empty.clone();
            p[3] = (byte) multiAlarms.size();
            p[4] = (byte) index++;
            System.arraycopy(alarm, 0, p, 5, alarm.length);
            send(out, p);
        }
    }

    /** One block of a watch face: its content is kept, and a full block is confirmed with CC 06 block 01. */
    private void takeWatchFace(BluetoothGattCharacteristic out, byte[] frame, int from) {
        int n = Math.min(uiLeft, frame.length - from);
        watchFace.write(frame, from, n);
        uiLeft -= n;
        if (uiLeft == 0) {
            byte[] reply = reply(BleProfile.HEAD_BIG_DATA_CONTENT);
            reply[1] = 0x06;
            reply[2] = (byte) uiBlock;
            reply[3] = (byte) (uiBlock >> 8);
            reply[4] = (byte) (refuseWatchFace ? 0 : 1);
            send(out, reply);
        }
    }

    /** Device-function packets: base (byte 19 = 0) with drink, long seat and night turn; 0x02 with 3 days of data, one screen style, HRV, low-power reminder. */
    private byte[] functions(int packet) {
        byte[] data = reply(BleProfile.HEAD_DEVICE_FUNCTION);
        if (packet == 0x02) {
            data[2] = 3;
            data[6] = 1;
            data[8] = 1;
            data[17] = 1;
        } else {
            data[2] = 1;
            data[3] = 1;
            data[11] = 1;
        }
        data[19] = (byte) packet;
        return data;
    }

    /**
     * One day of original data, one 20-byte record an hour (today up to the current hour), sent
     * from packet `from` on; the last packet (index == count) closes the day.
     */
    private void original(BluetoothGattCharacteristic out, int day, int from) {
        Calendar date = Calendar.getInstance();
        int count = day == 0 ? date.get(Calendar.HOUR_OF_DAY) + 1 : 24;
        date.add(Calendar.DAY_OF_MONTH, -day);
        for (int i = Math.max(1, Math.min(from, count)); i <= count; i++) {
            int hour = i - 1;
            int step = 100 + hour * 10;
            byte[] p = reply(BleProfile.HEAD_ORIGAL);
            p[1] = (byte) i;
            p[2] = (byte) (i >> 8);
            p[3] = (byte) count;
            p[4] = (byte) (count >> 8);
            p[5] = (byte) day;
            p[6] = (byte) (date.get(Calendar.MONTH) + 1);
            p[7] = (byte) date.get(Calendar.DAY_OF_MONTH);
            p[8] = (byte) hour;
            p[9] = 0;
            p[10] = (byte) (step >> 8);
            p[11] = (byte) step;
            p[13] = (byte) (step / 20);
            p[14] = (byte) (60 + hour);
            send(out, p);
        }
    }

    /**
     * One day of five-minute data (0xDF), one block an hour (today up to the current hour) from block
     * `from` on. A block is a head packet (DF, block low/high, 0, blocks low/high, packets, day,
     * 0, 0, content length, CRC-16/CCITT-FALSE low/high) and packets of 16 content bytes (DF, block
     * low/high, packet index, content); the content is tagged items (tag, length, bytes): B1 month
     * day hour minute, B2 step/sport/distance/kcal (2 bytes each, high first), pose, wear, B3
     * sleep, B4 PPG and B5 ECG heart per minute, B6 breath, B7 HRV (51), B8 BP. The end packet
     * (DF FF FF, last block low/high, 0, 0, day) closes the day.
     */
    private void fiveMinuteDay(BluetoothGattCharacteristic out, int day, int from) {
        Calendar date = Calendar.getInstance();
        int count = day == 0 ? date.get(Calendar.HOUR_OF_DAY) + 1 : 24;
        date.add(Calendar.DAY_OF_MONTH, -day);
        for (int block = Math.max(1, Math.min(from, count)); block <= count; block++) {
            int hour = block - 1;
            int step = 100 + hour * 10;
            byte heart = (byte) (60 + hour);
            ByteArrayOutputStream c = new ByteArrayOutputStream();
            c.write(new byte[]{(byte) 0xB1, 4, (byte) (date.get(Calendar.MONTH) + 1),
                    (byte) date.get(Calendar.DAY_OF_MONTH), (byte) hour, 0}, 0, 6);
            c.write(new byte[]{(byte) 0xB2, 10, (byte) (step >> 8), (byte) step, 0, 0, 0, 0, 0, 0, 0, 1}, 0, 12);
            for (int tag = 0xB3; tag <= 0xB8; tag++) {
                int n = tag == 0xB7 ? 51 : tag == 0xB8 ? 2 : 5;
                byte[] item = new byte[n + 2];
                item[0] = (byte) tag;
                item[1] = (byte) n;
                if (tag == 0xB4 || tag == 0xB5) {
                    Arrays.fill(item, 2, n + 2, heart);
                }
                c.write(item, 0, item.length);
            }
            byte[] content = c.toByteArray();
            int packets = (content.length + 15) / 16;
            int crc = AlarmCrcUtil.getAlarmCrc16(content);
            byte[] p = reply(BleProfile.HEAD_ORIGAL_DF);
            p[1] = (byte) block;
            p[2] = (byte) (block >> 8);
            p[4] = (byte) count;
            p[5] = (byte) (count >> 8);
            p[6] = (byte) packets;
            p[7] = (byte) day;
            p[10] = (byte) content.length;
            p[11] = (byte) crc;
            p[12] = (byte) (crc >> 8);
            send(out, p);
            for (int i = 1; i <= packets; i++) {
                byte[] d = reply(BleProfile.HEAD_ORIGAL_DF);
                d[1] = p[1];
                d[2] = p[2];
                d[3] = (byte) i;
                System.arraycopy(content, (i - 1) * 16, d, 4, Math.min(16, content.length - (i - 1) * 16));
                send(out, d);
            }
        }
        byte[] end = reply(BleProfile.HEAD_ORIGAL_DF);
        end[1] = (byte) 0xFF;
        end[2] = (byte) 0xFF;
        end[3] = (byte) count;
        end[4] = (byte) (count >> 8);
        end[7] = (byte) day;
        send(out, end);
    }

    /**
     * Sleep of one day (E0 day): 96 bytes a segment (fall-asleep and wake month day hour minute,
     * deep and light points, quality, a 248-bit curve with the deep points first, point count),
     * sent 16 bytes a packet as E0 left count day content; the packet with 0 left closes the day.
     * A day without sleep is one closing packet.
     */
    private void sleep(BluetoothGattCharacteristic out, int day) {
        List<int[]> segments = day == 0 ? sleep : new ArrayList<>();
        byte[] content = new byte[Math.max(16, segments.size() * 96)];
        for (int s = 0; s < segments.size(); s++) {
            int[] seg = segments.get(s);
            int o = s * 96;
            Calendar time = Calendar.getInstance();
            time.set(time.get(Calendar.YEAR), seg[0] - 1, seg[1], seg[2], seg[3]);
            for (int k = 0; k < 8; k += 4) {
                content[o + 1 + k] = (byte) (time.get(Calendar.MONTH) + 1);
                content[o + 2 + k] = (byte) time.get(Calendar.DAY_OF_MONTH);
                content[o + 3 + k] = (byte) time.get(Calendar.HOUR_OF_DAY);
                content[o + 4 + k] = (byte) time.get(Calendar.MINUTE);
                time.add(Calendar.MINUTE, seg[4] * 5);
            }
            content[o + 9] = (byte) seg[5];
            content[o + 10] = (byte) (seg[4] - seg[5]);
            content[o + 11] = (byte) seg[6];
            for (int p = 0; p < seg[5]; p++) {
                content[o + 12 + p / 8] |= (byte) (0x80 >> (p % 8));
            }
            content[o + 43] = (byte) seg[4];
        }
        int packets = content.length / 16;
        for (int i = 0; i < packets; i++) {
            byte[] p = reply(BleProfile.HEAD_SLEEP);
            p[1] = (byte) (packets - 1 - i);
            p[2] = (byte) (sleepCount < 0 ? segments.size() : sleepCount);
            p[3] = (byte) day;
            System.arraycopy(content, i * 16, p, 4, 16);
            send(out, p);
        }
    }

    /**
     * HRV of one day (D9 position(2) day): a packet a record as D9 count(2) index(2) day hour minute
     * HRV, ten heart rates, sent from packet `from` on; index == count closes the day. A day without
     * records is one packet of count 0.
     */
    private void hrv(BluetoothGattCharacteristic out, int day, int from) {
        List<int[]> records = day == 0 ? hrv : new ArrayList<>();
        int count = records.size();
        if (count == 0) {
            byte[] p = reply(BleProfile.HEAD_HRV);
            p[5] = (byte) day;
            send(out, p);
        }
        for (int i = Math.max(1, Math.min(from, count)); i <= count; i++) {
            int[] r = records.get(i - 1);
            byte[] p = reply(BleProfile.HEAD_HRV);
            p[1] = (byte) count;
            p[2] = (byte) (count >> 8);
            p[3] = (byte) i;
            p[4] = (byte) (i >> 8);
            p[5] = (byte) day;
            p[6] = (byte) r[0];
            p[7] = (byte) r[1];
            p[8] = (byte) r[2];
            Arrays.fill(p, 9, 19, (byte) r[3]);
            send(out, p);
        }
    }

    /**
     * Drink records (D7), a packet each: D7 more (1) or last (0), start and end year (two digits),
     * start month day hour minute, 0 0, end month day hour minute, level, allergy. None stored: one
     * packet of 0xFF.
     */
    private void drinks(BluetoothGattCharacteristic out) {
        if (drinks.isEmpty()) {
            byte[] p = reply(BleProfile.HEAD_DRINK);
            Arrays.fill(p, 1, 20, (byte) 0xFF);
            send(out, p);
        }
        byte year = (byte) (Calendar.getInstance().get(Calendar.YEAR) % 100);
        for (int i = 0; i < drinks.size(); i++) {
            int[] d = drinks.get(i);
            byte[] p = reply(BleProfile.HEAD_DRINK);
            p[1] = (byte) (i < drinks.size() - 1 ? 1 : 0);
            p[2] = year;
            p[3] = year;
            for (int k = 0; k < 4; k++) {
                p[4 + k] = (byte) d[k];
                p[10 + k] = (byte) d[4 + k];
            }
            p[14] = (byte) d[8];
            p[15] = (byte) d[9];
            send(out, p);
        }
    }

    /**
     * Battery records, a packet each: EF 01 01, days ago, four 2-byte and one 3-byte little-endian
     * count, charge, resets; then the day marker EF 01 01 FE.
     */
    private void batteryRecords(BluetoothGattCharacteristic out) {
        for (int[] r : batteryRecords) {
            byte[] p = reply(BleProfile.HEAD_BATTERY_MANAGER);
            p[1] = 1;
            p[2] = 1;
            p[3] = (byte) r[0];
            int at = 4;
            for (int k = 1; k <= 5; k++) {
                for (int b = 0; b < (k == 5 ? 3 : 2); b++) {
                    p[at++] = (byte) (r[k] >> 8 * b);
                }
            }
            p[15] = (byte) r[6];
            p[16] = (byte) r[7];
            send(out, p);
        }
        byte[] end = reply(BleProfile.HEAD_BATTERY_MANAGER);
        end[1] = 1;
        end[2] = 1;
        end[3] = (byte) 0xFE;
        send(out, end);
    }

    private static byte[] reply(byte head) {
        byte[] data = new byte[20];
        data[0] = head;
        return data;
    }

    private void send(BluetoothGattCharacteristic out, byte[] data) {
        BluetoothGatt link = gatt;
        handler.post(() -> {
            if (link == gatt && shadowOf(link).isConnected()) {
                out.setValue(data);
                app.onCharacteristicChanged(link, out);
            }
        });
    }
}
