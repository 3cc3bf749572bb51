/*
 * Adapts the Baidu location SDK callback to the app's EventBus. Every fix becomes a DataModel
 * posted on the default bus as a LOCATION event. Subscribers that need the UI thread receive it
 * through their main-thread handlers.
 */
package com.dalmevik.splife.listener;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.dalmevik.splife.event.ClickEvent;
import com.dalmevik.splife.model.DataModel;

import de.greenrobot.event.EventBus;

/**
 * Posts each location fix as a LOCATION event carrying a DataModel.
 */
public class MyLocationListener extends BDAbstractLocationListener {

    @Override
    public void onReceiveLocation(BDLocation location) {
        DataModel dataModel = new DataModel();
        // Coordinates are stored as decimal text through String.valueOf, so 120.5 becomes "120.5".
        dataModel.setLongitude(String.valueOf(location.getLongitude()));
        dataModel.setLatitude(String.valueOf(location.getLatitude()));
        dataModel.setCurrAddress(location.getAddrStr());
        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.LOCATION, null, dataModel));
    }
}
