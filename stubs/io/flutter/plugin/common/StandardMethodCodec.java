// Stand-in of the Flutter embedding's method codec over StandardMessageCodec: a call is the list
// [method, arguments]; a success reply is [result], an error reply [code, message, details]; a
// not-implemented reply is no message at all.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class StandardMethodCodec {
    public static final StandardMethodCodec INSTANCE = new StandardMethodCodec();

    private final StandardMessageCodec messageCodec = StandardMessageCodec.INSTANCE;

    public ByteBuffer encodeMethodCall(MethodCall call) {
        return messageCodec.encodeMessage(Arrays.asList(call.method, call.arguments));
    }

    public MethodCall decodeMethodCall(ByteBuffer message) {
        Object decoded = messageCodec.decodeMessage(message);
        if (decoded instanceof List && ((List<?>) decoded).size() == 2 && ((List<?>) decoded).get(0) instanceof String) {
            List<?> call = (List<?>) decoded;
            return new MethodCall((String) call.get(0), call.get(1));
        }
        throw new IllegalArgumentException("Method call corrupted");
    }

    public ByteBuffer encodeSuccessEnvelope(Object result) {
        return messageCodec.encodeMessage(Collections.singletonList(result));
    }

    public ByteBuffer encodeErrorEnvelope(String errorCode, String errorMessage, Object errorDetails) {
        return messageCodec.encodeMessage(Arrays.asList(errorCode, errorMessage, errorDetails));
    }

    /** Hands a reply to the result: success, error, or not implemented when there is no reply. */
    public void decodeEnvelope(ByteBuffer envelope, MethodChannel.Result result) {
        if (envelope == null) {
            result.notImplemented();
            return;
        }
        Object decoded = messageCodec.decodeMessage(envelope);
        List<?> reply = decoded instanceof List ? (List<?>) decoded : Collections.emptyList();
        if (reply.size() == 1) {
            result.success(reply.get(0));
        } else if (reply.size() == 3 && reply.get(0) instanceof String) {
            result.error((String) reply.get(0), (String) reply.get(1), reply.get(2));
        } else {
            throw new IllegalArgumentException("Envelope corrupted");
        }
    }
}
