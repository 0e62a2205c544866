// Stand-in for RongCloud IM (io.rong.imlib): a message as the native layer hands it over: object
// name and encoded bytes.
package io.rong.imlib;

public class NativeObject {
    public static class Message {
        private final String objectName;
        private final byte[] content;

        public Message(String objectName, byte[] content) {
            this.objectName = objectName;
            this.content = content;
        }

        public String getObjectName() {
            return objectName;
        }

        public byte[] getContent() {
            return content;
        }
    }
}
