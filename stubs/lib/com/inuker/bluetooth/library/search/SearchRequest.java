/*
 * Stand-in for BluetoothKit's SearchRequest: a search is a run of BLE scans, one after another,
 * each lasting the given number of milliseconds.
 */
package com.inuker.bluetooth.library.search;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchRequest {

    private final List<Integer> durations;

    private SearchRequest(List<Integer> durations) {
        this.durations = Collections.unmodifiableList(new ArrayList<Integer>(durations));
    }

    /** The length in milliseconds of each BLE scan, in the order they run. */
    public List<Integer> getDurations() {
        return durations;
    }

    public static class Builder {

        private final List<Integer> durations = new ArrayList<Integer>();

        public Builder searchBluetoothLeDevice(int duration) {
            return searchBluetoothLeDevice(duration, 1);
        }

        public Builder searchBluetoothLeDevice(int duration, int times) {
            for (int i = 0; i < times; i++) {
                durations.add(duration);
            }
            return this;
        }

        public SearchRequest build() {
            return new SearchRequest(durations);
        }
    }
}
