package standin;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for a physical fitness band: a device, so not rebuilt. It only holds what a band holds
 * (name, MAC, battery, firmware, every setting written to it, what was pushed to it, its history records)
 * and answers reads from that state. The three band SDK replacements in stubs/ (MOY com.caltenex.ble,
 * QC com.oudmon.ble.base, UTE com.yc.pedometer) drive it; band-side events are its methods, which they
 * turn into their own callbacks. Its records come from whoever runs it: a test, or the data file that
 * the system property "standin.bands" names (see {@link #loadFromSetting()}).
 */
public class Band {

    /** History record kinds and their values. */
    // Record times are epoch milliseconds.
    public static final String STEPS = "steps";       // time = start of the hour; {steps, distance m, kcal}
    public static final String SLEEP = "sleep";       // time = segment start; {minutes, type 1 deep 2 light 3 awake}
    public static final String HEART = "heart";       // time = sample time; {bpm}
    public static final String PRESSURE = "pressure"; // time = sample time; {systolic, diastolic}
    public static final String OXYGEN = "oxygen";     // time = sample time; {percent}

    /** Band-side events, as given to {@link Listener#onBandEvent}. */
    public static final String FIND_PHONE = "findPhone", FIND_PHONE_STOP = "findPhoneStop", SHUTTER = "shutter",
            MUSIC = "music", REJECT_CALL = "rejectCall", LIVE_STEPS = "liveSteps", LIVE_HEART = "liveHeart",
            LIVE_PRESSURE = "livePressure", LIVE_OXYGEN = "liveOxygen", CONNECTION = "connection";

    /** Music keys of {@link #MUSIC}. */
    public static final int PLAY_PAUSE = 0, PREVIOUS = 1, NEXT = 2, VOLUME_UP = 4, VOLUME_DOWN = 5;

    public interface Listener {
        void onBandEvent(Band band, String event, int... args);
    }

    public static class Record {
        public String kind;
        public long time;
        public int[] values;

        public Record(String kind, long time, int... values) {
            this.kind = kind;
            this.time = time;
            this.values = values;
        }
    }

    private static final Map<String, Band> IN_RANGE = new LinkedHashMap<>();

    public String name;
    public String mac;
    public int battery = 100;
    public String firmware = "";
    public String hardware = "";
    public volatile boolean connected;
    /** Every setting written to the band, by the name that its SDK gives it. */
    public Map<String, Object> settings = new ConcurrentHashMap<>();
    /** Messages, call alerts, contacts, weather, watch faces and raw packets pushed to the band, in order. */
    public List<Object> received = new CopyOnWriteArrayList<>();
    public List<Record> records = new CopyOnWriteArrayList<>();
    private final transient List<Listener> listeners = new CopyOnWriteArrayList<>();

    private Band() {
    }

    public Band(String name, String mac) {
        this.name = name;
        this.mac = mac;
    }

    // ---- bands in range ----

    public static synchronized void add(Band band) {
        IN_RANGE.put(band.mac, band);
    }

    public static synchronized void clear() {
        IN_RANGE.clear();
    }

    public static synchronized List<Band> inRange() {
        return new ArrayList<>(IN_RANGE.values());
    }

    public static synchronized Band find(String mac) {
        return mac == null ? null : IN_RANGE.get(mac);
    }

    /** Loads the bands in range from the JSON file that the system property "standin.bands" names, if any. */
    public static void loadFromSetting() throws IOException {
        String file = System.getProperty("standin.bands");
        if (file == null) return;
        try (Reader r = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            List<Band> bands = new Gson().fromJson(r, new TypeToken<List<Band>>() { }.getType());
            for (Band b : bands) add(b);
        }
    }

    // ---- link ----

    public void addListener(Listener l) {
        if (!listeners.contains(l)) listeners.add(l);
    }

    public void removeListener(Listener l) {
        listeners.remove(l);
    }

    /** The link to the phone comes up or goes down (a drop when the phone did not ask for it). */
    public void setConnected(boolean connected) {
        this.connected = connected;
        fire(CONNECTION, connected ? 1 : 0);
    }

    // ---- state ----

    public void put(String setting, Object value) {
        if (value == null) settings.remove(setting);
        else settings.put(setting, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String setting, T defaultValue) {
        Object v = settings.get(setting);
        return v == null ? defaultValue : (T) v;
    }

    public void receive(Object pushed) {
        received.add(pushed);
    }

    public void addRecord(String kind, long time, int... values) {
        records.add(new Record(kind, time, values));
    }

    /** The records of a kind with from <= time < to, oldest first. */
    public List<Record> records(String kind, long from, long to) {
        List<Record> out = new ArrayList<>();
        for (Record r : records) {
            if (r.kind.equals(kind) && r.time >= from && r.time < to) out.add(r);
        }
        out.sort((a, b) -> Long.compare(a.time, b.time));
        return Collections.unmodifiableList(out);
    }

    // ---- band-side events ----

    public void findPhone() { fire(FIND_PHONE); }
    public void shutter() { fire(SHUTTER); }
    public void music(int key) { fire(MUSIC, key); }
    public void rejectCall() { fire(REJECT_CALL); }
    public void liveSteps(int steps) { fire(LIVE_STEPS, steps); }
    public void liveHeartRate(int bpm) { fire(LIVE_HEART, bpm); }
    public void livePressure(int systolic, int diastolic) { fire(LIVE_PRESSURE, systolic, diastolic); }
    public void liveOxygen(int percent) { fire(LIVE_OXYGEN, percent); }

    private void fire(String event, int... args) {
        for (Listener l : listeners) l.onBandEvent(this, event, args);
    }
}
