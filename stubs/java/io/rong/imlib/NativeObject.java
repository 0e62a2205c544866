// Stand-in for RongCloud IM (io.rong.imlib): a message as the native layer hands it over: its
// encoded bytes.
package io.rong.imlib;

public class NativeObject {
    public static class Message {
        private final byte[] content;

        public Message(byte[] content) {
            this.content = content;
        }

        public byte[] getContent() {
            return content;
        }
    }
}
