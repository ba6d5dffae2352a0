// Plain stand-in of the Flutter engine's Dart executor. No Dart runs here: it joins two messengers,
// the host side (getBinaryMessenger) and the Dart side (getDartMessenger, played by the host's part
// of a run or a test). What one side sends reaches the handler the other side set for that channel.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public final class DartExecutor {
    private final Side host = new Side();
    private final Side dart = new Side();

    public BinaryMessenger getBinaryMessenger() {
        return host;
    }

    public BinaryMessenger getDartMessenger() {
        return dart;
    }

    private final class Side implements BinaryMessenger {
        private final Map<String, BinaryMessageHandler> handlers = new HashMap<>();

        @Override
        public void send(String channel, ByteBuffer message, BinaryReply callback) {
            BinaryMessageHandler handler = (this == host ? dart : host).handlers.get(channel);
            BinaryReply reply = callback == null ? answer -> { } : callback;
            if (handler == null) {
                reply.reply(null);
            } else {
                handler.onMessage(message, reply);
            }
        }

        @Override
        public void setMessageHandler(String channel, BinaryMessageHandler handler) {
            if (handler == null) {
                handlers.remove(channel);
            } else {
                handlers.put(channel, handler);
            }
        }
    }
}
