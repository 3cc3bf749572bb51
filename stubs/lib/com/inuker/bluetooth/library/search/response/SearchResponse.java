/*
 * Stand-in for BluetoothKit's SearchResponse: the course of a search, called on the main thread.
 * onSearchStopped ends a search that ran all its scans; onSearchCanceled ends one that was
 * stopped early or could not scan (Bluetooth off or no permission).
 */
package com.inuker.bluetooth.library.search.response;

import com.inuker.bluetooth.library.search.SearchResult;

public interface SearchResponse {

    void onSearchStarted();

    void onDeviceFounded(SearchResult device);

    void onSearchStopped();

    void onSearchCanceled();
}
