/*
 * Runs a named task from a started intent. The "TYPE_CMD" string selects an IntentWorker from the
 * TaskHub registry map, and the "VALUE_CMD" bundle is copied entry by entry into a fresh Intent
 * that is handed to that worker. IntentService calls onHandleIntent on its own worker thread, one
 * intent at a time, so tasks run in arrival order.
 */
package com.sina.snbaselib.threadpool.service;

import config.AppConfig;

import android.app.IntentService;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Map;

import util.device.AppContextHolder;

import log.AgentLog;

import app.task.TaskHub;

import worker.IntentWorker;

import java.io.Serializable;

import threadpool2.PrefChangeListener;

import errors.CommandException;

public class SNIntentService extends IntentService {

    public SNIntentService() {
        super("SNIntentService");
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        String taskName = intent.getStringExtra("TYPE_CMD");
        BaseBundle bundle = intent.getBundleExtra("VALUE_CMD");
        // A missing or empty command name throws CommandException only when AppConfig.debug is
        // set. Otherwise the intent is ignored.
        if (TextUtils.isEmpty(taskName)) {
            AppContextHolder holder = AppContextHolder.instance;
            holder.getClass();
            if (AppConfig.debug)
                throw new CommandException("cant find type name");
        } else {
            PrefChangeListener listener = PrefChangeListener.Holder.instance;
            System.currentTimeMillis();
            listener.getClass();
            AgentLog.log("this.context is null!!!");
            Map registry = TaskHub.InstanceHolder.INSTANCE.queue;
            IntentWorker intentService;
            if (!TextUtils.isEmpty(taskName)) {
                // A name that is not registered yields null, and the intent is then dropped with
                // no error.
                intentService = (IntentWorker) registry.get(taskName);
            } else {
                intentService = null;
            }
            if (intentService != null) {
                final Intent newIntent = new Intent();
                for (String key : bundle.keySet()) {
                    Object value = bundle.get(key);
                    // Branch order matters. Boxed primitives are also Serializable and String is a
                    // CharSequence, so the narrower checks come first to keep each extra's typed
                    // form. An object that is both Parcelable and Serializable is stored as
                    // Parcelable. Values that match no branch, including null, are left out of the
                    // new intent.
                    if (value instanceof Boolean) {
                        newIntent.putExtra(key, (boolean) value);
                    } else if (value instanceof Byte) {
                        newIntent.putExtra(key, (byte) value);
                    } else if (value instanceof Character) {
                        newIntent.putExtra(key, (char) value);
                    } else if (value instanceof Short) {
                        newIntent.putExtra(key, (short) value);
                    } else if (value instanceof Integer) {
                        newIntent.putExtra(key, (int) value);
                    } else if (value instanceof Long) {
                        newIntent.putExtra(key, (long) value);
                    } else if (value instanceof Float) {
                        newIntent.putExtra(key, (float) value);
                    } else if (value instanceof Double) {
                        newIntent.putExtra(key, (double) value);
                    } else if (value instanceof String) {
                        newIntent.putExtra(key, (String) value);
                    } else if (value instanceof CharSequence) {
                        newIntent.putExtra(key, (CharSequence) value);
                    } else if (value instanceof Parcelable) {
                        newIntent.putExtra(key, (Parcelable) value);
                    } else if (value instanceof Parcelable[]) {
                        newIntent.putExtra(key, (Parcelable[]) value);
                    } else if (value instanceof Serializable) {
                        newIntent.putExtra(key, (Serializable) value);
                    }
                }
                // handle runs synchronously on the service's worker thread, so the next queued
                // intent waits until it returns.
                intentService.handle(newIntent);
            }

            PrefChangeListener listener2 = PrefChangeListener.Holder.instance;
            System.currentTimeMillis();
            listener2.getClass();
            AgentLog.log("this.context is null!!!");
        }
    }
}
