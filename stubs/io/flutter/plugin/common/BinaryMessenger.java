// Stand-in of the Flutter engine's channel transport: binary messages between the host and Dart.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface BinaryMessenger {
    /** Sends a message to the handler that the other side set for the channel; a null reply when none. */
    void send(String channel, ByteBuffer message, BinaryReply callback);

    /** Sets the handler of the channel on this side; null removes it. */
    void setMessageHandler(String channel, BinaryMessageHandler handler);

    interface BinaryMessageHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }

    interface BinaryReply {
        void reply(ByteBuffer reply);
    }
}
