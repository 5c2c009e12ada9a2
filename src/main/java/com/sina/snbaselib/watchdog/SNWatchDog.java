/*
 * Collects thread-pool and config-change monitoring data from command intents and writes formatted
 * reports through AppConfig.writeToFile. Each start passes its intent to onStart, which posts it
 * to a handler on a dedicated HandlerThread, so commands are processed one at a time, off the main
 * thread, in arrival order. The handler records task begin and end items, updates pool counters,
 * queues config items and triggers prints, all against the shared WatchDogData held by
 * WatchDogManager.Holder.instance. Printing drains the per-ID queues, so each queued item is
 * printed at most once.
 */
package com.sina.snbaselib.watchdog;

import config.AppConfig;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import common.DateFormats;
import threadpool2.PrefChangeListener;
import monitor.WatchDogManager;

public class SNWatchDog extends Service {
    public static final int defaultType = 0;

    /**
     * There is one thread per service instance: onCreate starts it and onDestroy quits it.
     */
    public final HandlerThread handlerThread = new HandlerThread("SNWatchDog");

    public WatchDogHandler handler = null;

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // The thread must be started before getLooper, which returns null for a thread that has
        // not started. onCreate runs before any onStart, so handler is set by the time messages
        // arrive.
        handlerThread.start();
        handler = new WatchDogHandler(handlerThread.getLooper());
    }

    @Override
    public final void onDestroy() {
        final HandlerThread wd = handlerThread;
        {
            // quitSafely lets messages that are already due be handled, then stops the loop.
            // Messages dated later are dropped.
            wd.quitSafely();
        }
    }

    @Override
    public final void onStart(Intent intent, int startId) {
        // startId travels in arg1 and the intent in obj, and the handler reads only obj.
        Message arg0 = handler.obtainMessage();
        arg0.arg1 = startId;
        arg0.obj = intent;
        handler.sendMessage(arg0);
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // The base implementation calls onStart with the same intent and startId, which is how
        // commands reach the handler. Its sticky result means a restarted service can deliver a
        // null intent.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Runs on handlerThread's looper, so every WatchDogData change made by these commands happens
     * on that one thread.
     */
    public final class WatchDogHandler extends Handler {
        public WatchDogHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(final Message msg) {
            Intent intent = (Intent) msg.obj;
            {
                // handler the msg.
                if (!PrefChangeListener.Holder.instance.enabled)
                    return;
                // Commands are ignored while the shared enabled flag is off or when the intent is
                // null.
                if (intent == null)
                    return;
                // "cmd" names the command and "type_cmd" carries the numeric type code, where a
                // missing code reads as 0 (labels are in getTypeName). "id_cmd" is the item ID and
                // "task_cmd" the task name.
                final String type_cmd = intent.getStringExtra("cmd");
                final int value_cmd = intent.getIntExtra("type_cmd", 0);
                final String id_cmd = intent.getStringExtra("id_cmd");
                final String taskName_cmd = intent.getStringExtra("task_cmd");
                // An empty command string does nothing.
                if (TextUtils.isEmpty(type_cmd)) {
                } else {
                    switch (type_cmd) {
                        case "cmd_feed": {
                            long beginTs = intent.getLongExtra("begints_cmd", 0l);
                            // item type 1: task begin
                            if (value_cmd == 10003) {
                                // Item type 1 marks a task begin, stamped with "begints_cmd". Type
                                // codes other than 10000 to 10003 are not recorded.
                                WatchDogManager.Holder.instance.watchDog.recordTask(beginTs, 10003, taskName_cmd, id_cmd, 1);
                            } else if (value_cmd == 10002) {
                                WatchDogManager.Holder.instance.watchDog.recordTask(beginTs, 10002, taskName_cmd, id_cmd, 1);
                            } else if (value_cmd == 10001) {
                                WatchDogManager.Holder.instance.watchDog.recordTask(beginTs, 10001, taskName_cmd, id_cmd, 1);
                            } else if (value_cmd == 10000) {
                                WatchDogManager.Holder.instance.watchDog.recordTask(beginTs, 10000, taskName_cmd, id_cmd, 1);
                            }
                            break;
                        }
                        case "cmd_drive": {
                            long endTs = intent.getLongExtra("endts_cmd", 0l);
                            // item type 2: task end
                            if (value_cmd == 10003) {
                                // Item type 2 marks a task end, stamped with "endts_cmd".
                                // formatInfo later pairs it with the begin that has the same task
                                // name.
                                WatchDogManager.Holder.instance.watchDog.recordTask(endTs, 10003, taskName_cmd, id_cmd, 2);
                            } else if (value_cmd == 10002) {
                                WatchDogManager.Holder.instance.watchDog.recordTask(endTs, 10002, taskName_cmd, id_cmd, 2);
                            } else if (value_cmd == 10001) {
                                WatchDogManager.Holder.instance.watchDog.recordTask(endTs, 10001, taskName_cmd, id_cmd, 2);
                            } else if (value_cmd == 10000) {
                                WatchDogManager.Holder.instance.watchDog.recordTask(endTs, 10000, taskName_cmd, id_cmd, 2);
                            }
                            break;
                        }
                        case "cmd_update": {
                            int poolSize = intent.getIntExtra("poolsize_cmd", 0);
                            int activePoolSize = intent.getIntExtra("activepoolsize_cmd", 0);
                            long activeTaskSize = intent.getLongExtra("activetasksize_cmd", 0l);
                            long completeTaskSize = intent.getLongExtra("completetasksize_cmd", 0l);
                            // Counters are applied only for type 10002, and only when that type's
                            // entry holds thread-pool info (infoType 20000) with an item under
                            // id_cmd. Otherwise the update is dropped.
                            if (value_cmd == 10002) {
                                WatchDogData watchDog = WatchDogManager.Holder.instance.watchDog;
                                watchDog.ensureThreadPoolInfo(id_cmd);
                                watchDog.ensureThreadPoolInfo(id_cmd);
                                ConcurrentHashMap<Integer, WatchDogData.TypeEntry> typeMap = watchDog.typeMap;
                                WatchDogData.PoolInfo poolInfo = null;
                                if (typeMap.get(10002).infoType == 20000) {
                                    poolInfo = (WatchDogData.PoolInfo) typeMap.get(10002).items.get(id_cmd);
                                }
                                if (poolInfo != null) {
                                    poolInfo.poolSize = poolSize;
                                    poolInfo.activeSize = activePoolSize;
                                    poolInfo.taskSize = activeTaskSize;
                                    poolInfo.completeSize = completeTaskSize;
                                }
                            }
                            break;
                        }
                        case "cmd_print": {
                            // An empty ID together with a non-positive type prints every type. An
                            // empty ID alone prints all IDs of one type, and a given ID prints
                            // just that item.
                            if (TextUtils.isEmpty(id_cmd) && value_cmd <= 0) {
                                printWatchDogInfo(0, null);
                            } else if (TextUtils.isEmpty(id_cmd)) {
                                printWatchDogInfo(value_cmd, null);
                            } else {
                                printWatchDogInfo(value_cmd, id_cmd);
                            }
                            break;
                        }
                        case "cmd_sp": {
                            String sp_key_cmd = intent.getStringExtra("sp_key_cmd");
                            String sp_value_cmd = intent.getStringExtra("sp_value_cmd");
                            // A config item needs both a key and an ID, but its value may be
                            // empty. It is queued under type 10004 for the next print, and only
                            // when that entry holds config-change info (20001).
                            if (!TextUtils.isEmpty(sp_key_cmd) && !TextUtils.isEmpty(id_cmd)) {
                                WatchDogData watchDog = WatchDogManager.Holder.instance.watchDog;
                                watchDog.ensureConfigChangeInfo(id_cmd);
                                watchDog.ensureConfigChangeInfo(id_cmd);
                                ConcurrentHashMap<Integer, WatchDogData.TypeEntry> typeMap = watchDog.typeMap;
                                WatchDogData.ConfigChangeInfo configInfo = null;
                                if (typeMap.get(10004).infoType == 20001) {
                                    configInfo = (WatchDogData.ConfigChangeInfo) typeMap.get(10004).items.get(id_cmd);
                                }
                                if (configInfo != null) {
                                    configInfo.configItems.add(new WatchDogData.ConfigItem(sp_key_cmd, sp_value_cmd));
                                }
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Builds the text for one stored item according to infoType: 20000 reads a PoolInfo and 20001
     * a ConfigChangeInfo. A null obj or any other infoType gives an empty string. Polling removes
     * items, so a second call on the same object prints no task or config lines.
     */
    public static String formatInfo(int infoType, Object obj) {
        StringBuilder sb = new StringBuilder();
        if (obj != null) {
            // 20000: thread pool info, 20001: config change info
            if (infoType == 20000) {
                WatchDogData.PoolInfo info = (WatchDogData.PoolInfo) obj;
                sb.append("poolSize:").append(info.poolSize).append("\n");
                sb.append("activeSize:").append(info.activeSize).append("\n");
                sb.append("taskSize:").append(info.taskSize).append("\n");
                sb.append("completeSize:").append(info.completeSize).append("\n");

                Map<String, Long> taskLong = new HashMap<>();
                WatchDogData.TaskItem item;
                // Each begin is remembered by name and printed once its end arrives: a begin at
                // 1000 ms and an end at 1250 ms print cost 250(ms). A later begin with the same
                // name replaces the earlier one, and the begin stays in the map, so a repeated end
                // is paired with it again. Ends with no begin are skipped, and begins that never
                // end are drained without output.
                while ((item = info.taskItems.poll()) != null) {
                    // Items with no name are drained and skipped.
                    if (TextUtils.isEmpty(item.name))
                        continue;
                    if (item.itemType == 1) {
                        taskLong.put(item.name, item.timestamp);
                    } else if (item.itemType == 2) {
                        if (taskLong.containsKey(item.name)) {
                            long taskBeginTs = taskLong.get(item.name);
                            sb.append("TASKNAME:").append(item.name).append("\n");
                            String beginTime = "";
                            // If formatting fails, the time is left empty, but cost is still
                            // printed from the raw timestamps.
                            try {
                                beginTime = DateFormats.taskTimeFormat.format(new Date(taskBeginTs));
                            } catch (Exception e) {
                            }
                            sb.append("ITEM_TYPE_BEGINTS:").append(beginTime).append("\n");
                            String endTime = "";
                            try {
                                endTime = DateFormats.taskTimeFormat.format(new Date(item.timestamp));
                            } catch (Exception e) {
                            }
                            sb.append("ITEM_TYPE_ENDTS:").append(endTime).append("\n");
                            sb.append("cost:").append(item.timestamp - taskBeginTs).append("(ms)").append("\n");
                        }
                    }
                }
            } else if (infoType == 20001) {
                WatchDogData.ConfigChangeInfo info = (WatchDogData.ConfigChangeInfo) obj;
                WatchDogData.ConfigItem item;
                // Each config item is printed as a key/value block between arrow markers.
                while ((item = info.configItems.poll()) != null) {
                    sb.append("==========>").append("\n");
                    sb.append("key:").append(item.key).append("\n");
                    sb.append("value:").append(item.value).append("\n");
                    sb.append("<==========").append("\n");
                }
            }
        }
        return sb.toString();
    }

    /**
     * Assembles one report and appends it through AppConfig.writeToFile, with the scope set by the
     * arguments. No ID and a non-positive type cover every type and ID, a positive type with no ID
     * covers all IDs of that type, and a non-empty ID covers only that ID of the given type.
     */
    public static void printWatchDogInfo(int type, String id) {
        StringBuilder sb = new StringBuilder();
        String date = "";
        if (!TextUtils.isEmpty(id) || type > 0) {
            if (TextUtils.isEmpty(id)) {
                sb.append("--- begin print custom type and all ID ---").append("\n");
                try {
                    // If date formatting fails, the header date is left empty.
                    date = DateFormats.headerFormat.format(new Date());
                } catch (Exception e) {
                }
                sb.append(date);
                sb.append("type:").append("\n");
                sb.append(getTypeName(type));
                WatchDogData.TypeEntry aArrayListIndexModel = WatchDogManager.Holder.instance.watchDog.typeMap.get(type);
                for (Map.Entry<String, Object> entry : aArrayListIndexModel.items.entrySet()) {
                    sb.append("\nID:").append(entry.getKey()).append("\n");
                    sb.append(formatInfo(aArrayListIndexModel.infoType, entry.getValue()));
                }
            } else {
                sb.append("--- begin print custom type and custom ID ---").append("\n");
                try {
                    date = DateFormats.headerFormat.format(new Date());
                } catch (Exception e) {
                }
                sb.append(date).append("\n");
                sb.append("type:").append(getTypeName(type)).append("\n");
                sb.append("ID:").append(id).append("\n");
                // The infoType and the item both come from the same type entry, so formatInfo
                // casts the item to the class that matches that entry.
                sb.append(formatInfo(WatchDogManager.Holder.instance.watchDog.typeMap.get(type).infoType,
                        WatchDogManager.Holder.instance.watchDog.typeMap.get(type).items.get(id)));
            }
        } else {
            sb.append("--- begin print all type and all ID ---").append("\n");
            try {
                date = DateFormats.headerFormat.format(new Date());
            } catch (Exception e) {
            }
            sb.append(date).append("\n");
            // Types appear in typeMap's iteration order, each followed by its IDs and their
            // formatted text.
            for (Map.Entry<Integer, WatchDogData.TypeEntry> entry : WatchDogManager.Holder.instance.watchDog.typeMap.entrySet()) {
                sb.append("\ntype:").append(getTypeName(entry.getKey())).append("\n");
                WatchDogData.TypeEntry aArrayListIndexModel = entry.getValue();
                for (Map.Entry<?, ?> entryIndex : aArrayListIndexModel.items.entrySet()) {
                    sb.append("\nID:").append(entryIndex.getKey()).append("\n");
                    sb.append(formatInfo(aArrayListIndexModel.infoType, entryIndex.getValue()));
                }
            }
        }

        sb.append("--- end print ---").append("\n\n");
        // Write failures are printed as stack traces and are not passed on to the caller.
        try {
            AppConfig.writeToFile((sb.toString()));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Maps type codes 10000 to 10004 to the labels used in reports. Any other code gives
     * "unknown".
     */
    public static String getTypeName(int type) {
        if (type == 10000)
            return "TYPE_SINGLE_SERVICE";
        else if (type == 10001)
            return "TYPE_HANDLER_THREAD";
        else if (type == 10002)
            return "TYPE_THREAD";
        else if (type == 10003)
            return "TYPE_ASYNC_TASK";
        else if (type == 10004)
            return "TYPE_SHAREDPREFERENCES";
        else
            return "unknown";
    }


}
