package com.game;

import javax.microedition.rms.RecordStore;

/**
 * Named values kept in the phone's record store, so that they survive a restart. Each name has a
 * store of its own, with the value as its first record.
 */
public class Configuration {

    /**
     * The value stored under key, or "" when there is none.
     */
    public static String Get(String key) {
        String value = "";
        try {
            RecordStore store = RecordStore.openRecordStore(key, true);
            if (store.getNumRecords() > 0) {
                value = new String(store.getRecord(1));
            }
            store.closeRecordStore();
        } catch (Exception e) {
            System.out.println(e);
        }
        return value;
    }

    public static void Set(String key, String value) {
        try {
            RecordStore store = RecordStore.openRecordStore(key, true);
            byte[] data = value.getBytes();
            if (store.getNumRecords() > 0) {
                store.setRecord(1, data, 0, data.length);
            } else {
                store.addRecord(data, 0, data.length);
            }
            store.closeRecordStore();
        } catch (Exception e) {
            System.out.println(e);
        }
    }
}
