// Stand-in for the publisher's ad SDK (com.b2x), which is not served: an ad listener.
package com.b2x;

public interface IMessage {
    void onMessage(int code, Object payload);
}
