// Stand-in for RongCloud IM (io.rong.imlib): the core error codes, mirrored by RongIMClient.ErrorCode.
package io.rong.imlib;

public interface IRongCoreEnum {
    enum CoreErrorCode {
        /**
         * Only five codes here; the library's enum lists many more.
         */
        UNKNOWN(-1), REJECTED_BY_BLACKLIST(405), RC_CONN_TOKEN_INCORRECT(31004),
        RC_NET_UNAVAILABLE(30002), PARAMETER_ERROR(33003);

        private final int value;

        CoreErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
