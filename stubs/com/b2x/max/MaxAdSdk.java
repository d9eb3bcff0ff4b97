// Stand-in for the publisher's ad SDK (com.b2x), which is not served: hands ad callbacks to its listeners.
package com.b2x.max;

import com.b2x.IMessage;

import java.util.ArrayList;
import java.util.List;

public class MaxAdSdk {
    private static final MaxAdSdk inst = new MaxAdSdk();
    private final List<IMessage> listeners = new ArrayList<>();

    public static MaxAdSdk Inst() { return inst; }

    public void addListener(IMessage listener) { listeners.add(listener); }

    // The ad side: an ad callback (code, payload) reaches every listener.
    public void send(int code, Object payload) {
        for (IMessage listener : listeners) listener.onMessage(code, payload);
    }
}
