package com.dalmevik.splife.event;

/**
 * A data event on the EventBus. Screens receive it through onEventMainThread(DataEvent).
 */
public class DataEvent {
}
