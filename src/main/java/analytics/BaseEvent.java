/*
 * An abstract analytics event that carries a name, a type, channel and source fields, a custom
 * attribute map, and session-wide fields copied from the shared SessionInfo. The two-argument
 * constructor checks the name and type through init and then stamps the timestamp, user, session,
 * network and location fields through fillCommonFields. The no-argument constructor leaves
 * attributes null, so putAttribute needs init to have run first. The type parameter and self() let
 * setEventMethod return the concrete subclass, so calls can be chained.
 */
package analytics;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.HashMap;

import app.collector.SessionInfo;

import session.DeviceInfoProvider;

/**
 * Base event for client
 */
public abstract class BaseEvent<T extends BaseEvent> extends Event {
    // 自定义属性
    public HashMap<String, Object> attributes;

    /**
     * 事件名称
     */
    public String eventName;

    /**
     * 事件类型
     */
    public String eventType;

    /**
     * 渠道来源
     */
    public String eventChannel = "";

    /**
     * 事件信源
     */
    public String eventSrc = "";

    /**
     * 事件方法
     */
    public String eventMethod = "";

    /**
     * 事件来源
     */
    public String eventRef = "";

    /**
     * 事件产生的时间, 毫秒级
     */
    public long eventTimestamp = 0;

    /**
     * 标识当前用户
     */
    public String suid;

    /**
     * 当前session id
     */
    public String ssId;

    /**
     * 网络类型
     */
    public String snet;

    /**
     * location by service
     */
    public String slbs;

    /**
     * log id
     */
    public String logId;

    /**
     * 扩展信息
     */
    public String ext;

    public String extra;

    public BaseEvent() {
    }

    public BaseEvent(String eventName, String eventType) {
        // init runs first so that the attribute map exists and the name and type are checked
        // before the common fields are stamped.
        init(eventName, eventType);
        fillCommonFields();
    }

    public final void init(String eventName, String eventType) {
        // Each call makes a new map, so calling init again drops every attribute added before. The
        // map is replaced even when the null checks below then throw.
        this.attributes = new HashMap<>(1);
        if (eventName == null) {
            throw new NullPointerException("eventName should not be null");
        }
        this.eventName = eventName;
        if (eventType == null) {
            throw new NullPointerException("eventType should not be null");
        }
        this.eventType = eventType;
    }

    /**
     * 设置事件方法（为 null 时不修改）
     *
     * @param eventMethod 事件方法名
     */
    public final T setEventMethod(String eventMethod) {
        // A null argument keeps the current value, which starts as "".
        if (eventMethod != null) {
            this.eventMethod = eventMethod;
        }
        // The cast is unchecked. It holds for SessionEvent, where T and the type that self()
        // returns are the same.
        return (T) self();
    }

    @Override
    public final String getLogId() {
        return logId;
    }

    public final void putAttribute(Object value, String key) {
        // A null key or value is skipped without notice. A key that is already present has its
        // value overwritten.
        if (key != null && value != null) {
            this.attributes.put(key, value);
        }

        self();
    }

    /**
     * Fill timestamp, suid, ssid, snet, slbs.
     */
    public final void fillCommonFields() {
        SessionInfo sessionInfo = SessionInfo.INSTANCE;
        // When the session start wall time is known, the time elapsed since session start is added
        // to it, so a change to the wall clock does not shift event times. For example, start time
        // 1,000,000, start elapsed 500 and elapsedRealtime 2,500 give 1,002,000. Otherwise the
        // current wall time is used.
        eventTimestamp = sessionInfo.sessionStartTime > 0 ? (SystemClock.elapsedRealtime()
                - sessionInfo.sessionStartElapsed) + sessionInfo.sessionStartTime : System.currentTimeMillis();

        suid = sessionInfo.userId;

        // An ssId that is already set is kept. A missing shared key is generated once and stored
        // back in SessionInfo, so later events reuse the same id.
        if (TextUtils.isEmpty(ssId)) {
            if (TextUtils.isEmpty(sessionInfo.sessionKey)) {
                sessionInfo.sessionKey = DeviceInfoProvider.InstanceHolder.INSTANCE.generateId();
            }
            ssId = sessionInfo.sessionKey;
        }

        // Refreshes the shared network type before it is read, so snet reflects the moment the
        // event is filled.
        sessionInfo.updateNetworkType(sessionInfo.context);
        snet = sessionInfo.networkType;
        slbs = sessionInfo.extraInfo;
    }

    @Override
    public final String toString() {
        // The output lists the fields in declaration order; extra is not included.
        StringBuilder sb = new StringBuilder();
        sb.append("SIMABaseEvent{");
        sb.append("customAttributes=").append(this.attributes);
        sb.append(", eventName='").append(this.eventName).append('\'');
        sb.append(", eventType='").append(this.eventType).append('\'');
        sb.append(", eventChannel='").append(this.eventChannel).append('\'');
        sb.append(", eventSrc='").append(this.eventSrc).append('\'');
        sb.append(", eventMethod='").append(this.eventMethod).append('\'');
        sb.append(", eventRef='").append(this.eventRef).append('\'');
        sb.append(", eventTimestamp=").append(this.eventTimestamp);
        sb.append(", suid='").append(this.suid).append('\'');
        sb.append(", ss_id='").append(this.ssId).append('\'');
        sb.append(", snet='").append(this.snet).append('\'');
        sb.append(", slbs='").append(this.slbs).append('\'');
        sb.append(", logid='").append(this.logId).append('\'');
        sb.append(", ext='").append(this.ext).append('\'');
        sb.append('}');

        return sb.toString();
    }

    /**
     * 先实现方法拿到子类对象，再强转成泛型，就可以调用父类的方法了
     */
    public abstract SessionEvent self();
}
